/*
 * Binds the department spinner on the UI thread. It wraps the form's departmentNames in a
 * DepartmentSpinnerAdapter, using the same item layout for closed and drop-down rows. It then
 * attaches a DepartmentItemSelectedListener that maps each chosen position back to an id.
 */
package app.complaint.ui;

import android.widget.ArrayAdapter;

import com.briredex.quartercomplaintIT.R;

public class DepartmentSpinnerRunnable implements Runnable {
    public final DepartmentCallback callback;

    public DepartmentSpinnerRunnable(DepartmentCallback callback) {
        this.callback = callback;
    }

    /**
     * Must run on the UI thread. departmentNames supplies the visible labels, at the same
     * positions DepartmentItemSelectedListener reads.
     */
    @Override
    public void run() {
        ArrayAdapter<String> departmentAdapter= new DepartmentSpinnerAdapter(this, callback.form.getActivity(), R.layout.simple_spinner_item, callback.form.departmentNames);
        departmentAdapter.setDropDownViewResource(R.layout.simple_spinner_item);
        callback.form.departmentSpinner.setAdapter(departmentAdapter);
        // The listener is handed this runnable so it can reach callback.form when an item is
        // picked.
        callback.form.departmentSpinner.setOnItemSelectedListener(new DepartmentItemSelectedListener(this));
    }
}
