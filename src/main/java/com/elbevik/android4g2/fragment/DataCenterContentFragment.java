package com.elbevik.android4g2.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.fragment.datacenter.GStepDataPage;
import com.elbevik.android4g2.fragment.datacenter.GpsDataPage;
import com.elbevik.android4g2.fragment.datacenter.HRDataPage;
import com.elbevik.android4g2.fragment.datacenter.IntervalTimerDataPage;

@SuppressLint("ValidFragment")
public class DataCenterContentFragment extends BaseDataCenterContentFragment
{
    private static final String TAG = DataCenterContentFragment.class.getSimpleName();

    public DataCenterContentFragment()
    {

    }

    public DataCenterContentFragment(WatchEntity watch)
    {
        watchId = watch.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getActivity().registerReceiver(syncSuccessReceiver,
                new IntentFilter("com.zalvelio.runwatch.sync_success"));
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        getActivity().unregisterReceiver(syncSuccessReceiver);
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        isCreate = false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState)
    {
        View contentView = inflater.inflate(R.layout.fragment_datacenter_content, null);
        findView(contentView);
        return contentView;

    }

    private void findView(View contentView)
    {
        if (isCreate)
        {
            return;
        }
        isCreate = true;
        layout_content = (LinearLayout) contentView.findViewById(R.id.layout_content);
        performShowPage(pageIndex);
    }

    private void attachGpsPage()
    {
        if (gpsDataPage == null)
        {
            gpsDataPage = new GpsDataPage(getActivity(), watchId);
            gpsDataPage.initView();
        }
        if (intervalTimerDataPage != null)
        {
            intervalTimerDataPage.hide();
        }

        if (gStepDataPage != null)
        {
            gStepDataPage.hide();
        }
        if (hRDataPage != null)
        {
            hRDataPage.hide();
        }
        if (gpsDataPage != null)
        {
            gpsDataPage.displayPage(layout_content);
        }
    }

    private void attachStepPage()
    {
        if (gStepDataPage == null)
        {
            gStepDataPage = new GStepDataPage(getActivity(), watchId);
            gStepDataPage.initView();
        }
        if (intervalTimerDataPage != null)
        {
            intervalTimerDataPage.hide();
        }
        if (gpsDataPage != null)
        {
            gpsDataPage.hide();
        }
        if (hRDataPage != null)
        {
            hRDataPage.hide();
        }
        if (gStepDataPage != null)
        {
            gStepDataPage.displayPage(layout_content);
        }
    }

    private void attachHrPage()
    {
        if (hRDataPage == null)
        {
            hRDataPage = new HRDataPage(getActivity(), watchId);
            hRDataPage.initView();
        }
        if (intervalTimerDataPage != null)
        {
            intervalTimerDataPage.hide();
        }
        if (gpsDataPage != null)
        {
            gpsDataPage.hide();
        }
        if (gStepDataPage != null)
        {
            gStepDataPage.hide();
        }
        if (hRDataPage != null)
        {
            hRDataPage.displayPage(layout_content);
        }
    }

    private void initData()
    {
        if (gpsDataPage != null)
        {
            gpsDataPage.loadData();
        }
        if (gStepDataPage != null)
        {
            gStepDataPage.loadData();
        }
        if (hRDataPage != null)
        {
            hRDataPage.loadData();
        }
        if (intervalTimerDataPage != null)
        {
            intervalTimerDataPage.loadData();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    /**
     * 刷新页面。
     */
    @Override
    public void reflash()
    {
        if (isCreate)
        {
            initData();
        }
    }

    @Override
    public void clearData()
    {
        if (gStepDataPage != null)
        {
            gStepDataPage.clearData();
        }
        if (gpsDataPage != null)
        {
            gpsDataPage.clearData();
        }
        if (hRDataPage != null)
        {
            hRDataPage.clearData();
        }

        if (intervalTimerDataPage != null)
        {
            intervalTimerDataPage.clearData();
        }

    }

    private BroadcastReceiver syncSuccessReceiver = new BroadcastReceiver()
    {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if ("com.zalvelio.runwatch.sync_success".equals(intent.getAction()))
            {
                initData();
            }
        }
    };

    /**
     * 设置页面。
     */
    @Override
    public void performShowPage(int pageIndex)
    {
        this.pageIndex = pageIndex;
        switch (pageIndex)
        {
            case 0:
                attachGpsPage();
                break;
            case 1:
                attachStepPage();
                break;
            case 2:
                attachHrPage();
                break;
            case 3:
                attachIntervalTimerPage();
                break;
        }
    }

    private int watchId;
    private GpsDataPage gpsDataPage;
    private GStepDataPage gStepDataPage;
    private HRDataPage hRDataPage;
    private IntervalTimerDataPage intervalTimerDataPage;

    private LinearLayout layout_content;

    private int pageIndex;

    private boolean isCreate = false;

    private void attachIntervalTimerPage()
    {
        if (intervalTimerDataPage == null)
        {
            intervalTimerDataPage = new IntervalTimerDataPage(getActivity(), watchId);
            intervalTimerDataPage.initView();
        }
        if (hRDataPage != null)
        {
            hRDataPage.hide();
        }
        if (gpsDataPage != null)
        {
            gpsDataPage.hide();
        }
        if (gStepDataPage != null)
        {
            gStepDataPage.hide();
        }
        if (intervalTimerDataPage != null)
        {
            intervalTimerDataPage.displayPage(layout_content);
        }
    }
}
