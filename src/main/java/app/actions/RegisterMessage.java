/*
 * Runs on the UI thread to toast the server's rejection message for RegisterActivity3;
 * RegisterCallback has already dismissed the dialog.
 */
package app.actions;

import android.widget.Toast;

public class RegisterMessage implements Runnable {
    public final RegisterCallback owner;
    public final String message;

    public RegisterMessage(RegisterCallback owner, String message) {
        this.owner = owner;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(owner.activity, "" + message, Toast.LENGTH_SHORT).show();
    }
}
