/*
 * The token is written with commit, which is synchronous, so regId is stored before
 * registrationComplete goes out. The heartbeat runs on a daemon Timer that fires at once and then
 * every 60000 ms.
 */
package com.briredex.quartercomplaintIT.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.status.HeartbeatTask;

import java.util.Timer;

/**
 * Where the push client hands the app its token: stores it as "regId" in "ah_firebase", tells
 * RegistrationReceiver through "registrationComplete" and starts the heartbeat.
 */
public class FirebaseDataReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        context.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit()
                .putString("regId", intent.getStringExtra("token")).commit();
        context.sendBroadcast(new Intent("registrationComplete"));
        // Each broadcast makes a new Timer, so every token received starts another heartbeat.
        new Timer(true).schedule(new HeartbeatTask(this), 0, 60000);
    }
}
