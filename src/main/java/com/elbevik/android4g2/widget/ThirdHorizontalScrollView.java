package com.elbevik.android4g2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class ThirdHorizontalScrollView extends HorizontalScrollView {
    private OnCanScrollListener mOnCanScrollListener;

    public ThirdHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ThirdHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ThirdHorizontalScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        if (mOnCanScrollListener != null) {
            // 滑到头
            if (l <= 0) {
                mOnCanScrollListener.onLeftScroll(false);
                mOnCanScrollListener.onRightScroll(true);
                // 滑到尾
            } else if (l >= getMeasuredWidth()/3 - 3) {
                mOnCanScrollListener.onLeftScroll(true);
                mOnCanScrollListener.onRightScroll(false);
            } else {
                mOnCanScrollListener.onLeftScroll(true);
                mOnCanScrollListener.onRightScroll(true);
            }
        }
    }

    public void setOnCanScrollListener(OnCanScrollListener mOnCanScrollListener) {
        this.mOnCanScrollListener = mOnCanScrollListener;
    }

    public interface OnCanScrollListener {
        //是否到头了，true表示没到头，可以左滑，反之右滑。
        void onLeftScroll(boolean canScroll);
        void onRightScroll(boolean canScroll);
    }
}
