package com.elbevik.android4g2.map.googleweb;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.zalvelio.sportwatch.com.LogPrinter;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.dialog.MapGpsLocusTextHolder;
import com.elbevik.android4g2.entities.sync.GpsCheckin;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.map.google.GoogleMapUtils;
import com.elbevik.android4g2.map.google.LatLngConverter;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;
import com.google.android.gms.maps.model.LatLng;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class GoogleMapWebProxy {

	private LatLng mapCenter;
	private float currZoom;
	private float lastZoom;
	private List<LatLng> baiduLatLngs;
	private WebGoogleMap mGoogleMap;
	private List<GpsCheckin.GpsCheckinPoint> gpsCheckinPoints = new ArrayList<GpsCheckin.GpsCheckinPoint>();
	private GoogleMapUtils.GoogleMapLocation mapCenterLocation;

	private final int MSG_FIRST_LOCATION = 1;
	private final int MSG_CLEAR_AND_REFRESH = 2;

	private Handler handler;
	private GpsLocus gpsLocus;
	private GpsCheckin gpsCheckin;
	private Map<String, List<MapGpsLocusTextHolder>> holderMap = new HashMap<String, List<MapGpsLocusTextHolder>>();
	private SimpleDateFormat format = new SimpleDateFormat("yyMMddHHmm",Locale.getDefault());
	private SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm",Locale.getDefault());
    private Context context;
    
    private boolean hasAltitude = false;
    
    private List<LatLng> pts=new ArrayList<LatLng>();
    
    public GoogleMapWebProxy(Context context){
    	this.context = context;
		handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case MSG_FIRST_LOCATION:
					mapCenter = mapCenterLocation.getCenterPoint();
					currZoom = mapCenterLocation.getZoom();
					firstLocationAndZoom();
					break;
				case MSG_CLEAR_AND_REFRESH:
					reflashData();
					break;
				default:
					break;
				}
			}
		};
    }
    
	public boolean isMapLoaded() {
		return isMapLoaded;
	}
	 private String getStartText() {
			String et = gpsLocus.getGpsLocusStartTime();
			String m = et.substring(2, 4);
			String d = et.substring(4, 6);
			String h = et.substring(6,8);
			String mi = et.substring(8, 10);
			
			
			String start = ResourceUtil.getString(context, R.string.start_point);
			
			StringBuffer sb = new StringBuffer();
			sb.append(start).append(" ");
			sb.append(m).append("-").append(d).append(" ");
			sb.append(h).append(":").append(mi);
			return sb.toString();
		}

	 
		private List<MapGpsLocusTextHolder> startTextlist;
		private List<MapGpsLocusTextHolder> endTextlist;

		
		private List<MapGpsLocusTextHolder> getStartTextList(){
			if(startTextlist == null){
				startTextlist = new ArrayList<MapGpsLocusTextHolder>();
				
				MapGpsLocusTextHolder mapTextHolder = new MapGpsLocusTextHolder();
				mapTextHolder.setText(getStartText());
				mapTextHolder.setTypeFace(Typeface.DEFAULT_BOLD);
				mapTextHolder.setTextSize(DeviceUtils.dip2px(context, 15));
				mapTextHolder.setColor(Color.RED);
				startTextlist.add(mapTextHolder);

				List<Integer> altDetail =  gpsLocus.getAltitudes();
				if(altDetail!=null&&altDetail.size()>0){
					int alt = altDetail.get(0);
					String altString = ResourceUtil.getString(context, R.string.alt_height);
					StringBuffer altSb = new StringBuffer();
					altSb.append(altString).append(alt).append("m");
					
					
					MapGpsLocusTextHolder alt_mapTextHolder = new MapGpsLocusTextHolder();
					alt_mapTextHolder.setText(altSb.toString());
					alt_mapTextHolder.setTextSize(DeviceUtils.dip2px(context, 13));
					alt_mapTextHolder.setColor(Color.BLUE);
					startTextlist.add(alt_mapTextHolder);
				}
			}
			return startTextlist;
		}
		
		private String getEndTime(){
			 String et = gpsLocus.getGpsLocusEndTime();
			 String m = et.substring(2, 4);
			 String d = et.substring(4, 6);
			 String h = et.substring(6,8);
			 String mi = et.substring(8, 10);
			 
				
			 String s = ResourceUtil.getString(context, R.string.end_point);
			 StringBuffer sb = new StringBuffer();
			 sb.append(s).append(" ");
			 sb.append(m).append("/").append(d).append(" ");
			 sb.append(h).append(":").append(mi);
			 return sb.toString();
		}
		
		private List<MapGpsLocusTextHolder> getEndTimeList(){
			if(endTextlist == null){
				endTextlist = new ArrayList<MapGpsLocusTextHolder>();
				
				MapGpsLocusTextHolder mapTextHolder = new MapGpsLocusTextHolder();
				mapTextHolder.setText(getEndTime());
				mapTextHolder.setTypeFace(Typeface.DEFAULT_BOLD);
				mapTextHolder.setTextSize(DeviceUtils.dip2px(context, 15));
				mapTextHolder.setColor(Color.RED);
				endTextlist.add(mapTextHolder);
				
				List<Integer> altDetail =  gpsLocus.getAltitudes();
				if(altDetail != null && altDetail.size() > 0){
					int alt = altDetail.get(altDetail.size()-1);
					String altString = ResourceUtil.getString(context, R.string.alt_height);
					StringBuffer altSb = new StringBuffer();
					altSb.append(altString).append(alt).append("m");
					
					
					MapGpsLocusTextHolder alt_mapTextHolder = new MapGpsLocusTextHolder();
					alt_mapTextHolder.setText(altSb.toString());
					alt_mapTextHolder.setTextSize(DeviceUtils.dip2px(context, 13));
					alt_mapTextHolder.setColor(Color.BLUE);
					endTextlist.add(alt_mapTextHolder);
				}
			}
			return endTextlist;
		}
		

		public void showMarkerPoint(int currLocIndex,String locus) {
			if(!isMapLoaded){
				return;
			}
			if (currLocIndex == 0) {
				mGoogleMap.clickStartAndEnd(pts.get(0), 0,getStartTextList());
			} else if (currLocIndex == markerList.size() + 1) {
				mGoogleMap.clickStartAndEnd(pts.get(pts.size() -1), 1,getEndTimeList());
			} else {
				if ((currLocIndex - 1) < markerList.size() && currLocIndex - 1 >= 0) {
					mGoogleMap.clickCheckInMarker(markerList.get(currLocIndex - 1), currLocIndex - 1,getCheckinPoint(currLocIndex - 1));
				}
			}

		}

		private List<MapGpsLocusTextHolder> getCheckinPoint(int pos){
			GpsCheckin.GpsCheckinPoint point = gpsCheckinPoints.get(pos);
			List<MapGpsLocusTextHolder> holders = holderMap.get(point.checkinTime);
			if(holders == null){
				holders = new ArrayList<MapGpsLocusTextHolder>();
				
				MapGpsLocusTextHolder timeHolder = new MapGpsLocusTextHolder();
				timeHolder.setText(point.checkinTime);
				timeHolder.setTypeFace(Typeface.DEFAULT_BOLD);
				timeHolder.setTextSize(DeviceUtils.dip2px(context, 15));
				timeHolder.setColor(Color.RED);
				holders.add(timeHolder);
				
				
				
				holders.add(createTextHolder(ResourceUtil.getString(context, R.string.use_time)+DateUtils.secondsToHHMMSS(point.seconds)));
				holders.add(createTextHolder(ResourceUtil.getString(context, R.string.dis)+ Double.parseDouble(point.distance)+"km"));
				
				if(hasAltitude){
					holders.add(createTextHolder(ResourceUtil.getString(context, R.string.alt_height)+ point.altitude+"m"));
				}
				holders.add(createTextHolder(ResourceUtil.getString(context, R.string.speed)+ DataUtils.getFormatDouble(point.speed)+"km/h"));
				
				holderMap.put(point.checkinTime, holders);
			}
			return holders;
		}
		
		private MapGpsLocusTextHolder  createTextHolder(String text){
			MapGpsLocusTextHolder mapTextHolder = new MapGpsLocusTextHolder();
			mapTextHolder.setText(text);
			mapTextHolder.setTextSize(DeviceUtils.dip2px(context, 13));
			mapTextHolder.setColor(Color.BLACK);
			return mapTextHolder;
		}
		
		
		private boolean isMapLoaded = false;
		
		public void bind(WebGoogleMap googleMap, final GpsLocus gps,GpsCheckin gpsCheckin , boolean isP2P , final boolean isUserData) {
			this.gpsLocus = gps;
			this.gpsCheckin = gpsCheckin;
			hasAltitude = gpsLocus.getAltitudeDetail()!=null&&!gpsLocus.getAltitudeDetail().isEmpty();
			mGoogleMap = googleMap;
			LogPrinter.i("WebGoogleMap ................... onMapLoaded");
				new Thread() {
					public void run() {
						if (isUserData) {
							pts = getBaiduLatLngs(gps.getLocusDetail());
						} else {
							pts = getBaiduLatLngsFromShare(gps.getLocusDetail(), GoogleMapWebProxy.this.gpsCheckin);
						}
						if (pts.size() < 2) {
							return;
						}
						mapCenterLocation = GoogleMapUtils.getCenterPoint(pts);
						isMapLoaded = true;
						handler.sendEmptyMessage(MSG_FIRST_LOCATION);
						calMarkerCoord();
						handler.sendEmptyMessageDelayed(MSG_CLEAR_AND_REFRESH, 100);
					};
				}.start();
		}

		/**
		 * 将GPS数据进行百度经纬度换算
		 * 
		 * @param locusDetail
		 *            经纬度数据
		 * @return LatLng
		 */
		public List<LatLng> getBaiduLatLngs(String locusDetail) {

			if (baiduLatLngs == null) {
				baiduLatLngs = new ArrayList<LatLng>();

				if (TextUtils.isEmpty(locusDetail)) {
					return baiduLatLngs;
				}
				
				String[] str = locusDetail.split(",");
				
				double speed = 0;
				double last_speed=0;
				
				double base_speed ;
				
				base_speed = gpsLocus.getAvgSpeed();

				LatLng lastPoint=null;
				
				boolean flag;
				Map<String, LatLng> speedMap = new HashMap<String, LatLng>();
				for (int i = 0; i < str.length; i++) {
					// 截取 出 经纬度
					try{
						String _str = str[i];
						if(_str.equals("*")){
							continue;
						}
						String[] loc = _str.split(" ");
						LatLng latlng = new LatLng(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
						
						if (i > 0) {
							if(lastPoint==null){
								lastPoint = latlng;
							}
							speed = (GoogleMapUtils.GetDistance(latlng.longitude,
									latlng.latitude, lastPoint.longitude, lastPoint.latitude)*3.6)/10;
							
							flag=true;
							
							if(i > 1){
								flag = !DataUtils.speedInValid(speed, last_speed, base_speed);
							}
							
							if(!flag&&i!=str.length-1){
								lastPoint = latlng;
								continue;
							}
							lastPoint = latlng;
							baiduLatLngs.add(LatLngConverter.convert(latlng));
							last_speed = speed;
						}else{
							lastPoint = latlng;
							baiduLatLngs.add(LatLngConverter.convert(latlng));
						}
						
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				
				if(baiduLatLngs.size()==1){
					baiduLatLngs.add(baiduLatLngs.get(0));
				}
			}

			

			return baiduLatLngs;
		}
		
		public List<LatLng> getBaiduLatLngsFromShare(String locusDetail,GpsCheckin gpsCheckin) {

			if (baiduLatLngs == null) {
				baiduLatLngs = new ArrayList<LatLng>();

				if (TextUtils.isEmpty(locusDetail)) {
					return baiduLatLngs;
				}
				
				
				
				double speed = 0;
				double last_speed=0;
				
				double base_speed ;
				
				base_speed = gpsLocus.getAvgSpeed();

				LatLng lastPoint=null;
				
				boolean flag;
				Map<String, LatLng> speedMap = new HashMap<String, LatLng>();
				
				String[] str = locusDetail.split(",");
				GpsCheckin tmpCheckin = null;
				if(gpsCheckin!=null){
					tmpCheckin = gpsCheckin;
				}
				if (tmpCheckin != null && tmpCheckin.isAvaid() && !TextUtils.isEmpty(tmpCheckin.getpCheckins())
						&& tmpCheckin.getpCheckins().split(",").length > 0) {
					String[] points = tmpCheckin.getpCheckins().split(",");
					String[] seconds = tmpCheckin.getpSeconds().split(",");

					int total_time = 0;
					
					for (int i = 0; i < points.length; i++) {
						try{
							total_time += Integer.parseInt(seconds[i]);
							String[] loc = points[i].split(" ");
							int time = total_time/10;
							speedMap.put(time+"", new LatLng(Double.parseDouble(loc[0]), Double.parseDouble(loc[1])));
						}catch(Exception e){
							e.printStackTrace();
						}
					}
				
				}
				
				for (int i = 0; i < str.length; i++) {
					// 截取 出 经纬度
					String _str = str[i];
					if(_str.equals("*")){
						continue;
					}
					String[] loc = _str.split(" ");
					LatLng latlng = new LatLng(Double.parseDouble(loc[0]), Double.parseDouble(loc[1]));
					
					if (i > 0) {
						if(lastPoint==null){
							lastPoint = latlng;
						}
						speed = (GoogleMapUtils.GetDistance(latlng.longitude,
								latlng.latitude, lastPoint.longitude, lastPoint.latitude)*3.6)/10;
						
						flag=true;
						
						if(i > 1){
							flag = !DataUtils.speedInValid(speed, last_speed, base_speed);
						}
						
						if(!flag&&i!=str.length-1){
							lastPoint = latlng;
							continue;
						}
						baiduLatLngs.add(LatLngConverter.convert(latlng));
						lastPoint = latlng;
						last_speed = speed;
					}else{
						baiduLatLngs.add(LatLngConverter.convert(latlng));
						lastPoint = latlng;
					}
				}
				
				if(baiduLatLngs.size()==1){
					baiduLatLngs.add(baiduLatLngs.get(0));
				}
			}

			

			return baiduLatLngs;
		}
	private int currLocIndex=-1;

	public void setCurrLocIndex(int currLocIndex) {
		if(!isMapLoaded){
			return;
		}
		this.currLocIndex = currLocIndex;
		if (this.currLocIndex != -1) {
			if(this.currLocIndex*mod<pts.size()){
				mGoogleMap.setCurrRedPoint(mod==1?this.currLocIndex * 6:(this.currLocIndex * 6/mod));
			}
		}
	}

	private List<LatLng> markerList = new ArrayList<LatLng>();

	private void calMarkerCoord() {
		if (gpsCheckin != null) {
			gpsCheckinPoints = gpsCheckin.getPoints();
			if (gpsCheckinPoints != null && gpsCheckinPoints.size() > 0) {
				markerList.clear();
				List<List<MapGpsLocusTextHolder>> infos = new ArrayList<List<MapGpsLocusTextHolder>>();
				int index = 0;
				for (GpsCheckin.GpsCheckinPoint point : gpsCheckinPoints) {
					try{
						if (TextUtils.isEmpty(point.locus)||"*".equals(point.locus)) {
							continue;
						}
						String[] loc = point.locus.split(" ");
						markerList.add(LatLngConverter.convert(Double.parseDouble(loc[0]), Double.parseDouble(loc[1])));
						infos.add(getCheckinPoint(index++));
					}catch(Exception e){
						e.printStackTrace();
					}
				}
				mGoogleMap.setCheckMarkerData(markerList,infos);
			}
		}
	}
	
	/**
	 * marker 点显示
	 */
	public void showMarkers() {
		if (isMapLoaded())
			mGoogleMap.setDrawCheckinPoint(true);
	}

	/**
	 * marker点移除
	 */
	public void removeMarkers() {
		if (isMapLoaded())
			mGoogleMap.setDrawCheckinPoint(false);
	}

	
	private int mod = 2;
	
	public void firstLocationAndZoom() {
		lastZoom = currZoom;
		mGoogleMap.initMapCenter(mapCenterLocation);
	}

	private void reflashData() {
		// 清空并初始化
		this.mGoogleMap.loadData(pts);
		// 绘制起点和终点
		this.mGoogleMap.drawStartPoint(pts.get(0),getStartTextList());
		this.mGoogleMap.drawEndPoint(pts.get(pts.size() - 1),getEndTimeList());
	}

	public void resetLocationAndZoom() {
		if(!isMapLoaded()){
			return;
		}
		mGoogleMap.resetMap();
	}

	public void resetLocationAndZoomAnim() {
		if(!isMapLoaded()){
			return;
		}
		mGoogleMap.resetMap();
	}

	public void destroy() {
	}

	public boolean isDefaultLocationAndZoom() {
		return false;
	}


}
