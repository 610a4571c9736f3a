/*
 * Serializable record of one uploaded file: a string ID, the storage path, the saved and original
 * file names, and the upload date. All five are plain strings with getters and setters and no
 * checks.
 */
package com.galnovan.core.upload.model;

import java.io.Serializable;

/**
 * 上传文件（及大文本存储文件）记录，以UUID为主键
 */
public class FileUpload implements Serializable {
	private String fileId;//UUID
	private String fileUrl;//文件路径
	private String fileSaveName;//保存的文件名
	private String fileSrcName;//原文件名
	/**
	 * Kept as text, not a date type, so it holds whatever the setter is given; nothing here
	 * enforces the pattern.
	 */
	private String uploadTime;//上传日期yyyy-MM-dd

	public String getFileId() {
		return fileId;
	}

	public void setFileId(String fileId) {
		this.fileId = fileId;
	}

	public String getFileUrl() {
		return fileUrl;
	}

	public void setFileUrl(String fileUrl) {
		this.fileUrl = fileUrl;
	}

	public String getFileSaveName() {
		return fileSaveName;
	}

	public void setFileSaveName(String fileSaveName) {
		this.fileSaveName = fileSaveName;
	}

	public String getFileSrcName() {
		return fileSrcName;
	}

	public void setFileSrcName(String fileSrcName) {
		this.fileSrcName = fileSrcName;
	}

	public String getUploadTime() {
		return uploadTime;
	}

	public void setUploadTime(String uploadTime) {
		this.uploadTime = uploadTime;
	}
}
