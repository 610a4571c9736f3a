/*
 * Struts action that builds an implementation document from the selected options and streams it to
 * the browser. doMaker sets every unset option to SysConst.off and has HiDocMakerService produce
 * the document and return its file name. It then reads that file from the configured file-server
 * directory and writes it out as a Word attachment.
 */
package com.galnovan.core.engine.docmaker.action;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.constant.SysConst;
import com.galnovan.core.engine.docmaker.model.DocMaker;
import com.galnovan.core.engine.docmaker.service.HiDocMakerService;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * 系统实施文档Action：按页面勾选的选项生成实施文档并下载
 *
 */
public class SysDocMakerAction extends ActionSupport {
	private HiDocMakerService hiDocMakerService;
	private DocMaker model;

	/**
	 * 文档选项页面
	 * @return
	 */
	public String index() {
		return SUCCESS;
	}

	/**
	 * 生成实施文档，写出文档文件(未勾选的选项按关闭处理)
	 * @throws IOException
	 */
	public void doMaker() throws IOException {
		// With no bound model, an empty DocMaker is used, so every option ends up off.
		if (model == null) {
			model = new DocMaker();
		}
		model.setIsProcess(flag(model.getIsProcess()));
		model.setIsDem(flag(model.getIsDem()));
		model.setIsOrg(flag(model.getIsOrg()));
		model.setIsMenu(flag(model.getIsMenu()));
		model.setIsReport(flag(model.getIsReport()));
		model.setIsConn(flag(model.getIsConn()));
		String filename = hiDocMakerService.doMaker(model);
		// The name returned by the service must exist under the real path of the configured
		// file-server directory, or the copy below fails.
		File file = new File(ServletActionContext.getServletContext().getRealPath(SystemConfig._fileServerConf.getPath()), filename);
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("application/msword");
		response.setHeader("Content-disposition", "attachment;filename=" + filename);
		response.setContentLength((int) file.length());
		OutputStream out = response.getOutputStream();
		Files.copy(file.toPath(), out);
		out.flush();
	}

	/**
	 * Null becomes SysConst.off; any other value passes through unchanged.
	 */
	private Long flag(Long value) {
		return value == null ? SysConst.off : value;
	}

	public void setHiDocMakerService(HiDocMakerService hiDocMakerService) {
		this.hiDocMakerService = hiDocMakerService;
	}

	public DocMaker getModel() {
		return model;
	}

	public void setModel(DocMaker model) {
		this.model = model;
	}
}
