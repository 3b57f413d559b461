/*
 * Carries a response's integer code, message and data string, each stored and returned as given.
 */
package com.prirotec.entity;

public class ResponseEntity {

	private int resCode;
	private String resMsg;
	private String revdata;


	public int getResCode() {
		return resCode;
	}

	public String getResMsg() {
		return resMsg;
	}

	public String getRevdata() {
		return revdata;
	}

	public void setResCode(int resCode) {
		this.resCode = resCode;
	}

	public void setResMsg(String resMsg) {
		this.resMsg = resMsg;
	}

	public void setRevdata(String revdata) {
		this.revdata = revdata;
	}

	@Override
	public String toString() {
		// Single quotes mark where each string starts and ends, so a null message prints as 'null'
		// and an empty one as ''.
		return "ResponseEntity{" +
				"resCode=" + resCode +
				", resMsg='" + resMsg + '\'' +
				", revdata='" + revdata + '\'' +
				'}';
	}
}
