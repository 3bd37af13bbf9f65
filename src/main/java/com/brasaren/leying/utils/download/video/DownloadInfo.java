/*
 * Empty serializable type with no fields or behaviour.
 */
package com.brasaren.leying.utils.download.video;

import java.io.Serializable;

public class DownloadInfo implements Serializable{

}
