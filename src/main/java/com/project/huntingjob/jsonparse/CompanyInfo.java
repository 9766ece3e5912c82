/*
 * Plain holder for a company's account and profile fields, all kept as strings. The no-argument
 * constructor leaves every field null, and the setters fill fields one at a time.
 */
package com.project.huntingjob.jsonparse;

public class CompanyInfo {
	private String id = null;
	private String username = null;
	private String email = null;
	private String mobile = null;
	private String tel = null;
	private String address = null;
	private String companycontent = null;
	private String companyname = null;

	public CompanyInfo() {
	}

	/**
	 * Arguments are assigned in order: id, username, email, mobile, tel, address, companycontent,
	 * companyname. Swapping two of them compiles without error, because every parameter is a
	 * String.
	 */
	public CompanyInfo(String id, String username, String email, String mobile, String tel, String address, String companycontent, String companyname) {
		this.id = id;
		this.username = username;
		this.email = email;
		this.mobile = mobile;
		this.tel = tel;
		this.address = address;
		this.companycontent = companycontent;
		this.companyname = companyname;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getTel() {
		return tel;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getCompanycontent() {
		return companycontent;
	}

	public void setCompanycontent(String companycontent) {
		this.companycontent = companycontent;
	}

	public String getCompanyname() {
		return companyname;
	}

	public void setCompanyname(String companyname) {
		this.companyname = companyname;
	}
}
