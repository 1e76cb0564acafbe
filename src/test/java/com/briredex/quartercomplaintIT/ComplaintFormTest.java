/*
 * Drives the lodge-complaint form end to end under Robolectric. A Backend dispatcher answers every
 * list endpoint, and openForm stores token 1 and opens the form from the drawer. The tests pick
 * spinner rows, press submit, and inspect the multipart requests, toasts and vibration. One test
 * walks through each validation message of a quarter complaint in order before checking every
 * saved field. Others cover public complaints with buildings, server refusals and non-JSON
 * replies, each of which must leave the progress dialog closed.
 */
package com.briredex.quartercomplaintIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.View;
import android.widget.Spinner;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import app.actions.Prefs;
import app.complaint.ui.FinishFragment;
import app.complaint.ui.HomeFragment;
import app.complaint.ui.LodgeComplaintFragment;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ComplaintFormTest extends AppTestBase {
    Backend backend = new Backend();
    HomeActivity home;
    LodgeComplaintFragment form;

    @Before
    public void openForm() {
        // The dispatcher is set before any screen opens, because the form requests its lists as
        // soon as it is shown.
        server.setDispatcher(backend);
        // The stored token is "1", the same value the save request is expected to carry as emp_id
        // and emp_log_id.
        Prefs.putPref(RuntimeEnvironment.getApplication(), "token", "1");
        home = HomeScreenTest.home();
        HomeScreenTest.drawer(home, R.id.nav_lodge_complaint);
        form = (LodgeComplaintFragment) HomeScreenTest.shown(home);
        // Both lists load when the form opens, so waiting for both adapters keeps later picks from
        // racing the replies.
        waitFor(() -> form.complaintSpinner.getAdapter() != null && form.departmentSpinner.getAdapter() != null);
    }

    /** The next request to the path, passing over the others. */
    RecordedRequest request(String path) throws InterruptedException {
        RecordedRequest request;
        // The form sends several requests per step, so unrelated ones are taken and dropped. Each
        // take must find a request within ten seconds or takeRequest throws.
        do {
            request = takeRequest();
        } while (!request.getPath().equals("/quarter/" + path));
        return request;
    }

    static void pick(Spinner spinner, int position) {
        // false means no animation. waitFor with an always-true condition only does its final
        // idle, which runs the selection callback and anything it posted.
        spinner.setSelection(position, false);
        waitFor(() -> true);
    }

    static void loaded(Spinner spinner, int count) {
        // The count includes the hint row, so 3 means two real entries.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() == count);
    }

    void refused(String message) {
        ShadowToast.reset();
        Vibrator vibrator = (Vibrator) home.getSystemService(Context.VIBRATOR_SERVICE);
        // The assertion right after the click relies on validation toasting synchronously.
        form.submitButton.performClick();
        assertEquals(message, lastToast());
        assertTrue(shadowOf(vibrator).isVibrating());
        // Waiting for the vibration to stop keeps one refusal's vibration from being counted for
        // the next.
        waitFor(() -> !shadowOf(vibrator).isVibrating());
    }

    /** Sets the reply for the path, runs the step and returns its message, shown with the dialog closed. */
    String answered(String path, MockResponse reply, Runnable step) {
        // The override is in place before the step, so the step's request gets it.
        backend.replies.put(path, reply);
        String message = toastAfter(step);
        // This check runs after the toast, so it shows the failure path dismissed the dialog.
        assertFalse(form.progressDialog.isShowing());
        return message;
    }

    /** Opens the form again, which loads complaint types and departments, and waits for two messages. */
    void reopenWithTwoMessages() {
        ShadowToast.reset();
        HomeScreenTest.drawer(home, R.id.nav_lodge_complaint);
        form = (LodgeComplaintFragment) HomeScreenTest.shown(home);
        // The count is awaited rather than the text, because the two replies can arrive in either
        // order.
        waitFor(() -> ShadowToast.shownToastCount() == 2);
        assertFalse(form.progressDialog.isShowing());
    }

    @Test
    public void listRefusalsShowTheServerMessage() {
        // Department position 1 fetches areas and complaint position 1 fetches time slots. Each
        // refusal's msg must become the toast text.
        assertEquals("No areas", answered("dropdown/complainAreaList", reply("false", "No areas", ""), () -> pick(form.departmentSpinner, 1)));
        assertEquals("No slots", answered("dropdown/timeSlotList", reply("false", "No slots", ""), () -> pick(form.complaintSpinner, 1)));
        backend.replies.put("dropdown/complaintType", reply("false", "No types", ""));
        backend.replies.put("dropdown/departmentList", reply("false", "No departments", ""));
        reopenWithTwoMessages();
        assertTrue(ShadowToast.showedToast("No types") && ShadowToast.showedToast("No departments"));
    }

    @Test
    public void malformedRepliesCloseTheDialogWithAMessage() {
        // An HTML body is not JSON, so each loader ends on its failure path.
        MockResponse page = new MockResponse().setBody("<html>Bad gateway</html>");
        answered("dropdown/complainAreaList", page, () -> pick(form.departmentSpinner, 1));
        // Overrides are cleared so that department 6 loads real areas, which the sub-area step
        // needs.
        backend.replies.clear();
        pick(form.departmentSpinner, 2);
        loaded(form.areaSpinner, 3);
        answered("dropdown/complainSubAreaList", page, () -> pick(form.areaSpinner, 1));
        // Position 2 is PUBLIC, so this step hits the building list. Position 1 on the next line
        // hits the time slot list.
        answered("dropdown/buildingList", page, () -> pick(form.complaintSpinner, 2));
        answered("dropdown/timeSlotList", page, () -> pick(form.complaintSpinner, 1));
        answered("dropdown/saveComplaint", page, () -> LodgeComplaintFragment.submit(form));
        backend.replies.put("dropdown/complaintType", page);
        backend.replies.put("dropdown/departmentList", page);
        reopenWithTwoMessages();
    }

    @Test
    public void quarterComplaintIsCheckedFieldByFieldThenSaved() throws Exception {
        // Position 0 of each spinner holds the hint label, and the server's rows follow in reply
        // order.
        assertEquals("COMPLAINT", form.complaintSpinner.getItemAtPosition(0));
        assertEquals("QUARTER/HOSTEL", form.complaintSpinner.getItemAtPosition(1));
        assertEquals("DEPARTMENT", form.departmentSpinner.getItemAtPosition(0));
        assertEquals("CIVIL", form.departmentSpinner.getItemAtPosition(1));
        // With only hints chosen, the first check fails on the complaint type.
        refused("Please Select Complaint.");

        pick(form.complaintSpinner, 1);
        // Two entries: the hint and the single MORNING slot, shown as start - end.
        loaded(form.timeSlotSpinner, 2);
        assertEquals(View.VISIBLE, form.homeLayout.getVisibility());
        assertEquals(View.VISIBLE, form.quarterNumberInput.getVisibility());
        assertEquals(View.GONE, form.buildingSpinner.getVisibility());
        assertEquals("09:00 - 11:00", form.timeSlotSpinner.getItemAtPosition(1));
        // For a quarter complaint, the refusals come in a fixed order: time slot, contact number,
        // department, area, subarea, details. Each one is satisfied before the next is checked.
        refused("Please Select Preferred Time.");
        pick(form.timeSlotSpinner, 1);
        refused("Please Enter CONTACT NO. OF CONCERN PERSON.");
        form.concernPhoneInput.setText("9123456780");
        refused("Please Select Department.");

        pick(form.departmentSpinner, 1);
        // Department position 1 is CIVIL with id 5, and that must be the department_id sent when
        // areas are requested.
        assertEquals("5", field(request("dropdown/complainAreaList"), "department_id"));
        loaded(form.areaSpinner, 3);
        assertEquals(View.VISIBLE, form.departmentLayout.getVisibility());
        refused("Please Select Area.");
        pick(form.areaSpinner, 1);
        // Area position 1 is AREA 5-1 with id 51, so sub-areas are requested for area 51.
        assertEquals("51", field(request("dropdown/complainSubAreaList"), "area_id"));
        loaded(form.subAreaSpinner, 2);
        refused("Please Select Subarea.");
        // The old adapter is kept so the wait below can tell when the new reply has replaced it.
        Object areaRows = form.subAreaSpinner.getAdapter();
        pick(form.areaSpinner, 2);
        assertEquals("52", field(request("dropdown/complainSubAreaList"), "area_id"));
        waitFor(() -> form.subAreaSpinner.getAdapter() != areaRows);
        assertEquals("SUB 52-9", form.subAreaSpinner.getItemAtPosition(1));
        // There are still two rows after a second area pick, so sub-areas are replaced, not
        // appended.
        assertEquals(2, form.subAreaSpinner.getCount());
        assertEquals(3, form.areaSpinner.getCount());
        pick(form.subAreaSpinner, 1);
        refused("Please Enter Complaint Detail.");

        // The spaces around the text check that complain_details is sent trimmed.
        form.complaintDetailsInput.setText(" Roof leaks ");
        form.quarterNumberInput.setText("B-12");
        // During the click, System.out is swapped for a buffer and restored in finally, so the
        // test can check that neither the phone number nor the detail text is printed.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log, true));
        try {
            form.submitButton.performClick();
        } finally {
            System.setOut(out);
        }
        assertFalse(log.toString(), log.toString().contains("9123456780") || log.toString().contains("Roof leaks"));
        RecordedRequest save = request("dropdown/saveComplaint");
        // sub_area_id 529 is SUB 52-9 from Backend.named, and building_id is 0 because no building
        // was chosen for a quarter complaint.
        String[][] expected = {{"emp_id", "1"}, {"emp_log_id", "1"}, {"complaint_type_id", "1"}, {"department_id", "5"},
                {"area_id", "52"}, {"sub_area_id", "529"}, {"complain_details", "Roof leaks"}, {"quarter_no", "B-12"},
                {"time_slot_id", "3"}, {"concern_contact_no", "9123456780"}, {"building_id", "0"}};
        for (String[] pair : expected) assertEquals(pair[0], pair[1], field(save, pair[0]));
        // A successful save replaces the form with FinishFragment, titled Finish, and toasts the
        // server's msg.
        waitFor(() -> HomeScreenTest.shown(home) instanceof FinishFragment);
        assertEquals("Finish", HomeScreenTest.title(home));
        assertEquals("Your complaint number is QC00001", lastToast());
    }

    @Test
    public void publicComplaintPicksABuildingOfItsTypeAndShowsARefusal() throws Exception {
        // Areas are loaded first so the sub-area step later has rows to pick.
        pick(form.departmentSpinner, 2);
        loaded(form.areaSpinner, 3);
        pick(form.complaintSpinner, 2);
        // PUBLIC at position 2 requests buildings with its type id, 2.
        assertEquals("2", field(request("dropdown/buildingList"), "type_id"));
        loaded(form.buildingSpinner, 2);
        assertEquals(View.VISIBLE, form.buildingSpinner.getVisibility());
        assertEquals(View.GONE, form.quarterNumberInput.getVisibility());
        assertEquals(View.GONE, form.timeSlotSpinner.getVisibility());
        refused("Please Select Building.");
        // Going back to the hint and then choosing PUBLIC again must reload buildings. The
        // override's row has id 27, and comparing adapters shows when it arrives.
        Object buildingRows = form.buildingSpinner.getAdapter();
        backend.replies.put("dropdown/buildingList", Backend.list(Backend.named("grievance_type_id", "2", "BUILDING", "7")));
        pick(form.complaintSpinner, 0);
        pick(form.complaintSpinner, 2);
        waitFor(() -> form.buildingSpinner.getAdapter() != buildingRows);
        backend.replies.clear();

        pick(form.buildingSpinner, 1);
        pick(form.areaSpinner, 1);
        loaded(form.subAreaSpinner, 2);
        pick(form.subAreaSpinner, 1);
        form.complaintDetailsInput.setText("Lights out");
        backend.replies.put("dropdown/saveComplaint", reply("false", "The building does not take that kind of complaint", ""));
        ShadowToast.reset();
        form.submitButton.performClick();
        RecordedRequest save = request("dropdown/saveComplaint");
        // building_id 27 is type 2 plus the override's suffix 7, and time_slot_id is 0 because no
        // slot list was used.
        assertEquals("2", field(save, "complaint_type_id"));
        assertEquals("27", field(save, "building_id"));
        assertEquals("0", field(save, "time_slot_id"));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // A refused save keeps the form open and shows the server's msg.
        assertEquals("The building does not take that kind of complaint", lastToast());
        assertTrue(HomeScreenTest.shown(home) instanceof LodgeComplaintFragment);

        // Back from the form returns to HomeFragment with the Home title.
        HomeScreenTest.back(home);
        assertTrue(HomeScreenTest.shown(home) instanceof HomeFragment);
        assertEquals("Home", HomeScreenTest.title(home));
    }
}
