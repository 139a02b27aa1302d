/*
 * Feeds Cmake entries to an AdapterView, showing each entry's getCmakes text in the inventory_make
 * layout. getView builds the closed view with its divider line hidden. getDropDownView builds each
 * drop-down row in black text. Both methods reuse convertView when one is given and read entries
 * from the list passed to the constructor.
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
import com.calnotro.regesterchevrolet.model.Cmake;

import java.util.ArrayList;
import java.util.List;

public class InventoryMakeAdapter extends ArrayAdapter<Cmake> {
    /**
     * The constructor replaces this default with the caller's list. That same list is also handed
     * to ArrayAdapter, so getCount and getItem read the caller's list.
     */
    private List<Cmake> values = new ArrayList<Cmake>();

    public InventoryMakeAdapter(Context context, int resource, List<Cmake> values) {
        super(context, resource, values);
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public Cmake getItem(int position) {
        return values.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_make, parent, false);
        }
        TextView cmakename = (TextView) row.findViewById(R.id.makeText);
        TextView line = (TextView) row.findViewById(R.id.line);
        // The divider is hidden only in the closed view. getDropDownView does not touch it.
        line.setVisibility(View.GONE);
        Cmake makelist = getItem(position);
        cmakename.setText(makelist.getCmakes());
        return row;
    }

    @Override
    public long getItemId(int position) {
        // The id is one less than the position, so the first entry reports id -1 and position 3
        // reports id 2.
        return position - 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_make,  parent, false);
        }
        TextView cmakename = (TextView) row.findViewById(R.id.makeText);
        // Only drop-down rows set black text. The closed view keeps the colour from the layout.
        cmakename.setTextColor(Color.BLACK);
        Cmake c = getItem(position);
        cmakename.setText(c.getCmakes());
        return row;
    }
}
