/*
 * Shows the about screen. onCreateView inflates the layout, sets up the list and a spinner dialog,
 * and starts an asynchronous GET to the "about" path of the R.string.link base. AboutCallback
 * later fills aboutItems, dismisses progressDialog and sets the adapter on aboutList, which is why
 * these fields are public and must exist before the request is queued. onResume installs the
 * back-key listener.
 */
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

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import app.model.AboutItem;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

public class AboutFragment extends Fragment {
    public FragmentManager fragmentManager;
    public ProgressDialog progressDialog;
    public RecyclerView aboutList;
    /**
     * Appended to by AboutCallback and handed to the adapter by AboutAdapterRunnable.
     */
    public List<AboutItem> aboutItems = new ArrayList<>();
    public RelativeLayout toolbarLayout;
    public RecyclerView.LayoutManager layoutManager;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (this.getArguments() != null) {
            this.getArguments().getString("param1");
            this.getArguments().getString("param2");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // code for back button
        this.getView().setFocusableInTouchMode(true);
        // The root view has to be focusable in touch mode and hold focus; otherwise its key
        // listener never receives the back key.
        this.getView().requestFocus();
        this.getView().setOnKeyListener(new AboutBackKeyListener(this));


    }


    @Override
    public void onStart() {
        super.onStart();

    }

    public Typeface typeface;



    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_about, viewGroup, false);
        this.fragmentManager = this.getActivity().getSupportFragmentManager();



        this.toolbarLayout = (RelativeLayout) inflate.findViewById(R.id.rv_toolbar);

        this.aboutList = (RecyclerView) inflate.findViewById(R.id.rv_about);

        // The layout manager is in place before any adapter arrives, so the list can lay out items
        // as soon as AboutAdapterRunnable attaches one.
        layoutManager = new LinearLayoutManager(this.getActivity());
        this.aboutList.setLayoutManager(layoutManager);


        progressDialog = new ProgressDialog(this.getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);


        this.toolbarLayout.setVisibility(View.GONE);

        // The dialog is shown before the call is queued, so it is already open when the callback
        // dismisses it.
        progressDialog.show();
        OkHttpClient client = new OkHttpClient();
        Request.Builder requestBuilder = new Request.Builder();
        // The endpoint is the R.string.link value with "about" appended, so that string is
        // expected to end with a slash.
        requestBuilder.url((this.getString(R.string.link)) + "about");
        requestBuilder.get();
        requestBuilder.addHeader("cache-control", "no-cache");
        requestBuilder.addHeader("Postman-Token", "1e24d641-53c9-4bde-92c8-3b52f19c6c9d");
        Request request = requestBuilder.build();
        Call call = client.newCall(request);
        call.enqueue(new AboutCallback(this));


        return inflate;
    }
}
