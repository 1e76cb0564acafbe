/*
 * Listener on the area spinner that stores the selected area's id in areaId and, for any row but
 * the hint, starts loading the sub areas of that area.
 */
package app.complaint.ui;

import android.view.View;
import android.widget.AdapterView;

public class ComplaintAreaSelectionListener implements AdapterView.OnItemSelectedListener {
    public final ComplaintAreaSpinnerUpdater owner;

    public ComplaintAreaSelectionListener(ComplaintAreaSpinnerUpdater owner) {
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        LodgeComplaintFragment form = owner.parent.form;
        form.areaId = form.areaIds.get(position);
        System.out.println("resultresult=" + form.areaIds.get(position) + "<!>" + form.areaId + ">!<" + form.areaNames.get(position));
        // The hint is matched by name, not index, so a server area literally called "Complaint
        // Area" would also skip the sub-area load.
        if (!form.areaNames.get(position).equalsIgnoreCase("COMPLAINT AREA")) {
            LodgeComplaintFragment.loadSubAreas(form, form.areaId);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
