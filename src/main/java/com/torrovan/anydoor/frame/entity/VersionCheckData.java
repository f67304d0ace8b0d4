/*
 * Bean for the latest-version answer: the version number, release text and download link as
 * strings, plus the force_update level as an int.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 最新版本: force_update 0 means no update is offered, 2 means the update cannot be skipped.
 */
public class VersionCheckData {
	private String version_num;
	private String version_info;
	private String download_url;
	/**
	 * force_update is a primitive int, so it reads 0 when it was never set, which counts as no
	 * update offered.
	 */
	private int force_update;
	public String getVersion_num() {
		return version_num;
	}
	public void setVersion_num(String version_num) {
		this.version_num = version_num;
	}
	public String getVersion_info() {
		return version_info;
	}
	public void setVersion_info(String version_info) {
		this.version_info = version_info;
	}
	public String getDownload_url() {
		return download_url;
	}
	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}
	public int getForce_update() {
		return force_update;
	}
	public void setForce_update(int force_update) {
		this.force_update = force_update;
	}
}
