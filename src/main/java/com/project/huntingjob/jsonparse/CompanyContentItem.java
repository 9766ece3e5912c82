/*
 * Holds one record of seventeen strings describing a job, its company and a contact, all null
 * until set. The full constructor fills every field in declaration order, and each accessor reads
 * or writes one field with no checks or conversion. CompanyContentAdapter shows every field except
 * id.
 */
package com.project.huntingjob.jsonparse;

public class CompanyContentItem {
    private String id = null;                    //编号
    private String jobname = null;         //职位名
    private String companyname = null;     //公司名称
    private String companyindustry = null;     //公司行业
    private String companynum = null;      //公司规模
    private String companycontent = null;      //公司简介
    private String salary = null;                //月薪
    private String qualification= null;    //学历
    private String quantity = null;        //人数
    private String workexp = null;         //经验
    /**
     * No conversion or checking; shown in tv_province by CompanyContentAdapter.
     */
    private String province = null;
    private String jobnote = null;       //内容
    /**
     * Kept as text like every other field, so nothing here treats it as a number or counts views.
     */
    private String viewcount = null;            //浏览量
    private String editdate = null;            //时间
    private String mobile = null;               //手机号
    private String email = null;                //邮箱
    private String username = null;             //联系人姓名
        

    /**
     * Creates a record whose seventeen fields are all null; the adapter would pass those nulls to
     * setText.
     */
    public CompanyContentItem() { }
    /**
     * Seventeen String parameters in field order: id, jobname, companyname, companyindustry,
     * companynum, companycontent, salary, qualification, quantity, workexp, province, jobnote,
     * viewcount, editdate, mobile, email, username; swapping two compiles silently.
     */
    public CompanyContentItem(String id, String jobname, String companyname, String companyindustry, 
    		String companynum, String companycontent, String salary, String qualification, String quantity, 
    		String workexp, String province, String jobnote, String viewcount, String editdate, 
    		String mobile, String email, String username) {
        super();
        this.id = id;
        this.jobname = jobname;
        this.companyname = companyname;
        this.companyindustry = companyindustry;
        this.companynum = companynum;
        this.companycontent = companycontent;
        this.salary = salary;
        this.qualification = qualification;
        this.quantity = quantity;
        this.workexp = workexp;
        this.province = province;
        this.jobnote = jobnote;
        this.viewcount = viewcount;
        this.editdate = editdate;
        this.mobile = mobile;
        this.email = email;
        this.username = username;
        }
    /**
     * id is stored and returned, but CompanyContentAdapter never displays it.
     */
    public String getId() {
        return id;
        }
    public void setId(String id) {
        this.id = id;
        }
    public String getJobname() {
        return jobname;
     	}
    public void setJobname(String jobname) {
        this.jobname = jobname;
     	}
    public String getCompanyname() {
        return companyname;
     	}
    public void setCompanyname(String companyname) {
        this.companyname = companyname;
     	}
    public String getCompanyindustry() {
        return companyindustry;
        }
    public void setCompanyindustry(String companyindustry) {
        this.companyindustry = companyindustry;
        }
    public String getCompanynum() {
        return companynum;
        }
    public void setCompanynum(String companynum) {
        this.companynum = companynum;
        }
    public String getCompanycontent() {
        return companycontent;
        }
    public void setCompanycontent(String companycontent) {
        this.companycontent = companycontent;
        }
    public String getSalary() {
        return salary;
    	}
    public void setSalary(String salary) {
        this.salary = salary;
    	}
    public String getQualification() {
        return qualification;
        }
    public void setQualification(String qualification) {
        this.qualification = qualification;
    	}
    public String getQuantity() { 
        return quantity;
        }
    public void setQuantity(String quantity) {
        this.quantity = quantity;
        }
    public String getWorkexp() {
        return workexp;
        }
    public void setWorkexp(String workexp) {
        this.workexp = workexp;
        }
    public String getProvince() {
        return province;
        }
    public void setProvince(String province) {
        this.province = province;
        }
    public String getJobnote() {
        return jobnote;
        }
    public void setJobnote(String jobnote) {
        this.jobnote = jobnote;
        }
    public String getViewcount() {
        return viewcount;
   		}
    public void setViewcount(String viewcount) {
        this.viewcount = viewcount;
        }
    public String getEditdate() {
        return editdate;
    	}
    public void setEditdate(String editdate) {
        this.editdate = editdate;
    	}
    public String getMobile() {
        return mobile;
    	}
    public void setMobile(String mobile) {
        this.mobile = mobile;
    	}
    /**
     * Returned as stored, with no format check on the address.
     */
    public String getEmail() {
        return email;
        }
    public void setEmail(String email) {
        this.email = email;
    	}
    public String getUsername() {
        return username;
    	}
    public void setUsername(String username) {
        this.username = username;
    	}
}
