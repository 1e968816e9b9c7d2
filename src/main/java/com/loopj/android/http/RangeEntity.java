package com.loopj.android.http;

/**
 * A byte range of a download: end -1 means to the end of the file.
 */
public class RangeEntity
{
    private final long mStart;
    private final long mEnd;

    public RangeEntity(long start, long end)
    {
        mStart = start;
        mEnd = end;
    }

    public long getRangeStart()
    {
        return mStart;
    }

    String toHeader()
    {
        return "bytes=" + mStart + "-" + (mEnd >= 0 ? String.valueOf(mEnd) : "");
    }
}
