package com.elbevik.android4g2.fragment;

import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.adapter.DayDataListAdapter;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.base.FragmentBase;
import com.elbevik.android4g2.db.dao.BpmCountDao;
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.SleepHistoryItemDao;
import com.elbevik.android4g2.entities.DayDataItem;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.SleepHistoryItem;
import com.elbevik.android4g2.util.DeveloperUtils;
import com.elbevik.android4g2.util.TimeUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DataFragment extends FragmentBase implements View.OnClickListener
{

    private static final String TAG = "DataFragment";
    private List<DayDataItem> dayDataItems = new ArrayList<DayDataItem>();
    private List<DayDataItem> dayDataItemsTemp = new ArrayList<DayDataItem>();
    
    private DayDataListAdapter    dayDataListAdapter;
    private WatchEntity           curWatch;
    private BpmCountDao           bpmCountDao;
    private SleepHistoryItemDao   sleepHistoryItemDao;
    private ListView              dayDataListView;
    private TextView              tvHeartRate;

    private boolean isCreate = false;
    private int currPosition = 0;
    
    private Disposable disposable;
    @Override
    protected void initView(View view)
    {
        isCreate = true;

        tvHeartRate = (TextView) view.findViewById(R.id.tv_heart_rate); 
        tvHeartRate.setOnClickListener(this);
        dayDataListView = (ListView)view.findViewById(R.id.lv_day_data);
        dayDataListAdapter = new DayDataListAdapter(getActivity(), dayDataItems);
        TextView tvEmptyView = (TextView)view.findViewById(R.id.tv_empty_view);
        dayDataListView.setEmptyView(tvEmptyView);
        dayDataListView.setAdapter(dayDataListAdapter);
        
        bpmCountDao = DBDaoFactory.getBpmCountDao();
        sleepHistoryItemDao = DBDaoFactory.getSleepHistoryItemDao();
        onHiddenChanged(false);
        Log.i(TAG, "initView currPosition = " + currPosition);
    }
    
    @Override
    public void onDestroy() {
        Log.i(TAG, "onDestroy");
        super.onDestroy();
        isCreate = false;
        if(disposable!= null && !disposable.isDisposed()) {
            disposable.dispose();
            Log.i(TAG, "onDestroy 需要销毁上次未完成的任务！！");
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden) {
            pageChange(currPosition);
        if (curWatch != null) {
        if(disposable!= null && !disposable.isDisposed()) {
            Log.i(TAG, "需要销毁上次未完成的任务！！");
            disposable.dispose();
        }
        disposable= Observable.create(new ObservableOnSubscribe<List<DayDataItem>>()
        {
            @Override
            public void subscribe(ObservableEmitter<List<DayDataItem>> e) throws Exception
            {
                List<BPMCount> todayBPMCounts = bpmCountDao.queryWithIdAndDay(String.valueOf(curWatch.getId()), 
                        TimeUtils.getTime(new Date(), "yyMMdd"));
                Log.i(TAG, "todayBPMCounts = " + todayBPMCounts);
                BPMCount todayBPMCount;
                if(todayBPMCounts != null && todayBPMCounts.size() > 0) {
                    todayBPMCount = todayBPMCounts.get(0);
                } else {
                    todayBPMCount = new BPMCount();
                    todayBPMCount.setDay(TimeUtils.getTime(new Date(), "yyMMdd"));
                }
                
                dayDataItemsTemp.clear();
                DayDataItem bpmDayDataItem = new DayDataItem();
                bpmDayDataItem.setBpmCount(todayBPMCount);
                bpmDayDataItem.setWatchEntity(curWatch);
                dayDataItemsTemp.add(bpmDayDataItem);
                
                List<SleepHistoryItem> todaySleepHistoryItems = sleepHistoryItemDao.queryWithIdAndDay(String.valueOf(curWatch.getId()), 
                        TimeUtils.getTime(new Date(), "yyMMdd"));
                Log.i(TAG, "todaySleepHistoryItems = " + todaySleepHistoryItems);
                SleepHistoryItem todaySleepHistoryItem;
                if(todaySleepHistoryItems != null && todaySleepHistoryItems.size() > 0) {
                    todaySleepHistoryItem = todaySleepHistoryItems.get(0);
                } else {
                    todaySleepHistoryItem = new SleepHistoryItem();
                    todaySleepHistoryItem.setSportdateString(TimeUtils.getTime(new Date(), "yyMMdd"));
                }
                DayDataItem sleepDayDataItem = new DayDataItem();
                // 1 = 睡眠条目
                sleepDayDataItem.setItemType(1);
                sleepDayDataItem.setSleepHistoryItem(todaySleepHistoryItem);
                sleepDayDataItem.setWatchEntity(curWatch);
                dayDataItemsTemp.add(sleepDayDataItem);
                Log.i(TAG, "dayDataItemsTemp.size = " + dayDataItemsTemp.size() + ", thread = " + Thread.currentThread().getName());
                e.onNext(dayDataItemsTemp);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<DayDataItem>>()
                {

                    @Override
                    public void accept(List<DayDataItem> dayDataItemList) throws Exception
                    {
                        Log.i(TAG, "查询结束，返回结果 datas = " + dayDataItemList + ", thread = " + Thread.currentThread().getName());
                        dayDataItems.clear();
                        dayDataItems.addAll(dayDataItemList);
                        dayDataListAdapter.notifyDataSetChanged(); 
                    }
                });
        }
        }
        Log.i(TAG, "onHiddenChanged  hidden = " + hidden +",currPosition = " + currPosition + ", curWatch = " + curWatch);
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){
        case R.id.tv_heart_rate:
            DeveloperUtils.copyDataBaseToSD();
            break;
        }
    }


    public void pageChange(int position) {
        currPosition = position;
        WatchEntity[] watches = AppStudio.getInstance().getLoginEntity().getWatch();
        if (!isCreate || watches == null || watches.length <= position)
        {
            return;
        }
        curWatch = watches[currPosition];
    }

    @Override
    protected boolean enableTitleBar()
    {
        return true;
    }

    @Override
    protected int layoutRes()
    {
        return R.layout.fragment_data;
    }

}
