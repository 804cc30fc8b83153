package com.garsadex.pocket.appservice.wtupload.keeplive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

/**
 * Keeps a service alive as a foreground service, its notification showing the config applied
 * last.
 */
public class KeepLivePlan {
    private static final int NOTIFICATION_ID = 17668;
    private static final String CHANNEL_ID = "wt_keep_live";

    /**
     * working tells whether the service is now doing its work (uploading, shown with a running
     * progress bar) or waiting.
     */
    public void apply(Service service, KeepLiveConfig config, boolean working) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager != null) {
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, config.title,
                        NotificationManager.IMPORTANCE_LOW));
            }
        }
        Notification notification = new NotificationCompat.Builder(service, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_menu_mylocation)
                .setContentTitle(config.title)
                .setContentText(config.text)
                .setOngoing(true)
                .setProgress(0, 0, working)
                .build();
        service.startForeground(NOTIFICATION_ID, notification);
    }

    public void release(Service service) {
        service.stopForeground(true);
    }
}
