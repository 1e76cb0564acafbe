/*
 * Receives the reply to RegisterActivity2's request on OkHttp's background thread. It only pulls
 * res, data and msg out of the JSON envelope and leaves every decision to OtpResponseTask on the
 * UI thread, whereas LoginCallback branches on res itself. A malformed body or a missing key
 * throws, and the catch sends it through onFailure to OtpFailure.
 */
package app.actions;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity2;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class OtpRequestCallback implements okhttp3.Callback {
    public final RegisterActivity2 activity;

    public OtpRequestCallback(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("res");
            String data = jsonObject.getString("data");
            String msg = jsonObject.getString("msg");

            activity.runOnUiThread(new OtpResponseTask(this, res, msg, data));

        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, new IOException(e.getMessage()));
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException error) {
        activity.runOnUiThread(new OtpFailure(this, error));
    }
}
