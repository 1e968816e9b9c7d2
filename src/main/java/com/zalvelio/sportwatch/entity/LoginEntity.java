package com.zalvelio.sportwatch.entity;

import java.io.Serializable;

public class LoginEntity implements Serializable {

	private static final long serialVersionUID = -1788153102682474723L;

	private UserEntity user;
	private UserExtend userExtend;
	private WatchEntity[] watch;

	public UserEntity getUser() {
		return user;
	}
	public void setUser(UserEntity user) {
		this.user = user;
	}
	public UserExtend getUserExtend() {
		return userExtend;
	}
	public void setUserExtend(UserExtend userExtend) {
		this.userExtend = userExtend;
	}
	public WatchEntity[] getWatch() {
		return watch;
	}
	public void setWatch(WatchEntity[] watch) {
		this.watch = watch;
	}
}
