package com.elbevik.android4g2.widget.PullToRefreshListView;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.util.DeviceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PullRefreshLayout extends LinearLayout {

	private Context context;
	private LinearLayout header;
	private View progressView;
	private ImageView header_arrow;
	private TextView header_text;
	private TextView header_lastupdate_text;

	private int headerHeight;

	private int headerLayoutResId;
	private int headerScrollSignViewResId;
	private View headerScrollSignView;
	private int progressViewResId;
	private int arrowId, textId, lastTimeTextId;

	private float slop;
	private SimpleDateFormat format;

	private String pullToRefreshStr, releaseToRefreshStr, refreshingStr;

	private boolean arrowEnable = true;

	private boolean arrowIsUp = false;

	private float startY;

	private final int STATE_SCROLL_INIT = 0;
	private final int STATE_SCROLL_PULL_TO_REFRESH = 1;
	private final int STATE_SCROLL_RELEASE_TO_REFRESH = 2;
	private final int STATE_SCROLL_REFRESHING = 3;
	private int mScrollState = STATE_SCROLL_INIT;

	private float maxScrollSize;

	private int canRefrshScrollSize = 0;

	private int moveLen;

	private boolean isScrolling = false;
	private boolean isAutoScrolling = false;
	private int resetLocY;

	public PullRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public PullRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public PullRefreshLayout(Context context) {
		super(context);
		init();
	}

	private void init() {
		context = getContext();
		slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
		getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				getViewTreeObserver().removeOnGlobalLayoutListener(this);
				if (headerScrollSignViewResId != 0)
					headerScrollSignView = findViewById(headerScrollSignViewResId);
				int[] location = new int[2];
				headerScrollSignView.getLocationInWindow(location);
				resetLocY = location[1];
			}
		});
		setCanScroll(false);
	}

	public void setHeaderResId(int headerLayoutResId, int headerScrollSignViewResId) {
		this.headerLayoutResId = headerLayoutResId;
		this.headerScrollSignViewResId = headerScrollSignViewResId;
	}

	public void setHeaderResId(int headerLayoutResId, View headerScrollSignView) {
		this.headerLayoutResId = headerLayoutResId;
		this.headerScrollSignView = headerScrollSignView;
	}

	public void setHeaderViewResId(int arrowId, int textId, int lastTimeTextId) {
		this.arrowId = arrowId;
		this.textId = textId;
		this.lastTimeTextId = lastTimeTextId;
	}

	public void setHeaderShowTextResId(int pullToRefreshResId, int releaseToRefreshResId, int refreshingResId,
			int timeFormatResId) {
		pullToRefreshStr = getResources().getString(pullToRefreshResId);
		releaseToRefreshStr = getResources().getString(releaseToRefreshResId);
		refreshingStr = getResources().getString(refreshingResId);
		format = new SimpleDateFormat(getResources().getString(timeFormatResId), Locale.getDefault());
	}

	public void setProgressViewResId(int progressViewResId) {
		this.progressViewResId = progressViewResId;
	}

	public void setArrowEnable(boolean arrowEnable) {
		this.arrowEnable = arrowEnable;
	}

	// 参数设置完成后调用，创建头部
	public void build() {
		setOrientation(VERTICAL);

		header = (LinearLayout) LayoutInflater.from(getContext()).inflate(headerLayoutResId, null);
		progressView = header.findViewById(progressViewResId);
		if (arrowEnable)
			header_arrow = (ImageView) header.findViewById(arrowId);
		else {
			header.findViewById(arrowId).setVisibility(View.GONE);
		}
		header_text = (TextView) header.findViewById(textId);
		header_lastupdate_text = (TextView) header.findViewById(lastTimeTextId);

		addView(header, 0, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		header.measure(0, 0);
		headerHeight = header.getMeasuredHeight();

		// 默认是允许下拉抬头的距离
		canRefrshScrollSize = headerHeight / 2;
		maxScrollSize = canRefrshScrollSize * 1.5f;
		resetHeaderLocation();
	}

	// 向上转身
	private void postRotatoToUpAnim() {
		if (arrowIsUp)
			return;
		arrowIsUp = true;
		if (arrowEnable) {
			RotateAnimation anim = new RotateAnimation(0, 180, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(500);
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
			header_arrow.startAnimation(anim);
		}
		setViewText(header_text, releaseToRefreshStr);
	}

	// 向下转身
	private void postRotateToDownAnim() {
		if (!arrowIsUp)
			return;
		arrowIsUp = false;
		if (arrowEnable) {
			RotateAnimation anim = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f,
					Animation.RELATIVE_TO_SELF, 0.5f);
			anim.setDuration(500);
			anim.setFillEnabled(true);
			anim.setFillAfter(true);
			header_arrow.startAnimation(anim);
		}
		setViewText(header_text, pullToRefreshStr);
	}

	private void changeScrollState() {
		switch (mScrollState) {
		case STATE_SCROLL_INIT:
			resetHeaderLocation();
		case STATE_SCROLL_PULL_TO_REFRESH:
			postRotateToDownAnim();
			break;

		case STATE_SCROLL_RELEASE_TO_REFRESH:
			postRotatoToUpAnim();
			break;

		case STATE_SCROLL_REFRESHING:
			doRefreshing();

			break;
		}
	}

	private void resetHeaderLocation() {
		mScrollState = STATE_SCROLL_INIT;
		moveLen = -headerHeight;
		header.setPadding(0, -headerHeight, 0, 0);
		progressView.setVisibility(View.GONE);
		if (arrowEnable)
			header_arrow.setVisibility(View.VISIBLE);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (isScrolling)
			return true;
		int[] location = new int[2];
		headerScrollSignView.getLocationInWindow(location);
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float offsetYPixels = ev.getY() - startY;
			if (offsetYPixels > slop) {
				if (location[1] == resetLocY) {
					startY = ev.getY();
					return true;
				}
			}
		default:
			break;
		}

		return super.onInterceptTouchEvent(ev);
	}

	private boolean canScroll = true;

	public void setCanScroll(boolean canScroll) {
		this.canScroll = canScroll;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (isScrolling || (mScrollState == STATE_SCROLL_REFRESHING || !canScroll))
			return true;
		int offsetYPixels = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startY = event.getY();
			super.requestDisallowInterceptTouchEvent(true);
			return true;
		case MotionEvent.ACTION_MOVE:
			float moveY = event.getY();
			offsetYPixels = (int) (moveY - startY);
			startY = moveY;
			if (moveLen < maxScrollSize) {
				performMove(offsetYPixels);
			} else if (offsetYPixels < 0) {
				performMove(offsetYPixels);
			}
			super.requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_UP:
			if (mScrollState == STATE_SCROLL_RELEASE_TO_REFRESH) {
				mScrollState = STATE_SCROLL_REFRESHING;
			} else {
				if (moveLen > -headerHeight) {
					// 下拉的距离不够启动刷新，要滚到原来位置
					new ScrollTask().execute(moveLen, -headerHeight);
				} else {
					resetHeaderLocation();
				}
			}
			break;
		default:
			break;
		}
		changeScrollState();

		return super.onTouchEvent(event);
	}

	private void performMove(int offsetYPixels) {
		moveLen += offsetYPixels;
		if (moveLen < -headerHeight) {
			moveLen = -headerHeight;
		} else if (moveLen > maxScrollSize) {
			moveLen = (int) maxScrollSize;
		}
		header.setPadding(0, moveLen, 0, 0);
		if (moveLen > canRefrshScrollSize) {
			mScrollState = STATE_SCROLL_RELEASE_TO_REFRESH;
		} else if (moveLen < canRefrshScrollSize) {
			mScrollState = STATE_SCROLL_PULL_TO_REFRESH;
		}
	}

	private void smoothMove(int pixels) {
		moveLen = pixels;
		if (moveLen == -headerHeight) {
			resetHeaderLocation();
		} else {
			header.setPadding(0, moveLen, 0, 0);
		}
		postInvalidate();
	}

	/**
	 * 刷新的具体代码
	 */
	private void doRefreshing() {
		setViewText(header_text, refreshingStr);
		progressView.setVisibility(View.VISIBLE);
		if (arrowEnable)
			header_arrow.setVisibility(View.GONE);
		new ScrollTask().execute(moveLen, 0);

		if (mListener != null)
			mListener.onPerformRefresh();
	}

	/**
	 * 刷新完成，要被外部调用的方法
	 */
	public void doRefreshComplete() {
		if (isScrolling) {
			Handler delayHandler = new Handler(Looper.getMainLooper());
			delayHandler.postDelayed(new Runnable() {
				@Override
				public void run() {
					doRefreshComplete();
				}
			}, 50);
		} else {
			new ScrollTask().execute(0, -headerHeight);
			if (format != null) {
				String sTime = format.format(new Date());
				setViewText(header_lastupdate_text, sTime);
			}
		}
	}

	/**
	 * 设置View上的文本，在View不为空的情况下有效
	 * 
	 * @param text
	 *            要显示文本的View
	 * @param str
	 *            要显示的文本
	 */
	private void setViewText(TextView text, String str) {
		if (text != null)
			text.setText(str);
	}

	public void doAutoRefresh(int delayMills) {
		if (isAutoScrolling || mScrollState == STATE_SCROLL_REFRESHING)
			return;
		isAutoScrolling = true;
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				new ScrollToRefreshTask().execute(moveLen, (int) maxScrollSize);
			}
		}, delayMills);
	}

	private class ScrollTask extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			if (isScrolling)
				return null;
			isScrolling = true;
			int step = (int) (DeviceUtils.getScreenHeigth(context) / 800f * 5);
			int gap = params[0];
			while (gap > params[1]) {
				gap -= step;
				if (gap < params[1])
					gap = params[1];
				publishProgress(gap);
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			smoothMove(values[0]);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			isScrolling = false;
		}
	}

	private class ScrollToRefreshTask extends AsyncTask<Integer, Integer, Void> {
		@Override
		protected Void doInBackground(Integer... params) {
			isAutoScrolling = true;
			int step = (int) (DeviceUtils.getScreenHeigth(context) / 800f * 5);
			int gap = params[0];
			while (gap < params[1]) {
				gap += step;
				if (gap > params[1])
					gap = params[1];
				publishProgress(gap);
				try {
					Thread.sleep(5);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			performAutoRefreshMove(values[0]);
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			isAutoScrolling = false;
		}
	}

	private void performAutoRefreshMove(int pixels) {
		moveLen = pixels;
		header.setPadding(0, pixels, 0, 0);

		if (pixels == ((int) maxScrollSize)) {
			mScrollState = STATE_SCROLL_REFRESHING;
		} else {
			if (moveLen > canRefrshScrollSize) {
				mScrollState = STATE_SCROLL_RELEASE_TO_REFRESH;
			} else if (moveLen < canRefrshScrollSize) {
				mScrollState = STATE_SCROLL_PULL_TO_REFRESH;
			}
		}
		changeScrollState();
	}

	private OnRefreshListener mListener;

	public void setOnRefreshListener(OnRefreshListener mListener) {
		this.mListener = mListener;
	}

	public interface OnRefreshListener {
		public void onPerformRefresh();
	}
}
