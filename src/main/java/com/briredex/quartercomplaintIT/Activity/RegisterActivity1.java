/*
 * Shows an employee-number screen that asks the server for a one-time password. onCreate binds the
 * views, reads the "page" extra and the device id, and attaches RegisterSubmitListener to the Next
 * button. requestOtp then posts the typed employee number and the device id as a multipart form to
 * the given endpoint under the R.string.link base. It passes the reply, together with that
 * endpoint, to RegisterRequestCallback.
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

import app.actions.RegisterRequestCallback;
import app.actions.RegisterSubmitListener;

import com.briredex.quartercomplaintIT.R;

import okhttp3.Call;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RegisterActivity1 extends AppCompatActivity {

    public TextView employeeNumberTitle;
    public ProgressDialog progressDialog;
    public Typeface typeface;
    public Button nextButton;
    public EditText employeeNumberInput;
    public String endPoint;
    public String deviceId;
    public String pageName;


    /**
     * The caller chooses the endpoint, and the URL is the link resource followed directly by it.
     * The call is asynchronous, and this method does not hide the progress dialog it shows.
     */
    public void requestOtp(String end_point){
        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder formBody = new MultipartBody.Builder();
        formBody.setType(MultipartBody.FORM);
        // The number is sent exactly as typed, with no trimming or check, so an empty field sends
        // an empty value.
        formBody.addFormDataPart("emp_no", employeeNumberInput.getText().toString());
        formBody.addFormDataPart("device_id",deviceId);
        MultipartBody body = formBody.build();


        Request.Builder builder = new Request.Builder();
        builder.url(getString(R.string.link)+end_point);
        builder.method("POST", body);
        builder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        builder.addHeader("cache-control", "no-cache");
        builder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Call response = client.newCall(builder.build());
        response.enqueue(new RegisterRequestCallback(this,end_point));
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register1);

        pageName = getIntent().getStringExtra("page");
        
        employeeNumberTitle = (TextView) findViewById(R.id.tv_employee_number_title);
        nextButton = (Button) findViewById(R.id.tv_next);
        employeeNumberInput = (EditText) findViewById(R.id.et_employee_number);

        typeface=Typeface.createFromAsset(getApplication().getAssets(),"Montserrat-Regular.otf");

        employeeNumberTitle.setTypeface(typeface);
        nextButton.setTypeface(typeface);
        employeeNumberInput.setTypeface(typeface);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);

        // Settings.Secure.ANDROID_ID, read once here and included in every requestOtp form.
        deviceId = Settings.Secure.getString(getApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        nextButton.setOnClickListener(new RegisterSubmitListener(this));

    }

}
