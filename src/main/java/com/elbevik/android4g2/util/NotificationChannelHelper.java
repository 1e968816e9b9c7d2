package com.elbevik.android4g2.util;

import android.annotation.TargetApi;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

public class NotificationChannelHelper {
    public static final String NOTIFICATION_CHANNEL_SPORT = "runnerkit_channel_id_01";
    public static final String NOTIFICATION_CHANNEL_MESSAGE = "runnerkit_channel_id_02";


    public static void buildNotificationChannel(Application application) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(application, NOTIFICATION_CHANNEL_SPORT, "Sports notification", "RunnerKit sports notification", NotificationManager.IMPORTANCE_HIGH);
            createChannel(application, NOTIFICATION_CHANNEL_MESSAGE, "Notification", "RunnerKit notification", NotificationManager.IMPORTANCE_DEFAULT);
            createChannel(application, "dfu", "Firmware notification", "RunnerKit firmware notification", NotificationManager.IMPORTANCE_DEFAULT);
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    private static void createChannel(Application application,
                                      final String channelId,
                                      final String channelName,
                                      final String description,
                                      final int importance) {
        final NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setDescription(description);
        channel.enableLights(false);
        channel.enableVibration(false);
        channel.setVibrationPattern(new long[]{0, 0, 0, 0, 0, 0, 0, 0, 0});
        NotificationManager notificationManager = (NotificationManager) application.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }
}
