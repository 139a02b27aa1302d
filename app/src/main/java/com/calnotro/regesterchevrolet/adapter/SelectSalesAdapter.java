/*
 * Shows sales staff under department headings in a RecyclerView, with a radio button on each name.
 * The list mixes section entries and name entries, and each entry's isSection flag decides both
 * its view type and how it is bound. The chosen adapter position is saved through
 * DealershipApplication under a fixed key. It is read back during binding to check the matching
 * radio button, and the chosen name is passed to the fragment's listener.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.fragments.referralfragments.SelectSalesRepFragment;
import com.calnotro.regesterchevrolet.listener.SalesStaffs;
import com.calnotro.regesterchevrolet.marketing.DealershipApplication;
import com.calnotro.regesterchevrolet.model.StaffDepartments;
import com.calnotro.regesterchevrolet.model.StaffNames;

import java.util.List;

public class SelectSalesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    String header = null;
    int count;
    List<SalesStaffs> items;
    private int headerCount = 0;
    private SelectSalesRepFragment.OnItemTouchListener onItemTouchListener;
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    /**
     * When false, binding leaves every radio button unchecked, whatever position is saved.
     */
    private boolean staffNameStatus;


    //Constructor
    public SelectSalesAdapter(Activity context, List<SalesStaffs> items,boolean staffNameStatus, SelectSalesRepFragment.OnItemTouchListener onItemTouchListener) {
        this.items = items;
        count = items.size();
        this.onItemTouchListener=onItemTouchListener;
        this.staffNameStatus=staffNameStatus;
    }

    //ViewHolder for Names
    class VHItem extends RecyclerView.ViewHolder {
        TextView staffName;
        RadioButton radioButton;
        public VHItem(View itemView) {
            super(itemView);
            radioButton = (RadioButton) itemView.findViewById(R.id.dealsText);
            staffName = (TextView) itemView.findViewById(R.id.dealsValue);
        }
    }



    //VHHeader class which is inherited from RecyclerView.ViewHolder class  that will hold header items.
    class VHHeader extends RecyclerView.ViewHolder {
        TextView txtTitle;
        public VHHeader(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.txtHeader);
        }
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = null;
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header, parent, false);
            return new VHHeader(v);
        } else if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sales_rep_layout, parent, false);
            return new VHItem(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        final SalesStaffs data = items.get(position);
        // The casts depend on isSection matching the runtime type: section entries must be
        // StaffDepartments and name entries must be StaffNames. The holder cast matches because
        // getItemViewType uses the same isSection test.
        if (data.isSection()) {
            VHHeader headerHolder = (VHHeader) holder;
            StaffDepartments section = (StaffDepartments) data;
            headerHolder.txtTitle.setText(section.getTitle());

        } else {
            final StaffNames entryItem = (StaffNames) data;
            final VHItem itemHolder = (VHItem) holder;
            itemHolder.staffName.setText(entryItem.staffName);

            // Holders are recycled, so the radio button is cleared first. Without this, a check
            // left over from another row would show here.
            itemHolder.radioButton.setChecked(false);
            if (staffNameStatus) {
                // The saved value is an adapter position, and headings count toward it. With one
                // heading first, the first name is stored and compared as 1.
                if (position== DealershipApplication.getSalesRepPostion("ref_sales_rep_temp_position")){
                    itemHolder.radioButton.setChecked(true);
                }
            }
            // A new listener replaces the old one on every bind. It uses the holder's adapter
            // position at click time, not the position it was bound with.
            itemHolder.radioButton.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {
                                              // No notify call follows, so other visible rows keep
                                              // their current checked state until they are
                                              // rebound.
                                              DealershipApplication.setSalesRepPostion("ref_sales_rep_temp_position",holder.getAdapterPosition());
                                              String name = entryItem.staffName;
                                              onItemTouchListener.onCardViewTap(v,name);
                                          }
                                      }
            );
        }
    }


    @Override
    public int getItemViewType(int position) {
        // Uses the same isSection test as onBindViewHolder, so each holder type matches the cast
        // that binding applies.
        return items.get(position).isSection() ? TYPE_HEADER : TYPE_ITEM;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

}
