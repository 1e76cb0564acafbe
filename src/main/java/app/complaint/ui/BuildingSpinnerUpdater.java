/*
 * Runnable posted to the UI thread after a successful building reply. It wraps buildingNames in a
 * fresh BuildingSpinnerAdapter, puts it on buildingSpinner, then attaches a
 * BuildingSelectionListener.
 */
package app.complaint.ui;

import android.widget.ArrayAdapter;

import com.briredex.quartercomplaintIT.R;

public class BuildingSpinnerUpdater implements Runnable {
    public final BuildingListCallback parent;

    public BuildingSpinnerUpdater(BuildingListCallback parent) {
        this.parent = parent;
    }
    @Override
    public void run() {
        // Initialize building spinner
        ArrayAdapter<String> spinnerArrayAdapter = new BuildingSpinnerAdapter(this, parent.form.getActivity(), R.layout.simple_spinner_item, parent.form.buildingNames);
        spinnerArrayAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        parent.form.buildingSpinner.setAdapter(spinnerArrayAdapter);
        // The listener reaches the fragment through this updater's parent callback.
        parent.form.buildingSpinner.setOnItemSelectedListener(new BuildingSelectionListener(this));
    }
}
