package com.elbevik.android4g2.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.dialog.LoadingDialog;
import com.elbevik.android4g2.util.NetworkUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Toast工具类
 * 支持同时弹出多个Toast信息,挂起之前的，然后逐一显示。
 */

public class ToastUtil {
    private static ToastUtil mInstance;
    private static Object instanceSyncObj = new Object();

    private static LoadingDialog mDialog;
    private Toast mToast;
    private boolean isShowing = false;

    private ToastUtil() {
    }

    private static synchronized ToastUtil getInstance() {
        synchronized (instanceSyncObj) {
            if (mInstance == null) {
                synchronized (instanceSyncObj) {
                    if (mInstance == null) {
                        mInstance = new ToastUtil();
                    }
                }
            }
            return mInstance;
        }
    }

    // -----消息队列功能实现---------------------------
    private final int MSG_ADD_SHOW = 1;
    private final int MSG_SHOW_NEXT = 2;

    private List<MsgHolder> msgList = Collections.synchronizedList(new ArrayList<MsgHolder>());

    private Object syncObj = new Object();
    private Handler mHandler = new Handler(AppStudio.getInstance().getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_ADD_SHOW) {
                synchronized (syncObj) {
                    MsgHolder holder = (MsgHolder) msg.obj;
                    msgList.add(holder);
                    if (msgList.size() == 1 || !isShowing) {
                        sendEmptyMessage(MSG_SHOW_NEXT);
                    }
                }
            } else if (msg.what == MSG_SHOW_NEXT) {
                synchronized (syncObj) {
                    List<MsgHolder> delList = new ArrayList<MsgHolder>();
                    for (int i = 0; i < msgList.size(); i++) {
                        MsgHolder holder = msgList.get(i);
                        if (holder.isShow) {
                            delList.add(holder);
                        }
                    }
                    msgList.removeAll(delList);
                    if (msgList.size() > 0) {
                        MsgHolder holder = msgList.get(0);

                        holder.isShow = true;
                        performShowToast(AppStudio.getInstance(), holder.icon, holder.msgText);
                    }
                }
            }
        }
    };

    private void sendMsgShowMsg(int icon, String msg) {
        mHandler.obtainMessage(MSG_ADD_SHOW, new MsgHolder(icon, msg)).sendToTarget();
    }

    private ViewTreeObserver.OnWindowAttachListener callback = new ViewTreeObserver.OnWindowAttachListener() {
        @Override
        public void onWindowAttached() {
            isShowing = true;
        }

        @Override
        public void onWindowDetached() {
            isShowing = false;
            mHandler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, 20);
        }
    };

    private void performShowToast(final Context context, final int icon, final String msg) {
        AppStudio.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mToast == null) {
                    mToast = new Toast(context);
                    View view = LayoutInflater.from(context).inflate(R.layout.layout_set_result_tips, null);
                    ImageView iv = (ImageView) view.findViewById(R.id.iv_result);
                    if (icon != 0) {
                        iv.setImageResource(icon);
                        iv.setVisibility(View.VISIBLE);
                    } else
                        iv.setVisibility(View.GONE);
                    TextView tv = (TextView) view.findViewById(R.id.tv_msg);
                    tv.setText(msg);
                    mToast.setView(view);
                    mToast.setDuration(Toast.LENGTH_LONG);
                    mToast.setGravity(Gravity.BOTTOM, 0, (int) (context.getResources().getDimensionPixelSize(R.dimen.dp20)));
                } else {
                    ImageView iv = ((ImageView) (mToast.getView()).findViewById(R.id.iv_result));
                    if (icon != 0) {
                        iv.setImageResource(icon);
                        iv.setVisibility(View.VISIBLE);
                    } else
                        iv.setVisibility(View.GONE);
                    TextView tv = (TextView) mToast.getView().findViewById(R.id.tv_msg);
                    tv.setText(msg);
                }
                mToast.getView().getViewTreeObserver().removeOnWindowAttachListener(callback);
                mToast.getView().getViewTreeObserver().addOnWindowAttachListener(callback);
                mToast.show();
            }
        });
    }

    public static void showToast(Context context, String msg) {
        showToast(context, 0, msg);
    }

    public static void showToastRes(Context context, int msgRes) {
        showToast(context, 0, context.getResources().getString(msgRes));
    }

    public static void showToast(Context context, int icon, int msgRes) {
        showToast(context, icon, context.getResources().getString(msgRes));
    }

    public static void showToast(Context context, int icon, String msg) {
        ToastUtil.getInstance().sendMsgShowMsg(icon, msg);
    }

    public static void showFailRetryToast(Context context) {
        showToastRes(context, R.string.request_fail_later_retry);
    }

    public static void showSuccessToast(Context context) {
        showToastRes(context, R.string.tips_setting_success);
    }

    public static void showFailToast(Context context) {
        showToastRes(context, R.string.tips_setting_fail);
    }

    public static void showProgressDialog(Activity context) {
        showProgressDialog(context, null);
    }

    public static void showProgressDialog(final Activity context, final String title) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    mDialog = new LoadingDialog(context);
                }
                mDialog.loadStatusShow(title);
            }
        });
    }

    public static void showProgressDialog(final Activity context, final int titleRes) {
        context.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mDialog == null) {
                    mDialog = new LoadingDialog(context);
                }
                mDialog.loadStatusShow(titleRes);
            }
        });
    }

    public static void hideProgressDialog(Context context) {
        AppStudio.getInstance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (mDialog != null) {
                    boolean isHide = mDialog.loadStatusHide();
                    if (isHide) {
                        mDialog = null;
                    }
                }
            }
        });
    }
    public static boolean isNotHasNetWorkTips(Context context){
        if(!NetworkUtils.ifNetworkEnable(context)){
            showToastRes(context,R.string.connectServError);
            return true;
        }else{
            return false;
        }
    }
}
