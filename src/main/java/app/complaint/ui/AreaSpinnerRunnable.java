package app.complaint.ui;

import android.widget.ArrayAdapter;

import com.briredex.quartercomplaintIT.R;

public class AreaSpinnerRunnable implements Runnable {
    public final LoadComplaintTypesCallback callback;
    public final String responseBody;

    public AreaSpinnerRunnable(LoadComplaintTypesCallback callback, String responseBody) {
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
        ArrayAdapter<String> areaArrayAdapter = new AreaSpinnerAdapter(this, callback.fragment.getActivity(), R.layout.simple_spinner_item, callback.fragment.complaintTypeNames);
        areaArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        callback.fragment.complaintSpinner.setAdapter(areaArrayAdapter);
        callback.fragment.complaintSpinner.setOnItemSelectedListener(new AreaItemSelectedListener(this));
    }
}
