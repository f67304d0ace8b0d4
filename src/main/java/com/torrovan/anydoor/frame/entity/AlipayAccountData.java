/*
 * Plain holder for one account record: an id, the account and the real name, each kept as a string
 * with a getter and setter and null until set.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 支付宝账户
 */
public class AlipayAccountData {
	private String id;
	private String account;
	private String realname;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getAccount() {
		return account;
	}
	public void setAccount(String account) {
		this.account = account;
	}
	public String getRealname() {
		return realname;
	}
	public void setRealname(String realname) {
		this.realname = realname;
	}
}
