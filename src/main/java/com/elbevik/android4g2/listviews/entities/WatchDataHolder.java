package com.elbevik.android4g2.listviews.entities;

/** one row of a data-centre list: its data, and whether its bar still has to play the grow animation */
public class WatchDataHolder<T> {
	private T data;
	private boolean animated = false;

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}

	/** true the first time only, so a row animates once and not again when it is bound anew */
	public boolean hasAnim() {
		if (animated) {
			return false;
		}
		animated = true;
		return true;
	}
}
