package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The share popup's list: one plain row of text per choice.
 */
public class PopupAdapter extends ArrayAdapter<String> {

    public PopupAdapter(Context context, ArrayList<String> values) {
        super(context, android.R.layout.simple_list_item_1, values);
    }
}
