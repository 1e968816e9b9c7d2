// Stand-in for AMap's MapView (com.amap.api.maps): a plain view that draws its map's lines and markers through the
// projection over a degree grid, loading no tiles; a drag pans the camera, a tap hits markers.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

public class MapView extends View {
	private final AMap map = new AMap(this);
	private final Paint gridPaint = new Paint();
	private final int touchSlop;
	private float downX, downY, lastX, lastY;
	private boolean dragging;

	public MapView(Context context) {
		this(context, null);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		gridPaint.setColor(0xFFD6D2C8);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public AMap getMap() {
		return map;
	}

	// no tiles and no render thread: nothing to restore, resume or pause
	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
		map.clear();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		map.onLaidOut();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(0xFFF2EFE9);
		Projection projection = map.getProjection();
		LatLng nw = projection.fromScreenLocation(new Point(0, 0));
		LatLng se = projection.fromScreenLocation(new Point(getWidth(), getHeight()));
		double step = Math.pow(10, Math.floor(Math.log10(Math.max(se.longitude - nw.longitude, 1e-9))));
		for (double v = Math.ceil(nw.longitude / step) * step; v < se.longitude; v += step) {
			int x = projection.toScreenLocation(new LatLng(nw.latitude, v)).x;
			canvas.drawLine(x, 0, x, getHeight(), gridPaint);
		}
		for (double v = Math.ceil(se.latitude / step) * step; v < nw.latitude; v += step) {
			int y = projection.toScreenLocation(new LatLng(v, nw.longitude)).y;
			canvas.drawLine(0, y, getWidth(), y, gridPaint);
		}
		for (Polyline line : map.polylines) {
			line.draw(canvas, projection);
		}
		for (Marker marker : map.markers) {
			marker.draw(canvas, projection, getContext(), map.infoWindowAdapter);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = event.getX();
			downY = lastY = event.getY();
			dragging = false;
			map.cancelAnimation();
			break;
		case MotionEvent.ACTION_MOVE:
			if (dragging || Math.hypot(event.getX() - downX, event.getY() - downY) >= touchSlop) {
				dragging = true;
				map.panBy(lastX - event.getX(), lastY - event.getY());
				lastX = event.getX();
				lastY = event.getY();
			}
			break;
		case MotionEvent.ACTION_UP:
			if (dragging) {
				map.cameraChangeFinished();
			} else {
				map.tap(event.getX(), event.getY());
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			if (dragging) {
				map.cameraChangeFinished();
			}
			break;
		}
		return true;
	}
}
