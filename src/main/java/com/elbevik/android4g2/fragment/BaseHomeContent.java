package com.elbevik.android4g2.fragment;

import android.annotation.SuppressLint;
import android.view.View;

import com.zalvelio.sportwatch.entity.WatchEntity;

@SuppressLint("ValidFragment")
public abstract class BaseHomeContent
{
    
    /** 
     * 填充数据。 
     */
    public abstract void loadData();

    /** 
     * 填充时间，卡路里消耗。 
     */
    public abstract void displayTimeAndKcal(); 

    /** 
     * 获取rootView。 
     */
    public abstract View getRootView();
 
 
    public interface OnDataLoadCompleteListener {
        void onComplete(String msg, int watchId, boolean sync);
    }

    protected OnDataLoadCompleteListener mListener;
    public void setOnDataLoadCompleteListener(OnDataLoadCompleteListener listener)
    {
        mListener = listener;
    }
    
    
    protected WatchEntity watch;
    public void setWatch(WatchEntity watch)
    {
        this.watch = watch;
    }
    
    public WatchEntity getWatch()
    {
        return watch;
    }
    
    

 

}
