/*
 * Feeds a spinner-style view plain price strings. The closed view and each drop-down row inflate
 * inventory_price and show the string as it is, taken from the list passed to the constructor.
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

import java.util.ArrayList;
import java.util.List;

public class InventoryPriceAdapter extends ArrayAdapter<String> {
    /**
     * Holds the caller's own list, so size and items follow changes made to it after construction.
     */
    private List<String> values = new ArrayList<String>();

    public InventoryPriceAdapter(Context context, int resource, List<String> values) {
        super(context, resource, values);
        this.values = values;
    }

    public int getCount() {
        return values.size();
    }

    public String getItem(int position) {
        return values.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        // A row is inflated only when none is offered for reuse. A reused row has its text and
        // divider set again below, so stale values never show.
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_price, parent, false);
        }
        TextView pricename = (TextView) row.findViewById(R.id.priceText);
        TextView line = (TextView) row.findViewById(R.id.line);
        // Only the closed view hides the divider; the drop-down rows keep the layout's own
        // visibility.
        line.setVisibility(View.GONE);
        String pricelist = getItem(position);
        pricename.setText(pricelist);
        return row;
    }

    @Override
    public long getItemId(int position) {
        // Returns position minus one, so position 0 gives -1 and position 5 gives 4.
        return position - 1;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            LayoutInflater li = LayoutInflater.from(getContext());
            row = li.inflate(R.layout.inventory_price, parent, false);
        }
        TextView pricename = (TextView) row.findViewById(R.id.priceText);
        pricename.setTextColor(Color.BLACK);
        String c = getItem(position);
        pricename.setText(c);
        return row;
    }
}
