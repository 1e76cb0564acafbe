/*
 * Chooses the first screen after the splash: HomeActivity with page "notify" when the stored login
 * flag is "true", otherwise LoginActivity. It then finishes SplashActivity so Back does not return
 * to it.
 */
package app.actions;

import android.content.Intent;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity;
import com.briredex.quartercomplaintIT.Activity.SplashActivity;

public class SplashNavigator implements Runnable {
    public final SplashActivity activity;

    public SplashNavigator(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent home;

        // the login flag is stored under the key "false"
        if (Prefs.getPref(activity, "false").trim().equalsIgnoreCase("true")) {
            home = new Intent(activity, HomeActivity.class);
            home.putExtra("page", "notify");
        } else {
            // A flag that was never set reads back as an empty string, and LogoutListener writes
            // "false", so both cases land here.
            home = new Intent(activity, LoginActivity.class);

        }
        activity.startActivity(home);
        activity.finish();


    }
}
