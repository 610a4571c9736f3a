/*
 * Declares the upload service contract: storing an uploaded File under a given name, optionally in
 * a target path, and looking records up by a single key or by a string key that returns a list. It
 * also covers deleting single or bulk records and writing a stored file to an HTTP response.
 */
package com.galnovan.core.upload.service;

import com.galnovan.core.upload.model.FileUpload;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

public interface FileUploadService {
	/**
	 * 文件上传
	 * @param fileObj
	 * @param fileName
	 * @return
	 */
	public FileUpload save(File fileObj,String fileName);
	public FileUpload save(File fileObj,String fileName,String targetPath);
	public FileUpload saveForPath(File fileObj,String fileName,String targetPath);
	public FileUpload getFileUpload(Class clazz, Serializable key);
	public List<FileUpload> getFileUploads(Class clazz,String key);
	public boolean deleteFileUpload(Class clazz,Serializable key);
	public boolean deleteAll(Collection fileList);
	public boolean deleteAll(Class clazz,String avalibleKey);
	public boolean downLoadFile(Class clazz,Serializable key,HttpServletResponse response);
	
}
