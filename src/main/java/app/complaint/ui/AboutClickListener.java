/*
 * Opens the About screen from the home screen. On click it replaces whatever fragment sits in the
 * R.id.nav container with a new AboutFragment carrying an empty Bundle, then sets the action bar
 * title.
 */
package app.complaint.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.briredex.quartercomplaintIT.R;

public class AboutClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public AboutClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment about = new AboutFragment();
        Bundle bundle = new Bundle();
        about.setArguments(bundle);
        // fragmentManager is assigned in HomeFragment.onCreateView, so a click relies on that
        // having run.
        FragmentTransaction fragmentTransaction = fragment.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.nav, about);
        fragmentTransaction.commit();
        ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.getString(R.string.menu_about));
    }
}
