package com.elbevik.android4g2.map;

/**
 * 轨迹屏幕坐标计算的开始与完成
 */
public interface OnDataCalCompletedListener {
	void onStart();

	void onCompleted();
}
