// Stand-in for AMap's Polyline (com.amap.api.maps.model): a line the map view draws through its projection.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

public final class Polyline {
	private final PolylineOptions options;

	public Polyline(PolylineOptions options) {
		this.options = options;
	}

	public void draw(Canvas canvas, Projection projection) {
		Path path = new Path();
		for (int i = 0; i < options.points.size(); i++) {
			Point p = projection.toScreenLocation(options.points.get(i));
			if (i == 0) {
				path.moveTo(p.x, p.y);
			} else {
				path.lineTo(p.x, p.y);
			}
		}
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeJoin(Paint.Join.ROUND);
		paint.setColor(options.color);
		paint.setStrokeWidth(options.width);
		canvas.drawPath(path, paint);
	}
}
