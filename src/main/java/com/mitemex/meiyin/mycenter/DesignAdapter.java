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
import com.mitemex.meiyin.model.DesignBean;
import com.mitemex.meiyin.view.AutoNextTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter for DesignBean rows: image, title and formatted price.
 */
public class DesignAdapter extends BaseAdapter {
	
	private List designs;
	private Context context;
	private d_2 imageOptions;
	
	public DesignAdapter(Context context) {
		this(new ArrayList(), context);
	}
	
	public DesignAdapter(List designs, Context context) {
		this.context = context;
		this.designs = designs;
		imageOptions = new f_2().a(R.drawable.meiyin)
				.b(R.drawable.meiyin).c(R.drawable.meiyin).a(true).b(true)
				.c(true).a(Bitmap.Config.RGB_565).a();
	}
	
	/**
	 * Replaces the list by reference and redraws at once; the old list is no longer read.
	 */
	public void setDesigns(List designs) {
		this.designs = designs;
		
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
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		a_2 holder = null;
		// Rows are recycled: a holder is made and tagged only for a new row, then read back from
		// the tag.
		if(convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.mydesigner_item, parent, false);
			holder = new a_2(convertView);
			convertView.setTag(holder);
		} else
			holder = (a_2)convertView.getTag();
		
		// Items must be DesignBean, or the cast throws.
		DesignBean info = (DesignBean)designs.get(pos);
		
		g_2.a().a(
				info.imageUrl, 
				((a_2)holder.a(R.id.item_show_part)).f(), 
				imageOptions
		);
		((AutoNextTextView)((a_2)holder.a(R.id.auto_next_text)).b()).a(
				info.title, 4, 12);
		
		((a_2)holder.a(R.id.price_text)).a(context.getString(R.string.price_format, info.price));
		
		return convertView;
	}

}
