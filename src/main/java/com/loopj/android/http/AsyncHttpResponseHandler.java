package com.loopj.android.http;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives a response as a stream of segments. The callbacks run on the Looper of the thread
 * that created the handler, or on the request thread when that thread has no Looper.
 */
public class AsyncHttpResponseHandler
{
    private final Handler mHandler;

    public AsyncHttpResponseHandler()
    {
        Looper looper = Looper.myLooper();
        mHandler = looper == null ? null : new Handler(looper);
    }

    void deliver(Runnable callback)
    {
        if (mHandler == null)
        {
            callback.run();
        }
        else
        {
            mHandler.post(callback);
        }
    }

    /** length is 0 when the server does not tell it */
    public void onStartReceive(int length, String charset)
    {
    }

    public void onSegmentReceive(byte[] buffer, int bufferSize)
    {
    }

    public void onSuccessReceive()
    {
    }

    public void onFailure(Throwable error, String content)
    {
    }
}
