/*
 * List adapter that keeps its own item list, filled through addItems and emptied through clear.
 * Each row is built from the news_item layout, and its image is loaded by Universal Image Loader
 * with options set once in the constructor.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import android.text.TextUtils;
import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.mycenter.model.ProductInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Row adapter over ProductInfo items with reused fields: size holds the image URL, color the row
 * text, and price and imageUrl the second line.
 */
public class CartAdapter extends BaseAdapter {
	private List items = new ArrayList();
	private Context context;
	private DisplayImageOptions imageOptions;

	public CartAdapter(Context context) {
		this.context = context;
		// One placeholder serves for loading, empty and failed images. RGB_565 drops alpha and
		// uses half the memory of ARGB_8888.
		imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.meiyin)
				.showImageForEmptyUri(R.drawable.meiyin)
				.showImageOnFail(R.drawable.meiyin).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

	}

	public void clear() {
		items.clear();
	}

	public void removeItem(ProductInfo info) {
		// List.remove(Object) drops only the first matching element and does nothing if info is
		// absent.
		items.remove(info);
		notifyDataSetChanged();
	}

	/**
	 * Unlike removeItem, this method and clear do not call notifyDataSetChanged, so callers must.
	 */
	@SuppressWarnings("unchecked")
	public void addItems(List value) {
		// A null list throws NullPointerException; duplicates are kept.
		items.addAll(value);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call, so no state carries over between positions.
		convertView = LayoutInflater.from(this.context).inflate(
				R.layout.news_item, null);
		// A null item leaves the freshly inflated row showing the layout's defaults.
		ProductInfo info = (ProductInfo) items.get(position);
		if (info != null) {
			ImageView view = (ImageView) convertView
					.findViewById(R.id.itemImg);
			String imgUrl = info.getSize();
			// An empty URL skips loading, so the layout's own image stays.
			if (!TextUtils.isEmpty(imgUrl)) {
				// Any value containing http anywhere, https ones included, is left as it is; every
				// other value gets the http scheme put in front.
				if (imgUrl.indexOf("http") == -1) {
					imgUrl = "http://" + imgUrl;
				}

				// Reuses the constructor's options, so memory and disk caching apply to every row.
				ImageLoader.getInstance().displayImage(imgUrl, view,
						this.imageOptions);
			}
			TextView itemText = (TextView) convertView
					.findViewById(R.id.itemText);
			// An empty value or the literal text "null" becomes "", and that value is written back
			// into the item.
			if (TextUtils.isEmpty(info.getColor())
					|| "null".equals(info.getColor())) {
				info.setColor("");
			}
			itemText.setText(info.getColor());
			TextView pText = (TextView) convertView.findViewById(R.id.context);
			// The price and imageUrl share one line after a fixed prefix, separated by two spaces.
			pText.setText("\uffe5\uff1a" + info.getPrice() + "  " + info.getImageUrl());
			pText.setTextColor(convertView.getResources().getColor(R.color.red));
		}
		return convertView;
	}

}
