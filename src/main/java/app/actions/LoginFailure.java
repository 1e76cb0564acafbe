/*
 * Runs on the UI thread after a failed login request or an unreadable reply, closing the progress
 * dialog and showing the exception message as a short toast.
 */
package app.actions;

import android.widget.Toast;

import java.io.IOException;

public class LoginFailure implements Runnable {
    public final LoginCallback owner;
    public final IOException error;

    public LoginFailure(LoginCallback owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.dismiss();
        System.out.println("resultresult=" + error.getMessage());
        Toast.makeText(owner.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
