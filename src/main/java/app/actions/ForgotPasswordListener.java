/*
 * Click handler on the login form that opens RegisterActivity1 for resetting the passcode.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.briredex.quartercomplaintIT.Activity.LoginActivity1;
import com.briredex.quartercomplaintIT.Activity.RegisterActivity1;

public class ForgotPasswordListener implements View.OnClickListener {
    public final LoginActivity1 activity;

    public ForgotPasswordListener(LoginActivity1 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent forgot = new Intent(activity, RegisterActivity1.class);
        // Passes "forgotpassword" under "page", where OpenRegisterListener opens the same activity
        // with "register".
        forgot.putExtra("page", "forgotpassword");
        activity.startActivity(forgot);

    }
}
