package com.elbevik.android4g2.widget;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.util.ChartUtil;
import com.elbevik.android4g2.util.TimeUtils;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.CandleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;
import com.zalvelio.sportwatch.entity.LoginEntity;

public class MyMarkerView extends MarkerView implements View.OnTouchListener {

	private TextView tvContent;
	private TextView tvXValues;
	private ImageView iv_success;

	private int style;

	private Context mContext;
	private int stepTarget;

	public MyMarkerView(Context context, int layoutResource, int style) {
		super(context, layoutResource);

		tvContent = (TextView) findViewById(R.id.tvContent);

		iv_success = (ImageView) findViewById(R.id.iv_success);

		tvXValues = (TextView) findViewById(R.id.tv_x_value);

		this.style = style;
		mContext = context;
		LoginEntity login = AppStudio.getInstance().getLoginEntity();
		stepTarget = login == null ? Integer.MAX_VALUE : login.getUserExtend().getTargetStep();
	}

	// callbacks every time the MarkerView is redrawn, can be used to update the
	// content (user-interface)
	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		float xValues = 0f;
		if (e instanceof CandleEntry) {

			CandleEntry ce = (CandleEntry) e;
			if (style == 5) {
				tvContent.setText(ChartUtil.getSleepDes(mContext, (int) ce.getHigh()));
			} else {
				tvContent.setText(Utils.formatNumber(ce.getHigh(), 0, true));
			}
			if (ce.getHigh() >= stepTarget) {
				iv_success.setVisibility(View.VISIBLE);
			} else {
				iv_success.setVisibility(View.GONE);
			}
			xValues = ce.getX();
		} else {
			if (style == 5) {
				tvContent.setText(ChartUtil.getSleepDes(mContext, (int) e.getY()));
			} else {
				tvContent.setText(Utils.formatNumber(e.getY(), 0, true));
			}

			if (e.getY() >= stepTarget) {
				iv_success.setVisibility(View.VISIBLE);
			} else {
				iv_success.setVisibility(View.GONE);
			}
			xValues = e.getX();
		}
		setXValues(xValues);
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		return new MPPointF(-(getWidth() / 2), -getHeight());
	}

	public void setXValues(float value) {
		if (style == 5) {
			if (value > 720) {
				value = value - 720;
			}
			tvXValues.setText(TimeUtils.getTime((int) value * 2));
		}

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
