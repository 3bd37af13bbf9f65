/*
 * Serializable holder for one video download. It carries the video's identity, file locations,
 * URLs, sizes, clarity and state, all read and written through final getters and setters.
 * DownloadDaoImpl keys its rows by videoId and writes status, fileSize and downloadedLength
 * whenever a status changes. The title is not a field of its own: getTitle returns displayName.
 */
package com.brasaren.leying.utils.download.video;

import java.io.Serializable;

/**
 * There is no declared serialVersionUID, so the runtime derives one from the class shape. Adding
 * or changing fields changes that ID, and instances serialized before the change no longer
 * deserialize.
 */
public class DownloadEntity implements Serializable {
	private String ext; // 文件扩展名
	private String vid; // 视频网站ID
	/**
	 * DownloadDaoImpl uses this value, not vid, as the key it matches against the download table's
	 * vid column.
	 */
	private String videoId; // 视频ID
	private String language; // 语言ID
	private String path; // 本地文件保存路径
	private String tempPath; // 临时文件保存路径
	private String displayName; // 文件名称
	private String downloadType; // 下载类型
	/**
	 * Stays mp4 unless setMediaType is called, while the other strings start as null.
	 */
	private String mediaType = "mp4"; // 媒体类型
	private String url; // 播放时的URL
	private String playUrl;
	private String downloadUrl; // 下载URL地址
	private String mediaName;
	private String playlistId; // 专辑ID
	private String coverUrl;
	private String clarityCode;

	/**
	 * updateStatus writes this to the file_length column.
	 */
	private long fileSize; // 文件大小

	/**
	 * updateStatus writes this to the downloaded_length column along with the status.
	 */
	private long downloadedLength = 0; // 已下载的文件大小

	private int index; // 索引
	/**
	 * Rows whose status is 1 are the only ones returned by findVideo and getActiveJobs.
	 */
	private int status; // 下载状态

	private int priority; // 优先级
	private int currClarity; // 当前播放码率清晰度序号
	private int retryCount; // 重试次数

	public final String getClarityCode() {
		return this.clarityCode;
	}

	public final void setCurrClarity(int clarity) {
		this.currClarity = clarity;
	}

	public final void setFileSize(long size) {
		this.fileSize = size;
	}

	public final void setClarityCode(String clarityCode) {
		this.clarityCode = clarityCode;
	}

	public final String getPlayUrl() {
		return this.playUrl;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	public final void setDownloadedLength(long length) {
		this.downloadedLength = length;
	}

	public final void setPlayUrl(String playUrl) {
		this.playUrl = playUrl;
	}

	public final String getCoverUrl() {
		return this.coverUrl;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final void setCoverUrl(String coverUrl) {
		this.coverUrl = coverUrl;
	}

	public final String getUrl() {
		return this.url;
	}

	public final void setPriority(int priority) {
		this.priority = priority;
	}

	public final void setUrl(String url) {
		this.url = url;
	}

	public final int getCurrClarity() {
		return this.currClarity;
	}

	public final void setLanguage(String language) {
		this.language = language;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final String getLanguage() {
		return this.language;
	}

	public final void setMediaName(String mediaName) {
		this.mediaName = mediaName;
	}

	public final String getMediaName() {
		return this.mediaName;
	}

	public final void setVideoId(String videoId) {
		this.videoId = videoId;
	}

	public final String getVideoId() {
		return this.videoId;
	}

	public final void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public final int getStatus() {
		return this.status;
	}

	public final void setMediaType(String mediaType) {
		this.mediaType = mediaType;
	}

	public final long getFileSize() {
		return this.fileSize;
	}

	public final void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public final long getDownloadedLength() {
		return this.downloadedLength;
	}

	public final void setVid(String vid) {
		this.vid = vid;
	}

	public final String getDownloadUrl() {
		return this.downloadUrl;
	}

	public final void setPath(String path) {
		this.path = path;
	}

	public final String getMediaType() {
		return this.mediaType;
	}

	public final void setDownloadType(String downloadType) {
		this.downloadType = downloadType;
	}

	public final String getDisplayName() {
		return this.displayName;
	}

	public final void setExt(String ext) {
		this.ext = ext;
	}

	public final int getIndex() {
		return this.index;
	}

	public final void setTempPath(String tempPath) {
		this.tempPath = tempPath;
	}

	public final String getVid() {
		return this.vid;
	}

	public final void setPlaylistId(String playlistId) {
		this.playlistId = playlistId;
	}

	public final String getPath() {
		return this.path;
	}

	public final String getDownloadType() {
		return this.downloadType;
	}

	public final String getExt() {
		return this.ext;
	}

	/**
	 * Returns displayName, so setDisplayName also changes what callers see as the title.
	 */
	public final String getTitle() {
		return this.displayName;
	}

	@Override
	public String toString() {
		// Builds a one-line text carrying the values of videoId (labelled id), status, fileSize,
		// downloadUrl, mediaType, displayName, index, path, downloadType and ext.
		return "DownloadEntity [id=" + this.videoId + ", medianame="
				+ ", status=" + this.status + ", fileSize="
				+ this.fileSize + ", url=" + ", downloadUrl="
				+ this.downloadUrl + ", mediatype=" + this.mediaType
				+ ", displayName=" + this.displayName + ", index=" + this.index
				+ ", currClarity=" + ", path=" + this.path
				+ ", language=" + ", downloadType="
				+ this.downloadType + ", ext=" + this.ext + "]";
	}

	public final int getPriority() {
		return this.priority;
	}

	public final int getRetryCount() {
		return this.retryCount;
	}

	public final String getTempPath() {
		return this.tempPath;
	}

	public final String getPlaylistId() {
		return this.playlistId;
	}
}
