/*
 * Runs on the UI thread once the about data has arrived, wrapping the fragment's collected items,
 * activity and typeface in an AboutAdapter and attaching it to the list.
 */
package app.complaint.ui;

import app.ui.adapter.AboutAdapter;

public class AboutAdapterRunnable implements Runnable {
    public final AboutCallback callback;

    public AboutAdapterRunnable(AboutCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        AboutAdapter aboutAdapter = new AboutAdapter(this.callback.fragment.aboutItems, this.callback.fragment.getActivity(), this.callback.fragment.typeface);

        this.callback.fragment.aboutList.setAdapter(aboutAdapter);
    }
}
