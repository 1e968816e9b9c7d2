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
import android.widget.ViewSwitcher;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.dialog.anim.CameraRotatoAnimation;
import com.elbevik.android4g2.entities.StepMonthReport;
import com.elbevik.android4g2.entities.sync.StepCount;
import com.elbevik.android4g2.listviews.adapter.DataCenterStepListViewAdapter;
import com.elbevik.android4g2.listviews.entities.WatchDataHolder;
import com.elbevik.android4g2.ui.StepDetailActivity;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.TreeView;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StepDataPage extends BaseDataPage {

    private static final int DISPLAY_MONTH_STEP_MASSAGE = 0;

    private View loading_progressBar;

    private CameraRotatoAnimation inAnim, outAnim;

    private ViewSwitcher viewSwitcher1;

    private View layout_step_data;
    private LinearLayout layout_step_tree;
    private TreeView tree;

    private LinearLayout stepNormalLayout, stepNodataLayout;
    private TextView stepNodata_tv, stepTotalTv, stepTotalMetreTv, stepTotalKcalTv;
    private ListView stepListView;
    private ArrayList<WatchDataHolder<StepCount>> stepDataHolders;
    private DataCenterStepListViewAdapter stepAdapter;
    private ImageView btnPreMonth;
    private ImageView btnNextMonth;
    private TextView tvMonth;

    private Map<String, StepMonthReport> stepMonthReportMap = new HashMap<String, StepMonthReport>();

    private List<String> stepMonthList = new ArrayList<String>();
    private List<String> stepMonthFormatList;
    private String yearMonthFormat;
    private WheelStringPickerDialog stepMonthDialog = null;

    private int stepIndex = 0;

    public StepDataPage(Activity context, int watchId) {
        super(context, watchId);
        yearMonthFormat = context.getResources().getString(R.string.year_month);
    }

    public void initView() {
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(
                    R.layout.layout_datacenter_item_serise_step, null);
            initAnim();
            findView(rootView);
        }
        initData();
    }

    private void initAnim() {
        inAnim = new CameraRotatoAnimation(true);
        inAnim.setDuration(600);
        outAnim = new CameraRotatoAnimation(false);
        outAnim.setDuration(600);
    }

    private void findView(View v) {
        loading_progressBar = v.findViewById(R.id.loading_progressBar);
        viewSwitcher1 = (ViewSwitcher) v.findViewById(R.id.viewSwitcher1);
        viewSwitcher1.setInAnimation(inAnim);
        viewSwitcher1.setOutAnimation(outAnim);

        tree = (TreeView) v.findViewById(R.id.tree);
        layout_step_data = v.findViewById(R.id.layout_step_data);
        layout_step_tree = (LinearLayout) v.findViewById(R.id.layout_step_tree);
        stepNormalLayout = (LinearLayout) v.findViewById(R.id.fragment_datacenter_content_layout_normal);
        stepNodataLayout = (LinearLayout) v.findViewById(R.id.fragment_datacenter_content_layout_nodata);
        stepNodata_tv = (TextView) v.findViewById(R.id.nodata_tv);
        stepTotalTv = (TextView) v.findViewById(R.id.fragment_datacenter_content_tv_sum_time);
        stepTotalKcalTv = (TextView) v.findViewById(R.id.fragment_datacenter_content_tv_total_kcals);
        stepTotalMetreTv = (TextView) v.findViewById(R.id.fragment_datacenter_content_tv_total_metres);
        stepListView = (ListView) v.findViewById(R.id.fragment_datacenter_content_listview);
        stepListView.setVisibility(View.VISIBLE);
        stepDataHolders = new ArrayList<WatchDataHolder<StepCount>>();
        stepAdapter = new DataCenterStepListViewAdapter(context, stepDataHolders);
        stepListView.setSelector(android.R.color.transparent);
        stepListView.setItemsCanFocus(true);
        stepListView.setAdapter(stepAdapter);
        stepListView.setOnItemClickListener(onStepItemClick);

        btnPreMonth = (ImageView) v.findViewById(R.id.fragment_datacenter_content_btn_prior_month);
        btnPreMonth.setVisibility(View.INVISIBLE);
        btnPreMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stepIndex == stepMonthList.size() - 1) {
                    return;
                }
                stepIndex++;
                loadData();
            }
        });
        btnNextMonth = (ImageView) v.findViewById(R.id.fragment_datacenter_content_btn_next_month);
        btnNextMonth.setVisibility(View.INVISIBLE);
        btnNextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (stepIndex == 0) {
                    return;
                }
                stepIndex--;
                loadData();
            }
        });
        tvMonth = (TextView) v.findViewById(R.id.fragment_datacenter_content_tv_month);
        tvMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showStepListDialog();
            }
        });
    }

    @Override
    protected void initData() {
        if (stepMonthList.size() != 0) {
            loadData();
        } else {
            reset();
            StepMonthReport.getStepCountDao().queryHasDataMonth("" + watchId, new OnResultListener<List<String>>() {
                @Override
                public void onResult(List<String> monthList) {
                    stepMonthList.addAll(monthList);
                    Calendar c = Calendar.getInstance();
                    int year = c.get(Calendar.YEAR);
                    int month = c.get(Calendar.MONTH) + 1;
                    String curYearAndMonth = (year - 2000) + "" + (month < 10 ? "0" + month : month);
                    if (!stepMonthList.contains(curYearAndMonth)) {
                        stepMonthList.add(0, curYearAndMonth);
                    }
                    stepMonthFormatList = new ArrayList<String>();
                    for (String ym : stepMonthList) {
                        stepMonthFormatList.add(String.format(yearMonthFormat, ym.substring(0, 2), ym.substring(2, 4)));
                    }
                    stepIndex = 0;
                    loadData();
                }
            });
        }
    }

    private void showStepListDialog() {
        if (stepMonthDialog == null) {
            stepMonthDialog = new WheelStringPickerDialog(context, stepMonthFormatList).setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {
                @Override
                public void OnSelected(String selected) {
                    int idx = stepMonthFormatList.indexOf(selected);
                    if (idx != -1) {
                        if (stepIndex != idx) {
                            stepIndex = idx;
                            loadData();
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
        String ym = stepMonthList.get(stepIndex);
        try {
            displayMonthStep(Integer.parseInt("20" + ym.substring(0, 2)), Integer.parseInt(ym.substring(2, 4)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void reset() {
        loading_progressBar.setVisibility(View.VISIBLE);
        stepMonthList.clear();
        stepNodata_tv.setText(R.string.datacenter_nodata_month_tips);
        stepTotalTv.setText("0");
        stepTotalMetreTv.setText("0");
        stepTotalKcalTv.setText("0");
        stepNodataLayout.setVisibility(View.VISIBLE);
        stepListView.setVisibility(View.GONE);
        tree.setCurrent(0);
    }

    /**
     * 显示本月步数据
     */
    private void displayMonthStep(final int year, final int month) {
        final String mapKey = year + "-" + month;
        if (!stepMonthReportMap.containsKey(mapKey)) {
            StepMonthReport.generate("" + watchId, year, month, new StepMonthReport.OnStepMonthReportListener() {
                @Override
                public void onReport(StepMonthReport report) {
                    if (null != report) {
                        stepMonthReportMap.put(mapKey, report);
                    }
                    sendMessage(DISPLAY_MONTH_STEP_MASSAGE, mapKey);
                }
            });
        } else {
            sendMessage(DISPLAY_MONTH_STEP_MASSAGE, mapKey);
        }
    }

    @Override
    protected void handMessage(Message msg) {
        showStepMonthReport(msg.obj.toString());
    }

    /**
     * 显示本月步数据,设置图表信息
     */
    private void showStepMonthReport(String yearMonth) {
        loading_progressBar.setVisibility(View.INVISIBLE);
        int y = Integer.parseInt(yearMonth.split("-")[0]);
        int m = Integer.parseInt(yearMonth.split("-")[1]);
        tvMonth.setText(context.getResources().getString(R.string.year_month,
                y, m < 10 ? "0" + m : m + ""));

        StepMonthReport monthReport = stepMonthReportMap.get(yearMonth);
        stepNormalLayout.setVisibility(View.VISIBLE);

        btnPreMonth.setVisibility(View.VISIBLE);
        btnNextMonth.setVisibility(View.VISIBLE);

        if (stepIndex == 0) {
            btnNextMonth.setAlpha(0);
            btnNextMonth.setEnabled(false);
        } else {
            btnNextMonth.setAlpha(1);
            btnNextMonth.setEnabled(true);
        }
        if (stepIndex == stepMonthList.size() - 1) {
            btnPreMonth.setAlpha(0);
            btnPreMonth.setEnabled(false);
        } else {
            btnPreMonth.setAlpha(1);
            btnPreMonth.setEnabled(true);
        }
        if (monthReport == null || monthReport.getStepCount().size() == 0 || monthReport.getTotalStep() == 0) {
            stepNodata_tv.setText(R.string.datacenter_nodata_month_tips);
            stepTotalTv.setText("0");
            stepTotalMetreTv.setText("0");
            stepTotalKcalTv.setText("0");
            stepNodataLayout.setVisibility(View.VISIBLE);
            stepListView.setVisibility(View.GONE);
            tree.setCurrent(0);
        } else {
            stepDataHolders.clear();
            for (StepCount stepCount : monthReport.getStepCount()) {
                int step = 0;
                try {
                    step = Integer.parseInt(stepCount.getTotalStep());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if(step != 0) {
                    WatchDataHolder<StepCount> holder = new WatchDataHolder<StepCount>();
                    holder.setData(stepCount);
                    stepDataHolders.add(holder);
                }
            }
            stepAdapter.notifyDataSetChanged();
            stepTotalTv.setText(monthReport.getTotalStep() + "");
            float tm = monthReport.getTotalMetre() / 1000.0f;
            if (tm > 100) {
                stepTotalMetreTv.setText(NumberUtils.formatKeepOneNumber(tm));
            } else {
                stepTotalMetreTv.setText(NumberUtils.formatKeepTwoNumber(tm));
            }
            stepTotalKcalTv.setText(monthReport.getTotalKcal() + "");
            stepNodataLayout.setVisibility(View.GONE);
            stepListView.setVisibility(View.VISIBLE);
            tree.setCurrent(monthReport.getTotalStep());
        }
    }

    private AdapterView.OnItemClickListener onStepItemClick = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            StepCount stepCount = stepDataHolders.get(position).getData();
            if(stepCount != null) {
                StepDetailActivity.show(context, Integer.parseInt(stepCount.getWatchId()), stepCount);
            }
        }
    };

    @Override
    public void clearData() {
        stepMonthReportMap.clear();
        stepMonthList.clear();
        if(stepMonthFormatList != null) {
            stepMonthFormatList.clear();
        }
        if(stepDataHolders != null) {
            stepDataHolders.clear();
        }
    }

    public void showStepPage() {
        if(viewSwitcher1.getCurrentView() == layout_step_tree) {
            viewSwitcher1.showNext();
        }
    }

    public void showTreePage() {
        if(viewSwitcher1.getCurrentView() == layout_step_data) {
            viewSwitcher1.showPrevious();
        }
    }
}
