package com.zalvelio.sportwatch.http;

import com.zalvelio.sportwatch.entity.LoginEntity;

/** 统一放置整个系统过程中会改变的数据 */
public class StaticDataArea {
	public static LoginEntity loginEntity;
	public static String sessionId;
}
