/*
 * Shows a list screen for favourite inventory entries by inflating the shared inventory_all layout
 * and finding its RecyclerView. It also obtains a favourites database manager from the application
 * context. onCreateView sets rootView and mContext before calling initView, which reads both. Two
 * nested callback interfaces describe tap handling and header text updates.
 */
package com.calnotro.regesterchevrolet.fragments.inventoryfragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calnotro.regesterchevrolet.R;
import com.calnotro.regesterchevrolet.dao.Favourite;
import com.calnotro.regesterchevrolet.database.DatabaseManager;
import com.calnotro.regesterchevrolet.database.IDatabaseFavoriteManager;
import com.calnotro.regesterchevrolet.listener.HeaderTabText;

import java.util.List;

public class InventoryFavoriteTab extends Fragment {

    private View rootView;
    private Activity activity;

    private HeaderTabText headerTabListener;
    private IDatabaseFavoriteManager databaseFavoriteManager;

    private List<Favourite> listFavorite;

    LinearLayoutManager linearLayoutManager;

    RecyclerView rvFavoriteList;

    private Context mContext;

    /**
     * Builds and returns a separate fragment; the listener is stored on that new instance, not on
     * the one this is called on.
     */
    public InventoryFavoriteTab createInstance(HeaderTabText headerTabListener) {
        InventoryFavoriteTab fragment = new InventoryFavoriteTab();
        fragment.headerTabListener = headerTabListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves attaching to the fragment manager, which adds the
        // returned view itself.
        rootView = inflater.inflate(
                R.layout.inventory_all,
                container, false);
        activity = getActivity();

        mContext = activity.getApplicationContext();

        // Must run after rootView and mContext are assigned, since initView reads both.
        initView();

        return rootView;
    }

    private void initView() {
        rvFavoriteList = (RecyclerView) rootView.findViewById(R.id.inventory_all_view);

        databaseFavoriteManager = DatabaseManager.getInstance(mContext);

    }

    /**
     * Callbacks that receive the tapped view and its adapter position.
     */
    public interface OnItemTouchListener {
        public void onCardViewTap(View view, int position);

        public void onButton1Click(View view, int position);
    }

    public interface OnChangeFavoriteTabView {
        public void setHeaderText(String tabText, int check);
    }

}
