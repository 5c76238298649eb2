/*
 * Posts a launcher badge notification for each intent it receives. The badgeCount extra,
 * defaulting to 0, is attached by ShortcutBadger to a new notification with a fixed title. That
 * notification is posted under the next id after the previous one is cancelled. IntentService runs
 * the intents one at a time on its worker thread, so the id steps forward in order.
 */
package com.belvavan.owner.owner.utils;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.belvavan.owner.R;

public class BadgeIntentService extends IntentService {

    private int notificationId = 0;

    public BadgeIntentService() {
        super( "BadgeIntentService" );
    }

    private NotificationManager notificationManager;

    /**
     * The manager is set before super.onStart hands the intent to the worker thread that runs
     * onHandleIntent, so it is there for the first notify.
     */
    @Override
    public void onStart(Intent intent, int startId) {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        super.onStart( intent, startId );
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final int badgeCount = intent.getIntExtra("badgeCount", 0);
            final Notification notification;

            // The old id is cancelled before the increment, so each intent replaces the previous
            // notification: the first intent cancels 0 and posts 1, and the next cancels 1 and
            // posts 2.
            notificationManager.cancel(notificationId);
            notificationId++;
            Notification.Builder builder = new Notification.Builder(getApplicationContext())
                    .setContentTitle("新消息")
                    .setContentText("")
                    .setSmallIcon(R.mipmap.ic_launcher);
            notification = builder.build();
            me.leolin.shortcutbadger.ShortcutBadger.applyNotification(getApplicationContext(), notification, badgeCount);
            notificationManager.notify(notificationId, notification);
        }
    }
}
