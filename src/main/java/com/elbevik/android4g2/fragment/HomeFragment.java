package com.elbevik.android4g2.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.zalvelio.sportwatch.ble.callback.BluetoothDeviceSearchResult;
import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.zalvelio.sportwatch.http.InterfaceFactory;
import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.adapter.HomeFragmentPagerAdapter;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.FragmentBase;
import com.elbevik.android4g2.dialog.SyncDialog;
import com.elbevik.android4g2.dialog.WatchListPop;
import com.elbevik.android4g2.service.BLEManagerProxy;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.widget.AutoAlphaImageView;
import com.elbevik.android4g2.widget.proxy.SearchWatchProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends FragmentBase {
    private LinearLayout bindLayout;

    private Button btnBindingWatch;
    private ImageView iv_watch_ezon;
    private AutoAlphaImageView iv_connect_state;
    private SearchWatchProxy bindingWatchProxy;
    private HomeFragmentPagerAdapter mAdapter;
    private OnHomePageChangeListener mOnHomePageChangeListener;
    private ViewPager mViewPager;
    private List<WatchEntity> list = new ArrayList<>();
    private LinearLayout pageIndexLayout;
    private RelativeLayout watchLayout;
    private Animation syncAnim;
    private WatchSelectChangeReceiver watchSelectChangeReceiver;
    private Drawable trganleDrawableUp;
    private Drawable trganleDrawableDown;
    private WatchListPop watchListPop;

    @Override
    protected boolean enableTitleBar() {
        return true;
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_home;
    }

    @Override
    protected void initView(View view) {
        syncAnim = AnimationUtils.loadAnimation(activity, R.anim.rotato_anim);
        bindingWatchProxy = new SearchWatchProxy(getActivity());
        watchListPop = new WatchListPop(context, titlebarLayout);
        watchListPop.setOnWatchSelectListener(new WatchListPop.OnWatchSelectListener() {
            @Override
            public void onWatchSelect(int index) {
                mViewPager.setCurrentItem(index, true);
            }

            @Override
            public void onPopShow(boolean isShow) {
                tvTitle.setCompoundDrawables(null, null, isShow ? trganleDrawableUp : trganleDrawableDown, null);
            }
        });
        findView(view);
        init();

        isCreated = true;
    }

    private void init() {
        pageIndexLayout.removeAllViews();
        setupWatchList();
        if (list == null || list.size() == 0) {
            btnRight.setVisibility(View.INVISIBLE);
            iv_connect_state.start();
            bindLayout.setVisibility(View.VISIBLE);
            watchLayout.setVisibility(View.GONE);
            pageIndexList.clear();
        } else {
            btnRight.setVisibility(View.VISIBLE);
            iv_connect_state.stop();
            bindLayout.setVisibility(View.GONE);
            watchLayout.setVisibility(View.VISIBLE);
            initData();
        }
    }

    private void setupWatchList() {
        list.clear();
        if (AppStudio.getInstance().getLoginEntity() == null) {
            ActivityStack.getInstance().exitMainBeforeActivity();
            ActivityStack.getInstance().exitMainAfterActivity();
            return;
        }
        WatchEntity[] watchEntities = AppStudio.getInstance().getLoginEntity().getWatch();
        if (watchEntities != null) {
            for (WatchEntity watchEntity : watchEntities) {
                list.add(watchEntity);
            }
        }
        watchListPop.setWatchList(list);
    }

    private List<ImageView> pageIndexList = new ArrayList<>();

    private void initData() {
        pageIndexList.clear();
        for (int i = 0; i < list.size(); i++) {
            pageIndexList.add(getImageView());
        }
        initPageIndex();
        int lastPageIndex = ShareData.getLastPageIndex(context);
        if (lastPageIndex >= pageIndexList.size()) {
            lastPageIndex = 0;
        }
        if (lastPageIndex == 0) {
            boolean isG4 = true;
            if (WatchUtils.isG4(list.get(0).getType())) {
                isG4 = false;
            }
            else if (WatchUtils.is944(list.get(0).getType())) {
                isG4 = false;
            }
            ((MainActivity) getActivity()).setDataFragmentVisiable(isG4);
        }
        setSelectPage(lastPageIndex, false);
        if (mAdapter != null) {
            try {
                mAdapter.notifyDataSetChanged();
                mViewPager.setCurrentItem(lastPageIndex, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private ImageView getImageView() {
        ImageView img = new ImageView(context);
        img.setImageResource(R.drawable.home_page_white_dot);
        return img;
    }

    private final int PAGE_INDEX_VIEW_COUNT = 50;

    private void initPageIndex() {
        for (int i = 0; i < pageIndexLayout.getChildCount(); i++) {
            LinearLayout linearLayout = (LinearLayout) pageIndexLayout.getChildAt(i);
            linearLayout.removeAllViews();
        }
        pageIndexLayout.removeAllViews();

        int margin = DeviceUtils.dip2px(context, 2);

        int size = DeviceUtils.dip2px(context, 5);
        ViewGroup.MarginLayoutParams margin2 = new ViewGroup.MarginLayoutParams(size, size);
        LinearLayout.LayoutParams margin1 = new LinearLayout.LayoutParams(margin,
                margin);
        int page = (pageIndexList.size() % PAGE_INDEX_VIEW_COUNT == 0) ? pageIndexList.size() / PAGE_INDEX_VIEW_COUNT : (pageIndexList.size() / PAGE_INDEX_VIEW_COUNT) + 1;
        for (int i = 0; i < page; i++) {
            LinearLayout page1 = new LinearLayout(context);
            page1.setOrientation(LinearLayout.HORIZONTAL);
            for (int i1 = 0; i1 < PAGE_INDEX_VIEW_COUNT; i1++) {
                int i2 = (i * PAGE_INDEX_VIEW_COUNT) + i1;
                if (i2 < pageIndexList.size()) {
                    View r = new View(getActivity());

                    ImageView imageView = pageIndexList.get((i * PAGE_INDEX_VIEW_COUNT) + i1);
                    page1.addView(r, margin1);
                    page1.addView(imageView, margin2);
                }
                else {
                    break;
                }
            }
            if (page1.getChildCount() > 0)
                pageIndexLayout.addView(page1);
        }
    }

    private void setSelectPage(int position, boolean isSharePop) {
        if (isSharePop) {
            ShareData.setLastPageIndex(context, position);
        }
        currPage = position;

        watchListPop.setCurrPage(currPage);

        for (int i = 0; i < pageIndexList.size(); i++) {
            if (i == position) {
                pageIndexList.get(i).setImageResource(
                        R.drawable.home_yellow_spot);
            } else {
                pageIndexList.get(i).setImageResource(
                        R.drawable.home_page_white_dot);
            }
        }
        CharSequence pageTitle = mAdapter.getPageTitle(position);
        if (!TextUtils.isEmpty(pageTitle)) {
            tvTitle.setText(pageTitle);
        }
        else {
            tvTitle.setText(R.string.home);
        }
        refreshTitle();
    }

    public void refreshTitle() {
        if (list.size() > 0) {
            tvTitle.setText(mAdapter.getPageTitle(currPage));
            if (trganleDrawableDown == null) {
                trganleDrawableDown = context.getResources().getDrawable(R.drawable.records_center_triangle);
                trganleDrawableDown.setBounds(0, DeviceUtils.dip2px(context, 2) , DeviceUtils.dip2px(context, 13) , DeviceUtils.dip2px(context, 12));
            }
            if (trganleDrawableUp == null) {
                trganleDrawableUp = context.getResources().getDrawable(R.drawable.records_center_triangleup);
                trganleDrawableUp.setBounds(0, DeviceUtils.dip2px(context, 2) , DeviceUtils.dip2px(context, 13) , DeviceUtils.dip2px(context, 12));
            }

            tvTitle.setCompoundDrawables(null, null, trganleDrawableDown, null);
            tvTitle.setCompoundDrawablePadding(DeviceUtils.dip2px(context, 3));
            tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    watchListPop.titleClick();
                }
            });
        }
        else {
            tvTitle.setText(R.string.home);
            tvTitle.setCompoundDrawables(null, null, null, null);
            tvTitle.setOnClickListener(null);
        }
        changeSelectListView();
    }

    private void changeSelectListView() {
        watchListPop.notifyDataChange();
    }

    private int currPage = 0;

    public int getCurrPage() {
        return currPage;
    }

    private void findView(View view) {
        bindLayout = (LinearLayout) view.findViewById(R.id.fragment_home_binding_views);
        watchLayout = (RelativeLayout) view.findViewById(R.id.fragment_home_watch_views);

        pageIndexLayout = (LinearLayout) view.findViewById(R.id.page_index_sign);

//绑定手环的界面
        btnBindingWatch = (Button) bindLayout.findViewById(R.id.fragment_home_btn_binding_watch);

        iv_watch_ezon = (ImageView) bindLayout.findViewById(R.id.iv_watch_ezon);

        btnBindingWatch.setOnClickListener(btnBindingWatchClick);

        iv_watch_ezon.setImageResource(InterfaceFactory.isOnline() ? R.drawable.img_bind_watch : R.drawable.img_bind_watch_no);
        iv_connect_state = (AutoAlphaImageView) view.findViewById(R.id.iv_connect_state);

        mViewPager = (ViewPager) view.findViewById(R.id.mViewPager);
        mAdapter = new HomeFragmentPagerAdapter(getChildFragmentManager(), list);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeSelectPage(position, true);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void changeSelectPage(int position, boolean isSharePop) {
        setSelectPage(position, isSharePop);
        if (mOnHomePageChangeListener != null) {
            mOnHomePageChangeListener.onPageChange(position);
        }
        int count = list.size();
        if (count > 0) {
            boolean isG4 = true;
            if (WatchUtils.isG4(list.get(position).getType())) {
                isG4 = false;
            }
            else if (WatchUtils.is944(list.get(position).getType())) {
                isG4 = false;
            }
            ((MainActivity) getActivity()).setDataFragmentVisiable(isG4);
        }
    }

    @Override
    public void onStart() {
        if (mAdapter != null) {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onStart();
    }

    private boolean needReInit() {
        WatchEntity[] watch = AppStudio.getInstance().getLoginEntity().getWatch();
        if (watch == null) {
            return true;
        }
        if (watch.length != list.size()) {
            return true;
        }
        for (int i = 0; i < watch.length; i++) {
            if (!list.contains(watch[i])) {
                return true;
            }
        }
        return false;
    }

    private boolean isCreated = false;

    public void reflash(boolean statusChanged) {
        if (!isCreated) {
            return;
        }
        if (needReInit()) {
            //需要重刷了
            init();
            refreshTitle();
        }

        if (mAdapter != null) {
            try {
                mAdapter.rebuild(statusChanged);
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }

            refreshTitle();

            BluetoothDeviceSearchResult bluetoothDeviceSearchResult = BLEManagerProxy.getInstance().getBluetoothDeviceSearchResult();
            if (bluetoothDeviceSearchResult == null) {
                return;
            }
            for (int i = 0; i < list.size(); i++) {
                WatchEntity watchEntity = list.get(i);
                if (bluetoothDeviceSearchResult.compare(watchEntity.getType(), watchEntity.getUuid())) {
                    mViewPager.setCurrentItem(i, true);
                    break;
                }
            }
        }
    }

    private View.OnClickListener btnBindingWatchClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            bindingWatchProxy.initSearchDialog();
        }
    };

    @Override
    protected void btnRightClick() {
        int count = list.size();
        if (count > 0) {
            mAdapter.share(currPage);
        }
    }

    @Override
    protected void btnLeftClick() {
        super.btnRightClick();
        if (activity == null) return;
        if (!BLEManagerProxy.getInstance().isChannelWriteEnable()) {
            showToast(R.string.tips_unconnected);
        } else {
            SyncDialog.showSyncDialog(activity);
        }
    }

    public void setOnPageChangeListener(OnHomePageChangeListener listener) {
        mOnHomePageChangeListener = listener;
    }

    public interface OnHomePageChangeListener {
        void onPageChange(int position);
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isCreated) return;
            if (!isAttach) return;
            String action = intent.getAction();
            if (RequestConstant.ACTION_SYNC.equals(action)) {
                boolean isStart = intent.getBooleanExtra(RequestConstant.ACTION_EXTRA_ISSTART, true);
                if (!isCreated) return;
                if (!isAttach) return;
                if (isStart) {
                    btnLeft.startAnimation(syncAnim);
                } else {
                    btnLeft.clearAnimation();
                }
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        regReceiver();
    }

    private void regReceiver() {
        IntentFilter intentFilter = new IntentFilter(RequestConstant.ACTION_SYNC);
        activity.registerReceiver(receiver, intentFilter);
        watchSelectChangeReceiver = new WatchSelectChangeReceiver();
        intentFilter = new IntentFilter("com.elbevik.android4g2.datacenter_watchchange");
        ContextCompat.registerReceiver(activity, watchSelectChangeReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unregReceiver() {
        if (receiver != null) {
            activity.unregisterReceiver(receiver);
        }
        if (watchSelectChangeReceiver != null) {
            activity.unregisterReceiver(watchSelectChangeReceiver);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        unregReceiver();
    }

    private class WatchSelectChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!isCreated) return;
            if (!isAttach) return;
            String action = intent.getAction();
            if ("com.elbevik.android4g2.datacenter_watchchange".equals(action)) {
                Serializable serializableExtra = intent.getSerializableExtra("watch");
                if (serializableExtra instanceof WatchEntity) {
                    WatchEntity watchEntity = (WatchEntity) serializableExtra;
                    int index = -1;
                    for (int i = 0; i < list.size(); i++) {
                        WatchEntity watchEntity1 = list.get(i);
                        String str1 = watchEntity1.getUniqName() + "_" + watchEntity1.getId();
                        String str2 = watchEntity.getUniqName() + "_" + watchEntity.getId();
                        if (str1.equals(str2)) {
                            index = i;
                            break;
                        }
                    }
                    if (!isCreated) return;
                    if (!isAttach) return;
                    if (index != -1) {
                        changeSelectPage(index, false);
                        mViewPager.setCurrentItem(index, true);
                        ShareData.setLastPageIndex(context, index);
                    }
                }
            }
        }
    }
}
