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
import com.elbevik.android4g2.db.dao.DBDaoFactory;
import com.elbevik.android4g2.db.dao.OnResultListener;
import com.elbevik.android4g2.entities.IntervalTimerMonthReport;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;
import com.elbevik.android4g2.listviews.adapter.DataCenterIntervalTimerListViewAdapter;
import com.elbevik.android4g2.ui.GIntervalTimerDetailActivity;
import com.elbevik.android4g2.util.DeveloperUtils;
import com.elbevik.android4g2.util.TimeUtils;
import com.elbevik.android4g2.widget.wheel.extendDialog.WheelStringPickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

/**
 * @ClassName IntervalTimerDataPage
 * @Description 数据中心-间歇计时（Page）
 */
public class IntervalTimerDataPage extends BaseDataPage {
	private ImageView btnPreMonth;
	private ImageView btnNextMonth;
	private TextView dateTv;

	private DataCenterIntervalTimerListViewAdapter hrAdapter;
	private ArrayList<IntervalTimerInfo> hrDataHolders;
	private Map<String, IntervalTimerMonthReport> hrMonthReportMap = new HashMap<String, IntervalTimerMonthReport>();
	private LinearLayout hrNodataLayout;
	private TextView hrNodata_tv;
	private ListView hrListView;
	private View loading_progressBar;
	private View layout_hr;
	private AdapterView.OnItemClickListener onHrItemClick = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
								long id) {
			IntervalTimerInfo info = hrDataHolders.get(position);
			if (info == null) {
				return;
			}

			// 打开新的拷贝数据库命令
			DeveloperUtils.copyDataBaseToSD();
			WatchEntity[] stepDatas = AppStudio.getInstance().getLoginEntity()
					.getWatch();
			if (stepDatas != null) {
				for (WatchEntity watchEntity : stepDatas) {
					if (watchEntity.getId().intValue() == watchId
							&& watchEntity.isSseries()) {
						break;
					}
				}
			}
			GIntervalTimerDetailActivity.show(context,info);
		}
	};
	
	private List<String> stepMonthList = new ArrayList<String>();

	private WheelStringPickerDialog stepMonthDialog = null;
	// 格式
	private String yearMonthFormat;

	/**
	 * 格式化之后的内容（用来显示） 2015年5月 2015年4月 2015年1月
	 */
	private List<String> stepMonthFormatList;

	// 月 0:最新的月，1：最新的月上个月，依次递推 和上面的list的index相对应
	private int hrIndex = 0;

	public IntervalTimerDataPage(Activity context, int watchId) {
		super(context, watchId);
	}

	@Override
	protected void handMessage(Message msg) {
		String keyYearMonth = msg.obj.toString();
		showMonthHr(keyYearMonth);
	}

	@Override
	public void initView() {
		if (rootView == null) {
			yearMonthFormat = context.getResources().getString(
					R.string.year_month);
			rootView = LayoutInflater.from(context).inflate(
					R.layout.layout_datacenter_item_intervaltimer, null);


			loading_progressBar = rootView
					.findViewById(R.id.loading_progressBar);

			layout_hr = rootView.findViewById(R.id.layout_hr);
			hrNodataLayout = (LinearLayout) rootView
					.findViewById(R.id.fragment_datacenter_content_hr_layout_nodata);
			hrNodata_tv = (TextView) rootView.findViewById(R.id.hr_nodata_tv);
			hrListView = (ListView) rootView
					.findViewById(R.id.fragment_datacenter_content_hr_listview);
			hrDataHolders = new ArrayList<IntervalTimerInfo>();
			hrAdapter = new DataCenterIntervalTimerListViewAdapter(context,  
					hrDataHolders);
			hrListView.setSelector(android.R.color.transparent);
			hrListView.setItemsCanFocus(true);
			hrListView.setAdapter(hrAdapter);
			hrListView.setOnItemClickListener(onHrItemClick);
			dateTv = (TextView) rootView.findViewById(R.id.iv_tv_month );
			btnPreMonth = (ImageView) rootView.findViewById(R.id.iv_pre_month);
			btnNextMonth = (ImageView) rootView.findViewById(R.id.iv_next_month);

			btnPreMonth.setVisibility(View.INVISIBLE);
			btnNextMonth.setVisibility(View.INVISIBLE);

			btnPreMonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (hrIndex == (stepMonthList.size() - 1)) {
						return;
					}
					hrIndex++;
					loadHrData();
				}
			});
			btnNextMonth.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (hrIndex == 0) {
						return;
					}
					hrIndex--;
					loadHrData();
				}
			});
			dateTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					showHrListDialog();
				}
			});


		}
		initData();

	}
	protected void initData() {
		if (stepMonthList.size() != 0) {
			loadHrData();
		} else {
			resetHrData();
			IntervalTimerMonthReport.getIntervalTimerDao().queryHasDataMonth("" + watchId,
					new OnResultListener<List<String>>() {
						@Override
						public void onResult(List<String> result) {
							stepMonthList.addAll(result);
							String currMonth = getCurrMonth();
							if (!stepMonthList.contains(currMonth)) {
								stepMonthList.add(0, currMonth);// 这里强制把当前月显示出来
							}
							stepMonthFormatList = new ArrayList<String>();
							for (String _yearMonth : stepMonthList) {
								String text = String.format(yearMonthFormat,
										_yearMonth.substring(0, 2),
										_yearMonth.substring(2, 4));
								stepMonthFormatList.add(text);
							}
							hrIndex = 0;
							loadHrData();
						}
					});
		}
	
	}

	/**
	 * 模拟数据
	 */
	private void test() {
		for (int i = 0; i < 2; i++) {
			Random random = new Random();
			Calendar calendar = Calendar.getInstance();
			calendar.set(Calendar.HOUR_OF_DAY, random.nextInt(24));
			calendar.set(Calendar.DAY_OF_MONTH, random.nextInt(29));
			calendar.set(Calendar.MONTH, random.nextInt(11));
			String start_time = TimeUtils.getTime(calendar.getTime(), "yyMMddHHmm");
			String ymd = TimeUtils.getTime(calendar.getTime(), "yyMMdd");
			IntervalTimerInfo information = new IntervalTimerInfo(start_time,ymd,random.nextInt(3600),480,
					random.nextInt(3),random.nextInt(10),
					random.nextInt(120),random.nextInt(120),random.nextInt(300),
					random.nextInt(3600),""+watchId);
			DBDaoFactory.getIntervalTimerDao().createOrUpdate(information);
		}
	}

	private void showHrListDialog() {
		if (stepMonthDialog == null) {
			stepMonthDialog = new WheelStringPickerDialog(context,
					stepMonthFormatList)
					.setListener(new WheelStringPickerDialog.WheelStringPickerDialogListener() {
						@Override
						public void OnSelected(String selectedString) {
							int index = stepMonthFormatList
									.indexOf(selectedString);
							if (index == -1) {
								return;
							}
							if (hrIndex == index)
								return;
							hrIndex = index;
							loadHrData();
						}

						@Override
						public void OnCancel() {
						}
					});
		}
		String curr = stepMonthFormatList.get(hrIndex);
		stepMonthDialog.setSelectedValue(curr);
		stepMonthDialog.show();
	}

	@Override
	public void loadData() {
		loadHrData();
	}
	/**
	 * 加载所选月份的数据
	 */
	private void loadHrData() {
		String yearMonth = stepMonthList.get(hrIndex);
		try {
			String year = yearMonth.substring(0, 2);
			year = "20" + year;
			String month = yearMonth.substring(2, 4);
			displayMonthHr(Integer.parseInt(year), Integer.parseInt(month));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 重置数据显示
	 */
	private void resetHrData() {
		loading_progressBar.setVisibility(View.VISIBLE);
		stepMonthList.clear();
		hrNodata_tv.setText(R.string.datacenter_nodata_month_tips);
		hrNodataLayout.setVisibility(View.VISIBLE);
		hrListView.setVisibility(View.GONE);
	}

	private void displayMonthHr(final int year, final int month) {
		final String mapKey = year + "-" + month;
		if (!hrMonthReportMap.containsKey(mapKey)) {
			IntervalTimerMonthReport.generate(""+watchId,year, month,
					new IntervalTimerMonthReport.OnIntervalTimerMonthReportListener() {
						@Override
						public void onReport(IntervalTimerMonthReport report) {
							if (report != null) {
								hrMonthReportMap.put(mapKey, report);
							}
							sendMessage(0, mapKey);
						}
					});
		} else {
			sendMessage(0, mapKey);
		}
	}


	/**
	 * 显示所选月份的数据
	 * 
	 * @param yearMonthKey
	 *            时间的Key将 2015-6 形式转换为日期
	 */
	private void showMonthHr(String yearMonthKey) {
		loading_progressBar.setVisibility(View.INVISIBLE);

		int year = Integer.parseInt(yearMonthKey.split("-")[0]);
		int month = Integer.parseInt(yearMonthKey.split("-")[1]);

		dateTv.setText(context.getResources().getString(R.string.year_month, year + "", month < 10 ? "0" + month : month + ""));

		btnPreMonth.setVisibility(View.VISIBLE);
		btnNextMonth.setVisibility(View.VISIBLE);
		if (hrIndex == 0) {
			btnNextMonth.setAlpha(0f);
			btnNextMonth.setEnabled(false);
		} else {
			btnNextMonth.setAlpha(1f);
			btnNextMonth.setEnabled(true);
		}

		if (hrIndex == stepMonthList.size() - 1) {
			btnPreMonth.setAlpha(0f);
			btnPreMonth.setEnabled(false);
		} else {
			btnPreMonth.setAlpha(1f);
			btnPreMonth.setEnabled(true);
		}

		IntervalTimerMonthReport report = hrMonthReportMap.get(yearMonthKey);
		if (report != null && report.getIntervalTimerCounts().size() != 0) {
			hrDataHolders.clear();
			//MaxHeart或AvgHeart为0时，不显示
			List<IntervalTimerInfo> countlist = report.getIntervalTimerCounts();
			for(IntervalTimerInfo info:countlist){
				int maxHear = info.getMaxHeart();
				if(!(info.getAvgHeart() == 0) && !(maxHear == 0)) {
					hrDataHolders.add(info);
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
		if (hrDataHolders != null) hrDataHolders.clear();
		stepMonthList.clear();
	}

}
