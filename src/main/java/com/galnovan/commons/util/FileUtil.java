/*
 * Reads, writes, deletes and copies files through java.nio and treats text as UTF-8. It also
 * splits file names at their last dot. IOExceptions are rethrown as UncheckedIOException, so
 * callers need no throws clause.
 */
package com.galnovan.commons.util;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件读写工具，文本文件按UTF-8读写
 * @ClassName: FileUtil
 */
public class FileUtil {

	/**
	 * 读取文本文件内容
	 * @param filePath
	 * @return 文件内容，文件不存在时返回null
	 */
	public static String readFile(String filePath) {
		File file = new File(filePath);
		// A directory or an absent path returns null instead of throwing, so callers must check
		// for null.
		if (!file.isFile()) {
			return null;
		}
		try {
			return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * 写入文本文件（覆盖），父目录不存在时创建
	 * @param filePath
	 * @param content
	 */
	public static void writeFile(String filePath, String content) {
		File file = new File(filePath);
		try {
			// A bare name like "a.txt" has no parent, so no directory is created and the file is
			// written relative to the working directory.
			if (file.getParentFile() != null) {
				Files.createDirectories(file.getParentFile().toPath());
			}
			Files.write(file.toPath(), content.getBytes(StandardCharsets.UTF_8));
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * 删除文件
	 * @param filePath
	 * @return 文件存在且已删除时返回true
	 */
	public static boolean delFile(String filePath) {
		File file = new File(filePath);
		// Returns false alike for a missing path, a directory or a failed delete.
		return file.isFile() && file.delete();
	}

	/**
	 * 取得文件扩展名（不含点）
	 * @param fileName
	 * @return 没有扩展名时返回空串
	 */
	public static String getFileExt(String fileName) {
		int pos = fileName.lastIndexOf('.');
		// The last dot wins: "report.v2.pdf" gives "pdf", "README" gives "" and ".bashrc" gives
		// "bashrc".
		return pos == -1 ? "" : fileName.substring(pos + 1);
	}

	/**
	 * 去掉文件名的扩展名
	 * @param fileName
	 * @return
	 */
	public static String trimType(String fileName) {
		int pos = fileName.lastIndexOf('.');
		return pos == -1 ? fileName : fileName.substring(0, pos);
	}

	/**
	 * 复制文件（目标存在时覆盖）
	 * @param srcFile
	 * @param targetFile
	 */
	public static void copyFile(File srcFile, File targetFile) {
		try {
			Files.copy(srcFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * 复制文件（目标存在时覆盖）
	 * @param srcFilePath
	 * @param targetFilePath
	 */
	public static void copyFile(String srcFilePath, String targetFilePath) {
		copyFile(new File(srcFilePath), new File(targetFilePath));
	}
}
