/*
 * Shows a vehicle list in a RecyclerView, one row per DBVehicle, plus a trailing "Add Vehicle" row
 * while the list holds fewer than three entries. getItemCount sets the row count and, in that
 * case, turns addItem on. onBindViewHolder then binds the position equal to the list size as the
 * add row and every other position as a vehicle. All rows use one layout and switch kind by
 * showing or hiding their icons. Taps are passed to the OnClickHandler as the bound row position.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.DBVehicle;

import java.util.List;

public class VehicleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Kept by reference, not copied: positions 0 to size-1 map straight to its entries, and a
     * position equal to size is the add row when one is counted.
     */
    List<DBVehicle> vechileListItems;
    /**
     * Starts from the constructor argument, but getItemCount sets it to true whenever fewer than
     * three vehicles exist, and nothing here sets it back to false.
     */
    private boolean addItem;
    ViewGroup.LayoutParams vehicleRowListHolderParams;
    /**
     * Stores the handler that receives every delete, vehicle and add tap bound in
     * onBindViewHolder.
     */
    public VehicleListAdapter(boolean addItem,List<DBVehicle> vechileListItems,OnClickHandler onClickHandlerInstance) {
        this.addItem = addItem;
        this.vechileListItems=vechileListItems;
        this.onClickHandlerInstance=onClickHandlerInstance;
    }
    /**
     * Sets only the list and the flag; no click handler is stored.
     */
    public VehicleListAdapter(boolean addItem,List<DBVehicle> vechileListItems) {
        this.vechileListItems = vechileListItems;
        this.addItem=addItem;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Vehicle rows and the add row share this layout; attachToRoot is false because the
        // RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deletable_recycler_row, parent, false);

        return new VehicleItem(view);
    }

    private DBVehicle getItem(int pos) {
        return vechileListItems.get(pos);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VehicleItem viewHolder = (VehicleItem) holder;
        // Example: with two vehicles getItemCount returns 3, so position 2 equals the size and is
        // bound as the add row, while positions 0 and 1 read list entries.
        if(addItem && position==vechileListItems.size())
        {
            viewHolder.txtName.setText("Add Vehicle");
            // Views are recycled, so each branch sets both icons; without this a reused row could
            // keep the other kind's icon.
            viewHolder.addVehicle.setVisibility(View.VISIBLE);
            viewHolder.deleteVehicleList.setVisibility(View.GONE);
        }
        else
        {
            DBVehicle item = getItem(position);
            vehicleRowListHolderParams=viewHolder.vehicleRowListHolder.getLayoutParams();
            // Display numbering is one-based, so position 0 shows as "Vehicle #1: " followed by
            // the make.
            viewHolder.txtName.setText("Vehicle #"+(position + 1)+": "+item.getVehicle_profile_make());
            viewHolder.deleteVehicleList.setVisibility(View.VISIBLE);
            viewHolder.addVehicle.setVisibility(View.GONE);
        }
        // Listeners capture the position at bind time and are replaced on every bind, so a
        // recycled view reports its current row. This one is also set on the add row, where its
        // icon is hidden.
        viewHolder.deleteVehicleList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickHandlerInstance.onDeleteClicked(position);
            }
        });
        viewHolder.addVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // On the add row this reports a position equal to the list size, which lets the
                // handler tell an add tap from a vehicle tap.
                onClickHandlerInstance.onVehicleClicked(position);
            }
        });
        // Tapping the name text reports the same callback as the add icon.
        viewHolder.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickHandlerInstance.onVehicleClicked(position);
            }
        });

    }

    @Override
    public int getItemCount() {
        // Below three vehicles an extra "Add Vehicle" row is shown
        if(3>vechileListItems.size())
        {
            // Turning the flag on here is what lets onBindViewHolder recognise the extra row, even
            // when the adapter was built with addItem false.
            addItem=true;
            return vechileListItems.size()+1;
        }
        // With three or more vehicles no extra row is counted, so position never equals size in
        // onBindViewHolder.
        return vechileListItems.size();
    }
    OnClickHandler onClickHandlerInstance;
    /**
     * Looks up the row's views once per inflated view, so binding does not search the hierarchy
     * again.
     */
    class VehicleItem extends RecyclerView.ViewHolder {
        TextView txtName;
        ImageView deleteVehicleList;
        ImageView addVehicle;
        LinearLayout vehicleRowListHolder;
        public VehicleItem(View view) {
            super(view);

            txtName = (TextView) view.findViewById(R.id.listItemText);
            addVehicle = (ImageView) view.findViewById(R.id.img_rv_add_vehicle);
            deleteVehicleList = (ImageView) view.findViewById(R.id.img_rv_list_delete);
            vehicleRowListHolder = (LinearLayout) view.findViewById(R.id.ll_vehicle_details_row);
        }
    }
    /**
     * Both callbacks receive the adapter position captured when the row was bound.
     */
    public interface OnClickHandler {
        void onDeleteClicked(int pos);
        void onVehicleClicked(int pos);
    }
}
