/*
 * Failure step run on the UI thread for the sub-area request. It closes the progress dialog,
 * prints the error message and briefly toasts it to the user.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

public class ComplaintSubAreaFailure implements Runnable {

    public final ComplaintSubAreaCallback parent;
    public final IOException error;

    public ComplaintSubAreaFailure(ComplaintSubAreaCallback parent, IOException error) {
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
