/*
 * Builds SQL at runtime to read and write rows of dynamic form entity tables, using metadata field
 * lists to choose columns and to format date fields for the current database type. The list
 * queries join the entity table to SYS_ENGINE_FORM_BIND on the row id, then turn each result row
 * into a HashMap keyed by field name. They run through a Hibernate SQL query for every database
 * type except MySQL, which goes through a plain JDBC connection from DBUtil. The write methods run
 * caller-supplied SQL, and update failures are logged and sent as an alert message.
 */
package com.galnovan.core.engine.iform.dao;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.db.JDBCDriver;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.mq.util.MessageQueueUtil;
import com.galnovan.core.util.HibernateUtil;
import com.galnovan.commons.util.UtilDate;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Extends HibernateDaoSupport, but the shown methods get sessions from HibernateUtil and
 * connections from DBUtil directly. They do not use the inherited template.
 */
public class IFormDataDAO extends HibernateDaoSupport {
    /**
     * Receives the exceptions that the catch blocks swallow; after logging, those methods return
     * whatever result they had built so far.
     */
    private static final Log log = LogFactory.getLog(IFormDataDAO.class);
    /**
     * 查询表单数据
     * 
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
	public List getDataList(SysEngineIform formModel,
            List<SysEngineMetadataMap> metadataList, String entity,
            String sortname, String orderby, int pageSize, int startRow)
            throws Exception {
        // Collects one HashMap per result row, keyed by the names in colunmList, in database
        // order.
        List datalist = new ArrayList();
        // The database type chooses both the date-formatting function in the SELECT and the
        // execution path further down. It is compared against "oracle", "mysql" and "postgresql".
        String dbtype = JDBCDriver.getInstance().getDBType();
        int pageSize1 = pageSize;
        int startRow1 = startRow;
        int count = metadataList.size();
        int num = 0;
        StringBuffer sql = new StringBuffer();
        // Row values are read by position, so this list must hold field names in exactly the order
        // their columns appear in the SELECT.
        List<String> colunmList = new ArrayList<String>();
        if (metadataList != null && entity != null) {
            sql.append("SELECT ");
            boolean isDefField = false;
            for (int i = 0; i < count; i++) {
                SysEngineMetadataMap mapModel = metadataList.get(i);
                if (mapModel != null && mapModel.getFieldtype() != null) {
                    // Date fields are turned into text on the database side, so they come back as
                    // strings in year-month-day form instead of as Date objects.
                    if (mapModel.getFieldtype().equals("日期")) {
                        // Oracle, PostgreSQL and any other type use to_char or TO_CHAR with the
                        // same pattern; only MySQL needs date_format with its own % codes.
                        if (dbtype.equals("oracle")) {
                            sql.append("TO_CHAR(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("mysql")) {
                            sql.append("date_format(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'%Y-%m-%d') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("postgresql")) {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        }
                    } else if (mapModel.getFieldtype().equals("日期时间")) {
                        if (dbtype.equals("oracle")) {
                            sql.append("TO_CHAR(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("mysql")) {
                            sql.append("date_format(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'%Y-%m-%d %H:%i:%s') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("postgresql")) {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        }
                    } else {
                        // Any other field type is selected unchanged through the BOTABLE alias,
                        // and its Java type is decided by the driver.
                        sql.append("BOTABLE.").append(mapModel.getFieldname())
                                .append(",");
                    }
                    // Only entries that produced a SELECT column are recorded, so entries with a
                    // null model or null field type leave positions aligned.
                    colunmList.add(mapModel.getFieldname());
                }
            }
            // BIND_INSTANCEID is the last selected column. Adding INSTANCEID here maps that last
            // position to the key INSTANCEID. If a metadata field is already named INSTANCEID, the
            // entity's own value is used and the bind column is never read.
            if (!colunmList.contains("INSTANCEID")) {
                colunmList.add("INSTANCEID");
            }
            // Each field above ends with a comma, so this column closes the select list. Its alias
            // keeps it apart from any INSTANCEID column in the entity table.
            sql.append("BINDTABLE.INSTANCEID as BIND_INSTANCEID ").append(
                    " FROM ");
            sql.append(entity).append("  BOTABLE inner join ").append(
                    "SYS_ENGINE_FORM_BIND  BINDTABLE ");
			// Rows are limited to bindings of this form and metadata that have an instance. The
			// two ids are appended as literals, not bound parameters.
			sql.append("on BOTABLE.id = BINDTABLE.dataid  and BINDTABLE.INSTANCEID is not null and BINDTABLE.formid=")
					.append(formModel.getId()).append(" and BINDTABLE.metadataid=").append(
							formModel.getMetadataid());
            // sortname is appended verbatim straight after the ON conditions with no WHERE, so it
            // must be a SQL fragment that continues the join condition, for example starting with
            // AND.
            if (sortname != null) {
                sql.append(" ").append(sortname);
            }
            // orderby is prefixed with the botable alias, so it must name a column of the entity
            // table.
            if (orderby != null) {
                sql.append(" ORDER BY ");
                sql.append("botable.");
                sql.append(orderby);
            }
        }
        String sql1 = sql.toString();
        // Every type except MySQL is paged through Hibernate; MySQL uses JDBC and a LIMIT clause.
        if (!"mysql".equals(dbtype)) {
            Session session = HibernateUtil.getSession();
            Query query = null;
            query = session.createSQLQuery(sql1);
            // Zero for both values means no paging. For example, startRow 20 and pageSize 10
            // return the 21st to 30th rows.
            if (startRow1 != 0 || pageSize1 != 0) {
                query.setFirstResult(startRow1);
                query.setMaxResults(pageSize1);
            }
            List list = query.list();
            ListIterator iterator = list.listIterator();
            while (iterator.hasNext()) {
                // With more than one selected column, Hibernate returns each row as an Object[] in
                // SELECT order, which matches colunmList by index.
                Object[] row = (Object[]) iterator.next();
                HashMap hash = new HashMap();
                for (int i = 0; i < colunmList.size(); i++) {
                    // Null column values become empty strings, so callers see "" rather than a
                    // missing or null entry.
                    if (row[i] == null)
                        row[i] = "";
                    if (row[i] instanceof String) {
                        hash.put(colunmList.get(i), row[i].toString());
                    } else if (row[i] instanceof Date) {
                        String datetime = "";
                        Date obj = (Date) row[i];
                        if (obj != null) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(obj);
                            int hour = c.get(Calendar.HOUR_OF_DAY);
                            int minute = c.get(Calendar.MINUTE);
                            int ss = c.get(Calendar.SECOND);
                            if (hour == 0 && minute == 0 && ss == 0) {
                                datetime = UtilDate.dateFormat(obj);
                            } else {
                                datetime = UtilDate.datetimeFormat(obj);
                            }
                        }
                        hash.put(colunmList.get(i), datetime);
                    } else {
                        // Numbers and other non-string, non-date values are stored as the driver
                        // returned them.
                        hash.put(colunmList.get(i), row[i]);
                    }
                }
                datalist.add(hash);
            }
            // The session is closed only on this normal path; an exception from the query
            // propagates to the caller.
            HibernateUtil.closeSession();
            return datalist;
        } else if ("mysql".equals(dbtype)) {
            // The MySQL path opens its own JDBC connection, and the finally block always releases
            // it.
            Connection conn = DBUtil.open();
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = conn.createStatement();
                // The LIMIT goes after any ORDER BY, as MySQL requires. It is added only when
                // startRow or pageSize is nonzero, the same rule as the Hibernate path.
                if (startRow1 != 0 || pageSize1 != 0) {
                    // MySQL LIMIT takes offset and row count
                    sql.append(" limit ").append(startRow).append(",").append(
                            pageSize);
                }
                rset = stmt.executeQuery(sql.toString());
                while (rset.next()) {
                    HashMap hash = new HashMap();
                    for (int i = 0; i < colunmList.size(); i++) {
                        // JDBC columns are 1-based, so index i in colunmList reads column i + 1.
                        // Nulls become "" as in the Hibernate path.
                        Object value = rset.getObject(i + 1) == null ? ""
                                : rset.getObject(i + 1);
                        if (value instanceof String) {
                            hash.put(colunmList.get(i), value.toString());
                        } else if (value instanceof Date) {
                            String datetime = "";
                            Date obj = (Date) value;
                            if (obj != null) {
                                Calendar c = Calendar.getInstance();
                                c.setTime(obj);
                                int hour = c.get(Calendar.HOUR_OF_DAY);
                                int minute = c.get(Calendar.MINUTE);
                                int ss = c.get(Calendar.SECOND);
                                if (hour == 0 && minute == 0 && ss == 0) {
                                    datetime = UtilDate.dateFormat(obj);
                                } else {
                                    datetime = UtilDate.datetimeFormat(obj);
                                }
                            }
                            hash.put(colunmList.get(i), datetime);
                        } else {
                            hash.put(colunmList.get(i), value);
                        }
                    }
                    datalist.add(hash);
                }
                return datalist;
            } catch (Exception e) {
                log.error(e);
            } finally {
                DBUtil.close(conn, stmt, rset);
            }
        }
        // Reached only when the MySQL branch caught an exception.
        return datalist;
    }

    /**
     * 根据表单和数据实体定义，查询数据列表
     * 
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
	public List<HashMap> getAllDataList(SysEngineIform formModel,
            List<SysEngineMetadataMap> metadataList, String entity,
            String sortname, String orderby) throws Exception {
        // Builds the same SELECT as getDataList but returns every matching row, with no paging.
        List datalist = new ArrayList();
        int count = metadataList.size();
        int num = 0;
        String dbtype = JDBCDriver.getInstance().getDBType();
        StringBuffer sql = new StringBuffer();
        List<String> colunmList = new ArrayList<String>();
        if (metadataList != null && entity != null) {
            sql.append("SELECT ");
            for (int i = 0; i < count; i++) {
                SysEngineMetadataMap mapModel = metadataList.get(i);
                if (mapModel != null && mapModel.getFieldtype() != null) {
                    if (mapModel.getFieldtype().equals("日期")) {
                        if (dbtype.equals("oracle")) {
                            sql.append("TO_CHAR(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("mysql")) {
                            sql.append("date_format(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'%Y-%m-%d') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("postgresql")) {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        }
                    } else if (mapModel.getFieldtype().equals("日期时间")) {
                        if (dbtype.equals("oracle")) {
                            sql.append("TO_CHAR(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("mysql")) {
                            sql.append("date_format(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'%Y-%m-%d %H:%i:%s') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("postgresql")) {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else {
                            sql.append("to_char(BOTABLE.").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        }
                    } else {
                        sql.append("BOTABLE.").append(mapModel.getFieldname())
                                .append(",");
                    }
                    // Keeps colunmList in step with the SELECT order, exactly as in getDataList.
                    colunmList.add(mapModel.getFieldname());
                }
            }
            // Maps the trailing BIND_INSTANCEID column to INSTANCEID unless an entity field
            // already has that name.
            if (!colunmList.contains("INSTANCEID")) {
                colunmList.add("INSTANCEID");
            }
            sql.append("BINDTABLE.INSTANCEID AS BIND_INSTANCEID")
                    .append(" FROM ");
            sql.append(entity).append("  BOTABLE inner join ").append(
                    "SYS_ENGINE_FORM_BIND  BINDTABLE ");
			// Unlike getDataList and getDataListSize, this join does not require
			// BINDTABLE.INSTANCEID to be non-null, so bindings without an instance are included.
			// Its row count can therefore differ from getDataListSize.
			sql.append("on BOTABLE.id = BINDTABLE.dataid ")
					.append("and BINDTABLE.formid=").append(formModel.getId())
					.append(" and BINDTABLE.metadataid=").append(
							formModel.getMetadataid());
            if (sortname != null) {
                sql.append(" ").append(sortname);
            }
            if (orderby != null) {
                sql.append(" ORDER BY ");
                sql.append("botable.");
                sql.append(orderby);
            }
        }
        String sql1 = sql.toString();
        if (!"mysql".equals(dbtype)) {
            Session session = HibernateUtil.getSession();
            Query query = null;
            query = session.createSQLQuery(sql1);
            // No setFirstResult or setMaxResults call is made, so the whole result set is loaded
            // into memory.
            List list = query.list();
            ListIterator iterator = list.listIterator();
            while (iterator.hasNext()) {
                Object[] row = (Object[]) iterator.next();
                HashMap hash = new HashMap();
                for (int i = 0; i < colunmList.size(); i++) {
                    if (row[i] == null)
                        row[i] = "";
                    if (row[i] instanceof String) {
                        hash.put(colunmList.get(i), row[i].toString());
                    } else if (row[i] instanceof Date) {
                        String datetime = "";
                        Date obj = (Date) row[i];
                        if (obj != null) {
                            Calendar c = Calendar.getInstance();
                            c.setTime(obj);
                            int hour = c.get(Calendar.HOUR_OF_DAY);
                            int minute = c.get(Calendar.MINUTE);
                            int ss = c.get(Calendar.SECOND);
                            if (hour == 0 && minute == 0 && ss == 0) {
                                datetime = UtilDate.dateFormat(obj);
                            } else {
                                datetime = UtilDate.datetimeFormat(obj);
                            }
                        }
                        hash.put(colunmList.get(i), datetime);
                    } else {
                        hash.put(colunmList.get(i), row[i]);
                    }
                }
                datalist.add(hash);
            }
            HibernateUtil.closeSession();
            return datalist;
        } else if ("mysql".equals(dbtype)) {
            Connection conn = DBUtil.open();
            Statement stmt = null;
            ResultSet rset = null;
            try {
                stmt = conn.createStatement();
                // The MySQL query runs without a LIMIT clause, matching the unpaged Hibernate
                // path.
                rset = stmt.executeQuery(sql1.toString());
                while (rset.next()) {
                    HashMap hash = new HashMap();
                    for (int i = 0; i < colunmList.size(); i++) {
                        Object value = rset.getObject(i + 1) == null ? ""
                                : rset.getObject(i + 1);
                        if (value instanceof String) {
                            hash.put(colunmList.get(i), value.toString());
                        } else if (value instanceof Date) {
                            String datetime = "";
                            Date obj = (Date) value;
                            if (obj != null) {
                                Calendar c = Calendar.getInstance();
                                c.setTime(obj);
                                int hour = c.get(Calendar.HOUR_OF_DAY);
                                int minute = c.get(Calendar.MINUTE);
                                int ss = c.get(Calendar.SECOND);
                                if (hour == 0 && minute == 0 && ss == 0) {
                                    datetime = UtilDate.dateFormat(obj);
                                } else {
                                    datetime = UtilDate.datetimeFormat(obj);
                                }
                            }
                            hash.put(colunmList.get(i), datetime);
                        } else {
                            hash.put(colunmList.get(i), value);
                        }
                    }
                    datalist.add(hash);
                }
                return datalist;
            } catch (Exception e) {
                log.error(e);
            } finally {
                DBUtil.close(conn, stmt, rset);
            }
        }
        return datalist;
    }

    /**
     * 根据表单和数据实体定义，查询数据列表的记录条数
     * 
     * @throws Exception
     */
    @SuppressWarnings("deprecation")
	public int getDataListSize(SysEngineIform formModel,
            List<SysEngineMetadataMap> metadataList, String entity,
            String sortname, String orderby) throws Exception {
        JDBCDriver.getInstance().getDBType();
        int count = metadataList.size();
        int num = 0;
        StringBuffer sql = new StringBuffer();
        // The metadata list only sizes this array; the count query selects no metadata columns.
        String[] colunmList = new String[count + 2];
        int size = 0;
        // The alias count is the column name passed to DBUtil.getInt below.
        sql.append("select count(*) as count  ");
        sql.append(" FROM ").append(entity).append("  BOTABLE inner join ")
                .append("SYS_ENGINE_FORM_BIND  BINDTABLE ");
		// Uses the same join and the same non-null INSTANCEID filter as getDataList, so the total
		// matches what paging through getDataList can return.
		sql.append("on BOTABLE.id = BINDTABLE.dataid and BINDTABLE.INSTANCEID is not null and BINDTABLE.formid=")
				.append(formModel.getId()).append(" and BINDTABLE.metadataid=")
				.append(formModel.getMetadataid());
        // sortname continues the ON clause here too, so the same filter fragment gives the same
        // rows as getDataList.
        if (sortname != null) {
            sql.append(" ").append(sortname);
        }
        if (orderby != null) {
            sql.append(" ORDER BY ");
            sql.append("botable.");
            sql.append(orderby);
        }
        // The count comes back through DBUtil with no dbtype branch, since count(*) needs no date
        // formatting.
        size = DBUtil.getInt(sql.toString(), "count");
        return size;
    }

    /**
     * 获得表单数据
     * 
     * @throws Exception
     */
    public HashMap getFormData(List<SysEngineMetadataMap> metadataList,
            String entity, Long id) throws Exception {
        // Holds one record's values keyed by field name, or stays empty when no row matches.
        HashMap data = new HashMap();
        String dbtype = JDBCDriver.getInstance().getDBType();
        int num = 0;
        StringBuffer sql = new StringBuffer();
        List<String> colunmList = new ArrayList<String>();
        if (metadataList != null && entity != null) {
            sql.append("SELECT ");
            for (int i = 0; i < metadataList.size(); i++) {
                SysEngineMetadataMap mapModel = metadataList.get(i);
                if (mapModel != null && mapModel.getFieldtype() != null) {
                    if (mapModel.getFieldtype().equals("日期")) {
                        if (dbtype.equals("oracle")) {
                            // This query reads a single table, so columns are not prefixed with an
                            // alias. The date and date-time patterns match those used by the list
                            // queries.
                            sql.append("TO_CHAR(").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("mysql")) {
                            sql.append("date_format(").append(
                                    mapModel.getFieldname()).append(
                                    ",'%Y-%m-%d') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("postgresql")) {
                            sql.append("to_char(").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else {
                            sql.append("TO_CHAR(").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        }
                    } else if (mapModel.getFieldtype().equals("日期时间")) {
                        if (dbtype.equals("oracle")) {
                            sql.append("TO_CHAR(").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("mysql")) {
                            sql.append("date_format(").append(
                                    mapModel.getFieldname()).append(
                                    ",'%Y-%m-%d %H:%i:%s') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else if (dbtype.equals("postgresql")) {
                            sql.append("to_char(").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        } else {
                            sql.append("TO_CHAR(").append(
                                    mapModel.getFieldname()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldname()).append(",");
                        }
                    } else {
                        // Fields that are neither date nor date-time are selected by name as they
                        // are.
                        sql.append(mapModel.getFieldname()).append(",");
                    }
                }
            }
            // ID closes the select list after the trailing comma of the last field, the same way
            // BIND_INSTANCEID does in the list queries.
            colunmList.add("ID");
            sql.append("ID").append(" FROM ").append(entity);
        }
        // The id is appended as a literal, so the query selects at most the rows whose ID equals
        // it.
        sql.append(" WHERE ID=").append(id);
        String sql1 = sql.toString();
        Connection conn = DBUtil.open();
        Statement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.createStatement();
            rset = stmt.executeQuery(sql1);
            // If more than one row matched, later rows would overwrite earlier values for the same
            // keys.
            while (rset.next()) {
                for (SysEngineMetadataMap semm : metadataList) {
                    // Values are read by column label rather than position. Date fields aliased to
                    // their own name are found under that name.
                    Object obj = rset.getObject(semm.getFieldname());
                    // Unlike the list methods, null values are left out of the map rather than
                    // stored as "". Callers must therefore expect missing keys.
                    if (obj != null) {
                        // Applies the same midnight rule as the list queries: a value at 00:00:00
                        // gets the date-only format, and any other time gets the full date-time
                        // format.
                        if (obj instanceof Date) {
                            String datetime = "";
                            if (obj != null) {
                                Calendar c = Calendar.getInstance();
                                c.setTime((Date) obj);
                                int hour = c.get(Calendar.HOUR_OF_DAY);
                                int minute = c.get(Calendar.MINUTE);
                                int ss = c.get(Calendar.SECOND);
                                if (hour == 0 && minute == 0 && ss == 0) {
                                    datetime = UtilDate.dateFormat((Date) obj);
                                } else {
                                    datetime = UtilDate.datetimeFormat((Date) obj);
                                }
                            }
                            data.put(semm.getFieldname(), datetime);
                        } else {
                            // The selected ID column has no metadata entry, so it is not copied
                            // into the result map.
                            data.put(semm.getFieldname(), obj);
                        }
                    }
                }
            }
            // A query failure is logged in the catch below and an empty or partly filled map is
            // returned instead of an exception.
            return data;
        } catch (Exception e) {
            log.error(e);
        } finally {
            DBUtil.close(conn, stmt, rset);
        }
        return data;
    }

    /**
     * Returns the field names of the given form-map entries in list order, one array slot per
     * entry. A null model would fail on getFieldName.
     */
    private String[] getColunmList(List<SysEngineIformMap> iformMapList) {
        int count = iformMapList.size();
        String[] colunmList = new String[count];
        for (int i = 0; i < count; i++) {
            SysEngineIformMap model = iformMapList.get(i);
            colunmList[i] = model.getFieldName();
        }
        return colunmList;
    }

    /**
     * Builds a single-table SELECT from form-map entries instead of metadata, choosing formatting
     * by display type instead of field type.
     */
    private String getDataListSQL(List<SysEngineIformMap> iformMapList,
            String entity, String sortname, String orderby) {
        StringBuffer sql = new StringBuffer();
        String dbtype = JDBCDriver.getInstance().getDBType();
        List<String> colunmList = new ArrayList<String>();
        if (iformMapList != null && entity != null) {
            sql.append("SELECT ");
            for (int i = 0; i < iformMapList.size(); i++) {
                SysEngineIformMap mapModel = iformMapList.get(i);
                if (mapModel != null) {
                    // A missing display type is set to "TxtBox" on the caller's model object
                    // itself, so the default persists after this call.
                    if (mapModel.getDisplayType() == null) {
                        mapModel.setDisplayType("TxtBox");
                    }
                    // Only the TxtBox_dateTime display type is formatted as 24-hour date-time
                    // text; every other display type selects the raw column.
                    if (mapModel.getDisplayType().equals("TxtBox_dateTime")) {
                        if (dbtype.equals("oracle")) {
                            sql.append("TO_CHAR(").append(
                                    mapModel.getFieldName()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldName()).append(",");
                        } else if (dbtype.equals("mysql")) {
                            sql.append("date_format(").append(
                                    mapModel.getFieldName()).append(
                                    ",'%Y-%m-%d %H:%i:%s') AS ").append(
                                    mapModel.getFieldName()).append(",");
                        } else if (dbtype.equals("postgresql")) {
                            sql.append("to_char(").append(
                                    mapModel.getFieldName()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldName()).append(",");
                        } else {
                            sql.append("TO_CHAR(").append(
                                    mapModel.getFieldName()).append(
                                    ",'YYYY-MM-DD HH24:MI:SS') AS ").append(
                                    mapModel.getFieldName()).append(",");
                        }
                    } else {
                        sql.append(mapModel.getFieldName()).append(",");
                    }
                }
                sql.append(mapModel.getFieldName()).append(",");
            }
            sql.append("ID").append(" FROM ").append(entity);
            // Unlike the list queries, sortname here becomes a WHERE clause, so it must be a
            // complete condition without a leading AND.
            if (sortname != null) {
                sql.append(" WHERE ").append(sortname);
            }
            // orderby is used without an alias prefix, since this query has only one table.
            if (orderby != null) {
                sql.append(" ORDER BY ").append(orderby);
            }
        }
        return sql.toString();
    }

    /**
     * 提交到数据库表
     * 
     * @param sql
     */
    public int create(Connection conn, String sql) {
        // Holds the row count reported by executeUpdate, and stays 0 when the statement fails.
        int i = 0;
        boolean isTranstion = false;
        // A non-null connection belongs to the caller, for example inside a transaction. This
        // method uses it but does not close it; otherwise it opens and owns its own connection.
        if (conn != null) {
            isTranstion = true;
        }
        if (!isTranstion) {
            conn = DBUtil.open();
        }
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            i = stmt.executeUpdate(sql);
        } catch (SQLException e) {
            // SQL errors are logged and also sent as an alert message, then 0 is returned instead
            // of an exception.
            log.error(e);
            MessageQueueUtil.getInstance().putAlertMsg(e.getMessage());
        } finally {
            // Only the statement is closed on a caller's connection, so the caller can still
            // commit or roll back. A connection opened here is closed with the statement.
            if (isTranstion) {
                DBUtil.close(null, stmt, null);
            } else {
                DBUtil.close(conn, stmt, null);
            }
        }
        return i;
    }

    /**
     * Passes a null connection, so the statement runs on a connection opened and closed inside
     * create.
     */
    public int create(String sql) {
        return create(null, sql);
    }

    /**
     * Runs the SQL on its own connection with the same error handling as create: log, alert, and
     * return 0 on failure.
     */
    public int update(String sql) {
        int i = 0;
        Connection conn = DBUtil.open();
        Statement stmt = null;
        try {
            stmt = conn.createStatement();
            i = stmt.executeUpdate(sql);
        } catch (SQLException e) {
            log.error(e);
            MessageQueueUtil.getInstance().putAlertMsg(e.getMessage());
        } finally {
            DBUtil.close(conn, stmt, null);
        }
        return i;
    }

    public boolean remove(String entity, Long id) {
        // The entity name is inserted as the table name and the id as a literal in the WHERE
        // clause.
        String sql = new StringBuilder("delete from ").append(entity).append(
                " where id = ").append(id).toString();
        int i = DBUtil.executeUpdate(sql);
        // Returns true when DBUtil.executeUpdate reports at least one deleted row; zero rows gives
        // false.
        if (i > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 筛选字段下拉框数据获取
     * 
     * @param entity
     *            实体名
     * @param fieldName
     *            筛选字段名
     * @param searchkey
     *            搜索关键字
     * @param sortname
     *            查询条件(可为null)
     */
    public List getInputList(String entity, String fieldName,
            String searchkey, String sortname) {
        // Collects the distinct values of one column that contain the search key, for filling a
        // filter drop-down. Only the column side is lowercased, so the key must be lowercase to
        // match letters.
        StringBuffer sql = new StringBuffer();
        sql.append("select distinct ").append(fieldName).append(" from ").append(
                entity).append(" where  lower(").append(fieldName).append(")").append(
                " like ? ");
        // An empty or null sortname adds no condition; any other value is appended after AND as a
        // raw SQL condition.
        if (sortname != null && !sortname.equals("")) {
            sql.append(" and ").append(sortname);
        }
        List list = new ArrayList();
        Connection conn = DBUtil.open();
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement(sql.toString());
            // The key is bound as a parameter and wrapped in wildcards. For example, searchkey
            // "ab" becomes "%ab%" and matches "xABy", whose lowercase form contains "ab". A null
            // key becomes the text "%null%" through Java string concatenation.
            stmt.setString(1, "%" + searchkey + "%");
            rset = stmt.executeQuery();
            while (rset.next()) {
                // Reads by column label, so fieldName must be a plain column name that appears
                // unchanged as the result label.
                String value = rset.getString(fieldName);
                // Null and empty values are skipped, so the drop-down list never holds blank
                // entries.
                if ((value != null) && ((!value.equals("")))) {
                    list.add(value);
                }
            }
            return list;
        } catch (Exception e) {
            // On failure the error is logged and the list gathered so far is returned, which may
            // be empty.
            log.error(e);
        } finally {
            DBUtil.close(conn, stmt, rset);
        }
        return list;
    }
}
