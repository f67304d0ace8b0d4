/*
 * Bean for one withdrawal record: who asked, the receiving name and account, the amount, its
 * status, and when it was made and checked. Every field is a String, the amount and both times
 * included, so values are kept as given and nothing here parses them.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 提现记录: status is "1" paid, "0" pending, "-1" refused.
 */
public class DrawRecordData {
	private String user_name;
	private String name;
	private String account;
	private String money;
	private String status;
	private String create_time;
	private String check_time;
	public String getUser_name() {
		return user_name;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	/**
	 * Returns the amount as the raw string; a caller that needs to calculate with it must parse it
	 * first.
	 */
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getCheck_time() {
		return check_time;
	}
	public void setCheck_time(String check_time) {
		this.check_time = check_time;
	}
}
