package com.zalvelio.sportwatch.ble.protocol.action.bpm.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileBPMDataHolder{
	
	private HashMap<String, List<Integer>> reviceMap = new HashMap<String, List<Integer>>();
	private List<String> revicePackage = new ArrayList<String>();

	private List<Integer> hourBpmList  = new ArrayList<Integer>();  // 小时平均心率

	private FileBPMNameHolder fileNameHolder;

	public List<Integer> getHourBpmList() {
		return hourBpmList;
	}



	public void addSingleDayHour(int bpm){//加一次一小时心率值

		this.hourBpmList.add(bpm);
	}

	public FileBPMNameHolder getFileNameHolder() {
		return fileNameHolder;
	}

	public void setFileNameHolder(FileBPMNameHolder fileNameHolder) {
		this.fileNameHolder = fileNameHolder;
	}


	public void clear(){
		this.reviceMap.clear();
		this.revicePackage.clear();
		this.hourBpmList.clear();
	}

	public HashMap<String, List<Integer>> getReviceMap() {
		return reviceMap;
	}

	public List<String> getRevicePackage() {
		return revicePackage;
	}

	private void addRevicePackage(String packageNo){
		if(!revicePackage.contains(packageNo)){
			revicePackage.add(packageNo);
		}
	}

	public boolean containPackageNo(String packageNo){

		return revicePackage.contains(packageNo);
	}

	public void addSinglePackage(String packageNo,List<Integer> bmpList){
		reviceMap.put(packageNo, bmpList);
		addRevicePackage(packageNo);
	}

	public void addMulitePackage(HashMap<String, List<Integer>> hashMap){
		if(hashMap==null)return;
		for(String stringData : hashMap.keySet()){
			addSinglePackage(stringData, hashMap.get(stringData));
		}
	}


	public static boolean isValidBPM(int bpm){
		return bpm>=30 && bpm<=220;
	}

}
