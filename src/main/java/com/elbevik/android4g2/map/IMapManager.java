package com.elbevik.android4g2.map;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.RelativeLayout;

import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.widget.MapGpsLocusView;

/**
 * 轨迹详情页的地图: 创建地图并交给对应的地图代理绘制轨迹
 */
public interface IMapManager {

	void onCreate(Bundle savedInstanceState);

	void onResume();

	void onPause();

	void onDestroy();

	/**
	 * @param p2p 是否计算首次显示位置
	 * @param isUserData 自己的数据(true)或分享的数据(false)
	 */
	void bind(MapGpsLocusView mapGpsLocusView, GpsLocus gpsLocus, GpsCheckin gpsCheckin, boolean p2p, boolean isUserData);

	boolean isMapLoaded();

	boolean isDefaultLocationAndZoom();

	void resetLocationAndZoom();

	void resetLocationAndZoomAnim();

	void redrawGps(OnDataCalCompletedListener listener);

	void showMarkerPoint(int position, String time);

	void showMarkers();

	void removeMarkers();

	void setCurrLocIndex(int index);

	void setOnCameraChangeListener(OnCameraChangeListener listener);

	void getMapScreenShot(OnMapShotListener listener);

	/** 地图容器的布局参数 */
	RelativeLayout.LayoutParams getLayoutParams();

	interface OnCameraChangeListener {
		void onCameraChangeFinish();
	}

	interface OnMapShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}
}
