/*
 * Holds one record of eleven strings, all null until set by the full constructor or a setter; each
 * accessor reads or writes one field with no checks. AllContentAdapter uses perpic to pick the row
 * picture and eight other fields as row text.
 */
package com.project.huntingjob.jsonparse;

public class AllContentItem {
	private String id = null;            //编号
	private String userid = null;        //用户id
	private String username = null;      //用户名
	private String sex = null;           //性别
	private String age = null;           //年龄
	/**
	 * An empty string makes AllContentAdapter show its placeholder; null cannot be used there
	 * because the adapter calls equals on it.
	 */
	private String perpic = null;        //头像
	private String qualification = null; //学历
	private String position_b = null;    //职位(一级)
	private String position_s = null;    //职位(二级)
	private String Province = null;      //地区
	private String datetime = null;      //时间
	
	/**
	 * Every field stays null until its setter is called.
	 */
	public AllContentItem() { }
	/**
	 * All arguments are strings taken in field order, so swapping two compiles silently and fills
	 * the wrong fields.
	 */
	public AllContentItem(String id, String userid,String username,String sex, String age,String perpic, 
			String qualification,String position_b,
			String position_s, String Province, String datetime) {
		super();
		this.id = id;
		this.userid = userid;
		this.username = username;
		this.sex = sex;
		this.age=age;
		this.perpic=perpic;
		this.qualification = qualification;
		this.position_b = position_b;
		this.position_s = position_s;
		this.Province = Province;
		this.datetime = datetime;
	}
		
	public String getUserid() {
		return userid;
	}
	public void setUserid(String userid) {
		this.userid = userid;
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
		this.age=age;
	}
	
	public String getPerpic() {
		return perpic;
	}
	public void setPerpic(String perpic) {
		this.perpic=perpic;
	}
	
	public String getQualification() {
		return qualification;
	}
	public void setQualification(String qualification) {
		this.qualification = qualification;
	}
		
	public String getPosition_b() {
		return position_b;
	}
	public void setPosition_b(String position_b) {
		this.position_b = position_b;
	}
		
	public String getPosition_s() {
		return position_s;
	}
	public void setPosition_s(String position_s) {
		this.position_s = position_s;
	}
		
	public String getProvince() {
		return Province;
	}
	public void setProvince(String province) {
		this.Province = province;
	}
	
	public String getDatetime() {
		return datetime;
	}
	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
}
