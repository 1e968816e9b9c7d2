package com.elbevik.android4g2.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

/**
 * A dialog that shows the view its subclass inflates, on a transparent window without title.
 * Subclasses find their views in onInitView and get the clicks of the views they pass to setClickable.
 */
public abstract class BaseDialog extends Dialog implements View.OnClickListener {
    protected Context context;

    public BaseDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = onInflateView(LayoutInflater.from(context));
        setContentView(view);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        onInitView(view);
    }

    protected abstract View onInflateView(LayoutInflater inflater);

    protected void onInitView(View view) {
    }

    @Override
    public void onClick(View v) {
    }

    /** this dialog gets the clicks of the views with these ids inside parent */
    protected void setClickable(View parent, int... ids) {
        for (int id : ids) {
            View v = parent.findViewById(id);
            if (v != null) {
                v.setOnClickListener(this);
            }
        }
    }

    /** the window fills the screen */
    protected void setFullContent() {
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
