/*
 * Pairs a bigstorid with the bclassname text that JobName1Adapter shows. Both start as null and
 * are kept as given, and the adapter reads only bclassname.
 */
package com.project.huntingjob.jsonparse;

public class JobName1Item {
	private String bigstorid = null;
	private String bclassname = null;

	public JobName1Item() {
	}

	public JobName1Item(String bigstorid, String bclassname) {
		this.bigstorid = bigstorid;
		this.bclassname = bclassname;
	}

	public String getBigstorid() {
		return bigstorid;
	}

	public void setBigstorid(String bigstorid) {
		this.bigstorid = bigstorid;
	}

	public String getBclassname() {
		return bclassname;
	}

	public void setBclassname(String bclassname) {
		this.bclassname = bclassname;
	}
	
}
