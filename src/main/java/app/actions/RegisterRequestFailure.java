/*
 * Runs on the UI thread when RegisterActivity1's request fails or its reply is unreadable. It
 * closes the progress dialog, prints the message to standard output and toasts it.
 */
package app.actions;

import android.widget.Toast;

import java.io.IOException;

public class RegisterRequestFailure implements Runnable {
    public final RegisterRequestCallback owner;
    public final IOException error;

    public RegisterRequestFailure(RegisterRequestCallback owner, IOException error) {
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
