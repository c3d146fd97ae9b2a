/*
 * Adapter that shows each list entry as one simple_list_item_1 text row, reusing recycled rows
 * through a holder kept in the view tag.
 */
package com.mitemex.meiyin.beans.spinner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * One text row per String item of the drop-down list.
 */
public class SpinnerAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Raw list: getView casts every entry to String, so any other element type throws
     * ClassCastException.
     */
    private final ArrayList items;

    public SpinnerAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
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
        // The position doubles as the id, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SpinnerViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false, so the parent supplies the layout params but the adapter view
            // attaches the row itself.
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
            holder = new SpinnerViewHolder(this);
            holder.textView = (TextView) convertView.findViewById(android.R.id.text1);
            convertView.setTag(holder);
        } else {
            holder = (SpinnerViewHolder) convertView.getTag();
        }
        holder.textView.setText((String) items.get(position));
        return convertView;
    }
}
