package com.elbevik.android4g2.map.google;

import com.google.android.gms.maps.model.LatLng;

/**
 * GPS坐标转谷歌地图坐标: 中国大陆的谷歌地图使用GCJ-02, 其他地区为GPS坐标
 */
public class LatLngConverter {

	public static LatLng convert(LatLng gps) {
		return convert(gps.latitude, gps.longitude);
	}

	public static LatLng convert(double lat, double lng) {
		double[] p = com.elbevik.android4g2.map.gaode.LatLngConverter.toGcj02(lat, lng);
		return new LatLng(p[0], p[1]);
	}
}
