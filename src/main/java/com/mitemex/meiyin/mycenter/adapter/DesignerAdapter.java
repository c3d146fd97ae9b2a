/*
 * Adapter that renders Design entries into the same common_list_item rows used for buyer shows,
 * showing the owner, a formatted unit price and the design name in place of a hot count. Each row
 * tags its image and owner area with the Design and routes clicks back to onClick. That method
 * opens the design detail screen or the designer's home page. A third branch starts
 * DesignSettingActivity from a view whose tag is a Long id.
 */
package com.mitemex.meiyin.mycenter.adapter;

import android.app.Activity;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.MeiYinApplication;
import com.mitemex.meiyin.designer.BuyerDetailActivity;
import com.mitemex.meiyin.designer.DesignSettingActivity;
import com.mitemex.meiyin.util.DensityUtil;
import com.mitemex.meiyin.mycenter.DesignerActivity;
import com.mitemex.meiyin.mycenter.model.Design;
import com.mitemex.meiyin.view.AutoNextTextView;

import java.util.List;

public class DesignerAdapter extends ArrayAdapter<Design> implements View.OnClickListener {
	private Activity activity;
	private int itemWidth;

	public DesignerAdapter(Activity activity, List<Design> data) {
		super(activity, 0, data);
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Uses the same sizing as BuyerShowAdapter. On a 720 px screen with dpToPx giving 40, (720
		// - 40) / 2 * 1.1 = 374.
		itemWidth = (int) ((dm.widthPixels - DensityUtil.dpToPx(activity, 20.0F)) / 2 * 1.1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AQuery holder;
		if (convertView == null) {
			// Inflates with a null parent, so the row root is not given layout parameters from the
			// list.
			convertView = activity.getLayoutInflater().inflate(R.layout.common_list_item, null);
			holder = new AQuery(convertView);
			convertView.setTag(holder);

		} else {
			holder = (AQuery) convertView.getTag();
		}
		Design entity = this.getItem(position);

		holder.id(R.id.userName_text).text(entity.getOwner().getUsername());
		holder.id(R.id.price_text).text(activity.getString(R.string.price_format, entity.getUnitPrice()));
		// The hot/comment line is hidden here. The name goes instead to the auto-wrapping text
		// view, with 7 and 12 passed through unchanged.
		holder.id(R.id.name_text).gone();
		((AutoNextTextView) holder.id(R.id.auto_next_text).getView()).setAutoText(entity.getName(), 7, 12);
		holder.id(R.id.item_show_part).width(itemWidth, false);
		ImageLoader.getInstance().displayImage(entity.getOwner().getHeadPicUrl(), holder.id(R.id.user_icon).getImageView(), MeiYinApplication.getDisplayOptions());
		ImageLoader.getInstance().displayImage(entity.getUrl(), holder.id(R.id.item_show_part).getImageView(), MeiYinApplication.getDisplayOptions());
		// Both clickable areas get the Design as their tag on each bind, and onClick casts it
		// back.
		holder.id(R.id.userinfo_part).tag(entity);
		holder.id(R.id.userinfo_part).clicked(this);
		holder.id(R.id.item_show_part).tag(entity);
		holder.id(R.id.item_show_part).clicked(this);

		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_show_part:
			// The detail screen gets type 0 and the design's showUrl rather than its url.
			Design entity = (Design) v.getTag();
			Intent intent = new Intent(activity, BuyerDetailActivity.class);
			intent.putExtra("extra_type", 0);
			intent.putExtra("extra_id", entity.getId());
			intent.putExtra("extra_url", entity.getShowUrl());
			activity.startActivity(intent);
			break;
		case R.id.cart_btn:
			Intent i = new Intent(activity, DesignSettingActivity.class);
			// This branch expects a Long tag rather than a Design, and sends it with requestType
			// 1.
			i.putExtra("dgId", (Long) v.getTag());
			i.putExtra("requestType", 1);
			activity.startActivity(i);
			break;
		case R.id.userinfo_part:
			openDesignerHome((Design) v.getTag());
			break;
		default:
			break;
		}

	}

	/**
	 * Same extras as BuyerShowAdapter.openBuyerShow, but targets DesignerActivity with the
	 * designer home page title.
	 */
	private void openDesignerHome(Design design) {
		Intent intent = new Intent(activity, DesignerActivity.class);
		intent.putExtra("extra_is_my", false);
		intent.putExtra("extra_head_url", design.getOwner().getHeadPicUrl());
		intent.putExtra("extra_uid", design.getOwner().getId());
		intent.putExtra("extra_name", design.getOwner().getUsername());
		intent.putExtra("extra_title", activity.getString(R.string.designer_home_page));
		activity.startActivity(intent);
	}
}
