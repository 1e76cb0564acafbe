/*
 * Handles the reply to RegisterActivity3's request on OkHttp's background thread. A res of
 * "false", in any case, sends msg to RegisterMessage. Any other value parses data as an object and
 * passes its id and phone, along with msg, to RegisterSuccess. Both branches dismiss the progress
 * dialog before posting their UI work. Any exception during parsing is wrapped in an IOException
 * and routed through onFailure to RegisterFailure.
 */
package app.actions;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity3;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class RegisterCallback implements okhttp3.Callback {
    public final RegisterActivity3 activity;

    public RegisterCallback(RegisterActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + result);

        try {
            // A missing "res", "data" or "msg" key throws. The catch reports it as a failure, which
            // closes the dialog.
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("res");
            String data = jsonObject.getString("data");
            String msg = jsonObject.getString("msg");
            if (res.equalsIgnoreCase("false")) {

                activity.progressDialog.dismiss();
                activity.runOnUiThread(new RegisterMessage(this, msg));
            } else {

                activity.progressDialog.dismiss();
                JSONObject dataObject = new JSONObject(data);
                // The reply's id field is what RegisterSuccess receives and stores as its token.
                String token = dataObject.getString("id");
                String phone = dataObject.getString("phone");

                activity.runOnUiThread(new RegisterSuccess(this, token, phone, msg));
            }

        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, new IOException(e.getMessage()));
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException error) {
        activity.runOnUiThread(new RegisterFailure(this, error));
    }
}
