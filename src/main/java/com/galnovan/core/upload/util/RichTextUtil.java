/*
 * Stores rich-text content as files on disk, each tracked by an upload record keyed by a
 * caller-supplied UUID. saveText writes the file in a year/month folder below the configured
 * big-text directory and saves the record through the DAO. updateText rewrites the file at the
 * recorded path or falls back to saveText, and getText reads from the recorded path. removeText
 * works on a type/key path with no record lookup and also evicts the cache entry. The DAO must be
 * set through its setter before the record-based methods run.
 */
package com.galnovan.core.upload.util;

import com.ibm.icu.util.Calendar;
import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.core.cache.BigTxtCache;
import com.galnovan.core.upload.dao.FileUploadDAO;
import com.galnovan.core.upload.model.FileUpload;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.struts2.ServletActionContext;

/**
 * 大文本框操作工具
 * @ClassName: RichTextUtil 
 */
public class RichTextUtil {

	/**
	 * Folder name placed between the root and the year in saveText paths.
	 */
	private static final String RICH_TEXT_KEY = "richText";
	private FileUploadDAO uploadifyDAO;
	/**
	 * 为大文本文字后台创建存储文件，操纵数据库插入记录
	 * @Title: saveText 
	 * @param uuid
	 * @param content
	 * @return boolean    返回类型 
	 */
	public boolean saveText(String uuid,String content){
		boolean flag = true;
		try {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			// Calendar.MONTH is zero-based, so January yields folder 0 and December folder 11.
			int month = Calendar.getInstance().get(Calendar.MONTH);
			String fileName = uuid;
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			String rootPath = ServletActionContext.getServletContext()
					.getRealPath(SystemConfig._fileServerConf.getBigTxtFilePath().replaceAll("\\.\\.", ""));
			StringBuffer fileFullPath = new StringBuffer();
			fileFullPath.append(rootPath)
				.append(File.separator)
				.append(RICH_TEXT_KEY)
				.append(File.separator)
				.append(year)
				.append(File.separator)
				.append(month);
			fileFullPath.append(File.separator).append(fileName);
			// Rejects a uuid whose canonical path leaves rootPath, such as one holding separators
			// and ".." segments, and returns false without writing.
			if(!isInside(String.valueOf(rootPath), fileFullPath.toString())){
				return false;
			}
			FileUtil.writeFile(fileFullPath.toString(), content);
			FileUpload fileModel = null;
			fileModel = new FileUpload();
			fileModel.setFileId(uuid);
			fileModel.setFileUrl(fileFullPath.toString());
			fileModel.setFileSaveName(uuid);
			fileModel.setFileSrcName(uuid);
			fileModel.setUploadTime(sf.format(new Date()));
			uploadifyDAO.save(fileModel);
			// Any exception from writing or saving is caught below and also yields false.
			if(fileModel!=null&&fileModel.getFileId()!=null){
				flag = true;
			}else{
				flag = false;
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 更新大文本框文件对应的存储文件内容
	 * @Title: updateText 
	 * @param uuid
	 * @param content
	 * @return boolean    返回类型 
	 */
	public boolean updateText(String uuid,String content){
		boolean flag = false;
		try {
			int year = Calendar.getInstance().get(Calendar.YEAR);
			int month = Calendar.getInstance().get(Calendar.MONTH);
			String fileName = uuid;
			SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
			FileUpload fu = uploadifyDAO.getFileUpload(FileUpload.class, uuid);
			String fileFullPath = "";
			if(fu!=null){
				fileFullPath = fu.getFileUrl();
				// The file is deleted and rewritten at its stored path, so the year/month folder
				// from the first save is kept; only the upload time changes on the record.
				FileUtil.delFile(fileFullPath);
				FileUtil.writeFile(fileFullPath, content);
				fu.setUploadTime(sf.format(new Date()));
				uploadifyDAO.update(fu);
				flag = true;
			}else{
				// With no record for uuid, the content is created as new in the current year/month
				// folder.
				flag = this.saveText(uuid, content);
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}
	
	/**
	 * 返回大文本框内容
	 * @Title: getText 
	 * @param uuid
	 * @return String    返回类型 
	 */
	public String getText(String uuid){
		boolean flag = false;
		String content = "";
		try {
			FileUpload fu = uploadifyDAO.getFileUpload(FileUpload.class, uuid);
			String fileFullPath = "";
			if(fu!=null){
				fileFullPath = fu.getFileUrl();
				// Returns an empty string when no record exists or reading throws.
				content = FileUtil.readFile(fileFullPath);
			}
		} catch (Exception e) {
			flag = false;
		}
		return content;
	}
	
	/**
	 * 删除大文本框的内容:删除文件
	 * @Title: removeText 
	 * @param type
	 * @param key
	 * @return void    返回类型 
	 */
	public void removeText(String type,String key){
		String baseDir = String.valueOf(ServletActionContext.getServletContext()
				.getRealPath(SystemConfig._fileServerConf.getBigTxtFilePath().replaceAll("\\.\\.", "")));
		// The path here is base/type/key, not the richText/year/month layout that saveText uses,
		// and no upload record is removed.
		String rootPath = new StringBuilder(baseDir)
				.append(File.separator).append(type).toString();
		String fileName = key;
		String filePath = new StringBuilder(String.valueOf(rootPath)).append(File.separator).append(fileName).toString();
		// The file is deleted only if its canonical path stays inside baseDir; the cache entry
		// type+key is evicted either way.
		if(isInside(baseDir, filePath)){
			FileUtil.delFile(filePath);
		}
		BigTxtCache.getInstance().remove(new StringBuilder(String.valueOf(type)).append(key).toString());
	}

	/**
	 * Canonicalizes both paths to resolve ".." and links. A separator is appended to the base so
	 * that a sibling such as /data/txt2 does not count as inside /data/txt. An IOException counts
	 * as outside.
	 */
	private static boolean isInside(String baseDir,String filePath){
		try {
			String base = new File(baseDir).getCanonicalPath();
			String prefix = base.endsWith(File.separator) ? base : base + File.separator;
			return new File(filePath).getCanonicalPath().startsWith(prefix);
		} catch (IOException e) {
			return false;
		}
	}
	
	public FileUploadDAO getUploadifyDAO() {
		return uploadifyDAO;
	}
	public void setUploadifyDAO(FileUploadDAO uploadifyDAO) {
		this.uploadifyDAO = uploadifyDAO;
	}
	
}
