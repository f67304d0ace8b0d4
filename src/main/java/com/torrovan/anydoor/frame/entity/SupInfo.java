/*
 * Bean holding im_name, the real name and the mobile number as strings, each null until its setter
 * is called.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 驻厂(主管)信息
 */
public class SupInfo {
	private String im_name;
	private String real_name;
	private String mobile;
	public String getIm_name() {
		return im_name;
	}
	public void setIm_name(String im_name) {
		this.im_name = im_name;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getMobile() {
		return mobile;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
