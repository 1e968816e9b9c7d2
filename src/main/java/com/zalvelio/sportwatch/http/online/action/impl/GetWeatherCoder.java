package com.zalvelio.sportwatch.http.online.action.impl;

import android.content.Context;

import com.zalvelio.sportwatch.http.entity.WeatherInfo;
import com.zalvelio.sportwatch.http.online.action.BaseBusinessCoder;
import com.zalvelio.sportwatch.http.online.action.ServiceConstant;
import com.zalvelio.sportwatch.http.online.util.JsonUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetWeatherCoder extends BaseBusinessCoder<WeatherInfo> {

	private String cityName;
	private String lat;
	private String lon;

	private GetWeatherCoder(Context context) {
		super(context);
		setUrl(ServiceConstant.URL_NEW_SERVICE);
		setService("weather");
		setEncryptType(4);
	}

	public static GetWeatherCoder newInstance(Context context, String cityName, String lat, String lon) {
		GetWeatherCoder coder = new GetWeatherCoder(context);
		coder.cityName = cityName;
		coder.lat = lat;
		coder.lon = lon;
		return coder;
	}

	@Override
	protected void onPrepareData(JSONObject data) throws Exception {
		data.put("lang", Locale.getDefault().equals(Locale.CHINA) ? "zh" : "en");
		try {
			data.put("city", URLEncoder.encode(this.cityName, "UTF-8"));
			data.put("lat", URLEncoder.encode(this.lat, "UTF-8"));
			data.put("lon", URLEncoder.encode(this.lon, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onParseSuccessResponse(JSONObject result) {
		Number type = JsonUtils.numberTypeValue(result, "type");
		if (type == null || type.intValue() != 200) {
			callbackFail(-2, "Request Fail");
			return;
		}
		try {
			JSONArray data = result.getJSONArray("data");
			if (data.length() > 0) {
				WeatherInfo weatherInfo = JsonUtils.toObject(data.getJSONObject(0).toString(), WeatherInfo.class);
				callbackSuccess(weatherInfo);
			} else {
				callbackFail(-2, "data is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			callbackFail(-2, "data is null");
		}
	}

}
