/*
 * Hosts the main drawer screen: a toolbar with a drawer toggle, a navigation menu that swaps Home,
 * About, Lodge Complaint and Notice fragments into the R.id.nav container, and confirmation
 * dialogs for logout and exit. onCreate shows the fragment for the first menu item, then replaces
 * it with the notice screen when launched with page "notify". Lifecycle callbacks record in the
 * preference "NOTICATION_RECEIVED" whether the screen is running. The drawer header shows a masked
 * number read from preferences.
 */
package com.briredex.quartercomplaintIT.Activity;

import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import app.actions.DismissDialogListener;
import app.actions.ExitConfirmListener;
import app.actions.LogoutListener;
import app.actions.NotificationAcceptListener;
import app.actions.Prefs;
import app.complaint.ui.AboutFragment;
import app.complaint.ui.HomeFragment;
import app.complaint.ui.LodgeComplaintFragment;
import app.complaint.ui.NoticeFragment;

import com.briredex.quartercomplaintIT.R;

public class HomeActivity extends AppCompatActivity
		implements NavigationView.OnNavigationItemSelectedListener
{
	/**
	 * Obtained once in the constructor and reused by every fragment replacement below.
	 */
	public   android.support.v4.app.FragmentManager fragmentManager;
	public TextView maskedNumberView ;
	public String pageExtra;
	public HomeActivity(){
		fragmentManager = getSupportFragmentManager();
	}
	@Override
	public void onStop()
	{
		System.out.println("Home_Activity=onStop");
		// onStart writes "Running" and onStop/onDestroy write "Stop", so the stored value tracks
		// whether this screen is currently started.
		Prefs.putPref(getApplicationContext(), "NOTICATION_RECEIVED", "Stop");
		super.onStop();
	}
	@Override
	public void onStart() {
		System.out.println("Home_Activity=onStart");
		Prefs.putPref(getApplicationContext(), "NOTICATION_RECEIVED", "Running");
		super.onStart();

	}
	@Override
	public void onDestroy()
	{
		System.out.println("Home_Activity=onDestroy");
		Prefs.putPref(getApplicationContext(), "NOTICATION_RECEIVED", "Stop");
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		setTitle("HOME");


		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

		ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		drawer.addDrawerListener(toggle);

		// Aligns the toggle icon with the drawer's current open or closed state after the toggle
		// is attached.
		toggle.syncState();

		navigationView.setNavigationItemSelectedListener(this);
		final NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(0);
		// Calling the listener directly replaces the container with the fragment for menu item 0
		// and closes the drawer. The call does not check the item, so it is checked two lines
		// later.
		onNavigationItemSelected(navigationView.getMenu().getItem(0));	
		menuView.setVerticalScrollBarEnabled(false);
		navigationView.getMenu().getItem(0).setChecked(true);
		View headerLayout = navigationView.getHeaderView(0);


		maskedNumberView = (TextView) headerLayout.findViewById(R.id.iv_number);

		pageExtra = getIntent().getStringExtra("page");

		// This runs after the default fragment was committed, so for page "notify" (compared
		// trimmed and case-insensitively) the notice screen replaces that fragment and sets its
		// own title.
		if(pageExtra.trim().equalsIgnoreCase("notify")){
			Fragment fragment;
			fragment = new NoticeFragment();
			fragment.setArguments(new Bundle());

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.nav, fragment);

			fragmentTransaction.commit();
			getSupportActionBar().setTitle(getString(R.string.menu_notice));
		}

		Typeface custom_font = Typeface.createFromAsset(getApplication().getAssets(),"Montserrat-Regular.otf");
		maskedNumberView.setTypeface(custom_font);

		// Stored values equal to the text "null" or empty skip masking; any other value needs at
		// least 10 characters for substring(8,10).
		if(!Prefs.getPref(this, "1234567890").equalsIgnoreCase("null") && !Prefs.getPref(this, "1234567890").equalsIgnoreCase("") ){
			String part1 = Prefs.getPref(this, "1234567890").substring(0,2);

			String part2 = Prefs.getPref(this, "1234567890").substring(8,10);

			// For a stored value "ABCDEFGHIJ", part1 is "AB" and part2 is "IJ", giving
			// "AB******IJ". Characters 2 to 7 are hidden, and so is anything after index 9.
			maskedNumberView.setText( part1+"******"+part2);
		}

		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"ah_firebase", Context.MODE_PRIVATE);

		// Yields null when no registration id was saved; the value is only printed.
		String regId = prefs.getString("regId", null);
		System.out.println("isAppRunning=" + regId);


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		int id = item.getItemId();
		// The settings action is consumed with no further handling, and other items fall through
		// to the default.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{


		int id = item.getItemId();

		// Each navigation branch replaces the R.id.nav container with a new fragment carrying an
		// empty Bundle and sets the matching toolbar title.
		if (id == R.id.nav_home)
		{
			Fragment fragment;

			fragment = new HomeFragment();
			fragment.setArguments(new Bundle());

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.nav, fragment);

			fragmentTransaction.commit();
			getSupportActionBar().setTitle(getString(R.string.menu_home));

		} else if (id == R.id.nav_about)
		{
			Fragment fragment;

			fragment = new AboutFragment();
			fragment.setArguments(new Bundle());

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.nav, fragment);

			fragmentTransaction.commit();
			getSupportActionBar().setTitle(getString(R.string.menu_about));

		} else if (id == R.id.nav_lodge_complaint)
		{
			Fragment fragment;

			fragment = new LodgeComplaintFragment();
			fragment.setArguments(new Bundle());

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.nav, fragment);

			fragmentTransaction.commit();
			getSupportActionBar().setTitle(getString(R.string.menu_logde_complaint));


		} else if (id == R.id.nav_notice)
		{
			Fragment fragment;

			fragment = new NoticeFragment();
			fragment.setArguments(new Bundle());

			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.replace(R.id.nav, fragment);

			fragmentTransaction.commit();
			getSupportActionBar().setTitle(getString(R.string.menu_notice));

		} else if (id == R.id.nav_logout)
		{



			// Logout asks for confirmation with the want_to_exit message. The "no" text sits on
			// the positive button with DismissDialogListener, and "yes" sits on the negative
			// button with LogoutListener.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.Confirm_Logout));
			builder.setMessage(builder.getContext().getText(R.string.want_to_exit));

			DismissDialogListener noListener = new DismissDialogListener(this);
			builder.setPositiveButton(builder.getContext().getText(R.string.no), noListener);
			LogoutListener yesListener = new LogoutListener(this);
			builder.setNegativeButton(builder.getContext().getText(R.string.yes), yesListener);

			AlertDialog alert = builder.create();
			alert.show();


		}





		// Reached for every item, including logout and unmatched ids, so the drawer always closes;
		// returning true marks the item as selected.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.closeDrawer(Gravity.START);
		return true;
	}

	@Override
	public  void onBackPressed()
	{
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		System.out.print("drawer vv "+Gravity.START);
		// When the START-side check holds, only drawer.closeDrawer runs and no exit prompt appears. No uses
		// NotificationAcceptListener; Yes uses ExitConfirmListener.
		if(drawer.isDrawerOpen(Gravity.START))
		{
			drawer.closeDrawer(Gravity.START);
		} else
		{
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(builder.getContext().getText(R.string.app_name));
			builder.setMessage(builder.getContext().getText(R.string.want_to_exit));

			NotificationAcceptListener noListener = new NotificationAcceptListener(this);
			// As in the logout dialog, "no" is placed on the positive button and "yes" on the
			// negative.
			builder.setPositiveButton(builder.getContext().getText(R.string.no), noListener);
			ExitConfirmListener yesListener = new ExitConfirmListener(this);
			builder.setNegativeButton(builder.getContext().getText(R.string.yes), yesListener);
			AlertDialog alertDialog = builder.create();
			alertDialog.show();
		}
	}
}
