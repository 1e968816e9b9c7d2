package com.elbevik.android4g2.dialog;

import android.graphics.Typeface;

/** one line of text written beside a point of a GPS track: its text, typeface, size in px and colour */
public class MapGpsLocusTextHolder {
    private String text;
    private Typeface typeFace;
    private float textSize;
    private int color;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Typeface getTypeFace() {
        return typeFace;
    }

    public void setTypeFace(Typeface typeFace) {
        this.typeFace = typeFace;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
