// Stand-in for AMap's Marker (com.amap.api.maps.model): an icon at a point, drawn by the map view with its info window.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;

import java.util.List;

public final class Marker {
	private static int nextId;
	private final String id;
	private final List<Marker> owner;
	private final View mapView;
	private volatile LatLng position;
	private final BitmapDescriptor icon;
	private String title, snippet;
	private boolean infoWindowShown;

	public Marker(List<Marker> owner, View mapView, MarkerOptions options) {
		synchronized (Marker.class) {
			id = "Marker" + (++nextId);
		}
		this.owner = owner;
		this.mapView = mapView;
		this.position = options.position;
		this.icon = options.icon;
		this.title = options.title;
	}

	public String getId() {
		return id;
	}

	public LatLng getPosition() {
		return position;
	}

	public void setPosition(LatLng position) {
		this.position = position;
		mapView.postInvalidate();
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSnippet(String snippet) {
		this.snippet = snippet;
	}

	public void setToTop() {
		if (owner.remove(this)) {
			owner.add(this);
			mapView.postInvalidate();
		}
	}

	public void showInfoWindow() {
		for (Marker m : owner) {
			m.infoWindowShown = m == this;
		}
		mapView.postInvalidate();
	}

	public void remove() {
		owner.remove(this);
		mapView.postInvalidate();
	}

	public void destroy() {
		remove();
	}

	/** The icon's bounds on the screen: bottom centre at the position. */
	public Rect getScreenBounds(Projection projection, Context context) {
		Point p = projection.toScreenLocation(position);
		Bitmap bmp = icon == null ? null : icon.getBitmap(context);
		int w = bmp == null ? 24 : bmp.getWidth(), h = bmp == null ? 24 : bmp.getHeight();
		return new Rect(p.x - w / 2, p.y - h, p.x - w / 2 + w, p.y);
	}

	public void draw(Canvas canvas, Projection projection, Context context, AMap.InfoWindowAdapter adapter) {
		Rect r = getScreenBounds(projection, context);
		Bitmap bmp = icon == null ? null : icon.getBitmap(context);
		if (bmp != null) {
			canvas.drawBitmap(bmp, r.left, r.top, null);
		} else {
			Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			paint.setColor(0xFFE53935);
			canvas.drawCircle(r.centerX(), r.centerY(), r.width() / 2f, paint);
		}
		View info = !infoWindowShown || adapter == null ? null : adapter.getInfoWindow(this);
		if (infoWindowShown && info == null && adapter != null) {
			info = adapter.getInfoContents(this);
		}
		if (info != null) {
			int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
			info.measure(spec, spec);
			info.layout(0, 0, info.getMeasuredWidth(), info.getMeasuredHeight());
			canvas.save();
			canvas.translate(r.centerX() - info.getMeasuredWidth() / 2f, r.top - info.getMeasuredHeight());
			info.draw(canvas);
			canvas.restore();
		}
	}
}
