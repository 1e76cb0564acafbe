/*
 * Builds the complaint form and drives its chain of lookup requests. onCreateView binds the views,
 * creates the shared progressDialog and queues GETs for complaint types and departments. The
 * static loaders then request areas for a department, sub-areas for an area, buildings for a
 * complaint type, and the time slots; each one shows the dialog and passes the parent id to its
 * callback. Those callbacks and the key and click listeners work through the public fields below.
 * postComplaint sends the selected ids and the typed text to saveComplaint.
 */
package app.complaint.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.briredex.quartercomplaintIT.R;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import app.actions.Prefs;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class LodgeComplaintFragment extends Fragment {
    /**
     * Taken from the activity in onCreateView and used by LodgeComplaintKeyListener to replace
     * this screen with the home screen.
     */
    public FragmentManager fragmentManager;
    public RelativeLayout departmentLayout, homeLayout;
    public TextView countryCodeView, quarterNumberTitle, concernPersonTitle;
    public View separatorView;
    public EditText complaintDetailsInput, concernPhoneInput, quarterNumberInput;
    public Button submitButton;
    public Spinner buildingSpinner, timeSlotSpinner, complaintSpinner, departmentSpinner, areaSpinner, subAreaSpinner;
    /**
     * One dialog is shared by every request; each loader calls show() before queueing, so the
     * dialog must be created in onCreateView before any loader runs.
     */
    public ProgressDialog progressDialog;
    /**
     * Name and id lists are kept side by side for each dropdown. loadSubAreas and loadTimeSlots
     * empty their pair before requesting, while loadAreas and loadBuildings do not touch theirs.
     */
    public ArrayList<String> complaintTypeNames = new ArrayList<>(),
            complaintTypeIds = new ArrayList<>(),
            timeSlotNames = new ArrayList<>(),
            departmentNames = new ArrayList<>(),
            departmentIds = new ArrayList<>(),
            areaNames = new ArrayList<>(),
            areaIds = new ArrayList<>(),
            subAreaNames = new ArrayList<>(),
            timeSlotIds = new ArrayList<>(),
            buildingNames = new ArrayList<>(),
            buildingIds = new ArrayList<>(),
            subAreaIds = new ArrayList<>();
    /**
     * Ids of the current selections, sent as they are by postComplaint. Each stays "0" until
     * something assigns it, so a dropdown nobody touched is submitted as "0".
     */
    public String complaintTypeId = "0", departmentId = "0", timeSlotId = "0", buildingId = "0", areaId = "0", subAreaId = "0";


    /**
     * Clears the sub-area lists, then POSTs area_id as a multipart form to complainSubAreaList;
     * ComplaintSubAreaCallback receives the reply along with the same areaId. Call it from the UI
     * thread, since it shows the dialog.
     */
    public static void loadSubAreas(LodgeComplaintFragment lodgeComplaintFragment, String areaId) {
        lodgeComplaintFragment.progressDialog.show();
        lodgeComplaintFragment.subAreaNames.clear();
        lodgeComplaintFragment.subAreaIds.clear();
        // Each call gets a fresh client with 20 s connect and write timeouts and a 30 s read
        // timeout; the other loaders repeat the same settings.
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("area_id", areaId);
        MultipartBody body = bodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        // Every dropdown endpoint is the R.string.link_drop_down value with the endpoint name
        // appended.
        requestBuilder.url(lodgeComplaintFragment.getString(R.string.link_drop_down) + "complainSubAreaList");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        // enqueue returns at once, so the sub-area lists are still empty when this method returns;
        // anything reading them has to wait for the callback.
        call.enqueue(new ComplaintSubAreaCallback(lodgeComplaintFragment, areaId));
    }

    /**
     * POSTs the chosen complaint type as type_id to buildingList and hands the reply to
     * BuildingListCallback with that id. Apart from the form field and the path, it matches
     * loadSubAreas.
     */
    public static void loadBuildings(LodgeComplaintFragment lodgeComplaintFragment, String complaintTypeId) {
        lodgeComplaintFragment.progressDialog.show();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("type_id", complaintTypeId);
        MultipartBody body = bodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(lodgeComplaintFragment.getString(R.string.link_drop_down) + "buildingList");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new BuildingListCallback(lodgeComplaintFragment, complaintTypeId));
    }

    /**
     * Static entry point that simply runs postComplaint on the given fragment.
     */
    public static void submit(LodgeComplaintFragment lodgeComplaintFragment) {
        lodgeComplaintFragment.postComplaint();
    }

    /**
     * POSTs department_id to complainAreaList, and ComplaintAreaCallback receives the reply
     * together with the department id.
     */
    public static void loadAreas(LodgeComplaintFragment lodgeComplaintFragment, String departmentId) {
        lodgeComplaintFragment.progressDialog.show();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        bodyBuilder.addFormDataPart("department_id", departmentId);
        MultipartBody body = bodyBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(lodgeComplaintFragment.getString(R.string.link_drop_down) + "complainAreaList");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new ComplaintAreaCallback(lodgeComplaintFragment, departmentId));
    }

    /**
     * Empties the time slot lists first, then issues a plain GET with no parameters to
     * timeSlotList; PreferredTimeCallback handles the reply.
     */
    public static void loadTimeSlots(LodgeComplaintFragment lodgeComplaintFragment) {
        lodgeComplaintFragment.timeSlotNames.clear();
        lodgeComplaintFragment.timeSlotIds.clear();
        lodgeComplaintFragment.progressDialog.show();
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(lodgeComplaintFragment.getString(R.string.link_drop_down) + "timeSlotList");
        // A GET carries no body, so unlike the POST loaders no content-type header is added.
        requestBuilder.get();
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "135c1bb6-2ddd-4adf-963b-9d520ec76821");
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new PreferredTimeCallback(lodgeComplaintFragment));

    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * The root view is made focusable in touch mode and given focus so that its key listener sees
     * the back key; this is redone on each resume.
     */
    @Override
    public void onResume() {
        super.onResume();

        // code for back button
        this.getView().setFocusableInTouchMode(true);
        this.getView().requestFocus();
        // setOnKeyListener replaces any earlier listener, so each resume leaves exactly one in
        // place.
        this.getView().setOnKeyListener(new LodgeComplaintKeyListener(this));

    }

    /**
     * Vibrates once for 500 ms. From API 26 a one-shot effect at the default amplitude is used;
     * older releases take the duration directly.
     */
    public void vibrate() {
        // getActivity() is dereferenced directly, so call this only while the fragment is
        // attached.
        Vibrator vb = (Vibrator) this.getActivity().getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vb.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vb.vibrate(500);
        }
    }

    /**
     * Logs the selected ids and quarter number, shows the dialog and POSTs the whole form to
     * saveComplaint, leaving the reply to SubmitCallback. Every value is read at call time, so the
     * request carries whatever the listeners and callbacks last stored.
     */
    public final void postComplaint() {

        // The token, the contact number and the complaint text stay out of the log.
        System.out.println(new StringBuilder("wwAwwewewewe=")
                .append("complaint_type_id=")
                .append(complaintTypeId)
                .append(", department_id=")
                .append(departmentId)
                .append(", area_id=")
                .append(areaId)
                .append(", sub_area_id=")
                .append(subAreaId)
                .append(", quarter_no=")
                .append(quarterNumberInput.getText().toString().trim())
                .append(", time_slot_id=")
                .append(timeSlotId)
                .append(", building_id")
                .append(buildingId).toString());

        // Shown before queueing, so it is already open when SubmitCallback runs.
        progressDialog.show();

        // Unlike the loaders, this uses a default OkHttpClient, so OkHttp's default timeouts apply
        // instead of the 20 s and 30 s ones.
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
        bodyBuilder.setType(MultipartBody.FORM);
        // Both employee fields carry the same stored "token" preference value.
        bodyBuilder.addFormDataPart("emp_id", Prefs.getPref(this.getActivity(), "token"));
        bodyBuilder.addFormDataPart("emp_log_id", Prefs.getPref(this.getActivity(), "token"));
        bodyBuilder.addFormDataPart("complaint_type_id", complaintTypeId);
        bodyBuilder.addFormDataPart("department_id", departmentId);
        bodyBuilder.addFormDataPart("area_id", areaId);
        bodyBuilder.addFormDataPart("sub_area_id", subAreaId);
        // The text inputs are trimmed, so an entry of only spaces is sent as an empty string.
        bodyBuilder.addFormDataPart("complain_details", this.complaintDetailsInput.getText().toString().trim());
        bodyBuilder.addFormDataPart("quarter_no", this.quarterNumberInput.getText().toString().trim());
        bodyBuilder.addFormDataPart("time_slot_id", timeSlotId);
        bodyBuilder.addFormDataPart("concern_contact_no", this.concernPhoneInput.getText().toString().trim());
        bodyBuilder.addFormDataPart("building_id", buildingId);
        MultipartBody body = bodyBuilder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.getString(R.string.link_drop_down) + "saveComplaint");
        requestBuilder.method("POST", body);
        requestBuilder.addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        Request request = requestBuilder.build();

        Call call = client.newCall(request);
        // The reply arrives on an OkHttp background thread, so anything SubmitCallback does to
        // views needs the UI thread, as AboutCallback does.
        call.enqueue(new SubmitCallback(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Everything the loaders and callbacks touch is set up here in order: fragmentManager,
        // then the dialog, then the views, and only then the two requests, so replies find these
        // fields already set.
        final View inflate = layoutInflater.inflate(R.layout.fragment_lodge_complaint, viewGroup, false);
        // fragmentManager comes from the hosting activity, so back navigation replaces fragments
        // in the activity's container rather than through a child manager.
        this.fragmentManager = this.getActivity().getSupportFragmentManager();

        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);

        this.separatorView = inflate.findViewById(R.id.v_line);
        this.countryCodeView = (TextView) inflate.findViewById(R.id.tv_country_code);
        this.concernPersonTitle = (TextView) inflate.findViewById(R.id.iv_concern_person_title);
        this.quarterNumberTitle = (TextView) inflate.findViewById(R.id.iv_quarter_number_title);
        this.complaintDetailsInput = (EditText) inflate.findViewById(R.id.et_complaint_detail);
        this.concernPhoneInput = (EditText) inflate.findViewById(R.id.et_concren_person);
        this.quarterNumberInput = (EditText) inflate.findViewById(R.id.et_quarter_number);
        this.submitButton = (Button) inflate.findViewById(R.id.bt_submit);
        this.departmentLayout = (RelativeLayout) inflate.findViewById(R.id.rl_department);
        this.homeLayout = (RelativeLayout) inflate.findViewById(R.id.rl_home);
        this.timeSlotSpinner = (Spinner) inflate.findViewById(R.id.s_prefered_time);
        this.buildingSpinner = (Spinner) inflate.findViewById(R.id.s_building);
        this.complaintSpinner = (Spinner) inflate.findViewById(R.id.s_complaint);
        this.departmentSpinner = (Spinner) inflate.findViewById(R.id.s_department);
        this.areaSpinner = (Spinner) inflate.findViewById(R.id.s_complaint_area);
        this.subAreaSpinner = (Spinner) inflate.findViewById(R.id.s_complaint_sub_area);


        progressDialog.show();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.writeTimeout(20L, TimeUnit.SECONDS);
        clientBuilder.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(this.getString(R.string.link_drop_down) + "complaintType");
        requestBuilder.get();
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "135c1bb6-2ddd-4adf-963b-9d520ec76821");
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        // Complaint types and departments are fetched in parallel on separate clients. Both share
        // the one dialog, which the second show() leaves open.
        call.enqueue(new LoadComplaintTypesCallback(this));

        progressDialog.show();

        OkHttpClient.Builder clientBuilder2 = new OkHttpClient.Builder();
        clientBuilder2.connectTimeout(20L, TimeUnit.SECONDS);
        clientBuilder2.writeTimeout(20L, TimeUnit.SECONDS);
        clientBuilder2.readTimeout(30L, TimeUnit.SECONDS);
        OkHttpClient client2 = clientBuilder2.build();
        Request.Builder requestBuilder2 = new Request.Builder();
        requestBuilder2.url(this.getString(R.string.link_drop_down) + "departmentList");
        requestBuilder2.get();
        requestBuilder2.addHeader("cache-control", "no-cache");
        requestBuilder2.addHeader("Postman-Token", "135c1bb6-2ddd-4adf-963b-9d520ec76821");
        Request request2 = requestBuilder2.build();
        Call call2 = client2.newCall(request2);
        call2.enqueue(new DepartmentCallback(this));


        // click listener for submit button
        this.submitButton.setOnClickListener(new SubmitClickListener(this));


        return inflate;
    }

}
