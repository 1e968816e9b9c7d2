package com.elbevik.android4g2.widget.PullToRefreshListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.view.CircularProgressBar;

public class PullRefreshAndLoadMoreListView extends PullToRefreshListView {
    protected static final String TAG = "LoadMoreListView";
    private View mFooterView;
    private TextView load_more_tv;
    private CircularProgressBar progress;
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mIsLoading;
    private boolean hasMoreData = true;
    private AbsListView.OnScrollListener mOnScrollListener;
    private final int CHILD_COUNT = 3;
    private boolean isFail = false;

    public PullRefreshAndLoadMoreListView(Context context) {
        super(context);
        init(context);
    }

    public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullRefreshAndLoadMoreListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mFooterView = View.inflate(context, R.layout.load_more_footer, null);
        load_more_tv = (TextView) mFooterView.findViewById(R.id.load_more_tv);
        progress = (CircularProgressBar) mFooterView.findViewById(R.id.load_more_pb);
        addFooterView(mFooterView);
        mFooterView.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        resetFooter();
        hideFooterView();
        super.setOnScrollListener(superOnScrollListener);
    }

    public void setTextColor(int color){
        super.setTextColor(color);
        if(load_more_tv!=null){
            load_more_tv.setTextColor(color);
        }
    }
    private void hideFooterView() {
        mFooterView.setVisibility(GONE);
    }

    private void showFooterView() {
        mFooterView.setVisibility(VISIBLE);
    }

    private AbsListView.OnScrollListener superOnScrollListener = new AbsListView.OnScrollListener() {
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScrollStateChanged(view, scrollState);
            }
            isFail = false;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            if (mOnScrollListener != null) {
                mOnScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
            }
            int childCount = (getAdapter() != null) ? (getAdapter().getCount() - CHILD_COUNT) : 0;
            if (hasMoreData && !isRefreshing() && !isFail && !mIsLoading && childCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount - CHILD_COUNT) {
                showLoading();
                mIsLoading = true;
                if (mOnLoadMoreListener != null) {
                    mOnLoadMoreListener.onLoadMore();
                }
            }
        }
    };

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        mOnScrollListener = l;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        mOnLoadMoreListener = loadMoreListener;
    }

    /**
     * Notify the loading more operation has finished
     */
    public void onLoadMoreComplete() {
        mIsLoading = false;
        hideFooterView();
    }

    public void setHasMoreData(boolean hasMoreData, boolean hasData) {
        if (hasMoreData) {
            resetFooter();
        } else {
            showEnd(!hasData);
        }
        showFooterView();
    }

    public void setHasMoreData(boolean hasMoreData, boolean hasData, boolean hasHeader) {
        if (hasMoreData) {
            resetFooter();
        } else {
            showEnd(!hasData);
        }
        if (hasHeader) {
            showFooterView();
        } else {
            hideFooterView();
        }
    }

    public void showLoadFail() {
        isFail = true;
        hasMoreData = true;
        load_more_tv.setText(R.string.pull_footer_load_fail);
        progress.setVisibility(View.GONE);
        showFooterView();
    }

    private void showLoading() {
        load_more_tv.setText(R.string.pull_footer_loading);
        progress.setVisibility(View.VISIBLE);
        showFooterView();
    }

    public void resetFooter() {
        hasMoreData = true;
        load_more_tv.setText(R.string.pull_footer_loading);
        progress.setVisibility(View.VISIBLE);
        int childCount = (getAdapter() != null) ? (getAdapter().getCount() - CHILD_COUNT) : 0;

        if (childCount == 0) {
            hideFooterView();
        } else {
            showFooterView();
        }
    }

    public void showEnd(boolean isNoData) {
        hasMoreData = false;
        int childCount = (getAdapter() != null) ? (getAdapter().getCount() - CHILD_COUNT) : 0;
        if (isNoData && childCount == 0) {
            load_more_tv.setText(R.string.pushmsg_center_no_my_post);
        } else {
            load_more_tv.setText(R.string.pushmsg_center_no_more_msg);
        }
        progress.setVisibility(View.GONE);
    }

    public interface OnLoadMoreListener {
        public void onLoadMore();
    }

}
