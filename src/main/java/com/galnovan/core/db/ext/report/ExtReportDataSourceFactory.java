/*
 * Builds a report-engine data source for a named external database by looking up its
 * configuration, opening a connection and mapping its driver label to a short database type,
 * always with gb2312 encoding. When no configuration matches the name, it uses the default
 * connection and the "oracle" type.
 */
package com.galnovan.core.db.ext.report;

import bios.report.api.factory.DataSourceFactoryAdapter;
import bios.report.api.usermodel.DataSourceEntity;

import com.galnovan.core.db.DBUtil;
import com.galnovan.plugs.extdbsrc.model.SysExdbsrcCenter;
import com.galnovan.plugs.extdbsrc.util.ExtDBSourceUtil;

import java.sql.Connection;

public class ExtReportDataSourceFactory extends DataSourceFactoryAdapter {
	public DataSourceEntity getDbDataSource(String dsName){
		String uuid="dsName";

		SysExdbsrcCenter sec=ExtDBSourceUtil.getInstance().getExdbModelForName(dsName);
		if(sec!=null){
			Connection conn = ExtDBSourceUtil.getInstance().open(sec);
			String type="";
			// Driver labels map by exact match, for example "MySQL Connector/J" gives "mysql" and
			// both SQL Server labels give "sqlserver"; any other label is passed through unchanged
			// as the type.
			if(sec.getDsrcType().equals("Oracle (Thin driver)")){
				type="oracle";
			}else if(sec.getDsrcType().equals("Microsoft SQL Server2000")){
				type="sqlserver";
			}else if(sec.getDsrcType().equals("Microsoft SQL Server2005/2008")){
				type="sqlserver";
			}else if(sec.getDsrcType().equals("MySQL Connector/J")){
				type="mysql";
			}else{
				type=sec.getDsrcType();
			}
			DataSourceEntity dse = DataSourceEntity.createDbDataSource(conn,
					"gb2312", type);
			return dse;
		}else{
	      Connection conn=DBUtil.open();
	      DataSourceEntity dse  = DataSourceEntity.createDbDataSource(conn,"gb2312","oracle");
	      return dse;
		}
	}
}
