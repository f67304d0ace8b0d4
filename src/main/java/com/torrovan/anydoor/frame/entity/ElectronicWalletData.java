/*
 * Holds seven strings behind getters and setters without conversion; fields such as AVAIL_BAL,
 * CURR_BAL and isSetPwd stay text, so parsing them is left to callers.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 电子钱包(卡片管理)
 */
public class ElectronicWalletData {
	private String RETCODE;
	private String RETMSG;
	private String CARDNBR;
	private String NAME;
	private String AVAIL_BAL;
	private String CURR_BAL;
	private String isSetPwd;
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
	public String getCARDNBR() {
		return CARDNBR;
	}
	public void setCARDNBR(String cARDNBR) {
		CARDNBR = cARDNBR;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getAVAIL_BAL() {
		return AVAIL_BAL;
	}
	public void setAVAIL_BAL(String aVAIL_BAL) {
		AVAIL_BAL = aVAIL_BAL;
	}
	public String getCURR_BAL() {
		return CURR_BAL;
	}
	public void setCURR_BAL(String cURR_BAL) {
		CURR_BAL = cURR_BAL;
	}
	
	/**
	 * isSetPwd has camel-case accessors, getIsSetPwd and setIsSetPwd, unlike the upper-case fields
	 * around it.
	 */
	public String getIsSetPwd() {
		return isSetPwd;
	}
	public void setIsSetPwd(String isSetPwd) {
		this.isSetPwd = isSetPwd;
	}
	
}
