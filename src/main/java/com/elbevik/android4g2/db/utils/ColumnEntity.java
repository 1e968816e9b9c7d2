package com.elbevik.android4g2.db.utils;

/**
 * 数据库字段描述
 */
public class ColumnEntity {

	private boolean primaryKey;
	private String columnName;
	private Class<?> type;

	public boolean isPrimaryKey() {
		return primaryKey;
	}

	public void setPrimaryKey(boolean primaryKey) {
		this.primaryKey = primaryKey;
	}

	public String getColumnName() {
		return columnName;
	}

	public void setColumnName(String columnName) {
		this.columnName = columnName;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	/**
	 * 字段类型对应的SQL类型
	 */
	public String getDatabaseFieldType(boolean isPrimaryKey) {
		if (isPrimaryKey) {
			return "INTEGER PRIMARY KEY AUTOINCREMENT";
		}
		if (type == Integer.class || type == int.class || type == Long.class || type == long.class
				|| type == boolean.class) {
			return "INTEGER";
		}
		if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
			return "REAL";
		}
		return "TEXT";
	}
}
