/*
 * Holds one detailed jianli record as twenty-two strings, each null until a constructor or setter
 * assigns it. Numeric-looking values such as age, salary and viewcount stay text, and nothing here
 * parses or checks them. Each field has a plain getter and setter that store and return the value
 * unchanged.
 */
package com.project.huntingjob.jsonparse;

public class JianliDetailItem {

	private String id = null;
	private String city = null;
	private String areaid = null;
	private String cityid = null;
	private String sortid = null;
	private String typeid = null;
	private String username = null;
	private String position_b = null;
	private String sex = null;
	/**
	 * Kept as text; a caller doing arithmetic has to parse it and handle non-numeric input.
	 */
	private String age = null;
	private String mobile = null;
	private String email = null;
	private String perpic = null;
	private String qualification = null;
	private String position_s = null;
	/**
	 * Capitalized, unlike the other fields; getProvince and setProvince are the accessors that
	 * reach it.
	 */
	private String Province = null;
	private String descriptions = null;
	private String salary = null;
	private String pingjia= null;
	private String workexp = null;
	/**
	 * A count stored as text. Nothing here increments it, so any change has to come through
	 * setViewcount.
	 */
	private String viewcount = null;
	private String datetime = null;
	

	public JianliDetailItem() {

	}
	/**
	 * The twenty-two parameters follow field order. The assignments run in a different order, but
	 * every parameter reaches its same-named field, Province included.
	 */
	public JianliDetailItem(String id, String city, String areaid, String cityid, String sortid, String typeid, String username, String position_b, String sex,
			String age, String mobile, String email, String perpic, String qualification, String position_s, String Province,
			String descriptions, String salary, String pingjia, String workexp, String viewcount, String datetime) {
		this.id = id;
		this.username = username;
		this.sex = sex;
		this.age = age;
		this.city = city;
		this.position_b = position_b;
		this.mobile = mobile;
		this.email = email;
		this.perpic = perpic;
		this.qualification = qualification;
		this.position_s = position_s;
		this.Province = Province;
		this.descriptions = descriptions;
		this.salary = salary;
		this.areaid = areaid;
		this.cityid = cityid;
		this.sortid = sortid;
		this.typeid = typeid;
		this.pingjia = pingjia;
		this.workexp = workexp;
		this.viewcount = viewcount;
		this.datetime = datetime;
	}
    public String getAreaid() {
		return areaid;
	}
	public void setAreaid(String areaid) {
		this.areaid = areaid;
	}
	public String getCityid() {
		return cityid;
	}
	public void setCityid(String cityid) {
		this.cityid = cityid;
	}
	public String getSortid() {
		return sortid;
	}
	public void setSortid(String sortid) {
		this.sortid = sortid;
	}
	public String getTypeid() {
		return typeid;
	}
	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
    public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}
    public String getPosition_b() {
		return position_b;
	}
	public void setPosition_b(String position_b) {
		this.position_b = position_b;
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
		public String getQualification() {
			return qualification;
		}
		public void setQualification(String qualification) {
			this.qualification = qualification;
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
		/**
		 * The lower-case parameter is stored in the capitalized Province field.
		 */
		public void setProvince(String province) {
			this.Province = province;
		}
		public String getDescriptions() {
			return descriptions;
		}
		public void setDescriptions(String descriptions) {
			this.descriptions = descriptions;
		}
		public String getSalary() {
			return salary;
		}
		public void setSalary(String salary) {
			this.salary = salary;
		}
		
		public String getPingjia() {
			return pingjia;
		}
		public void setPingjia(String pingjia) {
			this.pingjia = pingjia;
		}
		public String getWorkexp() {
			return workexp;
		}
		public void setWorkexp(String workexp) {
			this.workexp = workexp;
		}
		public String getViewcount() {
			return viewcount;
		}
		public void setViewcount(String viewcount) {
			this.viewcount = viewcount;
		}
		public String getDatetime() {
			return datetime;
		}
		public void setDatetime(String datetime) {
			this.datetime = datetime;
		}
}
