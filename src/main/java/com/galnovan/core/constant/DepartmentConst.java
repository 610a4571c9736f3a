package com.galnovan.core.constant;

/**
 * TYPE1 and TYPE2 pick the path-tree or full-path form of the department tree.
 */
public class DepartmentConst {
    /** 部门树状结构 类型, 目录树 */
    public static final String DEPARTMENT_TREE_TYPE1 = "CPATH";
    /** 部门树状结构 类型, 全路径 */
    public static final String DEPARTMENT_TREE_TYPE2 = "FULLPATH";
}
