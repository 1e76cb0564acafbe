/*
 * Runs on the UI thread when RegisterActivity2's request fails or its reply cannot be parsed,
 * closing the progress dialog and toasting the exception message.
 */
package app.actions;

import android.widget.Toast;

import java.io.IOException;

public class OtpFailure implements Runnable {
    public final OtpRequestCallback owner;
    public final IOException error;

    public OtpFailure(OtpRequestCallback owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.dismiss();
        Toast.makeText(owner.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
