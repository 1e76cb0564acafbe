/*
 * Click handler on LoginActivity that starts LoginActivity1 with no extras and leaves
 * LoginActivity running beneath it in the back stack.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.briredex.quartercomplaintIT.Activity.LoginActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity1;

public class OpenLoginListener implements View.OnClickListener {
    public final LoginActivity activity;

    public OpenLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent login = new Intent(activity, LoginActivity1.class);
        activity.startActivity(login);
    }
}
