package com.loopj.android.http;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes the body to a file.
 */
public class FileHttpResponseHandler extends AsyncHttpResponseHandler
{
    private final String mPath;
    private FileOutputStream mOut;
    private long mSum;
    private long mTotal;

    public FileHttpResponseHandler(String path)
    {
        mPath = path;
    }

    @Override
    public void onStartReceive(int length, String charset)
    {
        super.onStartReceive(length, charset);
        mTotal = length;
        mSum = 0;
        try
        {
            File file = new File(mPath);
            file.getParentFile().mkdirs();
            mOut = new FileOutputStream(file);
        }
        catch (IOException e)
        {
            onFailure(e, e.getMessage());
            return;
        }
        onDownloadStart();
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
        mSum += bufferSize;
        onDownloadPercent(mTotal > 0 ? (int) (mSum * 100 / mTotal) : 0, mSum, mTotal);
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
        onDownloadSuccess();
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
        onDownloadFail(error, content);
    }

    public void onDownloadStart()
    {
    }

    public void onDownloadPercent(int progress, long sum, long total)
    {
    }

    public void onDownloadSuccess()
    {
    }

    public void onDownloadFail(Throwable error, String content)
    {
    }
}
