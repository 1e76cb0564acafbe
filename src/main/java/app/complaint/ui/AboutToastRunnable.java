package app.complaint.ui;

import android.widget.Toast;

// for showing response message on toast
public class AboutToastRunnable implements Runnable {
    public final AboutCallback callback;
    public final String message;

    public AboutToastRunnable(AboutCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        // Concatenating turns a null message into the text "null" rather than failing.
        Toast.makeText(this.callback.fragment.getActivity(), this.message + "", Toast.LENGTH_SHORT).show();
    }
}
