/*
 * Click handler that closes the about screen: any click on its view finishes the AboutActivity
 * passed to its constructor.
 */
package app.actions;

import android.view.View;

import com.briredex.quartercomplaintIT.Activity.AboutActivity;

public class AboutCloseListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutCloseListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
