/*
 * OkHttp callback for the complaint-type request of a LodgeComplaintFragment. When res is not
 * "false" it fills the fragment's lists and posts a ComplaintTypeSpinnerRunnable to the UI thread.
 * A res of "false" shows msg as a toast. Network errors and parse failures reach the user through
 * ShowLoadErrorRunnable.
 */
package app.complaint.ui;

import android.widget.Toast;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Loads complaint types into two parallel lists: complaintTypeNames holds the labels and
 * complaintTypeIds holds the ids.
 */
public class LoadComplaintTypesCallback implements Callback {
    public final LodgeComplaintFragment fragment;

    public LoadComplaintTypesCallback(LodgeComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // OkHttp calls this on a background thread; a detached fragment has no activity to post
        // to, so the error is dropped.
        if(fragment.getActivity()==null){
            return;
        }
        fragment.getActivity().runOnUiThread(new ShowLoadErrorRunnable(this, e));


    }

    @Override
    public void onResponse(final Call call, Response response) throws IOException {
        final String result = response.body().string();
        System.out.println("resultresult=" + result);
        try {
            JSONObject jsonObjectMain = new JSONObject(result);
            final String res = jsonObjectMain.getString("res");
            final String msg = jsonObjectMain.getString("msg");
            final String data = jsonObjectMain.getString("data");
            if (res.equalsIgnoreCase("false")) {
                fragment.progressDialog.dismiss();
                fragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(fragment.getActivity(), "" + msg, Toast.LENGTH_SHORT).show();
                    }
                });
            } else {
                fragment.progressDialog.dismiss();
                JSONArray jsonArray = new JSONArray(data);
                // The COMPLAINT placeholder under id "0" keeps both lists aligned with the
                // spinner's hint row. Example: data [{id:"7",name:"Leak"}] gives names [COMPLAINT,
                // Leak] and ids [0, 7]. An empty array leaves only the placeholder.
                fragment.complaintTypeNames.add("COMPLAINT");

                fragment.complaintTypeIds.add("0");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("id");
                    String name = jsonObject.getString("name");
                    fragment.complaintTypeNames.add(name);
                    fragment.complaintTypeIds.add(id);
                }

                if (fragment.getActivity() == null) {
                    return;
                }
                fragment.getActivity().runOnUiThread(new ComplaintTypeSpinnerRunnable(this, result));
            }

        } catch (Exception e) {
            System.out.println("resultresult=" + e.getMessage());
            e.printStackTrace();
            // Any JSON error, such as a missing res, msg, data, id or name key, is rewrapped as an
            // IOException and sent down the failure path.
            onFailure(call, new IOException(e.getMessage()));
        }

    }
}
