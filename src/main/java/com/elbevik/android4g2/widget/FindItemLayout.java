package com.elbevik.android4g2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;

public class FindItemLayout extends LinearLayout{
	private ImageView find_item_icon;
	private TextView find_item_title;
	private TextView find_item_msg;
	

	public FindItemLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public FindItemLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public FindItemLayout(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context){
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.layout_item_find, this);
		find_item_icon  = (ImageView) this.findViewById(R.id.find_item_icon);
		find_item_title = (TextView)this.findViewById(R.id.find_item_title);
		find_item_msg = (TextView)this.findViewById(R.id.find_item_msg);
		find_item_msg.setVisibility(View.GONE);
	}
	
	public void init(int icon,int title){
		find_item_icon.setImageResource(icon);
		find_item_icon.setVisibility(icon==0?View.GONE:View.VISIBLE);
		find_item_title.setText(title);
	}
	
	public void setMessageNum(int num){
		find_item_msg.setText(""+num);
		find_item_msg.setVisibility(num>0?View.VISIBLE:View.GONE);
	}
	
	public void setTextColor(int color){
		find_item_title.setTextColor(color);
	}
}
