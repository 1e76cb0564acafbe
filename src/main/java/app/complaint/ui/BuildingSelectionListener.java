/*
 * Spinner listener that stores the id found at the chosen position of buildingIds into the
 * fragment's buildingId. This works only while buildingIds stays aligned with the buildingNames
 * the spinner shows.
 */
package app.complaint.ui;

import android.view.View;
import android.widget.AdapterView;

public class BuildingSelectionListener implements AdapterView.OnItemSelectedListener {
    public final BuildingSpinnerUpdater owner;

    public BuildingSelectionListener(BuildingSpinnerUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LodgeComplaintFragment form = owner.parent.form;
        form.buildingId = form.buildingIds.get(position);
    }


    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
