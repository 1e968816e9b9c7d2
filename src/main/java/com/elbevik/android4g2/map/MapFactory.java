package com.elbevik.android4g2.map;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.elbevik.android4g2.map.gaode.GaodeMapManager;
import com.elbevik.android4g2.map.google.GoogleMapManager;
import com.elbevik.android4g2.map.googleweb.GoogleMapWebManager;
import com.zalvelio.sportwatch.store.ShareData;

public class MapFactory {
	public static final int MAP_GAODE = 0;
	public static final int MAP_GOOGLE = 1;
	public static final int MAP_GOOGLE_WEB = 2;

	/**
	 * 按地图设置(ShareData.getMapType)创建地图
	 */
	public static IMapManager getMapManager(Activity activity, View container, FragmentManager fragmentManager) {
		switch (ShareData.getMapType(activity)) {
		case MAP_GOOGLE:
			return new GoogleMapManager(activity, container, fragmentManager);
		case MAP_GOOGLE_WEB:
			return new GoogleMapWebManager(activity, container, fragmentManager);
		default:
			return new GaodeMapManager(activity, container, fragmentManager);
		}
	}
}
