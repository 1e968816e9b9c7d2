package com.elbevik.android4g2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elbevik.android4g2.R;

public class SwitchView extends LinearLayout {
    private LinearLayout switch_bg;
    private ImageView switch_iv;
    private ImageView iv_switch_bg;
    private boolean isOpen = false;
    private Context context;


    public interface OnSwitchClickListener {
        void onSwitch(SwitchView view, boolean isOnSwitch);
    }

    private OnSwitchClickListener mListener;

    public SwitchView(Context context) {
        super(context);
        init(context);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.view_switch, null);
        switch_bg = (LinearLayout) view.findViewById(R.id.switch_bg);
        switch_iv = (ImageView) view.findViewById(R.id.switch_iv);
        iv_switch_bg = (ImageView) view.findViewById(R.id.iv_switch_bg);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isOpen) {
                    close();
                } else {
                    open();
                }
                if (mListener != null) {
                    mListener.onSwitch(SwitchView.this, isOpen);
                }
            }
        });

        setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        close();

        // Dim the switch while it is pressed
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        iv_switch_bg.setImageAlpha(80);
                        switch_iv.setImageAlpha(80);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        iv_switch_bg.setImageAlpha(255);
                        switch_iv.setImageAlpha(255);
                        break;
                }
                return false;
            }
        });
    }

    public void close() {
        isOpen = false;
        iv_switch_bg.setImageResource(R.drawable.set_item_switch_normal);
        switch_bg.setGravity(Gravity.LEFT);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (enabled) {
            iv_switch_bg.setImageAlpha(255);
            switch_iv.setImageAlpha(255);
        } else {
            iv_switch_bg.setImageAlpha(80);
            switch_iv.setImageAlpha(80);
        }
    }

    public void open() {
        isOpen = true;
        iv_switch_bg.setImageResource(R.drawable.set_item_switch_highlight);
        switch_bg.setGravity(Gravity.RIGHT);
    }

    public void setChecked(boolean on) {
        if (on)
            open();
        else
            close();
        setEnabled(isEnabled());
    }

    public boolean isChecked() {
        return isOpen;
    }

    public void setOnSwitchClickListener(OnSwitchClickListener l) {
        this.mListener = l;
    }

}
