/*
 * Posted to the UI thread to toast a server message for the about list, with owner.activity as
 * context. Unlike AboutListFailure, it leaves the progress dialog as it is.
 */
package app.actions;

import android.widget.Toast;

public class AboutListMessage implements Runnable {
    public final AboutListCallback owner;
    public final String msg;

    public AboutListMessage(AboutListCallback owner, String msg) {
        this.owner = owner;
        this.msg = msg;
    }

    @Override
    public void run() {
        // "" + msg shows "null" rather than passing a null message to Toast.
        Toast.makeText(owner.activity, "" + msg, Toast.LENGTH_SHORT).show();
    }
}
