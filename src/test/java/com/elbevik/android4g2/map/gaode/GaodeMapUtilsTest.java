package com.elbevik.android4g2.map.gaode;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.amap.api.maps.model.LatLng;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GaodeMapUtilsTest {

	@Test
	public void distanceInMetresTakesLongitudeFirst() {
		assertEquals(111319.49, GaodeMapUtils.GetDistance(116.4, 39.9, 116.4, 40.9), 0.01); // 1° of meridian
		assertEquals(55659.22, GaodeMapUtils.GetDistance(10, 60, 11, 60), 0.01); // 1° of longitude at 60°N
		assertEquals(1067000, GaodeMapUtils.GetDistance(116.4074, 39.9042, 121.4737, 31.2304), 3000); // Beijing-Shanghai
	}

	@Test
	public void centreAndZoomFitTheTrack() {
		GaodeMapUtils.GaodeMapLocation loc = GaodeMapUtils.getCenterPoint(Arrays.asList(
				new LatLng(30.0, 120.0), new LatLng(30.02, 120.01), new LatLng(30.01, 120.02)));
		assertEquals(30.01, loc.getCenterPoint().latitude, 1e-9);
		assertEquals(120.01, loc.getCenterPoint().longitude, 1e-9);
		assertEquals(13f, loc.getZoom(), 0f);
		GaodeMapUtils.GaodeMapLocation twice = GaodeMapUtils.getCenterPoint(Arrays.asList(
				new LatLng(30.0, 120.0), new LatLng(30.04, 120.04)));
		assertEquals(12f, twice.getZoom(), 0f);
	}
}
