package com.torrovan.anydoor.frame.entity;

import android.text.TextUtils;

/**
 * What the OCR of the ID card front, its back and the bank card gave, carried to the second
 * real-name step as JSON (Gson). A side counts as empty until its photo URL (for the bank card, its
 * recognised card number, which may be blank) is set; setXxxEmpty clears that side again.
 */
public class RealNameData {
	private String idNo;
	private String name;
	private String address;
	private String gender;
	private String birth;
	private String race;
	private String positiveURL;
	private String issuedby;
	private String issuingDate;
	private String expiryDate;
	private String backURL;
	private String cardNum;

	public boolean isPositiveEmpty() {
		return TextUtils.isEmpty(positiveURL);
	}
	public void setPositiveEmpty() {
		idNo = null;
		name = null;
		address = null;
		gender = null;
		birth = null;
		race = null;
		positiveURL = null;
	}
	public boolean isBackEmpty() {
		return TextUtils.isEmpty(backURL);
	}
	public void setBackEmpty() {
		issuedby = null;
		issuingDate = null;
		expiryDate = null;
		backURL = null;
	}
	public boolean isBankcardEmpty() {
		return cardNum == null;
	}
	public void setBankcardEmpty() {
		cardNum = null;
	}

	public String getIdNo() {
		return idNo;
	}
	public void setIdNo(String idNo) {
		this.idNo = idNo;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public String getGender() {
		return gender;
	}
	public void setGender(String gender) {
		this.gender = gender;
	}
	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public String getRace() {
		return race;
	}
	public void setRace(String race) {
		this.race = race;
	}
	public String getPositiveURL() {
		return positiveURL;
	}
	public void setPositiveURL(String positiveURL) {
		this.positiveURL = positiveURL;
	}
	public String getIssuedby() {
		return issuedby;
	}
	public void setIssuedby(String issuedby) {
		this.issuedby = issuedby;
	}
	public String getIssuingDate() {
		return issuingDate;
	}
	public void setIssuingDate(String issuingDate) {
		this.issuingDate = issuingDate;
	}
	public String getExpiryDate() {
		return expiryDate;
	}
	public void setExpiryDate(String expiryDate) {
		this.expiryDate = expiryDate;
	}
	public String getBackURL() {
		return backURL;
	}
	public void setBackURL(String backURL) {
		this.backURL = backURL;
	}
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
	}
}
