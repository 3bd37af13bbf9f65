/*
 * Holds one comment entry with a getter and setter for every field. Most fields are also public,
 * but comment_type, replied_user_id and replied_username are private and reachable only through
 * their accessors. No equals is defined, so two instances are equal only if they are the same
 * object.
 */
package com.brasaren.leying.model.bean;

public class ViedoDetailCommentBean implements BaseBean{

	public String comment;
	private int comment_type;
	/**
	 * Kept as a String and not parsed in this class.
	 */
	public String create_time;
	public int id;
	public int is_voted;
	/**
	 * Defaults to 0, and replied_username to null, until a setter runs.
	 */
	private int replied_user_id;
	private String replied_username;
	public int user_id;
	public String user_picture;
	public String user_username;
	/**
	 * votes and is_voted are separate ints, and nothing in this class keeps them consistent when
	 * one changes.
	 */
	public int votes;

	public String getComment() {
		return comment;
	}

	public int getComment_type() {
		return comment_type;
	}

	public String getCreate_time() {
		return create_time;
	}

	public int getId() {
		return id;
	}

	public int getIs_voted() {
		return is_voted;
	}

	public int getReplied_user_id() {
		return replied_user_id;
	}

	public String getReplied_username() {
		return replied_username;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUser_picture() {
		return user_picture;
	}

	public String getUser_username() {
		return user_username;
	}

	public int getVotes() {
		return votes;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setComment_type(int comment_type) {
		this.comment_type = comment_type;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setIs_voted(int is_voted) {
		this.is_voted = is_voted;
	}

	public void setReplied_user_id(int replied_user_id) {
		this.replied_user_id = replied_user_id;
	}

	public void setReplied_username(String replied_username) {
		this.replied_username = replied_username;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUser_picture(String user_picture) {
		this.user_picture = user_picture;
	}

	public void setUser_username(String user_username) {
		this.user_username = user_username;
	}

	public void setVotes(int votes) {
		this.votes = votes;
	}
}
