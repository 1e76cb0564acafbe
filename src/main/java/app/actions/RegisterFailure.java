/*
 * Runs on the UI thread after RegisterActivity3's request fails or its reply cannot be parsed,
 * closing the progress dialog and toasting the exception message.
 */
package app.actions;

import android.widget.Toast;

import java.io.IOException;

public class RegisterFailure implements Runnable {
    public final RegisterCallback owner;
    public final IOException error;

    public RegisterFailure(RegisterCallback owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.dismiss();

        Toast.makeText(owner.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
