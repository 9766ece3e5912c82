/*
 * Mutable record of four strings, id, userid, perpic and jobcount. All of them start as null and
 * are kept as plain text, so jobcount is not parsed into a number.
 */
package com.project.huntingjob.jsonparse;

public class MainItem {
	private String id = null;
	private String userid = null;
	private String perpic= null;
	private String jobcount = null;
	
	public MainItem() {
	}

	/**
	 * Arguments come in the order id, userid, perpic, jobcount; because all four are strings,
	 * swapped arguments still compile.
	 */
	public MainItem(String id, String userid, String perpic,String jobcount) {
		this.id = id;
		this.jobcount = jobcount;
		this.userid = userid;
		this.perpic = perpic;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getJobcount() {
		return jobcount;
	}

	public void setJobcount(String jobcount) {
		this.jobcount = jobcount;
	}

	public String getPerpic() {
		return perpic;
	}

	public void setPerpic(String perpic) {
		this.perpic = perpic;
	}

	
	
}
