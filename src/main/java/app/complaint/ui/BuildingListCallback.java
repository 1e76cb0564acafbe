/*
 * Handles the reply to a building-list request. onResponse reads the body and requires the string
 * keys res, msg and data. It then refills the fragment's buildingNames and buildingIds as two
 * index-aligned lists. Next it posts to the activity's UI thread: BuildingListMessage when res is
 * "false", BuildingSpinnerUpdater otherwise. Network errors and any exception thrown while parsing
 * both end in BuildingListFailure, and every post is skipped when the fragment has no activity.
 */
package app.complaint.ui;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Rebuilds the building lists for the complaintTypeId request from a JSON reply. The hint sits
 * at index 0.
 */
public class BuildingListCallback implements okhttp3.Callback {
    public final LodgeComplaintFragment form;
    /**
     * Used only in the log lines, to tell which request a reply answers.
     */
    public final String complaintTypeId;

    public BuildingListCallback(LodgeComplaintFragment form, String complaintTypeId) {
        this.form = form;
        this.complaintTypeId = complaintTypeId;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (form.getActivity() == null) {
            return;
        }
        form.getActivity().runOnUiThread(new BuildingListFailure(this, e));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = response.body().string();
        System.out.println("buildingList_result=" + complaintTypeId + ",.," + result);
        try {
            JSONObject root = new JSONObject(result);
            String res = root.getString("res");
            String msg = root.getString("msg");
            String data = root.getString("data");

            // Both lists are reset and the hint added before res is checked, so even a "false"
            // reply leaves "LIST OF BUILDING" first.
            form.buildingNames.clear();
            form.buildingIds.clear();
            form.buildingNames.add("LIST OF BUILDING");
            form.buildingIds.add("0");

            // Any res other than "false", in any case, counts as success; for example "true" or
            // "ok" both reach the array branch.
            if (res.equalsIgnoreCase("false")) {
                form.progressDialog.dismiss();
                if (form.getActivity() == null) {
                    return;
                }
                form.getActivity().runOnUiThread(new BuildingListMessage(this, msg));

            } else {
                form.progressDialog.dismiss();
                JSONArray buildingArray = new JSONArray(data);
                System.out.println("buildingList_result=" + buildingArray.length());

                // An empty data array skips the loop, so the spinner is still rebuilt, with only
                // the hint row.
                if (!(buildingArray.length() == 0)) {
                    for (int i = 0; i < buildingArray.length(); i++) {
                        JSONObject building = buildingArray.getJSONObject(i);
                        String id = building.getString("id");
                        String grievanceTypeId = building.getString("grievance_type_id");
                        String name = building.getString("name");
                        form.buildingNames.add(name);
                        form.buildingIds.add(id);
                    }
                }
                if (form.getActivity() == null) {
                    return;
                }
                form.getActivity().runOnUiThread(new BuildingSpinnerUpdater(this));

            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // Wrapping keeps one failure path: the toast shows the parse error's message, and
            // BuildingListFailure dismisses the progress dialog.
            onFailure(call, new IOException(e1.getMessage()));
        }
    }

}
