package com.elbevik.android4g2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.elbevik.android4g2.R;

public class TwoLineSwitchView extends LinearLayout
{

    private SwitchView switchView;
    private TextView tv_title;
    private TextView tv_tip;
    private SwitchView.OnSwitchClickListener switchClickListener;

    private String title;
    private String text;
    private boolean lastChecked;

    public TwoLineSwitchView(Context context)
    {
        this(context, null);
    }

    public TwoLineSwitchView(Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public TwoLineSwitchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public void initTitleAndToggle(String title, String text, boolean checked){
        this.title=title;
        this.text=text;
        this.lastChecked=checked;
    }

    private void initView()
    {
        final LinearLayout view = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.two_line_switch_layout, null);
        switchView = (SwitchView) view.findViewById(R.id.layout_switch_view);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener()
        {
            @Override
            public void onGlobalLayout()
            {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                addView(view);
                if(switchClickListener !=null){
                    switchView.setOnSwitchClickListener(switchClickListener);
                }
                setTitleAndSwitch();
            }
        });
    }

    private void setTitleAndSwitch()
    {
        tv_title.setText(title);
        tv_tip.setText(text);
        switchView.setChecked(lastChecked);
    }


    public void setOnSwitchClickListener(SwitchView.OnSwitchClickListener listener){
        switchClickListener=listener;
    }

    public void setChecked(boolean checked){
        switchView.setChecked(checked);
    }




}
