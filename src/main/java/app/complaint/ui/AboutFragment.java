package app.complaint.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.briredex.quartercomplaintIT.R;

import java.util.ArrayList;
import java.util.List;

import a.b.g.a.i;
import a.b.g.a.o;
import app.model.AboutItem;
import e.E;
import e.G;
import e.H;
import e.f_2;

/**
 * About screen. Each time the view is created it loads the text with one request to "about", built
 * from the link string rather than link_drop_down.
 */
public class AboutFragment extends i {
    public o activity;
    public ProgressDialog progressDialog;
    public RecyclerView aboutList;
    public List<AboutItem> aboutItems = new ArrayList<>();
    public RelativeLayout toolbarLayout;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void a(Bundle bundle) {
        super.a(bundle);
        if (this.i_3 != null) {
            this.i_3.getString("param1");
            this.i_3.getString("param2");
        }
    }

    @Override
    public void w() {
        this.I = true;

        // code for back button
        this.K.setFocusableInTouchMode(true);
        // Key events reach the back listener only while this view holds focus. Touch-mode
        // focusability lets requestFocus succeed on a touch screen.
        this.K.requestFocus();
        this.K.setOnKeyListener(new AboutBackKeyListener(this));


    }


    @Override
    public void v() {
        this.I = true;

    }

    public Typeface typeface;



    @Override
    public View a(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        this.activity = this.e().e();



        this.toolbarLayout = (RelativeLayout) inflate.findViewById(R.id.rv_toolbar);

        this.aboutList = (RecyclerView) inflate.findViewById(R.id.rv_about);

        // A RecyclerView without a layout manager lays out no rows, so this must be set before the
        // adapter arrives.
        layoutManager = new LinearLayoutManager(this.e());
        this.aboutList.setLayoutManager(layoutManager);


        // Created before the request so that AboutCallback and its runnables can dismiss it.
        progressDialog = new ProgressDialog(this.e());
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);


        this.toolbarLayout.setVisibility(View.GONE);

        progressDialog.show();
        // Built without the timeout settings used by the complaint dropdown loaders.
        E client = new E();
        H.a_2 requestBuilder = new H.a_2();
        requestBuilder.a((this.a(R.string.link)) + "about");
        requestBuilder.b();
        requestBuilder.c_4.a("cache-control", "no-cache");
        requestBuilder.c_4.a("Postman-Token", "1e24d641-53c9-4bde-92c8-3b52f19c6c9d");
        H request = requestBuilder.a();
        f_2 call = client.a(request);
        ((G) call).a(new AboutCallback(this));


        return inflate;
    }
}
