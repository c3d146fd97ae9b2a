/*
 * Feeds a ListView with rows that each hold a round avatar image and one line of text. Callers
 * fill it through clearItems and addItems, then call notifyDataSetChanged. getView reads each item
 * as a TextEntry, taking the image address from its content and the row text from its title. Rows
 * are recycled: each inflated row gets one AQuery, which is stored in the row's tag.
 */
package com.mitemex.meiyin.designer;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.androidquery.AQuery;
import com.meiyin100.meiyin.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions.Builder;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.mitemex.meiyin.mycenter.model.TextEntry;

import java.util.ArrayList;
import java.util.List;

public class BuyerDetailAdapter extends BaseAdapter {
    /**
     * Items are held as plain objects, but getView casts each one to TextEntry, so only TextEntry
     * instances may be added.
     */
    private List<Object> items;
    
    private Context context;
    private DisplayImageOptions imageOptions;
    
    public BuyerDetailAdapter(Context context) {
        items = new ArrayList<Object>();
        this.context = context;
        // One placeholder drawable is used while loading, for an empty address and on failure.
        // Images are cached in memory and on disk. RGB_565 takes 2 bytes per pixel instead of 4
        // for ARGB_8888, which halves bitmap memory.
        imageOptions = new Builder()
                              .showImageOnLoading(R.drawable.meiyin)
                              .showImageForEmptyUri(R.drawable.meiyin)
                              .showImageOnFail(R.drawable.meiyin)
                              .cacheInMemory(true)
                              .cacheOnDisk(true)
                              .considerExifParams(true)
                              .bitmapConfig(Bitmap.Config.RGB_565)
                              .build();
    }
    
    public void clearItems() {
        items.clear();
    }
    
    @SuppressWarnings("unchecked")
    public void addItems(@SuppressWarnings("rawtypes") List list) {
        items.addAll(list);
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
       // Every row reports id 0.
       return 0;
    }

    @SuppressWarnings("rawtypes")
	@Override
    public View getView(int position, View convertView, ViewGroup parent) {
       AQuery holder = null;
       View convert = convertView;
       // A null convertView means there is no recycled row, so a new one is inflated and its
       // AQuery is saved as the tag. A recycled row reuses the tagged AQuery instead of building a
       // new one.
       if (convert == null) {
          LayoutInflater inflater = LayoutInflater.from(context);
          convert = inflater.inflate(R.layout.activity_buyer_details_item, parent, false);
          holder = new AQuery(convert);
          convert.setTag(holder);
       } else {
          holder = (AQuery) convert.getTag();
       }
       TextEntry data = (TextEntry) items.get(position);
       String img = data.getContent();
       // Empty or null content clears the image view, which may hold another row's avatar.
       if(!TextUtils.isEmpty(img)) {
           String imgUrl = null;
           if (!img.contains("://")) {
              imgUrl = "http://" + img;
           } else {
              imgUrl = img;
           }
           ImageLoader.getInstance().displayImage(imgUrl, holder.id(R.id.circleImage).getImageView(), imageOptions);
       } else {
           ImageLoader.getInstance().displayImage(null, holder.id(R.id.circleImage).getImageView(), imageOptions);
       }
       holder.id(R.id.textInfo).text(data.getTitle());;

       return convert;
    }

}
