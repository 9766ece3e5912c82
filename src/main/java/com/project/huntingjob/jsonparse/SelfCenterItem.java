/*
 * Plain holder for the fields of a personal centre entry, all kept as strings. yn is used as it
 * stands. Fields are null until set.
 */
package com.project.huntingjob.jsonparse;

public class SelfCenterItem {
	private String id = null;
	private String username = null;
	private String sex = null;
	private String age = null;
	private String perpic = null;
	private String usermoney = null;
	private String yn = null;

	public SelfCenterItem() {
	}

	/**
	 * The order is id, username, sex, age, perpic, usermoney, yn. All of them are Strings, so the
	 * compiler will not catch a misplaced argument.
	 */
	public SelfCenterItem(String id, String username, String sex, String age, String perpic, String usermoney, String yn) {
		this.id = id;
		this.username = username;
		this.sex = sex;
		this.age = age;
		this.perpic = perpic;
		this.usermoney = usermoney;
		this.yn = yn;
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

	public String getPerpic() {
		return perpic;
	}

	public void setPerpic(String perpic) {
		this.perpic = perpic;
	}

	public String getUsermoney() {
		return usermoney;
	}

	public void setUsermoney(String usermoney) {
		this.usermoney = usermoney;
	}

	public String getYn() {
		return yn;
	}

	public void setYn(String yn) {
		this.yn = yn;
	}
}
