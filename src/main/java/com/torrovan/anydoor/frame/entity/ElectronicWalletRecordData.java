/*
 * Holds eight strings, a list of ElectronicWalletRecordItemData under SUBPACKS and a boolean
 * isReload, through getters and setters with no logic.
 */
package com.torrovan.anydoor.frame.entity;

import java.util.ArrayList;

/**
 * 电子钱包(账单)
 */
public class ElectronicWalletRecordData {
	private String RETCODE;
	private String RETMSG;
	private String CARDNBR;
	private String NAME;
	private String STARTDATE;
	private String ENDDATE;
	private String CURRNO;
	private String RTN_IND;
	/**
	 * The list is stored and returned as the same reference, so changes made through getSUBPACKS
	 * show up in this object; it stays null until setSUBPACKS is called.
	 */
	private ArrayList<ElectronicWalletRecordItemData> SUBPACKS;
	/**
	 * isReload defaults to false; its accessors are isReload and setReload, following the boolean
	 * getter pattern rather than the field name.
	 */
	private boolean isReload;
	public boolean isReload() {
		return isReload;
	}
	public void setReload(boolean isReload) {
		this.isReload = isReload;
	}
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
	public String getSTARTDATE() {
		return STARTDATE;
	}
	public void setSTARTDATE(String sTARTDATE) {
		STARTDATE = sTARTDATE;
	}
	public String getENDDATE() {
		return ENDDATE;
	}
	public void setENDDATE(String eNDDATE) {
		ENDDATE = eNDDATE;
	}
	public String getCURRNO() {
		return CURRNO;
	}
	public void setCURRNO(String cURRNO) {
		CURRNO = cURRNO;
	}
	public String getRTN_IND() {
		return RTN_IND;
	}
	public void setRTN_IND(String rTN_IND) {
		RTN_IND = rTN_IND;
	}
	public ArrayList<ElectronicWalletRecordItemData> getSUBPACKS() {
		return SUBPACKS;
	}
	public void setSUBPACKS(
			ArrayList<ElectronicWalletRecordItemData> sUBPACKS) {
		SUBPACKS = sUBPACKS;
	}
}
