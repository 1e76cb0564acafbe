/*
 * Posted with the failing IOException, it reads owner.activity for both the progress dialog and
 * the toast's context, so it must run on the UI thread while that activity is still alive.
 */
package app.actions;

import android.widget.Toast;

import java.io.IOException;

/**
 * Shows a failed about-list request on the UI thread. It dismisses the dialog, then prints and
 * toasts the message.
 */
public class AboutListFailure implements Runnable {
    public final AboutListCallback owner;
    public final IOException error;

    public AboutListFailure(AboutListCallback owner, IOException error) {
        this.owner = owner;
        this.error = error;
    }

    @Override
    public void run() {
        owner.activity.progressDialog.dismiss();
        System.out.println("buildingList_result=" + error.getMessage());
        Toast.makeText(owner.activity, error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
