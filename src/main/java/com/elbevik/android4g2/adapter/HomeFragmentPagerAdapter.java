package com.elbevik.android4g2.adapter;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.zalvelio.sportwatch.entity.WatchEntity;
import com.elbevik.android4g2.fragment.HomeContentFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragmentPagerAdapter extends FragmentPagerAdapter {

    private List<WatchEntity> list;
    private Map<Integer,HomeContentFragment>fragments;

    public HomeFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public HomeFragmentPagerAdapter(FragmentManager fm, List<WatchEntity> list) {
        super(fm);
        this.list = list;
        fragments=new HashMap<>();
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);

        if (obj != null) {
            WatchEntity oldData=list.get(position);
            compareIfNeedBuild(oldData, (HomeContentFragment) obj,false);

        }

        return obj;
    }

    private void compareIfNeedBuild(WatchEntity oldData, HomeContentFragment fragment,boolean rebuild){
        WatchEntity newData=fragment.getWatchEntity();
        if((oldData!=null&&newData!=null&&!newData.getUUIDNameAndId().equals(oldData.getUUIDNameAndId()))||rebuild){
            fragment.setWatchEntity(oldData);
            fragment.rebuild(rebuild);
        }
    }


    @Override
    public Fragment getItem(int position) {
        WatchEntity entity = list.get(position);
        if(!fragments.containsKey(position)){
            fragments.put(position,new HomeContentFragment(entity));
        }
        return fragments.get(position);
    }

    public void rebuild(boolean force) {
        for (int i=0;i<list.size();i++)
        {
            if(fragments.containsKey(i)){
                compareIfNeedBuild(list.get(i),fragments.get(i),force);
            }

        }

    }

    public void share(int position) {
        fragments.get(position).share();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return list.get(position).getShowName();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
