/*
 * Implements upload-record persistence on Spring's HibernateTemplate; save, update and delete
 * ignore a null model. copyUploadFile maps the record's web path to a real file and copies that
 * file under a fresh UUID name with the same extension. It then points the model at the copy and
 * persists it through save.
 */
package com.galnovan.core.upload.dao.imp;

import com.galnovan.commons.util.FileUtil;
import com.galnovan.commons.util.UUIDUtil;
import com.galnovan.core.upload.dao.FileUploadDAO;
import com.galnovan.core.upload.model.FileUpload;

import java.io.File;
import java.io.Serializable;
import java.util.Collection;

import org.apache.struts2.ServletActionContext;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class FileUploadDAOImp extends HibernateDaoSupport implements FileUploadDAO {

	@Override
	public FileUpload save(FileUpload fileModel) {
		if(fileModel!=null){
			String id = (String)getHibernateTemplate().save(fileModel);
		}
		return fileModel;
	}

	@Override
	public FileUpload update(FileUpload fileModel) {
		if(fileModel!=null){
			getHibernateTemplate().update(fileModel);
		}
		return fileModel;
	}

	@Override
	public void deleteFileUpload(FileUpload fileModel) {
		if(fileModel!=null){
			getHibernateTemplate().delete(fileModel);
		}
	}

	@Override
	public FileUpload getFileUpload(Class clazz, Serializable key) {
		return (FileUpload)getHibernateTemplate().get(clazz, key);
	}

	@Override
	public boolean deleteAll(Collection fileList) {
		getHibernateTemplate().deleteAll(fileList);
		return true;
	}
	
	/**
	 * 复制附件文件:包括文件本身和数据库记录
	 * @param fileModel
	 * @return
	 */
	@Override
	public FileUpload copyUploadFile(FileUpload fileModel){
		String newUUID = "";
		if(fileModel!=null){
			newUUID = UUIDUtil.getUUID();
		}
		// Callers must pass a non-null model, because it is read here without a check.
		String srcPath = fileModel.getFileUrl();
		String suffix = FileUtil.getFileExt(fileModel.getFileSrcName());
		String targetFile = "";
		if(srcPath!=null&&!"".equals(srcPath)){
			// Every ".." is stripped from the stored URL before it is mapped to a real path under
			// the servlet context; separators are then normalized to the platform's.
			String srcfileUrl = ServletActionContext.getServletContext().getRealPath(srcPath.replaceAll("\\.\\.", ""));
			//增加Windows/Linux兼容
			srcfileUrl = srcfileUrl.replace("/", File.separator).replace("\\", File.separator);
			File srcFile = new File(srcfileUrl);
			String targetFileName = new StringBuilder(String.valueOf(newUUID)).append(".").append(suffix).toString();
			if(srcFile!=null){
				// The disk path and the web URL are both derived by swapping the stored save name
				// for the new name. For example, /upload/a1.doc with save name a1.doc becomes
				// /upload/<uuid>.doc; String.replace substitutes every occurrence.
				targetFile = srcfileUrl.replace(fileModel.getFileSaveName(), targetFileName);
				String targetFileUrl = srcPath.replace(fileModel.getFileSaveName(), targetFileName);
				//文件复制
				FileUtil.copyFile(srcfileUrl, targetFile);
				//持久化附件对象
				fileModel.setFileSaveName(targetFileName);
				fileModel.setFileUrl(targetFileUrl);
				fileModel.setFileId(newUUID);
				this.save(fileModel);
			}
		}
		return fileModel;
	}
}
