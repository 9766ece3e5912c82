/*
 * Holds two jifen amounts, loginmoney and jobinfomoney, as strings that are null until set.
 */
package com.project.huntingjob.jsonparse;

public class Jifen2Item {

	private String loginmoney = null;
	private String jobinfomoney = null;
	
	public Jifen2Item() {

	}
	/**
	 * Arguments map in field order, loginmoney first.
	 */
	public Jifen2Item(String loginmoney,String jobinfomoney) {
		this.loginmoney = loginmoney;
		this.jobinfomoney = jobinfomoney;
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
