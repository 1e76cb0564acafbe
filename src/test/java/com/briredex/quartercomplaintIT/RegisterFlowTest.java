/*
 * Walks the three registration steps: RegisterActivity1 for the employee number, RegisterActivity2
 * for the OTP and RegisterActivity3 for the PIN. Each step sends one request to the mock server
 * and, on an accepted reply, finishes and starts the next step with the extras it needs. The page
 * extra set at the start picks the endpoints: register uses the sign-up ones, and forgotpassword,
 * reached from LoginActivity1's forgot-PIN link, uses the forgot ones. Empty inputs are refused
 * with a toast before any request, and server refusals are toasted while the step stays open.
 */
package com.briredex.quartercomplaintIT;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import app.actions.Prefs;

import com.briredex.quartercomplaintIT.Activity.HomeActivity;
import com.briredex.quartercomplaintIT.Activity.LoginActivity1;
import com.briredex.quartercomplaintIT.Activity.RegisterActivity1;
import com.briredex.quartercomplaintIT.Activity.RegisterActivity2;
import com.briredex.quartercomplaintIT.Activity.RegisterActivity3;

import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class RegisterFlowTest extends AppTestBase {

    @Test
    public void signUpThroughThreeSteps() throws Exception {
        RegisterActivity1 step1 = start(RegisterActivity1.class, page(RegisterActivity1.class, "register"));
        // The data of the OTP reply is the mobile number, which step 1 passes on as the mobile
        // extra.
        server.enqueue(reply("true", "OTP sent", "9876543210"));
        step1.employeeNumberInput.setText("E1001");
        click(step1, R.id.tv_next);
        RecordedRequest otpRequest = takeRequest();
        assertEquals("/quarter/signupOTP", otpRequest.getPath());
        assertEquals("E1001", field(otpRequest, "emp_no"));
        assertEquals("device-1", field(otpRequest, "device_id"));
        // Each step waits for its activity to finish, since the reply is handled asynchronously
        // and the next intent is started only after it.
        waitFor(step1::isFinishing);
        Intent toStep2 = nextStarted(step1);
        assertEquals("9876543210", toStep2.getStringExtra("mobile"));
        assertEquals("register", toStep2.getStringExtra("page"));

        RegisterActivity2 step2 = start(RegisterActivity2.class, toStep2);
        // Of this reply's data, emp_id 1 is passed on as the emp_id extra; the id 7 is not.
        server.enqueue(reply("true", "OTP verified", "{\"id\":\"7\",\"emp_id\":\"1\"}"));
        step2.otpInput.setText("123456");
        click(step2, R.id.tv_next);
        RecordedRequest confirm = takeRequest();
        assertEquals("/quarter/signupOTPConfirmation", confirm.getPath());
        assertEquals("123456", field(confirm, "otp"));
        assertEquals("device-1", field(confirm, "device_id"));
        waitFor(step2::isFinishing);
        Intent toStep3 = nextStarted(step2);
        assertEquals("1", toStep3.getStringExtra("emp_id"));
        assertEquals("register", toStep3.getStringExtra("page"));

        RegisterActivity3 step3 = start(RegisterActivity3.class, toStep3);
        server.enqueue(reply("true", "PIN set", "{\"id\":\"1\",\"phone\":\"9876543210\"}"));
        // Keys five, one, nine, zero give the PIN 5190, which goes out only when Next is clicked.
        for (int key : new int[] {R.id.tv_five, R.id.tv_one, R.id.tv_nine, R.id.tv_zero}) click(step3, key);
        click(step3, R.id.tv_next);
        RecordedRequest pin = takeRequest();
        assertEquals("/quarter/setLoginPin", pin.getPath());
        assertEquals("1", field(pin, "emp_id"));
        assertEquals("device-1", field(pin, "device_id"));
        assertEquals("5190", field(pin, "pin"));
        assertEquals("push-token", field(pin, "token"));
        waitFor(step3::isFinishing);
        Intent home = nextStarted(step3);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // Step 3 opens Home with the page value 0000 and stores true under the key false, the
        // token 1, and the reply's phone under the key 1234567890.
        assertEquals("0000", home.getStringExtra("page"));
        assertEquals("true", Prefs.getPref(RuntimeEnvironment.getApplication(), "false"));
        assertEquals("1", Prefs.getPref(RuntimeEnvironment.getApplication(), "token"));
        assertEquals("9876543210", Prefs.getPref(RuntimeEnvironment.getApplication(), "1234567890"));
    }

    @Test
    public void forgotPinSendsTheForgotRequests() throws Exception {
        LoginActivity1 login = start(LoginActivity1.class, new Intent());
        click(login, R.id.tv_forgot_pin);
        Intent forgot = nextStarted(login);
        // The forgot-PIN link starts the same three steps with page set to forgotpassword. Each
        // step passes that value on, so the requests go to the forgot endpoints.
        assertEquals("forgotpassword", forgot.getStringExtra("page"));

        RegisterActivity1 step1 = start(RegisterActivity1.class, forgot);
        server.enqueue(reply("true", "OTP sent", "9876543210"));
        step1.employeeNumberInput.setText("E1001");
        click(step1, R.id.tv_next);
        // With forgotpassword, the employee-number step calls forgotPin instead of signupOTP.
        assertEquals("/quarter/forgotPin", takeRequest().getPath());
        waitFor(step1::isFinishing);

        RegisterActivity2 step2 = start(RegisterActivity2.class, nextStarted(step1));
        server.enqueue(reply("true", "OTP verified", "{\"id\":\"7\",\"emp_id\":\"1\"}"));
        step2.otpInput.setText("123456");
        click(step2, R.id.tv_next);
        assertEquals("/quarter/forgotOTPConfirmation", takeRequest().getPath());
        waitFor(step2::isFinishing);

        RegisterActivity3 step3 = start(RegisterActivity3.class, nextStarted(step2));
        server.enqueue(reply("true", "PIN updated", "{\"id\":\"1\",\"phone\":\"9876543210\"}"));
        for (int key : new int[] {R.id.tv_two, R.id.tv_two, R.id.tv_three, R.id.tv_four}) click(step3, key);
        click(step3, R.id.tv_next);
        RecordedRequest pin = takeRequest();
        // The PIN step ends with updateLoginPin instead of setLoginPin.
        assertEquals("/quarter/updateLoginPin", pin.getPath());
        assertEquals("2234", field(pin, "pin"));
        waitFor(step3::isFinishing);
    }

    @Test
    public void emptyInputsAreRefusedBeforeAnyRequest() {
        RegisterActivity1 step1 = start(RegisterActivity1.class, page(RegisterActivity1.class, "register"));
        assertEquals("Please Enter Employee Number.", toastAfter(() -> click(step1, R.id.tv_next)));

        RegisterActivity2 step2 = start(RegisterActivity2.class,
                page(RegisterActivity2.class, "register").putExtra("mobile", "9876543210"));
        assertEquals("Please Enter OTP", toastAfter(() -> click(step2, R.id.tv_next)));

        RegisterActivity3 step3 = start(RegisterActivity3.class,
                page(RegisterActivity3.class, "register").putExtra("emp_id", "1"));
        assertEquals("Please Enter PASSCODE", toastAfter(() -> click(step3, R.id.tv_next)));
        // None of the three empty-input refusals reached the server.
        assertEquals(0, server.getRequestCount());
    }

    @Test
    public void serverRefusalsKeepTheStep() throws Exception {
        RegisterActivity1 step1 = start(RegisterActivity1.class, page(RegisterActivity1.class, "register"));
        server.enqueue(reply("false", "No employee has the number E9", ""));
        step1.employeeNumberInput.setText("E9");
        // The server's message is toasted as given, and the step does not finish.
        assertEquals("No employee has the number E9", toastAfter(() -> click(step1, R.id.tv_next)));
        assertFalse(step1.isFinishing());

        RegisterActivity2 step2 = start(RegisterActivity2.class,
                page(RegisterActivity2.class, "register").putExtra("mobile", "9876543210"));
        server.enqueue(reply("false", "Wrong OTP", ""));
        step2.otpInput.setText("000000");
        assertEquals("Wrong OTP", toastAfter(() -> click(step2, R.id.tv_next)));
        assertFalse(step2.isFinishing());
    }

    @Test
    public void keypadFillsClearsAndAllClears() {
        RegisterActivity3 step3 = start(RegisterActivity3.class,
                page(RegisterActivity3.class, "register").putExtra("emp_id", "1"));
        for (int key : new int[] {R.id.tv_one, R.id.tv_two, R.id.tv_three}) click(step3, key);
        assertEquals("123", pins(step3.pinOne, step3.pinTwo, step3.pinThree, step3.pinFour));
        // Clear removes the last digit: 123 becomes 12.
        click(step3, R.id.tv_clear);
        assertEquals("12", pins(step3.pinOne, step3.pinTwo, step3.pinThree, step3.pinFour));
        // A short click on all-clear also removes only the last digit: 12 becomes 1.
        click(step3, R.id.tv_all_clear);
        assertEquals("1", pins(step3.pinOne, step3.pinTwo, step3.pinThree, step3.pinFour));
        click(step3, R.id.tv_four);
        // A long press on all-clear empties every field: 14 becomes empty. In LoginActivity1, by
        // contrast, a long press on clear empties only the first field.
        assertTrue(step3.findViewById(R.id.tv_all_clear).performLongClick());
        assertEquals("", pins(step3.pinOne, step3.pinTwo, step3.pinThree, step3.pinFour));
    }

    /**
     * Joins the text of the fields in the order given. Empty fields add nothing, so the result
     * shows which digits are entered but not which fields hold them.
     */
    static String pins(EditText... fields) {
        StringBuilder joined = new StringBuilder();
        for (EditText field : fields) joined.append(field.getText());
        return joined.toString();
    }
}
