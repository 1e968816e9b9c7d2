package com.elbevik.android4g2.entities.group;

public class GroupProfile {

	private Integer id;
	private String groupName;
	private String master;//圈主的名字
	private Integer watchType;//主要的手表类型
	private String province;
	private String city;
	private Integer memberNum;

	public GroupProfile() {
	}

	public GroupProfile(GroupInfo info) {
		this.id = info.getId();
		this.groupName = info.getGroupName();
		this.master = info.getMaster();
		this.watchType = info.getWatchType();
		this.province = info.getProvince();
		this.city = info.getCity();
		this.memberNum = info.getMemberNum();
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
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

	public Integer getWatchType() {
		return watchType;
	}

	public void setWatchType(Integer watchType) {
		this.watchType = watchType;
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

	public Integer getMemberNum() {
		return memberNum;
	}

	public void setMemberNum(Integer memberNum) {
		this.memberNum = memberNum;
	}

	public GroupInfo getGroupInfo() {
		GroupInfo groupInfo = new GroupInfo();
		groupInfo.setId(id);
		groupInfo.setGroupName(groupName);
		groupInfo.setMaster(master);
		groupInfo.setWatchType(watchType);
		groupInfo.setProvince(province);
		groupInfo.setCity(city);
		groupInfo.setMemberNum(memberNum);
		return groupInfo;
	}

	private static final String SUFFIX_GROUPPROFILE = "_groupId";
	public static String getStoreId(int id) {
		return id+SUFFIX_GROUPPROFILE;
	}
	public static String getStoreId(String id) {
		return id+SUFFIX_GROUPPROFILE;
	}

	public static String getDownloadId(String storeId) {
		return storeId.substring(0, storeId.indexOf(SUFFIX_GROUPPROFILE));
	}
}
