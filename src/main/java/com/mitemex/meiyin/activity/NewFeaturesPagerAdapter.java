/*
 * Builds the three new-features pages, each a NewFeaturesFragment told which image to show and
 * whether to show its button.
 */
package com.mitemex.meiyin.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.mitemex.meiyin.orders.NewFeaturesFragment;

class NewFeaturesPagerAdapter extends FragmentPagerAdapter {

    final NewFeaturesActivity owner;

    public NewFeaturesPagerAdapter(NewFeaturesActivity activity, FragmentManager fm) {
        super(fm);
        this.owner = activity;
    }

    @Override
    public Fragment getItem(int i) {
        Fragment fragment = new NewFeaturesFragment();
        Bundle args = new Bundle();
        // The image name is one-based: page i = 0 gets "new_features_1.png" and i = 2 gets
        // "new_features_3.png".
        args.putString("image_str", String.format("new_features_%d.png", i + 1));
        // True only for the last page (i = 2 while getCount returns 3), so only that page gets the
        // button.
        args.putBoolean("show_bt", i == getCount() - 1);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

}
