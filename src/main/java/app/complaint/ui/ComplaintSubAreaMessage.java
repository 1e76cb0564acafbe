/*
 * Runnable that toasts the server's msg when a sub-area reply has res "false"; a null msg shows as
 * the text "null".
 */
package app.complaint.ui;

import android.widget.Toast;

public class ComplaintSubAreaMessage implements Runnable {

    public final ComplaintSubAreaCallback parent;
    public final String message;

    public ComplaintSubAreaMessage(ComplaintSubAreaCallback parent, String message) {
        this.parent = parent;
        this.message = message;
    }

    @Override
    public void run() {
        Toast.makeText(parent.form.getActivity(), "" + message, Toast.LENGTH_SHORT).show();
    }

}
