package com.elbevik.android4g2.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.bitmap.view.SmartImageView;
import com.elbevik.android4g2.entities.run.Praise;
import com.elbevik.android4g2.util.DeviceUtils;
import com.elbevik.android4g2.util.ResourceUtil;

import java.util.ArrayList;
import java.util.List;

public class PariseLayout extends LinearLayout {
    private static int viewwidth;
    private int width;
    private LinearLayout layout_parise;
    private LinearLayout firstLayout;
    private TextView tv_parise_all;
    private ImageView iv_parise_state;
    private boolean isShowAllPraise = false;
    private List<LinearLayout> layoutList = new ArrayList<LinearLayout>();
    private Context context;
    private Praise praise;
    private int mod = 6; // 取余
    private int padding;
    private SparseArray<SmartImageView> imageViews = new SparseArray<SmartImageView>();
    private OnPariseUserAvatarClickListener mOnUserAvatarClickListener;
    private boolean isListViewIdle;
    private List<SmartImageView> needLoadViews = new ArrayList<SmartImageView>();
    
    public PariseLayout(Context context) {
        super(context);
        init(context);
    }
    
    public PariseLayout(Context context, AttributeSet attr){
        super(context, attr);
        init(context);
    }
    
    public PariseLayout(Context context, AttributeSet attr, int defStyle){
        super(context, attr, defStyle);
        init(context);
    }
    
    private void init(Context context) {
        this.context = context;
        width = ResourceUtil.getDimens(context, R.dimen.dp30);
        padding = ResourceUtil.getDimens(context, R.dimen.dp10) / 2;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_parise_view, this);
        layout_parise = (LinearLayout) view.findViewById(R.id.layout_parise);
        tv_parise_all = new TextView(context);
        tv_parise_all.setTextColor(Color.WHITE);
        tv_parise_all.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        tv_parise_all.setSingleLine();
        tv_parise_all.setBackgroundResource(R.drawable.bg_parise_num);
        tv_parise_all.setGravity(Gravity.CENTER);
        iv_parise_state = (ImageView)view.findViewById(R.id.iv_parise_state);
        tv_parise_all.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < layoutList.size(); i++) {
                    if (i > 0) {
                        layoutList.get(i).setVisibility(isShowAllPraise ? View.GONE : View.VISIBLE);
                    }
                }
                isShowAllPraise = !isShowAllPraise;
            }
        });
        
        layout_parise.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                viewwidth = layout_parise.getMeasuredWidth();
                if (praise != null) {
                    buildView(isListViewIdle);
                }
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }
    
    public void setPraiseState(boolean isHave) {
        iv_parise_state.setImageResource(isHave ? R.drawable.gruop_praised : R.drawable.gruop_unpraise);
    }
    
    public void setPariseIds(Praise praise, boolean isListViewIdle) {
        this.praise = praise;
        if (viewwidth == 0) {
            viewwidth = DeviceUtils.getScreenWidth(getContext()) - width * 2 - width / 2;
        }
        this.isListViewIdle = isListViewIdle;
        buildView(isListViewIdle);
    }

    private void buildView(boolean isListViewIdle) {
        mod = (viewwidth - padding) / width -2;
        layoutList.clear();
        layout_parise.removeAllViews();
        int size = praise.getNum();
        String[] idList = praise.getIdList();
        String[] nameList = praise.getNameList();
        tv_parise_all.setText(size + "");
        if (firstLayout != null) {
            firstLayout.removeAllViews();
            firstLayout = null;
        }
        int z = size % mod == 0 ? size / mod : size / mod + 1; // 总行数
        needLoadViews.clear();
        int index = 0;
        for (int i = 0; i < z; i++) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.HORIZONTAL);
            for (int j = mod * i; j < mod * (i + 1); j++) {
                SmartImageView view = imageViews.get(index);
                if (view == null) {
                    view = new SmartImageView(context);
                    imageViews.put(index, view);
                } else {
                    ViewParent parent = view.getParent();
                    if (parent != null) {
                        ((LinearLayout)parent).removeAllViews();
                    }
                }
                if (j < size) {
                    if (isListViewIdle) {
                        view.setImageUserLoginId(idList[j], R.drawable.group_head_icon); 
                    } else {
                        view.setImageUserLoginIdIfExist(idList[j], R.drawable.group_head_icon);
                    }
                    view.setOnClickListener(new ImageViewClickListener(idList[j], nameList[j]));
                    needLoadViews.add(view);
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.INVISIBLE);
                }
                layout.addView(view, new LinearLayout.LayoutParams(width, width));
                if (j != mod * (i + 1) - 1) {
                    View view1 = new View(context);
                    layout.addView(view1, new android.widget.LinearLayout.LayoutParams(padding, padding));
                }
                index++;
            }
            if (i == 0) {
                firstLayout = layout;
                View view1 = new View(context);
                layout.addView(view1, new android.widget.LinearLayout.LayoutParams(padding, padding));
                layout.addView(tv_parise_all, new LinearLayout.LayoutParams(width, width));
            } else if (i > 0){
                layout.setPadding(0, padding, 0, 0);
            }
            layoutList.add(layout);
            layout_parise.addView(layout, new LayoutParams(-1, -2));
            if (i > 0) {
                layout.setVisibility(View.GONE);
            }
            
        }
        tv_parise_all.setVisibility(size <= mod ? View.INVISIBLE : View.VISIBLE);
    }
    
    public void loadImages() {
        for (SmartImageView view : needLoadViews) {
            view.loadSetLoginId();
        }
        needLoadViews.clear();
    }
    
    private class ImageViewClickListener implements OnClickListener {

        private String id;
        private String name;

        public ImageViewClickListener(String id, String name) {
            this.id = id;
            this.name = name;
        }

        @Override
        public void onClick(View v) {
            if (mOnUserAvatarClickListener != null) {
                Rect rect = new Rect();
                v.getGlobalVisibleRect(rect);
                mOnUserAvatarClickListener.onAvatarClick(id, name, rect);
            }
        }
    }
    
    public interface OnPariseUserAvatarClickListener {
        void onAvatarClick(String id, String userName, Rect rect);
    }
    
    public void setOnPariseUserAvatarClickListener(OnPariseUserAvatarClickListener l) {
        this.mOnUserAvatarClickListener = l;
    }
    
}
