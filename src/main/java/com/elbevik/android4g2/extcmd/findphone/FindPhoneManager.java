package com.elbevik.android4g2.extcmd.findphone;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.zalvelio.sportwatch.ble.service.RequestConstant;
import com.elbevik.android4g2.R;
import com.elbevik.android4g2.application.ActivityStack;
import com.elbevik.android4g2.application.AppStudio;
import com.elbevik.android4g2.broadcast.StartActivityBroadcast;
import com.elbevik.android4g2.dialog.ShowMsgDialog;
import com.elbevik.android4g2.ui.MainActivity;
import com.elbevik.android4g2.util.NotificationChannelHelper;
import com.elbevik.android4g2.util.ResourceUtil;

public class FindPhoneManager {

    private static int NOTIFY_ID = 1000;
    private Activity activity;
    /**
     * 停止查找手机
     */
    public static final String ACTION_FIND_PHONE_STOP = "com.zalvelio.sportwatch.ble.ACTION_FIND_PHONE_STOP";


    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (RequestConstant.ACTION_FIND_PHONE.equals(intent.getAction())) {
                showFindPhoneMsg();
            }
        }
    };
    private boolean isShowing = false;


    public FindPhoneManager(Activity activity) {
        this.activity = activity;
    }

    public void destory() {
        activity.unregisterReceiver(broadcastReceiver);
    }

    public void registerBroadcastReceiver() {
        IntentFilter it = new IntentFilter(RequestConstant.ACTION_FIND_PHONE);
        activity.registerReceiver(broadcastReceiver, it);
        Intent intent = activity.getIntent();
        Bundle bundle = intent.getBundleExtra("KEY_BUNDLE");
        if (bundle != null) {
            String action = bundle.getString(RequestConstant.ACTION_FIND_PHONE, "");
            if (RequestConstant.ACTION_FIND_PHONE.equals(action)) {
                showFindPhoneMsg();
            }
        }
    }

    private void showFindPhoneMsg() {
        if (isShowing) {
            return;
        }
        ShowMsgDialog showMsgDialog = new ShowMsgDialog(ActivityStack.getInstance().getTopActivity());
        showMsgDialog.setCancelClick(false);
        showMsgDialog.setMsgDialogTitle(ResourceUtil.getString(activity, R.string.tips_find_myphone));
        showMsgDialog.setShowCancelBtn(false);
        showMsgDialog.setMsgText(ResourceUtil.getString(activity, R.string.tips_find_myphone));
        showMsgDialog.setOnEnsureListener(new ShowMsgDialog.OnEnsureListener() {
            @Override
            public void onEnsure() {
                isShowing = false;
                FindPhoneManager.clearFindPhoneNotify(activity);
            }
        });
        showMsgDialog.show();
        isShowing = true;
    }

    public static void notifyFindPhoneAlert(Context context) {
        int smallIcon = AppStudio.getInstance().getApplicationInfo().icon;
        CharSequence from = context.getResources().getString(AppStudio.getInstance().getApplicationInfo().labelRes);
        //Tip 内容
        CharSequence message = context.getResources().getString(R.string.tips_find_myphone);
        //创建通知-1
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, NotificationChannelHelper.NOTIFICATION_CHANNEL_SPORT)
                .setContentTitle(from)
                .setContentText(message)
                .setSmallIcon(smallIcon)
                .setWhen(System.currentTimeMillis());
        //创建通知-2
        Notification notification = builder.build();
        Intent intent = new Intent(context, StartActivityBroadcast.class);
        Bundle bundle = new Bundle();
        bundle.putString(RequestConstant.ACTION_FIND_PHONE, RequestConstant.ACTION_FIND_PHONE);
        intent.putExtra("KEY_BUNDLE", bundle);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        //通知响应方式
        notification.contentIntent = pendingIntent;
        notification.defaults = Notification.DEFAULT_LIGHTS;
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        //发送通知
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(NOTIFY_ID, notification);

        Intent intent2 = new Intent(Intent.ACTION_MAIN);
        intent2.putExtra("KEY_BUNDLE", bundle);
        ComponentName componentName = new ComponentName(context, MainActivity.class);
        intent2.setComponent(componentName);
        intent2.addCategory(Intent.CATEGORY_LAUNCHER);
        intent2.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(intent2);
        context.startService(new Intent(context, RingService.class));
    }

    public static void clearFindPhoneNotify(Context context) {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(NOTIFY_ID);
        context.sendBroadcast(new Intent(ACTION_FIND_PHONE_STOP));
    }


}
