package com.brasaren.leying.model.storage;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 本地文件：目录准备、删除、大小统计与显示
 */
public class FileManager {

	/**
	 * Makes sure the folder that will hold the file at path exists.
	 */
	public static boolean preparePath(String path) {
		File parent = new File(path).getParentFile();
		// Returns false for a bare file name with no parent folder, and when the folder cannot be
		// made.
		return parent != null && (parent.isDirectory() || parent.mkdirs());
	}

	// 删除文件；目录连同其中内容一并删除
	public static boolean deleteFile(File file) {
		// listFiles gives null for a plain file or an unreadable folder, so a plain file skips the
		// loop.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child);
			}
		}
		// The children go first because only an empty folder can be deleted. A child that stays
		// makes this return false.
		return file.delete();
	}

	/**
	 * Bytes in the file, 0 when it does not exist yet; a folder counts all it holds.
	 */
	public static long getFileLength(File file) {
		return file.isDirectory() ? getFolderSize(file) : file.length();
	}

	public static long getFolderSize(File folder) {
		long size = 0;
		File[] children = folder.listFiles();
		if (children != null) {
			for (File child : children) {
				size += getFileLength(child);
			}
		}
		return size;
	}

	/**
	 * Bytes as megabytes with at most two decimals: 0 gives "0 MB", 1572864 gives "1.5 MB".
	 */
	public static String formatSize(long bytes) {
		return new DecimalFormat("0.##").format(bytes / 1048576.0) + " MB";
	}

	public static String formatFileSize(long bytes) {
		return formatSize(bytes);
	}
}
