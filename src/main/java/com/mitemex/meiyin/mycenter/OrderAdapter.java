/*
 * Shows order rows built from ProductInfo objects. OrderListCallback stores data in these fields
 * that their names do not describe: size holds the design image address, imageUrl holds a text
 * summary and title holds the order id. getView reads them back to match. payState controls
 * whether the pay label and picture are shown and what the label says. Each row gets an
 * OrderPayClickListener.
 */
package com.mitemex.meiyin.mycenter;

import android.app.Activity;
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

public class OrderAdapter extends BaseAdapter {
	/**
	 * Only the four-argument constructor sets this. getView unboxes it, so rows need a non-null
	 * value.
	 */
	Integer payState;
	Context context;
	private List items = new ArrayList();
	private DisplayImageOptions imageOptions;
	private Activity activity;

	public OrderAdapter(Context context) {
		this.context = context;

		// Uses the same placeholder while loading, for an empty address and on failure. Images are
		// cached in memory and on disk, and RGB_565 uses half the memory per pixel of ARGB_8888.
		this.imageOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.meiyin)
				.showImageForEmptyUri(R.drawable.meiyin)
				.showImageOnFail(R.drawable.meiyin).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	public OrderAdapter(Context context, List items, Activity activity,
						Integer payState) {
		this(context);
		this.items = items;
		this.activity = activity;
		this.payState = payState;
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
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call and convertView is not reused, so nothing from an
		// earlier row carries over.
		convertView = LayoutInflater.from(this.context).inflate(
				R.layout.news_item, null);
		ProductInfo info = (ProductInfo) items.get(position);
		if (info != null) {
			ImageView view = (ImageView) convertView
					.findViewById(R.id.itemImg);
			String imgUrl = info.getSize();
			if (!TextUtils.isEmpty(imgUrl)) {
				if (imgUrl.indexOf("http") == -1) {
					imgUrl = "http://" + imgUrl;
				}

				ImageLoader.getInstance().displayImage(imgUrl, view,
						this.imageOptions);
			}
			TextView itemText = (TextView) convertView
					.findViewById(R.id.itemText);
			itemText.setText("\uffe5\uff1a" + info.getPrice());
			itemText.setTextColor(convertView.getResources().getColor(
					R.color.red));
			TextView pText = (TextView) convertView.findViewById(R.id.context);
			// This shows the gender, size, color and count summary that OrderListCallback stored
			// in imageUrl.
			pText.setText(info.getImageUrl());

			TextView payText = (TextView) convertView.findViewById(R.id.pay);

			// Every row gets the listener, but it only acts when payState is 2.
			payText.setOnClickListener(new OrderPayClickListener(this, info));
			// For any state except 3, the pay label and the picture become visible. Only state 2
			// relabels the label. The other states keep the text from the layout.
			if (payState != 3) {// 去支付
				payText.setVisibility(View.VISIBLE);
				convertView.findViewById(R.id.pic).setVisibility(View.VISIBLE);
				if (payState == 2) {
					payText.setText("发布买家秀");
				}
			}
		}
		return convertView;
	}
}
