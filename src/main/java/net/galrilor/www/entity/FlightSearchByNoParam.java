/*
 * Carries the two lookup inputs, a date and a flight number, as unchecked Strings that stay null
 * until set.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 根据航班号查询航班需要的参数类
 * 
 *
 */
public final class FlightSearchByNoParam implements Serializable{
	
	private String fltDate;//起始日期
	private String fltNo;//航班号
	public String getFltDate() {
		return fltDate;
	}
	public String getFltNo() {
		return fltNo;
	}
	public void setFltDate(String fltDate) {
		this.fltDate = fltDate;
	}
	public void setFltNo(String fltNo) {
		this.fltNo = fltNo;
	}
	
	
}
