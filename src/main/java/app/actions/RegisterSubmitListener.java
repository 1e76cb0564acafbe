/*
 * Checks that an employee number was entered, then has RegisterActivity1 call the endpoint
 * matching its pageName.
 */
package app.actions;

import android.view.View;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity1;

public class RegisterSubmitListener implements View.OnClickListener {
    public final RegisterActivity1 activity;

    public RegisterSubmitListener(RegisterActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.employeeNumberInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Please Enter Employee Number.", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only "register", ignoring case and surrounding spaces, picks signupOTP; every other
        // pageName, such as "forgotpassword", picks forgotPin.
        if (activity.pageName.trim().equalsIgnoreCase("register")) {
            activity.endPoint = "signupOTP";
        } else {
            activity.endPoint = "forgotPin";
        }
        activity.requestOtp(activity.endPoint);
    }
}
