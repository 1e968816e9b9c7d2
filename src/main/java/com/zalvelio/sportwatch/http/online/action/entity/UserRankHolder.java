package com.zalvelio.sportwatch.http.online.action.entity;

import java.util.ArrayList;
import java.util.List;

public class UserRankHolder {
	private String rankType = "";
	private String myRank = "";
	private String totalData = "";
	private List<UserRank> data = new ArrayList<UserRank>();

	/**
	 * @return the rankType
	 */
	public String getRankType() {
		return rankType;
	}

	/**
	 * @param rankType
	 *            the rankType to set
	 */
	public void setRankType(String rankType) {
		this.rankType = rankType;
	}

	/**
	 * @return the list
	 */
	public List<UserRank> getData() {
		return data;
	}

	/**
	 * @param data
	 *            the list to set
	 */
	public void setData(List<UserRank> data) {
		this.data = data;
	}

	public void addData(List<UserRank> data) {
		this.data.addAll(data);
	}

	/**
	 * @return the myRank
	 */
	public String getMyRank() {
		return myRank;
	}

	public int getMyRankInt() {
		int value = 0;
		try {
			value = Integer.parseInt(myRank);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return value;
	}

	/**
	 * @param myRank
	 *            the myRank to set
	 */
	public void setMyRank(String myRank) {
		this.myRank = myRank;
	}

	/**
	 * @return the totalData
	 */
	public String getTotalData() {
		return totalData;
	}

	public float getTotalDataFloat() {
		float distance = 0;
		try {
			distance = Float.parseFloat(totalData) / 1000;
		}catch(Exception e) {
			e.printStackTrace();
		}
		return distance;
	}
	
	public int getTotalDataInt() {
		int totalData = 0;
		try {
			totalData = Integer.parseInt(this.totalData);
		}catch(Exception e) {
			e.printStackTrace();
		}
		return totalData;
	}

	/**
	 * @param totalData
	 *            the totalData to set
	 */
	public void setTotalData(String totalData) {
		this.totalData = totalData;
	}

	@Override
	public String toString() {
		return "UserRankHolder [rankType=" + rankType + ", myRank=" + myRank
				+ ", totalData=" + totalData + ", data=" + data + "]";
	}



}
