package com.elbevik.android4g2.entities.group;

import java.io.Serializable;

public class GroupInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private Integer id;
	private Integer watchType;
	private Integer memberNum;
	private Integer joinType;
	private String groupName;
	private String master;
	private String province;
	private String city;
	private String groupDescription;
	private String createTime;

	public void incrementMember() {
		memberNum = memberNum == null ? 1 : memberNum + 1;
	}

	public void decreaseMember() {
		if (memberNum != null && memberNum > 0) {
			memberNum = memberNum - 1;
		}
	}

	/** 用修改后的资料更新本群 */
	public void updateGroupInfo(GroupInfo info) {
		groupName = info.groupName;
		watchType = info.watchType;
		joinType = info.joinType;
		province = info.province;
		city = info.city;
		groupDescription = info.groupDescription;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getWatchType() {
		return watchType;
	}

	public void setWatchType(Integer watchType) {
		this.watchType = watchType;
	}

	public Integer getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(Integer memberNum) {
		this.memberNum = memberNum;
	}

	public Integer getJoinType() {
		return joinType;
	}

	public void setJoinType(Integer joinType) {
		this.joinType = joinType;
	}

	public String getGroupName() {
		return groupName;
	}

	public void setGroupName(String groupName) {
		this.groupName = groupName;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getGroupDescription() {
		return groupDescription;
	}

	public void setGroupDescription(String groupDescription) {
		this.groupDescription = groupDescription;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
}
