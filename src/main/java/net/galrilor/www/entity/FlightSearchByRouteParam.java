/*
 * Carries route search inputs, airport and city for each end plus a date, as plain Strings with no
 * checks, so unset values stay null.
 */
package net.galrilor.www.entity;

import java.io.Serializable;

/**
 * 根据航线查询航班需要的参数类
 * 
 *
 */
public final class FlightSearchByRouteParam implements Serializable{
	
	private String dep;//出发机场
	private String arr;//到达机场
	private String fltDate;//起始日期
	/**
	 * City and airport are stored separately; nothing here requires both or keeps them consistent.
	 */
	private String dep_city;//起飞城市
	private String arr_city;//目的地城市
	public String getDep() {
		return dep;
	}
	public String getArr() {
		return arr;
	}
	public String getFltDate() {
		return fltDate;
	}
	public String getDep_city() {
		return dep_city;
	}
	public String getArr_city() {
		return arr_city;
	}
	public void setDep(String dep) {
		this.dep = dep;
	}
	public void setArr(String arr) {
		this.arr = arr;
	}
	public void setFltDate(String fltDate) {
		this.fltDate = fltDate;
	}
	public void setDep_city(String dep_city) {
		this.dep_city = dep_city;
	}
	public void setArr_city(String arr_city) {
		this.arr_city = arr_city;
	}
	
	
}
