/*
 * Spinner adapter over department names that keeps position 0 as a hint row. That row is drawn
 * white on dark at size 15 and cannot be picked, while every other row is dark on white at size
 * 13.
 */
package app.complaint.ui;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

public class DepartmentSpinnerAdapter extends ArrayAdapter<String> {
    public DepartmentSpinnerAdapter(DepartmentSpinnerRunnable callback, Context context, int simple_spinner_item, List<String> departmentNames) {
        super(context, simple_spinner_item, departmentNames);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The superclass view is cast straight to TextView, so the drop-down item layout must be a
        // bare TextView or this cast throws ClassCastException.
        TextView tv = (TextView) view;
        float size;
        if (position == 0) {
            // The hint item: white text on dark background
            tv.setTextColor(Color.parseColor("#ffffff"));
            tv.setBackgroundColor(Color.parseColor("#0F114E"));
            size=15;
        } else {  tv.setTextColor(Color.parseColor("#0F114E"));
            tv.setBackgroundColor(Color.parseColor("#ffffff"));
            size=13;
        }
        // setTextSize with one float argument uses scaled pixels, so 15 and 13 follow the user's
        // font-size setting.
        tv.setTextSize(size);
        return view;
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
}
