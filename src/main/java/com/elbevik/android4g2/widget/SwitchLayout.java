package com.elbevik.android4g2.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;

public class SwitchLayout extends LinearLayout {

    private SwitchView.OnSwitchClickListener l;
    private Animation outAnim;
    private Animation inAnim;
    private LinearLayoutExtend contentParentView;
    private boolean hasChildView;
    private SwitchView switchView;
    private String title;
    private String text;
    private TextView layout_item_value;
    private View progressBar;
    private TextView titleView;
    private boolean isProcess;
    private boolean newChecked = false;
    private boolean lastChecked;

    public SwitchLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    public SwitchLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwitchLayout(Context context) {
        this(context, null);
    }

    private void initAnim() {
        inAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        outAnim = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        inAnim.setDuration(300);
        outAnim.setDuration(300);
        inAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                contentParentView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                contentParentView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {

        initAnim();
        hasChildView = false;
        final LinearLayout layout = (LinearLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_switch_content, null);
        progressBar = layout.findViewById(R.id.progressBar);
        progressBar.setVisibility(View.GONE);
        switchView = (SwitchView) layout.findViewById(R.id.layout_switch_view);
        layout_item_value = (TextView) layout.findViewById(R.id.layout_item_value);
        layout_item_value.setMaxWidth(DeviceUtils.dip2px(getContext(), 170));
        titleView = (TextView) layout.findViewById(R.id.layout_title);
        contentParentView = (LinearLayoutExtend) layout.findViewById(R.id.layout_switch_content_parent);
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                final int childCount = SwitchLayout.this.getChildCount();
                layout.getChildCount();
                // Move the child declared in XML into the switch content container
                if (childCount > 0) {
                    hasChildView = true;
                    View childView = SwitchLayout.this.getChildAt(0);
                    SwitchLayout.this.removeAllViews();
                    contentParentView.addView(childView);
                }
                addView(layout);
                if (l != null) {
                    switchView.setOnSwitchClickListener(l);
                }
                setTitleAndSwtich();
            }
        });
        if (hasShowItem()) {
            layout_item_value.setVisibility(newChecked ? VISIBLE : GONE);
        }

    }

    public void initTitleAndToggle(String title, boolean checked) {
        initTitleAndToggle(title, "", checked);
    }

    public void initTitleAndToggle(String title, String text, boolean checked) {
        this.title = title;
        this.text = text;
        this.lastChecked = checked;
    }

    private void setTitleAndSwtich() {
        titleView.setText(title);
        switchView.setChecked(lastChecked);
        if (hasChildView && lastChecked) contentParentView.setVisibility(View.VISIBLE);
        if (hasShowItem()) {
            layout_item_value.setText(text);
            layout_item_value.setVisibility(VISIBLE);
        }
    }

    private boolean hasShowItem() {
        return !TextUtils.isEmpty(text);
    }

    public void setChecked(boolean isChecked) {
        this.newChecked = isChecked;
        if (!isProcess) {
            showAnim();
        }
    }

    public boolean isChecked() {
        return switchView.isChecked();
    }

    private void showAnim() {
        switchView.setChecked(newChecked);
        if (hasShowItem()) {
            layout_item_value.setVisibility(newChecked ? VISIBLE : GONE);
        }
        if (hasChildView && lastChecked != newChecked) {
            if (newChecked) {
                contentParentView.setVisibility(View.VISIBLE);
                contentParentView.startAnimation(inAnim);
            } else {
                contentParentView.startAnimation(outAnim);
            }
        }
        this.lastChecked = newChecked;
    }

    public void setTextValue(String value) {
        layout_item_value.setText(value);
    }

    public void process(boolean process) {
        this.isProcess = process;
        switchView.setEnabled(!process);
        progressBar.setVisibility(process ? View.VISIBLE : View.GONE);
        // Block touch events on the content while processing.
        contentParentView.interceptEvent(process);
        if (hasShowItem()) {
            layout_item_value.setEnabled(!process);
        }
        if (!process) {
            showAnim();
        }
    }

    public void setOnSwitchClickListener(SwitchView.OnSwitchClickListener l) {
        this.l = l;
    }

    public void setValueOnClickListener(View.OnClickListener clickListener) {
        layout_item_value.setOnClickListener(clickListener);
    }

}
