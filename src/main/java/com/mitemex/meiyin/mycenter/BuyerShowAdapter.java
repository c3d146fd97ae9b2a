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
import com.mitemex.d.b.g_2;
import com.mitemex.meiyin.model.BuyerShowBean;
import com.mitemex.meiyin.view.AutoNextTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for BuyerShowBean entries, using the same mydesigner_item row layout as
 * DesignAdapter.
 */
public class BuyerShowAdapter extends BaseAdapter {

	private List items;
	private Context context;
	private d_2 imageOptions;
	
	public BuyerShowAdapter(Context context) {
		this(new ArrayList(), context);
	}

	/**
	 * The list is kept by reference; this class never calls notifyDataSetChanged, so later changes
	 * need the caller to refresh.
	 */
	public BuyerShowAdapter(List designs, Context context) {
		this.context = context;
		this.items = designs;
		imageOptions = new f_2().a(R.drawable.meiyin)
				.b(R.drawable.meiyin).c(R.drawable.meiyin).a(true).b(true)
				.c(true).a(Bitmap.Config.RGB_565).a();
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
		a_2 holder = null;
		// Rows are recycled: a holder is made and tagged only for a new row, then read back from
		// the tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.mydesigner_item, parent, false);
			holder = new a_2(convertView);
			convertView.setTag(holder);
		} else
			holder = (a_2) convertView.getTag();

		// Items must be BuyerShowBean, or the cast throws.
		BuyerShowBean info = (BuyerShowBean)items.get(pos);
		
		g_2.a().a(
				info.content, 
				((a_2)holder.a(R.id.item_show_part)).f(),
				imageOptions
		);
		
		((AutoNextTextView)((a_2)holder.a(R.id.auto_next_text)).b()).a(
				context.getString(R.string.comment_, info.likeCount),
				20, 20
		);

		((a_2)holder.a(R.id.price_text)).c();
		
		return convertView;
	}

}
