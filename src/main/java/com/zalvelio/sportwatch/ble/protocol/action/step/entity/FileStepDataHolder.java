package com.zalvelio.sportwatch.ble.protocol.action.step.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class FileStepDataHolder {

	private FileStepNameHolder fileNameHolder;
	private HashMap<String,List<Integer>> reviceMap = new HashMap<String, List<Integer>>();
	private List<String> revicePackage =  new ArrayList<String>(); 
	public FileStepNameHolder getFileNameHolder() {
		return fileNameHolder;
	}

	public void setFileNameHolder(FileStepNameHolder fileNameHolder) {
		this.fileNameHolder = fileNameHolder;
	}



	public void clear(){
		reviceMap.clear();
		revicePackage.clear();
	}

	public HashMap<String,List<Integer>> getReviceMap() {
		return reviceMap;
	}

	public List<String> getRevicePackage() {
		return revicePackage;
	}
	
	private void addRevicePackage( String packageNo ){
		if( !revicePackage.contains(packageNo) ){
			revicePackage.add( packageNo );
		}
	}
	
	
	public boolean containPackageNo( String packageNo ){
		return revicePackage.contains(packageNo) ;
	}
	
	public void addSinglePackage( String packageNo ,List<Integer> singlePackageDatas ){
		reviceMap.put(packageNo, singlePackageDatas );
		addRevicePackage( packageNo );
	}
	
	public void addMulitePackage( HashMap<String,List<Integer>> datas ){
		if( datas!=null ){
			Set<String> keySet = datas.keySet();
			for( String key : keySet ){
				addSinglePackage(key, datas.get(key));
			}
		}
		
	}
	
}
