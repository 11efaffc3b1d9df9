/*
 * Shows address descriptions in a list inside a dialog and lets the user pick one. Tapping a row
 * copies its description into the TextView passed in, stores that row's id through
 * LocalDB.ServiceANdCartSummuryDetals, calls setEnteePopup with empty strings and false, and
 * closes the dialog. The dialog and the TextView belong to the caller; the adapter only writes the
 * text and dismisses.
 */
package com.quabemex.app.quabemex.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.AddressPopupModel.AddressList;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;

import java.util.List;

public class AddressPopupAdapter extends RecyclerView.Adapter<AddressPopupAdapter.ViewHolder> {

    private Context context;
    private List<AddressList> lists;
    private Dialog dialog;
    private TextView address;

    public AddressPopupAdapter(Context context, List<AddressList> lists, Dialog dialog, TextView address) {
        this.context = context;
        this.lists = lists;
        this.dialog = dialog;
        this.address = address;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_popup_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {
        holder.desc.setText(lists.get(position).getDescription());
        holder.addressCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                address.setText(lists.get(position).getDescription());
                // The id is what gets stored; the description only goes to the screen.
                LocalDB.ServiceANdCartSummuryDetals.setAddressId(context, lists.get(position).getId());
                LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(context, "", "", false);
                dialog.dismiss();
            }
        });
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView desc;
        private CardView addressCv;

        public ViewHolder(View itemView) {
            super(itemView);
            desc = itemView.findViewById(R.id.desc);
            addressCv = itemView.findViewById(R.id.addressCv);
        }
    }
}
