package com.project.huntingjob.jsonparse;

/**
 * Holds one invite. The fields are Strings and stay null unless set.
 */
public class InviteItem {

	private String id = null;
	private String companyname = null;
	private String InfoContent = null;
	private String Datetime = null;

	
	public InviteItem() {

	}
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
		/**
		 * Despite the parameter name, this sets InfoContent, the value that getInfoContent
		 * returns.
		 */
		public void setInfoContent(String jobname) {
			this.InfoContent = jobname;
		}
		public String getDatetime() {
			return Datetime;
		}
		public void setDatetime(String Datetime) {
			this.Datetime = Datetime;
		}
		
}
