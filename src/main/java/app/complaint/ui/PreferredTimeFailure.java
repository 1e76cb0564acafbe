/*
 * UI-thread failure step for the preferred-time request. It dismisses the progress dialog, prints
 * the error message and shows that message in a short toast.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

public class PreferredTimeFailure implements Runnable {

    public final PreferredTimeCallback parent;
    public final IOException error;

    public PreferredTimeFailure(PreferredTimeCallback parent, IOException error) {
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
