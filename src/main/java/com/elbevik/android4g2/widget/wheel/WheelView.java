package com.elbevik.android4g2.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.elbevik.android4g2.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: the adapter's items on a wheel that is dragged or flung and always stops
 * with one item in the middle band, the current item. A cyclic wheel goes round past its last item.
 */
public class WheelView extends View {
	private static final int DEFAULT_VISIBLE_ITEMS = 5;
	private static final int JUSTIFY_DURATION = 300;
	private static final int MIN_ITEM_HEIGHT_DP = 36;

	private AbstractWheelTextAdapter adapter;
	private int currentItem = 0;
	private int visibleItems = DEFAULT_VISIBLE_ITEMS;
	private boolean cyclic = false;
	private int itemHeight = 0;
	/** pixels the items are moved down from their rest place, less than one item */
	private int scrollingOffset = 0;
	private boolean scrolling = false;
	private boolean justifying = false;
	private int lastScrollY;

	private final Scroller scroller;
	private final GestureDetector gestureDetector;
	private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final SparseArray<View> itemViews = new SparseArray<View>();
	private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

	private final Runnable animationStep = new Runnable() {
		@Override
		public void run() {
			if (scroller.computeScrollOffset()) {
				int y = scroller.getCurrY();
				int delta = y - lastScrollY;
				lastScrollY = y;
				if (delta != 0) {
					doScroll(delta);
				}
				if (!scroller.isFinished()) {
					postOnAnimation(this);
					return;
				}
			}
			if (justifying) {
				justifying = false;
				finishScrolling();
			} else {
				justify();
			}
		}
	};

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public WheelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		scroller = new Scroller(context);
		gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				scroller.forceFinished(true);
				justifying = false;
				removeCallbacks(animationStep);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				startScrolling();
				doScroll((int) -distanceY);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
				startScrolling();
				lastScrollY = 0;
				scroller.fling(0, 0, 0, (int) velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
				postOnAnimation(animationStep);
				return true;
			}
		});
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		this.adapter = adapter;
		itemViews.clear();
		itemHeight = 0;
		int count = getItemsCount();
		if (currentItem >= count) {
			currentItem = Math.max(0, count - 1);
		}
		scrollingOffset = 0;
		requestLayout();
		invalidate();
	}

	public AbstractWheelTextAdapter getViewAdapter() {
		return adapter;
	}

	public void setVisibleItems(int count) {
		visibleItems = count;
		requestLayout();
	}

	public void setCyclic(boolean cyclic) {
		this.cyclic = cyclic;
		invalidate();
	}

	public boolean isCyclic() {
		return cyclic;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	/** shows the item in the middle at once; an index outside the items is ignored unless the wheel is cyclic */
	public void setCurrentItem(int index) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		if (index < 0 || index >= count) {
			if (!cyclic) {
				return;
			}
			index = mod(index, count);
		}
		scroller.forceFinished(true);
		removeCallbacks(animationStep);
		justifying = false;
		currentItem = index;
		scrollingOffset = 0;
		finishScrolling();
		invalidate();
	}

	public void addScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.add(listener);
	}

	public void removeScrollingListener(OnWheelScrollListener listener) {
		scrollingListeners.remove(listener);
	}

	private int getItemsCount() {
		return adapter == null ? 0 : adapter.getItemsCount();
	}

	private int getItemHeight() {
		if (itemHeight > 0) {
			return itemHeight;
		}
		int min = (int) (MIN_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
		int measured = 0;
		View v = getItemsCount() > 0 ? itemView(0) : null;
		if (v != null) {
			v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			measured = v.getMeasuredHeight();
		}
		itemHeight = Math.max(min, measured);
		return itemHeight;
	}

	/** the adapter's view of the item, reusing the one it gave before */
	private View itemView(int index) {
		View v = adapter.getItem(index, itemViews.get(index), null);
		if (v != null) {
			if (v.getLayoutParams() == null) {
				v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
			}
			itemViews.put(index, v);
		}
		return v;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int maxWidth = 0;
		for (int i = 0; i < getItemsCount(); i++) {
			View v = itemView(i);
			if (v != null) {
				v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
						MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
				maxWidth = Math.max(maxWidth, v.getMeasuredWidth());
			}
		}
		int width = Math.max(getSuggestedMinimumWidth(), maxWidth + getPaddingLeft() + getPaddingRight());
		int height = Math.max(getSuggestedMinimumHeight(),
				getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom());
		setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = getItemsCount();
		int ih = getItemHeight();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight();
		int centerTop = (height - ih) / 2;
		if (count > 0 && width > 0) {
			int half = height / ih / 2 + 2;
			for (int i = -half; i <= half; i++) {
				int index = currentItem + i;
				if (cyclic) {
					index = mod(index, count);
				} else if (index < 0 || index >= count) {
					continue;
				}
				int top = centerTop + i * ih + scrollingOffset;
				if (top >= height || top + ih <= 0) {
					continue;
				}
				View v = itemView(index);
				if (v == null) {
					continue;
				}
				v.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
						MeasureSpec.makeMeasureSpec(ih, MeasureSpec.EXACTLY));
				v.layout(0, 0, width, ih);
				// items fade towards the ends of the wheel
				float distance = Math.min(1f, Math.abs(top - centerTop) / (height / 2f));
				int alpha = (int) (255 * (1f - 0.7f * distance));
				canvas.save();
				canvas.translate(getPaddingLeft(), top);
				canvas.saveLayerAlpha(0, 0, width, ih, alpha);
				v.draw(canvas);
				canvas.restore();
				canvas.restore();
			}
		}
		canvas.drawLine(0, centerTop, getWidth(), centerTop, linePaint);
		canvas.drawLine(0, centerTop + ih, getWidth(), centerTop + ih, linePaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || getItemsCount() == 0) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		if (!gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL)) {
			justify();
		}
		return true;
	}

	private void doScroll(int delta) {
		int count = getItemsCount();
		if (count == 0) {
			return;
		}
		int ih = getItemHeight();
		scrollingOffset += delta;
		int shift = scrollingOffset / ih;
		int pos = currentItem - shift;
		if (cyclic) {
			pos = mod(pos, count);
		} else if (pos < 0) {
			shift = currentItem;
			pos = 0;
		} else if (pos >= count) {
			shift = currentItem - (count - 1);
			pos = count - 1;
		}
		scrollingOffset -= shift * ih;
		if (!cyclic) {
			// a little overscroll at the ends, no further
			if (pos == 0 && scrollingOffset > ih / 3) {
				scrollingOffset = ih / 3;
			} else if (pos == count - 1 && scrollingOffset < -ih / 3) {
				scrollingOffset = -ih / 3;
			}
		}
		currentItem = pos;
		invalidate();
	}

	/** moves the nearest item into the middle band */
	private void justify() {
		int count = getItemsCount();
		int ih = getItemHeight();
		int distance;
		if (scrollingOffset > ih / 2 && (cyclic || currentItem > 0)) {
			distance = ih - scrollingOffset;
		} else if (scrollingOffset < -ih / 2 && (cyclic || currentItem < count - 1)) {
			distance = -ih - scrollingOffset;
		} else {
			distance = -scrollingOffset;
		}
		if (distance == 0) {
			finishScrolling();
			return;
		}
		justifying = true;
		lastScrollY = 0;
		scroller.forceFinished(true);
		scroller.startScroll(0, 0, 0, distance, JUSTIFY_DURATION);
		postOnAnimation(animationStep);
	}

	private void startScrolling() {
		if (!scrolling) {
			scrolling = true;
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				l.onScrollingStarted(this);
			}
		}
	}

	private void finishScrolling() {
		scrollingOffset = 0;
		invalidate();
		if (scrolling) {
			scrolling = false;
			for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
				l.onScrollingFinished(this);
			}
		}
	}

	private static int mod(int value, int count) {
		return ((value % count) + count) % count;
	}
}
