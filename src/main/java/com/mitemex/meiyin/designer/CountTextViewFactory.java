/*
 * Builds the TextView children that a ViewSwitcher requests through makeView. Each one is centred,
 * uses the count colour and has size 24 in scaled pixels, the unit that setTextSize(float) uses.
 * Views are created with the application context.
 */
package com.mitemex.meiyin.designer;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.meiyin100.meiyin.R;

class CountTextViewFactory implements ViewSwitcher.ViewFactory {
	final DesignSettingActivity activity;

	CountTextViewFactory(DesignSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public View makeView() {
		TextView textView = new TextView(this.activity.getApplicationContext());
		textView.setTextColor(this.activity.getResources().getColor(R.color.designer_cloth_setting_count));
		textView.setGravity(Gravity.CENTER);
		textView.setTextSize(24f);
		return textView;
	}
}
