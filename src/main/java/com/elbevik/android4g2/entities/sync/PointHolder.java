package com.elbevik.android4g2.entities.sync;

public class PointHolder {
	public int startOffset;
	public int endOffset;
}
