/*
 * Click handler on LoginActivity that starts AboutActivity on top of it with no extras, so
 * finishing AboutActivity through AboutCloseListener returns to LoginActivity.
 */
package app.actions;

import android.content.Intent;
import android.view.View;

import com.briredex.quartercomplaintIT.Activity.AboutActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity;

public class OpenAboutListener implements View.OnClickListener {
    public final LoginActivity activity;

    public OpenAboutListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent about = new Intent(activity, AboutActivity.class);
        activity.startActivity(about);
    }
}
