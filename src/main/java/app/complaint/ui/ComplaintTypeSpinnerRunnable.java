/*
 * Carries a complaint-type response from LoadComplaintTypesCallback to the UI thread, then
 * attaches the spinner adapter and the selection listener. The listener keeps this runnable,
 * reaching the fragment through callback and printing responseBody on each pick.
 */
package app.complaint.ui;

import android.widget.ArrayAdapter;

import com.briredex.quartercomplaintIT.R;

public class ComplaintTypeSpinnerRunnable implements Runnable {
    public final LoadComplaintTypesCallback callback;
    public final String responseBody;

    public ComplaintTypeSpinnerRunnable(LoadComplaintTypesCallback callback, String responseBody) {
        this.callback = callback;
        this.responseBody = responseBody;
    }

    /**
     * Touches the spinner, so it must run on the UI thread. It shows the lists
     * LoadComplaintTypesCallback filled before posting this, and the drop-down uses the same row
     * layout as the closed spinner.
     */
    @Override
    public void run() {
        ArrayAdapter<String> complaintTypeAdapter = new ComplaintTypeSpinnerAdapter(this, callback.fragment.getActivity(), R.layout.simple_spinner_item, callback.fragment.complaintTypeNames);
        complaintTypeAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        callback.fragment.complaintSpinner.setAdapter(complaintTypeAdapter);
        // The listener is attached after the adapter. The spinner's first selection then reports
        // position 0, which the listener treats as the hint.
        callback.fragment.complaintSpinner.setOnItemSelectedListener(new ComplaintTypeItemSelectedListener(this));
    }
}
