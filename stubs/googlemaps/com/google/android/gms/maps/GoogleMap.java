// Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps): the camera state and listeners of one MapView.
package com.google.android.gms.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class GoogleMap {
	public static final int MAP_TYPE_NORMAL = 1;
	private static final float MIN_ZOOM = 2, MAX_ZOOM = 21;

	public interface CancelableCallback {
		void onFinish();

		void onCancel();
	}

	public interface OnCameraChangeListener {
		void onCameraChange(CameraPosition position);
	}

	public interface OnMapLoadedCallback {
		void onMapLoaded();
	}

	public interface SnapshotReadyCallback {
		void onSnapshotReady(Bitmap snapshot);
	}

	private final MapView view;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final UiSettings uiSettings = new UiSettings();
	private volatile CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM);
	private volatile OnCameraChangeListener cameraChangeListener;
	private volatile OnMapLoadedCallback mapLoadedCallback;
	private Runnable animation;
	private CancelableCallback animationCallback;

	GoogleMap(MapView view) {
		this.view = view;
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	// the stand-in draws one plain map for every type
	public void setMapType(int type) {
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		cameraChangeListener = listener;
	}

	/** Called once the view has a size (at once if it has one already), on the main thread. */
	public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
		mapLoadedCallback = callback;
		handler.post(this::onLaidOut);
	}

	void onLaidOut() {
		OnMapLoadedCallback c = mapLoadedCallback;
		if (c != null && view.getWidth() > 0) {
			mapLoadedCallback = null;
			c.onMapLoaded();
		}
	}

	public Projection getProjection() {
		return new Projection(camera, view.getWidth(), view.getHeight(), view.getResources().getDisplayMetrics().density);
	}

	public CameraPosition getCameraPosition() {
		return camera;
	}

	public void moveCamera(CameraUpdate update) {
		setCamera(update.applyTo(camera));
	}

	/** Moves the camera after the duration, on the main thread; a newer move or a touch cancels it. */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		handler.post(() -> {
			cancelAnimation();
			animationCallback = callback;
			animation = () -> {
				animation = null;
				animationCallback = null;
				setCamera(update.applyTo(camera));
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
	public void snapshot(SnapshotReadyCallback callback) {
		handler.post(() -> {
			Bitmap bitmap = null;
			if (view.getWidth() > 0 && view.getHeight() > 0) {
				bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
				view.draw(new Canvas(bitmap));
			}
			callback.onSnapshotReady(bitmap);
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

	void panBy(float dx, float dy) {
		Point center = new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy));
		setCamera(new CameraPosition(getProjection().fromScreenLocation(center), camera.zoom));
	}
}
