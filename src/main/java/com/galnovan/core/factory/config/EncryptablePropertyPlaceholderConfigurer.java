/*
 * Extends Spring's placeholder configurer so that the jdbc.* connection properties can be stored
 * DES-encrypted and are decrypted before placeholders are resolved. It first parses the server XML
 * configuration, then reads its jdbcEncrypt flag to decide whether to decrypt. Eight fixed keys
 * are handled the same way, and then the parent class substitutes the values into bean
 * definitions.
 */
package com.galnovan.core.factory.config;

import com.galnovan.app.conf.ConfigParserException;
import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.app.conf.SystemConfig;

import java.util.Properties;

import org.springframework.beans.BeansException;
import org.springframework.beans.factory.BeanInitializationException;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * 密码加密类
 * 
 * 
 */
public class EncryptablePropertyPlaceholderConfigurer extends
		PropertyPlaceholderConfigurer {

	/**
	 * Hex text that hex2byte turns into key bytes again for each decryption call.
	 */
	private final static java.lang.String key = "<DES_KEY_HEX>";

	@Override
	protected void processProperties(
			ConfigurableListableBeanFactory beanFactory, Properties props)
			throws BeansException {
		// Stays false when the configuration can't be read, so values then pass through as plain
		// text.
		boolean isEncrypt = false;
		//加载Server XML配置文件
		try {
			// Must run before SystemConfig is read below; a parse failure is only logged and
			// startup goes on.
			ServerConfigParser.getInstance().parseXML();
			System.out.println("==☆★==加载配置文件......[OK]");
		} catch (ConfigParserException e) {
			System.out.println("==☆★==配置文件加载异常，请检查server.xml位置是否正确......[ERROR]");
			e.printStackTrace();
		}
		// Any error while reading the flag, such as a missing server configuration, is swallowed
		// and leaves isEncrypt false.
		try{
			String jdbcEncrypt=SystemConfig._iworkServerConf.getJdbcEncrypt();
			if(jdbcEncrypt!=null){
				// parseBoolean gives true only for "true" in any letter case; "yes" or "1" mean no
				// decryption.
				isEncrypt=Boolean.parseBoolean(jdbcEncrypt);
			}
		}catch(Exception e){
			
		}
		// Each of the eight keys is skipped when absent; when present and the flag is on, its
		// value is replaced by its decrypted text.
		try {
			Des des = new Des();
			String username = props.getProperty("jdbc.username");
			if (username != null) {
				if(isEncrypt){
					props.setProperty("jdbc.username", des.Decrypt(username,
							des.hex2byte(key)));
				}else{
					props.setProperty("jdbc.username", username);
				}
			}
			String password = props.getProperty("jdbc.password");
			if (password != null) {
				if(isEncrypt){
					props.setProperty("jdbc.password", des.Decrypt(password,
							des.hex2byte(key)));
				}else{
					props.setProperty("jdbc.password", password);
				}
			}
			String url = props.getProperty("jdbc.url");
			if (url != null) {
				if(isEncrypt){
				props.setProperty("jdbc.url", des.Decrypt(url, des
						.hex2byte(key)));
				}else{
					props.setProperty("jdbc.url", url);
				}
			}
			String driverClassName = props.getProperty("jdbc.driverClassName");
			if (driverClassName != null) {
				if(isEncrypt){
					props.setProperty("jdbc.driverClassName", des
							.Decrypt(driverClassName, des.hex2byte(key)));
					}else{
						props.setProperty("jdbc.driverClassName", driverClassName);
					}
			}
			String dialect = props.getProperty("jdbc.dialect");
			if (dialect != null) {
				if(isEncrypt){
					props.setProperty("jdbc.dialect", des.Decrypt(dialect, des
							.hex2byte(key)));
					}else{
						props.setProperty("jdbc.dialect", dialect);
					}
				
			}
			String default_schema = props.getProperty("jdbc.default_schema");
			if (default_schema != null) {
				if(isEncrypt){
					props.setProperty("jdbc.default_schema", des.Decrypt(
						default_schema, des.hex2byte(key)));
					}else{
						props.setProperty("jdbc.default_schema", default_schema);
					}
			}
			String maxSession = props.getProperty("jdbc.maxSession");
			if (maxSession != null) {
				if(isEncrypt){	
					props.setProperty("jdbc.maxSession", des.Decrypt(maxSession, des.hex2byte(key)));
				}else{
					props.setProperty("jdbc.maxSession", maxSession);
				}
			}
			String poolInit = props.getProperty("jdbc.pool.init");
			if (poolInit != null) {
				if(isEncrypt){
					props.setProperty("jdbc.pool.init", des.Decrypt(poolInit, des.hex2byte(key)));	
				}else{
					props.setProperty("jdbc.pool.init", poolInit);
				}
				
			}
			// Runs only after every value is rewritten, so placeholders resolve to decrypted
			// values.
			super.processProperties(beanFactory, props);
		} catch (Exception e) {
			e.printStackTrace();
			// Any decryption or resolution failure becomes a BeanInitializationException, which
			// stops the bean factory from starting.
			throw new BeanInitializationException(e.getMessage());
		}
	}

}
