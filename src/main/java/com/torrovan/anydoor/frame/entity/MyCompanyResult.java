/*
 * Groups a CompanyEnteInfo, a SupInfo, a list of ReasonData and the string quit_note into one
 * holder; getters return the stored references, so nested objects and the list are shared, not
 * copied, and unset ones are null.
 */
package com.torrovan.anydoor.frame.entity;

import java.util.ArrayList;

/**
 * 我的公司
 */
public class MyCompanyResult {
	private CompanyEnteInfo ente_info;
	private SupInfo sup_info;
	private ArrayList<ReasonData> reason_list;
	private String quit_note;
	public ArrayList<ReasonData> getReason_list() {
		return reason_list;
	}
	public void setReason_list(ArrayList<ReasonData> reason_list) {
		this.reason_list = reason_list;
	}
	public String getQuit_note() {
		return quit_note;
	}
	public void setQuit_note(String quit_note) {
		this.quit_note = quit_note;
	}
	public CompanyEnteInfo getEnte_info() {
		return ente_info;
	}
	public void setEnte_info(CompanyEnteInfo ente_info) {
		this.ente_info = ente_info;
	}
	public SupInfo getSup_info() {
		return sup_info;
	}
	public void setSup_info(SupInfo sup_info) {
		this.sup_info = sup_info;
	}
}
