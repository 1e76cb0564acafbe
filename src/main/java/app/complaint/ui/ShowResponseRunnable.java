/*
 * Applies a parsed submit reply on the UI thread. The result field carries the server's res value.
 * "false", ignoring case, only dismisses the dialog and shows msg. Any other value also shows msg,
 * then replaces the form in R.id.nav with a new FinishFragment and sets the title to Finish.
 */
package app.complaint.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.R;

public class ShowResponseRunnable implements Runnable {
    public final SubmitCallback callback;
    public final String result;
    public final String msg;

    public ShowResponseRunnable(SubmitCallback callback, String result, String msg) {
        this.callback = callback;
        this.result = result;
        this.msg = msg;
    }

    @Override
    public void run() {
        if(result.equalsIgnoreCase("false")){
            callback.fragment.progressDialog.dismiss();
            Toast.makeText(callback.fragment.getActivity(), ""+msg, Toast.LENGTH_SHORT).show();
        }
        else {
            callback.fragment.progressDialog.dismiss();
            Toast.makeText(callback.fragment.getActivity(), ""+msg, Toast.LENGTH_SHORT).show();
            Fragment finish=new FinishFragment();
            Bundle bundle = new Bundle();
            finish.setArguments(bundle);
            // Uses the fragment manager that LodgeComplaintFragment holds, so the swap happens in
            // the same activity's R.id.nav container.
            FragmentTransaction trans=callback.fragment.fragmentManager.beginTransaction();
            trans.replace(R.id.nav,finish);
            trans.commit();
            ((AppCompatActivity) callback.fragment.getActivity()).getSupportActionBar().setTitle("Finish");
        }
    }
}
