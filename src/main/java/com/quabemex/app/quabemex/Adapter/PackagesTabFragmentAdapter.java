/*
 * Lists car-service packages, each row showing the first cost's price, the capitalised name, a
 * short description and a collapsible card with a horizontal list of the package's jobs. Expansion
 * state lives on each GcsPackage, so both binding and the expand icon keep card and icon in step
 * across recycled rows. Tapping Buy builds a dialog backed by GcsPackagePopupAdapter over the
 * package's cost list, and tapping the name area starts DetailsActivity with the package's fields,
 * jobs and costs as extras. Every package needs at least one cost, since the price is read from
 * index 0.
 */
package com.quabemex.app.quabemex.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quabemex.app.quabemex.DetailsActivity;
import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackage;
import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackageCost;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class PackagesTabFragmentAdapter extends RecyclerView.Adapter<PackagesTabFragmentAdapter.ViewHolder> {
    private List<GcsPackage> list;
    /**
     * Replaced on every bind, so it refers only to the inner adapter of the latest bound row; each
     * row's RecyclerView keeps its own.
     */
    private PackageTabFragmentInnerAdapter adapter;
    private Context context;

    public PackagesTabFragmentAdapter(Context context, List<GcsPackage> list) {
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
        final GcsPackage item = list.get(position);
        // A fresh inner adapter is built on each bind, so a recycled row never shows the jobs of
        // the package it held before.
        adapter = new PackageTabFragmentInnerAdapter(context, item.getJobs());
        holder.priceTv.setText(item.getGcsPackageCosts().get(0).getCost());
        holder.packagenameTv.setText(Utils.capitalize(item.getName()));
        holder.expIcon.setTag(position);
        holder.desc.setText(String.valueOf(list.get(position).getShortDescription()));
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        // The details card follows isExpand, so a recycled holder shows the bound package's state.
        if (list.get(position).isExpand()) {
            holder.cardView.setVisibility(View.VISIBLE);
            holder.expIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
        } else {
            holder.cardView.setVisibility(View.GONE);
            holder.expIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
        }


        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(adapter);

        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The first cost is passed as the starting total that the popup footer shows until
                // a radio is picked.
                GcsPackagePopup(context, item.getName(), item.getGcsPackageCosts().get(0).getCost(), String.valueOf(item.getShortDescription()), list.get(position).getGcsPackageCosts(), String.valueOf(item.getId()));
            }
        });

        holder.packageNameRv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The jobs and costs are wrapped in new ArrayLists because
                // putParcelableArrayListExtra takes an ArrayList, and their elements must be
                // Parcelable.
                context.startActivity(new Intent(context, DetailsActivity.class).putExtra("name", item.getName())
                        .putExtra("price", item.getGcsPackageCosts().get(0).getCost()).putExtra("desc", String.valueOf(item.getShortDescription()))
                        .putExtra("id", String.valueOf(item.getId())).putParcelableArrayListExtra("jobList", new ArrayList<>(item.getJobs()))
                        .putParcelableArrayListExtra("costList", new ArrayList<>(item.getGcsPackageCosts())));
            }
        });

        holder.expIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle goes by the card's current visibility and writes the result to the
                // model, so the next bind of this position restores the same state.
                if (holder.cardView.getVisibility() == View.VISIBLE) {
                    holder.cardView.setVisibility(View.GONE);
                    holder.expIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
                    list.get(position).setExpand(false);
                } else {
                    holder.cardView.setVisibility(View.VISIBLE);
                    holder.expIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
                    list.get(position).setExpand(true);

                }

            }
        });


    }


    @Override
    public int getItemCount() {
        return list.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView expIcon;
        private CardView cardView;
        private RecyclerView recyclerView;
        private Button buy;
        private TextView priceTv;
        private RelativeLayout packageNameRv;
        private TextView packagenameTv;
        private TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            expIcon = itemView.findViewById(R.id.expandeIcon);
            cardView = itemView.findViewById(R.id.expandedCard);
            recyclerView = itemView.findViewById(R.id.recyclerview_inner);
            buy = itemView.findViewById(R.id.buy);
            priceTv = itemView.findViewById(R.id.price);
            packageNameRv = itemView.findViewById(R.id.platinumrecycler);
            packagenameTv = itemView.findViewById(R.id.platinum);
            desc = itemView.findViewById(R.id.fullDescTv);
        }
    }


    /**
     * Each call builds a new dialog and adapter; constructing GcsPackagePopupAdapter resets the
     * shared radio choice and the costs' selected flags.
     */
    private void GcsPackagePopup(Context context, String packagename, String totalprice, String desc, List<GcsPackageCost> list, String id) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.customize_your_service_popup_layout);
        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        final GcsPackagePopupAdapter adapter = new GcsPackagePopupAdapter(context, dialog, list, totalprice, packagename, desc, id);
        recyclerView.setAdapter(adapter);
        // Asks for a scroll toward the end of the list, where the footer with the total and the OK
        // and Cancel buttons sits.
        recyclerView.smoothScrollToPosition(adapter.getItemCount());
        dialog.show();
        // The window is sized once the dialog is shown, to full width and to the height of its
        // content.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }


}
