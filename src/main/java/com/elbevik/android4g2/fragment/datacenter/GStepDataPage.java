package com.elbevik.android4g2.fragment.datacenter;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.StepMonthReport;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.listviews.adapter.DataCenterGSeriseStepListViewAdapter;
import com.elbevik.android4g2.listviews.entities.WatchDataHolder;
import com.elbevik.android4g2.ui.GStepDetailActivity;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GStepDataPage extends BaseDataPage {
    private ImageView btnStepPreMonth;
    private ImageView btnStepNextMonth;
    private TextView dateStepTv;
    private TextView stepTotalTv;
    private ListView stepListView;
    private View layout_step;
    private View layout_step_count;

    private LinearLayout stepNodataLayout;
    private LinearLayout stepNormalLayout;
    private TextView stepNodata_tv;

    private ArrayList<WatchDataHolder<StepCount>> stepDataHolders;
    private DataCenterGSeriseStepListViewAdapter stepAdapter;
    private Map<String, StepMonthReport> stepMonthReportMap = new HashMap<>();

    private String yearMonthFormat;

    public GStepDataPage(Activity context, int watchId) {
        super(context, watchId);
    }


    @Override
    public void initView() {
        if (rootView == null) {
            yearMonthFormat = context.getResources().getString(R.string.year_month);
            rootView = LayoutInflater.from(context).inflate(R.layout.layout_datacenter_item_gps_step, null);
            layout_step = rootView.findViewById(R.id.layout_step);
            layout_step_count = rootView.findViewById(R.id.layout_step_count);
            stepNormalLayout = (LinearLayout) rootView.findViewById(R.id.fragment_datacenter_content_step_layout_normal);
            stepNodataLayout = (LinearLayout) rootView.findViewById(R.id.fragment_datacenter_content_step_layout_nodata);
            stepNodata_tv = (TextView) rootView.findViewById(R.id.step_nodata_tv);

            stepTotalTv = (TextView) rootView.findViewById(R.id.fragment_datacenter_content_tv_sum_step);
            stepListView = (ListView) rootView.findViewById(R.id.fragment_datacenter_content_step_listview);
            stepDataHolders = new ArrayList<>();
            stepAdapter = new DataCenterGSeriseStepListViewAdapter(context, stepDataHolders);

            stepListView.setSelector(android.R.color.transparent);
            stepListView.setItemsCanFocus(true);
            stepListView.setAdapter(stepAdapter);
            stepListView.setOnItemClickListener(onStepItemClick);

            dateStepTv = (TextView) rootView.findViewById(R.id.step_tv_month);
            btnStepPreMonth = (ImageView) rootView.findViewById(R.id.step_pre_month);
            btnStepNextMonth = (ImageView) rootView.findViewById(R.id.step_next_month);
            btnStepPreMonth.setVisibility(View.INVISIBLE);
            btnStepNextMonth.setVisibility(View.INVISIBLE);
            btnStepPreMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stepIndex == stepMonthList.size() - 1)
                        return;
                    stepIndex++;
                    loadStepData();
                }
            });

            btnStepNextMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (stepIndex == 0)
                        return;
                    stepIndex--;
                    loadStepData();
                }
            });
            dateStepTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showStepListDialog();
                }
            });

        }
        initData();
    }

    private List<String> stepMonthList = new ArrayList<>();
    private List<String> stepMonthFormatList;

    /**
     * 整个页面数据都为空,需要从数据库查询有数据的月份
     */
    @Override
    protected void initData() {
        if (stepMonthList.size() != 0) {
            loadStepData();
        } else { //无月份数据,清空当前页面数据
            resetStepData();
            StepMonthReport.getStepCountDao().queryHasDataMonth("" + watchId, new OnResultListener<List<String>>() {
                @Override
                public void onResult(List<String> stringList) {
                    stepMonthList.addAll(stringList);
                    String dateNow = getCurrMonth();
                    if (!stepMonthList.contains(dateNow)) {
                        stepMonthList.add(0, dateNow);
                    }
                    stepMonthFormatList = new ArrayList<>();
                    for (String s : stepMonthList) {
                        stepMonthFormatList.add(String.format(yearMonthFormat,
                                s.substring(0, 2), s.substring(2, 4)));
                    }

                    stepIndex = 0;
                    loadStepData();
                }
            });
        }
    }

    private WheelStringPickerDialog stepMonthDialog = null;

    private void showStepListDialog() {
        if (stepMonthDialog == null) {
            stepMonthDialog = new WheelStringPickerDialog(context, stepMonthFormatList)
                    .setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {
                        @Override
                        public void OnSelected(String month) {
                            int i = stepMonthFormatList.indexOf(month);
                            if (i != -1) {
                                if (stepIndex != i) {
                                    stepIndex = i;
                                    loadStepData();
                                }
                            }
                        }

                        @Override
                        public void OnCancel() {

                        }
                    });
        }
        stepMonthDialog.setSelectedValue(stepMonthFormatList.get(stepIndex));
        stepMonthDialog.show();
    }

    @Override
    public void loadData() {
        loadStepData();
    }

    private int stepIndex = 0;

    private void loadStepData() {
        String monthDate = stepMonthList.get(stepIndex);
        try {
            displayMonthStep(Integer.parseInt("20" + monthDate.substring(0, 2)), Integer.parseInt(monthDate.substring(2, 4)));
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private AdapterView.OnItemClickListener onStepItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            StepCount stepCount = stepDataHolders.get(position).getData();
            if (stepCount != null) {
                GStepDetailActivity.show(context, stepCount);
            }
        }
    };

    private void resetStepData() {
        stepMonthList.clear();
        stepNodata_tv.setText(R.string.datacenter_nodata_month_tips);
        stepNodataLayout.setVisibility(View.VISIBLE);
        stepTotalTv.setText("0");
        stepListView.setVisibility(View.GONE);
    }

    private void displayMonthStep(int year, int month) {
        final String mapKey = year + "-" + month;
        if (!stepMonthReportMap.containsKey(mapKey)) {
            StepMonthReport.generate("" + watchId, year, month, new StepMonthReport.OnStepMonthReportListener() {
                @Override
                public void onReport(StepMonthReport report) {
                    if (report != null) {
                        stepMonthReportMap.put(mapKey, report);
                    }
                    sendMessage(0, mapKey);
                }
            });
        } else {
            sendMessage(0, mapKey);
        }
    }

    private void showMonthStep(String obj) {
        final String mapKey = obj;
        int year = Integer.parseInt(obj.split("-")[0]);
        int month = Integer.parseInt(obj.split("-")[1]);

        dateStepTv.setText(context.getResources().getString(R.string.year_month, year + "", month < 10 ? "0" + month : month + ""));
        btnStepPreMonth.setVisibility(View.VISIBLE);
        btnStepNextMonth.setVisibility(View.VISIBLE);
        if (stepIndex == 0) {
            btnStepNextMonth.setAlpha(0);
            btnStepNextMonth.setEnabled(false);
        } else {
            btnStepNextMonth.setAlpha(1);
            btnStepNextMonth.setEnabled(true);
        }
        if (stepIndex == stepMonthList.size() - 1) {
            btnStepPreMonth.setAlpha(0);
            btnStepPreMonth.setEnabled(false);
        } else {
            btnStepPreMonth.setAlpha(1);
            btnStepPreMonth.setEnabled(true);
        }
        StepMonthReport report = stepMonthReportMap.get(mapKey);
        if (report == null || report.getStepCount().size() == 0 || report.getTotalStep() == 0) {
            //no data
            stepNodata_tv.setText(R.string.datacenter_nodata_month_tips);
            stepNodataLayout.setVisibility(View.VISIBLE);
            stepTotalTv.setText("0");
            stepListView.setVisibility(View.GONE);
        } else {
            //display data
            stepDataHolders.clear();
            int step;
            for (StepCount s : report.getStepCount()) {
                try {
                    step = Integer.parseInt(s.getTotalStep());
                } catch (Exception e) {
                    e.printStackTrace();
                    step = 0;
                }
                if(step==0){
                    continue;
                }
                WatchDataHolder<StepCount> holder = new WatchDataHolder<>();
                holder.setData(s);
                stepDataHolders.add(holder);
            }
            stepAdapter.setMaxStep(report.getMaxStep());
            stepAdapter.notifyDataSetChanged();
            stepTotalTv.setText(report.getTotalStep() + "");
            stepNodataLayout.setVisibility(View.GONE);
            stepListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void clearData() {
        stepMonthReportMap.clear();
        if(stepDataHolders!=null)
            stepDataHolders.clear();
        stepMonthList.clear();
    }

    @Override
    protected void handMessage(Message msg) {
        showMonthStep(msg.obj.toString());
    }
}
