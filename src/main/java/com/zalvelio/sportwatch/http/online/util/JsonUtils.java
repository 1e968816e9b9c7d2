package com.zalvelio.sportwatch.http.online.util;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

	private static final Gson gson = new Gson();

	/**
	 * 取字符串值：对象和数组取其JSON文本，数字取其文本，没有时为空串
	 */
	public static String stringTypeValue(JSONObject json, String key) {
		Object value = json.opt(key);
		if (value == null || value == JSONObject.NULL) {
			return "";
		}
		return value.toString();
	}

	/**
	 * 取数字值，没有或不是数字时为null
	 */
	public static Number numberTypeValue(JSONObject json, String key) {
		Object value = json.opt(key);
		if (value instanceof Number) {
			return (Number) value;
		}
		try {
			return Double.valueOf(String.valueOf(value));
		} catch (NumberFormatException e) {
			return null;
		}
	}

	public static <T> T toObject(String json, Class<T> clazz) {
		return gson.fromJson(json, clazz);
	}

	/**
	 * 同步表格式：items为行数组，fields为列名，按列名映射到字段
	 */
	public static <T> List<T> toObject(JSONArray items, JSONArray fields, Class<T> clazz) throws JSONException {
		List<T> list = new ArrayList<T>();
		for (int i = 0; i < items.length(); i++) {
			JSONArray row = items.getJSONArray(i);
			JSONObject object = new JSONObject();
			for (int j = 0; j < fields.length() && j < row.length(); j++) {
				object.put(fields.getString(j), row.get(j));
			}
			list.add(gson.fromJson(object.toString(), clazz));
		}
		return list;
	}
}
