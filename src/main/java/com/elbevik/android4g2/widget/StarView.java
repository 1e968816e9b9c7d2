package com.elbevik.android4g2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.elbevik.android4g2.R;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class StarView extends LinearLayout{

    private Context mContext;
    private List<CheckBox> starList;
    private static final String TAG = "StarView";

    public StarView(Context context) {
        this(context, null);
    }

    public StarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = context;
        starList = new ArrayList<>();
        initView();
    }

    private void initView() {
        int i = 0;
        DensityUtil densityUtil = new DensityUtil();
        while (i < 3) {
            CheckBox star = (CheckBox) View.inflate(getContext(), R.layout.check_box_star_item, null);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = densityUtil.dip2px(10);
            layoutParams.height = densityUtil.dip2px(10);
            layoutParams.setMargins(densityUtil.dip2px(3), 0, densityUtil.dip2px(3), 0);
            star.setLayoutParams(layoutParams);
            star.setEnabled(false);
            star.setClickable(false);
            star.setFocusable(false);
            starList.add(star);
            addView(star, i);
            i++;
        }
    }

    public void setStar(int star) {
        int number = 0;
        switch (star) {
            case 0:
            case 1:
                number = 1;
                break;
            case 2:
                number = 0;
                break;
            case 3:
                number = 2;
                break;
            case 4:
                number = 3;
                break;
        }
        if (number > starList.size()) {
            return;
        }
        for (int i = 0; i < starList.size(); i++) {
            starList.get(i).setChecked(false);
        }
        for (int i = 0; i < number; i++) {
            starList.get(i).setChecked(true);
        }
    }
}
