/*
 * A Spinner replacement that never opens the stock dropdown. On each click it inflates a list
 * layout filled from the item list and shows it in either a dialog or a full-width popup under the
 * spinner, depending on showType. Tapping a row maps the row back to an index in the item list,
 * selects it, stores its text, then closes and drops whichever window was open. With hasHeader
 * set, the first item is kept in the list but hidden from the rows, so row positions are shifted
 * by one when mapped back.
 */
package com.mitemex.meiyin.beans.spinner;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;

import com.meiyin100.meiyin.R;

import java.util.ArrayList;
import java.util.List;

public class CustomerSpinner extends Spinner implements AdapterView.OnItemClickListener, PopupWindow.OnDismissListener{
    /**
     * Items are read back as String in onItemClick; when hasHeader is set, index 0 is the hidden
     * header entry.
     */
    private ArrayList items;
    /**
     * 0 selects the dialog; any other value, including the default 1, selects the dropdown popup.
     */
    private int showType = 1;
    private PopupWindow popup = null;
    private SpinnerDialog dialog = null;
    public boolean hasHeader;
    public String text;
    /**
     * Popup width in pixels, read once from the display at construction.
     */
    private int screenWidth;
    private List tags;

    /**
     * The popup is built once at full screen width and shows the newly inflated list; a call while
     * it is showing dismisses it instead.
     */
    private void showPopup(View view) {
        if(null == popup) {
            popup = new PopupWindow(view,screenWidth,ViewGroup.LayoutParams.WRAP_CONTENT);
            popup.setAnimationStyle(R.style.PopupWindowAnimation );
            popup.setFocusable(true);
            popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
			popup.setOutsideTouchable(true);
        } 
        if(!popup.isShowing()) {
        	popup.setContentView(view);
        	popup.showAsDropDown(this, 0, 2);
        } else {
        	// A click while the popup is open only closes it. This listener is attached just for
        	// that dismissal and onDismiss removes it again.
        	popup.setOnDismissListener(this);
        	popup.dismiss();
        }
    }

    public CustomerSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity, since it is cast to one to reach the window manager;
        // any other context throws ClassCastException.
        screenWidth = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
    }

    /**
     * With hasHeader, a shallow clone is trimmed so the stored list keeps its header. For example,
     * [header, A, B] yields [A, B]. Without a header the stored list itself is returned. hasHeader
     * needs at least one item.
     */
    public ArrayList getList() {
        ArrayList list = null;
        if (hasHeader) {
            list = (ArrayList) items.clone();
            list.remove(0);
        } else {
            list = items;
        }
        return list;
    }

    public int getShowType() {
        return showType;
    }

    public List getTags() {
        return tags;
    }

    public String getText() {
        return text;
    }

    @Override
	public void onDismiss() {
    	popup.setOnDismissListener(null);
	}
    
    @Override
    public void onItemClick(AdapterView parent, View v, int position, long id) {
        if (hasHeader) {
            // Rows come from getList, so row 0 is items index 1 when a header exists; without the
            // shift the wrong item would be selected.
            position++;
        }
        setSelection(position);
        setText((String) items.get(position));
        if (null != dialog) {
            dialog.dismiss();
            dialog = null;
        }
        // Nulling the popup means the next performClick builds a fresh popup instead of reusing
        // this one.
        if (null != popup) {
        	popup.dismiss();
        	popup = null;
        }
    }


    @Override
    public boolean performClick() {
        Context context = getContext();
        View view = LayoutInflater.from(getContext()).inflate(R.layout.formcustomspinner, null);
        ListView list = (ListView) view.findViewById(R.id.formcustomspinner_list);
        list.setAdapter(new SpinnerAdapter(context, getList()));
        list.setOnItemClickListener(this);
        if (showType == 0) {
            dialog = new SpinnerDialog(context, R.style.dialog);
            // The dialog content is a fixed 650 pixels wide and fills the parent's height.
            LayoutParams layoutParams = new LayoutParams(650,
                    LayoutParams.FILL_PARENT);
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
            dialog.addContentView(view, layoutParams);
        } else {
            // Popup mode hides the layout's title and puts the list on a white background.
            view.findViewById(R.id.title).setVisibility(View.GONE);
            view.setBackgroundResource(R.color.white);
            showPopup(view);
        }
        return true;
    }

    public void setList(ArrayList items) {
        this.items = items;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }

    public void setTags(List tags) {
        this.tags = tags;
    }

    public void setText(String text) {
        this.text = text;
    }
}
