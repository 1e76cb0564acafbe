/*
 * Runs on the UI thread after the about list is filled, building an AboutAdapter over aboutItems
 * with the activity's typeface and attaching it to recyclerView.
 */
package app.actions;

import app.ui.adapter.AboutAdapter;

public class SetAdapterTask implements Runnable {
    public final AboutListCallback owner;

    public SetAdapterTask(AboutListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        AboutAdapter aboutAdapter = new AboutAdapter(owner.activity.aboutItems, owner.activity, owner.activity.typeface);
        owner.activity.recyclerView.setAdapter(aboutAdapter);
    }
}
