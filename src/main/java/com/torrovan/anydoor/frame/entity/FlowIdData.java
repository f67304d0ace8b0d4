/*
 * Holds RETCODE, RETMSG, SMS_SEQ, SEND_TIME and VALID_TIME as plain strings with getters and
 * setters; the two time fields are not parsed or compared here, so reading them as times is left
 * to callers.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 流水号
 */
public class FlowIdData {
	private String RETCODE;
	private String RETMSG;
	private String SMS_SEQ;
	private String SEND_TIME;
	private String VALID_TIME;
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
	public String getSEND_TIME() {
		return SEND_TIME;
	}
	public void setSEND_TIME(String sEND_TIME) {
		SEND_TIME = sEND_TIME;
	}
	public String getSMS_SEQ() {
		return SMS_SEQ;
	}
	public void setSMS_SEQ(String sMS_SEQ) {
		SMS_SEQ = sMS_SEQ;
	}
	public String getVALID_TIME() {
		return VALID_TIME;
	}
	public void setVALID_TIME(String vALID_TIME) {
		VALID_TIME = vALID_TIME;
	}
}
