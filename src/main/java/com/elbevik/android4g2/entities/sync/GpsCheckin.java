package com.elbevik.android4g2.entities.sync;

import android.text.TextUtils;

import com.elbevik.android4g2.db.utils.DatabaseField;
import com.elbevik.android4g2.util.DataUtils;
import com.elbevik.android4g2.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class GpsCheckin {

	@DatabaseField
	private Long syncTime = 0L;

	@DatabaseField(canBeNull = false, id = true)
	private Integer id;
	@DatabaseField
	private String watchId;
	@DatabaseField
	private String time;
	@DatabaseField
	private String day;
	@DatabaseField
	private String ptimes;
	@DatabaseField
	private String pcheckIns;
	@DatabaseField
	private String pseconds;
	@DatabaseField
	private String paltitudes;
	@DatabaseField
	private String pmetres;

	@DatabaseField
	private String maxAltitude;

	public class GpsCheckinPoint {
		public int index;
		public String checkinTime;
		public String locus;
		public String distance;
		public int seconds;
		public String altitude;
		public double speed;
		public String pace;

		public GpsCheckinPoint(int index, String checkinTime, String locus,
				String distance, int seconds, String altitude) {
			super();
			this.index = index;
			this.checkinTime = checkinTime;
			this.locus = locus;
			this.distance = distance;
			this.seconds = seconds;
			this.altitude = altitude;
			speed = 3600.0 * Double.parseDouble(distance) / seconds;
			pace = DateUtils.secondsToMMSS((int) (3600 / speed));
		}

	}

	@Override
	public String toString() {
		return "GpsCheckin [watchId=" + watchId + ", time=" + time + ", day="
				+ day + ", ptimes=" + ptimes + ", pcheckIns=" + pcheckIns
				+ ", pseconds=" + pseconds + ", paltitudes=" + paltitudes
				+ ", pmetres=" + pmetres + "]";
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public boolean isAvaid() {
		return !(TextUtils.isEmpty(pcheckIns) || TextUtils.isEmpty(ptimes)
				|| TextUtils.isEmpty(pseconds) || TextUtils.isEmpty(pmetres));
	}

	private List<GpsCheckinPoint> points;

	public List<GpsCheckinPoint> getPoints() {
		if (points == null) {
			points = new ArrayList<GpsCheckinPoint>();
			if (ptimes == null || ptimes.isEmpty()) {
				return points;
			}
			String[] datas = ptimes.split(",");

			if (datas.length > 0) {
				String[] checkins = pcheckIns.split(",");
				String[] seconds = pseconds.split(",");
				String[] metres = pmetres.split(",");
				if (!TextUtils.isEmpty(paltitudes)) {
					String[] altitudes = paltitudes.split(",");

					for (int i = 0; i < datas.length; i++) {
						try {
							String altitude;
							try {
								altitude = altitudes[i];
							} catch (Exception e) {
								e.printStackTrace();
								altitude = "0";
							}
							points.add(new GpsCheckinPoint(i + 1,
									getTime(datas[i]), checkins[i],
									DataUtils
											.getFormatDouble(Integer
													.parseInt(metres[i]) / 1000.0),
									Integer.parseInt(seconds[i]), altitude));
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} else {
					for (int i = 0; i < datas.length; i++) {
						try {
							points.add(new GpsCheckinPoint(i + 1,
									getTime(datas[i]), checkins[i],
									DataUtils
											.getFormatDouble(Integer
													.parseInt(metres[i]) / 1000.0),
									Integer.parseInt(seconds[i]), "0"));

						} catch (Exception e) {
							e.printStackTrace();
						}
					}

				}
			}
		}
		return points;
	}

	private String getTime(String string) {
		return string.substring(2, 4) + "-" + string.substring(4, 6) + " "
				+ string.substring(6, 8) + ":" + string.substring(8, 10) + ":"
				+ string.substring(10);
	}

	public String getWatchId() {
		return watchId;
	}

	public void setWatchId(String watchId) {
		this.watchId = watchId;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getpTimes() {
		return ptimes;
	}

	public void setpTimes(String ptimes) {
		this.ptimes = ptimes;
	}

	public String getpCheckins() {
		return pcheckIns;
	}

	public void setpCheckins(String pcheckIns) {
		this.pcheckIns = pcheckIns;
	}

	public String getpSeconds() {
		return pseconds;
	}

	public void setpSeconds(String pseconds) {
		this.pseconds = pseconds;
	}

	public String getpAltitudes() {
		return paltitudes;
	}

	public void setpAltitudes(String paltitudes) {
		this.paltitudes = paltitudes;
	}

	public String getpMetres() {
		return pmetres;
	}

	public void setpMetres(String pmetres) {
		this.pmetres = pmetres;
	}

	public String getMaxAltitude() {
		return maxAltitude;
	}

	public void setMaxAltitude(String maxAltitude) {
		this.maxAltitude = maxAltitude;
	}

	public Long getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(Long syncTime) {
		this.syncTime = syncTime;
	}

	public static String[] getIgnoreFiedls() {
		return new String[] { "syncTime", "id", "points" };
	}

}
