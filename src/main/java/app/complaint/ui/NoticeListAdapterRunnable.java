/*
 * The last step of a notice load. NoticeListCallback posts it after filling fragment.notices, and
 * the NotificationAdapter built here shows that list in the fragment's typeface, with the activity
 * as context.
 */
package app.complaint.ui;

import app.ui.adapter.NotificationAdapter;

/**
 * Must run on the UI thread. Each run replaces noticeList's adapter with a new one over the
 * fragment's notices list.
 */
public class NoticeListAdapterRunnable implements Runnable {
    public final NoticeListCallback callback;

    public NoticeListAdapterRunnable(NoticeListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {

        NotificationAdapter notificationAdapter = new NotificationAdapter(this.callback.fragment.notices, this.callback.fragment.getActivity(), this.callback.fragment.typeface);

        this.callback.fragment.noticeList.setAdapter(notificationAdapter);
    }
}
