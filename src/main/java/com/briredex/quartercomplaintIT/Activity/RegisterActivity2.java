/*
 * Shows a one-time-password entry screen. onCreate reads the "mobile" and "page" extras, binds and
 * styles the views, builds the progress dialog, reads the device id and attaches OtpSubmitListener
 * to Next. verifyOtp posts the typed code and the device id as a multipart form to the endpoint it
 * is given under the R.string.link base. It hands the reply to OtpRequestCallback.
 */
package com.briredex.quartercomplaintIT.Activity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.actions.OtpRequestCallback;
import app.actions.OtpSubmitListener;

import com.briredex.quartercomplaintIT.R;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RegisterActivity2 extends AppCompatActivity {

    public TextView otpTitle;
    public EditText otpInput;
    public Button nextButton;
    public Typeface typeface;
    public String endPoint;
    public ProgressDialog progressDialog;
    public String mobile;
    public String deviceId;
    public String pageName;


    /**
     * Returns as soon as the request is queued and leaves the shown progress dialog open for later
     * code to close. Unlike requestOtp on the employee-number screen, it does not pass the
     * endpoint on to the callback.
     */
    public void verifyOtp(String end_point){

        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder formBody = new MultipartBody.Builder();
        formBody.setType(MultipartBody.FORM);
        // The code is sent exactly as typed, with no length or digit check, so an empty field
        // sends an empty value.
        formBody.addFormDataPart("otp", otpInput.getText().toString());
        formBody.addFormDataPart("device_id",deviceId);
        MultipartBody body = formBody.build();


        Request.Builder builder = new Request.Builder();
        builder.url(getString(R.string.link)+end_point);
        builder.method("POST", body);
        builder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        builder.addHeader("cache-control", "no-cache");
        builder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Call response = client.newCall(builder.build());
        response.enqueue(new OtpRequestCallback(this));
    }




    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register2);


        // The intent must carry "mobile". If that extra is missing, this field is null, and the
        // check further down calls a method on it.
        mobile = getIntent().getStringExtra("mobile");
        pageName = getIntent().getStringExtra("page");

        otpInput = (EditText) findViewById(R.id.et_otp);
        nextButton = (Button) findViewById(R.id.tv_next);
        TextView registerMobile = (TextView) findViewById(R.id.tv_register_mobile);
        TextView enterOtpTitle = (TextView) findViewById(R.id.tv_enter_otp_title);
        otpTitle = (TextView) findViewById(R.id.tv_otp_title);

        typeface=Typeface.createFromAsset(getApplication().getAssets(),"Montserrat-Regular.otf");

        otpInput.setTypeface(typeface);
        nextButton.setTypeface(typeface);
        otpTitle.setTypeface(typeface);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        // An empty string and the literal text "null", in any letter case, both count as having no
        // number.
        if(!mobile.equalsIgnoreCase("null") && !mobile.equalsIgnoreCase("")) {
            mobile.substring(0, 2);
            mobile.substring(8, 10);
        }
        // Settings.Secure.ANDROID_ID, read once and sent as "device_id" with every verifyOtp call.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        nextButton.setOnClickListener(new OtpSubmitListener(this));



    }


    }
