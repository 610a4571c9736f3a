/*
 * Static JDBC helpers for one-off queries and updates. Each overload that takes no Connection
 * borrows one from ConnectionPool through open, delegates to the overload that does, and closes
 * the connection in finally. SQL sent through executeUpdate and executeQuery first passes through
 * decodeSQL, which upper-cases table names for MySQL on non-Windows servers. Errors are printed to
 * stderr and turned into default values such as 0, an empty string, null or -1 rather than thrown.
 * Other helpers build database-specific date expressions from the type configured in JDBCDriver.
 */
package com.galnovan.core.db;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.UtilString;
import com.galnovan.core.constant.DataBaseConst;
import com.galnovan.core.pool.ConnectionPool;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DBUtil {

    /**
     * Status codes used in place of a row count: executeUpdate returns SQL_EXECUTE_STATUS_ERROR on
     * failure, and checkConnect returns SQL_EXECUTE_STATUS_OK when its probe finds a row.
     */
    public static int SQL_EXECUTE_STATUS_ERROR = -1;
    public static int SQL_EXECUTE_STATUS_DBPOOL_ERROR = -999;
    public static int SQL_EXECUTE_STATUS_NORMAL = 0;
    public static int SQL_EXECUTE_STATUS_OK = 1;

    // 基于Connection的Statement功能增强
    /**
     * 功能增强 功能描述:返回增强功能的Statement
     */
    public static Statement createStatement(Connection conn) throws SQLException {
        // Statements from StatementPoolsManager are used by getString, getTimestamp and
        // checkConnect, while getInt, getDouble, getLong and executeUpdate call
        // conn.createStatement directly.
        return StatementPoolsManager.getInstance().createStatement(
                conn);
    }

    // 基于Connection的PreparedStatement功能增强
    /**
     * 功能增强 功能描述:返回增强功能的PreparedStatement
     */
    public PreparedStatement prepareStatement(Connection conn, String sql)
            throws SQLException {
        // Unlike the other helpers, this is an instance method, so it needs a DBUtil object.
        return StatementPoolsManager.getInstance()
                .prepareStatement(conn, sql);
    }

    /**
     * 执行sql,返回影响的记录数.
     * 
     * @param sql
     */
    public static int executeUpdate(String sql) {
        // A null connection from the pool fails inside the inner overload and comes back as -1;
        // the connection is closed in finally on every path.
        Connection conn = open();
        int r = 0;
        try {
            r = executeUpdate(conn, sql);
        } catch (Exception e) {
            return r;
        } finally {
            close(conn, null, null);
        }
        return r;
    }

    /**
     * 在指定数据库连接下执行sql,返回影响的记录数.
     * 
     * @param conn
     *            数据库连接
     * @param sql
     */
    public static int executeUpdate(Connection conn, String sql) {
        Statement stmt = null;
        // Rewritten before execution; decodeSQL reads JDBCDriver and SystemConfig on each call.
        sql = decodeSQL(sql);
        try {
            stmt = conn.createStatement();
            int r = stmt.executeUpdate(sql);
            return r;
        } catch (SQLException e) {
            System.err.println("[出错SQL语句]" + sql);
            e.printStackTrace(System.err);
            // -1 lets callers tell a failure from an update that matched 0 rows.
            return SQL_EXECUTE_STATUS_ERROR;
        } catch (Exception e2) {
            System.err.println("[出错SQL语句]" + sql);
            e2.printStackTrace(System.err);
            return SQL_EXECUTE_STATUS_ERROR;
        } finally {
            try {
                if (stmt != null) {
                    stmt.close();
                }
            } catch (SQLException e) {
                e.printStackTrace(System.err);
            }
            stmt = null;
        }

    }

    /**
     * 在指定连接上执行查询
     * 
     * @param conn
     *            数据库连接
     * @param stmt
     *            SQL状态对象
     * @param sql
     *            要执行的sql语句
     * @return ResultSet 记录集结果
     */
    public static ResultSet executeQuery(Connection conn, Statement stmt,
            String sql) {
        sql = decodeSQL(sql);

        ResultSet rset = null;
        // The caller owns stmt and must close it together with the returned ResultSet; null comes
        // back for a null conn or stmt and for any query error.
        if (conn == null)
            return null;
        if (stmt == null)
            return null;
        try {
            rset = stmt.executeQuery(sql);
            return rset;
        } catch (SQLException e) {
            System.err.println("[出错SQL语句]" + sql);
            e.printStackTrace(System.err);
            return null;
        } catch (Exception e2) {
            e2.printStackTrace(System.err);
            return null;
        }
    }

    /**
     * 返回某个double值
     * 
     * @param sql
     * @param filedName
     */
    public static double getDouble(Connection conn, String sql, String filedName) {
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.createStatement();
            rset = executeQuery(conn, stmt, sql);
            // Only the first row is read; no row, a failed query and an SQL error all give 0.0, so
            // a stored zero looks the same as a failure.
            if (rset != null && rset.next()) {
                return rset.getDouble(filedName);
            }
        } catch (SQLException sqle) {
            System.err.println("[出错SQL语句]" + sql);
            sqle.printStackTrace(System.err);
        } finally {
            // Closes only the statement and result set; the connection stays open for the caller.
            close(null, stmt, rset);
        }
        return 0.0;
    }

    public static double getDouble(String sql, String filedName) {
        Connection conn = open();
        double r = 0.0;
        try {
            // The inner overload already handles SQL errors, so this catch sees only runtime
            // failures such as a null connection, and the result stays 0.0.
            r = getDouble(conn, sql, filedName);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return r;
        } finally {
            close(conn, null, null);
        }
        return r;
    }

    /**
     * 返回某个int值
     * 
     * @param sql
     * @param filedName
     */
    public static int getInt(Connection conn, String sql, String filedName) {
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.createStatement();
            rset = executeQuery(conn, stmt, sql);
            if (rset != null && rset.next()) {
                // Per JDBC, an SQL NULL column reads as 0, which is the same value returned when
                // there is no row.
                return rset.getInt(filedName);
            }
        } catch (SQLException sqle) {
            System.err.println("[出错SQL语句]" + sql);
            sqle.printStackTrace(System.err);
        } finally {
            close(null, stmt, rset);
        }
        return 0;
    }

    public static Long getLong(Connection conn, String sql, String filedName) {
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.createStatement();
            rset = executeQuery(conn, stmt, sql);
            if (rset != null && rset.next()) {
                // The primitive from getLong is autoboxed; SQL NULL also reads as 0.
                return rset.getLong(filedName);
            }
        } catch (SQLException sqle) {
            System.err.println("[出错SQL语句]" + sql);
            sqle.printStackTrace(System.err);
        } finally {
            close(null, stmt, rset);
        }
        return new Long(0);
    }

    public static int getInt(String sql, String filedName) {
        Connection conn = open();
        int r = 0;
        try {
            r = getInt(conn, sql, filedName);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return r;
        } finally {
            close(conn, null, null);
        }
        return r;
    }

    public static Long getLong(String sql, String filedName) {
        Connection conn = open();
        Long r = new Long(0);
        try {
            r = getLong(conn, sql, filedName);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return r;
        } finally {
            close(conn, null, null);
        }
        return r;
    }

    /**
     * 返回某个字段String值
     * 
     * @param sql
     * @param filedName
     */

    public static String getString(Connection conn, String sql, String filedName) {
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = createStatement(conn);
            rset = executeQuery(conn, stmt, sql);
            if (rset != null && rset.next()) {
                return rset.getString(filedName);
            }
        } catch (SQLException sqle) {
            System.err.println("[出错SQL语句]" + sql);
            sqle.printStackTrace(System.err);
        } finally {
            close(null, stmt, rset);
        }
        // An empty string, not null, means no row or an error, while a column holding SQL NULL
        // still yields null from getString.
        return "";
    }

    public static String getString(String sql, String filedName) {
        Connection conn = open();
        String r = "";
        try {
            r = getString(conn, sql, filedName);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return r;
        } finally {
            close(conn, null, null);
        }
        return r;
    }

    /**
     * 返回某个字段timestamp
     * 
     * @param sql
     * @param filedName
     */
    public static Timestamp getTimestamp(Connection conn, String sql,
            String filedName) {
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = createStatement(conn);
            rset = executeQuery(conn, stmt, sql);
            if (rset != null && rset.next()) {
                return rset.getTimestamp(filedName);
            }
        } catch (SQLException sqle) {
            System.err.println("[出错SQL语句]" + sql);
            sqle.printStackTrace(System.err);
        } finally {
            close(null, stmt, rset);
        }
        // null covers no row, an error, and a column holding SQL NULL.
        return null;
    }

    public static Timestamp getTimestamp(String sql, String filedName) {
        Connection conn = open();
        Timestamp r = null;
        try {
            r = getTimestamp(conn, sql, filedName);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return r;
        } finally {
            close(conn, null, null);
        }
        return r;
    }

    /**
     * 非windows平台下的mysql对表名大小写敏感, 将表名部分转换为大写
     * 
     * @param sql
     */
    private static String decodeSQL(String sql) {
        JDBCDriver jdbc = JDBCDriver.getInstance();
        String dbtype = jdbc.getDBType();
        // 对mysql数据库进行特殊处理
        if (dbtype.toLowerCase().equals("mysql")
                && !SystemConfig._iworkServerConf.getPlatform().toLowerCase()
                        .equals("windows")) {
            // 当为前两种字符时可将这两种字符统一转换为大写
            if (sql.toUpperCase().indexOf("INSERT INTO") > -1) {
                String tmp;
                if (sql.indexOf("(") > -1)
                    tmp = sql.substring(0, sql.indexOf("("));
                else
                    tmp = sql;
                sql = new UtilString(sql).replace(tmp, tmp.toUpperCase());
            } else if (sql.toUpperCase().indexOf("UPDATE") > -1) {
                String tmp;
                // For UPDATE the part to upper-case is everything before the first SET, e.g.
                // 'update t_user ' in 'update t_user set a=1'; without SET it is the whole
                // statement.
                if (sql.toUpperCase().indexOf("SET") > -1)
                    tmp = sql.substring(0, sql.toUpperCase().indexOf("SET"));
                else
                    tmp = sql;
                sql = new UtilString(sql).replace(tmp, tmp.toUpperCase());
            } else if (sql.toUpperCase().indexOf("WHERE") > 0) {
                // 取到要串中第一个where之前的字符串
                String tmp = sql.substring(0, sql.toUpperCase().indexOf(
                        "WHERE"));
                // 取from到第一个where之间的字符串
                if (sql.toUpperCase().indexOf("FROM") > 0)
                    tmp = sql.substring(sql.toUpperCase().indexOf("FROM"), sql
                            .toUpperCase().indexOf("WHERE"));
                sql = new UtilString(sql).replace(tmp, tmp.toUpperCase());
            } else {
                // 再有其他情况时直接转大写
                sql = sql.toUpperCase();

            }
        }
        return sql;
    }

    /**
     * 查询当前连接是否可用
     * 
     * @return 1: 连接可用 0:连接不可用
     */
    public static int checkConnect() {
        // Returns 1 only when the probe query on PROCESS_GE_property yields at least one row; an
        // empty table or any exception gives 0.
        Connection conn = open();
        String sql = "select * from PROCESS_GE_property";
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = createStatement(conn);
            rset = executeQuery(conn, stmt, sql);
            if (rset.next()) {
                return SQL_EXECUTE_STATUS_OK;
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            return 0;
        } finally {
            close(conn, stmt, rset);
        }

        return 0;

    }

    /**
     * 获取数据库当前日期缺省值
     */
    public static String getDateDefaultValue() {
        JDBCDriver jdbc = JDBCDriver.getInstance();
        String dbtype = jdbc.getDBType();
        // Gives the current-date expression for oracle, mysql, sqlserver and db2, padded with
        // spaces so it can be concatenated directly; any other type, postgresql included, gets the
        // empty literal ''.
        if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_ORACLE)) {
            return " sysdate ";
        }
        if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_MYSQL)) {
            return " now() ";
        }
        if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_SQLSERVER)) {
            return " getdate() ";
        }
        if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_DB2)) {
            return " current date ";
        }

        return "''";

    }

    /**
     * 转换长时间格式为SQL日期表达式
     */
    public static String convertLongDate(String date) {
        JDBCDriver jdbc = JDBCDriver.getInstance();
        String dbtype = jdbc.getDBType();
        // Blank input gives the unquoted SQL word null, so the result can be put straight into a
        // statement.
        if (date == null || date.trim().length() == 0)
            return "null";

        // Oracle wraps the escaped value in to_date with a date-time mask; mysql and every other
        // type get a plain quoted literal.
        if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_ORACLE)) {
            return "to_date('" + escapeLiteral(date, dbtype) + "','YYYY-mm-dd hh24:mi:ss')";
        } else if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_MYSQL)) {
            return "'" + escapeLiteral(date, dbtype) + "'";
        }
        return "'" + escapeLiteral(date, dbtype) + "'";
    }

    /**
     * 转义SQL字符串常量中的特殊字符
     */
    private static String escapeLiteral(String value, String dbtype) {
        // Doubles single quotes for every type, e.g. it's becomes it''s; for mysql, backslashes
        // are doubled too, since MySQL treats backslash as an escape in string literals by
        // default.
        String v = value;
        if (dbtype != null
                && dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_MYSQL)) {
            v = v.replace("\\", "\\\\");
        }
        return v.replace("'", "''");
    }

    /**
     * 转换短时间格式为SQL日期表达式
     */
    public static String convertShortDate(String date) {
        // Unlike convertLongDate, blank input returns Java null rather than the text null, so
        // callers that do not concatenate must check for it.
        if (date == null || date.trim().length() == 0)
            return null;

        JDBCDriver jdbc = JDBCDriver.getInstance();
        String dbtype = jdbc.getDBType();

        if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_ORACLE)) {

            return "to_date('" + escapeLiteral(date, dbtype) + "','YYYY-mm-dd')";
        } else if (dbtype.toLowerCase().equals(DataBaseConst.DB_TYPE_MYSQL)) {
            // For mysql a value with a time part is cut at the first space, keeping only the date.
            if (date.indexOf(" ") > 0) {
                date = date.substring(0, date.indexOf(" "));
            }
            return "'" + escapeLiteral(date, dbtype) + "'";
        }
        return "'" + escapeLiteral(date, dbtype) + "'";

    }

    /**
     * 获取数据库连接
     */
    public static Connection open() {
        // Connections come from ConnectionPool, separate from DBPoolsManager, and each helper here
        // releases them through close, which calls conn.close.
        Connection conn = ConnectionPool.getInstance().getConnection();
        return conn;
    }

    /** 释放连接 */
    public static void close(ResultSet rset) {
        close(null, null, rset);
    }

    public static void close(Statement stmt, ResultSet rset) {
        close(null, stmt, rset);
    }

    /**
     * Closes the result set, then the statement, then the connection; each step has its own try,
     * so one failure does not skip the rest, and null arguments are skipped.
     */
    public static void close(Connection conn, Statement stmt, ResultSet rset) {
        try {
            if (rset != null) {
                rset.close();
                rset = null;
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        try {
            if (stmt != null) {
                stmt.close();
                stmt = null;
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
        if (conn != null) {
            try {
                conn.close();
            } catch (SQLException e) {
            }
        }
    }

    /**
     * Runs a parameterized query, not rewritten by decodeSQL, and returns one HashMap per row,
     * holding for each label the value of the column with that name; a label with no matching
     * column throws an SQLException, handled below.
     */
    public static List<HashMap> getDataList(List lables, String sql,
            Map params) {
        Connection conn = open();
        PreparedStatement ps = null;
        ResultSet rs = null;
        List<HashMap> back = new ArrayList<HashMap>();
        int i = 0;
        try {
            ps = conn.prepareStatement(sql);
            if (params != null) {
                // params is read by Integer keys 1 to size, so it must map 1 to the first
                // placeholder, 2 to the second and so on; e.g. {1:'a', 2:5} binds 'a' and then 5.
                for (i = 1; i <= params.size(); i++) {
                    ps.setObject(i, params.get(i));
                }
            }
            rs = ps.executeQuery();
            while (rs.next()) {
                HashMap map = new HashMap();
                for (i = 0; i < lables.size(); i++) {
                    map.put(lables.get(i).toString(), rs.getObject(lables.get(
                            i).toString()));
                }
                back.add(map);
            }
            return back;
        } catch (SQLException e) {
            e.printStackTrace();
            // On error the rows collected so far are returned, so an empty list can mean no rows
            // or a failure.
            return back;
        } finally {
            close(conn, ps, rs);
        }
    }
}
