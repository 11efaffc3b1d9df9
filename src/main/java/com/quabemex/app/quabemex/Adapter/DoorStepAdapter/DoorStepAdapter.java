/*
 * Shows door-step packages in a vertical list, each row binding name, short description, price and
 * a horizontal inner list of the package's jobs. A row's button reads "Added" when its clicked
 * flag is set or its name matches the package name stored in LocalDB.DsDetails, and "BUY NOW"
 * otherwise. A buy click checks the stored checked flag and package id. It then either shows a
 * message, or marks the row and reports id, cost and name to the shared static listener. setFilter
 * swaps in a copy of a new package list and redraws all rows.
 */
package com.quabemex.app.quabemex.Adapter.DoorStepAdapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.DoorStepModel.DsPackage;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists door-step packages, each row with its jobs in a horizontal inner list. A buy click reports
 * the package through the static listener and moves the clicked flag to the new row.
 */
public class DoorStepAdapter extends RecyclerView.Adapter<DoorStepAdapter.ViewHolder> {
    private Context context;
    /**
     * Reassigned on every bind to the newly bound row's inner adapter, so it only ever holds the
     * most recent one.
     */
    private DoorStepInnerAdapter adapter;
    /**
     * Index of the package picked last: the stored pick once its row is bound, then each buy
     * click. setFilter does not reset it, so a buy does not rely on it.
     */
    private int lastPos;
    /**
     * Static, so one listener is shared by every instance and replaced by setDsSuccessListner. A
     * buy click calls it without a null check, so it must be set before any buy button is tapped.
     */
    static DsSuccessListner listner;
    private List<DsPackage> list;


    public DoorStepAdapter(Context context, List<DsPackage> list) {
        this.context = context;
        this.list = list;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_fragment_package_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A fresh inner adapter per bind, since a recycled holder may now show a different
        // package's jobs.
        adapter = new DoorStepInnerAdapter(context, list.get(position).getJobs());
        holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        holder.innerRecyclerView.setAdapter(adapter);
        final DsPackage item = list.get(position);
        holder.packagename.setText(Utils.capitalize(item.getName()));
        holder.desc.setText(item.getShortDescription());
        holder.price.setText(list.get(position).getCost());

        if (list.get(position).isClicked()) {
            holder.buy.setText("Added");
        } else {
            holder.buy.setText("BUY NOW");
        }
        // Runs after the flag branch above, so a name match with the stored package overrides a
        // cleared flag and shows "Added".
        buttonTextChange(list, position, holder);

        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandCardview.getVisibility() == View.VISIBLE) {
                    holder.expandCardview.setVisibility(View.GONE);
                } else {
                    holder.expandCardview.setVisibility(View.VISIBLE);
                }
            }
        });

        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With no stored pick, the row is marked and reported directly; no other row's
                // flag is cleared and no refresh is done in this branch.
                if (!LocalDB.DsDetails.getChecked(context)) {
                    holder.buy.setText("Added");
                    list.get(position).setClicked(true);
                    lastPos = position;
                    listner.DsSuccess(String.valueOf(item.getId()), item.getCost(), item.getName());
                } else {
                    // Integer.parseInt throws NumberFormatException if the stored id is not a
                    // decimal number.
                    int id = Integer.parseInt(LocalDB.DsDetails.getPacakgeId(context));
                    // Example: stored id "5" and a row with id 5 only shows the message, with no
                    // flag change and no listener call; a row with id 7 takes the switch branch
                    // below.
                    if (id == item.getId()) {
                        Utils.showSnackbar(holder.packagename, "This packages already added");
                    } else {
                        holder.buy.setText("Added");
                        list.get(position).setClicked(true);
                        // Clears every other row's flag, as lastPos may not be the previous
                        // selection's row (after setFilter), so only the new row keeps it.
                        for (DsPackage other : list) {
                            if (other != item) {
                                other.setClicked(false);
                            }
                        }
                        lastPos = position;
                        listner.DsSuccess(String.valueOf(item.getId()), item.getCost(), item.getName());
                        // A full refresh redraws the other rows as "BUY NOW".
                        notifyDataSetChanged();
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
        private RecyclerView innerRecyclerView;
        private TextView price;
        private Button buy;
        private ImageView expandIcon;
        private CardView expandCardview;
        private TextView packagename;
        private TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            innerRecyclerView = itemView.findViewById(R.id.recyclerview_inner);
            price = itemView.findViewById(R.id.price);
            buy = itemView.findViewById(R.id.buy);
            expandIcon = itemView.findViewById(R.id.expandeIcon);
            expandCardview = itemView.findViewById(R.id.expandedCard);
            packagename = itemView.findViewById(R.id.platinum);
            desc = itemView.findViewById(R.id.fullDescTv);

        }


    }

    public interface DsSuccessListner {
        public void DsSuccess(String id, String cost, String name);

    }

    /**
     * Static setter, so the listener set last applies to every DoorStepAdapter.
     */
    public static void setDsSuccessListner(DsSuccessListner listners) {
        DoorStepAdapter.listner = listners;
    }

    /**
     * Copies models into a new list, so later changes to the caller's list do not reach this
     * adapter. The DsPackage objects themselves are shared, so setClicked calls made here show up
     * in the caller's items.
     */
    public void setFilter(List<DsPackage> models) {
        list = new ArrayList<>();
        list.addAll(models);
        notifyDataSetChanged();
    }


    /**
     * Compares names ignoring case, so a stored "gold" matches a row named "Gold". It only ever
     * sets a flag and never clears one.
     */
    private void buttonTextChange(List<DsPackage> list, int pos, ViewHolder holder) {

        if (list.get(pos).getName().equalsIgnoreCase(LocalDB.DsDetails.getPacakgeName(context))) {
            holder.buy.setText("Added");
            list.get(pos).setClicked(true);
            lastPos = pos;
        }
    }

}
