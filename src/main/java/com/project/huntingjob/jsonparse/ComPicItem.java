/*
 * Pairs an id with a perpic string; both start null and each accessor reads or writes one field
 * with no checks.
 */
package com.project.huntingjob.jsonparse;

public class ComPicItem {
	private String id = null;               //编号
	private String perpic = null; 				//头像

	public ComPicItem() { }
	public ComPicItem(String id,String perpic) {
		super();
		this.id = id;
		this.perpic = perpic;
	}

	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}

	public String getPerpic() {
		return perpic;
	}
	public void setPerpic(String perpic) {
		this.perpic = perpic;
	}

}
