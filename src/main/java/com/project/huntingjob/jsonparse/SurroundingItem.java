/*
 * Holds one record as eleven String fields, all null until set: the same fields as
 * RecentlyJianliItem plus position_b. It extends AllContentItem, but the constructors and
 * accessors here touch only the fields declared in this class. Values come in through the
 * eleven-argument constructor or the setters and are returned by the getters unchanged, with no
 * checking or conversion.
 */
package com.project.huntingjob.jsonparse;

public class SurroundingItem extends AllContentItem {

	private String id=null;
	private String baseid=null;
	private String username=null;
	private String sex=null;
	private String age=null;
	private String perpic=null;
	private String qualification=null;
	private String position_b=null;
	private String position_s=null;
	/**
	 * Capitalized unlike its neighbours, so setProvince assigns it without "this." because its
	 * parameter name differs only in case.
	 */
	private String Province=null;
	private String datetime=null;


	/**
	 * Leaves every field of this class null, for callers that fill the record through setters.
	 */
	public SurroundingItem()
	{

	}

	/**
	 * Argument order follows the field order, with position_b before position_s; all eleven are
	 * Strings, so two swapped arguments compile silently and fill the wrong fields.
	 */
	public SurroundingItem(String id,String baseid,String username,String sex, String age,
						   String perpic,String qualification,String position_b,String position_s,
						   String Province,String datetime)
	{
		this.id=id;
		this.baseid=baseid;
		this.username=username;
		this.sex=sex;
		this.age=age;
		this.perpic=perpic;
		this.qualification=qualification;
		this.position_b=position_b;
		this.position_s=position_s;
		this.Province=Province;
		this.datetime=datetime;

	}

	public String getBaseid() {
		return baseid;
	}

	public void setBaseid(String baseid) {
		this.baseid = baseid;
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
		Province = province;
	}

	public String getDatetime() {
		return datetime;
	}

	public void setDatetime(String datetime) {
		this.datetime = datetime;
	}
}
