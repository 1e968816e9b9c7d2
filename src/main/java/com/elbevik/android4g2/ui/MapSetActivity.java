package com.elbevik.android4g2.ui;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.zalvelio.sportwatch.store.ShareData;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.base.ActivityBase;
import com.elbevik.android4g2.util.DeviceUtils;

/** which map shows GPS tracks: Gaode (0), Google (1) or Google in a web page (2) */
public class MapSetActivity extends ActivityBase implements RadioGroup.OnCheckedChangeListener {
	private static final String[] MAP_NAMES = {"AMap (Gaode)", "Google Maps", "Google Maps (web)"};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// the base class fills in the title bar; it is then moved on top of this page's own views
		setContentView(R.layout.include_titlebar);
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		((ViewGroup) titlebarLayout.getParent()).removeView(titlebarLayout);
		root.addView(titlebarLayout);

		RadioGroup group = new RadioGroup(this);
		int padding = DeviceUtils.dip2px(this, 16);
		group.setPadding(padding, padding, padding, padding);
		int type = ShareData.getMapType(this);
		for (int i = 0; i < MAP_NAMES.length; i++) {
			RadioButton button = new RadioButton(this);
			button.setId(i + 1);
			button.setText(MAP_NAMES[i]);
			button.setPadding(0, padding / 2, 0, padding / 2);
			group.addView(button);
		}
		group.check(type + 1);
		group.setOnCheckedChangeListener(this);
		root.addView(group);
		setContentView(root);
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		ShareData.setMapType(this, checkedId - 1);
	}
}
