/*
 * OkHttp callback for the notice list request, run on OkHttp's thread. It reads the JSON envelope
 * of res, msg and data, adds one NotificationItem per notice to fragment.notices, then posts
 * NoticeListAdapterRunnable. A false res posts NoticeListToastRunnable with msg. Any parse error
 * is rewrapped and sent through onFailure to NoticeListErrorRunnable, so every path ends on the UI
 * thread.
 */
package app.complaint.ui;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.NotificationItem;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Parses notices for NoticeFragment. UI work is posted to the UI thread and skipped when
 * getActivity() returns null.
 */
public class NoticeListCallback implements Callback {
    public NoticeListCallback(NoticeFragment fragment) {
        this.fragment = fragment;
    }
    public final NoticeFragment fragment;

    @Override
    public void onFailure(Call call, IOException e) {
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new NoticeListErrorRunnable(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // A response body can be read only once, so it is kept as a string for both logging and
        // parsing.
        final String responseBody = response.body().string();
        // The full response body is printed before parsing, under the same label as the other
        // loaders.
        System.out.println("buildingList_result=" + responseBody);
        try {
            JSONObject jsonObject = new JSONObject(responseBody);

            String result = jsonObject.getString("res");
            String message = jsonObject.getString("msg");
            // getString throws when a key is absent. For example, {"res":"FALSE","msg":"x"} has no
            // data, so it goes to the catch before res is ever compared.
            String data = jsonObject.getString("data");
            // Any casing of "false" shows msg as a toast. Every other res value goes down the
            // success path.
            if (result.equalsIgnoreCase("false")) {
                // The dialog is dismissed here on OkHttp's thread, not inside the posted runnable.
                fragment.progressDialog.dismiss();

                if (fragment.getActivity() == null) return;
                fragment.getActivity().runOnUiThread(new NoticeListToastRunnable(this, message));
            } else {
                fragment.progressDialog.dismiss();

                // The dialog has already been dismissed at this point, so a parse failure below
                // leaves no spinner behind.
                JSONArray notices = new JSONArray(data);
                System.out.println("buildingList_result=" + notices.length());
                if (notices.length() != 0) {


                    // Every notice needs id, title, description and end_date. One missing key
                    // stops the loop, keeps the notices already added and skips setting the
                    // adapter.
                    for (int i = 0; i < notices.length(); i++) {
                        JSONObject notice = notices.getJSONObject(i);
                        String id = notice.getString("id");
                        String name = notice.getString("title");
                        String description = notice.getString("description");
                        // Only title, stored as name, and description are copied into the item.
                        String endDate = notice.getString("end_date");

                        NotificationItem notificationItem = new NotificationItem();
                        notificationItem.name = name;
                        notificationItem.description = description;

                        // Items are added to the existing list, and nothing here clears it, so a
                        // second load on the same fragment appends to the earlier notices.
                        fragment.notices.add(notificationItem);
                    }
                }


                if (fragment.getActivity() == null) return;
                fragment.getActivity().runOnUiThread(new NoticeListAdapterRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // The new IOException carries only the original message, so the toast shows the JSON
            // error text. Its runnable dismisses the dialog again.
            onFailure(call, new IOException(e.getMessage()));
        }
    }
}
