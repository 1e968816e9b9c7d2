package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class MyCommentView extends LinearLayout {

    private List<TextView> mListComment = new ArrayList<TextView>();
    private Context context;
    private final int maxLineNum = 10;
    private TextView tv_show_comment_all;
    private OnExpandClickListener mOnExpandClickListener;
    private LinearLayout layout_comment;
    private int currentLineNum;
    private boolean isExpand = false;

    public MyCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MyCommentView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View v = LayoutInflater.from(context).inflate(R.layout.layout_comment_view, this);
        setOrientation(VERTICAL);
        layout_comment = (LinearLayout) v.findViewById(R.id.layout_comment);
        tv_show_comment_all = (TextView) v.findViewById(R.id.tv_show_comment_all);
        tv_show_comment_all.setVisibility(View.GONE);
    }
    
    public void delAllComment() {
        currentLineNum = 0;
        mListComment.clear();
        layout_comment.removeAllViews();
        tv_show_comment_all.setVisibility(GONE);
    }

    public void addComment(final SpannableStringBuilder comment, final OnClickListener nameClickListener, final OnLongClickListener onLongClickListener) {
        currentLineNum++;
        TextView tv_comment = new TextView(context);
        tv_comment.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tv_comment.setTextColor(Color.BLACK);
        tv_comment.setText(comment);
        tv_comment.setPadding(0, DeviceUtils.dip2px(getContext(), 5), 0, DeviceUtils.dip2px(getContext(), 5));
        tv_comment.setBackgroundResource(R.drawable.comments_bg_selector);
        if (nameClickListener != null) {
            tv_comment.setOnClickListener(nameClickListener);
        }
        if (onLongClickListener != null) {
            tv_comment.setOnLongClickListener(onLongClickListener);
        }
        layout_comment.addView(tv_comment, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mListComment.add(tv_comment);
        if (currentLineNum > maxLineNum) {
            if (isExpand) {
                tv_show_comment_all.setText(R.string.expand_comment_all);
                tv_show_comment_all.setVisibility(GONE);
            } else {
                tv_show_comment_all.setVisibility(VISIBLE);
                tv_show_comment_all.setText(String.format(ResourceUtil.getString(context, R.string.show_comment_all),currentLineNum));
                tv_comment.setVisibility(GONE);
                tv_show_comment_all.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnExpandClickListener != null) {
                            mOnExpandClickListener.onCommendExpand(isExpand);
                        }
                    }
                });
            }
        } else {
            tv_show_comment_all.setVisibility(GONE);
            tv_show_comment_all.setOnClickListener(null);
        }
    }
    
    public void setExpand(boolean isExpand) {
        this.isExpand = isExpand;
    }

    private void showAll() {
        if (isExpand) {
            return;
        }
        isExpand = true;
        for (int i = 0; i < mListComment.size(); i++) {
            if (i > maxLineNum - 1) {// index 从0开始
                mListComment.get(i).setVisibility(VISIBLE);
            }
        }
        tv_show_comment_all.setText(R.string.expand_comment_all);
    }

    private void hideAll() {
        if (!isExpand) {
            return;
        }
        isExpand = false;
        for (int i = 0; i < mListComment.size(); i++) {
            if (i > maxLineNum - 1) {
                mListComment.get(i).setVisibility(GONE);
            }
        }
        tv_show_comment_all.setText(String.format(ResourceUtil.getString(context, R.string.show_comment_all),currentLineNum));
    }

    public void setOnExpandClickListener(OnExpandClickListener mOnExpandClickListener) {
        this.mOnExpandClickListener = mOnExpandClickListener;
    }

    public interface OnExpandClickListener {
        void onCommendExpand(boolean isExpand);
    }

}
