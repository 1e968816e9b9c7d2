package com.loopj.android.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Appends a range download to the part of the file that is already there.
 */
public class FileRangeHttpResponseHandler extends AsyncHttpResponseHandler
{
    public interface OnDownloadPercentListener
    {
        void onDownloadStart();

        void onDownloadSuccess();

        void onDownloadRangeSize(long downloadSize, long totalSize);

        void onDownloadFail(Throwable error, String content);
    }

    private final String mPath;
    private final long mRangeStart;
    private final OnDownloadPercentListener mListener;
    private FileOutputStream mOut;
    private long mDone;
    private long mTotal;

    public FileRangeHttpResponseHandler(String path, long rangeStart, OnDownloadPercentListener listener)
    {
        mPath = path;
        mRangeStart = rangeStart;
        mListener = listener;
    }

    @Override
    public void onStartReceive(int length, String charset)
    {
        super.onStartReceive(length, charset);
        mDone = mRangeStart;
        mTotal = mRangeStart + length;
        try
        {
            File file = new File(mPath);
            file.getParentFile().mkdirs();
            mOut = new FileOutputStream(file, true);
        }
        catch (IOException e)
        {
            onFailure(e, e.getMessage());
            return;
        }
        mListener.onDownloadStart();
    }

    @Override
    public void onSegmentReceive(byte[] buffer, int bufferSize)
    {
        super.onSegmentReceive(buffer, bufferSize);
        if (mOut == null)
            return;
        try
        {
            mOut.write(buffer, 0, bufferSize);
        }
        catch (IOException e)
        {
            onFailure(e, e.getMessage());
            return;
        }
        mDone += bufferSize;
        mListener.onDownloadRangeSize(mDone, mTotal);
    }

    @Override
    public void onSuccessReceive()
    {
        super.onSuccessReceive();
        if (mOut == null)
            return;
        try
        {
            mOut.close();
            mOut = null;
        }
        catch (IOException e)
        {
            onFailure(e, e.getMessage());
            return;
        }
        mListener.onDownloadSuccess();
    }

    @Override
    public void onFailure(Throwable error, String content)
    {
        super.onFailure(error, content);
        if (mOut != null)
        {
            try
            {
                mOut.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            mOut = null;
        }
        mListener.onDownloadFail(error, content);
    }
}
