package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

/**
 * UI-thread failure step for the building request. It closes the progress dialog, logs
 * complaintTypeId with the error and toasts the exception message.
 */
public class BuildingListFailure implements Runnable {
    public final BuildingListCallback parent;
    public final IOException error;

    public BuildingListFailure(BuildingListCallback parent, IOException error) {
        this.parent = parent;
        this.error = error;
    }

    @Override
    public void run() {
        parent.form.progressDialog.dismiss();
        System.out.println("buildingList_result=" + parent.complaintTypeId + ",,," + error.getMessage());
        Toast.makeText(parent.form.getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
