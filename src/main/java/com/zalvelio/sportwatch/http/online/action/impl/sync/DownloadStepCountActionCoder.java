package com.zalvelio.sportwatch.http.online.action.impl.sync;

import android.content.Context;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.entity.DataHolder;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.entities.sync.StepCount;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @类描述：同步查询stepCount计步数据
 * 
 */
public class DownloadStepCountActionCoder extends BaseBusinessCoder<DataHolder<StepCount>> {
	private DataHolder<StepCount> result = new DataHolder<StepCount>();
	private String syncTime;
	private int page;
	private int pageSize;

	private DownloadStepCountActionCoder(Context context) {
		super(context);
		setService("sync.syncFromService");
	}

	@Override
	protected void onPrepareData(JSONObject requestData) throws Exception {
		requestData.put("tableName", "step_count");
		requestData.put("syncTime", syncTime);
		requestData.put("pageSize", "" + pageSize);
		requestData.put("page", "" + page);

	}

	public static DownloadStepCountActionCoder newInstance(Context context, String syncTime, int page, int pageSize) {
		DownloadStepCountActionCoder task = new DownloadStepCountActionCoder(context);
		task.page = page;
		task.syncTime = syncTime;
		task.pageSize = pageSize;
		return task;
	}

	@Override
	protected void onParseSuccessResponse(JSONObject responseJson) {

		try {
			long t = System.currentTimeMillis();
			JSONObject json = responseJson.getJSONObject("data");
			int count = json.optInt("count");
			LogPrinter.i("count :" + count);
			if (count > 0) {
				JSONArray arrays = json.optJSONArray("items");
				JSONArray fields = json.optJSONArray("fields");
				List<StepCount> datas = JsonUtils.toObject(arrays, fields, StepCount.class);
				result.addAllData(datas);
			}
			if (count < pageSize) {
				result.setHasMoreData(false);
			} else {
				result.setHasMoreData(true);
			}
			result.setPage(page);
			LogPrinter.i("time :" + (System.currentTimeMillis() - t));
			callbackSuccess(result);

		} catch (Exception e) {
			e.printStackTrace();
			onParseFailResponse(e, responseJson.toString());
		}
	}
}
