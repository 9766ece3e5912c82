/*
 * Pairs a smallstorid with the sclassname text that JobName2Adapter displays. Both start as null,
 * are stored as given, and the adapter reads only sclassname.
 */
package com.project.huntingjob.jsonparse;

public class JobName2Item {
	private String smallstorid = null;
	private String sclassname = null;

	public JobName2Item() {
	}

	public JobName2Item(String smallstorid, String sclassname) {
		this.smallstorid = smallstorid;
		this.sclassname = sclassname;
	}

	public String getSmallstorid() {
		return smallstorid;
	}

	public void setSmallstorid(String smallstorid) {
		this.smallstorid = smallstorid;
	}

	public String getSclassname() {
		return sclassname;
	}

	public void setSclassname(String sclassname) {
		this.sclassname = sclassname;
	}
	
}
