/*
 * Turns a byte count into a short size label in M or G, with precision that shrinks as the size
 * grows.
 */
package com.brasaren.leying.utils.download.video;

import java.text.DecimalFormat;

/**
 * 格式化下载的大小
 *
 */

public class DownloadSizeFormat {
	private static DecimalFormat roughFormat;
	private static DecimalFormat preciseFormat;
	
	public DownloadSizeFormat() {
		
	}
	
	public static String formatSize(long size)
	{
		if(preciseFormat == null)
			preciseFormat = new DecimalFormat("0.##");
		if(roughFormat == null)
			roughFormat = new DecimalFormat("0.#");
		// Examples: 5,242,880 bytes gives "5M", 16,252,928 gives "15.5M", 524,288,000 gives "500M"
		// (integer division truncates), and 1,610,612,736 gives "1.5G". Anything under 0.01 M
		// gives "0M".
		float size_m = (float)size / 1024 / 1024;
		if(Math.abs(size_m - 0.0) < 0.01)
			return "0M";
		if(size < 10 * 1024 * 1024)
			return preciseFormat.format(size_m) + "M";
		if(size < 100 * 1024 * 1024)
			return roughFormat.format(size_m) + "M";
		if(size < 1000l * 1024 * 1024)
			return String.valueOf(size / 1024 / 1024) + "M";
		else
			return roughFormat.format((double)size / 1024 / 1024 / 1024) + "G";
	}
}
