package app.complaint.ui;

import android.widget.Toast;

// for showing response message on toast
public class TimeSlotListToastRunnable implements Runnable {
    public final TimeSlotListCallback callback;
    public final String message;

    public TimeSlotListToastRunnable(TimeSlotListCallback callback, String message) {
        this.callback = callback;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(this.callback.fragment.getActivity(), new StringBuilder().append(this.message).append("").toString(), Toast.LENGTH_SHORT).show();
    }
}
