package com.elbevik.android4g2.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import com.elbevik.android4g2.R;

public class ActionSheetDialog extends BaseDialog{
    public static final int SELCTE_BTN_POSITION = 1;
    public static final int SELCTE_BTN_NORMAL = 2;
    public static final int SELCTE_BTN_NAGATIVE = 3;

    private Button btn1;
    private Button btn2;
    private Button btn3;
    private TextView tv_msg;
    private View content_parent;

    private SparseArray<String> array = new SparseArray<>();

    public interface OnSelectListener {
        /**
         *
         * @param whichButton one of the SELCTE_BTN_* constants
         */
        void onSelect(int whichButton);
    }
    private OnSelectListener mOnSelectListener;
    private Animation inAnim,outAnim;

    public ActionSheetDialog(Context context) {
        super(context);

        inAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_in);
        outAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_out);
        outAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ActionSheetDialog.super.dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    @Override
    protected View onInflateView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.pop_layout_action_sheet, null);
        return view;
    }

    @Override
    protected void onInitView(View view) {
        content_parent = view.findViewById(R.id.content_parent);
        tv_msg =  (TextView)view.findViewById(R.id.tv_msg);
        btn1 =  (Button)view.findViewById(R.id.btn1);
        btn2 =  (Button)view.findViewById(R.id.btn2);
        btn3 =  (Button)view.findViewById(R.id.btn3);
        setClickable(view,R.id.btn1,R.id.btn2,R.id.btn3,R.id.window_cancel);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        content_parent.startAnimation(inAnim);

        setBtnShow();
        setMsgShow();
    }

    private void setBtnShow(){
        if(btn1!=null){
            setBtnVisibility(btn1,SELCTE_BTN_POSITION);
            setBtnVisibility(btn2,SELCTE_BTN_NORMAL);
            setBtnVisibility(btn3,SELCTE_BTN_NAGATIVE);
        }
    }
    private void setMsgShow(){
        if(tv_msg!=null){
            tv_msg.setVisibility(TextUtils.isEmpty(msg)? View.GONE:View.VISIBLE);
            tv_msg.setText(msg);
        }
    }
    private void setBtnVisibility(Button btn, int position){
        String btnText = array.get(position);
        btn.setText(btnText);
        btn.setVisibility(TextUtils.isEmpty(btnText)? View.GONE:View.VISIBLE);
    }

    public ActionSheetDialog setButton(int whichButton,String text){
        array.put(whichButton, text);
        setBtnShow();
        return this;
    }
    private String msg;

    public ActionSheetDialog setMsg(String msg) {
        this.msg = msg;
        setMsgShow();
        return this;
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
            case R.id.btn1:
                if(mOnSelectListener!=null){
                    mOnSelectListener.onSelect(SELCTE_BTN_POSITION);
                }
                break;
            case R.id.btn2:
                if(mOnSelectListener!=null){
                    mOnSelectListener.onSelect(SELCTE_BTN_NORMAL);
                }
                break;
            case R.id.btn3:
                if(mOnSelectListener!=null){
                    mOnSelectListener.onSelect(SELCTE_BTN_NAGATIVE);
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
