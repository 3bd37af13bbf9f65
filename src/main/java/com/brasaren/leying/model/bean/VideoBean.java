/*
 * Holds one video in private fields with plain accessors, combining remote links, local download
 * state and playback progress. related_videoes and related_movie are public and start as an empty
 * list and an empty VideoDetailMovieBean, so they are not null unless reassigned, while
 * stream_info and code_rate start null. No equals or hashCode is defined, so two beans with the
 * same vid are distinct objects in collections.
 */
package com.brasaren.leying.model.bean;

import java.util.ArrayList;
import java.util.List;

public class VideoBean implements BaseBean {

	/**
	 * islocal and localPath are independent fields; setting one does not change the other, and
	 * nothing in this class ties them together.
	 */
	private boolean islocal = false;
	private String localPath;// 下载后的本地文件路径
	private String vid;
	private String title;
	/**
	 * source has a fixed non-empty default, unlike most other strings here, which start null.
	 */
	private String source = "letv";
	private String image;
	/**
	 * imagelink, uid and share_link start as empty strings, while image, playurl and the link
	 * fields start null.
	 */
	private String imagelink = "";
	private String playurl;
	private String play_link;
	private String desc;
	private int duration;
	private int comments;
	private int playcount;
	private int recommended;// 是否推荐
	private long last_time; // 最近修改时间
	private int video_type;
	private int is_voted;
	private String download_link;
	private String format;
	private int device;
	private String download_link_bak;
	private String play_link_bak;
	private int id; // 视频详情的id
	private int[] code_rate;
	private int is_downloadable;
	private int is_sychronized;// 是否同步
	private boolean isRecommend;// 是否为推荐整合
	private boolean isComment;// 是否为评论列表
	/**
	 * Starts at 0 explicitly, the same as the int default.
	 */
	private int watched_duration = 0;
	private List<VideoDetailMovieStreamBean> stream_info;
	private String uid = "";// 用户id
	private String share_link = "";// 分享链接

	/**
	 * Returns the stored array itself, not a copy, so changes to it show in this bean.
	 */
	public int[] getCode_rate() {
		return code_rate;
	}

	public int getComments() {
		return comments;
	}

	public String getDesc() {
		return desc;
	}

	public int getDevice() {
		return device;
	}

	public String getDownload_link() {
		return download_link;
	}

	public String getDownload_link_bak() {
		return download_link_bak;
	}

	public int getDuration() {
		return duration;
	}

	public String getFormat() {
		return format;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getImagelink() {
		return imagelink;
	}

	public int getIs_downloadable() {
		return is_downloadable;
	}

	public int getIs_sychronized() {
		return is_sychronized;
	}

	public int getIs_voted() {
		return is_voted;
	}

	public long getLast_time() {
		return last_time;
	}

	public String getLocalPath() {
		return localPath;
	}

	public String getPlay_link() {
		return play_link;
	}

	public String getPlay_link_bak() {
		return play_link_bak;
	}

	public int getPlaycount() {
		return playcount;
	}

	public String getPlayurl() {
		return playurl;
	}

	public int getRecommended() {
		return recommended;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getSource() {
		return source;
	}

	public List<VideoDetailMovieStreamBean> getStream_info() {
		return stream_info;
	}

	public String getTitle() {
		return title;
	}

	public String getUid() {
		return uid;
	}

	public String getVid() {
		return vid;
	}

	public int getVideo_type() {
		return video_type;
	}

	public int getWatched_duration() {
		return watched_duration;
	}

	public boolean isComment() {
		return isComment;
	}

	public boolean isIslocal() {
		return islocal;
	}

	public boolean isRecommend() {
		return isRecommend;
	}

	/**
	 * getIs_voted and isVoted read the same field, as setIs_voted and setVoted both write it, so
	 * either pair gives the same result.
	 */
	public int isVoted() {
		return is_voted;
	}

	public void setCode_rate(int[] code_rate) {
		this.code_rate = code_rate;
	}

	public void setComment(boolean isComment) {
		this.isComment = isComment;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setDevice(int device) {
		this.device = device;
	}

	public void setDownload_link(String download_link) {
		this.download_link = download_link;
	}

	public void setDownload_link_bak(String download_link_bak) {
		this.download_link_bak = download_link_bak;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setFormat(String format) {
		this.format = format;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setImagelink(String imagelink) {
		this.imagelink = imagelink;
	}

	public void setIs_downloadable(int is_downloadable) {
		this.is_downloadable = is_downloadable;
	}

	public void setIs_sychronized(int is_sychronized) {
		this.is_sychronized = is_sychronized;
	}

	public void setIs_voted(int is_voted) {
		this.is_voted = is_voted;
	}

	public void setIslocal(boolean islocal) {
		this.islocal = islocal;
	}

	public void setLast_time(long last_time) {
		this.last_time = last_time;
	}

	public void setLocalPath(String localPath) {
		this.localPath = localPath;
	}

	public void setPlay_link(String play_link) {
		this.play_link = play_link;
	}

	public void setPlay_link_bak(String play_link_bak) {
		this.play_link_bak = play_link_bak;
	}

	public void setPlaycount(int playcount) {
		this.playcount = playcount;
	}

	public void setPlayurl(String playurl) {
		this.playurl = playurl;
	}

	public void setRecommend(boolean isRecommend) {
		this.isRecommend = isRecommend;
	}

	/**
	 * setRecommended writes the int field recommended, while setRecommend writes the boolean
	 * isRecommend; the two fields are separate and never updated together.
	 */
	public void setRecommended(int recommended) {
		this.recommended = recommended;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public void setStream_info(List<VideoDetailMovieStreamBean> stream_info) {
		this.stream_info = stream_info;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setVid(String vid) {
		this.vid = vid;
	}

	public void setVideo_type(int video_type) {
		this.video_type = video_type;
	}

	public void setVoted(int is_voted) {
		this.is_voted = is_voted;
	}

	public void setWatched_duration(int watched_duration) {
		this.watched_duration = watched_duration;
	}

	/**
	 * Joins title, image and playurl with three spaces between each. A null field prints as
	 * "null", so title "A" with no image or playurl gives "A   null   null".
	 */
	@Override
	public String toString() {
		return this.title + "   " + image + "   " + playurl;
	}

	/**
	 * Created along with the bean, so callers can add to it at once; it stays empty unless
	 * something is added or the field is reassigned.
	 */
	public List<ViedoDetailRelatedVideoBean> related_videoes = new ArrayList<ViedoDetailRelatedVideoBean>();
	/**
	 * Likewise starts as a fresh VideoDetailMovieBean whose fields are all null or 0.
	 */
	public VideoDetailMovieBean related_movie = new VideoDetailMovieBean();
}
