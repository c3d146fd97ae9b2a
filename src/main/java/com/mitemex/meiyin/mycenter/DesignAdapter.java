/*
 * Shows DesignBean items in mydesigner_item rows. Each row loads the design's image from url,
 * shows its name in an AutoNextTextView, and shows a price formatted from unitPrice. setDesigns
 * replaces the whole list and calls notifyDataSetChanged so the attached view redraws. Rows are
 * recycled, and each keeps its AQuery in the view tag.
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
import com.mitemex.meiyin.model.DesignBean;
import com.mitemex.meiyin.view.AutoNextTextView;

import java.util.ArrayList;
import java.util.List;

public class DesignAdapter extends BaseAdapter {
	
	/**
	 * Held by reference and replaced whole by setDesigns. Every element must be a DesignBean, or
	 * the cast in getView throws.
	 */
	private List designs;
	private Context context;
	private DisplayImageOptions imageOptions;
	
	public DesignAdapter(Context context) {
		this(new ArrayList(), context);
	}
	
	public DesignAdapter(List designs, Context context) {
		this.context = context;
		this.designs = designs;
		// One set of options is shared by every row. The meiyin drawable is the placeholder while
		// loading, for an empty URI and on failure. Images are cached in memory and on disk with
		// EXIF orientation applied, and RGB_565 halves the bitmap memory compared with ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.meiyin)
				.showImageForEmptyUri(R.drawable.meiyin).showImageOnFail(R.drawable.meiyin).cacheInMemory(true).cacheOnDisk(true)
				.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
	
	public void setDesigns(List designs) {
		this.designs = designs;
		
		// Without this call, the attached AdapterView keeps using the old count and rows.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return designs.size();
	}

	@Override
	public Object getItem(int pos) {
		return designs.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		AQuery holder = null;
		// Only a row with no recycled view is inflated and given a new AQuery; a reused row takes
		// its AQuery back from the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mydesigner_item, parent, false);
			holder = new AQuery(convertView);
			convertView.setTag(holder);
		} else
			holder = (AQuery)convertView.getTag();
		
		DesignBean info = (DesignBean)designs.get(pos);
		
		ImageLoader.getInstance().displayImage(
				info.url, 
				holder.id(R.id.item_show_part).getImageView(), 
				imageOptions
		);
		((AutoNextTextView)holder.id(R.id.auto_next_text).getView()).setAutoText(
				info.name, 4, 12);
		
		// unitPrice is the format argument of price_format, so the string's placeholder decides
		// how the number looks.
		holder.id(R.id.price_text).text(context.getString(R.string.price_format, info.unitPrice));
		
		return convertView;
	}

}
