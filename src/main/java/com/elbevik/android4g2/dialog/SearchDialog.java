package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.elbevik.android4g2.R;

public class SearchDialog extends BaseDialog {


    private TextView dialogListViewProgressMsg;
    private ListView dialogListview;
    private ProgressBar dialogListViewProgressBar;


    private OnOperateListener mOnOperateListener;
    private int visiable = View.VISIBLE;
    private int progressText;
    private BaseAdapter adapter;


    public SearchDialog(Context context) {
        super(context);
    }

    public void setCloseTouchable(boolean cancel) {
        setCancelable(cancel);
        setCanceledOnTouchOutside(cancel);
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        return inflater.inflate(R.layout.dialog_search_device, null);
    }

    @Override
    protected void onInitView(View view) {
        dialogListview = (ListView) view.findViewById(R.id.dialog_search_device_listview);
        dialogListViewProgressBar = (ProgressBar) view.findViewById(R.id.dialog_search_device_progress);
        dialogListViewProgressMsg = (TextView) view.findViewById(R.id.dialog_search_device_progress_msg);

        setClickable(view, R.id.dialog_search_device_btn_close);
        if (adapter != null) {
            dialogListview.setAdapter(adapter);
        }
        if (progressText != 0) {
            dialogListViewProgressMsg.setText(progressText);
        }
        dialogListViewProgressBar.setVisibility(visiable);

        dialogListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mOnOperateListener != null) {
                    mOnOperateListener.onItemClick(parent, view, position, id);
                }
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.dialog_search_device_btn_close) {
            if (mOnOperateListener != null) {
                mOnOperateListener.onCloseClick();
            }
        }

    }

    public void setOnOperateListener(OnOperateListener onOperateListener) {
        mOnOperateListener = onOperateListener;
    }

    public void setProgressText(int progress) {
        progressText = progress;
        if (dialogListViewProgressMsg != null) {
            dialogListViewProgressMsg.setText(progressText);
        }
    }

    public void showProgressBar(int progress) {
        visiable = progress;
        if (dialogListViewProgressBar != null) {
            dialogListViewProgressBar.setVisibility(visiable);
        }
    }

    public void setListViewAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        if (dialogListview != null) {
            dialogListview.setAdapter(adapter);
        }
    }

    public interface OnOperateListener {
        void onCloseClick();

        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
}
