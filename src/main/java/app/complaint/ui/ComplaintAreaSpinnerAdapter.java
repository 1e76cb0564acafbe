/*
 * Adapter for the complaint-area spinner whose first row is the hint. isEnabled makes it
 * unselectable in the dropdown, and getDropDownView draws it white on dark at 15 while real areas
 * get dark on white at 13.
 */
package app.complaint.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class ComplaintAreaSpinnerAdapter extends ArrayAdapter<String> {

    public ComplaintAreaSpinnerAdapter(ComplaintAreaSpinnerUpdater parent, Context context, int textViewResourceId, List<String> objects) {
        super(context, textViewResourceId, objects);
    }

    @Override
    public boolean isEnabled(int position) {
        if (position == 0) {
            // Disable the first item from Spinner
            // First item will be use for hint
            return false;
        } else {
            return true;
        }
    }

    @Override
    public View getDropDownView(int position, View convertView,
                                ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // Casting assumes the row layout is a bare TextView; any other root view would throw
        // ClassCastException.
        TextView tv = (TextView) view;
        if (position == 0) {
            // Hint row: white text on dark background
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundColor(Color.parseColor("#0F114E"));
            tv.setTextSize(15);
        } else {
            // Every style is set again because a recycled convertView can still carry the hint
            // row's colors.
            tv.setTextColor(Color.parseColor("#0F114E"));
            tv.setBackgroundColor(Color.parseColor("#ffffff"));
            tv.setTextSize(13);
        }
        return view;
    }
}
