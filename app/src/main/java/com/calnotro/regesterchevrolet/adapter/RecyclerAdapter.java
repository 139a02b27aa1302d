/*
 * Lists deal categories in a RecyclerView between a header row showing a title and a footer
 * button. Position 0 is the header, positions 1 to n are list entries at index position-1, and n+1
 * is the footer. getItemViewType picks the row type from the position, onCreateViewHolder inflates
 * the matching layout, and onBindViewHolder fills it in. Taps on item rows and on the footer
 * button go to the DealFragment listener, with the adapter position reduced by one so that it
 * lines up with the list index.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.fragments.DealFragment;
import com.calnotro.regesterchevrolet.model.DealsCategoryValues;

import java.util.List;

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Stored from the constructor, but inflation uses the parent's context instead.
     */
    Context context;
    String header;
    List<DealsCategoryValues> listItems;
    private DealFragment.OnItemTouchListener onItemTouchListener;

    public RecyclerAdapter(String header, List<DealsCategoryValues> listItems, DealFragment.OnItemTouchListener onItemTouchListener, Context context) {
        this.context = context;
        this.header = header;
        this.listItems = listItems;
        this.onItemTouchListener = onItemTouchListener;
    }

    //ViewHolder for Items
    class VHItem extends RecyclerView.ViewHolder {
        TextView txtName;
        TextView dealCount;

        public VHItem(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.dealsText);
            dealCount = (TextView) itemView.findViewById(R.id.dealsValue);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Subtracting one removes the header offset, so tapping adapter position 1
                    // reports index 0, the first list entry.
                    onItemTouchListener.onCardViewTap(v, getAdapterPosition() - 1);
                }
            });
        }
    }

    class VHFooter extends RecyclerView.ViewHolder {
        Button txtFooter;

        public VHFooter(View view) {
            super(view);
            txtFooter = (Button) view.findViewById(R.id.btnFooter);
            txtFooter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The footer sits at listItems.size()+1, so the same shift reports
                    // listItems.size(). For a three-entry list that is 3, one past the last valid
                    // index.
                    onItemTouchListener.onButton1Click(v, getAdapterPosition() - 1);
                }
            });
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

        // Any view type other than the three constants falls through to return null.
        // getItemViewType returns only these three.
        if (viewType == TYPE_HEADER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycler_header, parent, false);
            return new VHHeader(v);
        } else if (viewType == TYPE_ITEM) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.deals_layout, parent, false);
            return new VHItem(v);
        } else if (viewType == TYPE_FOOTER) {
            v = LayoutInflater.from(parent.getContext()).inflate(R.layout.footer_deals, parent, false);
            return new VHFooter(v);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof VHHeader) {
            VHHeader VHheader = (VHHeader) holder;
            VHheader.txtTitle.setText(header);
        } else if (holder instanceof VHItem) {
            DealsCategoryValues data = getItem(position - 1); //Header Cell is at first position
            VHItem VHitem = (VHItem) holder;
            // Capitalises the first character of a non-empty name, so "tires" becomes "Tires".
            // TextUtils.isEmpty is true for both null and "", so such names pass through unchanged
            // and substring is never called on them.
            VHitem.txtName.setText(TextUtils.isEmpty(data.getName()) ? data.getName() : data.getName().substring(0,1).toUpperCase() + data.getName().substring(1));
            // Concatenating with "" turns the value into a String, so the CharSequence overload of
            // setText is used.
            VHitem.dealCount.setText(""+data.getNumber());
        } else if (holder instanceof VHFooter) {
            VHFooter vhFooter = (VHFooter) holder;
            vhFooter.txtFooter.setText(R.string.my_quote);//Footer Cell  is at the last
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The header check runs before the footer check. With an empty list, position 0 is the
        // header and position 1 is the footer.
        if (isPositionHeader(position))
            return TYPE_HEADER;
        if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        }

        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        // Adds two rows, one for the header and one for the footer, so an empty list still gives a
        // count of 2.
        return listItems.size() + 2;
    }


    private DealsCategoryValues getItem(int position) {
        return listItems.get(position);
    }

    private boolean isPositionFooter(int position) {
        // The footer comes right after the last entry's adapter position. With three entries, the
        // entries are at positions 1 to 3 and the footer is at 4.
        return position == listItems.size() + 1;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }
}
