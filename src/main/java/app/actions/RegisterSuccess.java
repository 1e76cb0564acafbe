/*
 * Runs on the UI thread after RegisterActivity3's request succeeds. It stores the login flag, user
 * values and phone in Prefs, opens HomeActivity with "0000" as the page extra, and finishes
 * RegisterActivity3.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;

public class RegisterSuccess implements Runnable {
    public final RegisterCallback owner;
    public final String token;
    public final String phone;
    public final String message;

    public RegisterSuccess(RegisterCallback owner, String token, String phone, String message) {
        this.owner = owner;
        this.token = token;
        this.phone = phone;
        this.message = message;
    }

    @Override
    public void run() {
        // Setting "true" under the key "false" is the flag SplashNavigator checks to skip the
        // login screen on later launches.
        Prefs.putPref(owner.activity.getApplicationContext(), "false", "true");
        Prefs.putPref(owner.activity.getApplicationContext(), "token", token);
        Prefs.putPref(owner.activity.getApplicationContext(), "token", owner.activity.employeeId);
        Prefs.putPref(owner.activity.getApplicationContext(), "1234567890", phone);
        Intent intent = new Intent(owner.activity, HomeActivity.class);
        intent.putExtra("page", "0000");
        owner.activity.startActivity(intent);
        owner.activity.finish();
        Toast.makeText(owner.activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
