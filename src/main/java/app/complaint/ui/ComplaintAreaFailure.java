/*
 * UI-thread failure step for the complaint-area request. It dismisses the progress dialog, logs
 * the error message and shows it as a short toast against the fragment's activity.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

public class ComplaintAreaFailure implements Runnable {
    public final ComplaintAreaCallback parent;
    public final IOException error;

    public ComplaintAreaFailure(ComplaintAreaCallback parent, IOException error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.form.progressDialog.dismiss();
        System.out.println("resultresult=" + error.getMessage());
        Toast.makeText(parent.form.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
