package com.elbevik.android4g2.entities;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;

public class DayDataItem {

	/**
	 * 心率Item
	 */
	public static final int HEART_ITEM = 0;
	/**
	 * 睡眠监测Item
	 */
	public static final int SLEEP_ITEM = 1;

	private SleepHistoryItem sleepHistoryItem;
	private BPMCount bpmCount;
	private int itemType = HEART_ITEM;
	private WatchEntity watchEntity;

	public SleepHistoryItem getSleepHistoryItem() {
		return sleepHistoryItem;
	}

	public void setSleepHistoryItem(SleepHistoryItem sleepHistoryItem) {
		this.sleepHistoryItem = sleepHistoryItem;
	}

	public BPMCount getBpmCount() {
		return bpmCount;
	}

	public void setBpmCount(BPMCount bpmCount) {
		this.bpmCount = bpmCount;
	}

	public int getItemType() {
		return itemType;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public WatchEntity getWatchEntity() {
		return watchEntity;
	}

	public void setWatchEntity(WatchEntity watchEntity) {
		this.watchEntity = watchEntity;
	}
}
