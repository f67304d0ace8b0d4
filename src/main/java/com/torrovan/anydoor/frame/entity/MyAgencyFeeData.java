/*
 * Bean for one fee record: its time, name, amount, real name and status, all kept as strings with
 * getters and setters.
 */
package com.torrovan.anydoor.frame.entity;

import java.io.Serializable;

/**
 * 代理费记录; passed to the detail page in a Bundle, so it is Serializable.
 */
public class MyAgencyFeeData implements Serializable {
	/**
	 * The class is Serializable, so every field must be serializable too. The String fields are,
	 * but a field of a non-serializable type would make writing this record into a Bundle fail.
	 */
	private String create_time;
	private String name;
	private String money;
	private String real_name;
	private String status;
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
}
