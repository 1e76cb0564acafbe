/*
 * Posted by SubmitCallback to the UI thread after a failed submit. It dismisses the form's
 * progress dialog, prints the message to standard output and shows it in a short toast.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

public class ShowErrorRunnable implements Runnable {
    public final SubmitCallback fragment;
    public final IOException e;

    public ShowErrorRunnable(SubmitCallback fragment, IOException e) {
        this.fragment = fragment;
        this.e = e;
    }

    @Override
    public void run() {
        fragment.fragment.progressDialog.dismiss();
        System.out.println("resultresult="+e.getMessage());
        Toast.makeText(fragment.fragment.getActivity(),e.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
