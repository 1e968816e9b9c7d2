package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.elbevik.android4g2.R;

public class BackgroundSelectDialog extends BaseDialog {
    private View content_parent;
    private OnSelectListener mOnSelectListener;
    private Animation inAnim,outAnim;
    private View defaultBgView;
    private boolean isShowDefault = true;

    public interface OnSelectListener {
        int SELCTE_BG_PHOTO = 1;
        int SELCTE_BG_CAMERA = 2;
        int SELCTE_BG_DEFAULT = 3;

        void onSelect(int whichBtn);
    }

    public BackgroundSelectDialog(Context context) {
        super(context);
        inAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
        outAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                BackgroundSelectDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.popwindow_chose_pick, null);
        return view;
    }

    @Override
    protected void onInitView(View view) {
        content_parent = view.findViewById(R.id.content_parent);
        if(!isShowDefault) {
            defaultBgView = view.findViewById(R.id.select_bg_default);
            defaultBgView.setVisibility(View.GONE);
        }
        setClickable(view,R.id.select_bg_photo);
        setClickable(view,R.id.select_bg_camera);
        setClickable(view,R.id.select_bg_default);
        setClickable(view,R.id.window_cancel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content_parent.startAnimation(inAnim);
    }

    public void hideDefaultBtn() {
        isShowDefault = false;
        if (defaultBgView != null) {
            defaultBgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void dismiss(){
        hideAnim();
    }
    @Override
    public void show() {
        super.show();
        setFullContent();
        if(content_parent!=null){
            content_parent.startAnimation(inAnim);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.select_bg_photo:
                if(mOnSelectListener!=null){
                    mOnSelectListener.onSelect(OnSelectListener.SELCTE_BG_PHOTO);
                }
                break;
            case R.id.select_bg_camera:
                if(mOnSelectListener!=null){
                    mOnSelectListener.onSelect(OnSelectListener.SELCTE_BG_CAMERA);
                }
                break;
            case R.id.select_bg_default:
                if(mOnSelectListener!=null){
                    mOnSelectListener.onSelect(OnSelectListener.SELCTE_BG_DEFAULT);
                }
                break;
        }
        dismiss();
    }

    private void hideAnim(){
        content_parent.startAnimation(outAnim);
    }

    public void setOnSelectListener(OnSelectListener l) {
        mOnSelectListener = l;
    }
}
