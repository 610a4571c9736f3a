/*
 * Supplies JDBC settings from the classpath file jdbc.properties, which is loaded into a shared
 * static Properties when the class loads; the same static block takes isEncrypt from the server
 * configuration. Each getter reads one property, decrypts it with Des when isEncrypt is true, then
 * trims it, and returns null when the config or the property is absent. connect() resolves the
 * driver name, URL and user the same way and creates the JDBC Driver once, caching it in _driver.
 * reloadJDBCConfig and setConfig replace the Properties that every later getter call reads.
 */
package com.galnovan.core.db;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.factory.config.Des;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Driver;
import java.util.Properties;

public class JDBCDriver {

	private static JDBCDriver instance;
	
	/**
	 * Hex-encoded key passed through Des.hex2byte for every decryption in this class.
	 */
	private static final String key = "DES_KEY_PLACEHOLDER";

	private static Driver _driver = null;
	
	private static Properties config = null ;
	
	/**
	 * Public and static, so changing it switches every getter and connect() between decrypting and
	 * plain trimming.
	 */
	public static boolean isEncrypt = true;
	
	static
	{	
		if(config == null){
			isEncrypt = Boolean.parseBoolean(SystemConfig._iworkServerConf.getJdbcEncrypt());
			InputStream in = JDBCDriver.class.getClassLoader().getResourceAsStream("jdbc.properties");
			config = new Properties();
			try {
				config.load(in);
				in.close();
			} catch (IOException e) {
				System.out.println("No jdbc.properties defined error");
			}
		}  
	}
	
	Des des = new Des();
	
	
	/**
	 * Rereads jdbc.properties but leaves _driver alone, so a driver already created by connect()
	 * stays in use after a reload.
	 */
	public static void reloadJDBCConfig(){
		InputStream in = JDBCDriver.class.getClassLoader().getResourceAsStream("jdbc.properties");
		config = new Properties();
		try {
			config.load(in);
			in.close();
		} catch (IOException e) {
			System.out.println("No jdbc.properties defined error");
		}
	}

	private static Object lock = new Object();

	/**
	 * Lazily creates the single instance on the first call; later calls return the same object.
	 */
	public static JDBCDriver getInstance() {
		if (instance == null) { 
			instance = new JDBCDriver(); 
		}
		return instance;
	}
	
	public String getIniPoolNum(){
		String poolNum = null;
		if(config != null){
			poolNum = config.getProperty("jdbc.pool.init");
			if (poolNum != null){
				if(isEncrypt){
					// Decryption runs before trim, so whitespace inside the decrypted text's edges
					// is removed as well.
					poolNum = Des.Decrypt(poolNum, Des.hex2byte(key)).trim();
				}else{
					poolNum = poolNum.trim();
				}
			}
		}
		return poolNum;
	}
	
	public String getMaxSession(){
		String max = null;
		if(config != null){
			max = config.getProperty("jdbc.maxSession");
			if (max != null){
				if(isEncrypt){
					max = Des.Decrypt(max, Des.hex2byte(key)).trim();
				}else{
					max = max.trim();
				}
			}
		}
		return max;
	}
	
	public String getDBType(){
		String dbtype = null;
		if(config != null){
			dbtype = config.getProperty("jdbc.dbtype");
			if (dbtype != null){
				if(isEncrypt){
					dbtype = Des.Decrypt(dbtype, Des.hex2byte(key)).trim();
				}else{
					dbtype = dbtype.trim();
				}
			}
		}
		return dbtype;
	}
	
	public String getDebugStatus(){
		String debug = null;
		if(config != null){
			debug = config.getProperty("jdbc.debug");
			if (debug != null){
				if(isEncrypt){
					debug = Des.Decrypt(debug, Des.hex2byte(key)).trim();
				}else{
					debug = debug.trim();
				}
			}
		}
		return debug;
	}

	public String getDriverName(){
		String drivername = null;
		if(config != null){
			drivername = config.getProperty("jdbc.driverClassName");
			if (drivername != null){
				if(isEncrypt){
					drivername = Des.Decrypt(drivername, Des.hex2byte(key)).trim();
				}else{
					drivername = drivername.trim();
				}
			}
		}
		return drivername;
	}
	
	public String getURL(){
		String url = null;
		if(config != null){
			url = config.getProperty("jdbc.url");
			if (url != null){
				if(isEncrypt){
					url = Des.Decrypt(url, Des.hex2byte(key)).trim();
				}else{
					url = url.trim();
				}
			}
		}
		return url;
	}
	
	public String getUserName(){
		String username = null;
		if(config != null){
			username = config.getProperty("jdbc.username");
			if (username!= null){
				if(isEncrypt){
					username = Des.Decrypt(username, Des.hex2byte(key)).trim();
				}else{
					username = username.trim();
				}
			}
		}
		return username;
		
	}
	
	public String getPWD(){
		String pwd = null;
		if(config != null){
			pwd = config.getProperty("jdbc.password");
			if (pwd != null){
				if(isEncrypt){
					pwd = Des.Decrypt(pwd, Des.hex2byte(key)).trim();
				}else{
					pwd = pwd.trim();
				}
			}
		}
		return pwd;
	}


	/**
	 * Unlike the getters, this checks for no null, so config and the driverClassName, url and
	 * username properties must all be present.
	 */
	public static Driver connect() {
		new Des();
		
		String drivername = config.getProperty("jdbc.driverClassName");
		String url = config.getProperty("jdbc.url");
		String username= config.getProperty("jdbc.username");
		if(isEncrypt){
			drivername = Des.Decrypt(drivername, Des.hex2byte(key)).trim();
		}else{
			drivername = drivername.trim();
		}
		if(isEncrypt){
			url = Des.Decrypt(url, Des.hex2byte(key)).trim();
		}else{
			url = url.trim();
		}
		if(isEncrypt){
			username = Des.Decrypt(username, Des.hex2byte(key)).trim();
		}else{
			username = username.trim();
		}
		
		// The driver is built only while _driver is null; after one success, later calls skip
		// instantiation and return the cached driver.
		if (_driver == null) {
			try {
				Class obj = Class.forName(drivername);
				_driver = (java.sql.Driver) obj.newInstance();
			} catch (Exception e) {
				System.out.println("\n未发现 JDBC驱动[" + drivername + "]\n\n");
				// On failure _driver stays null, so the next call tries to load the driver class
				// again.
				return null;
			}
		}

		// Prints driver, URL and user name to standard output on every successful call; the
		// password is not read here.
		System.out.println("\ndriver:[" + drivername + "]\n" + "url:[" + url
				+ "]\n" + "user:[" + username + "]\n\n");
		return _driver;
	}

	public static Properties getConfig() {
		return config;
	}

	public static void setConfig(Properties config) {
		JDBCDriver.config = config;
	}

}
