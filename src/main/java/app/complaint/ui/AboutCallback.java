/*
 * Parses the about response on the network callback thread into AboutItem objects and appends each
 * one to the fragment's aboutItems. It then posts AboutAdapterRunnable to show them, or
 * AboutToastRunnable with the server message when "res" is "false". Failures, including parse
 * errors routed through onFailure, go to AboutErrorRunnable together with the exception.
 */
package app.complaint.ui;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.AboutItem;
import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

/**
 * Handles the about request. Work that touches views is posted to the UI thread, and it is dropped
 * once getActivity() returns null.
 */
public class AboutCallback implements Callback {
    public AboutCallback(AboutFragment fragment) {
        this.fragment = fragment;
    }
    public final AboutFragment fragment;

    @Override
    public void onFailure(Call call, IOException e) {
        if (fragment.getActivity() == null) return;
        fragment.getActivity().runOnUiThread(new AboutErrorRunnable(this, e));
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // An OkHttp body can be read only once, so it is kept in responseBody for both logging and
        // parsing.
        final String responseBody = response.body().string();
        System.out.println("buildingList_result=" + responseBody);
        try {
            JSONObject jsonObject = new JSONObject(responseBody);

            String result = jsonObject.getString("res");
            String message = jsonObject.getString("msg");
            String data = jsonObject.getString("data");
            if (result.equalsIgnoreCase("false")) {
                fragment.progressDialog.dismiss();

                if (fragment.getActivity() == null) return;
                fragment.getActivity().runOnUiThread(new AboutToastRunnable(this, message));
            } else {
                fragment.progressDialog.dismiss();

                // data holds a JSON array encoded as a string, and each element needs both "id"
                // and "about" keys. An empty array still leads to the adapter being set with
                // whatever aboutItems already holds.
                JSONArray notices = new JSONArray(data);
                if (notices.length() != 0) {


                    for (int i = 0; i < notices.length(); i++) {
                        JSONObject notice = notices.getJSONObject(i);
                        String id = notice.getString("id");
                        String text = notice.getString("about");

                        AboutItem aboutItem = new AboutItem();
                        aboutItem.text = text;

                        fragment.aboutItems.add(aboutItem);
                    }
                }


                if (fragment.getActivity() == null) return;
                fragment.getActivity().runOnUiThread(new AboutAdapterRunnable(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Wrapping the exception as an IOException reuses the failure path, so a parse error
            // reaches the user the same way a network error does.
            onFailure(call, new IOException(e.getMessage()));
        }
    }
}
