/*
 * Dialog button handler that logs out. It overwrites the stored login flag and user values in
 * Prefs with fixed strings, opens LoginActivity, and then closes the home screen and the
 * activities beneath it in the task.
 */
package app.actions;

import android.content.DialogInterface;
import android.content.Intent;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity;

public class LogoutListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public LogoutListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Writing "false" under the login-flag key makes SplashNavigator send the next launch to
        // LoginActivity.
        Prefs.putPref(activity.getApplicationContext(), "false", "false");
        Prefs.putPref(activity.getApplicationContext(),"token", "ID");
        Prefs.putPref(activity.getApplicationContext(),"token", "LOG_ID");
        Prefs.putPref(activity.getApplicationContext(), "1234567890", "NUMBER");

        Intent home = new Intent(activity, LoginActivity.class);
        activity.startActivity(home);
        activity.finishAffinity();

    }
}
