/*
 * Built by DepartmentCallback with the failing IOException. It reads callback.form for both the
 * dialog and the toast's context, so getActivity() must be non-null when it runs. It logs under
 * the resultresult label.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

/**
 * Shows a DepartmentCallback I/O failure on the UI thread. It closes the form's dialog and toasts
 * the exception message.
 */
public class DepartmentFailure implements Runnable {
    public final DepartmentCallback callback;
    public final IOException e;

    public DepartmentFailure(DepartmentCallback callback, IOException e) {
        this.callback = callback;
        this.e = e;
    }

    @Override
    public void run() {
        callback.form.progressDialog.dismiss();
        System.out.println("resultresult=" + e.getMessage());
        Toast.makeText(callback.form.getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
