/*
 * Holds five strings, TXNDATE, TXNTIME, CANCLDATE, CANCLTIME and SIG_CARD, each read and written
 * through its own getter and setter with no checks or conversion, so a value comes back exactly as
 * it was set, including null.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 银行卡绑定签约
 */
public class BankCardData {
	
	private String TXNDATE;
	private String TXNTIME;
	private String CANCLDATE;
	private String CANCLTIME;
	private String SIG_CARD;
	public String getSIG_CARD() {
		return SIG_CARD;
	}
	public void setSIG_CARD(String sIG_CARD) {
		SIG_CARD = sIG_CARD;
	}
	public String getTXNDATE() {
		return TXNDATE;
	}
	public void setTXNDATE(String tXNDATE) {
		TXNDATE = tXNDATE;
	}
	public String getTXNTIME() {
		return TXNTIME;
	}
	public void setTXNTIME(String tXNTIME) {
		TXNTIME = tXNTIME;
	}
	public String getCANCLDATE() {
		return CANCLDATE;
	}
	public void setCANCLDATE(String cANCLDATE) {
		CANCLDATE = cANCLDATE;
	}
	public String getCANCLTIME() {
		return CANCLTIME;
	}
	public void setCANCLTIME(String cANCLTIME) {
		CANCLTIME = cANCLTIME;
	}
}
