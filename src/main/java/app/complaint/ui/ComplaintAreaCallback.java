/*
 * Handles the reply to a complaint-area request for one department. It requires the string keys
 * res, msg and data, then refills areaNames and areaIds with the "COMPLAINT AREA" hint at index 0
 * followed by each area. On success it posts ComplaintAreaSpinnerUpdater to the UI thread. A res
 * of "false" toasts msg through an inline Runnable, while network errors and parse exceptions go
 * to ComplaintAreaFailure.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class ComplaintAreaCallback implements okhttp3.Callback {

    public final LodgeComplaintFragment form;
    public final String departmentId;

    public ComplaintAreaCallback(LodgeComplaintFragment form, String departmentId) {
        this.form = form;
        this.departmentId = departmentId;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (form.getActivity() == null) {
            return;
        }
        form.getActivity().runOnUiThread(new ComplaintAreaFailure(this, e));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + departmentId + ",," + result);
        try {
            JSONObject root = new JSONObject(result);
            String res = root.getString("res");
            String msg = root.getString("msg");
            String data = root.getString("data");

            // Clearing and re-adding the hint before res is checked means a reply for a new
            // department always replaces the previous areas, even when it carries no data.
            form.areaNames.clear();
            form.areaIds.clear();
            form.areaNames.add("COMPLAINT AREA");
            form.areaIds.add("0");

            if (res.equalsIgnoreCase("false")) {
                form.progressDialog.dismiss();
                form.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(form.getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                form.progressDialog.dismiss();
                JSONArray complaintAreaArray = new JSONArray(data);

                // Each array entry must have id and name. If one key is missing, an exception is
                // thrown, the lists keep the rows added so far and the spinner is not rebuilt.
                for (int i = 0; i < complaintAreaArray.length(); i++) {
                    JSONObject complaintArea = complaintAreaArray.getJSONObject(i);
                    String id = complaintArea.getString("id");
                    String name = complaintArea.getString("name");
                    form.areaNames.add(name);
                    form.areaIds.add(id);
                }

                if (form.getActivity() == null) {
                    return;
                }

                form.getActivity().runOnUiThread(new ComplaintAreaSpinnerUpdater(this));
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            onFailure(call, new IOException(e1.getMessage()));
        }
    }
}
