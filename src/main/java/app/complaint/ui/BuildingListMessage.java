/*
 * Runnable posted on the UI thread when a building reply has res "false"; it toasts the server's
 * msg, and the "" + turns a null msg into "null".
 */
package app.complaint.ui;

import android.widget.Toast;

public class BuildingListMessage implements Runnable {

    public final BuildingListCallback parent;
    public final String message;

    public BuildingListMessage(BuildingListCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {

        Toast.makeText(parent.form.getActivity(), "" + message, Toast.LENGTH_SHORT).show();
    }

}
