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

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.SportMonthReport;
import com.elbevik.android4g2.entities.sync.GpsLocus;
import com.elbevik.android4g2.listviews.adapter.DataCenterListViewAdapter;
import com.elbevik.android4g2.listviews.entities.WatchDataHolder;
import com.elbevik.android4g2.ui.GpsLocusDetailAcitivity;
import com.elbevik.android4g2.util.NumberUtils;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GpsDataPage extends BaseDataPage {

    private LinearLayout layout_gpslocus_count, gpsNormalLayout, gpsNodataLayout;
    private View loading_progressBar, layout_gps;
    private ListView gpsListView;
    private DataCenterListViewAdapter gpsReportAdapter;
    private ImageView btnGpsPreMonth, btnGpsNextMonth;

    private TextView tvSumTime, tvTotalHour,
            tvTotalMetres, tvTotalKcals, dateGpsTv, nodata_tv;
    private Map<String, SportMonthReport> gpsMonthReportMap = new HashMap<>();
    private List<WatchDataHolder<GpsLocus>> gpsDayReports;
    private List<String> gpsMonthList = new ArrayList<String>();
    private List<String> gpsMonthFormatList;
    private WheelStringPickerDialog gpsMonthDialog = null;
    private String yearMonthFormat;
    private int gpsIndex = 0;

    public GpsDataPage(Activity context, int watchId) {
        super(context, watchId);
    }

    private AdapterView.OnItemClickListener onListItemClick = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
            showGpsLocus(position);
        }
    };


    private void showGpsLocus(int clickIndex) {
        WatchDataHolder<GpsLocus> holder = gpsDayReports.get(clickIndex);
        GpsLocus data = holder.getData();
        GpsLocusDetailAcitivity.showSportRecordDetailFragment(context, data, data.getCheckin());
    }

    @Override
    public void initView() {
        if (rootView == null) {
            yearMonthFormat = context.getResources().getString(R.string.year_month);

            rootView = LayoutInflater.from(context).inflate(R.layout.layout_datacenter_item_gps, null);
            loading_progressBar = rootView.findViewById(R.id.loading_progressBar);
            layout_gps = rootView.findViewById(R.id.layout_gps);
            layout_gpslocus_count = (LinearLayout) rootView
                    .findViewById(R.id.layout_gpslocus_count);
            gpsNodataLayout = (LinearLayout) rootView
                    .findViewById(R.id.fragment_datacenter_content_layout_nodata);
            nodata_tv = (TextView) rootView.findViewById(R.id.nodata_tv);
            gpsNormalLayout = (LinearLayout) rootView
                    .findViewById(R.id.fragment_datacenter_content_layout_normal);
            tvSumTime = (TextView) rootView
                    .findViewById(R.id.fragment_datacenter_content_tv_sum_time);
            tvTotalHour = (TextView) rootView.findViewById(R.id.fragment_datacenter_content_tv_total_hour);
            tvTotalMetres = (TextView) rootView
                    .findViewById(R.id.fragment_datacenter_content_tv_total_metres);
            tvTotalKcals = (TextView) rootView
                    .findViewById(R.id.fragment_datacenter_content_tv_total_kcals);
            gpsDayReports = new ArrayList<>();
            gpsReportAdapter = new DataCenterListViewAdapter(context, gpsDayReports);
            gpsListView = (ListView) rootView.findViewById(R.id.fragment_datacenter_content_listview);
            gpsListView.setSelector(android.R.color.transparent);
            gpsListView.setAdapter(gpsReportAdapter);
            gpsListView.setItemsCanFocus(true);
            gpsListView.setOnItemClickListener(onListItemClick);

            dateGpsTv = (TextView) rootView.findViewById(R.id.gps_tv_month);
            btnGpsPreMonth = (ImageView) rootView.findViewById(R.id.gps_pre_month);
            btnGpsPreMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gpsIndex == gpsMonthList.size() - 1)
                        return;
                    gpsIndex++;
                    loadGpsData(false);
                }
            });
            btnGpsNextMonth = (ImageView) rootView.findViewById(R.id.gps_next_month);
            btnGpsPreMonth.setVisibility(View.INVISIBLE);
            btnGpsNextMonth.setVisibility(View.INVISIBLE);
            btnGpsNextMonth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (gpsIndex == 0)
                        return;
                    gpsIndex--;
                    loadGpsData(false);
                }
            });
            dateGpsTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showGpsListDialog();
                }
            });
        }
        initData();
    }

    /***
     * 重置运动里程图表的数据
     */
    private void resetGpsData() {
        loading_progressBar.setVisibility(View.VISIBLE);
        gpsMonthList.clear();

        nodata_tv.setText(R.string.datacenter_nodata_month_tips);
        gpsNormalLayout.setVisibility(View.VISIBLE);
        gpsNodataLayout.setVisibility(View.VISIBLE);
        gpsListView.setVisibility(View.GONE);
        tvTotalMetres.setText("0");
        tvTotalKcals.setText("0");
        tvSumTime.setText("0");
        tvTotalHour.setText("0");

    }

    @Override
    protected void initData() {
        // 如果已经读过一次数据库，月份列表缓存在gpsMonthList里面
        if (gpsMonthList.size() != 0) {
            loadGpsData(false);
        } else {
            resetGpsData();
            // 从数据库中查询所有GPS轨迹有记录的月份
            SportMonthReport.getGpsLocusDao().queryHasDataMonth("" + watchId, new OnResultListener<List<String>>() {
                @Override
                public void onResult(List<String> list) {

                    gpsMonthList.clear();
                    gpsMonthList.addAll(list);

                    String curMonth = getCurrMonth();
                    //将当月加入到最前面，如果当月本来就有就不用加了
                    if (!gpsMonthList.contains(curMonth)) {
                        gpsMonthList.add(0, curMonth);
                    }

                    gpsMonthFormatList = new ArrayList<String>();
                    for (String yearMonth : gpsMonthList) {
                        gpsMonthFormatList.add(String.format(yearMonthFormat,
                                yearMonth.substring(0, 2), yearMonth.substring(2, 4)));//格式化显示列表数据
                    }
                    gpsIndex = 0;//设置起始显示项
                    loadGpsData(false);
                }
            });
        }
    }

    private void showGpsLocusMonth(String monthKey) {
        loading_progressBar.setVisibility(View.INVISIBLE);
        int year = Integer.parseInt(monthKey.split("-")[0]);
        int month = Integer.parseInt(monthKey.split("-")[1]);
        dateGpsTv.setText(context.getString(R.string.year_month, year, month < 10 ? "0" + month : month + ""));
        btnGpsPreMonth.setVisibility(View.VISIBLE);
        btnGpsNextMonth.setVisibility(View.VISIBLE);
        SportMonthReport monthReport = gpsMonthReportMap.get(monthKey);

        if (gpsIndex == 0) {
            btnGpsNextMonth.setAlpha(0);
            btnGpsNextMonth.setEnabled(false);
        } else {
            btnGpsNextMonth.setAlpha(1f);
            btnGpsNextMonth.setEnabled(true);
        }
        if (gpsIndex == gpsMonthList.size() - 1) {
            btnGpsPreMonth.setAlpha(0);
            btnGpsPreMonth.setEnabled(false);
        } else {
            btnGpsPreMonth.setAlpha(1f);
            btnGpsPreMonth.setEnabled(true);
        }

        gpsDayReports.clear();
        if (monthReport != null && monthReport.getDayGpsLocus().size() != 0) {
            gpsNodataLayout.setVisibility(View.GONE);
            gpsNormalLayout.setVisibility(View.VISIBLE);
            gpsListView.setVisibility(View.VISIBLE);
            // 米转换为公里，按大小决定保留的小数位数
            float metres = monthReport.getMetres() / 1000.0f;
            if (metres > 10000) {
                tvTotalMetres.setText("" + (int) metres);
            } else if (metres > 100) {
                tvTotalMetres.setText(NumberUtils.formatKeepOneNumber(metres));
            } else {
                tvTotalMetres.setText(NumberUtils.formatKeepTwoNumber(metres));
            }
            tvTotalKcals.setText("" + monthReport.getKcals());
            tvSumTime.setText("" + monthReport.getRunSumTime());
            tvTotalHour.setText(NumberUtils.formatKeepTwoNumber(monthReport.getTotalHour()));

            for (GpsLocus gpsLocus : monthReport.getDayGpsLocus()) {
                WatchDataHolder<GpsLocus> holder = new WatchDataHolder<>();
                holder.setData(gpsLocus);
                gpsDayReports.add(holder);
            }
        } else {
            nodata_tv.setText(R.string.datacenter_nodata_month_tips);
            gpsNormalLayout.setVisibility(View.VISIBLE);
            gpsNodataLayout.setVisibility(View.VISIBLE);
            gpsListView.setVisibility(View.GONE);
            tvTotalMetres.setText("0");
            tvTotalKcals.setText("0");
            tvSumTime.setText("0");
            tvTotalHour.setText("0");
        }
        gpsReportAdapter.notifyDataSetChanged();
    }

    private void showGpsListDialog() {
        if (gpsMonthDialog == null) {
            gpsMonthDialog = new WheelStringPickerDialog(context, gpsMonthFormatList).setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {
                @Override
                public void OnSelected(String value) {
                    int selectedIndex = gpsMonthFormatList.indexOf(value);
                    if (selectedIndex != -1 && gpsIndex != selectedIndex) {//当选项有变更时才刷新
                        gpsIndex = selectedIndex;
                        loadGpsData(false);
                    }
                }

                @Override
                public void OnCancel() {

                }
            });
        }
        String selectedValue = gpsMonthFormatList.get(gpsIndex);
        gpsMonthDialog.setSelectedValue(selectedValue);
        gpsMonthDialog.show();
    }

    @Override
    public void loadData() {
        loadGpsData(true);
    }

    private void loadGpsData(boolean isFromCenther) {
        String yearMonth = gpsMonthList.get(gpsIndex);
        try {
            displayMonthGpslocus(Integer.parseInt(yearMonth.substring(0, 2)),
                    Integer.parseInt(yearMonth.substring(2, 4)), isFromCenther);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @param isFromCenther true忽略缓存重新生成 false优先使用缓存
     */
    private void displayMonthGpslocus(int year, int month, boolean isFromCenther) {
        final String monthStr = year + "-" + month;
        // 一个月的数据，只需要取一次就行了，取到的数据缓存在gpsMonthReportMap中，没必要每次都查询

        if (isFromCenther || !gpsMonthReportMap.containsKey(monthStr)) {
            SportMonthReport.generate("" + watchId, year, month, new SportMonthReport.OnSportMonthReportListener() {
                @Override
                public void onResult(SportMonthReport sportMonthReport) {
                    if (sportMonthReport != null) {
                        gpsMonthReportMap.put(monthStr, sportMonthReport);
                    }
                    sendMessage(0, monthStr);
                }
            });
        } else {
            sendMessage(0, monthStr);

        }
    }

    @Override
    public void clearData() {
        gpsMonthList.clear();
        gpsMonthReportMap.clear();
        if (gpsDayReports != null) {
            gpsDayReports.clear();
        }
    }

    @Override
    protected void handMessage(Message msg) {
        showGpsLocusMonth(msg.obj.toString());
    }

}
