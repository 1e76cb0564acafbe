/*
 * Click handler for an exit confirmation dialog on HomeActivity. The button index is ignored, so
 * any button this listener is attached to closes the app.
 */
package app.actions;

import android.content.DialogInterface;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;

public class ExitConfirmListener implements DialogInterface.OnClickListener {
    public final HomeActivity activity;

    public ExitConfirmListener(HomeActivity activity) {
        this.activity = activity;
    }

    /**
     * Closes the app: finishAffinity also finishes the activities beneath the home screen.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finishAffinity();
    }
}
