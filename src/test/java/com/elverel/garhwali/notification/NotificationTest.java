/*
 * Checks the two halves of the notification path separately: the receiver's hand-off to the
 * service, and the service's request, null handling and posting. The second half runs against a
 * local MockWebServer on port 8080, and the asserted request path shows that base_url targets it.
 */
package com.elverel.garhwali.notification;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.elverel.garhwali.util.Util;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;

@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void broadcastStartsService() {
        app.sendBroadcast(new Intent(app, MyReceiver.class));
        // The broadcast reaches the receiver only once the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals(MyNewIntentService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void servicePostsTheVideoTitleOnly() throws Exception {
        MockWebServer server = new MockWebServer();
        // The first answer is JSON null, so the first call must post nothing; the second answer
        // carries a title.
        server.enqueue(new MockResponse().setBody("null"));
        server.enqueue(new MockResponse().setBody("{\"videoid\":\"v1\",\"title\":\"Song\"}"));
        server.start(8080);
        // The saved id becomes the userid query parameter asserted below.
        Util.saveUserId(app, "7");
        MyNewIntentService service = Robolectric.buildService(MyNewIntentService.class).create().get();
        ShadowNotificationManager notifications = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        service.onHandleIntent(null);
        assertEquals(0, notifications.size());
        service.onHandleIntent(null);
        // Shutting the server down makes the third call fail with an IOException. That shows a
        // failure throws nothing out of onHandleIntent and leaves the earlier notification in
        // place.
        server.shutdown();
        service.onHandleIntent(null);
        // takeRequest returns the oldest recorded request, so this checks the first call's path.
        assertEquals("/getNotificationVideo.php?dbname=mydb_garhwali&userid=7", server.takeRequest().getPath());
        // The count is still one, because neither the null answer nor the failed call posted
        // anything.
        assertEquals(1, notifications.size());
        assertEquals("Song", notifications.getAllNotifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    }
}
