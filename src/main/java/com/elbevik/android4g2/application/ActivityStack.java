package com.elbevik.android4g2.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities still alive, in the order they were created: the pages before login (login, register...)
 * and the pages after it (main and what it opens).
 */
public class ActivityStack {
	private static ActivityStack mInstance;

	private final List<Activity> mainBefore = new ArrayList<Activity>();
	private final List<Activity> mainAfter = new ArrayList<Activity>();
	private final List<Activity> all = new ArrayList<Activity>();

	private ActivityStack() {
	}

	public static synchronized ActivityStack getInstance() {
		if (mInstance == null) {
			mInstance = new ActivityStack();
		}
		return mInstance;
	}

	public synchronized void pushMainBeforeActivity(Activity activity) {
		push(mainBefore, activity);
	}

	public synchronized void popMainBeforeActivity(Activity activity) {
		pop(mainBefore, activity);
	}

	public synchronized void pushMainAfterActivity(Activity activity) {
		push(mainAfter, activity);
	}

	public synchronized void popMainAfterActivity(Activity activity) {
		pop(mainAfter, activity);
	}

	public void exitMainBeforeActivity() {
		finishAll(mainBefore);
	}

	public void exitMainAfterActivity() {
		finishAll(mainAfter);
	}

	/** the newest activity that is not finishing */
	public synchronized Activity getTopActivity() {
		for (int i = all.size() - 1; i >= 0; i--) {
			if (!all.get(i).isFinishing()) {
				return all.get(i);
			}
		}
		return null;
	}

	public synchronized boolean isTopStack(Class<?> cls) {
		Activity top = getTopActivity();
		return top != null && top.getClass() == cls;
	}

	public synchronized boolean isInStackActivity(Class<?> cls) {
		for (Activity activity : all) {
			if (activity.getClass() == cls && !activity.isFinishing()) {
				return true;
			}
		}
		return false;
	}

	private void push(List<Activity> list, Activity activity) {
		list.remove(activity);
		list.add(activity);
		all.remove(activity);
		all.add(activity);
	}

	private void pop(List<Activity> list, Activity activity) {
		list.remove(activity);
		all.remove(activity);
	}

	/** finishes the newest first; each leaves the lists when it is destroyed */
	private void finishAll(List<Activity> list) {
		List<Activity> copy;
		synchronized (this) {
			copy = new ArrayList<Activity>(list);
		}
		for (int i = copy.size() - 1; i >= 0; i--) {
			Activity activity = copy.get(i);
			if (!activity.isFinishing()) {
				activity.finish();
			}
		}
	}
}
