/*
 * Dialog button handler that closes the dialog and stores "Running" under the NOTICATION_RECEIVED
 * preference key.
 */
package app.actions;

import android.content.DialogInterface;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;

public class NotificationAcceptListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public NotificationAcceptListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();


        // Readers must spell the key the same way, because Prefs returns an empty string for any
        // unknown key.
        Prefs.putPref(activity.getApplicationContext(), "NOTICATION_RECEIVED", "Running");
    }
}
