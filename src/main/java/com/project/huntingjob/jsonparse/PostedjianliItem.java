/*
 * Holds one row of text for PostedjianliAdapter. The adapter reads companyname, jobname, jobnote,
 * province and editdate, while id and combaseid are only carried along. All seven fields start as
 * null and are stored exactly as given; editdate is not parsed.
 */
package com.project.huntingjob.jsonparse;

public class PostedjianliItem {
	private String id = null;
	private String combaseid = null;
	private String jobname = null;
	private String jobnote = null;
	private String editdate = null;
	private String province = null;
	private String companyname = null;
	
	public PostedjianliItem() {
	}
	/**
	 * Argument order is id, combaseid, jobname, jobnote, editdate, province, companyname. All of
	 * them are strings, so swapped arguments compile and end up in the wrong fields.
	 */
	public PostedjianliItem(String id,String combaseid, String jobname, String jobnote,String editdate,String province,String companyname) {
		this.id = id;
		this.combaseid = combaseid;
		this.jobname = jobname;
		this.jobnote = jobnote;
		this.editdate = editdate;
		this.province = province;
		this.companyname=companyname;
	}
	
	
	public String getCompanyname() {
		return companyname;
	}
	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
	public String getId() {
		return id;
	}
	public String getCombaseid() {
		return combaseid;
	}
	public void setCombaseid(String combaseid) {
		this.combaseid = combaseid;
	}
	public void setId(String id) {
		this.id = id;
	}
	
	public String getJobname() {
		return jobname;
	}
	public void setJobname(String jobname) {
		this.jobname = jobname;
	}
	public String getJobnote() {
		return jobnote;
	}
	public void setJobnote(String jobnote) {
		this.jobnote = jobnote;
	}
	public String getEditdate() {
		return editdate;
	}
	public void setEditdate(String editdate) {
		this.editdate = editdate;
	}
	public String getProvince() {
		return province;
	}
	public void setProvince(String province) {
		this.province = province;
	}
		
}
