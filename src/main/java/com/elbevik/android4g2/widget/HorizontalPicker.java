package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

/**
 * A row of values that is dragged or flung sideways; it stops with one value in the middle, the selected one,
 * and reports it. A tap on a value moves it to the middle.
 */
public class HorizontalPicker extends View {
    private static final int SIDE_ITEMS = 2;
    private static final int SETTLE_DURATION = 250;

    private CharSequence[] values = new CharSequence[0];
    private int selectedItem = 0;
    private int itemWidth = 1;
    /** pixels scrolled: value i is in the middle when scrollPos == i * itemWidth */
    private int scrollPos = 0;
    private boolean settling = false;
    private OnItemSelected listener;

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final GestureDetector gestureDetector;

    private final Runnable animationStep = new Runnable() {
        @Override
        public void run() {
            if (scroller.computeScrollOffset()) {
                scrollPos = clampScroll(scroller.getCurrX());
                invalidate();
                if (!scroller.isFinished()) {
                    postOnAnimation(this);
                    return;
                }
            }
            if (settling) {
                settling = false;
                select(Math.round((float) scrollPos / itemWidth));
            } else {
                settle(Math.round((float) scrollPos / itemWidth));
            }
        }
    };

    public HorizontalPicker(Context context) {
        this(context, null);
    }

    public HorizontalPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        float sp = getResources().getDisplayMetrics().scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(18 * sp);
        textPaint.setColor(0xFF999999);
        selectedPaint.setTextAlign(Paint.Align.CENTER);
        selectedPaint.setTextSize(24 * sp);
        selectedPaint.setColor(0xFF333333);
        selectedPaint.setFakeBoldText(true);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                scroller.forceFinished(true);
                settling = false;
                removeCallbacks(animationStep);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                scrollPos = clampScroll(scrollPos + (int) distanceX);
                invalidate();
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                scroller.fling(scrollPos, 0, (int) -velocityX, 0, 0, maxScroll(), 0, 0);
                postOnAnimation(animationStep);
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                int offset = Math.round((e.getX() - getWidth() / 2f) / itemWidth);
                settle(Math.round((float) scrollPos / itemWidth) + offset);
                return true;
            }
        });
    }

    public void setValues(CharSequence[] values) {
        this.values = values == null ? new CharSequence[0] : values;
        if (selectedItem >= this.values.length) {
            selectedItem = Math.max(0, this.values.length - 1);
        }
        scrollPos = selectedItem * itemWidth;
        invalidate();
    }

    public CharSequence[] getValues() {
        return values;
    }

    public void setSelectedItem(int index) {
        if (index < 0 || index >= values.length) {
            return;
        }
        scroller.forceFinished(true);
        removeCallbacks(animationStep);
        selectedItem = index;
        scrollPos = index * itemWidth;
        invalidate();
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setOnItemSelectedListener(OnItemSelected listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) Math.ceil(selectedPaint.descent() - selectedPaint.ascent()) * 2
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        itemWidth = Math.max(1, w / (2 * SIDE_ITEMS + 1));
        scrollPos = selectedItem * itemWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        int middle = Math.round((float) scrollPos / itemWidth);
        for (int i = 0; i < values.length; i++) {
            float x = cx + i * itemWidth - scrollPos;
            if (x < -itemWidth || x > getWidth() + itemWidth) {
                continue;
            }
            Paint paint = i == middle ? selectedPaint : textPaint;
            canvas.drawText(values[i].toString(), x, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || values.length == 0) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (!gestureDetector.onTouchEvent(event) && (event.getAction() == MotionEvent.ACTION_UP
                || event.getAction() == MotionEvent.ACTION_CANCEL)) {
            settle(Math.round((float) scrollPos / itemWidth));
        }
        return true;
    }

    private int maxScroll() {
        return Math.max(0, values.length - 1) * itemWidth;
    }

    private int clampScroll(int pos) {
        return Math.max(-itemWidth / 2, Math.min(pos, maxScroll() + itemWidth / 2));
    }

    /** scrolls the value at index to the middle, then selects it */
    private void settle(int index) {
        index = Math.max(0, Math.min(index, values.length - 1));
        int distance = index * itemWidth - scrollPos;
        if (distance == 0) {
            select(index);
            return;
        }
        settling = true;
        scroller.forceFinished(true);
        scroller.startScroll(scrollPos, 0, distance, 0, SETTLE_DURATION);
        postOnAnimation(animationStep);
    }

    private void select(int index) {
        index = Math.max(0, Math.min(index, values.length - 1));
        scrollPos = index * itemWidth;
        invalidate();
        if (index != selectedItem) {
            selectedItem = index;
            if (listener != null) {
                listener.onItemSelected(index);
            }
        }
    }

    public interface OnItemSelected {
        void onItemSelected(int index);
    }
}
