/*
 * Carries ten string fields and one int, ente_type, through plain getters and setters with no
 * logic between them.
 */
package com.torrovan.anydoor.frame.entity;

public class CompanyEnteInfo {
	private String id;
	/**
	 * id and _id are separate fields with separate accessors; setting one leaves the other
	 * unchanged.
	 */
	private String _id;
	private String name;
	private String ente_staff;
	private String ente_staff_mobile;
	private String code;
	private String job_status;
	private String quit;
	private String emp_id;
	private String work_no;
	/**
	 * As a primitive int, ente_type reads 0 until set, unlike the string fields, which read null.
	 */
	private int ente_type;
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * get_id and set_id use the underscored field name as is, reaching _id rather than id.
	 */
	public String get_id() {
		return _id;
	}
	public void set_id(String _id) {
		this._id = _id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getEnte_staff() {
		return ente_staff;
	}
	public void setEnte_staff(String ente_staff) {
		this.ente_staff = ente_staff;
	}
	public String getEnte_staff_mobile() {
		return ente_staff_mobile;
	}
	public void setEnte_staff_mobile(String ente_staff_mobile) {
		this.ente_staff_mobile = ente_staff_mobile;
	}
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getJob_status() {
		return job_status;
	}
	public void setJob_status(String job_status) {
		this.job_status = job_status;
	}
	public String getQuit() {
		return quit;
	}
	public void setQuit(String quit) {
		this.quit = quit;
	}
	public String getEmp_id() {
		return emp_id;
	}
	public void setEmp_id(String emp_id) {
		this.emp_id = emp_id;
	}
	public String getWork_no() {
		return work_no;
	}
	public void setWork_no(String work_no) {
		this.work_no = work_no;
	}
	public int getEnte_type() {
		return ente_type;
	}
	public void setEnte_type(int ente_type) {
		this.ente_type = ente_type;
	}
}
