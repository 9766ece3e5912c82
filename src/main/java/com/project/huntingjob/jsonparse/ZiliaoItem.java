/*
 * Plain holder for a person's profile fields, all kept as strings. The perpic field holds the
 * picture value, and fields are null until set.
 */
package com.project.huntingjob.jsonparse;

public class ZiliaoItem {
	private String id = null;
	private String username = null;
	private String sex = null;
	private String age = null;
	private String mobile = null;
	private String email = null;
	private String perpic = null;

	public ZiliaoItem() {
	}

	/**
	 * The order is id, username, sex, age, mobile, email, perpic. Every parameter is a String, so
	 * a wrong order still compiles.
	 */
	public ZiliaoItem(String id, String username, String sex, String age, String mobile, String email, String perpic) {
		this.id = id;
		this.username = username;
		this.sex = sex;
		this.age = age;
		this.mobile = mobile;
		this.email = email;
		this.perpic = perpic;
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

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getPerpic() {
		return perpic;
	}

	public void setPerpic(String perpic) {
		this.perpic = perpic;
	}
}
