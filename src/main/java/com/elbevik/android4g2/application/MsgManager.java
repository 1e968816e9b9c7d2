package com.elbevik.android4g2.application;

import android.content.Context;
import android.os.Handler;

import com.elbevik.android4g2.entities.msg.AllMsgNum;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MsgManager {
    private static MsgManager mInstance;
    private List<OnNewMsgListener> onNewMsgListenerList = new ArrayList<>();
    private AllMsgNum allMsgNum = new AllMsgNum();
    private Handler mHandler;

    private MsgManager()
    {
        mHandler = new Handler();
    }


    public static void init(Context context)
    {
        getInstance();
    }

    public static synchronized MsgManager getInstance()
    {
        if(mInstance == null)
        {
            mInstance = new MsgManager();
        }
        return mInstance;
    }

    public void regOnNewMsgListener(OnNewMsgListener l)
	{
		if(!onNewMsgListenerList.contains(l)){
            onNewMsgListenerList.add(l);
        }
		l.onNewMsgCount(allMsgNum);
	}
	
	public void removeOnNewMsgListener(OnNewMsgListener l)
	{
		if(onNewMsgListenerList.contains(l)){
            onNewMsgListenerList.remove(l);
        }
	}
	
	public void notifyNewMsg(AllMsgNum par)
	{
		if(par == null) return;
		if(allMsgNum.updateMsg(par)){
            notifyAllMsg();
        }

	}

    private void notifyAllMsg() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Iterator<OnNewMsgListener> iterator = onNewMsgListenerList.iterator();
                while(iterator.hasNext())
                {
                    OnNewMsgListener l = iterator.next();
                    l.onNewMsgCount(allMsgNum);
                }
            }
        });
    }

    public void clearMsgNumMark(int msgtype)
	{
		switch (msgtype) {
		case OnNewMsgListener.MSG_TYPE_PRAISE:
			allMsgNum.setPraiseAndCommentsNum(0);
			break;
        case OnNewMsgListener.MSG_TYPE_JOIN:
            allMsgNum.setJoinMsgNum(0);
            break;
        case OnNewMsgListener.MSG_TYPE_SYSNOTICE:
            allMsgNum.setSysNoticeNum(0);
            break;
		default:
			break;
		}
        notifyAllMsg();
	}

	public void joinMsgLess1()
    {
        int num = allMsgNum.getJoinMsgNum();
        if(num > 0)
        {
            num--;
        }
        allMsgNum.setJoinMsgNum(num);
        notifyAllMsg();
    }
	
    public interface OnNewMsgListener{
		public static final int MSG_TYPE_PRAISE = 0;
        public static final int MSG_TYPE_JOIN = 1;
        public static final int MSG_TYPE_SYSNOTICE=2;
        void onNewMsgCount(AllMsgNum msgNum);
    }
}
