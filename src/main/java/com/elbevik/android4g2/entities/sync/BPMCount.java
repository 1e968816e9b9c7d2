package com.elbevik.android4g2.entities.sync;

import android.text.TextUtils;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.db.utils.DatabaseField;

import java.io.Serializable;

public class BPMCount implements Serializable {
	@DatabaseField
	private Long syncTime = 0L;
	@DatabaseField(canBeNull = false, id = true)
	private Integer id;
	@DatabaseField
	private String watchId;
	@DatabaseField
	private String day;
	@DatabaseField
	private String timeZone;
	@DatabaseField
	private String maxBpm = "0";
	@DatabaseField
	private String avgBpm = "0";

	@DatabaseField
	private String bpmDetail;
	@DatabaseField
	private String minBpm = "0";
	public static final int MAX_BPM_COUNT = 6 * 60 * 12;

	public String getMinBpm() {
		return minBpm;
	}

	public void setMinBpm(String minBpm) {
		this.minBpm = minBpm;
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
		return new String[] { "syncTime", "id", "MAX_BPM_COUNT", "minBpm" };
	}

	public void countBpm() {
		int mBpm = 0;
		int sum = 0;
		int count = 0;
		int minBpm = Integer.MAX_VALUE;
		if (!TextUtils.isEmpty(bpmDetail)) {
			String[] arr = bpmDetail.split(",");
			if (arr != null) {
				// each group of three samples contributes its maximum value
				for (int i = 0; i < arr.length;) {
					int bpm = 0;
					for (int j = 0; j < 3; j++) {
						try {
							int bpmTmp = Integer.parseInt(arr[i]);
							bpm = Math.max(bpm, bpmTmp);
							if (bpmTmp > 0) {
								minBpm = Math.min(minBpm, bpmTmp);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
						i += 1;
					}
					if (bpm > 0) {
						count += 1;
					}
					sum += bpm;
					mBpm = Math.max(bpm, mBpm);
				}
			}
		}
		if (count == 0) {
			minBpm = 0;
		}
		setMaxBpm(mBpm + "");
		setAvgBpm((count != 0 ? (sum / count) : 0) + "");
		setMinBpm(minBpm + "");
	}

	@Override
	public String toString() {
		return "BPMCount{" +
				"id=" + id +
				", watchId='" + watchId + '\'' +
				", day='" + day + '\'' +
				", timeZone='" + timeZone + '\'' +
				", syncTime=" + syncTime +
				", maxBpm='" + maxBpm + '\'' +
				", avgBpm='" + avgBpm + '\'' +
				", bpmDetail='" + bpmDetail + '\'' +
				", minBpm='" + minBpm + '\'' +
				'}';
	}

	public void countOtherDeviceBpm(
			BluetoothDeviceSearchResult otherDevice) {
		if (!WatchUtils.isDaFit(otherDevice)) {
			return;
		}
		if (TextUtils.isEmpty(bpmDetail)) {
			return;
		}
		String[] arr = bpmDetail.split(",");
		for (int i = 0; i < arr.length; i++) {

		}

	}

}
