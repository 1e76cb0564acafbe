/*
 * Handles the Back key for the finish screen. Only the key-up of KEYCODE_BACK goes home and is
 * consumed; key-down and every other key return false and pass through.
 */
package app.complaint.ui;

import android.view.KeyEvent;
import android.view.View;

public class FinishBackKeyListener implements View.OnKeyListener {
    public final FinishFragment fragment;

    public FinishBackKeyListener(FinishFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if(event.getAction() != KeyEvent.ACTION_UP || keyCode != KeyEvent.KEYCODE_BACK)
            return false;

        FinishFragment.goHome(fragment);
        return true;
    }
}
