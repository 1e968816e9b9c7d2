package com.zalvelio.sportwatch.ble.protocol.action.step.entity;

import com.zalvelio.sportwatch.ble.util.BleUtils;
import com.zalvelio.sportwatch.com.LogPrinter;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 文件列表的自定义类型
 *
 */
public class FileStepNameHolder {

	private int filePackageIndex;// 当前包为第几个
	private byte[] fileNameCode;// 文件名字字符码
	private String fileDate; // 文件时间
	private Date date;
	private int timezone;// 时区

	public String diyplay() {
		String result = "fileIndex :" + filePackageIndex + ",fileDate :"
				+ fileDate + ",timezone :" + timezone + ",fileNameCode:"
				+ BleUtils.byteArrayToHexString(fileNameCode);
		LogPrinter.i(result);
		return result;
	}

	public int getFilePackageIndex() {
		return filePackageIndex;
	}

	public void setFilePackageIndex(int filePackageIndex) {
		this.filePackageIndex = filePackageIndex;
	}

	public byte[] getFileNameCode() {
		return fileNameCode;
	}

	public void setFileNameCode(byte[] fileNameCode) {
		this.fileNameCode = fileNameCode;
	}

	public String getFileDate() {
		return fileDate;
	}

	private void setFileDate(String fileDate) {
		this.fileDate = fileDate;
	}
	
	
	public void setDate(SimpleDateFormat sdf, Date date) {
		this.date = date;
		setFileDate(sdf.format(date));
	}

	public Date getDate() {
		return date;
	}

	public int getTimezone() {
		return timezone;
	}

	public void setTimezone(int timezone) {
		this.timezone = timezone;
	}
	
	public FileStepNameHolder copy(){
		FileStepNameHolder entity = new FileStepNameHolder();
		entity.filePackageIndex = filePackageIndex;
		entity.fileNameCode = new byte[fileNameCode.length];
		System.arraycopy(fileNameCode, 0, entity.fileNameCode, 0, fileNameCode.length);
		entity.fileDate = fileDate;
		if(date != null){
			entity.date = new Date(date.getTime());
		}
		entity.timezone = timezone;
		return entity;
	}
}
