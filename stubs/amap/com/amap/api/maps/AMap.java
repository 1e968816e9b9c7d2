// Stand-in for AMap's map controller (com.amap.api.maps.AMap): the camera state, markers, lines and listeners of one MapView.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AMap {
	public static final int MAP_TYPE_NORMAL = 1;
	private static final float MIN_ZOOM = 3, MAX_ZOOM = 20;

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);

		void onCameraChangeFinish(CameraPosition position);
	}

	public interface OnMarkerClickListener {
		boolean onMarkerClick(Marker marker);
	}

	public interface OnMapLoadedListener {
		void onMapLoaded();
	}

	public interface OnMapScreenShotListener {
		void onMapScreenShot(Bitmap bitmap);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	final List<Marker> markers = new CopyOnWriteArrayList<Marker>();
	final List<Polyline> polylines = new CopyOnWriteArrayList<Polyline>();
	private volatile CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10);
	volatile InfoWindowAdapter infoWindowAdapter;
	private volatile OnMarkerClickListener markerClickListener;
	private volatile OnCameraChangeListener cameraChangeListener;
	private volatile OnMapLoadedListener mapLoadedListener;
	private Runnable animation;
	private CancelableCallback animationCallback;

	AMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	// the stand-in draws one plain map for every type
	public void setMapType(int type) {
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		markerClickListener = listener;
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** Called once the view has a size (at once if it has one already), on the main thread. */
	public void setOnMapLoadedListener(OnMapLoadedListener listener) {
		mapLoadedListener = listener;
		handler.post(this::onLaidOut);
	}

	void onLaidOut() {
		OnMapLoadedListener l = mapLoadedListener;
		if (l != null && view.getWidth() > 0) {
			mapLoadedListener = null;
			l.onMapLoaded();
		}
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(markers, view, options);
		markers.add(marker);
		view.postInvalidate();
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline line = new Polyline(options);
		polylines.add(line);
		view.postInvalidate();
		return line;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
		view.postInvalidate();
	}

	public Projection getProjection() {
		return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		setCamera(update.applyTo(camera));
		cameraChangeFinished();
	}

	/** Moves the camera after the duration, on the main thread; a newer move or a touch cancels it. */
	public void animateCamera(CameraUpdate update, long durationMs, CancelableCallback callback) {
		handler.post(() -> {
			cancelAnimation();
			animationCallback = callback;
			animation = () -> {
				animation = null;
				animationCallback = null;
				setCamera(update.applyTo(camera));
				cameraChangeFinished();
				if (callback != null) {
					callback.onFinish();
				}
			};
			handler.postDelayed(animation, durationMs);
		});
	}

	void cancelAnimation() {
		if (animation != null) {
			handler.removeCallbacks(animation);
			animation = null;
			CancelableCallback c = animationCallback;
			animationCallback = null;
			if (c != null) {
				c.onCancel();
			}
		}
	}

	/** A bitmap of the map view as drawn now, or null before it has a size. */
	public void getMapScreenShot(OnMapScreenShotListener listener) {
		handler.post(() -> {
			Bitmap bitmap = null;
			if (view.getWidth() > 0 && view.getHeight() > 0) {
				bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(bitmap));
			}
			listener.onMapScreenShot(bitmap);
		});
	}

	private void setCamera(CameraPosition position) {
		camera = new CameraPosition(position.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom)));
		view.postInvalidate();
		OnCameraChangeListener l = cameraChangeListener;
		if (l != null) {
			l.onCameraChange(camera);
		}
	}

	void cameraChangeFinished() {
		OnCameraChangeListener l = cameraChangeListener;
		if (l != null) {
			l.onCameraChangeFinish(camera);
		}
	}

	void panBy(float dx, float dy) {
		Point center = new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy));
		setCamera(new CameraPosition(getProjection().fromScreenLocation(center), camera.zoom));
	}

	void tap(float x, float y) {
		OnMarkerClickListener l = markerClickListener;
		if (l == null) {
			return;
		}
		Projection projection = getProjection();
		List<Marker> topFirst = new ArrayList<Marker>(markers);
		Collections.reverse(topFirst);
		for (Marker m : topFirst) {
			if (m.getScreenBounds(projection, view.getContext()).contains((int) x, (int) y)) {
				l.onMarkerClick(m);
				return;
			}
		}
	}
}
