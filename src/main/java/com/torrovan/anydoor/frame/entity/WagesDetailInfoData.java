/*
 * Bean for one wage detail. It holds the name, gender, ID card number, creation time, settlement
 * month and amount as strings. It also holds extra, a list of WagesDetailListData label and value
 * rows shown after the fixed fields.
 */
package com.torrovan.anydoor.frame.entity;

import java.util.LinkedList;

/**
 * 工资详情: the fixed fields plus the extra key/value rows.
 */
public class WagesDetailInfoData {
	private String real_name;
	private String gender;
	private String id_card;
	private String create_time;
	private String settle_month;
	/**
	 * The amount is kept as the given string. It is not parsed, and it is not compared with the
	 * extra rows.
	 */
	private String money;
	/**
	 * extra is null until setExtra is called, so a caller iterating it must handle null as well as
	 * an empty list.
	 */
	private LinkedList<WagesDetailListData> extra;
	public String getReal_name() {
		return real_name;
	}
	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getId_card() {
		return id_card;
	}
	public void setId_card(String id_card) {
		this.id_card = id_card;
	}
	public String getCreate_time() {
		return create_time;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public String getSettle_month() {
		return settle_month;
	}
	public void setSettle_month(String settle_month) {
		this.settle_month = settle_month;
	}
	public String getMoney() {
		return money;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public LinkedList<WagesDetailListData> getExtra() {
		return extra;
	}
	public void setExtra(LinkedList<WagesDetailListData> extra) {
		this.extra = extra;
	}
}
