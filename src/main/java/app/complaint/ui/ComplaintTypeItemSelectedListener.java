/*
 * Reacts to a complaint type pick on the lodge-complaint form. It stores the chosen id on the
 * fragment and switches which of the form's fields are visible. ComplaintTypeSpinnerRunnable
 * creates it, and it reaches the fragment's parallel lists and the raw response through that
 * runnable. It calls LodgeComplaintFragment's static loaders for time slots or buildings, and
 * those fill the spinners that the submit check later reads.
 */
package app.complaint.ui;

import android.view.View;
import android.widget.AdapterView;

public class ComplaintTypeItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final ComplaintTypeSpinnerRunnable runnable;

    public ComplaintTypeItemSelectedListener(ComplaintTypeSpinnerRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes both complaintTypeIds and complaintTypeNames. They are filled in the same loop
        // with the hint at index 0, so they stay aligned. The initial selection stores "0" here.
        runnable.callback.fragment.complaintTypeId = runnable.callback.fragment.complaintTypeIds.get(position);
        // The raw response body is printed on every selection, not just the first.
        System.out.println("resultresult=" + runnable.responseBody + "<>" + runnable.callback.fragment.complaintTypeIds.get(position));

        // The branch is chosen by display name, ignoring case. QUARTER/HOSTEL shows the quarter
        // fields, hides the building spinner and loads time slots.
        if (runnable.callback.fragment.complaintTypeNames.get(position).equalsIgnoreCase("QUARTER/HOSTEL")) {
            runnable.callback.fragment.homeLayout.setVisibility(View.VISIBLE);
            runnable.callback.fragment.quarterNumberInput.setVisibility(View.VISIBLE);
            runnable.callback.fragment.quarterNumberTitle.setVisibility(View.VISIBLE);
            runnable.callback.fragment.timeSlotSpinner.setVisibility(View.VISIBLE);
            runnable.callback.fragment.concernPhoneInput.setVisibility(View.VISIBLE);
            runnable.callback.fragment.concernPersonTitle.setVisibility(View.VISIBLE);
            runnable.callback.fragment.countryCodeView.setVisibility(View.VISIBLE);
            runnable.callback.fragment.separatorView.setVisibility(View.VISIBLE);
            runnable.callback.fragment.buildingSpinner.setVisibility(View.GONE);

            // Loading starts only after the views are shown, so the time slot spinner is already
            // visible while its request is in flight.
            LodgeComplaintFragment.loadTimeSlots(runnable.callback.fragment);
        } else if (runnable.callback.fragment.complaintTypeNames.get(position).equalsIgnoreCase("PUBLIC")) {
            // PUBLIC loads buildings for the chosen id. Inside homeLayout it leaves only the
            // building spinner visible.
            LodgeComplaintFragment.loadBuildings(runnable.callback.fragment, runnable.callback.fragment.complaintTypeIds.get(position));
            // Unlike the QUARTER/HOSTEL branch, here the load starts before the views change.
            runnable.callback.fragment.homeLayout.setVisibility(View.VISIBLE);
            runnable.callback.fragment.quarterNumberInput.setVisibility(View.GONE);
            runnable.callback.fragment.timeSlotSpinner.setVisibility(View.GONE);
            runnable.callback.fragment.concernPhoneInput.setVisibility(View.GONE);
            runnable.callback.fragment.quarterNumberTitle.setVisibility(View.GONE);
            runnable.callback.fragment.concernPersonTitle.setVisibility(View.GONE);
            runnable.callback.fragment.countryCodeView.setVisibility(View.GONE);
            runnable.callback.fragment.separatorView.setVisibility(View.GONE);
            runnable.callback.fragment.buildingSpinner.setVisibility(View.VISIBLE);
        } else {
            // Every other type, including the hint, hides the whole group. SubmitClickListener
            // then finds neither group visible.
            runnable.callback.fragment.homeLayout.setVisibility(View.GONE);
            // Only these five views are hidden here. The titles, country code and separator keep
            // whatever state the last branch gave them.
            runnable.callback.fragment.quarterNumberInput.setVisibility(View.GONE);
            runnable.callback.fragment.timeSlotSpinner.setVisibility(View.GONE);
            runnable.callback.fragment.concernPhoneInput.setVisibility(View.GONE);
            runnable.callback.fragment.buildingSpinner.setVisibility(View.GONE);
        }
    }

    /**
     * Nothing happens when the selection is cleared, so complaintTypeId keeps its last value.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
