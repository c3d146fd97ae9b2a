package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.a.a_2;
import com.meiyin100.meiyin.R;
import com.mitemex.d.b.d_2;
import com.mitemex.d.b.f_2;
import com.mitemex.meiyin.mycenter.model.TextEntry;
import com.mitemex.widget.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Message Adapter
 */
public class MessageAdapter extends BaseAdapter {

	/**
	 * The list is held without a type, but getView casts every element to TextEntry, so setItems
	 * must only receive TextEntry lists.
	 */
	private Context context;

	private List items = new ArrayList();

	private d_2 displayOptions;

	public MessageAdapter(Context context) {
		this.context = context;

		displayOptions = new f_2().a(R.drawable.meiyin).b(R.drawable.meiyin).c(R.drawable.meiyin).a(true)
				.b(true).c(true).a(Bitmap.Config.RGB_565).a();
	}

	/**
	 * The given list is kept as is and the view refreshed at once. It must not be null, because
	 * getCount calls size() on it.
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
		a_2 holder;
		// Recycled rows reuse the holder stored as the view tag, so the tag must be set whenever a
		// row is inflated.
		if (convertView == null) {
			// Passing the parent with attachToRoot false applies its layout params without adding
			// the row to it; the list attaches it.
			convertView = LayoutInflater.from(context).inflate(R.layout.msg_item, parent, false);
			holder = new a_2(convertView);
			convertView.setTag(holder);
		} else {
			holder = (a_2) convertView.getTag();
		}
		TextEntry info = (TextEntry) items.get(position);
		((ExpandableTextView) ((a_2) holder.a(R.id.expand_text_view)).b()).setText(info.getTitle());
		return convertView;
	}

}
