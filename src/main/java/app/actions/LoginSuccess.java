/*
 * Runs on the UI thread after a successful login. It records the logged-in flag and the returned
 * user details in Prefs, shows the server message, and replaces the login form with HomeActivity.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;

public class LoginSuccess implements Runnable {
    public final LoginCallback owner;

    public final String userId;
    public final String empId;
    public final String phone;
    public final String message;

    public LoginSuccess(LoginCallback owner, String userId, String empId, String phone, String message) {
        this.owner = owner;
        this.userId = userId;
        this.empId = empId;
        this.phone = phone;
        this.message = message;
    }

    @Override
    public void run() {
        // The key "false" holds the login flag; SplashNavigator opens HomeActivity on later
        // launches when it reads "true" here.
        Prefs.putPref(owner.activity.getApplicationContext(), "false", "true");

        Prefs.putPref(owner.activity.getApplicationContext(), "token", userId);
        Prefs.putPref(owner.activity.getApplicationContext(), "token", empId);
        Prefs.putPref(owner.activity.getApplicationContext(), "1234567890", phone);
        Toast.makeText(owner.activity, "" + message, Toast.LENGTH_SHORT).show();

        Intent home = new Intent(owner.activity, HomeActivity.class);
        home.putExtra("page", "000");
        owner.activity.startActivity(home);
        // Finishing LoginActivity1 removes it from the back stack, so Back from the home screen
        // does not return to this form.
        owner.activity.finish();
    }
}
