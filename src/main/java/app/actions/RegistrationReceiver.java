/*
 * Broadcast receiver tied to SplashActivity that reacts only to the "registrationComplete" action.
 * It subscribes the device to the Firebase Cloud Messaging topic "global" and then calls
 * SplashActivity.refreshRegId.
 */
package app.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessaging;

import com.briredex.quartercomplaintIT.Activity.SplashActivity;

public class RegistrationReceiver extends BroadcastReceiver {
    public final SplashActivity activity;

    public RegistrationReceiver(SplashActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("registrationComplete")) {
            FirebaseMessaging.getInstance().subscribeToTopic("global");
            SplashActivity.refreshRegId(activity);
        }
    }
}
