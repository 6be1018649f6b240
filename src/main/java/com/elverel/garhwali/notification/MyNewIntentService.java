/*
 * Background notifier that MyReceiver starts. Each handled intent makes one blocking server
 * request through ApiClient, keyed by the user id stored through Util, and turns the answer into
 * at most one notification.
 */
package com.elverel.garhwali.notification;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.elverel.garhwali.model.Video;
import com.elverel.garhwali.service.ApiClient;
import com.elverel.garhwali.util.Util;

import java.io.IOException;

/**
 * Asks the server for the saved user's notification video and shows its title; posts nothing
 * when there is none or the call fails.
 */
public class MyNewIntentService extends IntentService {

    public MyNewIntentService() {
        super("MyNewIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        try {
            // execute() blocks, and that is allowed here because onHandleIntent runs off the main
            // thread. A JSON body of null parses to a null video.
            Video video = ApiClient.getApiService(this).getNotificationVideo(Util.getUserId(this)).execute().body();
            if(video == null)
                return;
            // The notification id is always 1, so a later video replaces the earlier notification
            // instead of adding a second one.
            Notification notification = new Notification.Builder(this)
                    .setSmallIcon(android.R.drawable.ic_media_play)
                    .setContentTitle(video.title)
                    .build();
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
