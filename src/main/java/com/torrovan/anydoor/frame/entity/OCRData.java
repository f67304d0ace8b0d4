/*
 * Bean for one recognition result. Each field is a string with its own getter and setter. A field
 * that a result does not fill stays null, so callers must expect null for the fields of the other
 * card side or card type.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * Fields recognised on an ID card (front or back) or a bank card.
 */
public class OCRData {
	private String cardNum;
	private String name;
	private String address;
	private String sex;
	private String birth;
	private String nation;
	/**
	 * The issuing authority, issuing date and expiry date are stored exactly as received. No date
	 * format is checked or parsed here.
	 */
	private String issuingAuthority;
	private String issuingDate;
	private String expiryDate;
	public String getCardNum() {
		return cardNum;
	}
	public void setCardNum(String cardNum) {
		this.cardNum = cardNum;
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
	public String getSex() {
		return sex;
	}
	public void setSex(String sex) {
		this.sex = sex;
	}
	public String getBirth() {
		return birth;
	}
	public void setBirth(String birth) {
		this.birth = birth;
	}
	public String getNation() {
		return nation;
	}
	public void setNation(String nation) {
		this.nation = nation;
	}
	public String getIssuingAuthority() {
		return issuingAuthority;
	}
	public void setIssuingAuthority(String issuingAuthority) {
		this.issuingAuthority = issuingAuthority;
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
}
