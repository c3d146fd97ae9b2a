/*
 * List adapter that shows TextEntry items, one msg_item row each, writing only the title into an
 * ExpandableTextView. setItems swaps the backing list and triggers a redraw. getView reuses
 * recycled rows by keeping an AQuery wrapper in each row's tag.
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
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.ms.square.android.expandabletextview.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message Adapter
 */
public class MessageAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Starts empty, so getCount returns 0 before setItems is called. Every element must be a
	 * TextEntry or the cast in getView fails.
	 */
	private List items = new ArrayList();

	private DisplayImageOptions displayOptions;

	public MessageAdapter(Context context) {
		this.context = context;

		displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.meiyin).showImageForEmptyUri(R.drawable.meiyin).showImageOnFail(R.drawable.meiyin).cacheInMemory(true)
				.cacheOnDisk(true).considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list appear
	 * on the next redraw. A null list would make getCount throw.
	 */
	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();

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
		AQuery holder;
		// Inflates only when no recycled row is given; otherwise the tag set here already holds
		// that row's AQuery.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.msg_item, parent, false);
			holder = new AQuery(convertView);
			convertView.setTag(holder);
		} else {
			holder = (AQuery) convertView.getTag();
		}
		TextEntry info = (TextEntry) items.get(position);
		((ExpandableTextView) holder.id(R.id.expand_text_view).getView()).setText(info.getTitle());
		return convertView;
	}

}
