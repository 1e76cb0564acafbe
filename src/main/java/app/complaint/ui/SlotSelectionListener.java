/*
 * Listener on the time-slot spinner that stores the id at the selected position of timeSlotIds
 * into timeSlotId. It relies on that list lining up with the slot labels shown.
 */
package app.complaint.ui;

import android.view.View;
import android.widget.AdapterView;

public class SlotSelectionListener implements AdapterView.OnItemSelectedListener {

    public final SlotSpinnerUpdater owner;

    public SlotSelectionListener(SlotSpinnerUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LodgeComplaintFragment form = owner.parent.form;
        form.timeSlotId = form.timeSlotIds.get(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

}
