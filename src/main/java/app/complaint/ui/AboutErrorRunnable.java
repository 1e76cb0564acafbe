/*
 * Failure path for AboutCallback, posted to the UI thread with the IOException. It uses
 * callback.fragment for the progress dialog and, through getActivity(), for the toast context, so
 * the fragment must still be attached when it runs.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

// for showing the request failure message
public class AboutErrorRunnable implements Runnable {
    public final AboutCallback callback;
    public final IOException error;

    public AboutErrorRunnable(AboutCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.fragment.progressDialog.dismiss();
        // The same label is printed here for every failure routed through this class.
        System.out.println("buildingList_result=" + this.error.getMessage());
        Toast.makeText(this.callback.fragment.getActivity(), this.error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
