/*
 * Sends the user from the finish screen back to the home screen when the finish button is clicked.
 */
package app.complaint.ui;

import android.view.View;

public class FinishButtonListener implements View.OnClickListener {
    public final FinishFragment fragment;

    public FinishButtonListener(FinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        FinishFragment.goHome(fragment);
    }
}
