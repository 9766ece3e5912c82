/*
 * Holds one short job record of six strings: id, baseid, job name, note, edit date and province.
 * CompanyAdapter displays the last four; id and baseid are only stored and returned.
 */
package com.project.huntingjob.jsonparse;

public class CompanyItem {
	
	private String id;
	private String baseid;
	private String jobname;
	private String jobnote;
	private String editdate;
	private String province;
	public CompanyItem() { }
	

	/**
	 * Takes id before baseid, then the four display fields; all are strings, so swapped arguments
	 * still compile.
	 */
	public CompanyItem(String id,String baseid, String jobname, String jobnote,
			String editdate, String province) {
		super();
		this.id=id;
		this.baseid = baseid;
		this.jobname = jobname;
		this.jobnote = jobnote;
		this.editdate = editdate;
		this.province = province;
	}
	
	public String getBaseid() {
		return baseid;
	}
	public void setBaseid(String baseid) {
		this.baseid = baseid;
	}
	
	public String getId() {
		return id;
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
