/*
 * Binds a list of CartSummaryModel entries to rows of cart_summary_adapter_layout.
 * onCreateViewHolder inflates a row and caches its two TextViews in ViewHolder, and
 * onBindViewHolder copies the entry at that position into them. The list is kept as it was passed
 * in, so later changes to it show only once the adapter is notified.
 */
package com.quabemex.app.quabemex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.CartSummaryModel;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.List;

/**
 * One row per picked package on the cart summary: its name and price, read-only.
 */
public class CartSummaryAdapter extends RecyclerView.Adapter<CartSummaryAdapter.ViewHolder> {
    private Context context;
    private List<CartSummaryModel> list;

    public CartSummaryAdapter(Context context, List<CartSummaryModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false gives the row the parent's layout params, while the
        // RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_summary_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CartSummaryModel item = list.get(position);
        // Only the name is capitalised; the price string is shown exactly as the model holds it.
        holder.name.setText(Utils.capitalize(item.getName()));
        holder.price.setText(item.getPrice());
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows.
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.cartSummaryNameTv);
            price = itemView.findViewById(R.id.cartSummaryPriceTv);
        }
    }
}
