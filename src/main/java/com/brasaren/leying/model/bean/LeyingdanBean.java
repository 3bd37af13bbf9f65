/*
 * Holds one list entry in private fields with plain getters and setters, and defines identity by
 * id alone. equals and hashCode both use only id, so two beans with the same id but different
 * titles or counts are duplicates in a HashSet and match each other in List.contains or remove.
 * Every String field starts as an empty string, but the setters store null unchanged.
 */
package com.brasaren.leying.model.bean;

public class LeyingdanBean implements BaseBean {
	/**
	 * Empty-string defaults let callers read these strings without a null check until a setter
	 * stores null.
	 */
	private String cover = "";
	private String desc = "";
	private int favourite_count;
	private int id;
	private int is_creator;
	private int is_favoured;
	private int is_private;
	private String share_link = "";
	private String title = "";
	/**
	 * Starts at 0 explicitly, the same as the int default, until setType runs.
	 */
	private int type = 0;
	private String user_picture = "";
	private String user_username = "";
	private int video_count;

	/**
	 * Two beans are equal when their ids match; every other field is ignored. A null argument or
	 * one of another type gives false.
	 */
	@Override
	public boolean equals(Object o) {
		LeyingdanBean leyingdanBean = o instanceof LeyingdanBean ? (LeyingdanBean) o : null;
		return leyingdanBean != null && this.getId() == leyingdanBean.getId();
	}

	/**
	 * Returns the id itself, which keeps hashCode consistent with equals: equal ids give equal
	 * hashes, so id 42 hashes to 42.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	public String getCover() {
		return cover;
	}

	public String getDesc() {
		return desc;
	}

	public int getFavourite_count() {
		return favourite_count;
	}

	public int getId() {
		return id;
	}

	public int getIs_creator() {
		return is_creator;
	}

	public int getIs_favoured() {
		return is_favoured;
	}

	public int getIs_private() {
		return is_private;
	}

	public String getShare_link() {
		return share_link;
	}

	public String getTitle() {
		return title;
	}

	public int getType() {
		return type;
	}

	public String getUser_picture() {
		return user_picture;
	}

	public String getUser_username() {
		return user_username;
	}

	public int getVideo_count() {
		return video_count;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public void setFavourite_count(int favourite_count) {
		this.favourite_count = favourite_count;
	}

	/**
	 * Changing id on a bean already stored in a HashSet or used as a HashMap key changes its hash,
	 * so that collection can no longer find it.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setIs_creator(int is_creator) {
		this.is_creator = is_creator;
	}

	public void setIs_favoured(int is_favoured) {
		this.is_favoured = is_favoured;
	}

	public void setIs_private(int is_private) {
		this.is_private = is_private;
	}

	public void setShare_link(String share_link) {
		this.share_link = share_link;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setUser_picture(String user_picture) {
		this.user_picture = user_picture;
	}

	public void setUser_username(String user_username) {
		this.user_username = user_username;
	}

	public void setVideo_count(int video_count) {
		this.video_count = video_count;
	}
}
