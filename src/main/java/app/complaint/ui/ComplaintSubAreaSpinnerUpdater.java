/*
 * Runnable posted to the UI thread after a successful sub-area reply. It wraps subAreaNames in a
 * new ComplaintSubAreaSpinnerAdapter, sets it on subAreaSpinner and attaches a
 * ComplaintSubAreaSelectionListener.
 */
package app.complaint.ui;

import android.widget.ArrayAdapter;

import com.briredex.quartercomplaintIT.R;

public class ComplaintSubAreaSpinnerUpdater implements Runnable {

    public final ComplaintSubAreaCallback parent;

    public ComplaintSubAreaSpinnerUpdater(ComplaintSubAreaCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The adapter holds subAreaNames itself, not a copy.
        ArrayAdapter<String> spinnerArrayAdapter = new ComplaintSubAreaSpinnerAdapter(this, parent.form.getActivity(), R.layout.simple_spinner_item, parent.form.subAreaNames);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        parent.form.subAreaSpinner.setAdapter(spinnerArrayAdapter);
        parent.form.subAreaSpinner.setOnItemSelectedListener(new ComplaintSubAreaSelectionListener(this));
    }
}
