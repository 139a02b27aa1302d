/*
 * Binds a list of Inventory_dao vehicles to RecyclerView rows inflated from car_listitem_old. Each
 * row shows year, make and model as a title, the list price after "$ ", and a photo loaded with
 * Glide. Tapping the row's car_parent layout passes that vehicle's stock number, make and year to
 * the InventoryAllTab.OnItemTouchListener. Glide loads against the context passed to the
 * constructor, not the parent view's context.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.Inventory_dao;
import com.calnotro.regesterchevrolet.fragments.inventoryfragments.InventoryAllTab;
import com.calnotro.regesterchevrolet.listener.HeaderTabText;
import com.calnotro.regesterchevrolet.listener.OnFragmentChangeListener;

import java.util.List;

public class InventoryAllAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;
    String image;
    private List<Inventory_dao> listItems;
    InventoryAllTab.OnItemTouchListener onItemTouchListener;
    OnFragmentChangeListener onFragmentChangeListener;


    /**
     * The list is held by reference, so getItemCount and binding reflect later changes to it once
     * the adapter is notified.
     */
    public InventoryAllAdapter(List<Inventory_dao> listItems, InventoryAllTab.OnItemTouchListener onItemTouchListener,
                               HeaderTabText headerTabText, Context context) {
        this.onItemTouchListener = onItemTouchListener;
        this.context = context;
        this.listItems = listItems;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.car_listitem_old, parent, false);
        return new InventoryAllItems(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        Inventory_dao data = getItem(position);
        final InventoryAllItems inventoryAllItems = (InventoryAllItems) holder;

        // The title joins the three fields with single spaces. For example, 2017, Chevrolet and
        // Malibu give "2017 Chevrolet Malibu", and a null field shows as the text "null".
        inventoryAllItems.txtNameInv.setText(data.getYear()+" "+data.getCMake()+" "+data.getSModel());
        inventoryAllItems.priceInv.setText("$ "+data.getList());

        // The image is loaded only when the URL is non-null. The URL is trimmed so that
        // surrounding whitespace is not part of the request, and app_logo shows while loading.
        if (data.getImageURL() != null)
            Glide.with(context).load(data.getImageURL().trim()).placeholder(R.drawable.app_logo).into(inventoryAllItems.imageInv);

        // Each bind sets a new listener that replaces the one left from the holder's previous row.
        // It reads the vehicle by the position captured at bind time.
        inventoryAllItems.carParent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String cmake = listItems.get(position).getCMake();
                String year = listItems.get(position).getYear();
                onItemTouchListener.onCardViewTap(listItems.get(position).getStockNumber(), cmake, year);

            }
        });
    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }

    private Inventory_dao getItem(int position) {
        return listItems.get(position);
    }

    /**
     * Looks up the row's views once per holder, so that binding does not repeat findViewById.
     */
    private class InventoryAllItems extends RecyclerView.ViewHolder {

        TextView txtNameInv;
        TextView priceInv;
        ImageView imageInv;
        CheckBox favoriteInv;
        LinearLayout carParent;

        public InventoryAllItems(View itemView) {
            super(itemView);
            txtNameInv = (TextView) itemView.findViewById(R.id.carName);
            priceInv = (TextView) itemView.findViewById(R.id.carPrice);
            imageInv = (ImageView) itemView.findViewById(R.id.carImage);
            carParent = (LinearLayout) itemView.findViewById(R.id.car_parent);

        }
    }
}
