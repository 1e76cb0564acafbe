/*
 * Receives the reply to RegisterActivity1's request on OkHttp's background thread. It extracts
 * res, data and msg and hands them unchanged to RegisterResponseTask on the UI thread, which makes
 * the decision. Malformed JSON or a missing key becomes an IOException that is reported through
 * onFailure and RegisterRequestFailure.
 */
package app.actions;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity1;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class RegisterRequestCallback implements okhttp3.Callback {
    public final RegisterActivity1 activity;
    /**
     * Used only to tag each printed reply, so the console output shows which request produced it.
     */
    public final String label;

    public RegisterRequestCallback(RegisterActivity1 activity, String label) {
        this.activity = activity;
        this.label = label;
    }


    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + label + "," + result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("res");
            String data = jsonObject.getString("data");
            String msg = jsonObject.getString("msg");

            activity.runOnUiThread(new RegisterResponseTask(this, res, msg, data));
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, new IOException(e.getMessage()));
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException error) {
        activity.runOnUiThread(new RegisterRequestFailure(this, error));
    }
}
