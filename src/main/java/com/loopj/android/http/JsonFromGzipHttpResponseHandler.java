package com.loopj.android.http;

import java.io.ByteArrayOutputStream;

/**
 * Hands on the raw body (gzip JSON on /sync, plain JSON elsewhere): the decoding is the caller's.
 */
public class JsonFromGzipHttpResponseHandler extends AsyncHttpResponseHandler
{
    private ByteArrayOutputStream mBody;
    private String mCharset;

    @Override
    public void onStartReceive(int length, String charset)
    {
        super.onStartReceive(length, charset);
        mBody = new ByteArrayOutputStream(Math.max(length, 32));
        mCharset = charset;
    }

    @Override
    public void onSegmentReceive(byte[] buffer, int bufferSize)
    {
        super.onSegmentReceive(buffer, bufferSize);
        mBody.write(buffer, 0, bufferSize);
    }

    @Override
    public void onSuccessReceive()
    {
        super.onSuccessReceive();
        byte[] data = mBody.toByteArray();
        onSuccessByteArray(data, data.length, mCharset);
    }

    public void onSuccessByteArray(byte[] data, int byteCount, String charset)
    {
    }
}
