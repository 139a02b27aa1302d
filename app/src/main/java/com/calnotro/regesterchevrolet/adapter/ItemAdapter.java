/*
 * Lists CategoryList staff entries as RecyclerView rows from team_all, each with a name, a photo,
 * and mail, call and SMS buttons. onBindViewHolder hides the mail button when the address is
 * missing, and hides both call and SMS when the phone number is missing. Each button's click sends
 * that row's address or number to the StaffItemClickListener. Photos come from getImageId through
 * Glide, with app_logo as the fallback.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.listener.StaffItemClickListener;
import com.calnotro.regesterchevrolet.model.CategoryList;

import java.util.List;

public class ItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<CategoryList> categoryListItems;
    Context context;
    StaffItemClickListener onItemTouchListener;

    public ItemAdapter(List<CategoryList> categoryListItems, Context context, StaffItemClickListener onItemTouchListener) {
        this.categoryListItems = categoryListItems;
        this.context = context;
        this.onItemTouchListener = onItemTouchListener;
    }

    /**
     * Returns the context given to the constructor, not the parent view's context.
     */
    public Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.team_all, viewGroup, false);
        return new VHItem(view);
    }

    private CategoryList getItem(int position) {
        return categoryListItems.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        CategoryList data = getItem(position);
        VHItem hItem1 = (VHItem) holder;
        hItem1.name.setText(data.getName());
        // Logs the name and phone number of each bound row under the tag "ItemAdapter =>".
        Log.d("ItemAdapter =>", "" + categoryListItems.get(position).getName());
        Log.d("ItemAdapter =>", "" + categoryListItems.get(position).getPhoneno());

        // Both the empty string and the literal text "null" count as no address. Visibility is set
        // in both branches because recycled holders keep the previous row's state.
        if (categoryListItems.get(position).getMail().equals("null") || categoryListItems.get(position).getMail().equals("")) {
            hItem1.imgMail.setVisibility(View.GONE);
        } else {
            hItem1.imgMail.setVisibility(View.VISIBLE);
        }
        // One phone check controls two buttons, so call and SMS appear or disappear together.
        if (categoryListItems.get(position).getPhoneno().equals("null") || categoryListItems.get(position).getPhoneno().equals("")) {
            hItem1.imgTextMessage.setVisibility(View.GONE);
            hItem1.imgCallbutton.setVisibility(View.GONE);
        } else {
            hItem1.imgTextMessage.setVisibility(View.VISIBLE);
            hItem1.imgCallbutton.setVisibility(View.VISIBLE);
        }

        // Each click reads the value by the position captured at bind time and hands the raw
        // address or number to the listener.
        hItem1.imgMail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemTouchListener.onMailListener(categoryListItems.get(position).getMail());
            }
        });

        hItem1.imgCallbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemTouchListener.onCallListener(categoryListItems.get(position).getPhoneno());
            }
        });
        hItem1.imgTextMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemTouchListener.onSmsSendListener(categoryListItems.get(position).getPhoneno());
            }
        });

        // Joins the staff name and ID with "_", so "Sales" and 12 give "Sales_12". The result is
        // only checked for emptiness before the photo loads.
        String name = categoryListItems.get(position).getName() + "_" + categoryListItems.get(position).getStaffID();
        // Glide shows app_logo both while loading and when the load fails. The catch handles
        // exceptions thrown while starting the load: it logs them and sets the logo directly.
        try {
            if (!TextUtils.isEmpty(name)) {
                Glide.with(context).load(categoryListItems.get(position).getImageId()).placeholder(R.drawable.app_logo)
                        .error(R.drawable.app_logo)
                        .into(hItem1.photo);
            } else {
                hItem1.photo.setImageResource(R.drawable.app_logo);
            }
        } catch (Exception e) {
            Log.d("Exception:", e.toString());
            hItem1.photo.setImageResource(R.drawable.app_logo);
        }
    }

    @Override
    public int getItemCount() {
        return categoryListItems.size();
    }

    /**
     * Caches the row's text and image views once per holder for reuse across binds.
     */
    class VHItem extends RecyclerView.ViewHolder{
        TextView name;
        ImageView photo,imgMail,imgCallbutton,imgTextMessage;
        public VHItem(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            photo = (ImageView) itemView.findViewById(R.id.photoImage);
            imgMail=(ImageView)itemView.findViewById(R.id.mail);
            imgCallbutton=(ImageView)itemView.findViewById(R.id.call);
            imgTextMessage=(ImageView)itemView.findViewById(R.id.sms);
        }
    }
}
