package app.complaint.ui;

import android.view.View;
import android.widget.AdapterView;

public class DepartmentItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final DepartmentSpinnerRunnable runnable;

    public DepartmentItemSelectedListener(DepartmentSpinnerRunnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position indexes departmentIds for the id and departmentNames for the label, so both
        // lists must stay aligned. The entry labelled DEPARTMENT, ignoring case, hides the
        // department layout. Any other entry shows it and loads areas.
        runnable.callback.form.departmentId = runnable.callback.form.departmentIds.get(position);
                if (runnable. callback.form.departmentNames.get(position).equalsIgnoreCase("DEPARTMENT")) {
                    runnable.callback.form.departmentLayout.setVisibility(View.GONE);
                } else {
                    runnable.callback.form.departmentLayout.setVisibility(View.VISIBLE);
                    LodgeComplaintFragment.loadAreas(runnable.callback.form, runnable.callback.form.departmentIds.get(position));
                }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
