/*
 * Checks where SplashActivity goes once its delay runs out. It opens LoginActivity when no login
 * is stored, or HomeActivity with page notify when true is stored under the key false. It also
 * checks that a push token is stored in the ah_firebase preferences and kept in the activity's
 * regId field.
 */
package com.briredex.quartercomplaintIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import app.actions.Prefs;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity;
import com.briredex.quartercomplaintIT.Activity.SplashActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTestBase {

    @Test
    public void storesPushTokenThenOpensLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the queued main-thread work, so the push token is stored before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        String stored = splash.getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", null);
        assertNotNull(stored);
        assertEquals(stored, splash.regId);

        // Advances Robolectric's main looper clock by splashDelay, so the delayed move to the next
        // screen runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        assertEquals(LoginActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    @Test
    public void loggedInOpensNotices() {
        Prefs.putPref(org.robolectric.RuntimeEnvironment.getApplication(), "false", "true");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.splashDelay));
        Intent next = nextStarted(splash);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("notify", next.getStringExtra("page"));
    }
}
