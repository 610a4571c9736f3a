/*
 * Stores large text blocks as files at base/type/key under the configured big-text directory, with
 * a cache keyed by type joined to key. saveText overwrites the file and caches the text. getText
 * reads through the cache, loading the file on a miss and caching even an empty result. removeText
 * deletes the file and evicts the cache entry. All three build their paths through
 * resolveFilePath, which refuses paths that escape the base directory.
 */
package com.galnovan.core.util;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.core.cache.BigTxtCache;

import java.io.File;
import java.io.IOException;

import org.apache.struts2.ServletActionContext;

/**
 * 超大文本框工具
 * @ClassName: BigTxtUtil 
 */
public class BigTxtUtil {
	public static final String TYPE_IFROM_BIGTXT_TYPE_IFROMJS = "iformJs";
	public static final String TYPE_IFROM_BIGTXT_TYPE_IFROMCSS = "iformCss";
	public static final String TYPE_IFROM_BIGTXT_TYPE_MAILCONTENT = "mailContent";
	//用于直接在程序中使用的大文本存储key值读取
	public static final String TYPE_IFROM_BIGTXT_TYPE_BIGTEXT = "BIG_TEXT";
	
	private static BigTxtUtil instance;
	private static Object lock = new Object();
	public static BigTxtUtil getInstance(){
		if(instance==null){
			synchronized (lock) {
				if(instance==null){
					instance = new BigTxtUtil();
				}
			}
		}
		return instance;
	}
	
	/**
	 * 按类型保存大文本文件并写入缓存
	 * @param type
	 * @param key
	 * @param text
	 */
	public boolean saveText(String type,String key,String text){
		boolean flag = true;
		try {
			String filePath = resolveFilePath(type, key);
			// resolveFilePath returns null when type or key would lead outside the base directory;
			// nothing is written or cached then.
			if(filePath==null){
				return false;
			}
			FileUtil.delFile(filePath);
			FileUtil.writeFile(filePath,text);
			// The cache key is type followed by key with no separator, e.g. type "iformJs" and key
			// "42" give "iformJs42".
			BigTxtCache.getInstance().putBigTxt(new StringBuilder(String.valueOf(type)).append(key).toString(), text);
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	public String getText(String type,String key){
		String content = BigTxtCache.getInstance().getBigTxt(new StringBuilder(String.valueOf(type)).append(key).toString());
		if(content==null){
			String filePath = resolveFilePath(type, key);
			content = filePath==null ? null : FileUtil.readFile(filePath);
			// When reading yields null or the path was rejected, "" is cached. Later calls then
			// return it without touching the disk until saveText or removeText replaces or evicts
			// the entry.
			if(content==null){
				content = "";
				BigTxtCache.getInstance().putBigTxt(new StringBuilder(String.valueOf(type)).append(key).toString(), content);
			}else{
				BigTxtCache.getInstance().putBigTxt(new StringBuilder(String.valueOf(type)).append(key).toString(), content);
			}
		}
		return content;
	}
	
	public void removeText(String type,String key){
		String filePath = resolveFilePath(type, key);
		if(filePath!=null){
			FileUtil.delFile(filePath);
		}
		BigTxtCache.getInstance().remove(new StringBuilder(String.valueOf(type)).append(key).toString());
	}

	private static String resolveFilePath(String type,String key){
		String baseDir = String.valueOf(ServletActionContext.getServletContext()
				.getRealPath(SystemConfig._fileServerConf.getBigTxtFilePath().replaceAll("\\.\\.", "")));
		String filePath = new StringBuilder(baseDir).append(File.separator).append(type)
				.append(File.separator).append(key).toString();
		try {
			String base = new File(baseDir).getCanonicalPath();
			// The appended separator stops a sibling directory that shares the base name as a
			// prefix from passing; an IOException falls through to null.
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			if(new File(filePath).getCanonicalPath().startsWith(prefix)){
				return filePath;
			}
		} catch (IOException e) {
		}
		return null;
	}
}
