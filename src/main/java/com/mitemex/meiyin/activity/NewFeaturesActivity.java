/*
 * Shows the three-page new-features pager with a line indicator. It stores a true flag in
 * preferences under the app's current version name.
 */
package com.mitemex.meiyin.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.util.PrefsUtil;
import com.viewpagerindicator.LinePageIndicator;

public class NewFeaturesActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_features);

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new NewFeaturesPagerAdapter(this, getSupportFragmentManager()));
        LinePageIndicator indicator = (LinePageIndicator) findViewById(R.id.indicator);
        indicator.setViewPager(pager);

        // Written as soon as the screen is created, so the flag is set even if the user leaves
        // before the last page.
        PrefsUtil.setFlag(this, MeiYinApplication.getVersionName(), true);
    }

}
