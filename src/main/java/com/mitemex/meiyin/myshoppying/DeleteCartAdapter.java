/*
 * Shows the rows of the delete screen, each with a design image, the design name, a
 * price-and-summary line and a checkbox. The adapter does not keep the selection itself: each
 * row's ItemCheckListener writes the row's title into the activity's selectedItems, and getView
 * reads that set back when a row is rebuilt. Images load through the shared ImageLoader, which
 * shows the app image while loading, for an empty URI and on failure, and caches in memory and on
 * disk.
 */
package com.mitemex.meiyin.myshoppying;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import android.text.TextUtils;
import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.mycenter.model.ProductInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车适配器
 */
public class DeleteCartAdapter extends BaseAdapter {

    private Context context;

    private MyShaoppingDeleteCartActivity activity;

    /**
     * Starts empty, so an adapter built with only a context reports zero rows.
     */
    private List items = new ArrayList();

    private DisplayImageOptions imageOptions;

    public DeleteCartAdapter(Context context) {
        this.context = context;
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.meiyin)
                .showImageForEmptyUri(R.drawable.meiyin)
                .showImageOnFail(R.drawable.meiyin).cacheInMemory(true)
                .cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Uses the caller's list as given and keeps the activity whose selectedItems the checkboxes
     * update; CartItemsCallback builds the adapter this way.
     */
    public DeleteCartAdapter(Context context, List items,
            MyShaoppingDeleteCartActivity activity) {
        this(context);
        this.items = items;
        this.activity = activity;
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
        View view = LayoutInflater.from(context).inflate(
                R.layout.shopping_delete_item, null);
        ProductInfo product = (ProductInfo) items.get(position);

        view.findViewById(R.id.news_checkbox).setVisibility(View.VISIBLE);

        ImageView imageView = (ImageView) view.findViewById(R.id.itemImg);
        // The image URL is read from the size field, where CartItemsCallback stored it. An empty
        // value skips loading and leaves the layout's own image in place.
        String imageUrl = product.getSize();
        if (!TextUtils.isEmpty(imageUrl)) {
            if (imageUrl.indexOf("http") == -1) {
                imageUrl = "http://" + imageUrl;
            }
            ImageLoader.getInstance().displayImage(imageUrl, imageView,
                    imageOptions, new ItemImageLoadListener(this));
        }

        // 颜色名字
        TextView titleText = (TextView) view.findViewById(R.id.itemText);
        // A missing color, or the literal text "null", is stored back as an empty string, so the
        // title shows nothing rather than "null".
        if (TextUtils.isEmpty(product.getColor())
                || "null".equals(product.getColor())) {
            product.setColor("");
        }
        titleText.setText(product.getColor());

        // 尺寸 价格
        TextView textView = (TextView) view.findViewById(R.id.context);
        // imageUrl holds the gender, size, color and count summary built by CartItemsCallback,
        // which is shown after the price.
        textView.setText("￥：" + product.getPrice() + "  " + product.getImageUrl());
        textView.setTextColor(view.getResources().getColor(
                R.color.red));

        // 监听
        CheckBox checkBox = (CheckBox) view
                .findViewById(R.id.news_checkbox);
        // The checkbox key is the item title, which is the cart item id. A rebuilt row shows whether
        // it is still selected, before its listener is set.
        checkBox.setChecked(activity.selectedItems.contains(product.getTitle()));
        checkBox.setOnCheckedChangeListener(new ItemCheckListener(this, activity,
                product.getTitle()));

        return view;
    }

}
