/*
 * Looks up an upload record by file id through one shared instance. The DAO bean is taken from the
 * Spring context on the first call and reused after that.
 */
package com.galnovan.sdk;

import com.galnovan.core.upload.dao.FileUploadDAO;
import com.galnovan.core.upload.model.FileUpload;
import com.galnovan.core.util.SpringBeanUtil;

/**
 * 附件接口：按附件UUID取上传文件记录
 *
 */
public class FileUploadAPI {
	private static FileUploadAPI instance;
	private static Object lock = new Object();
	private FileUploadDAO uploadifyDAO;

	public static FileUploadAPI getInstance() {
		if (instance == null) {
			synchronized (lock) {
				if (instance == null) {
					instance = new FileUploadAPI();
				}
			}
		}
		return instance;
	}

	/**
	 * 取上传文件记录
	 * @param fileId 附件UUID
	 * @return 不存在时为null
	 */
	public FileUpload getFileUpload(String fileId) {
		// The DAO is looked up on the first call rather than at construction, so every later call
		// reuses the same bean.
		if (uploadifyDAO == null) {
			uploadifyDAO = (FileUploadDAO) SpringBeanUtil.getBean("uploadifyDAO");
		}
		return uploadifyDAO.getFileUpload(FileUpload.class, fileId);
	}
}
