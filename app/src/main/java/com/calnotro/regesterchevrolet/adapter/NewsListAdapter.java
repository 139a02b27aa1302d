/*
 * Fills feed_item rows with NewsTab entries: the description goes in the title view, the comments
 * in the description view and the date in the time view. onCreateViewHolder builds a VHItem that
 * looks up those views once, and onBindViewHolder copies the entry at each position into them. The
 * NetworkImageView is only given car_icon as its default image.
 */
package com.calnotro.regesterchevrolet.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;
import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.fragments.DealFragment;
import com.calnotro.regesterchevrolet.model.NewsTab;

import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private List<NewsTab> newsListItems;

    /**
     * Only the list is kept, by reference, so the row count follows it once the adapter is
     * notified.
     */
    public NewsListAdapter(List<NewsTab> newsListItems, DealFragment.OnItemTouchListener onItemTouchListener) {
        this.newsListItems = newsListItems;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.feed_item, viewGroup, false);
        return new VHItem(v);
    }

    private NewsTab getItem(int position) {
        return newsListItems.get(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        NewsTab data = getItem(position);
        VHItem hItem= (VHItem) holder;
        // The field names cross over: getDesc fills the title view and getComments fills the
        // description view.
        hItem.txtName.setText(data.getDesc());
        hItem.newsDesciption.setText(data.getComments());
        // On Volley's NetworkImageView, the default resource is what shows while no network image
        // has been loaded.
        hItem.image.setDefaultImageResId(R.drawable.car_icon);
        hItem.time.setText(data.getDate());
    }

    @Override
    public int getItemCount() {
        return newsListItems.size();
    }

    /**
     * Looks up the title, description, image and time views once per holder.
     */
    class VHItem extends RecyclerView.ViewHolder{
        TextView txtName;
        NetworkImageView image;
        TextView newsDesciption,time;

        public VHItem(View itemView) {
            super(itemView);
            txtName = (TextView) itemView.findViewById(R.id.title);
            newsDesciption=(TextView)itemView.findViewById(R.id.description);
            image=(NetworkImageView)itemView.findViewById(R.id.image);
            time=(TextView)itemView.findViewById(R.id.time);
        }
    }
}
