package com.elbevik.android4g2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.TimeUtils;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DayPickView extends LinearLayout implements CompoundButton.OnCheckedChangeListener {

    private static final String TAG = "DayPickView";

    private int year = 0;
    private int month = 0;
    private int day = 0;

    private Calendar  calendar;
    private List<CheckBox> dayList = new ArrayList<>();

    private int size;

    private int selectDay=0;

    private Context mContext;

    public DayPickView(Context context) {
        this(context, null);
    }

    public DayPickView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DayPickView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext=context;
        calendar = Calendar.getInstance();
    }

   public void setDefaultValue(int year,int month,int day){
        this.year=year;
        this.month=month;
        this.day=day;

        initView();
   }

    public void initView(){
        Log.i(TAG, "initView");

        removeAllViews();
        dayList.clear();

        DensityUtil densityUtil = new DensityUtil();
        for (int i = 0; i < TimeUtils.getMonthMaxDay(year,month); i++) {
            CheckBox item = (CheckBox) View.inflate(getContext(), R.layout.check_box_day_item, null);
            LinearLayout.LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);

            params.gravity = Gravity.CENTER_VERTICAL;
            params.width=densityUtil.dip2px(30);
            params.height=densityUtil.dip2px(30);

            params.setMargins(densityUtil.dip2px( 10), 0, densityUtil.dip2px( 10), 0);
            item.setLayoutParams(params);

            item.setText((i + 1) + "");

            item.setOnCheckedChangeListener(this);
            dayList.add(item);
            addView(item, i);
        }

        size=dayList.size();
   }


    public void hidOrShowDay(int year,int month){
        int sum = TimeUtils.getMonthMaxDay(year, month);
        if (sum<size){
            //隐藏
            for (int i = sum; i < size; i++) {
                dayList.get(i).setVisibility(View.GONE);
            }
        }else {
            //显示
            for (int i = 0; i < sum; i++) {
                dayList.get(i).setVisibility(View.VISIBLE);
            }
        }

        size=sum;
    }

    public void setDayChecked(int day){
        for (int i = 0; i < dayList.size(); i++) {
           if (Integer.parseInt(dayList.get(i).getText().toString())==day){
               dayList.get(i).setChecked(true);
               dayList.get(i).setEnabled(false);
               selectDay=day;
           }else {
               dayList.get(i).setChecked(false);
               dayList.get(i).setEnabled(true);
           }
        }
    }

    public int getSelectDay(){
       return selectDay;
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked){
            int dayNumber = Integer.parseInt(buttonView.getText().toString());

            setDayChecked(dayNumber);

            if (dayCheckChangeListener!=null){
                dayCheckChangeListener.dayChange(dayNumber);
            }
        }
    }

    public void setDayCheckChangeListener(OnDayCheckChangeListener listener){
        this.dayCheckChangeListener=listener;
    }

    private OnDayCheckChangeListener dayCheckChangeListener;


    public interface OnDayCheckChangeListener{
        public void dayChange(int selectDay);
    }


}
