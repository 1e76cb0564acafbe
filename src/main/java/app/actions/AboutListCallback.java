/*
 * Handles the about-text reply on OkHttp's background thread by reading a JSON envelope with res,
 * msg and data keys. A res of "false", in any case, closes the dialog and posts msg to
 * AboutListMessage. Any other value turns each element of the data array into an AboutItem holding
 * its "about" text, appends it to the activity's aboutItems list, then posts SetAdapterTask to
 * bind that list on the UI thread. Any parse exception is wrapped in an IOException and sent
 * through onFailure, so AboutListFailure handles both network and parse errors.
 */
package app.actions;

import app.model.AboutItem;

import com.briredex.quartercomplaintIT.Activity.AboutActivity;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

public class AboutListCallback implements okhttp3.Callback {
    public final AboutActivity activity;

    public AboutListCallback(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String result = response.body().string();
        System.out.println("buildingList_result=" + result);
        try {
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("res");
            String msg = jsonObject.getString("msg");
            String data = jsonObject.getString("data");
            if (res.equalsIgnoreCase("false")) {

                activity.progressDialog.dismiss();
                activity.runOnUiThread(new AboutListMessage(this, msg));
            } else {


                activity.progressDialog.dismiss();
                JSONArray dataArray = new JSONArray(data);
                if (dataArray.length() != 0) {
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);
                        // The id value is discarded, but getString still requires the key: a
                        // missing id throws and sends the whole reply to onFailure.
                        dataObject.getString("id");
                        String about = dataObject.getString("about");

                        AboutItem item = new AboutItem();
                        item.text = about;
                        activity.aboutItems.add(item);


                    }
                }

                // With an empty array the loop is skipped, but the adapter is still set, so the
                // list shows whatever aboutItems already held.
                activity.runOnUiThread(new SetAdapterTask(this));
            }

        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, new IOException(e.getMessage()));
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException error) {

        activity.runOnUiThread(new AboutListFailure(this, error));
    }
}
