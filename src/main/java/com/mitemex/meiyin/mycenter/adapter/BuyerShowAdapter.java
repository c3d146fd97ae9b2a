/*
 * Adapter that renders BuyerShow entries into common_list_item rows: owner name and avatar, a
 * hot-count label, and the show image sized to a width computed once from the screen. Each row's
 * image and owner area carry the BuyerShow as a tag and use this adapter as their click listener.
 * onClick reads the tag back and opens either the detail screen or the owner's show page, both
 * started from the held activity.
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
import com.mitemex.meiyin.util.DensityUtil;
import com.mitemex.meiyin.mycenter.BuyerShowActivity;
import com.mitemex.meiyin.mycenter.model.BuyerShow;

import java.util.List;

public class BuyerShowAdapter extends ArrayAdapter<BuyerShow> implements View.OnClickListener {
	private Activity activity;
	/**
	 * Pixel width applied to every item image. It is computed once in the constructor and is not
	 * recomputed if the display changes.
	 */
	private int itemWidth;

	public BuyerShowAdapter(Activity activity, List<BuyerShow> data) {
		super(activity, 0, data);
		this.activity = activity;
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		// Half the screen width less 20 dp, enlarged by 10%. With a 1080 px width and dpToPx giving
		// 60, (1080 - 60) / 2 * 1.1 = 561.
		itemWidth = (int) ((dm.widthPixels - DensityUtil.dpToPx(activity, 20.0F)) / 2 * 1.1);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		AQuery holder;
		if (convertView == null) {
			convertView = activity.getLayoutInflater().inflate(R.layout.common_list_item, parent, false);
			holder = new AQuery(convertView);
			convertView.setTag(holder);

		} else {
			holder = (AQuery) convertView.getTag();
		}
		// Comes from the list handed to the constructor. The owner must be non-null, since its
		// fields are read below.
		BuyerShow entity = this.getItem(position);

		holder.id(R.id.userName_text).text(entity.getOwner().getUsername());
		holder.id(R.id.name_text).text(activity.getString(R.string.comment_, entity.getHot()));
		// The layout is shared with DesignerAdapter. Here the auto-wrapping name line is hidden
		// and the price is made invisible (it still takes space), while name_text shows the hot
		// count.
		holder.id(R.id.auto_next_text).gone();
		holder.id(R.id.item_show_part).width(itemWidth, false);
		ImageLoader.getInstance().displayImage(entity.getOwner().getHeadPicUrl(), holder.id(R.id.user_icon).getImageView(), MeiYinApplication.getDisplayOptions());
		ImageLoader.getInstance().displayImage(entity.getUrl(), holder.id(R.id.item_show_part).getImageView(), MeiYinApplication.getDisplayOptions());
		// Tags are reset on every bind, so a recycled row never points at the entry it showed
		// before.
		holder.id(R.id.item_show_part).tag(entity);
		holder.id(R.id.item_show_part).clicked(this);
		holder.id(R.id.userinfo_part).tag(entity);
		holder.id(R.id.userinfo_part).clicked(this);
		holder.id(R.id.price_text).invisible();
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Picks the target by view id. The tag cast holds because getView tags both clickable
		// views with a BuyerShow.
		switch (v.getId()) {
		case R.id.item_show_part:
			openBuyerDetail((BuyerShow) v.getTag());
			break;
		case R.id.userinfo_part:
			openBuyerShow((BuyerShow) v.getTag());
			break;
		default:
			break;
		}

	}

	/**
	 * Opens BuyerShowActivity for another user's page (extra_is_my false), passing the owner's id,
	 * name and avatar URL plus a page title.
	 */
	private void openBuyerShow(BuyerShow show) {
		Intent intent = new Intent(activity, BuyerShowActivity.class);
		intent.putExtra("extra_is_my", false);
		intent.putExtra("extra_head_url", show.getOwner().getHeadPicUrl());
		intent.putExtra("extra_uid", show.getOwner().getId());
		intent.putExtra("extra_name", show.getOwner().getUsername());
		intent.putExtra("extra_title", activity.getString(R.string.buyer_show_home_page));
		activity.startActivity(intent);
	}

	private void openBuyerDetail(BuyerShow entity) {
		Intent intent = new Intent(activity, BuyerDetailActivity.class);
		// Type 1 marks a buyer show, where DesignerAdapter sends 0 for a design. The URL passed is
		// the show image's own url.
		intent.putExtra("extra_type", 1);
		intent.putExtra("extra_id", entity.getId());
		intent.putExtra("extra_url", entity.getUrl());
		activity.startActivity(intent);
	}
}
