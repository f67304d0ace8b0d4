/*
 * Holds RETCODE, RETMSG and REDIRECT_URL as plain strings behind getters and setters; nothing here
 * validates or parses them, and unset fields stay null.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 现金支付
 */
public class CashData {
	
	private String RETCODE;
	private String RETMSG;
	private String REDIRECT_URL;
	public String getRETCODE() {
		return RETCODE;
	}
	public void setRETCODE(String rETCODE) {
		RETCODE = rETCODE;
	}
	public String getRETMSG() {
		return RETMSG;
	}
	public void setRETMSG(String rETMSG) {
		RETMSG = rETMSG;
	}
	public String getREDIRECT_URL() {
		return REDIRECT_URL;
	}
	public void setREDIRECT_URL(String rEDIRECT_URL) {
		REDIRECT_URL = rEDIRECT_URL;
	}
	
}
