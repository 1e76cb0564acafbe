/*
 * Processes the login reply on OkHttp's background thread and hands all screen work to
 * LoginActivity1 through runOnUiThread. A res of "false", in any case, routes msg to LoginMessage.
 * Any other value parses data as an object and passes its id, emp_id and phone to LoginSuccess.
 * Any exception, including malformed JSON, is wrapped in an IOException and sent through
 * onFailure, so LoginFailure covers both transport and parse errors.
 */
package app.actions;

import com.briredex.quartercomplaintIT.Activity.LoginActivity1;

import okhttp3.Response;

import java.io.IOException;

import org.json.JSONObject;

public class LoginCallback implements okhttp3.Callback {
    public final LoginActivity1 activity;

    public LoginCallback(LoginActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(okhttp3.Call call, Response response) throws IOException {
        String result = response.body().string();
        System.out.println("resultresult=" + result);

        try {
            // A missing "res", "msg" or "data" key throws. The catch reports it as a failure, which
            // closes the dialog.
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("res");
            String msg = jsonObject.getString("msg");
            String data = jsonObject.getString("data");
            // Only the text "false", ignoring case, counts as a rejection; any other res value,
            // such as "true" or "0", takes the success branch.
            if (res.equalsIgnoreCase("false")) {
                activity.progressDialog.dismiss();
                activity.runOnUiThread(new LoginMessage(this, msg));
            } else {

                activity.progressDialog.dismiss();
                // getString on a nested object returns its JSON text, so data has to be parsed
                // again here to reach its fields.
                JSONObject dataObject = new JSONObject(data);
                String userId = dataObject.getString("id");
                String empId = dataObject.getString("emp_id");
                String phone = dataObject.getString("phone");

                activity.runOnUiThread(new LoginSuccess(this, userId, empId, phone, msg));
            }


        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, new IOException(e.getMessage()));
        }

    }

    @Override
    public void onFailure(okhttp3.Call call, IOException error) {

        activity.runOnUiThread(new LoginFailure(this, error));
    }
}
