/*
 * Decides where a video file lives on disk and creates its folder. resolveDownloadFile probes the
 * default storage path, then each external storage path, for an existing non-empty file, and falls
 * back to getDefaultDownloadFolder. buildFilePath joins a folder with the entity title.
 * getDefaultDownloadFolder and chooseDefaultFolder share the static storageIndex, the cached
 * defaultFolder and the "download_path" preference, which together record the chosen storage.
 */
package com.brasaren.leying.utils.download.video;

import android.content.Context;

import com.brasaren.leying.model.storage.FileManager;
import com.brasaren.leying.model.storage.SharedPreManager;
import com.brasaren.leying.utils.SDCardUtils;
import com.brasaren.leying.utils.StringUtils;

import java.io.File;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DownloadFileHelper {

	/**
	 * Written by chooseDefaultFolder and read by getDefaultDownloadFolder. With several storages
	 * and the SD card mounted, a value n above 0 selects external path n-1.
	 */
	public static int	storageIndex			= 0;		// 0表示内置，大于0表示可插拔

	/**
	 * Cache shared by all callers; buildFilePath's parameter and chooseDefaultFolder's local of
	 * the same name shadow it.
	 */
	public static String	defaultFolder;	// 记录存储位置
	
	public static boolean pathLocked=false; // 为true时不使用已保存的存储位置选择

	/**
	 * Each probe calls ensureFolder, which creates the folder and overwrites the entity's path. On
	 * return the entity holds the folder of the found file, or the default folder when none was
	 * found. The result is null only if an exception occurs before the first File is made.
	 */
	public static File resolveDownloadFile(Context context, DownloadEntity entity) {
		File file = null;

		try {
			List<String> paths = SDCardUtils.getExternalStoragePaths();

			// 优先使用SD卡
			if (SDCardUtils.isSdCardMounted()) {
				String targetPath = buildFilePath(context, entity, SDCardUtils.getDefaultStoragePath(context));
				ensureFolder(SDCardUtils.getDefaultStoragePath(context), entity);
				file = new File(targetPath);
				// A zero-length file counts as absent, so probing continues.
				if (file.exists() && file.length() > 0) {
					return file;
				}
			}

			// 再遍历其它存储路径查找已有文件
			if (paths.size() > 0) {
				for (int i = 0; i < paths.size(); i++) {
					String targetPath = buildFilePath(context, entity, paths.get(i) + "/" + SDCardUtils.getDownloadFolderName(context));
					ensureFolder(paths.get(i) + "/" + SDCardUtils.getDownloadFolderName(context), entity);
					file = new File(targetPath);
					if (file.exists() && file.length() > 0) {
						return file;
					}
				}
			}

			// 都没有找到文件时，使用默认下载目录
			String targetPath = buildFilePath(context, entity, getDefaultDownloadFolder(context));
			ensureFolder(getDefaultDownloadFolder(context), entity);
			file = new File(targetPath);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return file;
	}

	/**
	 * The media type picks the suffix: folder "/d" and title "A" give "/d/A.mp4" for "mp4" or any
	 * unknown type, and "/d/A" for "m3u8".
	 */
	public static String buildFilePath(Context context, DownloadEntity entity, String defaultFolder) {
		if (StringUtils.isBlank(defaultFolder)) {
			defaultFolder = getDefaultDownloadFolder(context);
		}
		String filename = entity.getTitle();
		String path="";
		if ("mp4".equals(entity.getMediaType())) {
			path=defaultFolder + "/" + filename + ".mp4";
		} else if ("m3u8".equals(entity.getMediaType())) {
			path=defaultFolder + "/" + filename;  // m3u8 不加后缀
		} else {
			path=defaultFolder + "/" + filename + ".mp4";
		}
		return path;
	}

	/**
	 * Removes every character the pattern matches, ASCII and full-width punctuation alike, then
	 * trims. The display name must not be null, since Pattern.matcher rejects null.
	 */
	public static String sanitizeFileName(DownloadEntity entity) {
		String displayname = entity.getDisplayName();
		String regEx = "[`~!@#$%^&*()+=|{}':;',//[//].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(displayname);
		return m.replaceAll("").trim();
	}

	/**
	 * Records the folder as the entity's path even when the caller is only probing.
	 */
	private static void ensureFolder(String defaultFolder, DownloadEntity entity) {
		entity.setPath(defaultFolder);
		File dirFile = new File(defaultFolder);
		if (!dirFile.exists()) {
			dirFile.mkdirs(); // 作成するディレクトリの上位のディレクトリが無ければ作成
		}
	}

	// 获取已经保存的文件大小，压根不需要文件存在
	public static long getSavedFileLength(Context context, DownloadEntity entity, String savePath) {
		String destFileName = DownloadFileHelper.buildFilePath(context, entity, savePath);
		File destFile = new File(destFileName);
		return FileManager.getFileLength(destFile);
	}

	/**
	 * When "download_path" is not "-1" and pathLocked is false, the folder is recomputed from
	 * storageIndex on every call. Otherwise the cached folder is kept while its storage root has
	 * free space; the root drops the download folder name, so "/mnt/x/F" with name "F" is measured
	 * as "/mnt/x". With no free space, chooseDefaultFolder picks again.
	 */
	public static String getDefaultDownloadFolder(Context context) {
		if (StringUtils.isBlank(defaultFolder)) {
			defaultFolder = SDCardUtils.getDefaultStoragePath(context);
		}
		
		if (!"-1".equals(SharedPreManager.getInstance().getString("download_path", "-1")) &&!pathLocked) {
			List<String> paths = SDCardUtils.getExternalStoragePaths();

			if (SDCardUtils.hasMultipleStorages()) {
				if (SDCardUtils.isSdCardMounted()) {
					if (storageIndex == 0) {
						defaultFolder = SDCardUtils.getDefaultStoragePath(context);
					} else if (storageIndex > 0) {
						// With the card mounted, index 0 is the default storage path and external
						// paths start at 1; unmounted, the index maps straight onto paths.
						defaultFolder = paths.get(storageIndex - 1) + "/" + SDCardUtils.getDownloadFolderName(context);
					}
				} else {
					defaultFolder = paths.get(storageIndex) + "/" + SDCardUtils.getDownloadFolderName(context);
				}
			} else {
				if (SDCardUtils.isSdCardMounted()) {
					defaultFolder = SDCardUtils.getDefaultStoragePath(context);
				} else if (paths.size() > 0) {
					defaultFolder = paths.get(0) + "/" + SDCardUtils.getDownloadFolderName(context);
				}
			}
			return defaultFolder;
		}

		// 当前存储没有可用空间时，重新选择存储位置
		if (SDCardUtils.getAvailableSpace(defaultFolder.contains("/" + SDCardUtils.getDownloadFolderName(context)) ? defaultFolder.replace(
								"/" + SDCardUtils.getDownloadFolderName(context), "") : defaultFolder) > 0) {
			return defaultFolder;
		}
		return chooseDefaultFolder(context);
	}

	// 选择可用空间最大的存储路径
	private static String chooseDefaultFolder(Context context) {
		String defaultFolder = null;
		List<String> paths = SDCardUtils.getExternalStoragePaths();
		double spaceAvailable = 0;
		double maxSpaceAvailable = 0;

		if (SDCardUtils.hasMultipleStorages()) { // 多个存储设备
			if (SDCardUtils.isSdCardMounted() && paths.size() == 1) {
				SharedPreManager.getInstance().putString("download_path", "1");
				storageIndex = 1;
				defaultFolder = paths.get(0) + "/" + SDCardUtils.getDownloadFolderName(context);
			} else {
				int choiceIndex = 0;
				// Because the comparison is >=, the last path holding the most free space wins, so
				// free spaces 5, 9, 9 choose index 2. The inner loop revisits later paths without
				// changing that outcome.
				for (int i = 0; i < paths.size(); i++) {
					spaceAvailable = SDCardUtils.getFreeSpace(paths.get(i));
					if (spaceAvailable >= maxSpaceAvailable) {
						maxSpaceAvailable = spaceAvailable;
						choiceIndex = i;
					}
					
					if (paths.size() > i + 1) {
						for (int j = i + 1; j < paths.size(); j++) {
							spaceAvailable = SDCardUtils.getFreeSpace(paths.get(j));
							if (spaceAvailable >= maxSpaceAvailable) {
								maxSpaceAvailable = spaceAvailable;
								choiceIndex = j;
							}
							
						}
					}
				}
				// With the SD card mounted index 0 is the card, so path i is index i + 1, as
				// getDefaultDownloadFolder reads it.
				storageIndex = SDCardUtils.isSdCardMounted() ? choiceIndex + 1 : choiceIndex;
				SharedPreManager.getInstance().putString("download_path", String.valueOf(storageIndex));
				defaultFolder = paths.get(choiceIndex) + "/" + SDCardUtils.getDownloadFolderName(context);
			}
		} else {
			// The preference is left unwritten when there is no mounted card and no external path.
			storageIndex = 0;
			if (SDCardUtils.isSdCardMounted()) {
				SharedPreManager.getInstance().putString("download_path", "0");
				defaultFolder = SDCardUtils.getDefaultStoragePath(context);
			} else if (paths.size() > 0) {
				SharedPreManager.getInstance().putString("download_path", "0");
				defaultFolder = paths.get(0) + "/" + SDCardUtils.getDownloadFolderName(context);
			} else {
				defaultFolder = SDCardUtils.getDefaultStoragePath(context);
			}
		}
		return defaultFolder;
	}

}
