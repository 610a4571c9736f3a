package com.galnovan.core.constant;

/**
 * Values are lower-case, and equals matches only that exact spelling and case.
 */
public interface DataBaseConst {
    /** 数据库类型 oracle */
    String DB_TYPE_ORACLE = "oracle";
    /** 数据库类型 mysql */
    String DB_TYPE_MYSQL = "mysql";
    /** 数据库类型 sqlserver */
    String DB_TYPE_SQLSERVER = "sqlserver";
    /** 数据库类型 DB2 */
    String DB_TYPE_DB2 = "db2";
    /** 数据库类型 POSTGRESQL */
    String DB_TYPE_POSTGRESQL = "postgresql";
    /** 非关系型MONGODB */
    String DB_TYPE_MONGODB = "mongedb";
}
