package com.elbevik.android4g2.entities.sync;

import android.text.TextUtils;

import com.elbevik.android4g2.db.utils.DatabaseField;

import java.io.Serializable;

public class BPMHourCount  implements Serializable {
	@DatabaseField
	private Long syncTime = 0L;
	@DatabaseField(canBeNull = false, id = true)
	private Integer id;
	@DatabaseField
	private String watchId;
	@DatabaseField
	private String day;
	@DatabaseField
	private int hour;
	@DatabaseField
	private String timeZone;
	@DatabaseField
	private String maxBpm = "0";
	@DatabaseField
	private String avgBpm = "0";

	@DatabaseField
	private String bpmDetail;

	public final static int MAX_BPM_COUNT = 3600;

	public int getHour() {
		return hour;
	}

	public void setHour(int hour) {
		this.hour = hour;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public String getWatchId() {
		return watchId;
	}

	public void setWatchId(String watchId) {
		this.watchId = watchId;
	}

	public String getDay() {
		return day;
	}

	public void setDay(String day) {
		this.day = day;
	}

	public String getBpmDetail() {
		return bpmDetail;
	}

	public void setBpmDetail(String bpmDetail) {
		this.bpmDetail = bpmDetail;
	}

	public String getTimeZone() {
		return timeZone;
	}

	public void setTimeZone(String timeZone) {
		this.timeZone = timeZone;
	}

	public Long getSyncTime() {
		return syncTime;
	}

	public void setSyncTime(Long syncTime) {
		this.syncTime = syncTime;
	}

	public String getMaxBpm() {
		return maxBpm;
	}

	public void setMaxBpm(String maxBpm) {
		this.maxBpm = maxBpm;
	}

	public String getAvgBpm() {
		return avgBpm;
	}

	public void setAvgBpm(String avgBpm) {
		this.avgBpm = avgBpm;
	}

	public static String[] getIgnoreFiedls() {
		return new String[] { "syncTime", "id", "MAX_BPM_COUNT" };
	}

	public void countBpm() {
		int mBpm = 0;
		int sum = 0;
		int count = 0;
		if (!TextUtils.isEmpty(bpmDetail)) {
			String[] arr = bpmDetail.split(",");
			if (arr != null) {
				for (int i = 0; i < arr.length; i++) {
					int bpm = Integer.parseInt(arr[i]);
					if (bpm > 0) {
						count += 1;
					}
					sum += bpm;
					mBpm = Math.max(bpm, mBpm);
				}
			}
		}
		setMaxBpm(mBpm + "");
		setAvgBpm((count != 0 ? (sum / count) : 0) + "");
	}

	@Override
	public String toString() {
		return "BPMHourCount{" +
				"  id=" + id +
				", watchId='" + watchId + '\'' +
				", day='" + day + '\'' +
				"  hour=" + hour +
				", timeZone='" + timeZone + '\'' +
				", syncTime=" + syncTime +
				", maxBpm='" + maxBpm + '\'' +
				", avgBpm='" + avgBpm + '\'' +
				", hourBpmDetail='" + bpmDetail + '\'' +
				'}';
	}
}
