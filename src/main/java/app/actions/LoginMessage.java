/*
 * Runs on the UI thread when the server rejects a login: it toasts the server message, then calls
 * LoginActivity1.deleteDigit four times on the activity.
 */
package app.actions;

import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.LoginActivity1;

public class LoginMessage implements Runnable {
    public final LoginCallback owner;
    public final String message;

    public LoginMessage(LoginCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        // Concatenating with "" turns a null message into the text "null" rather than passing null
        // to makeText.
        Toast.makeText(owner.activity, "" + message, Toast.LENGTH_SHORT).show();
        LoginActivity1.deleteDigit(owner.activity);
        LoginActivity1.deleteDigit(owner.activity);
        LoginActivity1.deleteDigit(owner.activity);
        LoginActivity1.deleteDigit(owner.activity);
    }
}
