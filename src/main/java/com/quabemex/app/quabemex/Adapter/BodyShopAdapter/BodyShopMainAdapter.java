/*
 * Binds each body-shop package to a card showing its cost, capitalized name, description and a
 * horizontal inner list of its jobs, with a collapsible detail section and a buy button. The
 * button reads Added or BUY NOW from the package's clicked flag, and a match with the package name
 * saved in LocalDB also forces Added. A buy press sets the flag, stores the row in lastPos and
 * reports id, cost and name through the static listener, which setInterface must set before any
 * press.
 */
package com.quabemex.app.quabemex.Adapter.BodyShopAdapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopJobModel;
import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopPackage;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Lists body-shop packages. At most one package is meant to show "Added" at a time, tracked
 * through each package's clicked flag.
 */
public class BodyShopMainAdapter extends RecyclerView.Adapter<BodyShopMainAdapter.ViewHolder> {

    private List<BodyShopPackage> list;
    private Context context;
    private BodyShopInnerAdapter adapter;
    /**
     * Static, so one listener is shared by every instance of this adapter. Buy presses call it
     * with no null check, so setInterface must run before the first press.
     */
    static SuccesListner listner;
    private List<BodyShopJobModel> jobModelList;
    private int lastPos;

    public BodyShopMainAdapter(Context context, List<BodyShopPackage> list) {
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
        // A fresh job list and inner adapter on every bind, so a recycled holder never keeps the
        // jobs of the package it showed before.
        jobModelList = new ArrayList<>();
        adapter = new BodyShopInnerAdapter(context, jobModelList);
        final BodyShopPackage item = list.get(position);
        holder.price.setText(item.getCost());
        holder.packagename.setText(Utils.capitalize(item.getName()));
        holder.desc.setText(item.getShortDescription().toString());

        holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));

        if (list.get(position).isClicked()){
            holder.buy.setText("Added");
        }
        else {
            holder.buy.setText("BUY NOW");
        }

        // The saved package name overrides the flag, compared case-insensitively. A matching row
        // shows Added and gets its flag set even if the flag was false.
        if (item.getName().equalsIgnoreCase(LocalDB.BodyShopDetails.getPacakgeName(context))){
            holder.buy.setText("Added");
            list.get(position).setClicked(true);
            lastPos = position;
        }

        // Job names are split on "/" and images on the literal sequence @%$, then paired by index.
        // The loop counts names, so the image field needs at least as many parts or image[i]
        // throws ArrayIndexOutOfBoundsException. Example: "Dent/Paint" with "a.png@%$b.png" gives
        // Dent→a.png and Paint→b.png.
        String[] name = item.getJobGroup().split("/");
        String[] image = item.getImage().split("\\@\\%\\$");
        Log.d("split", Arrays.toString(image));
        for (int i = 0; i < name.length; i++) {
            BodyShopJobModel modelList = new BodyShopJobModel();
            modelList.setName(name[i]);
            modelList.setImage(image[i]);
            jobModelList.add(modelList);
        }

        holder.innerRecyclerView.setAdapter(adapter);
        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toggle reads the card's current visibility, and the arrow icon follows it,
                // so no separate expanded state is kept.
                if (holder.expandCardview.getVisibility() == View.VISIBLE) {
                    holder.expandCardview.setVisibility(View.GONE);
                    holder.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
                } else {
                    holder.expandCardview.setVisibility(View.VISIBLE);
                    holder.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
                }
            }
        });

        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty saved package id means nothing has been picked yet. This row is marked
                // and reported at once, without clearing other rows' flags or refreshing the list.
                if (LocalDB.BodyShopDetails.getPacakgeId(context).isEmpty()){
                    holder.buy.setText("Added");
                    list.get(position).setClicked(true);
                    lastPos = position;
                    listner.onSuccesListner(item.getId(),item.getCost(),item.getName());
                }else {
                    // The saved id must parse as an int, or NumberFormatException is thrown.
                    // Pressing the package that is already saved only shows a snackbar and changes
                    // nothing.
                    int id = Integer.parseInt(LocalDB.BodyShopDetails.getPacakgeId(context));
                    if (id == item.getId()){
                        Utils.showSnackbar(holder.packagename,"Please Select other Package");
                    }else {
                        holder.buy.setText("Added");
                        list.get(position).setClicked(true);
                        // Clears every other row's flag, as lastPos may not be the previous pick's
                        // row (after setFilter), then refreshes every row so each button's text
                        // matches its flag.
                        for (BodyShopPackage other : list) {
                            if (other != item) {
                                other.setClicked(false);
                            }
                        }
                        lastPos = position;
                        listner.onSuccesListner(item.getId(),item.getCost(),item.getName());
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
        private TextView price, packagename, desc;
        private RecyclerView innerRecyclerView;
        private CardView expandCardview;
        private Button buy;
        private ImageView expandIcon;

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

    /**
     * Copies the given packages into a new ArrayList, so later changes to models' membership don't
     * reach the adapter. The package objects themselves are shared, so their clicked flags carry
     * over.
     */
    public void setFilter(List<BodyShopPackage> models) {
        list = new ArrayList<>();
        list.addAll(models);
        notifyDataSetChanged();
    }

    /**
     * Replaces the listener for all instances at once, because the field is static.
     */
    public static void setInterface(SuccesListner succesListner) {
     listner = succesListner;
    }

    public interface SuccesListner {
        void onSuccesListner(int ID, String cost,String name);
    }
}
