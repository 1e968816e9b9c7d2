package com.zalvelio.sportwatch.ble.protocol.action.step.entity;

public class FileStepCountDataHolder {
	private FileStepNameHolder fileStepNameHolder;
	private int kcal;
	private int instance;
	private boolean isSuccess;
	public int getInstance() {
		return instance;
	}
	public void setInstance(int instance) {
		this.instance = instance;
	}
	
	public FileStepNameHolder getFileNameHolder() {
		return fileStepNameHolder;
	}
	public void setFileNameHolder(FileStepNameHolder fileStepNameHolder) {
		this.fileStepNameHolder = fileStepNameHolder;
	}
	public int getKcal() {
		return kcal;
	}
	public void setKcal(int kcal) {
		this.kcal = kcal;
	}
	public boolean isSuccess() {
		return isSuccess;

	}
	public void setSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}
	@Override
	public String toString() {
		return "FileStepCountDataHolder [date=" + fileStepNameHolder.getFileDate() + ", kcal=" + kcal + ", instance="
				+ instance + ", isSuccess=" + isSuccess + "]";
	}
	
	
}
