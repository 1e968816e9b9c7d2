// Stand-in for SmartRefreshLayout 1.0.x com.scwang.smartrefresh.layout.SmartRefreshLayout: pulling its list up past the end shows a footer and calls load-more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final float mFooterHeight = 60 * getResources().getDisplayMetrics().density;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mEnableLoadmore = true;
    private boolean mLoading;
    private OnLoadmoreListener mOnLoadmoreListener;
    private float mLastY;
    private float mPull;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        mPaint.setColor(Color.GRAY);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    @Override
    public RefreshLayout setEnableLoadmore(boolean enabled) {
        mEnableLoadmore = enabled;
        return this;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mOnLoadmoreListener = listener;
    }

    @Override
    public RefreshLayout finishLoadmore() {
        mLoading = false;
        setPull(0f);
        return this;
    }

    private View content() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setPull(float pull) {
        mPull = pull;
        View content = content();
        if (content != null) {
            content.setTranslationY(-pull);
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View content = content();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mLastY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mEnableLoadmore && !mLoading && content != null
                && ev.getY() < mLastY && !content.canScrollVertically(1)) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!mLoading) {
                    setPull(Math.max(0f, Math.min(mFooterHeight * 2, mPull + (mLastY - ev.getY()) / 2f)));
                }
                mLastY = ev.getY();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!mLoading && mPull >= mFooterHeight && mEnableLoadmore) {
                    mLoading = true;
                    setPull(mFooterHeight);
                    if (mOnLoadmoreListener != null) {
                        mOnLoadmoreListener.onLoadmore(this);
                    }
                } else if (!mLoading) {
                    setPull(0f);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (mPull > 0f) {
            float y = getHeight() - mPull / 2f + mPaint.getTextSize() / 3f;
            canvas.drawText(mLoading ? "Loading…" : mPull >= mFooterHeight ? "Release to load more" : "Pull up to load more",
                    getWidth() / 2f, y, mPaint);
        }
    }
}
