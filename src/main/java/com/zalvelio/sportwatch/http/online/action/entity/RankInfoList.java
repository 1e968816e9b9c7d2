package com.zalvelio.sportwatch.http.online.action.entity;

import java.util.HashMap;
import java.util.Map;

public class RankInfoList {

	public static final String S_SERIES_TODAY_FIELD = "S_SERIES_TODAY";
	public static final String G_SERIES_TODAY_FIELD = "G_SERIES_TODAY";

	public static final String S_SERIES_THIS_WEEK_FIELD = "S_SERIES_THIS_WEEK";
	public static final String G_SERIES_THIS_WEEK_FIELD = "G_SERIES_THIS_WEEK";

	public static final String S_SERIES_THIS_MONTH_FIELD = "S_SERIES_THIS_MONTH";
	public static final String G_SERIES_THIS_MONTH_FIELD = "G_SERIES_THIS_MONTH";

	private Map<String, UserRankHolder> userRankMap = new HashMap<String, UserRankHolder>();

	public UserRankHolder getRank(String type) {
		return userRankMap.get(type);
	}

	public void replaceRank(RankInfoList newRankList) {
		userRankMap.putAll(newRankList.userRankMap);
	}

	/**
	 * 合并排行列表
	 */
	public void mergeRank(RankInfoList src) {
		for (String key : src.userRankMap.keySet()) {
			userRankMap.get(key).addData(src.userRankMap.get(key).getData());
		}
	}

	public void putUserRankHolder(UserRankHolder holder) {
		userRankMap.put(holder.getRankType(), holder);
	}
}
