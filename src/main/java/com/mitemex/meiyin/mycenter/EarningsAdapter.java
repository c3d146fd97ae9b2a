/*
 * Lists IncomeRecord entries as earnings_item rows. Each row shows a label chosen from the
 * record's type code and the amount after a yen sign. The last row swaps which of its two divider
 * views is visible.
 */
package com.mitemex.meiyin.mycenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meiyin100.meiyin.R;
import com.mitemex.meiyin.mycenter.model.TransactionType;
import com.mitemex.meiyin.mycenter.model.IncomeRecord;

import java.util.ArrayList;
import java.util.List;

public class EarningsAdapter extends BaseAdapter {
    
    private Context context;
    private List records = new ArrayList();
    
    public EarningsAdapter(Context context) {
        this.context = context;
    }
    
    public EarningsAdapter(Context context, List records) {
        this(context);
        this.records = records;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int pos) {
        return records.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return 0;
    }

    @Override
    public View getView(int pos, View v, ViewGroup g) {
        // A new row is inflated on every call, so the divider change on the last row never reaches
        // other rows. If recycling is added, every row would need lineview1 and lineview2 reset.
        v = LayoutInflater.from(context).inflate(R.layout.earnings_item, null);
        IncomeRecord record = (IncomeRecord)(records.get(pos));
        
        // 获取list中的每项数据
        String transactionType = record.getType();
        TextView imgText = (TextView)v.findViewById(R.id.itemImg);
        // Only a type equal to IN's code gets the IN label. Any other value, including null, gets
        // the OUT label, because equals on the constant's code returns false for it.
        if(TransactionType.IN.getCode().equals(transactionType)){
            imgText.setText(TransactionType.IN.getLabel() + "：");
        }else{
            imgText.setText(TransactionType.OUT.getLabel()	 + "：");
        }
        
        TextView itemText = (TextView)v.findViewById(R.id.itemText);
        itemText.setText("￥: "+ record.getAmount());
        
        // For example, with 3 records only position 2 hides lineview1 and shows lineview2.
        if(pos == records.size()-1 ){
            View view1 = v.findViewById(R.id.lineview1);
            View view2 = v.findViewById(R.id.lineview2);
            view1.setVisibility(View.GONE);
            view2.setVisibility(View.VISIBLE);
        }

        return v;
    }
}
