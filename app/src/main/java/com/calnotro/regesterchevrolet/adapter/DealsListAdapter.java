/*
 * Shows a list of Deals as RecyclerView rows, each showing the deal's name, and reports row taps
 * to the DealFragment.OnItemTouchListener given at construction. onCreateViewHolder inflates
 * deal_list_layout into a DealsItem holder, whose constructor wires the row click.
 * onBindViewHolder then fills that holder's text from the deal at the bound position. The list is
 * kept by reference, so the row count and contents follow it once the adapter is notified of
 * changes.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.fragments.DealFragment;
import com.calnotro.regesterchevrolet.model.Deals;

import java.util.List;

public class DealsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    Context context;
    private List<Deals> listItems;
    private DealFragment.OnItemTouchListener onItemTouchListener;
    String name;


    /**
     * The listener must be non-null, because every row tap calls it.
     */
    public DealsListAdapter(Context context , List<Deals> listItems, DealFragment.OnItemTouchListener onItemTouchListener) {
        this.context = context;
        this.listItems = listItems;
        this.onItemTouchListener = onItemTouchListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.deal_list_layout, parent, false);
        return new DealsItem(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Deals data = getItem(position);
        DealsItem dealsItem = (DealsItem) holder;
        dealsItem.txtName.setText(data.getName());
        // After each bind this holds the name of the row bound most recently, which is not
        // necessarily the row that was tapped.
        name=data.getName();

    }

    class DealsItem extends RecyclerView.ViewHolder{

        TextView txtName;

        public DealsItem(View  itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.dealsText);

            // The click listener is attached once per holder. getAdapterPosition is read at tap
            // time, so a recycled holder reports the row it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onItemTouchListener.onCardViewTap(v, getAdapterPosition());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    private Deals getItem(int position) {
        return listItems.get(position);
    }
}
