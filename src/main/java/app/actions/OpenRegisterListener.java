/*
 * Click handler on LoginActivity that opens RegisterActivity1 for sign-up.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.briredex.quartercomplaintIT.Activity.LoginActivity;
import com.briredex.quartercomplaintIT.Activity.RegisterActivity1;

public class OpenRegisterListener implements View.OnClickListener {
    public final LoginActivity activity;

    public OpenRegisterListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent Register = new Intent(activity, RegisterActivity1.class);
        // Passes "register" under "page"; ForgotPasswordListener opens the same activity with
        // "forgotpassword", and the submit listeners compare against "register".
        Register.putExtra("page", "register");
        activity.startActivity(Register);
    }
}
