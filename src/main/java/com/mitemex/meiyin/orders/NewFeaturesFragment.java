/*
 * Shows one image read from the app assets, taking the asset path and a show-button flag from the
 * fragment arguments in onCreate. onCreateView inflates the layout and calls loadImage, which
 * decodes the asset into img_view and, when the flag is true, makes the image clickable through
 * EnterAppClickListener. The arguments must be set before onCreate for either value to be read.
 */
package com.mitemex.meiyin.orders;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.meiyin100.meiyin.R;
import com.androidquery.AQuery;

import java.io.IOException;
import java.io.InputStream;

public class NewFeaturesFragment extends Fragment {

    /**
     * Arguments captured in onCreate; loadImage runs later from onCreateView, so it sees this
     * value.
     */
    private Bundle bundle;

    private void loadImage(View view) {
        // Without arguments, bt stays false and imagePath stays null.
        boolean bt = false;
        String imagePath = null;
        if (bundle != null){
            bt = bundle.getBoolean("show_bt",false);
            imagePath = bundle.getString("image_str");
        }
        InputStream inputStream = null;
        try {
            inputStream = getActivity().getAssets().open(imagePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        AQuery vh = new AQuery(view);
        if (inputStream != null) (vh.find(R.id.img_view)).image(BitmapFactory.decodeStream(inputStream));
        try {
            // Closed after decodeStream has read it; a close error is only printed.
            if (inputStream != null) inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Clickable only when show_bt is true: with show_bt=true and image_str set, the image is
        // shown and a tap leaves for the main or login screen.
        if (bt) (vh.find(R.id.img_view)).clicked(new EnterAppClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_features, container, false);
        loadImage(view);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = this.getArguments();
    }

}
