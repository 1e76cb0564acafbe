/*
 * Handles the reply to the department-list request after reading res, msg and data. A res of
 * "false" dismisses the progress dialog and toasts msg. Any other value parses data as an array
 * and appends the "DEPARTMENT" hint plus each department's name and id to departmentNames and
 * departmentIds. It then posts DepartmentSpinnerRunnable to the UI thread, while network errors
 * and parse exceptions go to DepartmentFailure.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class DepartmentCallback implements okhttp3.Callback {

    public final LodgeComplaintFragment form;

    public DepartmentCallback(LodgeComplaintFragment form) {
        this.form = form;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (form.getActivity() == null) {
            return;
        }
        form.getActivity().runOnUiThread(new DepartmentFailure(this, e));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + result);
        try {
            // The reply must carry res, msg and data as strings. A missing key throws
            // JSONException, which is caught below and reported as a failure.
            JSONObject root = new JSONObject(result);
            String res = root.getString("res");
            String msg = root.getString("msg");
            String data = root.getString("data");

            // Compared ignoring case, so "FALSE" and "False" also take this branch.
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
                JSONArray departmentArray = new JSONArray(data);

                // The hint is appended only on success and the lists are not cleared first, so its
                // index is 0 only when both lists start empty.
                form.departmentNames.add("DEPARTMENT");
                form.departmentIds.add("0");
                for (int i = 0; i < departmentArray.length(); i++) {
                    JSONObject department = departmentArray.getJSONObject(i);
                    String id = department.getString("id");
                    String name = department.getString("name");
                    form.departmentNames.add(name);
                    form.departmentIds.add(id);
                }

                // If the fragment was detached meanwhile, the filled lists stay but no spinner
                // update is posted.
                if (form.getActivity() == null) {
                    return;
                }
                form.getActivity().runOnUiThread(new DepartmentSpinnerRunnable(this));

            }
        } catch (Exception e1) {
            e1.printStackTrace();
            onFailure(call, new IOException(e1.getMessage()));
        }
    }
}
