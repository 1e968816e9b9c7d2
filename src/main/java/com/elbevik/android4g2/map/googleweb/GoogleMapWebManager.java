package com.elbevik.android4g2.map.googleweb;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.map.IMapManager;
import com.elbevik.android4g2.map.OnDataCalCompletedListener;
import com.elbevik.android4g2.widget.MapGpsLocusView;

/**
 * 网页地图: WebGoogleMap 放在容器底层, 轨迹由GoogleMapWebProxy交给页面绘制; 页面随尺寸变化自行重绘
 */
public class GoogleMapWebManager implements IMapManager {
	private View container;
	private WebGoogleMap webMap;
	private GoogleMapWebProxy proxy;

	public GoogleMapWebManager(Activity activity, View container, FragmentManager fragmentManager) {
		this.container = container;
		webMap = new WebGoogleMap(activity);
		((ViewGroup) container).addView(webMap, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		proxy = new GoogleMapWebProxy(activity);
	}

	// 页面在创建地图时已开始加载
	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onResume() {
		webMap.onResume();
	}

	@Override
	public void onPause() {
		webMap.onPause();
	}

	@Override
	public void onDestroy() {
		proxy.destroy();
		webMap.destroy();
	}

	@Override
	public void bind(MapGpsLocusView mapGpsLocusView, GpsLocus gpsLocus, GpsCheckin gpsCheckin, boolean p2p, boolean isUserData) {
		proxy.bind(webMap, gpsLocus, gpsCheckin, p2p, isUserData);
	}

	@Override
	public boolean isMapLoaded() {
		return proxy.isMapLoaded();
	}

	@Override
	public boolean isDefaultLocationAndZoom() {
		return proxy.isDefaultLocationAndZoom();
	}

	@Override
	public void resetLocationAndZoom() {
		proxy.resetLocationAndZoom();
	}

	@Override
	public void resetLocationAndZoomAnim() {
		proxy.resetLocationAndZoomAnim();
	}

	@Override
	public void redrawGps(final OnDataCalCompletedListener listener) {
		listener.onStart();
		webMap.post(new Runnable() {
			@Override
			public void run() {
				listener.onCompleted();
			}
		});
	}

	@Override
	public void showMarkerPoint(int position, String time) {
		proxy.showMarkerPoint(position, time);
	}

	@Override
	public void showMarkers() {
		proxy.showMarkers();
	}

	@Override
	public void removeMarkers() {
		proxy.removeMarkers();
	}

	@Override
	public void setCurrLocIndex(int index) {
		proxy.setCurrLocIndex(index);
	}

	@Override
	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		webMap.setOnCameraChangeListener(listener);
	}

	@Override
	public void getMapScreenShot(final OnMapShotListener listener) {
		webMap.post(new Runnable() {
			@Override
			public void run() {
				Bitmap bitmap = null;
				if (webMap.getWidth() > 0 && webMap.getHeight() > 0) {
					bitmap = Bitmap.createBitmap(webMap.getWidth(), webMap.getHeight(), Bitmap.Config.ARGB_8888);
					webMap.draw(new Canvas(bitmap));
				}
				listener.onMapScreenShot(bitmap);
			}
		});
	}

	@Override
	public RelativeLayout.LayoutParams getLayoutParams() {
		return (RelativeLayout.LayoutParams) container.getLayoutParams();
	}
}
