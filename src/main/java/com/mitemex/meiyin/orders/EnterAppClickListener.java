/*
 * Click handler for a feature image shown with show_bt set: it opens the main screen when the
 * application reports a logged-in user and the login screen otherwise, then finishes the activity
 * hosting the fragment.
 */
package com.mitemex.meiyin.orders;

import android.content.Intent;
import android.view.View;

import com.mitemex.meiyin.MainActivity;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.loginregister.LoginActivity;

class EnterAppClickListener implements View.OnClickListener {
    final NewFeaturesFragment fragment;

    EnterAppClickListener(NewFeaturesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent;
        if (MeiYinApplication.getInstance().isLoggedIn()) {
            intent = new Intent(fragment.getActivity(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(fragment.getActivity(), LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        fragment.startActivity(intent);
        // Finishing after startActivity removes the feature screen, so pressing back from the new
        // screen does not return to it.
        fragment.getActivity().finish();

    }
}
