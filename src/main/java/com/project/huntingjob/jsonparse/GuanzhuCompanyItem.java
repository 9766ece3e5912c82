/*
 * Holds one followed-company record as four strings (id, baseid, companyname, datetime), each null
 * until a constructor or setter assigns it.
 */
package com.project.huntingjob.jsonparse;

public class GuanzhuCompanyItem {

	private String id = null;
	private String baseid = null;
	private String companyname = null;
	private String datetime = null;
	
	public GuanzhuCompanyItem() {

	}
	/**
	 * Arguments map in field order; the empty constructor leaves all four fields null.
	 */
	public GuanzhuCompanyItem(String id, String baseid, String companyname, String datetime) {
		this.id = id;
		this.baseid = baseid;
		this.companyname = companyname;
		this.datetime = datetime;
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
		public String getCompanyname() {
			return companyname;
		}
		public void setCompanyname(String companyname) {
			this.companyname = companyname;
		}
		public String getDatetime() {
			return datetime;
		}
		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}
		
}
