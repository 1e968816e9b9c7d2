package com.zalvelio.sportwatch.ble.protocol.action.step.entity;

/** One package of a step file's check-ins: start and end time (HHmmss) and the steps between. */
public class FileStepCheckinHolder {

	private int packageNo;
	private boolean hasData;
	private String startTime;
	private String endTime;
	private int step;

	public int getPackageNo() {
		return packageNo;
	}

	public void setPackageNo(int packageNo) {
		this.packageNo = packageNo;
	}

	public boolean isHasData() {
		return hasData;
	}

	public void setHasData(boolean hasData) {
		this.hasData = hasData;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getStep() {
		return step;
	}

	public void setStep(int step) {
		this.step = step;
	}
}
