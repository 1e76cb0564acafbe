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

import a.b.g.a.i;
import a.b.g.a.o;
import app.actions.Prefs;
import e.C;
import e.E;
import e.G;
import e.H;
import e.f_2;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Complaint form screen. Every selected id field starts as "0", and postComplaint sends the fields
 * as they stand, so a choice never made goes out as "0".
 */
public class LodgeComplaintFragment extends i {
    public o activity;
    public RelativeLayout departmentLayout, homeLayout;
    public TextView countryCodeView, quarterNumberTitle, concernPersonTitle;
    public View separatorView;
    public EditText complaintDetailsInput, concernPhoneInput, quarterNumberInput;
    public Button submitButton;
    public Spinner buildingSpinner, timeSlotSpinner, complaintSpinner, departmentSpinner, areaSpinner, subAreaSpinner;
    public ProgressDialog progressDialog;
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
    public String complaintTypeId = "0", departmentId = "0", timeSlotId = "0", buildingId = "0", areaId = "0", subAreaId = "0";


    /**
     * Posts area_id to complainSubAreaList and hands the reply to ComplaintSubAreaCallback with
     * the same areaId. Nothing here dismisses the progress dialog, so that has to happen when the
     * reply or failure arrives.
     */
    public static void loadSubAreas(LodgeComplaintFragment lodgeComplaintFragment, String areaId) {
        lodgeComplaintFragment.progressDialog.show();
        lodgeComplaintFragment.areaNames.clear();
        lodgeComplaintFragment.subAreaIds.clear();
        E.a_2 clientBuilder = new E.a_2();
        // Every dropdown client repeats these 20, 20 and 30 second settings, in each loader and in
        // the view setup; change them all together.
        clientBuilder.a(20L, TimeUnit.SECONDS);
        clientBuilder.c(20L, TimeUnit.SECONDS);
        clientBuilder.b(30L, TimeUnit.SECONDS);
        E client = clientBuilder.a();
        C.a_2 bodyBuilder = new C.a_2();
        bodyBuilder.a(C.b);
        bodyBuilder.a("area_id", areaId);
        C body = bodyBuilder.a();
        H.a_2 requestBuilder = new H.a_2();
        // The endpoint name is appended straight onto the link_drop_down string, so that string
        // must end with its own path separator. A base ending in "/" gives
        // ".../complainSubAreaList".
        requestBuilder.a(lodgeComplaintFragment.a(R.string.link_drop_down) + "complainSubAreaList");
        requestBuilder.a("POST", body);
        requestBuilder.c_4.a("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.c_4.a("cache-control", "no-cache");
        requestBuilder.c_4.a("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        H request = requestBuilder.a();
        f_2 call = client.a(request);
        ((G) call).a(new ComplaintSubAreaCallback(lodgeComplaintFragment, areaId));
    }

    /**
     * Posts the chosen complaint type as type_id to buildingList. Unlike loadTimeSlots, it clears
     * no list before the request.
     */
    public static void loadBuildings(LodgeComplaintFragment lodgeComplaintFragment, String complaintTypeId) {
        lodgeComplaintFragment.progressDialog.show();
        E.a_2 clientBuilder = new E.a_2();
        clientBuilder.a(20L, TimeUnit.SECONDS);
        clientBuilder.c(20L, TimeUnit.SECONDS);
        clientBuilder.b(30L, TimeUnit.SECONDS);
        E client = clientBuilder.a();
        C.a_2 bodyBuilder = new C.a_2();
        bodyBuilder.a(C.b);
        bodyBuilder.a("type_id", complaintTypeId);
        C body = bodyBuilder.a();
        H.a_2 requestBuilder = new H.a_2();
        requestBuilder.a(lodgeComplaintFragment.a(R.string.link_drop_down) + "buildingList");
        requestBuilder.a("POST", body);
        requestBuilder.c_4.a("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.c_4.a("cache-control", "no-cache");
        requestBuilder.c_4.a("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        H request = requestBuilder.a();
        f_2 call = client.a(request);
        ((G) call).a(new BuildingListCallback(lodgeComplaintFragment, complaintTypeId));
    }

    public static void submit(LodgeComplaintFragment lodgeComplaintFragment) {
        lodgeComplaintFragment.postComplaint();
    }

    /**
     * Posts department_id to complainAreaList; the reply goes to ComplaintAreaCallback with the
     * same departmentId. Like loadBuildings, it clears no list first.
     */
    public static void loadAreas(LodgeComplaintFragment lodgeComplaintFragment, String departmentId) {
        lodgeComplaintFragment.progressDialog.show();
        E.a_2 clientBuilder = new E.a_2();
        clientBuilder.a(20L, TimeUnit.SECONDS);
        clientBuilder.c(20L, TimeUnit.SECONDS);
        clientBuilder.b(30L, TimeUnit.SECONDS);
        E client = clientBuilder.a();
        C.a_2 bodyBuilder = new C.a_2();
        bodyBuilder.a(C.b);
        bodyBuilder.a("department_id", departmentId);
        C body = bodyBuilder.a();
        H.a_2 requestBuilder = new H.a_2();
        requestBuilder.a(lodgeComplaintFragment.a(R.string.link_drop_down) + "complainAreaList");
        requestBuilder.a("POST", body);
        requestBuilder.c_4.a("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.c_4.a("cache-control", "no-cache");
        requestBuilder.c_4.a("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        H request = requestBuilder.a();
        f_2 call = client.a(request);
        ((G) call).a(new ComplaintAreaCallback(lodgeComplaintFragment, departmentId));
    }

    public static void loadTimeSlots(LodgeComplaintFragment lodgeComplaintFragment) {
        // Both time-slot lists are emptied before the request, so a repeat call starts from empty
        // lists instead of adding to an earlier result.
        lodgeComplaintFragment.timeSlotNames.clear();
        lodgeComplaintFragment.timeSlotIds.clear();
        lodgeComplaintFragment.progressDialog.show();
        E.a_2 clientBuilder = new E.a_2();
        clientBuilder.a(20L, TimeUnit.SECONDS);
        clientBuilder.c(20L, TimeUnit.SECONDS);
        clientBuilder.b(30L, TimeUnit.SECONDS);
        E client = clientBuilder.a();
        H.a_2 requestBuilder = new H.a_2();
        requestBuilder.a(lodgeComplaintFragment.a(R.string.link_drop_down) + "timeSlotList");
        // No form body is attached here, unlike the area, sub-area and building lookups, which
        // each post an id.
        requestBuilder.b();
        requestBuilder.c_4.a("cache-control", "no-cache");
        requestBuilder.c_4.a("Postman-Token", "135c1bb6-2ddd-4adf-963b-9d520ec76821");
        H request = requestBuilder.a();
        f_2 call = client.a(request);
        ((G) call).a(new PreferredTimeCallback(lodgeComplaintFragment));

    }

    @Override
    public void v() {
        this.I = true;
    }

    @Override
    public void w() {
        this.I = true;

        // code for back button
        this.K.setFocusableInTouchMode(true);
        // Key events reach the listener only while this view holds focus. Making it focusable in
        // touch mode lets requestFocus succeed on a touch screen, so back presses are caught.
        this.K.requestFocus();
        this.K.setOnKeyListener(new LodgeComplaintKeyListener(this));

    }

    /**
     * Vibrates once for 500 ms. From API 26 a one-shot effect is used, where -1 means the default
     * amplitude; older releases take the duration directly.
     */
    public void vibrate() {
        Vibrator vb = (Vibrator) this.e().getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vb.vibrate(VibrationEffect.createOneShot(500, -1));
        } else {
            vb.vibrate(500);
        }
    }

    /**
     * Sends the complaint form. The text inputs are read and trimmed at send time, and emp_id and
     * emp_log_id both carry the "token" preference value.
     */
    public final void postComplaint() {

        System.out.println(new StringBuilder("wwAwwewewewe=")
                .append("emp_id=")
                .append(Prefs.getPref(this.e(), "token"))
                .append(",emp_log_id=")
                .append(Prefs.getPref(this.e(), "token"))
                .append(", complaint_type_id=")
                .append(complaintTypeId)
                .append(", department_id=")
                .append(departmentId)
                .append(", area_id=")
                .append(areaId)
                .append(", sub_area_id=")
                .append(subAreaId)
                .append(", complain_details=")
                .append(complaintDetailsInput.getText().toString().trim())
                .append(", quarter_no=")
                .append(quarterNumberInput.getText().toString().trim())
                .append(", time_slot_id=")
                .append(timeSlotId)
                .append(", concern_contact_no=")
                .append(concernPhoneInput.getText().toString().trim())
                .append(", building_id")
                .append(buildingId).toString());

        progressDialog.show();

        // This client is built without the 20/20/30 second settings that the dropdown loaders set.
        E client = new E();
        C.a_2 bodyBuilder = new C.a_2();
        bodyBuilder.a(C.b);
        bodyBuilder.a("emp_id", Prefs.getPref(this.e(), "token"));
        bodyBuilder.a("emp_log_id", Prefs.getPref(this.e(), "token"));
        bodyBuilder.a("complaint_type_id", complaintTypeId);
        bodyBuilder.a("department_id", departmentId);
        bodyBuilder.a("area_id", areaId);
        bodyBuilder.a("sub_area_id", subAreaId);
        bodyBuilder.a("complain_details", this.complaintDetailsInput.getText().toString().trim());
        bodyBuilder.a("quarter_no", this.quarterNumberInput.getText().toString().trim());
        bodyBuilder.a("time_slot_id", timeSlotId);
        bodyBuilder.a("concern_contact_no", this.concernPhoneInput.getText().toString().trim());
        bodyBuilder.a("building_id", buildingId);
        C body = bodyBuilder.a();

        H.a_2 requestBuilder = new H.a_2();
        // Same base string as the dropdown loaders, with saveComplaint appended.
        requestBuilder.a(this.a(R.string.link_drop_down) + "saveComplaint");
        requestBuilder.a("POST", body);
        requestBuilder.c_4.a("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW");
        requestBuilder.c_4.a("cache-control", "no-cache");
        requestBuilder.c_4.a("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6");
        H request = requestBuilder.a();

        f_2 call = client.a(request);
        ((G) call).a(new SubmitCallback(this));
    }

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        if (this.i_3 != null) {
            this.i_3.getString("param1");
            this.i_3.getString("param2");
        }
    }

    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Builds the form and then starts two loads at once: complaint types and departments.
        final View inflate = layoutInflater.inflate(R.layout.fragment_lodge_complaint, viewGroup, false);
        this.activity = this.e().e();

        // The dialog is created here. The static loaders and the callbacks call show or dismiss on
        // it, so this method must run first or they hit a null field.
        progressDialog = new ProgressDialog(this.e());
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


        // Both requests share this one dialog. The second show() below opens nothing new, so a
        // single dismiss hides it even if the other request has not returned.
        progressDialog.show();

        E.a_2 clientBuilder = new E.a_2();
        clientBuilder.a(20L, TimeUnit.SECONDS);
        clientBuilder.c(20L, TimeUnit.SECONDS);
        clientBuilder.b(30L, TimeUnit.SECONDS);
        E client = clientBuilder.a();
        H.a_2 requestBuilder = new H.a_2();
        requestBuilder.a(this.a(R.string.link_drop_down) + "complaintType");
        // No form body, the same as the time-slot loader.
        requestBuilder.b();
        requestBuilder.c_4.a("cache-control", "no-cache");
        requestBuilder.c_4.a("Postman-Token", "135c1bb6-2ddd-4adf-963b-9d520ec76821");
        H request = requestBuilder.a();
        f_2 call = client.a(request);
        ((G) call).a(new LoadComplaintTypesCallback(this));

        progressDialog.show();

        E.a_2 clientBuilder2 = new E.a_2();
        clientBuilder2.a(20L, TimeUnit.SECONDS);
        clientBuilder2.c(20L, TimeUnit.SECONDS);
        clientBuilder2.b(30L, TimeUnit.SECONDS);
        E client2 = clientBuilder2.a();
        H.a_2 requestBuilder2 = new H.a_2();
        requestBuilder2.a(this.a(R.string.link_drop_down) + "departmentList");
        requestBuilder2.b();
        requestBuilder2.c_4.a("cache-control", "no-cache");
        requestBuilder2.c_4.a("Postman-Token", "135c1bb6-2ddd-4adf-963b-9d520ec76821");
        H request2 = requestBuilder2.a();
        f_2 call2 = client2.a(request2);
        ((G) call2).a(new DepartmentCallback(this));


        // click listener for submit button
        this.submitButton.setOnClickListener(new SubmitClickListener(this));


        return inflate;
    }

}
