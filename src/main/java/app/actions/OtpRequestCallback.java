package app.actions;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity2;

import e.K;

import java.io.IOException;

import org.json.JSONObject;

/**
 * Parses the OTP response and passes "res", "msg" and "data" to OtpResponseTask on the main
 * thread.
 */
public class OtpRequestCallback implements e.g {
    public final RegisterActivity2 activity;

    public OtpRequestCallback(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void a(e.f_2 call, K response) {
        String result = response.g.k();
        System.out.println("resultresult=" + result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("res");
            String data = jsonObject.getString("data");
            String msg = jsonObject.getString("msg");

            // The arguments go in the order res, msg, data, which differs from the order they are
            // read above.
            activity.runOnUiThread(new OtpResponseTask(this, res, msg, data));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void a(e.f_2 call, IOException error) {
        activity.runOnUiThread(new OtpFailure(this, error));
    }
}
