/*
 * Fields shared by every bean that extends it: a float timestamp, a message, meta and version.
 */
package com.brasaren.leying.model.bean;

public class CommonBean implements BaseBean{
	public float timestamp;
	public String message;
	public MetaBean meta;
	public String version;
}
