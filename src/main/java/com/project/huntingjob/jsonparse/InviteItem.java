/*
 * Holds one invitation record as four strings (id, companyname, InfoContent, Datetime), each null
 * until set.
 */
package com.project.huntingjob.jsonparse;

public class InviteItem {

	private String id = null;
	private String companyname = null;
	/**
	 * InfoContent and Datetime keep capitalized names. Their setters take same-named parameters,
	 * so only the this. prefix reaches the field.
	 */
	private String InfoContent = null;
	private String Datetime = null;

	
	public InviteItem() {

	}
	/**
	 * Arguments map in field order.
	 */
	public InviteItem(String id, String companyname, String InfoContent, String Datetime) {
		this.id = id;
		this.companyname = companyname;
		this.InfoContent = InfoContent;
		this.Datetime = Datetime;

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
		public String getInfoContent() {
			return InfoContent;
		}
		public void setInfoContent(String InfoContent) {
			this.InfoContent = InfoContent;
		}
		public String getDatetime() {
			return Datetime;
		}
		public void setDatetime(String Datetime) {
			this.Datetime = Datetime;
		}
		
}
