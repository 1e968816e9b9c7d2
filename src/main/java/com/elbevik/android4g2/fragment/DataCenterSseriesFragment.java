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
import com.elbevik.android4g2.fragment.datacenter.HRDataPage;
import com.elbevik.android4g2.fragment.datacenter.StepDataPage;

@SuppressLint("ValidFragment")
public class DataCenterSseriesFragment extends BaseDataCenterContentFragment
{
    private static final String TAG = DataCenterSseriesFragment.class.getSimpleName();

    public DataCenterSseriesFragment()
    {

    }

    public DataCenterSseriesFragment(WatchEntity watch)
    {
        watchId = watch.getId();
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        getActivity().registerReceiver(syncSuccessReceiver, new IntentFilter("com.zalvelio.runwatch.sync_success"));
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_datacenter_content, container, false);
        findView(view);
        return view;
    }

    private void findView(View view)
    {
        if (isCreate)
        {
            return;
        }
        isCreate = true;
        layout_content = (LinearLayout) view.findViewById(R.id.layout_content);
        attachStepPage();
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    private void initData()
    {
        if (stepDataPage != null)
        {
            stepDataPage.loadData();
        }

        if (hRDataPage != null)
        {
            hRDataPage.loadData();
        }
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

    private void attachStepPage()
    {
        if (stepDataPage == null)
        {
            stepDataPage = new StepDataPage(getActivity(), watchId);
            stepDataPage.initView();
        }
        if (stepDataPage != null)
        {
            stepDataPage.displayPage(layout_content);
        }
    }

    private void attachHrPage()
    {
        if (hRDataPage == null)
        {
            hRDataPage = new HRDataPage(getActivity(), watchId);
            hRDataPage.initView();
        }
        if (stepDataPage != null)
        {
            stepDataPage.hide();
        }
        if (hRDataPage != null)
        {
            hRDataPage.displayPage(layout_content);
        }
    }

    @Override
    public void clearData()
    {
        if (stepDataPage != null)
        {
            stepDataPage.clearData();
        }
        if (hRDataPage != null)
        {
            hRDataPage.clearData();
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
    private StepDataPage stepDataPage;
    private LinearLayout layout_content;
    private HRDataPage hRDataPage;
    private int watchId;

    @Override
    public void performShowPage(int pageIndex)
    {
        switch (pageIndex)
        {
        case 0:
            attachStepPage();
            stepDataPage.showStepPage();
            break;
        case 1:
            attachStepPage();
            stepDataPage.showTreePage();
            break;
        case 2:
            attachHrPage();
            break;
        }
    }
    private boolean isCreate = false;
}
