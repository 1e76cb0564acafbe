/*
 * RecyclerView adapter that lists NotificationItem objects. onCreateViewHolder inflates
 * dynamic_notification, and the holder looks up its name, date and description TextViews once.
 * onBindViewHolder copies the item's name and description into them and applies a font loaded from
 * assets to all three.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.NotificationItem;

import com.briredex.quartercomplaintIT.R;

import java.util.List;

public class NotificationAdapter
        extends RecyclerView.Adapter<NotificationAdapter.NotificationViewHolder> {
    public List<NotificationItem> items;
    public Activity activity;
    public class NotificationViewHolder  extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView dateView;
        public TextView descriptionView;
        public NotificationViewHolder (View view) {
            super(view);
            // findViewById runs once per holder, so each bind reuses these references instead of
            // searching the row again.
            nameView= (TextView) view.findViewById(R.id.tv_name);
            dateView= (TextView) view.findViewById(R.id.tv_date);
            descriptionView= (TextView) view.findViewById(R.id.tv_description);
        }
    }
    public NotificationAdapter(List<NotificationItem> items, Activity activity, Typeface tf) {
        this.items = items;
        this.activity = activity;
    }
    @Override
    public NotificationViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.dynamic_notification, parent, false);
        return new NotificationViewHolder(itemView);
    }
    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final NotificationViewHolder holder, int position) {
        // position indexes items directly, so items must stay in step with getItemCount while the
        // list is shown.
        NotificationItem item = items.get(position);
        holder.nameView.setText(item.name);
        holder.descriptionView.setText(item.description);
        // A new typeface is created from the asset on each bind, and a missing asset file makes
        // createFromAsset throw.
        Typeface tf = Typeface.createFromAsset(activity.getAssets(), "Montserrat-Regular.otf");
        holder.nameView.setTypeface(tf);
        holder.dateView.setTypeface(tf);
        holder.descriptionView.setTypeface(tf);
    }
    @Override
    public int getItemCount() {
        return items.size();
    }
}
