/*
 * Writes a string to the current Struts response. The two public methods pick an HTML or a
 * plain-text UTF-8 content type and pass the text to a private writer that sets the type, prints
 * and flushes.
 */
package com.galnovan.core.util;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * 向当前请求的响应写出文本(Ajax调用的返回内容)
 *
 */
public class ResponseUtil {

	/**
	 * 写出内容(JSON、HTML片段等)，UTF-8编码
	 */
	public static void write(String content) {
		write(content, "text/html;charset=UTF-8");
	}

	/**
	 * 写出纯文本，UTF-8编码
	 */
	public static void writeTextUTF8(String content) {
		write(content, "text/plain;charset=UTF-8");
	}

	private static void write(String content, String contentType) {
		HttpServletResponse response = ServletActionContext.getResponse();
		// The content type is set before getWriter is called, so the UTF-8 charset applies to the
		// writer.
		response.setContentType(contentType);
		try {
			PrintWriter out = response.getWriter();
			out.print(content);
			out.flush();
		} catch (IOException e) {
			// The IOException is printed to standard error and not rethrown, so callers never
			// learn that the write failed.
			e.printStackTrace(System.err);
		}
	}
}
