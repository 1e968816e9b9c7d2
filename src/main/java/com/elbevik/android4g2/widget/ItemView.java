package com.elbevik.android4g2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;

public class ItemView extends LinearLayout{
	private Context context;
	private ImageView layout_item_icon;
	private TextView layout_item_name;
	private TextView layout_item_value;

	public ItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	public ItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public ItemView(Context context) {
		super(context);
		init(context);
	}
	
	private void init(Context context){
		this.context = context;
		LayoutInflater inflater = LayoutInflater.from(context);
		inflater.inflate(R.layout.layout_item, this);
		layout_item_icon = (ImageView)this.findViewById(R.id.layout_item_icon);
		layout_item_name = (TextView)this.findViewById(R.id.layout_item_name);
		layout_item_value= (TextView)this.findViewById(R.id.layout_item_value);
	}
	
	public void setViewIcon(int res){
		if(res == 0){
			layout_item_icon.setVisibility(GONE);
		}else{
			layout_item_icon.setImageResource(res);
			layout_item_icon.setVisibility(VISIBLE);
		}
	}
	
	public void setItemViewName(int res){
		layout_item_name.setText(res);
	}
	
	public void setItemViewName(String name){
		layout_item_name.setText(name);
	}
	
    public void setItemViewValue(int resId){
    	layout_item_value.setText(resId);
    }
    
    public void setItemViewValue(String value){
    	layout_item_value.setText(value);
    }
    
    public String getItemViewValue(){
    	return layout_item_value.getText().toString();
    }
}
