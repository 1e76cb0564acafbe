/*
 * Dialog button handler that only cancels the clicked dialog; the HomeActivity passed to the
 * constructor is not kept.
 */
package app.actions;

import android.content.DialogInterface;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;

public class DismissDialogListener implements DialogInterface.OnClickListener {
    public DismissDialogListener(HomeActivity activity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
