/*
 * Mutable record of four strings, id, usermoney, loginmoney and resumemoney, that Jifen3List keeps
 * in order. Each field is null until the constructor or its setter fills it.
 */
package com.project.huntingjob.jsonparse;

public class Jifen3Item {
	private String id = null;
	private String usermoney = null;
	private String loginmoney = null;
	private String resumemoney = null;

	public Jifen3Item() {
	}

	/**
	 * Values are stored exactly as passed in, with no parsing or checks, so numeric text stays as
	 * text.
	 */
	public Jifen3Item( String id,
			String usermoney, String loginmoney, String resumemoney) {
		this.id = id;
		this.usermoney = usermoney;
		this.loginmoney = loginmoney;
		this.resumemoney = resumemoney;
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

	public String getResumemoney() {
		return resumemoney;
	}

	public void setResumemoney(String resumemoney) {
		this.resumemoney = resumemoney;
	}

}
