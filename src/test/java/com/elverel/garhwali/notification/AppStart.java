/*
 * Drives the whole notification path under Robolectric with no mock server. The receiver starts
 * the service, the service calls whatever base_url points at, and the shadow NotificationManager
 * is read back.
 */
package com.elverel.garhwali.notification;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The app's start (mvn -q test -Dtest=AppStart): does Android's part, delivering the broadcast to
 * MyReceiver and running the service it starts, then prints the title of each notification posted.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        // Broadcasts are delivered on the main looper, so it must be idled before the
        // started-service queue holds the receiver's intent.
        ShadowLooper.idleMainLooper();
        // This is null if the receiver started nothing; the service never reads its intent, so the
        // run still proceeds.
        Intent intent = shadowOf(app).getNextStartedService();
        // buildService only creates the service, so onHandleIntent is called directly and the
        // request runs synchronously on this thread.
        Robolectric.buildService(MyNewIntentService.class, intent).create().get().onHandleIntent(intent);
        List<Notification> posted = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        for (Notification notification : posted)
            System.out.println(notification.extras.getString(Notification.EXTRA_TITLE));
        // When the server is unreachable or answers null, nothing is posted and this message is
        // the only output.
        if (posted.isEmpty())
            System.out.println("no notification");
    }
}
