/*
 * Binds a list of Products to item_goods rows, each showing the name, the count after an "x" and
 * the price after a "¥". setData swaps in a whole new list and redraws, and getView refills
 * recycled rows.
 */
package com.dorronor.shbstaff.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorronor.shbstaff.R;
import com.dorronor.shbstaff.model.Products;

import java.util.ArrayList;
import java.util.List;

/**
 * The goods of a takeaway order: name, count and price.
 */
public class GoodsItemAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Starts empty, so getCount is 0 before the first setData.
     */
    private List<Products> data = new ArrayList<>();

    public GoodsItemAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Products> data) {
        // Null becomes an empty list, so getCount and getView never meet null. A non-null list is
        // kept as given, not copied, so later changes to it show on the next redraw.
        this.data = data == null ? new ArrayList<Products>() : data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Products getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is non-null only when the list recycles a row. All three texts are
        // overwritten below, so nothing from the old row stays.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
        }
        Products product = data.get(position);
        ((TextView) convertView.findViewById(R.id.tv_goods_name)).setText(product.product_name);
        ((TextView) convertView.findViewById(R.id.tv_goods_number)).setText("x" + product.product_number);
        ((TextView) convertView.findViewById(R.id.tv_goods_price)).setText("¥" + product.product_price);
        return convertView;
    }
}
