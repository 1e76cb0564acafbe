/*
 * Sets up a screen with a vertical list and a close button, shows a spinner, and then sends an
 * asynchronous GET to the R.string.link resource with "about" appended. AboutListCallback handles
 * the response and is handed this activity, whose public list, item store and dialog fields it can
 * reach.
 */
package com.briredex.quartercomplaintIT.Activity;

import android.support.v7.app.AppCompatActivity;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import app.actions.AboutCloseListener;
import app.actions.AboutListCallback;
import app.model.AboutItem;

import com.briredex.quartercomplaintIT.R;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Call;

import java.util.ArrayList;
import java.util.List;

public class AboutActivity extends AppCompatActivity{
	public RecyclerView recyclerView;
	public RecyclerView.LayoutManager layoutManager;
	public List<AboutItem> aboutItems = new ArrayList<AboutItem>();

	public Typeface typeface;

	public ProgressDialog progressDialog;

	public ImageView crossImage;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_about);
		getSupportFragmentManager();

		crossImage = (ImageView)findViewById(R.id.iv_cross);

		recyclerView = (RecyclerView)findViewById(R.id.rv_about);
		layoutManager = new LinearLayoutManager(this,RecyclerView.VERTICAL,false);

		recyclerView.setLayoutManager(layoutManager);




		// The spinner is indeterminate, so the progress value of 0 has no visible effect. It is
		// shown before the request so that it covers the network wait.
		progressDialog = new ProgressDialog(AboutActivity.this);
		progressDialog.setMessage("Loading...");
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setIndeterminate(true);
		progressDialog.setProgress(0);


		crossImage.setOnClickListener(new AboutCloseListener(this));

		// get About Data
		progressDialog.show();



		OkHttpClient client = new OkHttpClient();

		Request.Builder requestBuilder = new Request.Builder();
		// The resource is joined to "about" with no separator, so the link string must end with
		// one.
		requestBuilder.url(getString(R.string.link)+"about");
		requestBuilder.get();
		requestBuilder.addHeader("cache-control", "no-cache");
		requestBuilder.addHeader("Postman-Token", "1e24d641-53c9-4bde-92c8-3b52f19c6c9d");
		Request request = requestBuilder.build();

		Call call = client.newCall(request);
		// enqueue returns at once, and OkHttp runs the callback on a worker thread rather than the
		// UI thread.
		call.enqueue(new AboutListCallback(this));
	}


}
