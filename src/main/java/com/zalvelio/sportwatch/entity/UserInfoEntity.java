package com.zalvelio.sportwatch.entity;

import java.io.Serializable;

/**
 * 同步到手表的用户信息
 */
public class UserInfoEntity implements Serializable {

	private static final long serialVersionUID = -4325087766329163981L;

	private int age;
	private int height;
	private int weight;
	private boolean is_male;
	private int step_size;
	private int max_hr;
	private int min_hr;

	public UserInfoEntity(UserEntity user, UserExtend userExtend) {
		age = toInt(user.getAge());
		height = toInt(user.getUserHeight());
		weight = toInt(user.getUserWeight());
		is_male = user.isMale();
		step_size = user.getUserStepSizeInt();
		max_hr = userExtend.getBpmMaxInt();
		min_hr = userExtend.getBpmMinInt();
	}

	private static int toInt(String value) {
		try {
			return (int) Float.parseFloat(value);
		} catch (Exception e) {
			return 0;
		}
	}

	public int getAge() {
		return age;
	}

	public int getHeight() {
		return height;
	}

	public int getWeight() {
		return weight;
	}

	public boolean is_male() {
		return is_male;
	}

	public int getStep_size() {
		return step_size;
	}

	public int getMax_hr() {
		return max_hr;
	}

	public int getMin_hr() {
		return min_hr;
	}
}
