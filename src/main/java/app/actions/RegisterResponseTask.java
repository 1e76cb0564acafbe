/*
 * Acts on RegisterActivity1's parsed reply on the UI thread: a res of "false", in any case, closes
 * the dialog and toasts msg, and any other value moves on to RegisterActivity2.
 */
package app.actions;

import android.content.Intent;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.Activity.RegisterActivity2;

public class RegisterResponseTask implements Runnable {
    public final RegisterRequestCallback owner;
    public final String msg;
    public final String result;
    public final String mobile;

    /**
     * The fourth argument receives the reply's data string, which is forwarded unparsed as the
     * "mobile" extra.
     */
    public RegisterResponseTask(RegisterRequestCallback owner, String res, String msg, String mobile) {
        this.owner = owner;
        this.result = res;
        this.msg = msg;
        this.mobile = mobile;
    }

    @Override
    public void run() {
        if (result.equalsIgnoreCase("false")) {
            owner.activity.progressDialog.dismiss();

            Toast.makeText(owner.activity
                    , msg + "", Toast.LENGTH_SHORT).show();
        } else {
            owner.activity.progressDialog.dismiss();
            Intent intent = new Intent(owner.activity, RegisterActivity2.class);
            intent.putExtra("mobile", mobile);
            // pageName is forwarded under "page", so RegisterActivity2 gets the same sign-up or
            // reset mode value.
            intent.putExtra("page", owner.activity.pageName);

            owner.activity.startActivity(intent);
            owner.activity.finish();
            Toast.makeText(owner.activity
                    , msg + "", Toast.LENGTH_SHORT).show();
        }
    }
}
