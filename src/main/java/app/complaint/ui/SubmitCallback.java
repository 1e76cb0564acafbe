/*
 * OkHttp callback for a complaint submission from a LodgeComplaintFragment. Both paths hand off to
 * the UI thread. Network errors and unparseable replies go to ShowErrorRunnable. A parsed reply's
 * res and msg go to ShowResponseRunnable, which chooses between an error toast and the finish
 * screen.
 */
package app.complaint.ui;

import java.io.IOException;

import org.json.JSONObject;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class SubmitCallback implements Callback {
    public final LodgeComplaintFragment fragment;

    public SubmitCallback(LodgeComplaintFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Call call, final IOException e) {
        // Runs on an OkHttp thread; a detached fragment has no activity, so the error is dropped.
        if(fragment.getActivity()==null){
            return;
        }
        fragment.getActivity().runOnUiThread(new ShowErrorRunnable(this, e));

    }

    @Override
    public void onResponse(final Call call, final Response response) throws IOException {
        // string() reads the whole body once. res, msg and data are all required, and a reply
        // missing one throws and is reported as a failure.
        String result = response.body().string();
        System.out.println("resultresult=" + result);
        try {
            JSONObject jsonObjectMain = new JSONObject(result);
            final String res = jsonObjectMain.getString("res");
            final String msg = jsonObjectMain.getString("msg");
            jsonObjectMain.getString("data");
            // Parsing happens before this check, so a fragment detached by then silently discards
            // even a valid reply.
            if (fragment.getActivity() == null) {
                return;
            }
            fragment.getActivity().runOnUiThread(new ShowResponseRunnable(this, res, msg));
        } catch (Exception e) {
            e.printStackTrace();
            onFailure(call, new IOException(e.getMessage()));
        }
    }
}
