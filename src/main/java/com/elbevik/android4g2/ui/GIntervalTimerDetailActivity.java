package com.elbevik.android4g2.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.entities.sync.BPMCount;
import com.elbevik.android4g2.entities.sync.IntervalTimerInfo;
import com.elbevik.android4g2.util.TimeUtils;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Random;

public class GIntervalTimerDetailActivity extends ActivityBase  {

	private TextView tv_max_bpm,tv_avg_heart;

	private PieChart pieChart;
	private ArrayList<PieEntry> entries = new ArrayList<>();
	private ArrayList<Integer> colors = new ArrayList<>();
	private TextView tv_loop;
	private TextView tv_cal;
	private TextView tv_total_time;
	private CommonAdapter adapter;
	public String[] des;
	private RecyclerView rv_sport_detail;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_intervaltimer_detail_g);
		init();

	}

	public void init() {
		des = new String[]{
				getString(R.string.str_warnning_alarm),
				getString(R.string.str_extreme_sport),
				getString(R.string.str_warnning_tip),
				getString(R.string.str_strong_heart_sport),
				getString(R.string.str_fat_burnning_sport),
				getString(R.string.str_warm_up_sport),
				getString(R.string.str_daily_sport),
		};

		intervalTimerInfo = (IntervalTimerInfo) getIntent().getSerializableExtra("intervalTimerInfo");
		String time = TimeUtils.getTime(TimeUtils.string2Date(intervalTimerInfo.getDay(),"yyMMdd"),"yyyy-MM-dd");
		tvTitle.setText(time);

		tv_total_time = (TextView) findViewById(R.id.tv_total_time);
		int totalTime = intervalTimerInfo.getTotalTime();
		tv_total_time.setText(String.format(getString(R.string.str_total_min), totalTime/60 + ""));
		tv_loop = (TextView) findViewById(R.id.tv_loop);
		int totalLoop = intervalTimerInfo.getTotalLoop();
		tv_loop.setText(totalLoop+"");
		tv_cal = (TextView) findViewById(R.id.tv_cal);
		int cal = intervalTimerInfo.getTotalKcals();
		tv_cal.setText(String.format(getString(R.string.str_total_kcal), cal + ""));
		tv_max_bpm = (TextView) findViewById(R.id.tv_max_bpm);
		int maxHeart = intervalTimerInfo.getMaxHeart();
		tv_max_bpm.setText(maxHeart==0?"--":maxHeart+"");
		tv_avg_heart = (TextView) findViewById(R.id.tv_avg_heart);
		int avgHeart = intervalTimerInfo.getAvgHeart();
		tv_avg_heart.setText(avgHeart==0? "--":avgHeart+"");
		pieChart = (PieChart) this.findViewById(R.id.pieChart);
		initPieChart();
		rv_sport_detail = (RecyclerView)findViewById(R.id.rv_sport_detail);
		RecyclerView.LayoutManager manager = new GridLayoutManager(this,2);
		rv_sport_detail.setLayoutManager(manager);
		adapter = new CommonAdapter<PieEntry>(this,R.layout.legen_layout,entries) {
			@Override
			protected void convert(ViewHolder holder, PieEntry o, int position) {
					GradientDrawable drawable = new GradientDrawable();
					drawable.setShape(GradientDrawable.RECTANGLE);
					drawable.setCornerRadius(50f);
					drawable.setColor(colors.get(position));
					String value = o.getLabel();
					TextView tv = (TextView) holder.getConvertView().findViewById(R.id.tv_value);
					tv.setText(value);
					tv.setBackground(drawable);
			}
		};
		rv_sport_detail.setAdapter(adapter);
	}


	public static void show(Context context,IntervalTimerInfo intervalTimerInfo){
		Intent intent = new Intent(context,GIntervalTimerDetailActivity.class);
		intent.putExtra("intervalTimerInfo", intervalTimerInfo);
		context.startActivity(intent);
	}

	private IntervalTimerInfo intervalTimerInfo;

	private void initPieChart() {
		analysisBpmCount(null);

		pieChart.setUsePercentValues(true);
		pieChart.getDescription().setEnabled(false);
		pieChart.setExtraOffsets(10, 10, 10, 10);

		pieChart.setDragDecelerationFrictionCoef(0.95f);

		pieChart.setDrawHoleEnabled(true);
		pieChart.setHoleColor(Color.TRANSPARENT);


		Legend l = pieChart.getLegend();
		l.setEnabled(false);
		l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
		l.setForm(Legend.LegendForm.SQUARE);
		l.setTextColor(Color.WHITE);
		pieChart.setTransparentCircleColor(Color.WHITE);
		pieChart.setTransparentCircleAlpha(110);

		pieChart.setHoleRadius(58f);
		pieChart.setTransparentCircleRadius(58f);

		pieChart.setDrawCenterText(false);

		pieChart.setRotationAngle(0);

		pieChart.setRotationEnabled(false);
		pieChart.setHighlightPerTapEnabled(true);

		setData(7);
		pieChart.animateY(1000, Easing.EasingOption.EaseInOutQuad);
	}

	private void setData(int count) {


		PieDataSet dataSet = new PieDataSet(entries, "");
		dataSet.setSliceSpace(0f);
		dataSet.setSelectionShift(1f);
		dataSet.setColors(colors);

		dataSet.setValueTextColor(Color.RED);
		dataSet.setDrawValues(false);

		dataSet.setValueLinePart1OffsetPercentage(80f);
		dataSet.setValueLinePart1Length(0.2f);
		dataSet.setValueLinePart2Length(0.4f);

		dataSet.setValueLineColor(Color.WHITE);
		dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
		dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);

		PieData data = new PieData(dataSet);
		data.setValueFormatter(new PercentFormatter());

		data.setValueTextSize(17f);
		data.setValueTextColor(Color.WHITE);

		pieChart.setDrawEntryLabels(false);
		pieChart.setData(data);

		pieChart.highlightValues(null);
		pieChart.invalidate();

	}


	private void analysisBpmCount(BPMCount bpmCount) {
		colors.clear();
		entries.clear();
		if (bpmCount != null) {
			String[] bpmDetail = bpmCount.getBpmDetail().split(",");
		}

		Date date = TimeUtils.string2Date(intervalTimerInfo.getTime(),"yyMMddHHmmss");
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		int second = calendar.get(Calendar.SECOND);
		int totalTime = intervalTimerInfo.getTotalTime();



		StringBuilder builder=new StringBuilder();
		Random random = new Random();
		for (int i = 0; i <24*60; i++) {
			if(i==0){
				builder.append(random.nextInt(210));
			}else{
				builder.append(",");
				builder.append(random.nextInt(210));
			}
		}
		String str = builder.toString();
		if(!TextUtils.isEmpty(str)){
			String[] strArray = str.split(",");
			int minute = 0;
			int dangerMinute=0;
			int maxZoneMinute = 0;
			int hardMinute = 0;
			int incityMinute = 0;
			int fatMinute = 0;
			int warmUpMinute=0;
			int dailyMinute=0;
			for (int i = 0; i < strArray.length; i++) {
				int bpm = Integer.parseInt(strArray[i]);
				if (bpm != 0) {
					minute++;
					// heart-rate zone thresholds in bpm
					if (bpm >= 192) {
						dangerMinute++;
					} else if (bpm >= 179 && bpm < 192) {
						maxZoneMinute++;
					} else if (bpm >= 166 && bpm < 179) {
						hardMinute++;
					} else if (bpm >= 152 && bpm < 166) {
						incityMinute++;
					} else if (bpm >= 139 && bpm < 152) {
						fatMinute++;
					} else if (bpm >= 126 && bpm < 139) {
						warmUpMinute++;
					} else {
						dailyMinute++;
					}

				}
			}
			String dangerStr = (int)(dangerMinute/60.0f)+"'"+(int)(dangerMinute%60.0f);
			if(dangerMinute >0) {
				colors.add(Color.parseColor("#b3001e"));
				entries.add(new PieEntry(dangerMinute,des[0]+"  "+ dangerStr));
			}
			String extremeStr =  (int)(maxZoneMinute/60.0f) + "'" + (int)(maxZoneMinute%60.0f) ;
			if(maxZoneMinute>0) {
				colors.add(Color.parseColor("#ec3251"));
				entries.add(new PieEntry(maxZoneMinute,des[1]+"  "+extremeStr));
			}

			String strongHeartStr =  (int)(hardMinute/60.0f) + "'" + (int)(hardMinute%60.0f) ;
			if(hardMinute>0) {
				colors.add(Color.parseColor("#a60094"));
				entries.add(new PieEntry(hardMinute,des[2]+"  "+strongHeartStr));
			}

			String ingStr =  (int)(incityMinute/60.0f) + "'" + (int)(incityMinute%60.0f) ;
			if(incityMinute>0) {
				colors.add(Color.parseColor("#ffb637"));
				entries.add(new PieEntry(incityMinute,des[3]+"  "+ingStr));
			}

			String fatStr =  (int)(fatMinute/60.0f) + "'" + (int)(fatMinute%60.0f) ;
			if(fatMinute>0) {
				colors.add(Color.parseColor("#8de02d"));
				entries.add(new PieEntry(fatMinute,des[4]+"  "+fatStr));
			}

			String warmStr =  (int)(warmUpMinute/60.0f) + "'" + (int)(warmUpMinute%60.0f) ;
			if(warmUpMinute>0) {
				colors.add(Color.parseColor("#44e185"));
				entries.add(new PieEntry(warmUpMinute,des[5]+"  "+ warmStr));
			}

			String dailyStr =  (int)(dailyMinute/60.0f) + "'" + (int)(dailyMinute%60.0f) ;
			if(dailyMinute >0) {
				colors.add(Color.parseColor("#7fa9ef"));
				entries.add(new PieEntry(dailyMinute,des[6]+"  "+ dailyStr));
			}

		}

	}


}
