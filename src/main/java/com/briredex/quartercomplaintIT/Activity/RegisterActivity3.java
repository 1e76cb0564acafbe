/*
 * Runs a four-digit PIN entry screen driven by an on-screen numeric keypad. onCreate takes the
 * employee id and page from the launching intent, binds the four single-digit fields and the keys,
 * and reads the device's ANDROID_ID. It routes every key tap to onClick and a long press on
 * all-clear to onLongClick. Digit keys fill the first empty field through appendDigit, clear keys
 * delete from the last field holding one character, and a long press on all-clear empties all
 * four. sendPin posts the employee id, device id, joined digits and stored notification token as a
 * multipart form, and RegisterCallback handles the reply; it relies on onCreate having set every
 * field it reads.
 */
package com.briredex.quartercomplaintIT.Activity;

import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.actions.PasscodeSubmitListener;
import app.actions.RegisterCallback;

import com.briredex.quartercomplaintIT.R;

import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.Call;

public class RegisterActivity3 extends AppCompatActivity implements View.OnClickListener, View.OnLongClickListener {
    /**
     * employeeId and page come from intent extras and are null if the launcher did not supply
     * them; deviceId is filled at the end of onCreate; endPoint is never assigned in this class.
     */
    public String page,employeeId, deviceId,endPoint;
    public TextView clearButton, allClearButton, oneButton,
            twoButton, threeButton, fourButton, fiveButton,
            sixButton, sevenButton, eightButton, nineButton,
            zeroButton;
    /**
     * Each field is meant to hold at most one digit; the keypad code below keeps that by only
     * writing into an empty field.
     */
    public EditText pinOne,pinThree,pinTwo,pinFour;
    public Button nextButton;
    public ProgressDialog progressDialog;
    public Typeface typeface;

    /**
     * Must run after onCreate, because progressDialog, deviceId and the pin fields are only set
     * there; url is appended to the base address, so it is a path rather than a full address. The
     * dialog is shown before the request, and nothing in this method dismisses it.
     */
    public void sendPin(String url) {
        progressDialog.show();
        SharedPreferences sharedPreferences=getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // regId is empty when nothing has been stored under "regId" in "ah_firebase", and it is
        // still added as the token field.
        final String regId=sharedPreferences.getString("regId","");
        // A new client is built for each call, so no connection pool or settings carry over
        // between submissions.
        okhttp3.OkHttpClient client = new okhttp3.OkHttpClient();
        MultipartBody.Builder mpb = new MultipartBody.Builder();
        mpb.setType(MultipartBody.FORM);
        mpb.addFormDataPart("emp_id",employeeId);
        mpb.addFormDataPart("device_id",deviceId);
        // Joins the four fields in order, so "1","2","3","4" becomes "1234"; empty fields add
        // nothing, so a half-filled keypad yields a shorter pin such as "12".
        mpb.addFormDataPart("pin",pinOne.getText().toString()+pinTwo.getText().toString()+pinThree.getText().toString()+pinFour.getText().toString());
        mpb.addFormDataPart("token",regId);

        MultipartBody requestBody = mpb.build();

        Request.Builder requestBuilder = new Request.Builder();
        // The full address is the link string resource followed by the url argument.
        requestBuilder.url(getString(R.string.link) + url);
        requestBuilder.method("POST", requestBody);
        requestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Call call = client.newCall(requestBuilder.build());
        // enqueue returns at once and OkHttp invokes the callback on a background thread;
        // RegisterCallback gets this activity so it can act on the screen when the reply arrives.
        call.enqueue(new RegisterCallback(RegisterActivity3.this));
    }
    @Override
    public void onClick(View v) {
        // Every keypad key registered in onCreate lands here, so each case is keyed by the view id
        // of the tapped key.
        switch (v.getId()) {
            case R.id.et_one:
                pinOne.setCursorVisible(true);
                break;
            //Numeric Keys
            case R.id.tv_zero:
                appendDigit('0');
                break;
            case R.id.tv_one:
                appendDigit('1');
                break;
            case R.id.tv_two:
                appendDigit('2');
                break;
            case R.id.tv_three:
                appendDigit('3');
                break;
            case R.id.tv_four:
                appendDigit('4');
                break;
            case R.id.tv_five:
                appendDigit('5');
                break;
            case R.id.tv_six:
                appendDigit('6');
                break;
            case R.id.tv_seven:
                appendDigit('7');
                break;
            case R.id.tv_eight:
                appendDigit('8');
                break;
            case R.id.tv_nine:
                appendDigit('9');
                break;
            case R.id.tv_clear:
            // Both clear keys share this single-character delete; emptying all four fields happens
            // only on the long press handled in onLongClick.
            case R.id.tv_all_clear:
                // Deletes from the last filled pin field backwards
                if (pinFour.getText().toString().length()==1) {
                    Editable editText = pinFour.getText();
                    int start = pinFour.getSelectionStart();
                    int end = pinFour.getSelectionEnd();
                    // An equal start and end means a bare caret, so the character before it is
                    // removed; a caret at position 0 has nothing before it, and the key press then
                    // does nothing.
                    if(start==end){
                        if(start==0)
                            return;
                        // With "7" and the caret at 1, this joins subSequence(0,0) and
                        // subSequence(1,1) into "", then moves the caret to 0.
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start - 1)).append(editText.subSequence(start, editText.length())).toString();
                        pinFour.setText(changedEditText);
                        pinFour.setSelection(start-1);
                        // Hiding the caret once the field is empty keeps an empty field from
                        // looking active.
                        if(changedEditText.length()==0)
                            pinFour.setCursorVisible(false);
                    }
                    else{
                        // A selection is removed as a block, and end-(end-start) equals start, so
                        // the caret ends up where the removed range began.
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start)).append(editText.subSequence(end, editText.length())).toString();
                        pinFour.setText(changedEditText);
                        pinFour.setSelection(end-(end-start));
                        if(changedEditText.length()==0)
                            pinFour.setCursorVisible(false);
                    }
                } else if (pinThree.getText().toString().length()==1) {
                    Editable editText = pinThree.getText();
                    int start = pinThree.getSelectionStart();
                    int end = pinThree.getSelectionEnd();
                    if(start==end){
                        if(start==0)
                            return;
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start - 1)).append(editText.subSequence(start, editText.length())).toString();
                        pinThree.setText(changedEditText);
                        pinThree.setSelection(start-1);
                        if(changedEditText.length()==0)
                            pinThree.setCursorVisible(false);
                    }
                    else{
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start)).append(editText.subSequence(end, editText.length())).toString();
                        pinThree.setText(changedEditText);
                        pinThree.setSelection(end-(end-start));
                        if(changedEditText.length()==0)
                            pinThree.setCursorVisible(false);
                    }
                } else if(pinTwo.getText().toString().length()==1) {
                    Editable editText = pinTwo.getText();
                    int start = pinTwo.getSelectionStart();
                    int end = pinTwo.getSelectionEnd();
                    if(start==end){
                        if(start==0)
                            return;
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start - 1)).append(editText.subSequence(start, editText.length())).toString();
                        pinTwo.setText(changedEditText);
                        pinTwo.setSelection(start-1);
                        if(changedEditText.length()==0)
                            pinTwo.setCursorVisible(false);
                    }
                    else{
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start)).append(editText.subSequence(end, editText.length())).toString();
                        pinTwo.setText(changedEditText);
                        pinTwo.setSelection(end-(end-start));
                        if(changedEditText.length()==0)
                            pinTwo.setCursorVisible(false);
                    }
                } else if(pinOne.getText().toString().length()==1) {
                    Editable editText = pinOne.getText();
                    int start = pinOne.getSelectionStart();
                    int end = pinOne.getSelectionEnd();
                    if(start==end){
                        if(start==0)
                            return;
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start - 1)).append(editText.subSequence(start, editText.length())).toString();
                        pinOne.setText(changedEditText);
                        pinOne.setSelection(start-1);
                        if(changedEditText.length()==0)
                            pinOne.setCursorVisible(false);
                    }
                    else{
                        CharSequence changedEditText =  new StringBuilder().append(editText.subSequence(0, start)).append(editText.subSequence(end, editText.length())).toString();
                        pinOne.setText(changedEditText);
                        pinOne.setSelection(end-(end-start));
                        if(changedEditText.length()==0)
                            pinOne.setCursorVisible(false);
                    }
                }
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain every id looked up below, because each lookup result is cast and
        // then used without a null check.
        setContentView(R.layout.activity_register3);
        employeeId=getIntent().getStringExtra("emp_id");
        page = getIntent().getStringExtra("page");
        allClearButton= (TextView)findViewById(R.id.tv_all_clear);
        TextView registerMobile= (TextView)findViewById(R.id.tv_register_mobile);
        clearButton = (TextView) findViewById(R.id.tv_clear);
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
        pinOne = (EditText) findViewById(R.id.et_one);
        pinTwo = (EditText) findViewById(R.id.et_two);
        pinThree = (EditText) findViewById(R.id.et_three);
        pinFour = (EditText) findViewById(R.id.et_four);
        nextButton = (Button) findViewById(R.id.tv_next);
        TextView setPinTitle= (TextView) findViewById(R.id.tv_set_passcode_title);
        // createFromAsset throws if the font file is missing from assets, which would stop the
        // screen from opening.
        typeface= Typeface.createFromAsset(getApplication().getAssets(), "Montserrat-Regular.otf");
        pinOne.setTypeface(typeface);
        pinTwo.setTypeface(typeface);
        pinThree.setTypeface(typeface);
        pinFour.setTypeface(typeface);
        nextButton.setTypeface(typeface);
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
        allClearButton.setTypeface(typeface);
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
        // Only all-clear gets a long-press handler; a short tap on it still goes through onClick
        // as a one-character delete.
        allClearButton.setOnLongClickListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        // ANDROID_ID is read once here and sent as device_id by sendPin.
        deviceId= Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);

        // Submission is handed to PasscodeSubmitListener, which receives this activity and so can
        // reach its public fields and methods.
        nextButton.setOnClickListener(new PasscodeSubmitListener(this));
    }

    // Puts the digit into the first empty pin field
    public final void appendDigit(char digit) {
        // Any exception during the update is printed and the rest of that key press is skipped.
        try {

            // Each branch fires only for an empty field, so once all four hold a digit a further
            // key press falls through every branch and the digit is dropped.
            if (pinOne.getText().toString().length() == 0) {
                CharSequence editText = pinOne.getText();
                int start = pinOne.getSelectionStart();
                int end = pinOne.getSelectionEnd();
                int length = editText.length();
                if(editText.length()>=1)
                    return;
                if (editText.length()==0)
                    pinOne.setCursorVisible(false);
                // For an empty field with the caret at 0 this builds "" + digit + "", for example
                // "5".
                CharSequence changedEditText = editText.subSequence(0,start).toString()+digit+editText.subSequence(end, length).toString();
                pinOne.setText(changedEditText);

                // Placing the caret after the new digit gives the clear keys a non-zero caret
                // position, so their bare-caret branch can delete it.
                pinOne.setSelection(start+1);
                pinOne.setFocusable(true);
                pinOne.setCursorVisible(true);
            } else if (pinTwo.getText().toString().length() == 0) {
                CharSequence editText = pinTwo.getText();
                int start = pinTwo.getSelectionStart();
                int end = pinTwo.getSelectionEnd();
                int length = editText.length();
                if(editText.length()>=1)
                    return;
                if (editText.length()==0)
                    pinTwo.setCursorVisible(false);
                CharSequence changedEditText = editText.subSequence(0,start).toString()+digit+editText.subSequence(end, length).toString();
                pinTwo.setText(changedEditText);
                pinTwo.setSelection(start+1);
                pinTwo.setFocusable(true);
                pinTwo.setCursorVisible(true);
            } else if (pinThree.getText().toString().length() == 0) {
                CharSequence editText = pinThree.getText();
                int start = pinThree.getSelectionStart();
                int end = pinThree.getSelectionEnd();
                int length = editText.length();
                if(editText.length()>=1)
                    return;
                if (editText.length()==0)
                    pinThree.setCursorVisible(false);
                CharSequence changedEditText = editText.subSequence(0,start).toString()+digit+editText.subSequence(end, length).toString();
                pinThree.setText(changedEditText);
                pinThree.setSelection(start+1);
                pinThree.setFocusable(true);
                pinThree.setCursorVisible(true);
            } else if (pinFour.getText().toString().length() == 0) {
                CharSequence editText = pinFour.getText();
                int start = pinFour.getSelectionStart();
                int end = pinFour.getSelectionEnd();
                int length = editText.length();
                if(editText.length()>=1)
                    return;
                if (editText.length()==0)
                    pinFour.setCursorVisible(false);
                CharSequence changedEditText = editText.subSequence(0,start).toString()+digit+editText.subSequence(end, length).toString();
                pinFour.setText(changedEditText);
                pinFour.setSelection(start+1);
                pinFour.setFocusable(true);
                pinFour.setCursorVisible(true);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true consumes the long press, so Android does not also fire the ordinary click
        // and run a one-character delete afterwards.
        switch (v.getId()) {
            case R.id.tv_all_clear:
                pinOne.setText("");
                pinTwo.setText("");
                pinThree.setText("");
                pinFour.setText("");
                return true;
        }

        // Other views' long presses are not consumed, so their default handling continues.
        return false;
    }
}
