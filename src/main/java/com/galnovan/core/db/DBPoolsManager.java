/*
 * Builds one process-wide JDBC connection pool lazily from JDBCDriver's configuration. The private
 * constructor reads the URL, credentials, maximum size and initial size, and registers the driver.
 * It then opens the initial connections and hands them back to warm the pool. Callers go through
 * getInstance and pair getConnection with freeConnection. The inner DBPools keeps two vectors,
 * connections handed out and idle ones, and moves each connection between them. close shuts every
 * pooled connection and deregisters the driver.
 */
package com.galnovan.core.db;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

/**
 * 维持库连接池管理者的类
 * 1.该类为单态模式, 管理者在运用过程中只能存在一个.
 */
public class DBPoolsManager {

    // 只允许存在一个管理者, 单态模式
    private static DBPoolsManager instance;

    // 记录系统中数据库工作次数的工作负载
    public static int WORKLOAD_COUNT = 0;

    // 系统业务负载追踪管理器
    private static Hashtable _resourceTrack = new Hashtable();

    /**
     * Stays null if no configuration was found or the maximum size could not be parsed, so the
     * delegating methods below need a built pool.
     */
    DBPools pools;

    /**
     * Registered in the constructor and deregistered in close; stays null if JDBCDriver.connect
     * threw.
     */
    Driver theDrv;

    /* 数据文件配置 */
    private JDBCDriver dbconfig;

    private DBPoolsManager() {
        try {
            dbconfig = JDBCDriver.getInstance();
            if (dbconfig != null) {
                String url = dbconfig.getURL();
                String user = dbconfig.getUserName();
                String password = dbconfig.getPWD();
                // A non-numeric maximum throws NumberFormatException into the outer catch before
                // the pool exists.
                int max = Integer.parseInt(dbconfig.getMaxSession());
                System.out.println("==☆★==Driver:" + dbconfig.getDriverName());
                System.out.println("==☆★==URL:" + dbconfig.getURL());
                System.out.println("==☆★==USERNAME:" + dbconfig.getUserName());
                System.out
                        .println("____________________________________________________________");
                try {
                    // A failed registration is only printed; the pool is still built, and
                    // DriverManager must find a driver for the URL by other means.
                    theDrv = JDBCDriver.connect();
                    DriverManager.registerDriver(theDrv);
                } catch (SQLException e) {
                    e.printStackTrace(System.err);
                }

                pools = new DBPools(url, user, password, max);
                // The warm-up takes iniPoolNum connections at once and then frees them, so the
                // idle list starts with up to that many open connections; for example iniPoolNum 5
                // with maxSession 3 opens 3, leaves two null slots, and freeConnection ignores
                // those.
                int j = Integer.parseInt(dbconfig.getIniPoolNum());
                Connection[] conn = new Connection[j];
                for (int i = 0; i < j; i++) {
                    conn[i] = pools.getConnection();
                }
                for (int i = 0; i < j; i++) {
                    pools.freeConnection(conn[i]);
                    pools.showDetail();
                }
            }
        } catch (Exception e) {
            // A failure at any step of set-up ends here with only this message and keeps whatever
            // state was built so far.
            System.out.print("==☆★==数据库连接池初始化异常......[error]");
        }
        System.out.println("[OK]\n");
    }

    /**
     * 单态模式下获取管理者实例
     */
    public static DBPoolsManager getInstance() {
        // Built on first call; later calls return the same instance.
        if (instance == null)
            instance = new DBPoolsManager();
        return instance;
    }

    /**
     * 获取连接
     */
    public synchronized Connection getConnection() {

        // Counts each request, including the retries made after an auto-commit failure.
        WORKLOAD_COUNT++;
        Connection conn = pools.getConnection();
        // A null from the pool, when the limit is reached or opening failed, goes straight to the
        // caller.
        if (conn != null) {
            // 自动提交为真
            try {
                if (conn.getAutoCommit() == false)
                    conn.setAutoCommit(true);
            } catch (Exception e) {
                // A connection whose auto-commit cannot be read or set goes back to the idle list,
                // is then closed, and the method tries again; the closed object stays idle until a
                // later DBPools.getConnection finds it closed and drops it.
                pools.freeConnection(conn);
                pools.close(conn);
                System.out.println("==☆★==Set AutoComit失败," + "重新获取一个新的Connection...."
                        + "[ERROR]");
                return getConnection();
            }

            String s = "";
        }
        return conn;
    }

    /**
     * 释放连接
     */
    public synchronized void freeConnection(Connection con) {
        // Moves the connection to the idle list and removes its tracking entry, keyed by thread
        // name and hash code; con must not be null, because hashCode is called on it.
        pools.freeConnection(con);
        _resourceTrack.remove(Thread.currentThread().getName() + ","
                + "hashcode=" + con.hashCode());
    }

    /**
     * Returns the shared table itself, so callers see the live entries.
     */
    public Hashtable getResourceTrack() {
        return _resourceTrack;
    }

    /**
     * 获取当前连接数
     */
    public int getCurrentConnectionsSize() {
        return pools.getCurrentConnectionsSize();
    }

    /**
     * 获取当前连接
     */
    public Vector getCurrentConnections() {
        // Exposes the pool's live vector of handed-out connections, not a snapshot.
        return pools.currentConnections;
    }

    /**
     * 获取空闲连接数
     */
    public int getFreeConnectionsSize() {
        return pools.getFreeConnectionsSize();
    }

    /**
     * 获取空闲连接
     */
    public Vector getFreeConnections() {
        return pools.freeConnections;
    }

    /**
     * 断开所有连接
     */
    public void close() {
        // Closes every connection in both lists, then deregisters the driver; an SQLException is
        // only printed.
        try {
            pools.showDetail();
            pools.close();
            DriverManager.deregisterDriver(theDrv);
        } catch (SQLException e) {
            e.printStackTrace(System.err);
        }

    }

    /**
     * 连接池实现
     */
    class DBPools {
        // 空闲连接
        private Vector freeConnections = new Vector();
        // 当前连接
        private Vector currentConnections = new Vector();

        // 最大连接数
        private int maxConn;
        // 数据库URL地址
        private String URL;
        // 数据密码
        private String password;
        // 用户名
        private String user;

        /**
         * 构造函数
         */
        public DBPools(String URL, String user, String password, int maxConn) {
            this.URL = URL;
            this.user = user;
            this.password = password;
            this.maxConn = maxConn;
        }

        /**
         * 释放连接 该连接是有效的
         */
        public synchronized void freeConnection(Connection con) {
            // Removing it from the handed-out list first means even a null or closed connection
            // stops counting toward maxConn.
            this.currentConnections.remove(con);
            try {
                if ((con == null) || con.isClosed()) {
                    return;
                }
            } catch (Exception e) {

                return;
            }
            // The contains check keeps a connection that is freed twice from appearing twice in
            // the idle list.
            if (this.freeConnections.contains(con)) {
                return;
            }
            this.freeConnections.add(con);
        }

        /**
         * 获得一个连接
         */
        public synchronized Connection getConnection() {
            Connection con = null;
            if (this.freeConnections.size() > 0) {

                // Takes the oldest idle connection; a null or closed one is dropped, and the
                // method recurses to try the next, so stale entries are purged one by one.
                con = (Connection) this.freeConnections.firstElement();
                this.freeConnections.removeElementAt(0);
                try {
                    if ((con == null) || con.isClosed()) {
                        return getConnection();
                    }
                    this.currentConnections.add(con);
                    // A reused connection left in manual-commit mode has its pending work
                    // committed before auto-commit is turned back on.
                    if (!con.getAutoCommit()) {
                        try {
                            con.commit();
                            con.setAutoCommit(true);
                        } catch (Exception ee) {
                            ee.printStackTrace(System.err);
                        }
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                    // An SQLException from isClosed or getAutoCommit discards this connection and
                    // retries with the next idle one or a new one.
                    con = getConnection();
                }
            } else {
                // With no idle connection, a new one is opened only while the handed-out count is
                // below maxConn, and 0 means no limit; for example, with maxConn 10 and 10 handed
                // out, the result is null.
                if ((this.maxConn == 0)
                        || this.currentConnections.size() < this.maxConn) {
                    con = newConnection();
                }
            }

            try {

                // Final check: a null or closed result goes through freeConnection and close,
                // which both accept null, and the caller gets null.
                if (con == null || con.isClosed()) {

                    this.freeConnection(con);

                    this.close(con);

                    return null;
                } else {

                    return con;
                }

            } catch (Exception e) {
                e.printStackTrace();

                this.freeConnection(con);

                this.close(con);

                return null;
            }
        }

        /**
         * 关闭并释放所有连接
         */
        public void close() {
            System.out.println("IWORK数据库连接池被重新初始化...");
            // Idle and handed-out connections are closed alike, including ones still held by
            // callers, then both lists are emptied.
            for (int i = 0; i < this.freeConnections.size(); i++) {
                Connection con = (Connection) this.freeConnections.get(i);
                close(con);
            }
            for (int i = 0; i < this.currentConnections.size(); i++) {
                Connection con = (Connection) this.currentConnections.get(i);
                close(con);
            }
            this.freeConnections.clear();
            this.currentConnections.clear();
        }

        public synchronized void close(Connection conn) {
            try {
                if (conn != null) {
                    if (conn != null) {
                        // Commits before closing so pending work on a manual-commit connection is
                        // kept; any exception here is swallowed.
                        conn.commit();
                    }

                    conn.close();
                    conn = null;
                }
            } catch (Exception e) {
            }
        }

        /**
         * 创建一个新的连接
         */
        private synchronized Connection newConnection() {
            Connection con = null;
            try {
                // A null user selects the URL-only overload of DriverManager.getConnection.
                if (this.user == null) {
                    con = DriverManager.getConnection(this.URL);
                } else {
                    con = DriverManager.getConnection(this.URL, this.user,
                            this.password);
                }

                // New connections are recorded as handed out at once, so getConnection does not
                // add them again.
                this.currentConnections.add(con);

            } catch (SQLException e) {
                e.printStackTrace(System.err);
                return null;
            }
            return con;
        }

        /**
         * Has no body, so the calls to it from the manager do nothing.
         */
        public void showDetail() {
        }

        public int getCurrentConnectionsSize() {
            return this.currentConnections.size();
        }

        public int getFreeConnectionsSize() {
            return this.freeConnections.size();
        }
    }
}
