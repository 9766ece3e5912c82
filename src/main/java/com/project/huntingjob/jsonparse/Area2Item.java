/*
 * Plain holder for one city, with an id and a name. Every field is null unless the constructor or
 * a setter fills it.
 */
package com.project.huntingjob.jsonparse;

public class Area2Item {
	private String cityid = null;
	private String cityname = null;

	public Area2Item() {
	}

	public Area2Item(String cityid, String cityname) {
		this.cityid = cityid;
		this.cityname = cityname;
	}

	public String getCityid() {
		return cityid;
	}

	public void setCityid(String cityid) {
		this.cityid = cityid;
	}

	public String getCityname() {
		return cityname;
	}

	public void setCityname(String cityname) {
		this.cityname = cityname;
	}
}
