/*
 * Drives a four-box PIN entry screen operated by on-screen digit keys. onCreate binds the views,
 * builds the progress dialog and reads the device id, and it must run before any key is handled,
 * because login and the digit helpers use those fields. Each digit key goes through onClick to
 * enterDigit, which fills the first empty box; the clear keys go to removeLastDigit, which empties
 * the last filled box. Filling the fourth box makes enterDigit read the "regId" token from the
 * "ah_firebase" preferences and call login, which posts the PIN, device id and token and hands the
 * reply to LoginCallback.
 */
package com.briredex.quartercomplaintIT.Activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.actions.ForgotPasswordListener;
import app.actions.LoginCallback;

import com.briredex.quartercomplaintIT.R;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The activity is its own click and long-click listener for the keypad, so one onClick and one
 * onLongClick serve every key and tell them apart by view id.
 */
public class LoginActivity1 extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {

    public TextView registerMobileText,passcodeTitle,oneButton,twoButton,threeButton,fourButton
            ,fiveButton,sixButton,sevenButton,eightButton,nineButton,clearButton,allClearButton,zeroButton;
    /**
     * enterDigit and removeLastDigit use these boxes like a stack: digits go into the first empty
     * box and come out of the last box that holds one character. The first-to-fourth order is the
     * PIN order.
     */
    public EditText  firstDigit, secondDigit, thirdDigit, fourthDigit;
    public Typeface typeface;
    public TextView forgotPinText;
    public ProgressDialog progressDialog ;
    public String deviceId;

    /**
     * Builds the login request and queues it, then returns at once; the result is handled by
     * LoginCallback, which receives this activity. The progress dialog is shown here, and this
     * method does not hide it.
     */
    public void login(String token) {

        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder formBody = new MultipartBody.Builder();
        formBody.setType(MultipartBody.FORM);
        // The PIN is the text of the four boxes joined in order, so boxes "4", "0", "9", "1" give
        // "4091". An empty box adds nothing, so the string can be shorter than four characters.
        formBody.addFormDataPart("pin", firstDigit.getText().toString()+secondDigit.getText().toString()+thirdDigit.getText().toString()+fourthDigit.getText().toString());
        formBody.addFormDataPart("device_id", deviceId);
        // The token comes from the caller and is empty when no "regId" is stored.
        formBody.addFormDataPart("token", token);
        MultipartBody body = formBody.build();


        Request.Builder builder = new Request.Builder();
        // The URL is the R.string.link resource with "login" appended directly, so the resource
        // must supply any trailing separator itself.
        builder.url(getString(R.string.link)+ "login");
        builder.method("POST", body);
        builder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        builder.addHeader("cache-control", "no-cache");
        builder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Call response = client.newCall(builder.build());
        // enqueue sends the call off the main thread, and OkHttp invokes LoginCallback from a
        // background thread, so any view work there has to be posted back to the UI thread.
        response.enqueue(new LoginCallback(this));
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login1);


        registerMobileText = (TextView) findViewById(R.id.tv_register_mobile);
        passcodeTitle = (TextView) findViewById(R.id.tv_set_passcode_title);
        clearButton = (TextView) findViewById(R.id.tv_clear);
        allClearButton = (TextView) findViewById(R.id.tv_all_clear);
        oneButton = (TextView) findViewById(R.id.tv_one);
        twoButton = (TextView) findViewById(R.id.tv_two);
        threeButton = (TextView) findViewById(R.id.tv_three);
        fourButton = (TextView) findViewById(R.id.tv_four);
        fiveButton = (TextView) findViewById(R.id.tv_five);
        sixButton = (TextView) findViewById(R.id.tv_six);
        sevenButton = (TextView) findViewById(R.id.tv_seven);
        eightButton = (TextView) findViewById(R.id.tv_eight);
        nineButton = (TextView) findViewById(R.id.tv_nine);
        zeroButton = (TextView) findViewById(R.id.tv_zero);
        firstDigit = (EditText) findViewById(R.id.et_one);
        secondDigit = (EditText) findViewById(R.id.et_two);
        thirdDigit = (EditText) findViewById(R.id.et_three);
        fourthDigit = (EditText) findViewById(R.id.et_four);
        forgotPinText = (TextView) findViewById(R.id.tv_forgot_pin) ;


        // The dialog is created once here and shown by login. Because it is a spinner-style,
        // indeterminate dialog, setProgress(0) shows no count.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);

        // Loads the font from the app's assets. createFromAsset throws if the file is missing, and
        // that stops onCreate before any listener is attached.
        typeface=Typeface.createFromAsset(getApplication().getAssets(),"Montserrat-Regular.otf");

        firstDigit.setTypeface(typeface);
        secondDigit.setTypeface(typeface);
        thirdDigit.setTypeface(typeface);
        fourthDigit.setTypeface(typeface);
        zeroButton.setTypeface(typeface);
        oneButton.setTypeface(typeface);
        twoButton.setTypeface(typeface);
        threeButton.setTypeface(typeface);
        fourButton.setTypeface(typeface);
        fiveButton.setTypeface(typeface);
        sixButton.setTypeface(typeface);
        sevenButton.setTypeface(typeface);
        eightButton.setTypeface(typeface);
        nineButton.setTypeface(typeface);
        clearButton.setTypeface(typeface);
        registerMobileText.setTypeface(typeface);
        passcodeTitle.setTypeface(typeface);
        allClearButton.setTypeface(typeface);


        // Every digit key and both clear keys share this activity as their listener, so onClick
        // decides what to do by view id.
        zeroButton.setOnClickListener(this);
        oneButton.setOnClickListener(this);
        twoButton.setOnClickListener(this);
        threeButton.setOnClickListener(this);
        fourButton.setOnClickListener(this);
        fiveButton.setOnClickListener(this);
        sixButton.setOnClickListener(this);
        sevenButton.setOnClickListener(this);
        eightButton.setOnClickListener(this);
        nineButton.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        allClearButton.setOnClickListener(this);
        // Only the clear key gets a long-press handler; onLongClick holds its behaviour.
        clearButton.setOnLongClickListener(this);

        // Reads the per-device id from the system settings once. login sends it as "device_id"
        // with every attempt.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(),Settings.Secure.ANDROID_ID);

        // The forgot-PIN text gets its own listener object, which is given this activity.
        forgotPinText.setOnClickListener(new ForgotPasswordListener(this));


    }



    @Override
    public void onClick(View v) {

        // Dispatches on the resource id of the tapped view. Ids that are not listed here fall
        // through with no effect.
        switch (v.getId()) {

            // The all-clear key and the clear key both remove a single digit, the last one
            // entered.
            case R.id.tv_all_clear:
                removeLastDigit();
                break;
            case R.id.tv_clear:
                removeLastDigit();
                break;
            case R.id.tv_one:
                enterDigit('1');
                break;
            case R.id.tv_two:
                enterDigit('2');
                break;
            case R.id.tv_three:
                enterDigit('3');
                break;
            case R.id.tv_four:
                enterDigit('4');
                break;
            case R.id.tv_five:
                enterDigit('5');
                break;
            case R.id.tv_six:
                enterDigit('6');
                break;
            case R.id.tv_seven:
                enterDigit('7');
                break;
            case R.id.tv_eight:
                enterDigit('8');
                break;
            case R.id.tv_nine:
                enterDigit('9');
                break;
            case R.id.tv_zero:
                enterDigit('0');
                break;
            case R.id.et_one:
                firstDigit.setCursorVisible(true);

        }
    }


    /**
     * Puts one digit into the first empty box, checking the boxes from first to fourth. When all
     * four already hold text, no branch matches and the key press is ignored. Any exception is
     * caught and printed, so the boxes keep whatever state they had reached.
     */
    public final void enterDigit(char digit) {
        try {
            // Emptiness is tested on the text length, so a box that holds any character, even a
            // space, counts as filled.
            if (firstDigit.getText().toString().length() == 0) {
                Editable editable = firstDigit.getText();
                // Rebuilds the box text around the current selection instead of appending. For
                // example, with an empty box, start = end = 0 and length = 0, the digit '7' gives
                // "" + "7" + "" = "7", and the caret moves to 1.
                int start = firstDigit.getSelectionStart();
                int end = firstDigit.getSelectionEnd();


                int length = editable.length();  // Original length
                // In this branch the box is already empty, so the insert always runs. The cursor
                // is hidden during the rewrite and shown again afterwards.
                if (editable.length() < 1) {

                    if (editable.length() == 0)
                        firstDigit.setCursorVisible(false);

                    StringBuilder result = new StringBuilder();
                    result.append(editable.subSequence(0, start).toString())
                            .append(digit)
                            .append(editable.subSequence(end, length).toString());
                    firstDigit.setText(result.toString());
                    firstDigit.setSelection(start + 1);  // Cursor after the inserted digit
                    firstDigit.setFocusable(true);

                }
                firstDigit.setCursorVisible(true);


            } else if (secondDigit.getText().toString().length() == 0) {
                Editable editable = secondDigit.getText();
                int start = secondDigit.getSelectionStart();
                int end = secondDigit.getSelectionEnd();
                int length = editable.length();  // Original length
                if (editable.length() < 1) {
                    if (editable.length() == 0)
                        secondDigit.setCursorVisible(false);

                    StringBuilder result = new StringBuilder();
                    result.append(editable.subSequence(0, start).toString())
                            .append(digit)
                            .append(editable.subSequence(end, length).toString());
                    secondDigit.setText(result.toString());
                    secondDigit.setSelection(start + 1);  // Cursor after the inserted digit
                    secondDigit.setFocusable(true);
                }
                secondDigit.setCursorVisible(true);

            } else if (thirdDigit.getText().toString().length() == 0) {
                Editable editable = thirdDigit.getText();
                int start = thirdDigit.getSelectionStart();
                int end = thirdDigit.getSelectionEnd();
                int length = editable.length();  // Original length
                if (editable.length() < 1) {
                    if (editable.length() == 0)
                        thirdDigit.setCursorVisible(false);

                    StringBuilder result = new StringBuilder();
                    result.append(editable.subSequence(0, start).toString())
                            .append(digit)
                            .append(editable.subSequence(end, length).toString());
                    thirdDigit.setText(result.toString());
                    thirdDigit.setSelection(start + 1);  // Cursor after the inserted digit
                    thirdDigit.setFocusable(true);
                }
                thirdDigit.setCursorVisible(true);
            } else if (fourthDigit.getText().toString().length() == 0){
                // Unlike the other branches, this one goes on to call login after the insert, with
                // the token read from the "ah_firebase" preferences, because the PIN is now
                // complete.
                Editable editable1 = fourthDigit.getText();
                int start1 = fourthDigit.getSelectionStart();
                int end1 = fourthDigit.getSelectionEnd();
                int length1 = editable1.length();  // Original length
                if (editable1.length() < 1) {
                    if (editable1.length() == 0)
                        fourthDigit.setCursorVisible(false);

                    StringBuilder result1 = new StringBuilder();
                    result1.append(editable1.subSequence(0, start1).toString())
                            .append(digit)
                            .append(editable1.subSequence(end1, length1).toString());
                    fourthDigit.setText(result1.toString());
                    fourthDigit.setSelection(start1 + 1);  // Cursor after the inserted digit
                    fourthDigit.setFocusable(true);
                    fourthDigit.setCursorVisible(true);
                }

                // All four digits entered: submit the PIN
                login(getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE).getString("regId", ""));

            }

        } catch (Exception e) {
            // Exceptions from any branch are only printed, including one thrown by login before
            // the request is queued, and the keypad stays usable.
            e.printStackTrace();
        }
    }


    /**
     * A long press on the clear key empties only the first box and returns true. That marks the
     * event as consumed, so Android does not also deliver a click for it. Every other view returns
     * false.
     */
    @Override
    public boolean onLongClick(View v) {

        switch (v.getId()) {
            case R.id.tv_clear:
                firstDigit.setText("");
                return true;

        }
        return false;
    }


    /**
     * Empties the last box that holds exactly one character, checking from fourth to first. If no
     * box holds exactly one, nothing changes. Inside that box it acts as a text backspace at the
     * caret or selection.
     */
    public final void removeLastDigit() {
        if (fourthDigit.getText().toString().length() == 1) {
            Editable editable = fourthDigit.getText();
            int start = fourthDigit.getSelectionStart();
            int end = fourthDigit.getSelectionEnd();
            // With a plain caret, the character before the caret is deleted. For example, for box
            // "5" with the caret at 1, subSequence(0,0) + subSequence(1,1) = "", the caret goes to
            // 0, and because nothing is left the code falls through and hides the cursor.
            if (start == end) {
                // With the caret before the digit there is nothing to its left, so the box keeps
                // its digit.
                if (start == 0) return;
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start - 1).toString())
                        .append(editable.subSequence(start, editable.length()).toString());
                fourthDigit.setText(remaining);
                fourthDigit.setSelection(start - 1);
                // Only a box that has become empty falls through to hide its cursor.
                if (remaining.length() != 0) return;
            } else {
                // A selection is cut out whole, and the caret is placed at its start, since end -
                // (end - start) equals start. Selecting "5" as 0..1 leaves "".
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start).toString())
                        .append(editable.subSequence(end, editable.length()).toString());
                fourthDigit.setText(remaining);
                fourthDigit.setSelection(end - (end - start));
                if (remaining.length() != 0) return;
            }
            fourthDigit.setCursorVisible(false);

        } else if (thirdDigit.getText().toString().length() == 1) {
            Editable editable = thirdDigit.getText();
            int start = thirdDigit.getSelectionStart();
            int end = thirdDigit.getSelectionEnd();
            if (start == end) {
                if (start == 0) return;
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start - 1).toString())
                        .append(editable.subSequence(start, editable.length()).toString());
                thirdDigit.setText(remaining);
                thirdDigit.setSelection(start - 1);
                if (remaining.length() != 0) return;
            } else {
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start).toString())
                        .append(editable.subSequence(end, editable.length()).toString());
                thirdDigit.setText(remaining);
                thirdDigit.setSelection(end - (end - start));
                if (remaining.length() != 0) return;
            }
            thirdDigit.setCursorVisible(false);

        } else if (secondDigit.getText().toString().length() == 1) {
            Editable editable = secondDigit.getText();
            int start = secondDigit.getSelectionStart();
            int end = secondDigit.getSelectionEnd();
            if (start == end) {
                if (start == 0) return;
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start - 1).toString())
                        .append(editable.subSequence(start, editable.length()).toString());
                secondDigit.setText(remaining);
                secondDigit.setSelection(start - 1);
                if (remaining.length() != 0) return;
            } else {
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start).toString())
                        .append(editable.subSequence(end, editable.length()).toString());
                secondDigit.setText(remaining);
                secondDigit.setSelection(end - (end - start));
                if (remaining.length() != 0) return;
            }
            secondDigit.setCursorVisible(false);

        } else if (firstDigit.getText().toString().length() == 1) {
            Editable editable = firstDigit.getText();
            int start = firstDigit.getSelectionStart();
            int end = firstDigit.getSelectionEnd();
            if (start == end) {
                if (start == 0) return;
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start - 1).toString())
                        .append(editable.subSequence(start, editable.length()).toString());
                firstDigit.setText(remaining);
                firstDigit.setSelection(start - 1);
                if (remaining.length() != 0) return;
            } else {
                CharSequence remaining = new StringBuilder()
                        .append(editable.subSequence(0, start).toString())
                        .append(editable.subSequence(end, editable.length()).toString());
                firstDigit.setText(remaining);
                firstDigit.setSelection(end - (end - start));
                if (remaining.length() != 0) return;
            }
            firstDigit.setCursorVisible(false);
        }
    }

    /**
     * Static entry point that lets other classes trigger the same backspace on a given instance.
     */
    public static void deleteDigit(LoginActivity1 obj) {
        obj.removeLastDigit();
    }


}
