/*
 * Listener on the sub-area spinner that copies the id at the chosen position of subAreaIds into
 * subAreaId. The index is valid only while subAreaIds lines up with subAreaNames, the list the
 * spinner shows.
 */
package app.complaint.ui;

import android.view.View;
import android.widget.AdapterView;

public class ComplaintSubAreaSelectionListener implements AdapterView.OnItemSelectedListener {

    public final ComplaintSubAreaSpinnerUpdater owner;

    public ComplaintSubAreaSelectionListener(ComplaintSubAreaSpinnerUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LodgeComplaintFragment form = owner.parent.form;
        form.subAreaId = form.subAreaIds.get(position);
        System.out.println("resultresult=" + form.subAreaIds.get(position) + "," + form.subAreaId);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
