// Stand-in for MPAndroidChart 3.0.x com.github.mikephil.charting.data.CandleEntry (a candle; its high is its value).
package com.github.mikephil.charting.data;

public class CandleEntry extends Entry {
    public CandleEntry(float x, float high) {
        super(x, high);
    }

    public float getHigh() {
        return getY();
    }
}
