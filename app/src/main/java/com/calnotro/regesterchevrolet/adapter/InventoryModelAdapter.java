/*
 * Gives a spinner-style view its Smodel items. The closed view and each drop-down row inflate the
 * same inventory_model layout and show getsModels() as their text, reading items from the list
 * passed to the constructor.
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
import com.calnotro.regesterchevrolet.model.Smodel;

import java.util.ArrayList;
import java.util.List;

public class InventoryModelAdapter extends ArrayAdapter<Smodel> {
    /**
     * Holds the caller's own list, so getCount and getItem see later changes to it. The empty list
     * set here is always replaced in the constructor.
     */
    private List<Smodel> values = new ArrayList<Smodel>();

    public InventoryModelAdapter(Context context, int resource, List<Smodel> values) {
        super(context, resource, values);
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public Smodel getItem(int position) {
        return values.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A row is inflated only when there is none to recycle. A recycled row is fully rewritten
        // below, so anything set on one call must be set again on every call.
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_model, parent, false);
        }
        TextView smodelname = (TextView) row.findViewById(R.id.modelText);
        TextView line = (TextView) row.findViewById(R.id.line);
        // The divider is hidden on the closed view only; getDropDownView leaves it as the layout
        // defines it.
        line.setVisibility(View.GONE);
        Smodel smodellist = getItem(position);
        smodelname.setText(smodellist.getsModels());
        return row;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position less one, so position 0 gives -1 and position 3 gives 2.
        return position - 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_model, parent, false);
        }
        TextView smodelname = (TextView) row.findViewById(R.id.modelText);
        smodelname.setTextColor(Color.BLACK);
        Smodel c = getItem(position);
        smodelname.setText(c.getsModels());
        return row;
    }
}
