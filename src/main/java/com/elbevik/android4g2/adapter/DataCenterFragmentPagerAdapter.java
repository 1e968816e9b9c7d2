package com.elbevik.android4g2.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.zalvelio.sportwatch.entity.WatchUtils;
import com.elbevik.android4g2.fragment.BaseDataCenterContentFragment;
import com.elbevik.android4g2.fragment.DataCenterContentFragment;
import com.elbevik.android4g2.fragment.DataCenterSseriesFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataCenterFragmentPagerAdapter extends FragmentPagerAdapter{

	
	private List<WatchEntity> list;
	private static Map<String,BaseDataCenterContentFragment> fragments = new HashMap<String, BaseDataCenterContentFragment>();
	
	public DataCenterFragmentPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public DataCenterFragmentPagerAdapter(FragmentManager fm,List<WatchEntity> list) {
		super(fm);
		this.list = list;

	}

	@Override
	public Fragment getItem(int position) {
		final WatchEntity entity = list.get(position);
		
		final String uuid = entity.getUniqName() + "_" + entity.getId();
		
		if(!fragments.containsKey(uuid)){
			if(entity.isGseries()){
				fragments.put(uuid,new DataCenterContentFragment(entity));
			}else{
				fragments.put(uuid,new DataCenterSseriesFragment(entity));
			}
		}
		
		return fragments.get(uuid);
	}
	
	public void clearData()
	{
		for(String key : fragments.keySet()){
			fragments.get(key).clearData();
		}
		fragments.clear();
	}
	
	public int getPageIndex(int position)
	{
		BaseDataCenterContentFragment fragment = (BaseDataCenterContentFragment)getItem(position);
		if(fragment != null){
			return fragment.getPageIndex();
		}else{
			return 0;
		}
	}
	
	public boolean watchHaveBpm(int watchIndex)
	{
		if(watchIndex >= list.size()) return false;
		String type = list.get(watchIndex).getType();
		return WatchUtils.isHavaBPM(type);
	}
	
	public void showPage(int watchIndex,int pageIndex)
	{
		BaseDataCenterContentFragment fragment = (BaseDataCenterContentFragment)getItem(watchIndex);
		if(fragment != null){
			fragment.showPage(pageIndex);
		}
	}

	@Override
	public int getCount() {
		return list.size();
	}
	
	@Override  
    public CharSequence getPageTitle(int position) {  
		return list.get(position).getShowName();
    }

	public void reflash(){
		for(String key : fragments.keySet()){
			fragments.get(key).reflash();
		}
	}
}
