package com.elbevik.android4g2.widget.PullToRefreshListView;

import android.content.Context;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

public class PullToRefreshListView extends ListView {

	private View header;

	private Context context;

	private TextView header_text;

	private TextView header_lastupdate_text;

	private OnRefreshListener mOnRefreshListener;

	private OnHeaderHalfScrollListener mOnHeaderHalfScrollListener;

	private AbsListView.OnScrollListener mOnScrollListener;

	private int headerHeight;

	private int moveLen;

	private float slop;

	private float startY;

	private float maxScrollSize;

	private boolean isCanPullToRefresh;

	protected int color;

	private View pull_to_refresh_header_text;

	private ProgressBar progressView;

	private ImageView header_arrow;

	private boolean pullToRefreshEnable = true;

	/**
	 * 滚动状态
	 */
	public static enum State {
		STATE_SCROLL_INIT,// 初始状态
		STATE_SCROLL_PULL_TO_REFRESH,// 下拉时的状态
		STATE_SCROLL_REFRESHING, // 刷新状态
		STATE_SCROLL_RELEASE_TO_REFRESH // 即将刷新状态，松开即刷新
	}

	private State mScrollState;

	/** 刷新的状态距离 **/
	private int canRefrshScrollSize = 0;

	/** 一开始header的位置 **/
	private int initBottomLocation = 0;

	/** 箭头是否朝上 **/
	private boolean arrowIsUp = false;

	/** 正在滚动，保证只有一个线程工作 **/
	private boolean isScrolling = false;

	/** 正在自动滚动 **/
	private boolean isAutoScrolling = false;

	private float currValue = 0.0f;

	public PullToRefreshListView(Context context) {
		super(context);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView(context);
	}

	private void initView(Context context) {
		this.context = context;
		ViewConfiguration configuration = ViewConfiguration.get(getContext());
		slop = configuration.getScaledTouchSlop();

		header = ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.pull_to_refresh_header, null);
		header_arrow = (ImageView) header
				.findViewById(R.id.pull_to_refresh_header_arrow);
		progressView = (ProgressBar) header
				.findViewById(R.id.pull_to_refresh_header_progressbar);
		header_text = (TextView) header
				.findViewById(R.id.pull_to_refresh_header_hint_textview);
		header_lastupdate_text = (TextView) header
				.findViewById(R.id.pull_to_refresh_header_time);
		pull_to_refresh_header_text = header
				.findViewById(R.id.pull_to_refresh_header_text);

		pull_to_refresh_header_text.setVisibility(View.GONE);
		addHeaderView(header);
		headerHeight = ResourceUtil.getDimens(context, R.dimen.dp50)
				+ ResourceUtil.getDimens(context, R.dimen.dp10) / 2;

		header.setPadding(0, -1 * headerHeight, 0, 0);
		canRefrshScrollSize = headerHeight / 2;

		maxScrollSize = 1.5f * canRefrshScrollSize;

		resetHeaderLocation();

		getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						Rect rect = new Rect();
						header.getGlobalVisibleRect(rect);
						initBottomLocation = rect.bottom;
						PullToRefreshListView.this.getViewTreeObserver()
								.removeGlobalOnLayoutListener(this);
					}
				});
		super.setOnScrollListener(new OnScrollListener() {

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (mOnScrollListener != null)
					mOnScrollListener.onScrollStateChanged(view, scrollState);
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
				if (mOnScrollListener != null)
					mOnScrollListener.onScroll(view, firstVisibleItem,
							visibleItemCount, totalItemCount);
				if (!pullToRefreshEnable) {
					return;
				}
				Rect rect = new Rect();
				header.getGlobalVisibleRect(rect);
				if (firstVisibleItem == 0 && initBottomLocation <= rect.bottom) {
					isCanPullToRefresh = true;
				} else {
					isCanPullToRefresh = false;
				}

				if (firstVisibleItem == 0 && initBottomLocation != 0
						&& mOnHeaderHalfScrollListener != null) {
					int half = initBottomLocation / 2;
					float value = (float) (rect.bottom - half)
							/ (initBottomLocation - half);
					if (value > 1) {
						value = 1;
					} else if (value < 0) {
						value = 0;
					}
					if (currValue != value) {
						currValue = value;
						mOnHeaderHalfScrollListener.onScrollValue(value);
					}
				}
			}
		});
	}

	public void setTextColor(int color) {
		this.color = color;
		if (header_text != null)
			header_text.setTextColor(color);
		if (header_lastupdate_text != null)
			header_lastupdate_text.setTextColor(color);

	}

	public void setPullToRefreshEnable(boolean pullToRefreshEnable) {
		this.pullToRefreshEnable = pullToRefreshEnable;
	}

	private void measureHeaderView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			child.setLayoutParams(p);
		}
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (!pullToRefreshEnable) {
			return super.onInterceptTouchEvent(ev);
		}
		if (isScrolling) {
			return true;
		}
		switch (ev.getAction()) {

		case MotionEvent.ACTION_DOWN:
			startY = ev.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float offsety = ev.getY() - startY;
			if (offsety > slop && isCanPullToRefresh) {
				startY = ev.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_UP:
			break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnable) {
			return super.onTouchEvent(event);
		}

		if (!isCanPullToRefresh || mScrollState == State.STATE_SCROLL_REFRESHING) {
			return super.onTouchEvent(event);
		}

		int pullY = 0;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			this.startY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			float yfloat = event.getY();
			pullY = (int) (yfloat - startY);
			startY = yfloat;

			if (pullY < 0 && mScrollState == State.STATE_SCROLL_INIT) {
				break;
			}

			if (moveLen < maxScrollSize) {
				performMove(pullY);
			} else if (pullY < 0) {
				performMove(pullY);
			}
			break;
		case MotionEvent.ACTION_UP:
			if (mScrollState == State.STATE_SCROLL_RELEASE_TO_REFRESH) {
				mScrollState = State.STATE_SCROLL_REFRESHING;
			} else {
				if (moveLen > -1 * headerHeight) {
					new ScrollTask().execute(moveLen, -1 * headerHeight);
				} else {
					resetHeaderLocation();
				}

			}
			changeScrollState();
			postInvalidate();
			break;
		}

		return super.onTouchEvent(event);
	}

	/**
	 * 
	 * 描述：执行滚动
	 */
	private void performMove(int delta) {
		moveLen += delta;
		if (moveLen < -1 * headerHeight) {
			moveLen = -1 * headerHeight;
		}
		if (moveLen > maxScrollSize) {
			moveLen = (int) maxScrollSize;
		}
		header.setPadding(0, moveLen, 0, 0);
		if (moveLen > canRefrshScrollSize) {
			mScrollState = State.STATE_SCROLL_RELEASE_TO_REFRESH;
		} else if (moveLen < canRefrshScrollSize) {
			mScrollState = State.STATE_SCROLL_PULL_TO_REFRESH;
		}
		changeScrollState();
	}

	/**
	 * 还原到初始状态
	 */
	private void resetHeaderLocation() {
		mScrollState = State.STATE_SCROLL_INIT;
		header_arrow.setVisibility(View.VISIBLE);
		progressView.setVisibility(View.GONE);
		header_lastupdate_text.setVisibility(View.VISIBLE);
		header_text.setVisibility(View.VISIBLE);
		header_arrow.clearAnimation();
		moveLen = -1 * headerHeight;
		header.setPadding(0, moveLen, 0, 0);
		setSelection(0);
	}

	private void postRotatoToUpAnim() {
		if (arrowIsUp || header_arrow == null)
			return;
		arrowIsUp = true;
		RotateAnimation anim = new RotateAnimation(0f, 180f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(500L);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		header_arrow.startAnimation(anim);
		setViewText(header_text,
				getResources().getString(R.string.pushmsg_center_pull_release_text));
	}

	private void postRotateToDownAnim() {
		if (!arrowIsUp || header_arrow == null)
			return;
		arrowIsUp = false;
		RotateAnimation anim = new RotateAnimation(180f, 0f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		anim.setDuration(500L);
		anim.setFillEnabled(true);
		anim.setFillAfter(true);
		header_arrow.startAnimation(anim);
		setViewText(header_text,
				getResources().getString(R.string.pushmsg_center_pull_down_text));
	}

	private void setViewText(TextView view, String str) {
		if (view != null)
			view.setText(str);
	}

	/**
	 * 
	 * 描述：处理刷新的内容
	 */
	private void doRefreshing() {
		setViewText(header_text, getResources().getString(R.string.refreshing));

		progressView.setVisibility(View.VISIBLE);
		header_arrow.setVisibility(View.GONE);
		header_arrow.clearAnimation();
		new ScrollTask().execute(new Integer[] { moveLen, 0 });
		if (mOnRefreshListener != null) {
			mOnRefreshListener.onRefresh();
		}
	}

	/**
	 * 
	 * 描述：根据状态变化刷新header
	 */
	private void changeScrollState() {

		switch (mScrollState) {
		case STATE_SCROLL_INIT:
			resetHeaderLocation();

			break;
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

	protected boolean isRefreshing() {
		return mScrollState == State.STATE_SCROLL_REFRESHING;
	}

	/**
	 * 
	 * 描述：延迟后自动下拉并刷新
	 */
	public void doPullRefreshing(long delay) {

		if (isAutoScrolling || mScrollState == State.STATE_SCROLL_REFRESHING) {
			return;
		}
		isAutoScrolling = true;

		new Handler(getContext().getMainLooper()).postDelayed(new Runnable() {

			@Override
			public void run() {
				new ScrollToRefreshTask().execute(new Integer[] { moveLen,
						(int) maxScrollSize });

			}
		}, delay);
	}

	/**
	 * 刷新完毕
	 */
	public void onRefreshComplete() {
		if (isScrolling) {
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {
					onRefreshComplete();

				}
			}, 50);
		} else {
			new ScrollTask().execute(new Integer[] { 0, -1 * headerHeight });
		}

	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		mOnScrollListener = l;
	}

	/**
	 * 设置刷新监听
	 */
	public void setOnRefreshListener(OnRefreshListener listener) {
		mOnRefreshListener = listener;
	}

	/**
	 * 
	 * 描述：处理平滑滚动到指定位置的工作
	 */
	private void smoothMove(int to) {
		this.moveLen = to;
		if (to <= -1 * headerHeight) {
			resetHeaderLocation();
		} else {
			header.setPadding(0, moveLen, 0, 0);
		}
	}

	private void performAutoRefreshMove(int to) {
		this.moveLen = to;
		header.setPadding(0, moveLen, 0, 0);
		if (to == (int) maxScrollSize) {
			mScrollState = State.STATE_SCROLL_REFRESHING;
		} else if (moveLen > canRefrshScrollSize) {
			mScrollState = State.STATE_SCROLL_RELEASE_TO_REFRESH;
		} else if (moveLen < canRefrshScrollSize) {
			mScrollState = State.STATE_SCROLL_PULL_TO_REFRESH;
		}
		changeScrollState();
	}

	/**
	 * 平滑向上滚动到指定位置的工作任务
	 */
	private class ScrollTask extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			if (isScrolling)
				return null;
			isScrolling = true;
			int screenHeight = DeviceUtils.getScreenHeigth(context);
			int speed = (int) (screenHeight / (float) 800 * 5);
			int to = params[0];
			while (true) {
				if (to <= params[1]) {
					to = params[1];
					break;
				}

				to -= speed;
				if (to < params[1]) {
					to = params[1];
				}
				publishProgress(to);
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

	/**
	 * 平滑向下滚动到刷新位置的工作任务
	 */
	private class ScrollToRefreshTask extends AsyncTask<Integer, Integer, Void> {

		@Override
		protected Void doInBackground(Integer... params) {
			isAutoScrolling = true;
			int screenHeight = DeviceUtils.getScreenHeigth(context);
			int speed = (int) (screenHeight / (float) 800 * 5);
			int to = params[0];
			while (true) {
				if (to >= params[1]) {
					to = params[1];
					break;
				}

				to += speed;
				if (to > params[1]) {
					to = params[1];
				}
				publishProgress(to);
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

	/**
	 * 刷新事件监听
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}

	public interface OnHeaderHalfScrollListener {
		public void onScrollValue(float value);
	}

	public void setOnHeaderHalfScrollListener(
			OnHeaderHalfScrollListener mOnHeaderHalfScrollListener) {
		this.mOnHeaderHalfScrollListener = mOnHeaderHalfScrollListener;
	}
}
