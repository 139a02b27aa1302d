/*
 * Feeds a spinner-style view its Year items. The closed view and each drop-down row inflate
 * inventory_year and show getYears() as text, taking items from the list passed to the
 * constructor.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.model.Year;

import java.util.ArrayList;
import java.util.List;

public class InventoryYearAdapter extends ArrayAdapter<Year> {
    /**
     * Holds the caller's own list, so getCount and getItem track later changes to it; the initial
     * empty list is replaced in the constructor.
     */
    private List<Year> values = new ArrayList<Year>();

    public InventoryYearAdapter(Context context, int resource, List<Year> values) {
        super(context, resource, values);
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public Year getItem(int position) {
        return values.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A new row is inflated only when there is nothing to recycle. Every recycled row gets its
        // text and divider set again below.
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_year, parent, false);
        }
        TextView yearname = (TextView) row.findViewById(R.id.yearText);
        TextView line = (TextView) row.findViewById(R.id.line);
        // The divider is hidden for the closed view only; drop-down rows keep the layout's own
        // setting.
        line.setVisibility(View.GONE);
        Year yearlist = getItem(position);
        yearname.setText(yearlist.getYears());
        return row;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position minus one, so position 0 gives -1 and position 2 gives 1.
        return position - 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_year, parent, false);
        }
        TextView yearname = (TextView) row.findViewById(R.id.yearText);
        yearname.setTextColor(Color.BLACK);
        Year c = getItem(position);
        yearname.setText(c.getYears());
        return row;
    }
}
