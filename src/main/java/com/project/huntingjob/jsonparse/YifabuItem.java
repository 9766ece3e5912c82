/*
 * Holds one record of five String fields, all null until set, filled by the constructor or the
 * setters and read back unchanged through the getters.
 */
package com.project.huntingjob.jsonparse;

public class YifabuItem {
	private String id = null;
	private String jobname = null;
	private String jobnote = null;
	private String editdate=null;
	private String province=null;
	
	public YifabuItem()
	{
		
	}
	
	
	
	/**
	 * Note the argument order: editdate comes before province, unlike the order in which
	 * YifabuAdapter shows them.
	 */
	public YifabuItem(String id, String jobname, String jobnote, String editdate,
			String province)

	{
		this.id = id;
		this.jobname = jobname;
		this.jobnote = jobnote;
		this.editdate = editdate;
		this.province = province;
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
