package com.loopj.android.http;

import java.io.UnsupportedEncodingException;

public class StringHttpResponseHandler extends AsyncHttpResponseHandler
{
    private byte[] mRawBuffer;
    private int mLen = 0;
    private String mCharset = "ISO-8859-1";

    public StringHttpResponseHandler()
    {
        super();
    }

    @Override
    public void onStartReceive(int length, String charset)
    {
        super.onStartReceive(length, charset);
        mRawBuffer = new byte[length];
        if (charset != null)
        {
            mCharset = charset;
        }
    }

    @Override
    public void onSegmentReceive(byte[] buffer, int bufferSize)
    {
        super.onSegmentReceive(buffer, bufferSize);
        if (bufferSize <= 0)
            return;
        // grow the buffer when the new data does not fit
        int newSize = mLen + bufferSize;
        if (newSize <= mRawBuffer.length)
        {
            System.arraycopy(buffer, 0, mRawBuffer, mLen, bufferSize);
            mLen += bufferSize;
        }
        else
        {
            byte[] tmpRawBuffer = new byte[Math.max(mRawBuffer.length << 1, newSize)];
            System.arraycopy(mRawBuffer, 0, tmpRawBuffer, 0, mLen);
            mRawBuffer = tmpRawBuffer;

            System.arraycopy(buffer, 0, mRawBuffer, mLen, bufferSize);
            mLen += bufferSize;
        }
    }

    @Override
    public void onSuccessReceive()
    {
        super.onSuccessReceive();
        try
        {
            String responseString = new String(mRawBuffer, 0, mLen, mCharset);
            onSuccess(responseString);
        }
        catch (UnsupportedEncodingException e)
        {
            onFailure(e, null);
            e.printStackTrace();
        }
    }

    public void onSuccess(String responseString)
    {
    }
}
