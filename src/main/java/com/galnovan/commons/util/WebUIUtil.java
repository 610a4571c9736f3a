/*
 * Maps a file extension, ignoring case, to an attachment icon path under iwork_img/fileicon, e.g.
 * "DOCX" to word.gif and "mp4" to the fallback file.gif.
 */
package com.galnovan.commons.util;

/**
 * 页面展示工具
 * @ClassName: WebUIUtil
 */
public class WebUIUtil {

	/**
	 * 按文件扩展名取得附件链接图标
	 * @param fileExt 扩展名（不含点）
	 * @return 图标路径
	 */
	public static String getLinkIcon(String fileExt) {
		// A null extension throws here, while "" (what FileUtil.getFileExt gives for a name
		// without a dot) gets file.gif.
		String ext = fileExt.toLowerCase();
		String icon;
		if (ext.equals("doc") || ext.equals("docx") || ext.equals("wps")) {
			icon = "word";
		} else if (ext.equals("xls") || ext.equals("xlsx") || ext.equals("et")) {
			icon = "excel";
		} else if (ext.equals("ppt") || ext.equals("pptx")) {
			icon = "ppt";
		} else if (ext.equals("pdf")) {
			icon = "pdf";
		} else if (ext.equals("txt")) {
			icon = "txt";
		} else if (ext.equals("zip") || ext.equals("rar") || ext.equals("7z")) {
			icon = "zip";
		} else if (ext.equals("jpg") || ext.equals("jpeg") || ext.equals("png") || ext.equals("gif") || ext.equals("bmp")) {
			icon = "image";
		} else {
			icon = "file";
		}
		return "iwork_img/fileicon/" + icon + ".gif";
	}
}
