/*
 * On every broadcast it receives, starts MyNewIntentService through the receiving context with a
 * fresh explicit intent, so nothing from the incoming intent is passed on.
 */
package com.elverel.garhwali.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        /*
         * START MyNewIntentService
         */
        Intent serviceIntent = new Intent(context, MyNewIntentService.class);
        context.startService(serviceIntent);
    }
}
