package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.Button;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class TimerButton extends Button {

    private Context context;

    public TimerButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TimerButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TimerButton(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        setText(R.string.get_validcode);
        setEnabled(true);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setBackgroundResource(enabled ? R.drawable.validcode_btn_bg : R.drawable.validcode_btn_bg_disable);
        setTextColor(Color.WHITE);
    }

    // -----计时器功能实现---------------------------------------
    private Timer timer;
    private Handler mUiHandler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    setText(R.string.sending);
                    setEnabled(false);
                    break;
                case 2:
                    setText(R.string.reget_validcode);
                    break;
                case 3:
                    int time = (Integer) msg.obj;
                    time = 60 - time;
                    setText(String.format(ResourceUtil.getString(context, R.string.reget_validcode_time), time + ""));
                    if (time == 0) {
                        setText(R.string.reget_validcode);
                        setEnabled(true);
                    }
                    break;
                case 4:
                    setEnabled(false);
                    break;
                case 5:
                    setEnabled(true);
                    break;
                case 6:
                    setText(R.string.valid_success);
                    setEnabled(false);
                    break;
            }
        }
    };
    private boolean isValid = false;

    public void ready(){
        mUiHandler.sendEmptyMessage(1);
    }

    public void sendSuccess(){
        startCallTimer();
        mUiHandler.sendEmptyMessage(4);
    }

    public void sendFail(){
        stop();
        mUiHandler.sendEmptyMessage(2);
    }

    public void stop(){
        stopCallTimer();
        mUiHandler.sendEmptyMessage(5);
    }

    public void validSuccess(){
        isValid = true;
        mUiHandler.sendEmptyMessage(6);
    }

    public boolean isValid(){
        return isValid;
    }

    private int sencond = 0;

    private void startCallTimer() {
        sencond = 0;
        stopCallTimer();
        if (timer == null) {
            timer = new Timer();
        }
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                sencond++;
                if (sencond >= 60) {
                    sencond = 60;
                    stopCallTimer();
                }

                Message msg = new Message();
                msg.what = 3;
                msg.obj = sencond;
                mUiHandler.sendMessage(msg);
            }
        }, (long) 0,
                (long) (1 * 1000));
    }

    private void stopCallTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }



}
