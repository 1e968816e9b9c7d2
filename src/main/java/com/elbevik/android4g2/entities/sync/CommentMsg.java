package com.elbevik.android4g2.entities.sync;

import com.elbevik.android4g2.db.utils.DatabaseField;

import java.io.Serializable;

public class CommentMsg implements Serializable {

	public final static int COMMENT = 1;
	public final static int PRAISE = 0;

	public final static int MSG_UNREAD = 0;
	public final static int MSG_READ = 1;

	public final static int MSG_TYPE_NORMAL_SHARE = 1;
	public final static int MSG_TYPE_SPORT_SHARE = 2;
	public final static int MSG_TYPE_RUN_SHARE = 3;

	@DatabaseField(canBeNull = false, id = true)
	protected Integer id;
	@DatabaseField
	protected Integer shareId;
	@DatabaseField
	protected String loginId;
	@DatabaseField
	protected String nickName;
	@DatabaseField
	protected String createTime;
	@DatabaseField
	private String content;
	@DatabaseField
	private String retLoginId;
	@DatabaseField
	private String retNickName;
	@DatabaseField
	protected Integer isPraise = PRAISE;
	@DatabaseField
	private Integer isRead = MSG_UNREAD;
	@DatabaseField
	private String shareContent;
	@DatabaseField
	private Integer type = MSG_TYPE_NORMAL_SHARE;
	@DatabaseField
	protected String userLoginId;

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getShareId() {
		return shareId;
	}

	public void setShareId(Integer shareId) {
		this.shareId = shareId;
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

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getRetLoginId() {
		return retLoginId;
	}

	public void setRetLoginId(String retLoginId) {
		this.retLoginId = retLoginId;
	}

	public String getRetNickName() {
		return retNickName;
	}

	public void setRetNickName(String retNickName) {
		this.retNickName = retNickName;
	}

	public boolean isPraise() {
		return isPraise == 0;
	}

	public Integer getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(Integer isPraise) {
		this.isPraise = isPraise;
	}

	@Override
	public String toString() {
		return "CommentMsg [id=" + id + ", isPraise=" + isPraise + ", shareId="
				+ shareId + ", loginId=" + loginId + ", nickName=" + nickName
				+ ", createTime=" + createTime + ", content=" + content
				+ ", retLoginId=" + retLoginId + ", retNickName=" + retNickName
				+ "]";
	}

	public Integer getIsRead() {
		return isRead;
	}

	public boolean isUnRead() {
		return isRead == MSG_UNREAD;
	}

	public void setIsRead(Integer isRead) {
		this.isRead = isRead;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public Integer getType() {
		return type;
	}

	public void setType(Integer type) {
		this.type = type;
	}

	public String getUserLoginId() {
		return userLoginId;
	}

	public void setUserLoginId(String userLoginId) {
		this.userLoginId = userLoginId;
	}
}
