/*
 * Notice list screen. onCreateView builds a vertical RecyclerView, shows a modal spinner and posts
 * a multipart form request to the server's noticeList endpoint with OkHttp. An anonymous callback
 * handles the reply off the UI thread. A res of "false" shows msg as a toast. Otherwise each
 * element of the data array becomes a NotificationItem, built from its title and the server link
 * joined with its files path, and the list adapter is rebuilt over the growing notices list.
 * onResume routes the Back key to a fresh HomeFragment.
 */
package app.complaint.ui;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.briredex.quartercomplaintIT.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import app.model.NotificationItem;
import app.ui.adapter.NotificationAdapter;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A simple {@link Fragment} subclass.
 */
public class NoticeFragment  extends Fragment {
    public FragmentManager fragmentManager;
    public RecyclerView noticeList;
    /**
     * Backs every NotificationAdapter created in the load loop; each new adapter is given this
     * same list.
     */
    public List<NotificationItem> notices = new ArrayList<NotificationItem>();
    public Typeface typeface;
    public RecyclerView.LayoutManager layoutManager;
    /**
     * Shown in onCreateView before the request starts. Whichever callback path runs dismisses it
     * on the UI thread, provided the activity is still attached.
     */
    public ProgressDialog progressDialog;


    public NoticeFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }

    }

    @Override
    public void onStart(){
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();

        // The root view must be focusable in touch mode and hold focus, or it receives no key
        // events and the listener below never fires.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {
                // Only the key-up of Back is consumed; key-down and other keys return false and
                // keep their default handling.
                if( event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK )
                {
                    Fragment fragment = new HomeFragment();
                    Bundle bundle = new Bundle();
                    fragment.setArguments(bundle);
                    FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.nav, fragment);
                    fragmentTransaction.commit();
                    ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle(getString(R.string.menu_home));
                    return true;
                }
                return false;
            }
        } );
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= inflater.inflate(R.layout.fragment_notice, container, false);


        fragmentManager= getActivity().getSupportFragmentManager();
        noticeList=(RecyclerView) view.findViewById(R.id.rv_notifiy);
        layoutManager = new LinearLayoutManager(getActivity());
        noticeList.setLayoutManager(layoutManager);



        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setProgress(0);
        progressDialog.show();

        // enqueue below runs the call on OkHttp's own background threads, so both callback methods
        // run off the UI thread.
        OkHttpClient client = new OkHttpClient();

        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("type_id", "2")
                .build();

        // The URL is the link string resource with noticeList appended directly, so link must
        // already end with a path separator.
        Request request = new Request.Builder()
                .url(getString(R.string.link)+"noticeList")
                .post(body)
                .addHeader("content-type", "multipart/form-data; boundary=----WebKitFormBoundary7MA4YWxkTrZu0gW")
                .addHeader("cache-control", "no-cache")
                .addHeader("Postman-Token", "c9eb3b5e-dc6a-487d-8b13-b4ebcaa4b6d6")
                .build();

        Call call = client.newCall(request);

        Callback callback = new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // If the fragment was detached before the reply arrived, there is no activity to
                // post to and the error is dropped.
                if(getActivity()==null){
                    return;
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        System.out.println("resultresult="+e.getMessage());
                        Toast.makeText(getActivity(),e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                });

            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                String result=response.body().string();
                System.out.println("resultresult="+result);
                try {
                    // res, msg and data are all required. A missing key throws and is reported
                    // below as a failure. data is read as text and parsed again as an array.
                    JSONObject jsonObjectMain=new JSONObject(result);
                    final String res=jsonObjectMain.getString("res");
                    final String msg=jsonObjectMain.getString("msg");
                    final String data=jsonObjectMain.getString("data");
                    // Checked only after parsing. A detached fragment discards a valid reply,
                    // while a parse error still goes to onFailure, which makes the same check.
                    if(getActivity()==null){
                        return;
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any res value other than "false", ignoring case, counts as success.
                            if(res.equalsIgnoreCase("false")){
                                progressDialog.dismiss();
                                Toast.makeText(getActivity(), ""+msg, Toast.LENGTH_SHORT).show();
                            }
                            else {
                                progressDialog.dismiss();
                                try {
                                    JSONArray array=new JSONArray(data);
                                    // Example: a data array of two notices yields two
                                    // NotificationItems, and the adapter set on the last pass
                                    // shows both. An empty array sets no adapter at all.
                                    for (int j=0;j<array.length();j++) {
                                        JSONObject jsonObject=array.getJSONObject(j);
                                        // Every element must carry all eight keys; getString
                                        // throws on a missing one, and the catch below shows its
                                        // message as a toast. Items added before that element stay
                                        // in notices.
                                        String id=jsonObject.getString("id");
                                        String title=jsonObject.getString("title");
                                        String image=jsonObject.getString("image");
                                        String files=jsonObject.getString("files");
                                        String type_id=jsonObject.getString("type_id");
                                        String sub_type_id=jsonObject.getString("sub_type_id");
                                        String given_by=jsonObject.getString("given_by");
                                        String create_time=jsonObject.getString("create_time");
                                        noticeList.setAdapter(new NotificationAdapter(notices,getActivity(),typeface));


                                        // The link resource is prefixed to the files value, so
                                        // files is treated as a path relative to the server link.
                                        NotificationItem notificationItem=new NotificationItem(title,getString(R.string.link)+files);
                                        notices.add(notificationItem);
                                        // The adapter is rebuilt after each append so the list
                                        // shows every item added so far.
                                        noticeList.setAdapter(new NotificationAdapter(notices,getActivity(),typeface));

                                    }
                                }
                                catch (Exception e){
                                    // Already on the UI thread here, so the toast is shown
                                    // directly; the spinner was dismissed above.
                                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                    // Errors parsing the outer object reuse the failure path, so the spinner is
                    // still dismissed and the message shown.
                    onFailure(call, new IOException(e.getMessage()));
                }

            }
        };

        // enqueue returns at once, so the view is returned while the request is still in flight.
        call.enqueue(callback);



        return  view;
    }
}
