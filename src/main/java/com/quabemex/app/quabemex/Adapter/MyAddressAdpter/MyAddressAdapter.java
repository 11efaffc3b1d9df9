/*
 * Binds a list of addresses to rows showing each address's label, description and numeric id, with
 * no click handling.
 */
package com.quabemex.app.quabemex.Adapter.MyAddressAdpter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.MyAddressList.Address;
import com.quabemex.app.quabemex.R;

import java.util.List;

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.ViewHolder> {
    private Context context;
    private List<Address> lists;

    /**
     * Keeps the given list itself, so changes the caller makes to it show only after a notify call
     * on this adapter.
     */
    public MyAddressAdapter(Context context, List<Address> lists) {
        this.context = context;
        this.lists = lists;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.my_address_adapter_layout, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Address item = lists.get(position);
        holder.label.setText(item.getLabel());
        holder.desc.setText(item.getDescription());

        // String.valueOf is needed because TextView.setText(int) treats the number as a string
        // resource id, not as text to display.
        holder.id.setText(String.valueOf(item.getId()));


    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView label;
        private TextView desc;
        private TextView id;


        public ViewHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.labelTv);
            desc = itemView.findViewById(R.id.addressTv);
            id = itemView.findViewById(R.id.addressIdTv);

        }
    }
}
