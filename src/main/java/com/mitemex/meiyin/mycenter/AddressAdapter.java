/*
 * Lists addresses in a ListView. Each position inflates an address_item row and fills the
 * receiver, mobile, postcode and address text from the AddressInfo at that position. The list
 * starts empty, so getCount is 0 until a list is passed to the constructor. Every element must be
 * an AddressInfo, or the cast in getView throws.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.loginregister.account.AddressInfo;

import java.util.ArrayList;
import java.util.List;

public class AddressAdapter extends BaseAdapter {
    
    private Context context;
    /**
     * The two-argument constructor stores the caller's list by reference, so later changes to that
     * list show up here.
     */
    private List addresses = new ArrayList();
    
    public AddressAdapter(Context context) {
        this.context = context;
    }
    
    public AddressAdapter(Context context, List addresses) {
        this(context);
        this.addresses = addresses;
    }

    @Override
    public int getCount() {
        return addresses.size();
    }

    @Override
    public Object getItem(int pos) {
        return addresses.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        // Every row reports id 0, so ids do not tell rows apart.
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup g) {
        // A new row is inflated on each call and the recycled view v is not reused, so no state
        // carries over between rows.
        v = LayoutInflater.from(context).inflate(R.layout.address_item, null); 
        AddressInfo address = (AddressInfo)(addresses.get(pos));

        AQuery holder = new AQuery(v);
        holder.id(R.id.name_value).text(address.getReceiver());
        holder.id(R.id.phone_value).text(address.getMobile());
        holder.id(R.id.postcode_value).text(address.getPostcode());
        holder.id(R.id.address_value).text(address.getAddress());
        return v;
    }
}
