/*
 * Opens the notice list from the home screen. On click it replaces the fragment in R.id.nav with a
 * new NoticeFragment, which starts its own network load once its view is created, and then
 * retitles the action bar.
 */
package app.complaint.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.briredex.quartercomplaintIT.R;

public class NoticeClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public NoticeClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Fragment notice = new NoticeFragment();
        Bundle bundle = new Bundle();
        notice.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragment.fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.nav, notice);
        // commit is asynchronous, so the new fragment's view is built on a later main-thread pass.
        fragmentTransaction.commit();
        ((AppCompatActivity) fragment.getActivity()).getSupportActionBar().setTitle(fragment.getString(R.string.menu_notice));
    }
}
