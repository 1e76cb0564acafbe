/*
 * RecyclerView adapter that shows each AboutItem as one row. onCreateViewHolder inflates
 * dynamic_about, and the holder keeps its tv_numbering TextView. onBindViewHolder converts the
 * item's HTML text to plain text and sets a font loaded from assets.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.AboutItem;

import com.briredex.quartercomplaintIT.R;

import java.util.List;

public class AboutAdapter
        extends RecyclerView.Adapter<AboutAdapter.AboutViewHolder> {
    public List<AboutItem> items;
    public Activity activity;
    public class AboutViewHolder extends RecyclerView.ViewHolder {
        public TextView aboutText;
        public AboutViewHolder(View view) {
            super(view);
            aboutText = (TextView) view.findViewById(R.id.tv_numbering);
        }
    }
    public AboutAdapter(List<AboutItem> items, Activity activity, Typeface tf) {
        this.items = items;
        this.activity = activity;
    }
    @Override
    public AboutViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamic_about, parent, false);
        return new AboutViewHolder(itemView);
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final AboutViewHolder holder, int position) {
        AboutItem item = items.get(position);
        System.out.println("buildingList_result="+item.text);
        System.out.println("buildingList_result="+Html.fromHtml(item.text).toString());
        // Html.fromHtml followed by toString drops all markup, so "<b>Rules</b>" is shown as plain
        // "Rules" with no styling or links.
        holder.aboutText.setText( Html.fromHtml(item.text).toString());
        // The typeface is created from the asset on every bind, and a missing asset file makes
        // createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.otf");
        holder.aboutText.setTypeface(tf);
    }
    @Override
    public int getItemCount() {
        // The count comes straight from the list, so items must not be null.
        return items.size();
    }
}
