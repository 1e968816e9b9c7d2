package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.adapter.DataCenterFragmentPagerAdapter;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.dialog.WatchListPop;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class DataCenterActivity extends ActivityBase {

    private List<WatchEntity> list = new ArrayList<WatchEntity>();

    private DataCenterFragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;

    private int currPosition = 0;
    private int selectIndex = 0;
    private Drawable trganleDrawableDown, trganleDrawableUp;
    private PopupWindow mThreeSelectPop, mTwoSelectPop;
    private static final String PAGEPOSITION = "pagePosition";
    private static final String GSERISE = "showGserise";

    private boolean showGserise = true;
    private boolean isVisFourth;

    private WatchListPop watchListPop;

    /**
     * Starts the data center activity.
     *
     * @param context      context.
     * @param isGserise    whether to list G-series watches or the other watches.
     * @param pagePosition index of the watch to select in the login watch list.
     */
    public static void show(Context context, boolean isGserise, int pagePosition) {
        Intent it = new Intent(context, DataCenterActivity.class);
        it.putExtra(GSERISE, isGserise);
        it.putExtra(PAGEPOSITION, pagePosition);
        context.startActivity(it);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_datacenter);
        showGserise = getIntent().getBooleanExtra(GSERISE, true);

        watchListPop = new WatchListPop(context, titlebarLayout);
        watchListPop.setOnWatchSelectListener(new WatchListPop.OnWatchSelectListener() {

            @Override
            public void onWatchSelect(int index) {
                mViewPager.setCurrentItem(index, true);
            }

            @Override
            public void onPopShow(boolean showList) {
                tvTitle.setCompoundDrawables(null, null, showList ? trganleDrawableUp : trganleDrawableDown, null);
            }
        });
        setupWatchList();
        if (list.size() == 0) {
            finish();
            return;
        }
        isVisFourth = WatchUtils.isSupportIntervalTimer(list.get(selectIndex).getType());

        int position = getIntent().getIntExtra(PAGEPOSITION, 0);
        WatchEntity watch = null;
        WatchEntity[] watchs = AppStudio.getInstance().getLoginEntity().getWatch();
        if (watchs != null && watchs.length > position) {
            watch = watchs[position];
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUuid().equals(watch.getUuid())) {
                    selectIndex = i;
                    break;
                }
            }
        }
        mAdapter = new DataCenterFragmentPagerAdapter(getSupportFragmentManager(), list);

        tvBtnRight.setText(R.string.datacenter_step);
        initView();
    }

    private void initView() {
        mViewPager = (ViewPager) findViewById(R.id.fragment_datacenter_mViewPager);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                setPageTitle(position);

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mViewPager.setAdapter(mAdapter);
        checkHasData();
        refreshTitle();
    }

    private void checkHasData() {
        if (list.size() == 0) {
            tvBtnRight.setVisibility(View.GONE);
        } else {
            setPageTitle(selectIndex == -1 ? 0 : selectIndex);
            if (selectIndex != -1) {
                mViewPager.setCurrentItem(selectIndex, true);
            }
        }
    }

    public void refreshTitle() {
        if (list.size() > 0) {
            // 设置image
            if (trganleDrawableDown == null) {
                trganleDrawableDown = context.getResources().getDrawable(R.drawable.records_center_triangle);
                trganleDrawableDown.setBounds(0, DeviceUtils.dip2px(context, 2),
                        DeviceUtils.dip2px(context, 13), DeviceUtils.dip2px(context, 12));
            }
            if (trganleDrawableUp == null) {
                trganleDrawableUp = context.getResources().getDrawable(R.drawable.records_center_triangleup);
                trganleDrawableUp.setBounds(0, DeviceUtils.dip2px(context, 2),
                        DeviceUtils.dip2px(context, 13), DeviceUtils.dip2px(context, 12));
            }

            tvTitle.setCompoundDrawables(null, null, trganleDrawableDown, null);
            tvTitle.setCompoundDrawablePadding(DeviceUtils.dip2px(context, 3));
            tvTitle.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    watchListPop.titleClick();
                }
            });
        } else {
            tvTitle.setCompoundDrawables(null, null, null, null);
            tvTitle.setOnClickListener(null);
        }
        changeSelectListView();
    }

    private void setPageTitle(int position) {
        currPosition = position;
        watchListPop.setCurrPage(currPosition);
        CharSequence text = mAdapter.getPageTitle(position);
        if (!TextUtils.isEmpty(text)) {
            tvTitle.setText(text);
        } else {
            tvTitle.setText(R.string.data_center);
        }

        changeSelectListView();
        int pageIndex = mAdapter.getPageIndex(currPosition);
        if (showGserise) {
            // 设置右上角按钮内容
            switch (pageIndex) {
                case 3:
                    tvBtnRight.setText(R.string.str_blank);
                    break;
                case 2:
                    tvBtnRight.setText(R.string.bmp_title);
                    break;
                case 1:
                    tvBtnRight.setText(R.string.datacenter_step);
                    break;
                case 0:
                    tvBtnRight.setText(R.string.datacenter_gpslocus);
                    break;
            }
        } else {
            // 设置右上角按钮内容
            switch (pageIndex) {
                case 2:
                    tvBtnRight.setText(R.string.bmp_title);
                    break;
                case 1:
                    tvBtnRight.setText(R.string.datacenter_live_tree);
                    break;
                case 0:
                    tvBtnRight.setText(R.string.datacenter_step);
                    break;
            }
        }

    }

    private void setupWatchList() {
        list.clear();
        WatchEntity[] entities = AppStudio.getInstance().getLoginEntity().getWatch();
        for (WatchEntity entity : entities) {
            if (showGserise) {
                if (entity.isGseries()) {
                    list.add(entity);
                }
            } else {
                if (!entity.isGseries()) {
                    list.add(entity);
                }
            }
        }
        watchListPop.setWatchList(list);
    }

    // 是否需要重新初始化
    private boolean needReInit() {
        WatchEntity[] watchEntities = AppStudio.getInstance().getLoginEntity().getWatch();
        if (watchEntities == null) {
            return true;
        } else if (watchEntities.length != list.size()) {
            return true;
        } else {
            boolean f = false;
            for (int i = 0; i < watchEntities.length; i++) {
                if (!list.contains(watchEntities[i])) {
                    f = true;
                    break;
                }
            }
            return f;
        }
    }

    public void reflash() {
        if (needReInit()) {
            setupWatchList();
            refreshTitle();
        }

        if (mAdapter != null) {
            mAdapter.reflash();
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        checkHasData();
    }

    private void changeSelectListView() {
        watchListPop.notifyDataChange();
    }

    @Override
    protected void btnRightClick() {
        super.btnRightClick();
        ViewUtils.doLimitClick(tvBtnRight);

        boolean bpm = mAdapter.watchHaveBpm(currPosition);
        if (bpm) {
            showMorePopThree();
        } else {
            showMorePopTwo();
        }
    }

    private void showMorePopThree() {
        if (mThreeSelectPop == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_view_datacenter_more, null);

            final TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
            final TextView tv_second = (TextView) view.findViewById(R.id.tv_second);
            final TextView tv_third = (TextView) view.findViewById(R.id.tv_third);
            RelativeLayout layout_fourth = (RelativeLayout) view.findViewById(R.id.layout_fourth);
            final TextView tv_fourth = (TextView) view.findViewById(R.id.tv_fourth);
            layout_fourth.setVisibility(isVisFourth ? View.VISIBLE : View.GONE);

            if (showGserise) {
                tv_first.setText(R.string.datacenter_gpslocus);
                tv_second.setText(R.string.datacenter_step);
                tv_third.setText(R.string.bmp_title);
            } else {
                tv_first.setText(R.string.datacenter_step);
                tv_second.setText(R.string.datacenter_live_tree);
                tv_third.setText(R.string.bmp_title);
            }

            View.OnClickListener click = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mThreeSelectPop != null) {
                        mThreeSelectPop.dismiss();
                    }
                    switch (v.getId()) {
                        case R.id.layout_first:
                            tvBtnRight.setText(tv_first.getText());
                            mAdapter.showPage(currPosition, 0);
                            break;
                        case R.id.layout_second:
                            tvBtnRight.setText(tv_second.getText());
                            mAdapter.showPage(currPosition, 1);
                            break;
                        case R.id.layout_third:
                            tvBtnRight.setText(tv_third.getText());
                            mAdapter.showPage(currPosition, 2);
                            break;
                        case R.id.layout_fourth:
                            tvBtnRight.setText(tv_fourth.getText());
                            mAdapter.showPage(currPosition, 3);
                            break;
                    }
                }
            };
            view.findViewById(R.id.layout_first).setOnClickListener(click);
            view.findViewById(R.id.layout_second).setOnClickListener(click);
            view.findViewById(R.id.layout_third).setOnClickListener(click);
            layout_fourth.setOnClickListener(click);

            int fourthH = isVisFourth ? 37 : 0;
            mThreeSelectPop = new PopupWindow(view, DeviceUtils.dip2px(context, 80), DeviceUtils.dip2px(context, 114 + fourthH));
            mThreeSelectPop.setAnimationStyle(R.style.PopupAnimation);
            mThreeSelectPop.setBackgroundDrawable(new BitmapDrawable());
            mThreeSelectPop.setOutsideTouchable(false);
            mThreeSelectPop.setFocusable(true);
        }
        mThreeSelectPop.showAsDropDown(titlebarLayout, DeviceUtils.getScreenWidth(context) - DeviceUtils.dip2px(context, 85),
                DeviceUtils.dip2px(context, 2));
    }

    private void showMorePopTwo() {
        if (mTwoSelectPop == null) {
            View view = LayoutInflater.from(context).inflate(R.layout.pop_view_datacenter_more_two, null);

            final TextView tv_first = (TextView) view.findViewById(R.id.tv_first);
            final TextView tv_second = (TextView) view.findViewById(R.id.tv_second);

            if (showGserise) {
                tv_first.setText(R.string.datacenter_gpslocus);
                tv_second.setText(R.string.datacenter_step);
            } else {
                tv_first.setText(R.string.datacenter_step);
                tv_second.setText(R.string.datacenter_live_tree);
            }

            View.OnClickListener click = new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (mTwoSelectPop != null) {
                        mTwoSelectPop.dismiss();
                    }
                    switch (v.getId()) {
                        case R.id.layout_first:
                            tvBtnRight.setText(tv_first.getText());
                            mAdapter.showPage(currPosition, 0);
                            break;
                        case R.id.layout_second:
                            tvBtnRight.setText(tv_second.getText());
                            mAdapter.showPage(currPosition, 1);
                            break;
                    }
                }
            };
            view.findViewById(R.id.layout_first).setOnClickListener(click);
            view.findViewById(R.id.layout_second).setOnClickListener(click);

            mTwoSelectPop = new PopupWindow(view, DeviceUtils.dip2px(context, 80), DeviceUtils.dip2px(context, 78));
            mTwoSelectPop.setAnimationStyle(R.style.PopupAnimation);
            mTwoSelectPop.setBackgroundDrawable(new BitmapDrawable());
            mTwoSelectPop.setOutsideTouchable(false);
            mTwoSelectPop.setFocusable(true);
        }
        mTwoSelectPop.showAsDropDown(titlebarLayout, DeviceUtils.getScreenWidth(context) - DeviceUtils.dip2px(context, 85),
                DeviceUtils.dip2px(context, 2));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (currPosition != -1 && currPosition < list.size()) {
            WatchEntity watchEntity = list.get(currPosition);
            Intent it = new Intent("com.elbevik.android4g2.datacenter_watchchange");
            it.putExtra("watch", watchEntity);
            sendBroadcast(it);
        }
        if (mAdapter != null) {
            mAdapter.clearData();
        }
    }

}
