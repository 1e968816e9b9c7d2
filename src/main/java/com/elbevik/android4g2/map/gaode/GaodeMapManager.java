package com.elbevik.android4g2.map.gaode;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.map.IMapManager;
import com.elbevik.android4g2.map.OnDataCalCompletedListener;
import com.elbevik.android4g2.widget.MapGpsLocusView;

/**
 * 高德地图: 地图放在容器底层, 轨迹由GaodeMapProxy绘制
 */
public class GaodeMapManager implements IMapManager {
	private View container;
	private MapView mapView;
	private GaodeMapProxy proxy;

	public GaodeMapManager(Activity activity, View container, FragmentManager fragmentManager) {
		this.container = container;
		mapView = new MapView(activity);
		((ViewGroup) container).addView(mapView, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		proxy = new GaodeMapProxy(activity);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mapView.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		mapView.onResume();
	}

	@Override
	public void onPause() {
		mapView.onPause();
	}

	@Override
	public void onDestroy() {
		proxy.destroy();
	}

	@Override
	public void bind(MapGpsLocusView mapGpsLocusView, GpsLocus gpsLocus, GpsCheckin gpsCheckin, boolean p2p, boolean isUserData) {
		proxy.bind(mapView, mapGpsLocusView, gpsLocus, gpsCheckin, p2p, isUserData);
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
	public void redrawGps(OnDataCalCompletedListener listener) {
		proxy.redrawGps(listener);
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
		proxy.setOnCameraChangeListener(listener);
	}

	@Override
	public void getMapScreenShot(final OnMapShotListener listener) {
		mapView.getMap().getMapScreenShot(new AMap.OnMapScreenShotListener() {
			@Override
			public void onMapScreenShot(Bitmap bitmap) {
				listener.onMapScreenShot(bitmap);
			}
		});
	}

	@Override
	public RelativeLayout.LayoutParams getLayoutParams() {
		return (RelativeLayout.LayoutParams) container.getLayoutParams();
	}
}
