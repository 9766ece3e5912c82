/*
 * Holds one jianli summary as five strings, each null until set. JianliAdapter reads position_s,
 * datetime and descriptions from it for a list row; baseid and userid are only stored.
 */
package com.project.huntingjob.jsonparse;

public class JianliItem {

	private String baseid = null;
	private String userid = null;
	private String position_s = null;
	private String descriptions = null;
	private String datetime = null;
	

	public JianliItem() {

	}
	/**
	 * Parameters follow field order, baseid first and datetime last.
	 */
	public JianliItem(String baseid, String userid, String position_s, String descriptions, String datetime) {
		this.baseid = baseid;
		this.userid = userid;
		this.position_s = position_s;
		this.descriptions = descriptions;
		this.datetime = datetime;

	}
		public String getBaseid() {
			return baseid;
		}
		public void setBaseid(String baseid) {
			this.baseid = baseid;
		}
		public String getUserid() {
			return userid;
		}
		public void setUserid(String userid) {
			this.userid = userid;
		}
		public String getPosition_s() {
			return position_s;
		}
		public void setPosition_s(String position_s) {
			this.position_s = position_s;
		}
		public String getDescriptions() {
			return descriptions;
		}
		public void setDescriptions(String descriptions) {
			this.descriptions = descriptions;
		}
		public String getDatetime() {
			return datetime;
		}
		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}
}
