/*
 * Checks that an OTP was typed, then asks RegisterActivity2 to verify it at the endpoint chosen
 * from the screen's pageName.
 */
package app.actions;

import android.view.View;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity2;

public class OtpSubmitListener implements View.OnClickListener {
    public final RegisterActivity2 activity;

    public OtpSubmitListener(RegisterActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.otpInput.getText().toString().isEmpty()) {
            Toast.makeText(activity, "Please Enter OTP", Toast.LENGTH_SHORT).show();
            return;
        }
        // Only "register", ignoring case and surrounding spaces, selects signupOTPConfirmation;
        // any other pageName, such as "forgotpassword", selects forgotOTPConfirmation.
        if (activity.pageName.trim().equalsIgnoreCase("register")) {
            activity.endPoint = "signupOTPConfirmation";
        } else {

            activity.endPoint = "forgotOTPConfirmation";
        }
        activity.verifyOtp(activity.endPoint);
    }
}
