package com.galnovan.commons.util;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * 文件工具
 * @ClassName: UtilFile
 */
public class UtilFile {

	/**
	 * 复制文件（目标存在时覆盖）
	 * @param srcFile
	 * @param targetFile
	 * @throws IOException
	 */
	public static void copyFile(File srcFile, File targetFile) throws IOException {
		// Unlike FileUtil.copyFile, the checked IOException reaches the caller, and a missing
		// source throws.
		Files.copy(srcFile.toPath(), targetFile.toPath(), StandardCopyOption.REPLACE_EXISTING);
	}
}
