package com.zalvelio.sportwatch.entity;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.elbevik.android4g2.bitmap.BitmapUtils;
import com.elbevik.android4g2.util.NumberUtils;

import java.io.Serializable;

/**
 * 用户基本资料，字段名与InterfaceFactory.MOD_USER_FIELD_*一致（通过反射修改）
 */
public class UserEntity implements Serializable {

	private static final long serialVersionUID = 2186637459081264510L;

	private String id;
	private String loginId;
	private String nickName;
	private String phone;
	private String signature;
	private String age;
	private String userWeight;
	private String userHeight;
	private String userStepSize;
	private String userSex;
	private String password;
	private String photo;

	/** userSex：0-男（InterfaceFactory.USER_SEX_MALE），1-女 */
	private static final String SEX_MALE = "0";
	private static final String SEX_FEMALE = "1";

	/**
	 * 离线版默认用户
	 */
	public static UserEntity defaultUser() {
		UserEntity user = new UserEntity();
		user.setId("0");
		user.setLoginId("0");
		user.setNickName("");
		user.setAge("25");
		user.setUserHeight("170");
		user.setUserWeight("60");
		user.setUserSex(SEX_MALE);
		user.setUserStepSize("" + NumberUtils.getStepLength(170, true));
		return user;
	}

	public boolean isMale() {
		return !SEX_FEMALE.equals(userSex);
	}

	public int getUserStepSizeInt() {
		try {
			return (int) Float.parseFloat(userStepSize);
		} catch (Exception e) {
			return 0;
		}
	}

	public Bitmap getRoundBitmapPhoto() {
		if (TextUtils.isEmpty(photo)) {
			return null;
		}
		Bitmap bitmap = BitmapUtils.createBitmap(photo);
		return bitmap == null ? null : BitmapUtils.toRoundBitmap(bitmap);
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLoginId() {
		return loginId;
	}

	public void setLoginId(String loginId) {
		this.loginId = loginId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getSignature() {
		return signature;
	}

	public void setSignature(String signature) {
		this.signature = signature;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getUserWeight() {
		return userWeight;
	}

	public void setUserWeight(String userWeight) {
		this.userWeight = userWeight;
	}

	public String getUserHeight() {
		return userHeight;
	}

	public void setUserHeight(String userHeight) {
		this.userHeight = userHeight;
	}

	public String getUserStepSize() {
		return userStepSize;
	}

	public void setUserStepSize(String userStepSize) {
		this.userStepSize = userStepSize;
	}

	public String getUserSex() {
		return userSex;
	}

	public void setUserSex(String userSex) {
		this.userSex = userSex;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}
}
