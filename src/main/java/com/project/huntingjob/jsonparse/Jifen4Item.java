/*
 * Mutable pair of strings, ystloginmoney and ystresumemoney, that Jifen4List collects. Both start
 * as null and keep the raw text they are given, with no parsing or checks.
 */
package com.project.huntingjob.jsonparse;

public class Jifen4Item {
	private String ystloginmoney = null;
	private String ystresumemoney = null;
	

	public Jifen4Item() {
	}

	public Jifen4Item( String ystloginmoney,String ystresumemoney) {
		this.ystloginmoney = ystloginmoney;
		this.ystresumemoney = ystresumemoney;
	}

	public String getYstloginmoney() {
		return ystloginmoney;
	}

	public void setYstloginmoney(String ystloginmoney) {
		this.ystloginmoney = ystloginmoney;
	}

	public String getYstresumemoney() {
		return ystresumemoney;
	}

	public void setYstresumemoney(String ystresumemoney) {
		this.ystresumemoney = ystresumemoney;
	}

}
