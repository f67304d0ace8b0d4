/*
 * Holds fourteen string values for one entry of ElectronicWalletRecordData's SUBPACKS list, each
 * with a getter and setter and no checks.
 */
package com.torrovan.anydoor.frame.entity;

/**
 * 电子钱包消费记录(账单的子项)
 */
public class ElectronicWalletRecordItemData {
	private String TRANTYPE;
	/**
	 * O_R_FLAG keeps its underscores in getO_R_FLAG and setO_R_FLAG.
	 */
	private String O_R_FLAG;
	/**
	 * BILL_AMT and BILL_AMS are two independent strings; setting one does not change the other,
	 * and neither is parsed here.
	 */
	private String BILL_AMT;
	private String BILL_AMS;
	private String AUTHCODE;
	private String DESLINE;
	/**
	 * CURR_BAL here belongs to the single entry and is separate from the CURR_BAL field of
	 * ElectronicWalletData; nothing links the two.
	 */
	private String CURR_BAL;
	private String NOTE;
	private String FORCARDNBR;
	private String HS_VALD;
	private String HS_INPD;
	private String HS_RELD;
	private String HS_INPT;
	private String HS_TRNN;
	/**
	 * The five HS_ fields have their accessors first, ahead of the rest; the order has no effect,
	 * since each getter returns only its own field.
	 */
	public String getHS_VALD() {
		return HS_VALD;
	}
	public void setHS_VALD(String hS_VALD) {
		HS_VALD = hS_VALD;
	}
	public String getHS_INPD() {
		return HS_INPD;
	}
	public void setHS_INPD(String hS_INPD) {
		HS_INPD = hS_INPD;
	}
	public String getHS_RELD() {
		return HS_RELD;
	}
	public void setHS_RELD(String hS_RELD) {
		HS_RELD = hS_RELD;
	}
	public String getHS_INPT() {
		return HS_INPT;
	}
	public void setHS_INPT(String hS_INPT) {
		HS_INPT = hS_INPT;
	}
	public String getHS_TRNN() {
		return HS_TRNN;
	}
	public void setHS_TRNN(String hS_TRNN) {
		HS_TRNN = hS_TRNN;
	}
	public String getTRANTYPE() {
		return TRANTYPE;
	}
	public void setTRANTYPE(String tRANTYPE) {
		TRANTYPE = tRANTYPE;
	}
	public String getO_R_FLAG() {
		return O_R_FLAG;
	}
	public void setO_R_FLAG(String o_R_FLAG) {
		O_R_FLAG = o_R_FLAG;
	}
	public String getBILL_AMT() {
		return BILL_AMT;
	}
	public void setBILL_AMT(String bILL_AMT) {
		BILL_AMT = bILL_AMT;
	}
	public String getBILL_AMS() {
		return BILL_AMS;
	}
	public void setBILL_AMS(String bILL_AMS) {
		BILL_AMS = bILL_AMS;
	}
	public String getAUTHCODE() {
		return AUTHCODE;
	}
	public void setAUTHCODE(String aUTHCODE) {
		AUTHCODE = aUTHCODE;
	}
	public String getDESLINE() {
		return DESLINE;
	}
	public void setDESLINE(String dESLINE) {
		DESLINE = dESLINE;
	}
	public String getCURR_BAL() {
		return CURR_BAL;
	}
	public void setCURR_BAL(String cURR_BAL) {
		CURR_BAL = cURR_BAL;
	}
	public String getNOTE() {
		return NOTE;
	}
	public void setNOTE(String nOTE) {
		NOTE = nOTE;
	}
	public String getFORCARDNBR() {
		return FORCARDNBR;
	}
	public void setFORCARDNBR(String fORCARDNBR) {
		FORCARDNBR = fORCARDNBR;
	}
}
