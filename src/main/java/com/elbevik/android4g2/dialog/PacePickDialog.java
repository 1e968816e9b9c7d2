package com.elbevik.android4g2.dialog;

import android.content.Context;

import com.elbevik.android4g2.widget.wheel.extendDialog.WheelNumberPickerDialogForFrance;

/** picks a pace: the wheel lists speeds from start to end (km/h) written as min'sec" per km */
public class PacePickDialog extends WheelNumberPickerDialogForFrance {

    public PacePickDialog(Context context, int start, int end, String info) {
        super(context, start, end, "");
        setCurrInfo(info);
    }
}
