/*
 * Validates the complaint form before sending it. The id fields use "0" for nothing chosen. Checks
 * run in a fixed order, so the first missing input wins: complaint type first, then one of two
 * branches picked by which widgets are visible. Each failed check shows a toast and calls vibrate;
 * only a full pass calls LodgeComplaintFragment.submit.
 */
package app.complaint.ui;

import android.view.View;
import android.widget.Toast;

public class SubmitClickListener implements View.OnClickListener {
    public final LodgeComplaintFragment fragment;

    public SubmitClickListener(LodgeComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Toast toast = null;
        // trim and equalsIgnoreCase make " 0 " count as unselected too; a null id would throw
        // NullPointerException here.
        if(fragment.complaintTypeId.trim().equalsIgnoreCase("0")){
            toast = Toast.makeText(fragment.getActivity(),"Please Select Complaint.", Toast.LENGTH_SHORT);
        }
        else if(fragment.timeSlotSpinner.getVisibility()== View.VISIBLE &&fragment.concernPersonTitle.getVisibility()==View.VISIBLE&&fragment.concernPhoneInput.getVisibility()==View.VISIBLE&&fragment.separatorView.getVisibility()==View.VISIBLE){
            if (fragment.timeSlotId.trim().equalsIgnoreCase("0")){
                toast = Toast.makeText(fragment.getActivity(),"Please Select Preferred Time.", Toast.LENGTH_SHORT);
            }
            else if (fragment.concernPhoneInput.getText().toString().isEmpty()){
                toast = Toast.makeText(fragment.getActivity(),"Please Enter CONTACT NO. OF CONCERN PERSON.", Toast.LENGTH_SHORT);
            }

            else if (!fragment.departmentId.trim().equalsIgnoreCase("0")){
                if(fragment.areaId.trim().equalsIgnoreCase("0")){
                    toast = Toast.makeText(fragment.getActivity(),"Please Select Area.", Toast.LENGTH_SHORT);
                }
                else if(fragment.subAreaId.trim().equalsIgnoreCase("0")) {
                    toast = Toast.makeText(fragment.getActivity(),"Please Select Subarea.", Toast.LENGTH_SHORT);
                }
                else if (fragment.complaintDetailsInput.getText().toString().isEmpty()){
                    toast = Toast.makeText(fragment.getActivity(),"Please Enter Complaint Detail.", Toast.LENGTH_SHORT);
                }
                else{
                    LodgeComplaintFragment.submit(fragment);
                    return;
                }
            }
            else{
                // Example: complaint type chosen, contact widgets shown, time slot "3", phone
                // filled and department "0" ends here with the department toast.
                toast = Toast.makeText(fragment.getActivity(),"Please Select Department.", Toast.LENGTH_SHORT);
            }
        }


        else if(fragment.buildingSpinner.getVisibility() == View.VISIBLE){
            if (fragment.buildingId.trim().equalsIgnoreCase("0")){
                toast = Toast.makeText(fragment.getActivity(),"Please Select Building.", Toast.LENGTH_SHORT);
            }

            else if (!fragment.departmentId.trim().equalsIgnoreCase("0")){
                if(fragment.areaId.trim().equalsIgnoreCase("0")){
                    toast = Toast.makeText(fragment.getActivity(),"Please Select Area.", Toast.LENGTH_SHORT);
                }
                else if(fragment.subAreaId.trim().equalsIgnoreCase("0")) {
                    toast = Toast.makeText(fragment.getActivity(),"Please Select Subarea.", Toast.LENGTH_SHORT);
                }
                else if (fragment.complaintDetailsInput.getText().toString().isEmpty()){
                    toast = Toast.makeText(fragment.getActivity(),"Please Enter Complaint Detail.", Toast.LENGTH_SHORT);
                }
                else{
                    LodgeComplaintFragment.submit(fragment);
                    return;
                }
            }
            else{
                toast = Toast.makeText(fragment.getActivity(),"Please Select Department.", Toast.LENGTH_SHORT);
            }
        }
        else{
            // Neither set of fields is visible, so the click does nothing: no toast, no vibration
            // and no submit, which also keeps toast from being null below.
            return;
        }

        toast.show();
        fragment.vibrate();
    }
}
