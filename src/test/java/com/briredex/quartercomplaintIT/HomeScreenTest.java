/*
 * Drives HomeActivity under Robolectric against a mock HTTP server whose answers come from a
 * Backend dispatcher. It checks that drawer items and home tiles swap the fragment in the R.id.nav
 * container and the action bar title, and that the About and Notices screens request and list
 * server data. It also checks that Back and logout follow their dialogs. The @Before method sets
 * the dispatcher, a stored mobile number and a token before each test. Each static helper ends by
 * letting pending work run, so a test can act and then read the shown fragment straight away.
 */
package com.briredex.quartercomplaintIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.widget.TextView;

import app.actions.Prefs;
import app.complaint.ui.AboutFragment;
import app.complaint.ui.FinishFragment;
import app.complaint.ui.HomeFragment;
import app.complaint.ui.LodgeComplaintFragment;
import app.complaint.ui.NoticeFragment;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class HomeScreenTest extends AppTestBase {
    /**
     * JUnit builds a new test instance for every test method, so each test gets a fresh Backend. A
     * test overrides single endpoints through its replies map, keyed by names such as about and
     * noticeList, as the malformed-reply test does.
     */
    Backend backend = new Backend();

    @Before
    public void backend() {
        server.setDispatcher(backend);
        // The mobile number is stored under the key "1234567890". HomeFragment shows it masked as
        // 98******10: the first two and last two of its ten digits are kept and the six between
        // are starred.
        Prefs.putPref(RuntimeEnvironment.getApplication(), "1234567890", "9876543210");
        Prefs.putPref(RuntimeEnvironment.getApplication(), "token", "1");
    }

    static HomeActivity home() {
        return start(HomeActivity.class, page(HomeActivity.class, "000"));
    }

    /**
     * The wait condition already holds, so waitFor only gives queued work one pass. commit()
     * applies fragment transactions asynchronously, and reading the container before that pass
     * could still return the fragment being replaced.
     */
    static Fragment shown(HomeActivity home) {
        waitFor(() -> true);
        return home.getSupportFragmentManager().findFragmentById(R.id.nav);
    }

    static String title(HomeActivity home) {
        return home.getSupportActionBar().getTitle().toString();
    }

    /**
     * performIdentifierAction runs the menu item's selection handling as a tap would, so the
     * drawer does not have to be opened first.
     */
    static void drawer(HomeActivity home, int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        waitFor(() -> true);
    }

    /** Presses and releases Back on the screen, as the device does. */
    static void back(HomeActivity home) {
        // Activity starts tracking Back on the down event and calls onBackPressed only on the
        // matching up event, so both events are needed for the activity's Back handling to run.
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        home.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        waitFor(() -> true);
    }

    /**
     * Acts on whichever dialog was shown last, which must be an AlertDialog. The button argument
     * is a DialogInterface constant such as BUTTON_POSITIVE.
     */
    static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        waitFor(() -> true);
    }

    /**
     * RecyclerView makes no row views until a layout pass has run. Measuring with zero specs and
     * laying out to 480 by 800 gives the layout manager room to bind the first rows; without it,
     * findViewByPosition(0) and getChildAt(0) would give null.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        return list;
    }

    @Test
    public void drawerItemsSwapFragmentsAndTitles() {
        // Built through the controller rather than home() so the test can later drive the
        // lifecycle to pause and stop.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, page(HomeActivity.class, "000")).setup();
        HomeActivity home = controller.get();
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("98******10", ((TextView) home.findViewById(R.id.iv_number)).getText().toString());
        // The activity keeps NOTICATION_RECEIVED at Running while it is in front and, as checked
        // at the end, sets it to Stop once stopped.
        assertEquals("Running", Prefs.getPref(home, "NOTICATION_RECEIVED"));

        drawer(home, R.id.nav_about);
        assertTrue(shown(home) instanceof AboutFragment);
        assertEquals("About", title(home));
        drawer(home, R.id.nav_lodge_complaint);
        assertTrue(shown(home) instanceof LodgeComplaintFragment);
        assertEquals("Lodge Complaint", title(home));
        drawer(home, R.id.nav_notice);
        assertTrue(shown(home) instanceof NoticeFragment);
        assertEquals("Notices", title(home));
        drawer(home, R.id.nav_home);
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("Home", title(home));

        controller.pause().stop();
        assertEquals("Stop", Prefs.getPref(home, "NOTICATION_RECEIVED"));
    }

    @Test
    public void notifyPageOpensNotices() {
        HomeActivity home = start(HomeActivity.class, page(HomeActivity.class, "notify"));
        assertTrue(shown(home) instanceof NoticeFragment);
        assertEquals("Notices", title(home));
    }

    @Test
    public void homeTilesOpenTheirFragments() {
        HomeActivity home = home();
        // The tiles live in HomeFragment's view, so each check returns to Home through the drawer
        // before the next tile is clicked.
        shown(home).getView().findViewById(R.id.rl_about).performClick();
        assertTrue(shown(home) instanceof AboutFragment);
        assertEquals("About", title(home));
        drawer(home, R.id.nav_home);
        shown(home).getView().findViewById(R.id.rl_lodge_complaint).performClick();
        assertTrue(shown(home) instanceof LodgeComplaintFragment);
        assertEquals("Lodge Complaint", title(home));
        drawer(home, R.id.nav_home);
        shown(home).getView().findViewById(R.id.rl_notify).performClick();
        assertTrue(shown(home) instanceof NoticeFragment);
        assertEquals("Notices", title(home));
    }

    @Test
    public void aboutFragmentListsTextAndBackGoesHome() throws Exception {
        HomeActivity home = home();
        drawer(home, R.id.nav_about);
        AboutFragment about = (AboutFragment) shown(home);
        // takeRequest gives the request the About screen sent on opening. The list is filled only
        // once the reply is handled, hence the wait on the adapter.
        assertEquals("/quarter/about", takeRequest().getPath());
        waitFor(() -> about.aboutList.getAdapter() != null);
        // Row 0 is itself a TextView, holding the first item of Backend's about reply.
        TextView row = (TextView) laidOut(about.aboutList).getLayoutManager().findViewByPosition(0);
        assertEquals("About us", row.getText().toString());

        // Back from a drawer screen returns to HomeFragment and resets the title rather than
        // asking to exit.
        back(home);
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("Home", title(home));
    }

    @Test
    public void noticesShowTitleAndFileLinkAndBackGoesHome() throws Exception {
        HomeActivity home = home();
        drawer(home, R.id.nav_notice);
        NoticeFragment notices = (NoticeFragment) shown(home);
        RecordedRequest request = takeRequest();
        assertEquals("/quarter/noticeList", request.getPath());
        // The notice list request carries type_id 2.
        assertEquals("2", field(request, "type_id"));
        waitFor(() -> notices.noticeList.getAdapter() != null);
        RecyclerView list = laidOut(notices.noticeList);
        assertEquals("Water shutdown", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // The description view shows the notice file as a full link on the server's uploads path,
        // not a description text.
        assertEquals("http://127.0.0.1:8089/quarter/uploads/water.pdf",
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_description)).getText().toString());

        back(home);
        assertTrue(shown(home) instanceof HomeFragment);
    }

    @Test
    public void malformedAboutAndNoticeRepliesCloseTheDialogWithAMessage() {
        HomeActivity home = home();
        // Both endpoints answer with HTML instead of the JSON the screens read, so handling the
        // reply fails. The test expects a toast for each and the progress dialog opened for the
        // request to be closed.
        backend.replies.put("about", new MockResponse().setBody("<html>Bad gateway</html>"));
        backend.replies.put("noticeList", new MockResponse().setBody("<html>Bad gateway</html>"));
        toastAfter(() -> drawer(home, R.id.nav_about));
        assertFalse(((AboutFragment) shown(home)).progressDialog.isShowing());
        toastAfter(() -> drawer(home, R.id.nav_notice));
        assertFalse(((NoticeFragment) shown(home)).progressDialog.isShowing());
    }

    @Test
    public void finishButtonAndBackGoHome() {
        HomeActivity home = home();
        // FinishFragment is put straight into the container with a transaction; shown() then lets
        // the commit apply before the button is looked up.
        home.getSupportFragmentManager().beginTransaction().replace(R.id.nav, new FinishFragment()).commit();
        shown(home).getView().findViewById(R.id.bt_finish).performClick();
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("Home", title(home));

        home.getSupportFragmentManager().beginTransaction().replace(R.id.nav, new FinishFragment()).commit();
        // The title is set to Finish by hand, so reading Home after Back proves that the Back
        // handling resets it.
        home.getSupportActionBar().setTitle("Finish");
        assertTrue(shown(home) instanceof FinishFragment);
        back(home);
        assertTrue(shown(home) instanceof HomeFragment);
        assertEquals("Home", title(home));
    }

    @Test
    public void backAsksToExit() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        // Opened without animation so the drawer is fully open at once; the first Back must close
        // it and show no exit dialog.
        drawer.openDrawer(Gravity.START, false);
        back(home);
        // DrawerLayout settles a closing drawer from computeScroll, which runs during drawing. The
        // loop therefore draws the window into an offscreen bitmap on each poll, moving the
        // animation along until the drawer reports closed.
        Canvas canvas = new Canvas(Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888));
        waitFor(() -> {
            home.getWindow().getDecorView().draw(canvas);
            return !drawer.isDrawerOpen(Gravity.START);
        });
        assertNull(ShadowDialog.getLatestDialog());

        // Stop is written first, so the later Running shows that the positive button writes it
        // back.
        Prefs.putPref(home, "NOTICATION_RECEIVED", "Stop");
        back(home);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        // The positive button dismisses the dialog and keeps the app open; the negative button is
        // the one that finishes the activity.
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ask.isShowing());
        assertFalse(home.isFinishing());
        assertEquals("Running", Prefs.getPref(home, "NOTICATION_RECEIVED"));

        back(home);
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(home.isFinishing());
    }

    @Test
    public void logoutAsksThenResetsAndOpensLogin() {
        HomeActivity home = home();
        // The login flag is stored under the key "false". The positive button here cancels the
        // logout and leaves the flag at true.
        Prefs.putPref(home, "false", "true");
        drawer(home, R.id.nav_logout);
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(ask.isShowing());
        assertEquals("true", Prefs.getPref(home, "false"));
        assertFalse(home.isFinishing());

        drawer(home, R.id.nav_logout);
        press(DialogInterface.BUTTON_NEGATIVE);
        // The negative button logs out. The flag goes back to false, the token and number keys get
        // LOG_ID and NUMBER, LoginActivity is started and the activity finishes.
        assertEquals("false", Prefs.getPref(home, "false"));
        assertEquals("LOG_ID", Prefs.getPref(home, "token"));
        assertEquals("NUMBER", Prefs.getPref(home, "1234567890"));
        Intent login = shadowOf(home).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue(home.isFinishing());
    }
}
