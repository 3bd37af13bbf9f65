/*
 * Callback that takes a DownloadJob and returns whether it handled it.
 */
package com.brasaren.leying.utils.download.video;

public interface DownloadHandler{
	
	boolean handleJob(DownloadJob job); 

}
