package com.elbevik.android4g2.map.google;

import android.app.Activity;
import android.graphics.Bitmap;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;

/**
 * 谷歌地图: 地图放在容器底层, 地图就绪后交给GoogleMapProxy绘制轨迹
 */
public class GoogleMapManager implements IMapManager {
	private View container;
	private MapView mapView;
	private GoogleMap googleMap;
	private GoogleMapProxy proxy;

	public GoogleMapManager(Activity activity, View container, FragmentManager fragmentManager) {
		this.container = container;
		mapView = new MapView(activity);
		((ViewGroup) container).addView(mapView, 0, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		proxy = new GoogleMapProxy(activity);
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
		mapView.onDestroy();
	}

	@Override
	public void bind(final MapGpsLocusView mapGpsLocusView, final GpsLocus gpsLocus, final GpsCheckin gpsCheckin,
			final boolean p2p, final boolean isUserData) {
		mapView.getMapAsync(new OnMapReadyCallback() {
			@Override
			public void onMapReady(GoogleMap map) {
				googleMap = map;
				proxy.bind(mapView, map, mapGpsLocusView, gpsLocus, gpsCheckin, p2p, isUserData);
			}
		});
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
		if (googleMap == null) {
			listener.onMapScreenShot(null);
			return;
		}
		googleMap.snapshot(new GoogleMap.SnapshotReadyCallback() {
			@Override
			public void onSnapshotReady(Bitmap snapshot) {
				listener.onMapScreenShot(snapshot);
			}
		});
	}

	@Override
	public RelativeLayout.LayoutParams getLayoutParams() {
		return (RelativeLayout.LayoutParams) container.getLayoutParams();
	}
}
