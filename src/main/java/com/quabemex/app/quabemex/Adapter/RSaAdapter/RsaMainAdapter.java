/*
 * Shows packages, each row with name, price, short description and a horizontal inner list of its
 * services. A row reads "Added" when its clicked flag is set or its name matches the package name
 * stored in LocalDB.RSADetails, otherwise "BUY NOW". A buy click compares the row's id with the
 * stored package id. With none stored it marks and reports the row. With a different one it moves
 * the flag from lastPos to this row, reports it and refreshes every row, and with the same one it
 * shows a message. Reports go to the static listener as id, cost, name and description.
 */
package com.quabemex.app.quabemex.Adapter.RSaAdapter;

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

import com.quabemex.app.quabemex.Model.RsaModel.RsaPackage;
import com.quabemex.app.quabemex.Model.RsaModel.Service;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class RsaMainAdapter extends RecyclerView.Adapter<RsaMainAdapter.Viewholder> {
    private Context context;
    private List<Service> serviceList;
    private RsaInnerAdapter adapter;
    /**
     * Index of the package picked last: the stored pick once its row is bound, then each buy
     * click.
     */
    private int lastPos;
    /**
     * Static, so it is shared by all instances and replaced by setInterface. It is called without
     * a null check on each accepted buy click, so it must be set first.
     */
    static SuccessListner listner;
    List<RsaPackage> list;

    public RsaMainAdapter(Context context, List<RsaPackage> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public Viewholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_fragment_package_adapter_layout, parent, false);
        serviceList = new ArrayList<>();
        return new Viewholder(view);
    }

    @Override
    public void onBindViewHolder(final Viewholder holder, final int position) {
        // New inner adapter per bind for this row's services; the field keeps only the latest one.
        adapter = new RsaInnerAdapter(context, list.get(position).getServices());
        final RsaPackage item = list.get(position);
        holder.packagename.setText(Utils.capitalize(item.getName()));
        holder.price.setText(item.getCost());
        holder.shortDesc.setText(item.getShortDescription());
        holder.innerRecyle.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.innerRecyle.setAdapter(adapter);
        // Hidden on every bind. The toggle below also swaps the icon's image between expand-more
        // and expand-less to match the card's visibility.
        holder.expandIcon.setVisibility(View.GONE);
        if (list.get(position).isClicked()) {
            holder.buy.setText("Added");
        } else {
            holder.buy.setText("BUY NOW");
        }

        // The initial "Added" state comes from the name stored in LocalDB.RSADetails. Buy
        // clicks check the id there too.
        if (item.getName().equalsIgnoreCase(LocalDB.RSADetails.getPacakgeName(context))) {
            holder.buy.setText("Added");
            list.get(position).setClicked(true);
            lastPos = position;
        }

        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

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
                // An empty stored id means no pick yet; the row is marked and reported without
                // clearing any other flag or refreshing.
                if (LocalDB.RSADetails.getPacakgeId(context).isEmpty()) {
                    holder.buy.setText("Added");
                    list.get(position).setClicked(true);
                    lastPos = position;
                    listner.onRsaSuccess(item.getId(), item.getCost(), item.getName(), item.getShortDescription());
                } else {

                    // parseInt throws NumberFormatException if the stored id is non-empty but not
                    // a decimal number. Example: stored "5" against a row with id 5 shows the
                    // message; against id 7 the pick switches to that row.
                    int id = Integer.parseInt(LocalDB.RSADetails.getPacakgeId(context));
                    if (id == item.getId()) {
                        Utils.showSnackbar(holder.packagename, "Please Select Other package");
                    } else {
                        holder.buy.setText("Added");
                        list.get(position).setClicked(true);
                        // Clears only the row at lastPos. That is the last bound row whose name
                        // matched, or the last buy click, or 0 if neither has happened.
                        // notifyDataSetChanged then redraws every row from its flag and the stored
                        // name.
                        list.get(lastPos).setClicked(false);
                        lastPos = position;
                        listner.onRsaSuccess(item.getId(), item.getCost(), item.getName(), item.getShortDescription());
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

    class Viewholder extends RecyclerView.ViewHolder {

        private TextView price;
        private TextView packagename;
        private RecyclerView innerRecyle;
        private Button buy;
        private ImageView expandIcon;
        private CardView expandCardview;
        private TextView shortDesc;

        public Viewholder(View itemView) {
            super(itemView);
            price = itemView.findViewById(R.id.price);
            packagename = itemView.findViewById(R.id.platinum);
            innerRecyle = itemView.findViewById(R.id.recyclerview_inner);
            buy = itemView.findViewById(R.id.buy);
            expandIcon = itemView.findViewById(R.id.expandeIcon);
            expandCardview = itemView.findViewById(R.id.expandedCard);
            shortDesc = itemView.findViewById(R.id.fullDescTv);

        }


    }

    /**
     * The id is passed as an int here, while the cost, name and description are passed as strings.
     */
    public interface SuccessListner {
        void onRsaSuccess(int id, String cost, String name, String desc);

    }

    /**
     * Static setter, so the listener set last serves every RsaMainAdapter.
     */
    public static void setInterface(SuccessListner listners) {
        RsaMainAdapter.listner = listners;
    }
}
