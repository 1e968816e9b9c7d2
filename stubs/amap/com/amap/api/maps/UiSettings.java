// Stand-in for AMap's UiSettings (com.amap.api.maps): the stand-in map view draws no compass or zoom buttons and does not rotate.
package com.amap.api.maps;

public final class UiSettings {
	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}
}
