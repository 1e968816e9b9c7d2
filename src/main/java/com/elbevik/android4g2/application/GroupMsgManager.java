package com.elbevik.android4g2.application;

import android.content.Context;
import android.os.Handler;

import com.elbevik.android4g2.entities.group.GroupInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupMsgManager {
    private static GroupMsgManager mInstance;
    private List<OnGroupUpdateListener> updateListenerList = new ArrayList<>();
    private Handler mHandler;

    private GroupMsgManager()
    {
        mHandler = new Handler();
    }


    public static void init(Context context)
    {
        getInstance();
    }

    public static synchronized GroupMsgManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new GroupMsgManager();
        }
        return mInstance;
    }

    public void addOnGroupUpdateListener(OnGroupUpdateListener listener)
    {
        if(!updateListenerList.contains(listener)){
            updateListenerList.add(listener);
        }
    }

    public void removeOnGroupUpdateListener(OnGroupUpdateListener listener)
    {
        if(updateListenerList.contains(listener)){
            updateListenerList.remove(listener);
        }
    }

    public void notifyGrouInfoUpdate(final int action,final GroupInfo info)
    {
        if(info == null) return;
        mHandler.post(new Runnable(){

            @Override
            public void run() {
                Iterator<OnGroupUpdateListener> iterator = updateListenerList.iterator();
                while(iterator.hasNext())
                {
                    OnGroupUpdateListener listener = iterator.next();
                    listener.onUpdate(action, info);
                }
            }

        });
    }

    public interface OnGroupUpdateListener{
        int ACTION_JOIN = 0;		//加入
        int ACTION_LEAVE = 1;		//离开
        int ACTION_DISMISS = 2;	//解散
        int ACTION_UPDATE = 3;		//更新
        int ACTION_CREATE = 4;		//创建
        int ACTION_UPDATE_ICON = 5;//更新头像

        void onUpdate(int action,GroupInfo info);
    }
}
