package app.actions;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity1;

import e.K;

import java.io.IOException;

import org.json.JSONObject;

public class RegisterRequestCallback implements e.g {
    public final RegisterActivity1 activity;
    /**
     * Only used in the log line, to tell requests apart.
     */
    public final String label;

    public RegisterRequestCallback(RegisterActivity1 activity, String label) {
        this.activity = activity;
        this.label = label;
    }


    @Override
    public void a(e.f_2 call, K response) {
        String result = response.g.k();
        System.out.println("resultresult=" + label + "," + result);

        try {
            JSONObject jsonObject = new JSONObject(result);
            String res = jsonObject.getString("res");
            String data = jsonObject.getString("data");
            String msg = jsonObject.getString("msg");

            // The "data" field is forwarded as the mobile number. The branch on "res" happens in
            // RegisterResponseTask.
            activity.runOnUiThread(new RegisterResponseTask(this, res, msg, data));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void a(e.f_2 call, IOException error) {
        activity.runOnUiThread(new RegisterRequestFailure(this, error));
    }
}
