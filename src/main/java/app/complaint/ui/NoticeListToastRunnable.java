/*
 * Posted when the notice reply has a false res, it toasts msg with the fragment's activity. The
 * callback has already dismissed the dialog before posting it.
 */
package app.complaint.ui;

import android.widget.Toast;

// for showing response message on toast
public class NoticeListToastRunnable implements Runnable {
    public final NoticeListCallback callback;
    public final String message;

    public NoticeListToastRunnable(NoticeListCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.callback.fragment.getActivity(), this.message + "", Toast.LENGTH_SHORT).show();
    }
}
