package com.elbevik.android4g2.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.adapter.SleepHistorytAdapter;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.SleepHistoryItemDao;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.util.ChartUtil;
import com.elbevik.android4g2.util.SleepAlgorithmUtils;
import com.elbevik.android4g2.util.TimeUtils;
import com.elbevik.android4g2.widget.ToastUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class SleepHistoryActivity extends ActivityBase implements View.OnClickListener, AdapterView.OnItemClickListener, OnLoadmoreListener {
    private static final String TAG = "SleepHistoryActivity";
    @BindView(R.id.lv_sleep_history) ListView lv_sleep_history;
    @BindView(R.id.my_refresh_layout) SmartRefreshLayout my_refresh_layout;
    private List<SleepHistoryItem> mDatas;
    private SleepHistorytAdapter sleepHistorytAdapter;
    private SleepHistoryItem lastSleepItem;
    private LinearLayout headerView;
    private ImageView iv_big;
    private TextView tv_sleep_time;
    private TextView tv_sleep_status;
    private TextView tv_deep_sleep;
    private TextView tv_light_sleep;
    private TextView tv_wake_sleep;
    private BarChart mBarChart;
    private SleepHistoryItem sleepHistoryItem;
    private SleepHistoryItemDao sleepDao;
    private WatchEntity watchEntity;
    private boolean fromItem = false;
    private int lastSelectDay = 0;
    private int lastSelectMonth = 0;
    private int lasteSelectYear = 0;
    private int lastSelectWeek = 0;
    private long offset = 0;
    private long limit = 7;
    private Calendar calendar;
    private LinearLayout noMoreView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sleep_history);
        ButterKnife.bind(this);
        initView();
    }

    protected void initView (){
        Intent intent = getIntent();
        fromItem = intent.getBooleanExtra("fromItem", false);
        watchEntity = (WatchEntity) intent.getSerializableExtra("watchEntity");
        if (fromItem){
            my_refresh_layout.setEnableLoadmore(false);
            lasteSelectYear = intent.getIntExtra("year", 2017);
            lastSelectMonth = intent.getIntExtra("month", 9);
            lastSelectDay = intent.getIntExtra("day", 28);
            lastSelectWeek = intent.getIntExtra("week", 39);
        }
        sleepDao = DBDaoFactory.getSleepHistoryItemDao();
        initHeaderView();
        initHistoryData();
        my_refresh_layout.setOnLoadmoreListener(this);
    }

    private void initHeaderView() {
        headerView = (LinearLayout) getLayoutInflater().inflate(R.layout.sleep_history_header_view, lv_sleep_history, false);
        headerView.setOnClickListener(this);
        noMoreView = (LinearLayout) getLayoutInflater().inflate(R.layout.no_more_layout, lv_sleep_history, false);
        iv_big = (ImageView) headerView.findViewById(R.id.iv_big);
        tv_sleep_time = (TextView) headerView.findViewById(R.id.tv_sleep_time);
        tv_sleep_status = (TextView) headerView.findViewById(R.id.tv_sleep_status);
        tv_deep_sleep = (TextView) headerView.findViewById(R.id.tv_deep_sleep);
        tv_light_sleep = (TextView) headerView.findViewById(R.id.tv_light_sleep);
        tv_wake_sleep = (TextView) headerView.findViewById(R.id.tv_wake_sleep);
        iv_big.setOnClickListener(this);
        mBarChart = (BarChart) headerView.findViewById(R.id.bar_chart);
    }

    private void initHistoryData() {
        calendar = Calendar.getInstance();
        if (fromItem){
            mDatas = sleepDao.getDaySleepItemList(watchEntity.getId(), lasteSelectYear, lastSelectMonth, lastSelectDay);
        }else {
            mDatas = sleepDao.getWeekList(watchEntity.getId(), calendar.get(Calendar.YEAR), calendar.get(Calendar.WEEK_OF_YEAR));
            mDatas = formatHistory(mDatas, true);
        }
        if (mDatas.size() < 1){
            return;
        }
        sleepHistoryItem = mDatas.get(0);
        updateHeaderView(sleepHistoryItem);
        ChartUtil.setBarChartStyle(mDatas, mBarChart, this, 4);
        if (!fromItem && mDatas.size() == 1){
            handler.sendEmptyMessageDelayed(3, 1000);
        }
        mDatas.remove(0);
        sleepHistorytAdapter = new SleepHistorytAdapter(this, mDatas);

        lv_sleep_history.addHeaderView(headerView);
        lv_sleep_history.setAdapter(sleepHistorytAdapter);
        lv_sleep_history.setOnItemClickListener(this);
    }

    private List<SleepHistoryItem> formatHistory(List<SleepHistoryItem> list, boolean currentWeek) {
        List<SleepHistoryItem> items = new ArrayList<>();
        int todayWeek = 7;
        if (currentWeek){
            todayWeek = calendar.get(Calendar.DAY_OF_WEEK);
        }
        for (int i = todayWeek; i >= 1; i--) {
            SleepHistoryItem item = new SleepHistoryItem();
            item.setWeekDes(i);
            item.setYear(calendar.get(Calendar.YEAR));
            item.setMonth(calendar.get(Calendar.MONTH) + 1);
            item.setDay(calendar.get(Calendar.DAY_OF_MONTH));
            item.setWeekDay(calendar.get(Calendar.WEEK_OF_YEAR));
            item.setSportdateString(TimeUtils.getTime(calendar.getTime(), "yyMMdd"));
            if (list != null) {
                for (int j = 0; j < list.size(); j++) {
                    SleepHistoryItem item1 = list.get(j);
                    if (item1.getWeekDes() == i) {
                        item = item1;
                    }
                }
            }
            items.add(item);
        }
        if (list != null) {
            list.clear();
        }
        return items;
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case 0:
                    calendar.add(Calendar.WEEK_OF_YEAR, -1);
                    offset = mDatas.size() + 1;
                    limit = 7;
                    List<SleepHistoryItem> items = sleepDao.getWeekList(watchEntity.getId(), calendar.get(Calendar.YEAR), calendar.get(Calendar.WEEK_OF_YEAR));
                    if (items == null || items.size() == 0){
                        if (mDatas.size() > 0){
                            lastSleepItem  = mDatas.get(mDatas.size() - 1);
                            handler.sendEmptyMessageDelayed(3, 1000);
                        }else {
                            my_refresh_layout.finishLoadmore();
                        }
                    }else {
                        Message message = Message.obtain();
                        message.what = 1;
                        message.arg1 = items.size();
                        List<SleepHistoryItem> datas = formatHistory(items, false);
                        mDatas.addAll(datas);
                        handler.sendMessageDelayed(message, 1000);
                    }
                    break;
                case 1:
                    sleepHistorytAdapter.notifyDataSetChanged();
                    my_refresh_layout.finishLoadmore();
                    if (msg.arg1 == 0){
                        my_refresh_layout.setEnableLoadmore(false);
                        lv_sleep_history.addFooterView(noMoreView);
                    }
                    break;
                case 3:
                    offset = mDatas.size() + 1;
                    limit = 7;
                    List<SleepHistoryItem> weekList = sleepDao.getWeekList(watchEntity.getId(), calendar.get(Calendar.YEAR), calendar.get(Calendar.WEEK_OF_YEAR));
                    Message message = Message.obtain();
                    message.what = 1;
                    List<SleepHistoryItem> his = formatHistory(weekList, false);
                    message.arg1 = his == null ? 0 : his.size();
                    mDatas.addAll(his);
                    handler.sendMessageDelayed(message, 1000);
                    break;
            }
        }
    };

    private void updateHeaderView(SleepHistoryItem sleepHistoryItem) {
        if(fromItem){
            tvTitle.setText(TimeUtils.getWeekOfMonth(this, sleepHistoryItem.getWeekDes()));
        }
        String temp = getResources().getString(R.string.str_sleep_time);
        int sumTime = sleepHistoryItem.getSleepTime();
        int hour = (2 * sumTime) / 60;
        int minute = (2 * sumTime) % 60;
        tv_sleep_time.setText(String.format(temp, sumTime <=0 ? "-" : "" + hour, sumTime <=0 ? "-" : "" + minute));
        String des = SleepAlgorithmUtils.getSleepStatus(this, sleepHistoryItem.getSleepStatus());
        tv_sleep_status.setText(String.format(getResources().getString(R.string.str_sleep_status), des));
        int deepSleep = sleepHistoryItem.getDeepSleepTime();
        hour = deepSleep / 30;
        minute = (2 * deepSleep) % 60;
        tv_deep_sleep.setText(String.format(temp, sumTime <=0 ? "-" : "" + hour, sumTime <=0 ? "-" : "" + minute));
        int lightSleep = sleepHistoryItem.getLightSleepTime();
        hour = lightSleep / 30;
        minute = (2 * lightSleep) % 60;
        tv_light_sleep.setText(String.format(temp, sumTime <=0 ? "-" : "" + hour, sumTime <=0 ? "-" : "" + minute));
        int wake = sleepHistoryItem.getWakeUpTime();
        hour = wake / 30;
        minute = (2 * wake) % 60;
        tv_wake_sleep.setText(String.format(temp, sumTime <=0 ? "-" : "" + hour, sumTime <=0 ? "-" : "" + minute));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_big:
            case R.id.ll_sleep_header_view:
                Intent intent = new Intent(this, SleepDetailActivity.class);
                intent.putExtra("year", sleepHistoryItem.getYear());
                intent.putExtra("month", sleepHistoryItem.getMonth());
                intent.putExtra("day", sleepHistoryItem.getDay());
                intent.putExtra("week", sleepHistoryItem.getWeekDay());
                intent.putExtra("watchEntity", watchEntity);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (view == headerView || view == noMoreView){
            return;
        }
        SleepHistoryItem sleepItem = mDatas.get(i - lv_sleep_history.getHeaderViewsCount());
        if(sleepItem.getSleepStatus() < 0){
            ToastUtil.showToast(this, this.getResources().getString(R.string.str_item_click_tip));
            return;
        }
        Intent intent = new Intent(this, SleepHistoryActivity.class);
        intent.putExtra("year", sleepItem.getYear());
        intent.putExtra("month", sleepItem.getMonth());
        intent.putExtra("day", sleepItem.getDay());
        intent.putExtra("week", sleepItem.getWeekDay());
        intent.putExtra("fromItem", true);
        intent.putExtra("watchEntity", watchEntity);
        startActivity(intent);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        handler.sendEmptyMessage(0);
    }
}
