/*
 * Shows the app title, then starts SplashNavigator on the main thread after splashDelay
 * milliseconds. Meanwhile it listens for the "registrationComplete" broadcast through
 * RegistrationReceiver, asks FirebaseMessaging for a token, and loads any token already stored
 * under "regId" into regId.
 */
package com.briredex.quartercomplaintIT.Activity;

import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import app.actions.RegistrationReceiver;
import app.actions.SplashNavigator;

import com.briredex.quartercomplaintIT.R;
import com.google.firebase.messaging.FirebaseMessaging;

public class SplashActivity extends AppCompatActivity {
/**
 * Static, so a change made anywhere applies to every later splash launch; 3000 gives a
 * three-second pause.
 */
public static int splashDelay=3000;
public TextView titleView;
public Typeface typeface;
public String regId;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        titleView=(TextView)findViewById(R.id.tv_title);
        titleView.setText("QUARTER COMPLAINT"+"\n"+"MANAGEMENT SYSTEM");
        typeface= Typeface.createFromAsset(getApplication().getAssets(), "Montserrat-Regular.otf");
        titleView.setTypeface(typeface);

        // The delay starts before the receiver is registered, so navigation is timed from this
        // point whether or not a token arrives.
        new Handler().postDelayed(new SplashNavigator(this),splashDelay);
        registerReceiver(new RegistrationReceiver(this), new IntentFilter("registrationComplete"));
        FirebaseMessaging.getInstance().deliverToken(this);

        readRegId();
    }

    // Lets other classes re-read the stored notification token
    public static void refreshRegId(SplashActivity activity) {
        activity.readRegId();
    }

    public final void readRegId(){
        SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // Unlike RegisterActivity3, the default here is null, so regId stays null until a token
        // has been saved.
        regId=sharedPreferences.getString("regId",null);
        System.out.println("Notification_Token=" + regId);

    }

}
