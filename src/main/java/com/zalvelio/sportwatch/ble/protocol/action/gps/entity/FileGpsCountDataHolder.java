package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

public class FileGpsCountDataHolder {

	private int kcal; // 卡路里
	private int distance;// 总距离
	private int dataLen;// 包的数量
	private boolean isNewWatch;// 新老版本关系
	private int totalSec;// 总时长
	private int maxBpm;// 最大心率
	private int avgBpm;// 平均心率
	private FileGpsListNameHolder fileNameHolder;

	public int getMaxBpm() {
		return maxBpm;
	}

	public void setMaxBpm(int maxBpm) {
		this.maxBpm = maxBpm;
	}

	public int getAvgBpm() {
		return avgBpm;
	}

	public void setAvgBpm(int avgBpm) {
		this.avgBpm = avgBpm;
	}

	public int getDistance() {
		return distance;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public FileGpsListNameHolder getFileNameHolder() {
		return fileNameHolder;
	}

	public void setFileNameHolder(FileGpsListNameHolder fileNameHolder) {
		this.fileNameHolder = fileNameHolder;
	}

	public int getKcal() {
		return kcal;
	}

	public void setKcal(int kcal) {
		this.kcal = kcal;
	}

	public int getDataLen() {
		return dataLen;
	}

	public void setDataLen(int dataLen) {
		this.dataLen = dataLen;
	}

	public boolean isNewWatch() {
		return isNewWatch;
	}

	public void setNewWatch(boolean isNewWatch) {
		this.isNewWatch = isNewWatch;
	}

	public int getTotalSec() {
		return totalSec;
	}

	public void setTotalSec(int totalSec) {
		this.totalSec = totalSec;
	}

	@Override
	public String toString() {
		return "FileGpsCountDataHolder [date :" + fileNameHolder.getFileDate()
				+ ",kcal" + kcal + ", distance=" + distance + ", dataLen="
				+ dataLen + ", isNewWatch=" + isNewWatch + ", totalSec="
				+ totalSec + ",maxBpm = " + maxBpm + ",avgBpm = " + avgBpm
				+ "]";
	}

	public FileGpsCountDataHolder copy() {
		FileGpsCountDataHolder entity = new FileGpsCountDataHolder();
		if (fileNameHolder != null) {
			entity.fileNameHolder = fileNameHolder.copy();
		}
		entity.kcal = kcal;
		entity.distance = distance;
		entity.dataLen = dataLen;
		entity.isNewWatch = isNewWatch;
		entity.totalSec = totalSec;
		entity.maxBpm = maxBpm;
		entity.avgBpm = avgBpm;
		return entity;
	}
}
