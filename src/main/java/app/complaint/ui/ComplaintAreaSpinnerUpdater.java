/*
 * Runnable run on the UI thread after a successful area reply. It builds a
 * ComplaintAreaSpinnerAdapter over areaNames, sets it on areaSpinner and attaches a
 * ComplaintAreaSelectionListener.
 */
package app.complaint.ui;

import android.widget.ArrayAdapter;

import com.briredex.quartercomplaintIT.R;

public class ComplaintAreaSpinnerUpdater implements Runnable {
    public final ComplaintAreaCallback parent;

    public ComplaintAreaSpinnerUpdater(ComplaintAreaCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // The adapter keeps a reference to areaNames, not a copy, so the spinner shows whatever
        // that list holds when rows are drawn.
        ArrayAdapter<String> spinnerArrayAdapter = new ComplaintAreaSpinnerAdapter(this, parent.form.getActivity(), R.layout.simple_spinner_item, parent.form.areaNames);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        parent.form.areaSpinner.setAdapter(spinnerArrayAdapter);
        parent.form.areaSpinner.setOnItemSelectedListener(new ComplaintAreaSelectionListener(this));
    }
}
