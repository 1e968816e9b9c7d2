package com.zalvelio.sportwatch.ble.encslib.entity;

/**
 * 应用通知属性: 包名, 手表上的通知类型, 事件标志(2: 重要)
 */
public class Attribute {
	private String packageName;
	private int categoryID;
	private int eventFlags;

	public Attribute(String packageName, int categoryID, int eventFlags) {
		this.packageName = packageName;
		this.categoryID = categoryID;
		this.eventFlags = eventFlags;
	}

	public int getCategoryID() {
		return categoryID;
	}
}
