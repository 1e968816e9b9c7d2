package com.zalvelio.sportwatch.http.online.action.impl.get;

import android.content.Context;
import android.text.TextUtils;

import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.entity.RankInfoList;
import com.zalvelio.sportwatch.http.online.action.entity.UserRankHolder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QueryRankList extends BaseBusinessCoder<RankInfoList> {
	
	protected QueryRankList(Context context) {
		super(context);
		setService("user.queryRankingList");
	}
	
	private int pageSize;
	private int page;
	private boolean isGSeries = false;
	
	protected void setupPageInfos(int pageSize,int page,boolean isGSeries){
		this.isGSeries = isGSeries;
		this.pageSize = pageSize;
		this.page = page;
	}

	public static QueryRankList newInstance(Context context, int pageSize, int page,boolean isGSeries) {
		QueryRankList task = new QueryRankList(context);
		task.setupPageInfos(pageSize,page,isGSeries);
		return task;
	}

	@Override
	protected void onPrepareData(JSONObject requestData) throws Exception {

		JSONArray array = new JSONArray();
		if(isGSeries){
			array.put("G_SERIES_TODAY");
			array.put("G_SERIES_THIS_WEEK");
			array.put("G_SERIES_THIS_MONTH");
		}else{
			array.put("S_SERIES_TODAY");
			array.put("S_SERIES_THIS_WEEK");
			array.put("S_SERIES_THIS_MONTH");
		}
		requestData.put("queryTypeList", array);
		requestData.put("pageSize", pageSize);
		requestData.put("page", page);

	}

	@Override
	protected void onParseSuccessResponse(JSONObject responseJson) {
		String dataStr = JsonUtils.stringTypeValue(responseJson, "data");
		
		if(!TextUtils.isEmpty(dataStr)){
			RankInfoList rankList = new RankInfoList();
			try {
				JSONArray array = new JSONArray(dataStr);
				for(int i=0; i<array.length(); i++) {
					UserRankHolder userRankHolder = JsonUtils.toObject(array.get(i).toString(), UserRankHolder.class);
					rankList.putUserRankHolder(userRankHolder);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
			callbackSuccess(rankList);
		} else  {
			callbackFail(-2, "data is null");
		}
	}

}
