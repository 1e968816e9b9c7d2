// Stand-in for AMap's Projection (com.amap.api.maps): Web Mercator between degrees and the pixels of a map view at one camera position.
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

public final class Projection {
	private final double worldSize, centerX, centerY, halfWidth, halfHeight;

	Projection(CameraPosition camera, int width, int height, float density) {
		worldSize = 256 * density * Math.pow(2, camera.zoom);
		centerX = x(camera.target.longitude) * worldSize;
		centerY = y(camera.target.latitude) * worldSize;
		halfWidth = width / 2.0;
		halfHeight = height / 2.0;
	}

	private static double x(double longitude) {
		return (longitude + 180) / 360;
	}

	private static double y(double latitude) {
		double s = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	public Point toScreenLocation(LatLng latLng) {
		return new Point((int) Math.round(x(latLng.longitude) * worldSize - centerX + halfWidth),
				(int) Math.round(y(latLng.latitude) * worldSize - centerY + halfHeight));
	}

	public LatLng fromScreenLocation(Point point) {
		double x = (point.x - halfWidth + centerX) / worldSize;
		double y = (point.y - halfHeight + centerY) / worldSize;
		return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y)))), x * 360 - 180);
	}
}
