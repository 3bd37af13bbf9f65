package com.brasaren.leying.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 存储卡：挂载状态、下载目录、空间大小(MB)
 */
public class SDCardUtils {

	public static boolean isMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public static boolean isSdCardMounted() {
		return isMounted();
	}

	/**
	 * Name of the download folder under a storage root; callers strip "/" + name to get the root.
	 */
	public static String getDownloadFolderName(Context context) {
		// No leading slash: callers put it after a storage root and "/".
		return context.getPackageName() + "/download";
	}

	public static String getStorageName(Context context) {
		return getDownloadFolderName(context);
	}

	// 主存储上的下载目录
	public static String getDefaultStoragePath(Context context) {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/"
				+ getDownloadFolderName(context);
	}

	/**
	 * Roots of the storages besides the primary one (removable cards), as the system lists them
	 * in SECONDARY_STORAGE; only readable directories are kept.
	 */
	public static List<String> getExternalStoragePaths() {
		List<String> paths = new ArrayList<String>();
		String secondary = System.getenv("SECONDARY_STORAGE");
		if (!TextUtils.isEmpty(secondary)) {
			// The variable lists roots separated by ":".
			for (String path : secondary.split(":")) {
				// Entries that can't be read are dropped, so the list may be empty even when the
				// variable is set.
				if (new File(path).canRead()) {
					paths.add(path);
				}
			}
		}
		return paths;
	}

	public static boolean hasMultipleStorages() {
		// Counts only readable secondary roots; the primary storage is not checked.
		return getExternalStoragePaths().size() > 0;
	}

	// 可用空间，单位MB
	public static double getAvailableSize(String path) {
		// Bytes to MB (1024 × 1024); a path naming no partition gives 0.
		return new File(path).getUsableSpace() / 1048576.0;
	}

	public static double getAvailableSpace(String path) {
		return getAvailableSize(path);
	}

	public static double getFreeSpace(String path) {
		return getAvailableSize(path);
	}

	// 已用空间，单位MB
	public static double getUsedSize(String path) {
		File file = new File(path);
		return (file.getTotalSpace() - file.getFreeSpace()) / 1048576.0;
	}

	/**
	 * Enough means more than 100 MB free, the limit the download code keeps everywhere.
	 */
	public static boolean hasEnoughSpace(String path) {
		// Strictly more: exactly 100 MB is not enough, nor is a path naming no partition.
		return getAvailableSize(path) > 100;
	}
}
