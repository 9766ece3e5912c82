/*
 * Holds one jifen record as four strings (id, usermoney, loginmoney, jobinfomoney), each null
 * until set, with plain getters and setters.
 */
package com.project.huntingjob.jsonparse;

public class Jifen1Item {

	private String id = null;
	/**
	 * The amounts are kept as text and never parsed or checked here.
	 */
	private String usermoney = null;
	private String loginmoney = null;
	private String jobinfomoney = null;
	
	public Jifen1Item() {

	}
	public Jifen1Item(String id, String usermoney, String loginmoney,String jobinfomoney) {
		this.id = id;
		this.usermoney = usermoney;
		this.loginmoney = loginmoney;
		this.jobinfomoney = jobinfomoney;
	}
		public String getId() {
			return id;
		}
		public void setId(String id) {
			this.id = id;
		}
		public String getUsermoney() {
			return usermoney;
		}
		public void setUsermoney(String usermoney) {
			this.usermoney = usermoney;
		}
		public String getLoginmoney() {
			return loginmoney;
		}
		public void setLoginmoney(String loginmoney) {
			this.loginmoney = loginmoney;
		}
		public String getJobinfomoney() {
			return jobinfomoney;
		}
		public void setJobinfomoney(String jobinfomoney) {
			this.jobinfomoney = jobinfomoney;
		}
}
