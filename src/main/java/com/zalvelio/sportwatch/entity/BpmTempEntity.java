package com.zalvelio.sportwatch.entity;

import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMDataHolder;
import com.zalvelio.sportwatch.ble.protocol.action.bpm.entity.FileBPMNameHolder;

public class BpmTempEntity {

	private FileBPMDataHolder fileBPMDataHolder;
	
	private FileBPMNameHolder fileBPMNameHolder;

	public FileBPMDataHolder getFileBPMDataHolder() {
		return fileBPMDataHolder;
	}

	public void setFileBPMDataHolder(FileBPMDataHolder fileBPMDataHolder) {
		this.fileBPMDataHolder = fileBPMDataHolder;
	}

	public FileBPMNameHolder getFileBPMNameHolder() {
		return fileBPMNameHolder;
	}

	public void setFileBPMNameHolder(FileBPMNameHolder fileBPMNameHolder) {
		this.fileBPMNameHolder = fileBPMNameHolder;
	}

	public BpmTempEntity(FileBPMDataHolder fileBPMDataHolder,
			FileBPMNameHolder fileBPMNameHolder) {
		this.fileBPMDataHolder = fileBPMDataHolder;
		this.fileBPMNameHolder = fileBPMNameHolder;
	}
}
