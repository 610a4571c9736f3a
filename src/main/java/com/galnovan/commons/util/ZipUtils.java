package com.galnovan.commons.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * ZIP压缩、解压工具
 * @ClassName: ZipUtils
 */
public class ZipUtils {

	/**
	 * 把目录压缩为同级的“目录名.zip”，压缩包内以该目录名为根目录
	 * @param folderPath 要压缩的目录
	 * @throws IOException
	 */
	public static void compress(String folderPath) throws IOException {
		File folder = new File(folderPath);
		// The archive is written next to the folder: compressing "a/b" creates "a/b.zip" and
		// replaces an existing one.
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(folder.getPath() + ".zip"));
		try {
			addEntry(out, folder, folder.getName());
		} finally {
			out.close();
		}
	}

	/**
	 * 把文件或目录（递归）写入压缩包
	 * @param out
	 * @param file
	 * @param entryName 压缩包内的路径
	 * @throws IOException
	 */
	private static void addEntry(ZipOutputStream out, File file, String entryName) throws IOException {
		// Entry names always use "/". Directory entries end in "/" so that empty directories are
		// kept.
		if (file.isDirectory()) {
			out.putNextEntry(new ZipEntry(entryName + "/"));
			out.closeEntry();
			// listFiles gives null on an I/O error, and that directory's contents are then
			// skipped.
			File[] children = file.listFiles();
			if (children != null) {
				for (File child : children) {
					addEntry(out, child, entryName + "/" + child.getName());
				}
			}
		} else {
			out.putNextEntry(new ZipEntry(entryName));
			Files.copy(file.toPath(), out);
			out.closeEntry();
		}
	}

	/**
	 * 把压缩包解压到指定目录，不允许解压到目标目录以外
	 * @param zipFilePath 压缩包路径
	 * @param targetFolder 目标目录
	 * @throws IOException
	 */
	public static void decompress(String zipFilePath, String targetFolder) throws IOException {
		// The target is made canonical so the containment check compares resolved paths.
		File target = new File(targetFolder).getCanonicalFile();
		ZipFile zipFile = new ZipFile(zipFilePath);
		try {
			Enumeration<? extends ZipEntry> entries = zipFile.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File file = new File(target, entry.getName()).getCanonicalFile();
				// Path.startsWith compares whole name elements, so "out2" does not count as inside
				// "out". An entry such as "../x" stops the extraction after the earlier entries
				// have been written.
				if (!file.toPath().startsWith(target.toPath())) {
					throw new IOException("压缩包条目超出目标目录: " + entry.getName());
				}
				if (entry.isDirectory()) {
					file.mkdirs();
				} else {
					file.getParentFile().mkdirs();
					InputStream in = zipFile.getInputStream(entry);
					try {
						// Existing files at the target are overwritten.
						Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
					} finally {
						in.close();
					}
				}
			}
		} finally {
			zipFile.close();
		}
	}
}
