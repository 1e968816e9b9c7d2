package com.elbevik.android4g2.fragment.datacenter;

import android.app.Activity;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.BpmMonthReport;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.listviews.adapter.DataCenterHrListViewAdapter;
import com.elbevik.android4g2.ui.GBPMDetailActivity;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HRDataPage extends BaseDataPage {

    private View layout_hr, loading_progressBar;
    private TextView dateTv, hrNodata_tv;
    private LinearLayout hrNodataLayout;
    private ListView hrListView;
    private ImageView btnPreMonth, btnNextMonth;
    private DataCenterHrListViewAdapter hrAdapter;
    private ArrayList<BPMCount> hrDataHolders;
    private String yearMonthFormat;
    private Map<String, BpmMonthReport> hrMonthReportMap = new HashMap<>();
    private List<String> stepMonthList = new ArrayList<String>();
    private List<String> stepMonthFormatList;
    private WheelStringPickerDialog stepMonthDialog = null;
    private int hrIndex = 0;
    private AdapterView.OnItemClickListener onHrItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            BPMCount bpmCount = hrDataHolders.get(position);
            if (bpmCount != null) {
                boolean isSseries = false;
                WatchEntity[] watches = AppStudio.getInstance().getLoginEntity().getWatch();
                String model = null;
                if (watches != null) {
                    for (WatchEntity watchEntity : watches) {
                        if (watchEntity.getId().intValue() == watchId) {
                            model = watchEntity.getType();
                        }
                        if (watchEntity.getId().intValue() == watchId && watchEntity.isSseries()) {
                            isSseries = true;
                            break;
                        }
                    }
                }
                GBPMDetailActivity.show(context, bpmCount, isSseries, model);
            }
        }
    };

    public HRDataPage(Activity context, int watchId) {
        super(context, watchId);
    }

    @Override
    public void initView() {
        if (rootView == null) {
            yearMonthFormat = context.getResources().getString(R.string.year_month);
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_datacenter_item_heartrate, null);
            loading_progressBar = rootView.findViewById(R.id.loading_progressBar);
            layout_hr = rootView.findViewById(R.id.layout_hr);
            hrNodataLayout = (LinearLayout) rootView.findViewById(R.id.fragment_datacenter_content_hr_layout_nodata);
            hrNodata_tv = (TextView) rootView.findViewById(R.id.hr_nodata_tv);
            hrListView = (ListView) rootView.findViewById(R.id.fragment_datacenter_content_hr_listview);
            hrDataHolders = new ArrayList<BPMCount>();
            hrAdapter = new DataCenterHrListViewAdapter(context, hrDataHolders);
            hrListView.setSelector(android.R.color.transparent);//设置listview item被点击时的背景颜色
            hrListView.setItemsCanFocus(true);//设置listitem上的可点击对象获得焦点，使整个listitem不处于获得焦点状态
            hrListView.setAdapter(hrAdapter);
            hrListView.setOnItemClickListener(onHrItemClick);

            dateTv = (TextView) rootView.findViewById(R.id.iv_tv_month);
            btnPreMonth = (ImageView) rootView.findViewById(R.id.iv_pre_month);
            btnNextMonth = (ImageView) rootView.findViewById(R.id.iv_next_month);
            btnPreMonth.setVisibility(View.INVISIBLE);
            btnNextMonth.setVisibility(View.INVISIBLE);
            btnPreMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hrIndex == stepMonthList.size() - 1)
                        return;
                    hrIndex++;
                    loadHrData();
                }
            });
            btnNextMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (hrIndex == 0)
                        return;
                    hrIndex--;
                    loadHrData();
                }
            });
            dateTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHrListDialog();
                }
            });
        }
        initData();
    }

    @Override
    protected void initData() {
        // 如果已经读过一次数据库，月份列表缓存在stepMonthList里面
        if (stepMonthList.size() != 0) {
            loadHrData();
        } else {
            resetHrData();
            // 从数据库中查询所有心率有记录的月份
            BpmMonthReport.getBpmCountDao().queryHasDataMonth("" + watchId, new OnResultListener<List<String>>() {
                @Override
                public void onResult(List<String> list) {

                    stepMonthList.addAll(list);

                    String curMonth = getCurrMonth();
                    //将当月加入到最前面，如果当月本来就有就不用加了
                    if (!stepMonthList.contains(curMonth)) {
                        stepMonthList.add(0, curMonth);
                    }

                    stepMonthFormatList = new ArrayList<String>();
                    for (String yearMonth : stepMonthList) {
                        stepMonthFormatList.add(String.format(yearMonthFormat, yearMonth.substring(0, 2), yearMonth.substring(2, 4)));//格式化显示列表数据
                    }
                    hrIndex = 0;//设置起始显示项
                    loadHrData();
                }
            });
        }
    }

    /***
     * 心率选择时间线弹框
     */
    private void showHrListDialog() {
        if (stepMonthDialog == null) {
            stepMonthDialog = new WheelStringPickerDialog(context, stepMonthFormatList).setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {
                @Override
                public void OnSelected(String value) {
                    int selectedIndex = stepMonthFormatList.indexOf(value);
                    if (selectedIndex != -1 && hrIndex != selectedIndex) {
                        hrIndex = selectedIndex;
                        loadHrData();
                    }
                }

                @Override
                public void OnCancel() {

                }
            });
        }
        String selectedValue = stepMonthFormatList.get(hrIndex);
        stepMonthDialog.setSelectedValue(selectedValue);
        stepMonthDialog.show();
    }

    @Override
    public void loadData() {
        loadHrData();
    }

    private void loadHrData() {
        String yearMonth = stepMonthList.get(hrIndex);
        try {
            displayMonthHr(Integer.parseInt("20" + yearMonth.substring(0, 2)),
                    Integer.parseInt(yearMonth.substring(2, 4)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /***
     * 重置心率图表数据
     */
    private void resetHrData() {
        loading_progressBar.setVisibility(View.VISIBLE);
        stepMonthList.clear();
        hrNodata_tv.setText(R.string.datacenter_nodata_month_tips);
        hrNodataLayout.setVisibility(View.VISIBLE);
        hrListView.setVisibility(View.GONE);
    }

    /***
     * 加载心率数据
     *
     * @param year
     * @param month
     */
    private void displayMonthHr(int year, int month) {
        final String monthStr = year + "-" + month;
        // 一个月的数据，只需要取一次就行了，取到的数据缓存在hrMonthReportMap中，没必要每次都查询
        if (!hrMonthReportMap.containsKey(monthStr)) {
            BpmMonthReport.generate("" + watchId, year, month, new BpmMonthReport.OnBpmpMonthReportListener() {
                @Override
                public void onReport(BpmMonthReport bpmMonthReport) {
                    if (bpmMonthReport != null) {
                        hrMonthReportMap.put(monthStr, bpmMonthReport);
                    }
                    sendMessage(0, monthStr);

                }
            });
        } else {
            sendMessage(0, monthStr);
        }
    }

    /***
     * @param yearMonth 一月的数据
     */
    private void showMonthHr(String yearMonth) {
        loading_progressBar.setVisibility(View.INVISIBLE);
        int year = Integer.parseInt(yearMonth.split("-")[0]);
        int month = Integer.parseInt(yearMonth.split("-")[1]);
        dateTv.setText(context.getResources().getString(R.string.year_month, year + "", month < 10 ? "0" + month : month + ""));
        btnPreMonth.setVisibility(View.VISIBLE);
        btnNextMonth.setVisibility(View.VISIBLE);
        if (hrIndex == 0) {
            btnNextMonth.setAlpha(0);
            btnNextMonth.setEnabled(false);
        } else {
            btnNextMonth.setAlpha(1f);
            btnNextMonth.setEnabled(true);
        }
        if (hrIndex == stepMonthList.size() - 1) {
            btnPreMonth.setAlpha(0);
            btnPreMonth.setEnabled(false);
        } else {
            btnPreMonth.setAlpha(1f);
            btnPreMonth.setEnabled(true);
        }


        BpmMonthReport bpmMonthReport = hrMonthReportMap.get(yearMonth);
        if (bpmMonthReport != null && bpmMonthReport.getBpmCounts().size() != 0) {
            hrDataHolders.clear();
            for (BPMCount bpmCount : bpmMonthReport.getBpmCounts()) {
                int avgBpm = 0;
                int maxBpm = 0;
                try {
                    maxBpm = Integer.parseInt(bpmCount.getMaxBpm());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    avgBpm = Integer.parseInt(bpmCount.getAvgBpm());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (avgBpm != 0 && maxBpm != 0) {
                    hrDataHolders.add(bpmCount);
                }
            }
            hrAdapter.notifyDataSetChanged();
            hrNodataLayout.setVisibility(View.GONE);
            hrListView.setVisibility(View.VISIBLE);
        } else {
            hrNodata_tv.setText(R.string.datacenter_nodata_month_tips);
            hrNodataLayout.setVisibility(View.VISIBLE);
            hrListView.setVisibility(View.GONE);
        }
    }


    @Override
    public void clearData() {
        hrMonthReportMap.clear();

        if (hrDataHolders != null) {
            hrDataHolders.clear();
        }
        stepMonthList.clear();
    }

    @Override
    protected void handMessage(Message msg) {
        showMonthHr(msg.obj.toString());
    }
}
