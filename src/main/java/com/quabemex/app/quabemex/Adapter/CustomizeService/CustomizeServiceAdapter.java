/*
 * Lists customizable service jobs. Each card shows the capitalized name, the description, the
 * price of the first cost entry and an Add/Edit button whose text follows the job's clicked flag.
 * A press either opens Utils' customize popup or, once LocalDB marks customization as checked,
 * adds the job to the SQLite cart at the cost matching the stored dealership type. It then reports
 * that amount through the static listener, which must be set with setOnAddClickedListner before
 * any add.
 */
package com.quabemex.app.quabemex.Adapter.CustomizeService;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.CSModel.CsJob;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.List;

public class CustomizeServiceAdapter extends RecyclerView.Adapter<CustomizeServiceAdapter.ViewHolder> {

    private Context context;
    private List<CsJob> list;
    /**
     * Static, so one listener is shared by every instance of this adapter. It is called without a
     * null check.
     */
    static OnAddClickedListner onAddClickedListner;

    public CustomizeServiceAdapter(Context context, List<CsJob> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_packages_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final CsJob item = list.get(position);
        holder.add.setTag(position);
        holder.name.setText(list.get(position).getJobName());
        holder.name.setText(Utils.capitalize(list.get(position).getJobName()));
        holder.desc.setText(list.get(position).getJobDescription());
        // Needs at least one cost entry. The price shown is always entry 0's, whatever the
        // dealership type.
        holder.price.setText(list.get(position).getCsJobCosts().get(0).getCost());


        // imp for change button text when come back from other screen
        if (list.get(position).isClicked()){
            holder.add.setText("Edit");
        }
        else {
            holder.add.setText("Add");
        }

        SQliteMethod.getServiceName(context,holder.add,list,position);

        holder.add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Until the checked flag is set, every press opens the popup with the item and
                // position captured at bind time, even when the button reads Edit.
                if (!LocalDB.CustomizeService.getIsCsChecked(context)) {
                    Utils.CustomizeYourServicePopup(context, item.getJobName(), item.getJobDescription(),
                            item.getCsJobCosts(), list, String.valueOf(item.getJobId()), position, holder.add);
                } else {
                    // Branches on the button's visible text, not on the clicked flag. Both
                    // branches look the job up by getAdapterPosition, so they use the row's
                    // current position rather than the one bound earlier.
                    if (holder.add.getText().toString().equalsIgnoreCase("Edit")) {
                        Utils.CustomizeYourServicePopup(context, list.get(holder.getAdapterPosition()).getJobName(),
                                list.get(holder.getAdapterPosition()).getJobDescription(), list.get(holder.getAdapterPosition()).getCsJobCosts(), list,
                                String.valueOf(list.get(holder.getAdapterPosition()).getJobId()),
                                holder.getAdapterPosition(), holder.add);
                    } else {
                        // Does one cart insert and one callback per cost entry whose dealership
                        // type matches the stored one, and only then turns the button to Edit. With
                        // no match, nothing is added and the button stays Add.
                        for (int i = 0; i < list.get(holder.getAdapterPosition()).getCsJobCosts().size(); i++) {
                            // Does one cart insert and one callback per cost entry whose
                            // dealership type matches the stored one, ignoring case, and only then
                            // turns the button to Edit. With no match nothing is added and the
                            // button stays Add.
                            if (LocalDB.CustomizeService.getDealarshipType(context).equalsIgnoreCase(list.get(holder.getAdapterPosition()).
                                    getCsJobCosts().get(i).getDealershipType())) {
                                holder.add.setText("Edit");
                                list.get(holder.getAdapterPosition()).setClicked(true);
                                // The reported cost comes from the matching entry. Example:
                                // entries {X, "500"} and {Y, "700"} with stored type "y" match at
                                // i=1, so 700.0 is reported.
                                String cost = item.getCsJobCosts().get(i).getCost();

                                // The insert always passes entries 1 and 0 (ids, types, costs),
                                // whichever entry matched. The job therefore needs at least two
                                // cost entries, or get(1) throws IndexOutOfBoundsException.
                                SQliteMethod.insertCsCart(context, item.getJobName(), item.getJobId(),
                                        item.getCsJobCosts().get(1).getId(), item.getCsJobCosts().get(0).getId(),
                                        item.getJobDescription(), item.getCsJobCosts().get(1).getDealershipType(),
                                        item.getCsJobCosts().get(0).getDealershipType(), item.getCsJobCosts().get(1).getCost(),
                                        item.getCsJobCosts().get(0).getCost());

                                // Double.parseDouble throws NumberFormatException if the matched
                                // cost string isn't numeric. It throws NullPointerException if the
                                // cost is null.
                                onAddClickedListner.addClickedListner(Double.parseDouble(cost));
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView price, name, desc;
        private Button add;

        public ViewHolder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            name = itemView.findViewById(R.id.platinum);
            add = itemView.findViewById(R.id.add);
            desc = itemView.findViewById(R.id.descTv);
        }
    }

    /**
     * Replaces the listener for all instances at once, because the field is static.
     */
    public static void setOnAddClickedListner(OnAddClickedListner listner) {
        onAddClickedListner = listner;
    }

    public interface OnAddClickedListner {
        void addClickedListner(double amount);
    }
}
