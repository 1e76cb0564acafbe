/*
 * Checks that a passcode was entered in pinOne, then has RegisterActivity3 send it to the endpoint
 * chosen from its page value.
 */
package app.actions;

import android.view.View;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity3;

public class PasscodeSubmitListener implements View.OnClickListener {
    public final RegisterActivity3 activity;

    public PasscodeSubmitListener(RegisterActivity3 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.pinOne.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Please Enter PASSCODE", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only "register", ignoring case and surrounding spaces, selects setLoginPin; any other
        // page, such as "forgotpassword", selects updateLoginPin.
        if (activity.page.trim().equalsIgnoreCase("register")) {
            activity.endPoint = "setLoginPin";
        } else {

            activity.endPoint = "updateLoginPin";
        }
        activity.sendPin(activity.endPoint);
    }
}
