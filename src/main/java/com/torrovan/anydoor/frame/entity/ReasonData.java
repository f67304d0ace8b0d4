package com.torrovan.anydoor.frame.entity;

/**
 * 离职原因: key is what is sent, title and desc are shown.
 */
public class ReasonData {
	private String key;
	private String title;
	private String desc;
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getDesc() {
		return desc;
	}
	public void setDesc(String desc) {
		this.desc = desc;
	}
}
