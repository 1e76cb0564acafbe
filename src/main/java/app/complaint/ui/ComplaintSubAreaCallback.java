/*
 * Handles the reply to a sub-area request for one area. It requires the string keys res, msg and
 * data, then appends the "COMPLAINT SUB AREA" hint and each entry's name and id to subAreaNames
 * and subAreaIds. It posts ComplaintSubAreaMessage when res is "false" or
 * ComplaintSubAreaSpinnerUpdater otherwise. Network errors and parse exceptions end in
 * ComplaintSubAreaFailure, and each post is skipped once the fragment has no activity.
 */
package app.complaint.ui;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintSubAreaCallback implements okhttp3.Callback {
    public final LodgeComplaintFragment form;
    public final String areaId;

    public ComplaintSubAreaCallback(LodgeComplaintFragment form, String areaId) {
        this.form = form;
        this.areaId = areaId;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (form.getActivity() == null) {
            return;
        }
        form.getActivity().runOnUiThread(new ComplaintSubAreaFailure(this, e));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + areaId + "," + result);
        try {
            JSONObject root = new JSONObject(result);
            String res = root.getString("res");
            String msg = root.getString("msg");
            String data = root.getString("data");


            // Nothing here clears the two lists, so the hint and rows are added after whatever
            // they already hold; the hint sits at index 0 only when they start empty.
            form.subAreaNames.add("COMPLAINT SUB AREA");
            form.subAreaIds.add("0");

            if (res.equalsIgnoreCase("false")) {
                form.progressDialog.dismiss();
                if (form.getActivity() == null) {
                    return;
                }
                form.getActivity().runOnUiThread(new ComplaintSubAreaMessage(this, msg));

            } else {
                form.progressDialog.dismiss();
                JSONArray complaintSubAreaArray = new JSONArray(data);

                // An empty data array adds no rows but still rebuilds the spinner.
                if (!(complaintSubAreaArray.length() == 0)) {
                    for (int i = 0; i < complaintSubAreaArray.length(); i++) {
                        JSONObject complaintSubArea = complaintSubAreaArray.getJSONObject(i);
                        String id = complaintSubArea.getString("id");
                        String name = complaintSubArea.getString("name");
                        form.subAreaNames.add(name);
                        form.subAreaIds.add(id);
                    }
                }

                if (form.getActivity() == null) {
                    return;
                }
                form.getActivity().runOnUiThread(new ComplaintSubAreaSpinnerUpdater(this));

            }
        } catch (Exception e1) {
            e1.printStackTrace();
            // Wrapped so the parse error's message reaches the failure toast.
            onFailure(call, new IOException(e1.getMessage()));
        }
    }
}
