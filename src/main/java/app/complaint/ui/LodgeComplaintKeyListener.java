/*
 * Gives the complaint form the same back-key handling as the about screen: a key-up of back
 * replaces the R.id.nav container's content with a fresh HomeFragment carrying an empty Bundle,
 * and sets the action bar title to the home menu string.
 */
package app.complaint.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.briredex.quartercomplaintIT.R;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

public class LodgeComplaintKeyListener implements View.OnKeyListener {

    public final LodgeComplaintFragment fragment;

    public LodgeComplaintKeyListener(LodgeComplaintFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // This local variable shadows the field; this.fragment still names the complaint
                // screen, whose fragmentManager and activity are used below.
                Fragment fragment = new HomeFragment();

                // create a Bundle object
                Bundle args = new Bundle();
                fragment.setArguments(args);
                FragmentTransaction ft = this.fragment.fragmentManager.beginTransaction();
                ft.replace(R.id.nav, fragment);
                ft.commit();
                ((AppCompatActivity) this.fragment.getActivity()).getSupportActionBar().setTitle(this.fragment.getString(R.string.menu_home));
                return true;
            }
        }
        return false;

    }

}
