package com.elbevik.android4g2.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

public class GudieAdapter extends PagerAdapter {
	
	private List<View> guideList;

	
	public GudieAdapter(List<View> guideList) {
		super();
		this.guideList = guideList;
	}

	@Override
	public int getCount() {
		return guideList.size();
	}


	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}
	
    @Override  
    public void destroyItem(ViewGroup container, int position, Object object) {  
        container.removeView(guideList.get(position));	//删除页卡
    }	
    
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(guideList.get(position),
        		new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));//添加页卡
        return guideList.get(position);	//返回该view对象，作为key
    }
}
