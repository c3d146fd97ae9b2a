/*
 * Shows BuyerShowBean items in mydesigner_item rows. Each row loads the item's content image
 * through Universal Image Loader and shows a comment line built from likeCount, and the price text
 * is hidden. Rows are recycled, and each row view keeps one AQuery in its tag, so later calls
 * reuse it instead of building a new one.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.model.BuyerShowBean;
import com.mitemex.meiyin.view.AutoNextTextView;

import java.util.ArrayList;
import java.util.List;

public class BuyerShowAdapter extends BaseAdapter {

	/**
	 * Held by reference. The one-argument constructor starts with an empty list, so the adapter
	 * shows nothing in that case.
	 */
	private List items;
	private Context context;
	private DisplayImageOptions imageOptions;
	
	public BuyerShowAdapter(Context context) {
		this(new ArrayList(), context);
	}

	public BuyerShowAdapter(List designs, Context context) {
		this.context = context;
		this.items = designs;
		// One set of options is shared by every row. The meiyin drawable shows while loading, for
		// an empty URI and on failure. Images are cached in memory and on disk, and EXIF
		// orientation is applied. RGB_565 uses 2 bytes per pixel instead of the 4 that ARGB_8888
		// uses.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.meiyin)
				.showImageForEmptyUri(R.drawable.meiyin).showImageOnFail(R.drawable.meiyin).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int pos) {
		return items.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		AQuery holder = null;
		if (convertView == null) {
			// Passing parent with attachToRoot false gives the row the parent's layout params
			// without adding the row to the parent twice.
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mydesigner_item, parent, false);
			holder = new AQuery(convertView);
			convertView.setTag(holder);
		} else
			holder = (AQuery) convertView.getTag();

		BuyerShowBean info = (BuyerShowBean)items.get(pos);
		
		ImageLoader.getInstance().displayImage(
				info.content, 
				holder.id(R.id.item_show_part).getImageView(),
				imageOptions
		);
		
		((AutoNextTextView)holder.id(R.id.auto_next_text).getView()).setAutoText(
				context.getString(R.string.comment_, info.likeCount),
				20, 20
		);

		// DesignAdapter fills the same mydesigner_item layout's price field with a price; buyer
		// shows have none, so the field is hidden on every call.
		holder.id(R.id.price_text).gone();
		
		return convertView;
	}

}
