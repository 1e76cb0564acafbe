/*
 * Handles the reply to the preferred-time request. It reads res, msg and data and toasts msg when
 * res is "false". Otherwise it parses data as an array of slots, appends a "PREFERRED TIME" hint
 * and one label and id per slot to timeSlotNames and timeSlotIds, then posts SlotSpinnerUpdater to
 * the UI thread. Network errors and parse exceptions go to PreferredTimeFailure.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class PreferredTimeCallback implements okhttp3.Callback {

    public final LodgeComplaintFragment form;

    public PreferredTimeCallback(LodgeComplaintFragment form) {
        this.form = form;
    }

    @Override
    public void onFailure(okhttp3.Call call, IOException e) {
        if (form.getActivity() == null) {
            return;
        }
        form.getActivity().runOnUiThread(new PreferredTimeFailure(this, e));
    }

    @Override
    public void onResponse(okhttp3.Call call, okhttp3.Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + result);
        try {
            JSONObject root = new JSONObject(result);
            String res = root.getString("res");
            String msg = root.getString("msg");
            String data = root.getString("data");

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
                JSONArray timeSlotArray = new JSONArray(data);

                // As in the department list, the hint is added only on success and the lists are
                // not cleared first.
                form.timeSlotNames.add("PREFERRED TIME");
                form.timeSlotIds.add("0");
                for (int i = 0; i < timeSlotArray.length(); i++) {
                    JSONObject timeSlot = timeSlotArray.getJSONObject(i);
                    String id = timeSlot.getString("id");
                    String name = timeSlot.getString("name");
                    // Each slot needs id, name, slot_start_time and slot_end_time; a missing key
                    // throws and ends in the failure toast.
                    String slot_start_time = timeSlot.getString("slot_start_time");
                    String slot_end_time = timeSlot.getString("slot_end_time");
                    // The label joins the two times, e.g. start "09:00" and end "11:00" become
                    // "09:00 - 11:00".
                    form.timeSlotNames.add(slot_start_time + " - " + slot_end_time);
                    form.timeSlotIds.add(id);
                }

                if (form.getActivity() == null) {
                    return;
                }
                form.getActivity().runOnUiThread(new SlotSpinnerUpdater(this));

            }
        } catch (Exception e1) {
            e1.printStackTrace();
            onFailure(call, new IOException(e1.getMessage()));
        }
    }

}
