/*
 * Exercises the four-digit PIN screen, LoginActivity1, against queued mock server replies. The
 * fourth key press sends the login request. An accepted reply stores the login state and opens
 * HomeActivity, while a refusal is toasted and clears the digits. It also checks that PIN requests
 * from LoginActivity1 and RegisterActivity3 carry an empty token when no push token has been
 * stored.
 */
package com.briredex.quartercomplaintIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import app.actions.Prefs;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity1;
import com.briredex.quartercomplaintIT.Activity.RegisterActivity3;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class PinLoginTest extends AppTestBase {

    /**
     * The digits are read in field order; see RegisterFlowTest.pins for how empty fields show.
     */
    static String pins(LoginActivity1 login) {
        return RegisterFlowTest.pins(login.firstDigit, login.secondDigit, login.thirdDigit, login.fourthDigit);
    }

    @Test
    public void fourthDigitLogsInAndHomeShowsMaskedMobile() throws Exception {
        LoginActivity1 login = start(LoginActivity1.class, new Intent());
        // Across these tests, reply's three arguments act as status flag, message and data; a
        // refusal's message is what gets toasted.
        server.enqueue(reply("true", "Login successful", "{\"id\":\"3\",\"emp_id\":\"1\",\"phone\":\"9876543210\"}"));
        for (int key : new int[] {R.id.tv_four, R.id.tv_three, R.id.tv_two}) click(login, key);
        // Three digits send nothing. The request goes out on the fourth key, with no separate
        // submit.
        assertEquals(0, server.getRequestCount());
        click(login, R.id.tv_one);

        RecordedRequest request = takeRequest();
        assertEquals("/quarter/login", request.getPath());
        // Keys pressed in the order four, three, two, one give the PIN 4321.
        assertEquals("4321", field(request, "pin"));
        assertEquals("device-1", field(request, "device_id"));
        assertEquals("push-token", field(request, "token"));
        // The reply is handled asynchronously, so the test waits for the activity to finish before
        // checking what it stored.
        waitFor(login::isFinishing);
        assertEquals("true", Prefs.getPref(RuntimeEnvironment.getApplication(), "false"));
        // The reply's data has id 3 and emp_id 1; the stored token is expected to be 1.
        assertEquals("1", Prefs.getPref(RuntimeEnvironment.getApplication(), "token"));
        Intent home = nextStarted(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());

        HomeActivity homeActivity = start(HomeActivity.class, home);
        // HomeActivity, built from LoginActivity1's intent, shows the phone from the reply,
        // 9876543210, masked as 98******10.
        assertEquals("98******10", homeActivity.maskedNumberView.getText().toString());
    }

    @Test
    public void pinsGoOutWithAnEmptyTokenBeforeAnyPushToken() throws Exception {
        // regId in the ah_firebase preferences is where SplashActivity keeps the push token.
        // Removing it makes the PIN requests carry an empty token.
        RuntimeEnvironment.getApplication().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).edit().remove("regId").commit();
        LoginActivity1 login = start(LoginActivity1.class, new Intent());
        server.enqueue(reply("false", "Wrong PIN", ""));
        assertEquals("Wrong PIN", toastAfter(() -> {
            for (int key : new int[] {R.id.tv_nine, R.id.tv_nine, R.id.tv_nine, R.id.tv_nine}) click(login, key);
        }));
        assertEquals("", field(takeRequest(), "token"));
        // After a refusal, the progress dialog opened for the request is closed.
        assertFalse(login.progressDialog.isShowing());

        RegisterActivity3 step3 = start(RegisterActivity3.class, page(RegisterActivity3.class, "register").putExtra("emp_id", "1"));
        server.enqueue(reply("false", "PIN refused", ""));
        for (int key : new int[] {R.id.tv_five, R.id.tv_one, R.id.tv_nine, R.id.tv_zero}) click(step3, key);
        // RegisterActivity3 sends only on Next, not on the fourth digit.
        assertEquals("PIN refused", toastAfter(() -> click(step3, R.id.tv_next)));
        assertEquals("", field(takeRequest(), "token"));
    }

    @Test
    public void refusedPinIsToastedAndCleared() throws Exception {
        LoginActivity1 login = start(LoginActivity1.class, new Intent());
        server.enqueue(reply("false", "Wrong PIN", ""));
        assertEquals("Wrong PIN", toastAfter(() -> {
            for (int key : new int[] {R.id.tv_nine, R.id.tv_nine, R.id.tv_nine, R.id.tv_nine}) click(login, key);
        }));
        // A refused PIN empties all four fields, and the screen stays open for another try.
        assertEquals("", pins(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void clearRemovesLastDigitAndLongClearEmptiesFirst() {
        LoginActivity1 login = start(LoginActivity1.class, new Intent());
        for (int key : new int[] {R.id.tv_five, R.id.tv_six, R.id.tv_seven}) click(login, key);
        // Clear removes the last entered digit: 567 becomes 56.
        click(login, R.id.tv_clear);
        assertEquals("56", pins(login));
        // performLongClick returns true when a long-click listener handled it. A long press on
        // clear empties only the first field, so 56 leaves 6 in the second.
        assertTrue(login.findViewById(R.id.tv_clear).performLongClick());
        assertEquals("6", pins(login));
    }
}
