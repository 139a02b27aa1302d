/*
 * Shows one image at full size with a text caption, both taken from its arguments: "image" is
 * loaded into the ImageView through Glide, and "shortDescription" is set on the caption TextView.
 */
package com.calnotro.regesterchevrolet.fragments.inventoryfragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.calnotro.regesterchevrolet.R;

/**
 * A vehicle photo shown large (the zoom of InventoryDetailFragment), with its short description.
 */
public class ImageViewerFragment extends Fragment {

    /**
     * The Bundle must hold "shortDescription" and "image"; onCreateView reads both without
     * checking for null.
     */
    public static Fragment createInstance(Bundle bundle) {
        ImageViewerFragment imageViewerFragment = new ImageViewerFragment();
        imageViewerFragment.setArguments(bundle);
        return imageViewerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.inventory_image_viewer, container, false);
        Bundle bundle = getArguments();

        TextView description = (TextView) rootView.findViewById(R.id.image_description);
        ImageView image = (ImageView) rootView.findViewById(R.id.image_large);
        description.setText(bundle.getString("shortDescription"));
        // Glide loads the image string in the background, shows app_logo until the image arrives,
        // and ties the request to the activity's lifecycle.
        Glide.with(getActivity()).load(bundle.getString("image")).placeholder(R.drawable.app_logo).into(image);

        return rootView;
    }
}
