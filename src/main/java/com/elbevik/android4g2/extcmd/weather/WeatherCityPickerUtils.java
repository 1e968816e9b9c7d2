package com.elbevik.android4g2.extcmd.weather;

import android.content.Context;

import com.zalvelio.sportwatch.http.online.util.JsonUtils;
import com.elbevik.android4g2.util.FileUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class WeatherCityPickerUtils {
    private static List<CityCode> chinaCityList = new ArrayList<>();
    private static List<CityCode> worldCityList = new ArrayList<>();

    /**
     * 加载城市数据
     *
     * @param country  国家名
     * @param cityName 城市名
     */
    public static void loadCity(final Context context, final String cityName, final String country, final OnCityLoadCompletedListener listener) {
        final WeakReference refListener = new WeakReference(listener);
        new Thread() {
            public void run() {
                CityCode tempCode = null;
                if (chinaCityList.size() == 0) {
                    try {
                        byte[] cityListData = FileUtils.readAssets(context, "china-city-list.json");
                        JSONArray cityList = new JSONArray(new String(cityListData, "UTF-8"));
                        for (int i = 0; i < cityList.length(); i++) {
                            JSONObject item = cityList.getJSONObject(i);
                            chinaCityList.add(JsonUtils.toObject(item.toString(), CityCode.class));
                        }

                        byte[] cityListData2 = FileUtils.readAssets(context, "world-top-city-list.json");
                        JSONArray cityList2 = new JSONArray(new String(cityListData2, "UTF-8"));
                        for (int i = 0; i < cityList2.length(); i++) {
                            JSONObject item = cityList2.getJSONObject(i);
                            worldCityList.add(JsonUtils.toObject(item.toString(), CityCode.class));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if ("中国".equals(country) || "中國".equals(country) || "china".equalsIgnoreCase(country)) {
                    for (int i = 0; i < chinaCityList.size(); i++) {
                        CityCode code = chinaCityList.get(i);
                        if (cityName.equals(code.getCityZh()) || (code.getCityZh().contains(cityName)) || (cityName.contains(code.getCityZh()))) {
                            tempCode = code;
                            code.setCityZh(cityName);
                            break;
                        }
                    }
                } else {
                    for (int i = 0; i < worldCityList.size(); i++) {
                        CityCode code = worldCityList.get(i);
                        if (cityName.equals(code.getCityZh()) || (code.getCityZh().contains(cityName)) || (cityName.contains(code.getCityZh()))) {
                            tempCode = code;
                            code.setCityZh(cityName);
                            break;
                        }
                    }
                }
                WeakReference weakRef = refListener;
                if (weakRef != null) {
                    OnCityLoadCompletedListener mOnCityLoadCompletedListener = (OnCityLoadCompletedListener) weakRef.get();
                    if (mOnCityLoadCompletedListener != null) {
                        mOnCityLoadCompletedListener.onCompleted(tempCode);
                    }
                }
            }
        }.start();
    }

    public interface OnCityLoadCompletedListener {
        void onCompleted(CityCode cityCode);
    }
}
