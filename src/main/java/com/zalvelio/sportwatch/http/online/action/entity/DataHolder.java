package com.zalvelio.sportwatch.http.online.action.entity;

import java.util.ArrayList;
import java.util.List;

public class DataHolder<T> {
	private boolean hasMoreData = false;
	private int page;
	private List<T> datas;

	public DataHolder() {
		this.datas = new ArrayList<T>();
	}

	public boolean isHasMoreData() {
		return hasMoreData;
	}

	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void clear() {
		datas.clear();
	}

	public void addData(T data) {
		datas.add(data);
	}

	public void addAllData(List<T> datas) {
		this.datas.addAll(datas);
	}

	public List<T> getDatas() {
		return datas;
	}

}
