/*
 * Runnable posted on the UI thread after a successful slot reply. It wraps timeSlotNames in a new
 * SlotSpinnerAdapter, sets it on timeSlotSpinner and attaches a SlotSelectionListener that records
 * the chosen id.
 */
package app.complaint.ui;

import android.widget.ArrayAdapter;

import com.briredex.quartercomplaintIT.R;

public class SlotSpinnerUpdater implements Runnable {

    public final PreferredTimeCallback parent;

    public SlotSpinnerUpdater(PreferredTimeCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        // Initialize time slot spinner
        ArrayAdapter<String> spinnerSlotArrayAdapter = new SlotSpinnerAdapter(this, parent.form.getActivity(), R.layout.simple_spinner_item, parent.form.timeSlotNames);
        spinnerSlotArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        parent.form.timeSlotSpinner.setAdapter(spinnerSlotArrayAdapter);
        parent.form.timeSlotSpinner.setOnItemSelectedListener(new SlotSelectionListener(this));

    }
}
