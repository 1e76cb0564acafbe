/*
 * Acts on RegisterActivity2's parsed reply on the UI thread. A res of "false", in any case, closes
 * the dialog and toasts msg. Any other value parses data as a JSON object, reads emp_id and opens
 * RegisterActivity3. It passes that id as "emp_id" and the current pageName as "page", so the next
 * screen gets the same mode value.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity3;

import org.json.JSONException;
import org.json.JSONObject;

public class OtpResponseTask implements Runnable {
    public final OtpRequestCallback owner;
    public final String result;
    public final String msg;
    public final String data;

    public OtpResponseTask(OtpRequestCallback owner, String result, String msg, String data) {
        this.owner = owner;
        this.result = result;
        this.msg = msg;
        this.data = data;
    }

    @Override
    public void run() {
        if (result.equalsIgnoreCase("false")) {
            owner.activity.progressDialog.dismiss();

            Toast.makeText(owner.activity
                    , "" + msg, Toast.LENGTH_SHORT).show();
        } else {


            try {
                JSONObject dataObject = new JSONObject(data);
                // The id value is discarded but still required: a missing id or emp_id throws
                // before any navigation happens.
                dataObject.getString("id");
                String employeeId = dataObject.getString("emp_id");
                owner.activity.progressDialog.dismiss();
                Intent intent = new Intent(owner.activity, RegisterActivity3.class);
                intent.putExtra("emp_id", employeeId);
                intent.putExtra("page", owner.activity.pageName);
                owner.activity.startActivity(intent);
                owner.activity.finish();
                Toast.makeText(owner.activity
                        , "" + msg, Toast.LENGTH_SHORT).show();

            } catch (JSONException e) {
                e.printStackTrace();
            }


        }
    }
}
