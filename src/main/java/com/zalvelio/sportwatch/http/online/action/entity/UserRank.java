package com.zalvelio.sportwatch.http.online.action.entity;

import com.elbevik.android4g2.util.NumberUtils;

public class UserRank {
	private String loginId;
	private String nickName;
	private String totalStep;
	private String totalMetre;

	/**
	 * @return the nickName
	 */
	public String getNickName() {
		return nickName;
	}

	/**
	 * @param nickName
	 *            the nickName to set
	 */
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	/**
	 * @return the loginId
	 */
	public String getLoginId() {
		return loginId;
	}

	/**
	 * @param loginId
	 *            the loginId to set
	 */
	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	/**
	 * @return the totalStep
	 */
	public String getTotalStep() {
		return totalStep;
	}

	/**
	 * @param totalStep
	 *            the totalStep to set
	 */
	public void setTotalStep(String totalStep) {
		this.totalStep = totalStep;
	}

	/**
	 * @return the totalMetre
	 */
	public String getTotalMetre() {
		return totalMetre;
	}

	public String getShowTotalMetre() {
		float d = 0;
		try {
			d = Float.parseFloat(totalMetre) / 1000;
		} catch (Exception e) {
		}
		return NumberUtils.formatKeepOneNumber(d);
	}

	/**
	 * @param totalMetre
	 *            the totalMetre to set
	 */
	public void setTotalMetre(String totalMetre) {
		this.totalMetre = totalMetre;
	}

}
