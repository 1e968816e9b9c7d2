package com.zalvelio.sportwatch.ble.protocol.action.gps.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 接受到的文件数据
 *
 */
public class FileGpsDataHolder {

	private FileGpsListNameHolder fileNameHolder;
	private HashMap<String, GpsDataEntity> reviceMap = new HashMap<String,GpsDataEntity>();
	private List<String> revicePackage = new ArrayList<String>();
	
	public FileGpsListNameHolder getFileNameHolder() {
		return fileNameHolder;
	}

	public void setFileNameHolder(FileGpsListNameHolder fileNameHolder) {
		this.fileNameHolder = fileNameHolder;
	}
	
	public void clear(){
		reviceMap.clear();
		revicePackage.clear();
	}
	
	public HashMap<String, GpsDataEntity> getReviceMap() {
		return reviceMap;
	}

	public List<String> getRevicePackage() {
		return revicePackage;
	}
	
	private void addRevicePackage(String packageIndex){
		if(!revicePackage.contains(packageIndex))
			revicePackage.add(packageIndex);
	}

	public void addSinglePackage(String packageIndex,GpsDataEntity entity){
		reviceMap.put(packageIndex, entity);
		addRevicePackage(packageIndex);
	}
	
	public void addMulitePackage(HashMap<String, GpsDataEntity> data){
		if(data ==null)
			return;
		Iterator<String> iter = data.keySet().iterator();
		while(iter.hasNext()){
			String packageIndex = iter.next();
			GpsDataEntity entity = data.get(packageIndex);
			addSinglePackage(packageIndex, entity);
		}
	}
	
}
