/*
 * Opens the complaint form from the home screen. On click it replaces the fragment in R.id.nav
 * with a new LodgeComplaintFragment carrying an empty Bundle, then sets the action bar title to
 * the lodge-complaint string.
 */
package app.complaint.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.briredex.quartercomplaintIT.R;

public class LodgeComplaintClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public LodgeComplaintClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment lodgeComplaint= new LodgeComplaintFragment();
        Bundle bundle = new Bundle();
        lodgeComplaint.setArguments(bundle);
        // Uses the manager HomeFragment stored in onCreateView; commit schedules the swap rather
        // than running it at once.
        FragmentTransaction trans= fragment.fragmentManager.beginTransaction();
        trans.replace(R.id.nav,lodgeComplaint);
        trans.commit();
        ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.getString(R.string.menu_logde_complaint));
    }
}
