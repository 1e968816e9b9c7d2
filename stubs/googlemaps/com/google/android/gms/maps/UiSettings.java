// Stand-in for Google Maps' UiSettings (com.google.android.gms.maps): the stand-in map view draws no compass or zoom buttons and does not rotate.
package com.google.android.gms.maps;

public final class UiSettings {
	public void setRotateGesturesEnabled(boolean enabled) {
	}

	public void setCompassEnabled(boolean enabled) {
	}

	public void setZoomControlsEnabled(boolean enabled) {
	}
}
