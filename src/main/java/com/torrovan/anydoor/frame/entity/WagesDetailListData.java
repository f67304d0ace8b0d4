package com.torrovan.anydoor.frame.entity;

/**
 * One row of the wage detail: a label and its value.
 */
public class WagesDetailListData {
	private String key;
	private String value;
	public WagesDetailListData() {
	}
	public WagesDetailListData(String key, String value) {
		this.key = key;
		this.value = value;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
