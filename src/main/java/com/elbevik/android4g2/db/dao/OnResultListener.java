package com.elbevik.android4g2.db.dao;

public interface OnResultListener<T> {

	void onResult(T result);
	
}
