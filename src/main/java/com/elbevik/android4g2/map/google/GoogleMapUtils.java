package com.elbevik.android4g2.map.google;

import com.elbevik.android4g2.map.gaode.GaodeMapUtils;
import com.elbevik.android4g2.map.utils.Rectangle;
import com.google.android.gms.maps.model.LatLng;

import java.util.List;

public class GoogleMapUtils {

	/**
	 * 两点间的球面距离(米)
	 */
	public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
		return GaodeMapUtils.GetDistance(lng1, lat1, lng2, lat2);
	}

	/**
	 * 轨迹范围的中心点与能完整显示轨迹的缩放等级
	 */
	public static GoogleMapLocation getCenterPoint(List<LatLng> points) {
		double north = -90, south = 90, west = 180, east = -180;
		for (LatLng p : points) {
			north = Math.max(north, p.latitude);
			south = Math.min(south, p.latitude);
			west = Math.min(west, p.longitude);
			east = Math.max(east, p.longitude);
		}
		Rectangle rect = new Rectangle(north, west, south, east);
		return new GoogleMapLocation(new LatLng((rect.North + rect.South) / 2, (rect.West + rect.East) / 2),
				GaodeMapUtils.getZoom(rect));
	}

	public static class GoogleMapLocation {
		private LatLng centerPoint;
		private float zoom;

		public GoogleMapLocation(LatLng centerPoint, float zoom) {
			this.centerPoint = centerPoint;
			this.zoom = zoom;
		}

		public LatLng getCenterPoint() {
			return centerPoint;
		}

		public float getZoom() {
			return zoom;
		}
	}
}
