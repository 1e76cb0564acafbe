package com.briredex.quartercomplaintIT.Activity;

import a.b.g.a.B;
import a.b.g.a.i;
import a.b.h.a.c_2;
import a.b.h.a.n;
import a.b.h.a.o;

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

public class HomeActivity extends o
		implements NavigationView.OnNavigationItemSelectedListener
{
	public   a.b.g.a.o fragmentManager;
	public TextView maskedNumberView ;
	public String pageExtra;
	/**
	 * Taken in the constructor, before onCreate, and reused for every fragment transaction below.
	 */
	public HomeActivity(){
		fragmentManager = e();
	}
	@Override
	public void onStop()
	{
		System.out.println("Home_Activity=onStop");
		// "NOTICATION_RECEIVED" is "Running" only between onStart and onStop; every other
		// lifecycle exit writes "Stop".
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
		// Written again in case onDestroy runs without a matching onStop write.
		Prefs.putPref(getApplicationContext(), "NOTICATION_RECEIVED", "Stop");
		super.onDestroy();
	}
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);

		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		a(toolbar);
		setTitle("HOME");


		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);

		c_2 toggle = new c_2(this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

		drawer.a(toggle);

		// sync the drawer indicator with the drawer's current state
		toggle.a(toggle.b.f(Gravity.START) ? 1.0f : 0.0f);
		if (toggle.e)
		{
			a.b.h.e.a.f_2 drawable = toggle.c;
			// Uses the same START-side check as the indicator position to choose between toggle.f
			// and toggle.g.
			int contentDescRes = !toggle.b.f(Gravity.START) ? toggle.f : toggle.g;
			// toggle.i is set after the first warning, so the warning is logged at most once per
			// toggle.
			if (!toggle.i && !toggle.a_5.a())
			{
				Log.w(
						"ActionBarDrawerToggle",
						"DrawerToggle may not show up because NavigationIcon"
								+ " is not visible. You may need to call"
								+ " actionbar.setDisplayHomeAsUpEnabled(true);");
				toggle.i = true;
			}
			toggle.a_5.a(drawable, contentDescRes);
		}

		navigationView.setNavigationItemSelectedListener(this);
		final NavigationMenuView menuView = (NavigationMenuView) navigationView.getChildAt(0);
		// Selecting item 0 in code puts the first fragment in place at startup. It runs before the
		// "page" check, so a "notify" extra then replaces it.
		onNavigationItemSelected(navigationView.getMenu().getItem(0));	
		menuView.setVerticalScrollBarEnabled(false);
		navigationView.getMenu().getItem(0).setChecked(true);
		View headerLayout = navigationView.b(0);


		maskedNumberView = (TextView) headerLayout.findViewById(R.id.iv_number);

		// Every launching intent must carry a "page" extra. A missing one makes trim throw
		// NullPointerException.
		pageExtra = getIntent().getStringExtra("page");

		// Matching ignores case and surrounding spaces. The drawer still marks item 0 as checked.
		if(pageExtra.trim().equalsIgnoreCase("notify")){
			i fragment;
			fragment = new NoticeFragment();
			fragment.e(new Bundle());

			B fragmentTransaction = fragmentManager.a();
			fragmentTransaction.a(R.id.nav, fragment);

			fragmentTransaction.a();
			j().a(getString(R.string.menu_notice));
		}

		Typeface custom_font = Typeface.createFromAsset(getApplication().getAssets(),"Montserrat-Regular.otf");
		maskedNumberView.setTypeface(custom_font);

		// The literal "null" (any case) and the empty string both count as no stored value.
		if(!Prefs.getPref(this, "1234567890").equalsIgnoreCase("null") && !Prefs.getPref(this, "1234567890").equalsIgnoreCase("") ){
			// Keeps characters 0-1 and 8-9, so the value needs at least 10 characters:
			// "9876543210" shows "98******10".
			String part1 = Prefs.getPref(this, "1234567890").substring(0,2);

			String part2 = Prefs.getPref(this, "1234567890").substring(8,10);

			maskedNumberView.setText( part1+"******"+part2);
		}

		// regId is only printed here. It is null when never stored.
		SharedPreferences prefs = getApplicationContext().getSharedPreferences(
				"ah_firebase", Context.MODE_PRIVATE);

		String regId = prefs.getString("regId", null);
		System.out.println("isAppRunning=" + regId);


	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{

		int id = item.getItemId();
		// The settings item is consumed with no action.
		if (id == R.id.action_settings) {
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Each page item replaces the fragment in R.id.nav and sets the title. Logout only opens a
	 * confirmation. Returning true lets the item show as selected.
	 */
	@Override
	public boolean onNavigationItemSelected(MenuItem item)
	{


		int id = item.getItemId();

		if (id == R.id.nav_home)
		{
			i fragment;

			fragment = new HomeFragment();
			fragment.e(new Bundle());

			B fragmentTransaction = fragmentManager.a();
			fragmentTransaction.a(R.id.nav, fragment);

			fragmentTransaction.a();
			j().a(getString(R.string.menu_home));

		} else if (id == R.id.nav_about)
		{
			i fragment;

			fragment = new AboutFragment();
			fragment.e(new Bundle());

			B fragmentTransaction = fragmentManager.a();
			fragmentTransaction.a(R.id.nav, fragment);

			fragmentTransaction.a();
			j().a(getString(R.string.menu_about));

		} else if (id == R.id.nav_lodge_complaint)
		{
			i fragment;

			fragment = new LodgeComplaintFragment();
			fragment.e(new Bundle());

			B fragmentTransaction = fragmentManager.a();
			fragmentTransaction.a(R.id.nav, fragment);

			fragmentTransaction.a();
			j().a(getString(R.string.menu_logde_complaint));


		} else if (id == R.id.nav_notice)
		{
			i fragment;

			fragment = new NoticeFragment();
			fragment.e(new Bundle());

			B fragmentTransaction = fragmentManager.a();
			fragmentTransaction.a(R.id.nav, fragment);

			fragmentTransaction.a();
			j().a(getString(R.string.menu_notice));

		} else if (id == R.id.nav_logout)
		{



			// The logout confirmation reuses the want_to_exit message. No uses
			// DismissDialogListener; Yes uses LogoutListener.
			n.a_2 builder = new n.a_2(this);
			builder.a_5.f = getString(R.string.Confirm_Logout);
			builder.a_5.h = builder.a_5.a.getText(R.string.want_to_exit);

			DismissDialogListener noListener = new DismissDialogListener(this);
			builder.a_5.i = builder.a_5.a.getText(R.string.no);
			builder.a_5.k = noListener;
			LogoutListener yesListener = new LogoutListener(this);
			builder.a_5.l = builder.a_5.a.getText(R.string.yes);
			builder.a_5.n = yesListener;

			n alert = builder.a();
			alert.show();


		}





		// Runs after every branch, including logout while its dialog is showing.
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		drawer.a(Gravity.START);
		return true;
	}

	@Override
	public  void onBackPressed()
	{
		DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
		System.out.print("drawer vv "+Gravity.START);
		// When the START-side check holds, only drawer.a runs and no exit prompt appears. No uses
		// NotificationAcceptListener; Yes uses ExitConfirmListener.
		if(drawer.f(Gravity.START))
		{
			drawer.a(Gravity.START);
		} else
		{
			n.a_2 builder = new n.a_2(this);
			builder.a_5.f = builder.a_5.a.getText(R.string.app_name);
			builder.a_5.h = builder.a_5.a.getText(R.string.want_to_exit);

			NotificationAcceptListener noListener = new NotificationAcceptListener(this);
			builder.a_5.i = builder.a_5.a.getText(R.string.no);
			builder.a_5.k = noListener;
			ExitConfirmListener yesListener = new ExitConfirmListener(this);
			builder.a_5.l = builder.a_5.a.getText(R.string.yes);
			builder.a_5.n = yesListener;
			n alertDialog = builder.a();
			alertDialog.show();
		}
	}
}
