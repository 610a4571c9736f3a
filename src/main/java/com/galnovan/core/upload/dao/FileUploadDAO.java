/*
 * Declares persistence operations for upload records: save, update, delete, lookup by class and
 * key, bulk delete, and copying an upload together with its stored file.
 */
package com.galnovan.core.upload.dao;

import com.galnovan.core.upload.model.FileUpload;

import java.io.Serializable;
import java.util.Collection;

public interface FileUploadDAO {
	public FileUpload save(FileUpload fileModel);
	public FileUpload update(FileUpload fileModel);
	public void deleteFileUpload(FileUpload fileModel);
	public FileUpload getFileUpload(Class clazz, Serializable key);
	public FileUpload copyUploadFile(FileUpload fileModel);
	boolean deleteAll(Collection fileList);
	
}
