/*
 * Fills each inventory_make row with the item's text. The closed spinner view hides the R.id.line
 * view, while drop-down rows set the text to black.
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

import java.util.List;

/**
 * A spinner adapter for plain texts, in the inventory_make row.
 */
public class CommonAdapter extends ArrayAdapter<String> {

    public CommonAdapter(Context context, int resource, List<String> values) {
        super(context, resource, values);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = inflate(position, convertView, parent);
        // The line is hidden only in the closed view; drop-down rows leave it as it was inflated
        // or recycled.
        row.findViewById(R.id.line).setVisibility(View.GONE);
        return row;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = inflate(position, convertView, parent);
        ((TextView) row.findViewById(R.id.makeText)).setTextColor(Color.BLACK);
        return row;
    }

    private View inflate(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is reused as it is, so only the text is reset here; visibility
        // and colour come from getView or getDropDownView.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.inventory_make, parent, false);
        ((TextView) row.findViewById(R.id.makeText)).setText(getItem(position));
        return row;
    }
}
