/*
 * Plain holder for one area, with an id and a name. Both fields stay null unless the constructor
 * or a setter sets them.
 */
package com.project.huntingjob.jsonparse;

public class AreaItem {
	private String areaid = null;
	private String areaname = null;

	public AreaItem() {
	}

	public AreaItem(String areaid, String areaname) {
		this.areaid = areaid;
		this.areaname = areaname;
	}

	public String getAreaid() {
		return areaid;
	}

	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}

	public String getAreaname() {
		return areaname;
	}

	public void setAreaname(String areaname) {
		this.areaname = areaname;
	}
}
