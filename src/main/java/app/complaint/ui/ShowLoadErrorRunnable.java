/*
 * UI-thread error handler for the complaint-type load. It dismisses the progress dialog of the
 * fragment held by LoadComplaintTypesCallback, prints the exception message and shows it in a
 * short toast.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

public class ShowLoadErrorRunnable implements Runnable {
    public final LoadComplaintTypesCallback callback;
    public final IOException e;

    public ShowLoadErrorRunnable(LoadComplaintTypesCallback callback, IOException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public void run() {
        callback.fragment.progressDialog.dismiss();
        System.out.println("resultresult="+e.getMessage());
        Toast.makeText(callback.fragment.getActivity(),e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
