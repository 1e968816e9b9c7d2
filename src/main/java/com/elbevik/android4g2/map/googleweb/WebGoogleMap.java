package com.elbevik.android4g2.map.googleweb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elbevik.android4g2.dialog.MapGpsLocusTextHolder;
import com.elbevik.android4g2.map.IMapManager;
import com.elbevik.android4g2.map.google.GoogleMapUtils;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 网页地图: assets/gps_locus_map.html 绘制轨迹, 本类把数据交给页面的同名js函数.
 * 可在任意线程调用, 页面加载完成前的调用会排队.
 */
@SuppressLint("SetJavaScriptEnabled")
public class WebGoogleMap extends WebView {
	private static final String PAGE = "file:///android_asset/gps_locus_map.html";
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final List<String> pendingCalls = new ArrayList<String>();
	private boolean pageLoaded = false;
	private IMapManager.OnCameraChangeListener mOnCameraChangeListener;

	public WebGoogleMap(Context context) {
		super(context);
		getSettings().setJavaScriptEnabled(true);
		addJavascriptInterface(new JsBridge(), "android");
		setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				pageLoaded = true;
				for (String js : pendingCalls) {
					evaluateJavascript(js, null);
				}
				pendingCalls.clear();
			}
		});
		loadUrl(PAGE);
	}

	public void setOnCameraChangeListener(IMapManager.OnCameraChangeListener listener) {
		mOnCameraChangeListener = listener;
	}

	public void loadData(List<LatLng> points) {
		call("loadData", points(points));
	}

	public void drawStartPoint(LatLng point, List<MapGpsLocusTextHolder> texts) {
		call("drawStartPoint", point(point), texts(texts));
	}

	public void drawEndPoint(LatLng point, List<MapGpsLocusTextHolder> texts) {
		call("drawEndPoint", point(point), texts(texts));
	}

	/**
	 * @param which 0起点, 1终点
	 */
	public void clickStartAndEnd(LatLng point, int which, List<MapGpsLocusTextHolder> texts) {
		call("clickStartAndEnd", point(point), which, texts(texts));
	}

	public void clickCheckInMarker(LatLng point, int index, List<MapGpsLocusTextHolder> texts) {
		call("clickCheckInMarker", point(point), index, texts(texts));
	}

	public void setCheckMarkerData(List<LatLng> points, List<List<MapGpsLocusTextHolder>> infos) {
		JSONArray all = new JSONArray();
		for (List<MapGpsLocusTextHolder> info : infos) {
			all.put(texts(info));
		}
		call("setCheckMarkerData", points(points), all);
	}

	public void setDrawCheckinPoint(boolean draw) {
		call("setDrawCheckinPoint", draw);
	}

	/**
	 * @param index 轨迹点序号
	 */
	public void setCurrRedPoint(int index) {
		call("setCurrRedPoint", index);
	}

	public void initMapCenter(GoogleMapUtils.GoogleMapLocation location) {
		LatLng center = location.getCenterPoint();
		call("initMapCenter", center.latitude, center.longitude, location.getZoom());
	}

	/** 回到初始中心点和缩放等级 */
	public void resetMap() {
		call("resetMap");
	}

	private void call(String function, Object... args) {
		StringBuilder sb = new StringBuilder(function).append('(');
		for (int i = 0; i < args.length; i++) {
			sb.append(i == 0 ? "" : ",").append(args[i]);
		}
		final String js = sb.append(')').toString();
		handler.post(new Runnable() {
			@Override
			public void run() {
				if (pageLoaded) {
					evaluateJavascript(js, null);
				} else {
					pendingCalls.add(js);
				}
			}
		});
	}

	private static JSONArray point(LatLng p) {
		JSONArray a = new JSONArray();
		try {
			a.put(p.latitude).put(p.longitude);
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return a;
	}

	private static JSONArray points(List<LatLng> points) {
		JSONArray a = new JSONArray();
		for (LatLng p : points) {
			a.put(point(p));
		}
		return a;
	}

	/** 文字行: 内容, 颜色, 字号(dp), 是否粗体 */
	private JSONArray texts(List<MapGpsLocusTextHolder> holders) {
		float density = getResources().getDisplayMetrics().density;
		JSONArray a = new JSONArray();
		try {
			for (MapGpsLocusTextHolder h : holders) {
				Typeface tf = h.getTypeFace();
				a.put(new JSONObject().put("text", h.getText())
						.put("color", String.format("#%06X", h.getColor() & 0xFFFFFF))
						.put("size", h.getTextSize() / density)
						.put("bold", tf != null && tf.isBold()));
			}
		} catch (JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return a;
	}

	/** 页面拖动地图结束时回调 */
	public class JsBridge {
		@JavascriptInterface
		public void onCameraChangeFinish() {
			handler.post(new Runnable() {
				@Override
				public void run() {
					if (mOnCameraChangeListener != null) {
						mOnCameraChangeListener.onCameraChangeFinish();
					}
				}
			});
		}
	}
}
