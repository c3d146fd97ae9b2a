/*
 * Home screen with a two-page ViewPager and tab strip. Its cart and mine buttons open their own
 * activities, and the add button opens SelectPicActivity. The radio group's MainTabListener
 * switches the feed type, which this activity shares with the pager adapter, and it reaches
 * pageType, viewPager and pagerAdapter directly because they are package-visible. Back presses use
 * a two-step exit built on the static exitPending flag, which ExitResetTask clears from a Timer
 * thread.
 */
package com.mitemex.meiyin;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.meiyin100.meiyin.R;
import com.astuetz.PagerSlidingTabStrip;
import com.mitemex.meiyin.common.MyExit;
import com.mitemex.meiyin.mycenter.MyCenterMainActivity;
import com.mitemex.meiyin.myshoppying.MyShaoppingCartActivity;

import java.util.Timer;

public class MainActivity extends FragmentActivity implements View.OnClickListener {
	private String[] titles = new String[] { "最新", "最热" };
	ViewPager viewPager;
	MainPagerAdapter pagerAdapter;

	private PagerSlidingTabStrip tabStrip;

	private RadioGroup topRadioGroup;
	private RadioButton cartButton;
	private RadioButton mineButton;
	private ImageView addButton;
	/**
	 * Feed type handed to the adapter and its fragments; it starts at 1, and MainTabListener sets
	 * it to 1 or 2.
	 */
	int pageType = 1;
	/**
	 * Static so that ExitResetTask can reset it without an instance; it is true only in the window
	 * after a first back press.
	 */
	static Boolean exitPending = false;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cart:
			startActivity(new Intent(this, MyShaoppingCartActivity.class));
			break;
		case R.id.mine:
			startActivity(new Intent(this, MyCenterMainActivity.class));
			break;
		case R.id.btn_add:
			Intent intent = new Intent(this, SelectPicActivity.class);
			startActivity(intent);
			break;
		default:
			// do nothing
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(icicle);
		setContentView(R.layout.fragment_main);

		// Registered so that MyExit.exitAll can close this activity along with the other tracked
		// ones.
		MyExit.activities.add(this);
		viewPager = (ViewPager) findViewById(R.id.pager);
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		pagerAdapter = new MainPagerAdapter(getSupportFragmentManager(), titles, pageType);
		viewPager.setAdapter(pagerAdapter);
		tabStrip.setViewPager(viewPager);

		cartButton = (RadioButton) this.findViewById(R.id.cart);
		cartButton.setOnClickListener(this);
		mineButton = (RadioButton) this.findViewById(R.id.mine);
		mineButton.setOnClickListener(this);
		addButton = (ImageView) this.findViewById(R.id.btn_add);
		addButton.setOnClickListener(this);
		topRadioGroup = (RadioGroup) this.findViewById(R.id.top_radiogroup);
		topRadioGroup.setOnCheckedChangeListener(new MainTabListener(this));

		viewPager.setCurrentItem(0);
	}
	


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK)
			confirmExit();
		return false;
	}

	private void confirmExit() {
		if (!exitPending) {
			exitPending = true;
			Toast.makeText(MainActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			// The first press arms the flag and schedules the reset 2000 ms later; a press before
			// the reset runs takes the else branch, closes every tracked activity and ends the
			// process.
			new Timer().schedule(new ExitResetTask(this), 2000);
		} else {// second press within 2 seconds exits
			MyExit.exitAll();
			System.exit(0);
		}
	}
}
