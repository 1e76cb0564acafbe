/*
 * Posted by NoticeListCallback.onFailure, both for network failures and for the parse errors it
 * rewraps. It dismisses the fragment's dialog on the UI thread, logs the message and toasts it,
 * with the fragment's activity as context.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

// for showing the request failure message
public class NoticeListErrorRunnable implements Runnable {
    public final NoticeListCallback callback;
    public final IOException error;

    public NoticeListErrorRunnable(NoticeListCallback callback, IOException error) {
        this.callback = callback;
        this.error = error;
    }

    @Override
    public void run() {
        this.callback.fragment.progressDialog.dismiss();
        System.out.println("buildingList_result=" + this.error.getMessage());
        Toast.makeText(this.callback.fragment.getActivity(), this.error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
