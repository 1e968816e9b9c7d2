package com.zalvelio.sportwatch.agpsaction;

public class FileInfo{
	public FileInfo(long srcDownloadTime, String srcFileName) {
		this.srcDownloadTime = srcDownloadTime;
		this.srcFileName = srcFileName;
	}
	public long srcDownloadTime;	
	public String srcFileName;
	
	
	
}
