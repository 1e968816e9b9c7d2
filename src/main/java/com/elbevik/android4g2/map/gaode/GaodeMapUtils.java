package com.elbevik.android4g2.map.gaode;

import com.amap.api.maps.model.LatLng;
import com.elbevik.android4g2.map.utils.Rectangle;

import java.util.List;

public class GaodeMapUtils {
	private static final double EARTH_RADIUS = 6378137;
	/** 轨迹在地图上所占的最大边长(dp) */
	private static final double TRACK_EXTENT_DP = 200;
	private static final float MIN_ZOOM = 3, MAX_ZOOM = 19;

	/**
	 * 两点间的球面距离(米)
	 */
	public static double GetDistance(double lng1, double lat1, double lng2, double lat2) {
		double radLat1 = Math.toRadians(lat1);
		double radLat2 = Math.toRadians(lat2);
		double a = radLat1 - radLat2;
		double b = Math.toRadians(lng1) - Math.toRadians(lng2);
		double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2)
				+ Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		return s * EARTH_RADIUS;
	}

	/**
	 * 轨迹范围的中心点与能完整显示轨迹的缩放等级
	 */
	public static GaodeMapLocation getCenterPoint(List<LatLng> points) {
		double north = -90, south = 90, west = 180, east = -180;
		for (LatLng p : points) {
			north = Math.max(north, p.latitude);
			south = Math.min(south, p.latitude);
			west = Math.min(west, p.longitude);
			east = Math.max(east, p.longitude);
		}
		Rectangle rect = new Rectangle(north, west, south, east);
		return new GaodeMapLocation(new LatLng((rect.North + rect.South) / 2, (rect.West + rect.East) / 2), getZoom(rect));
	}

	/**
	 * 墨卡托投影下, 范围最长边不超过 TRACK_EXTENT_DP 的最大整数缩放等级 (第0级全图宽256dp)
	 */
	public static float getZoom(Rectangle rect) {
		double width = (rect.East - rect.West) / 360;
		double height = mercatorY(rect.South) - mercatorY(rect.North);
		double zoom = Math.floor(Math.log(TRACK_EXTENT_DP / (256 * Math.max(width, height))) / Math.log(2));
		return (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
	}

	private static double mercatorY(double latitude) {
		double s = Math.sin(Math.toRadians(latitude));
		return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
	}

	public static class GaodeMapLocation {
		private LatLng centerPoint;
		private float zoom;

		public GaodeMapLocation(LatLng centerPoint, float zoom) {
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
