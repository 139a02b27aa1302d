/*
 * Shows a list of accident records in a RecyclerView, with one row per record labelled "Collision
 * Report # n". Taps on a row's label and on its delete icon go to the listener given to the
 * constructor. Binding reads only the list size and the row position, never the DBAccident
 * contents. refresh swaps in a new list and redraws every row.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBAccident;
import com.calnotro.regesterchevrolet.fragments.toolsfragments.CollisionIfoFragment;

import java.util.List;

public class AccidentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    Context context;

    private List<DBAccident> listItems;
    private CollisionIfoFragment.OnItemTouchListener onItemTouchListener;

    public interface OnFragmentChangeListener {
        void fragmentChange(Fragment fragment);
    }

    public AccidentAdapter(List<DBAccident> listItems, CollisionIfoFragment.OnItemTouchListener onItemTouchListener) {
        this.listItems = listItems;
        this.onItemTouchListener = onItemTouchListener;
    }

    public Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.accident_list, parent, false);
        return new VehicleItems(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Adapter positions start at zero, so the label is shifted by one: position 0 reads
        // "Collision Report # 1" and position 4 reads "# 5".
        final int row = position + 1;

        VehicleItems vehicleItems = (VehicleItems) holder;

        String str = "Collision Report # "+row;
        vehicleItems.name.setText(str);
    }


    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Holds the label and delete icon for one row. Both click listeners are attached once, when
     * the holder is created. Each listener reads getAdapterPosition at tap time, so a recycled
     * holder reports the row it is showing now, not the row it was built for.
     */
    private class VehicleItems extends RecyclerView.ViewHolder {
        TextView name;
        ImageView deleteReport;

        VehicleItems(View itemView) {
            super(itemView);
            name= (TextView) itemView.findViewById(R.id.roadsideTxt);
            deleteReport= (ImageView) itemView.findViewById(R.id.delete_report);
            deleteReport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is passed to itself as the third argument, along with the
                    // tapped view and the current position.
                    onItemTouchListener.onDeleteTap(view, getAdapterPosition(), onItemTouchListener);
                }
            });

            name.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // The label tap carries only the view and the current
                                            // adapter position, which indexes the list the adapter
                                            // holds at that moment.
                                            onItemTouchListener.onDetailPage(view, getAdapterPosition());
                                        }
                                    }
            );
        }
    }

    /**
     * Keeps the caller's list reference as is. notifyDataSetChanged then rebinds every visible
     * row, with no per-item change events.
     */
    public void refresh(List<DBAccident> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }
}
