/*
 * Shows a user's vehicles in a RecyclerView with one header row above them and one footer row
 * below. getItemCount and getItemViewType map adapter positions to row kinds: position 0 is the
 * header, 1 to list.size() are the vehicles, and list.size()+1 is the footer. Tapping a vehicle
 * reports it through a listener kept in a static field, which setInterface sets and every instance
 * shares. Tapping the footer opens CreateManufactureActivity.
 */
package com.quabemex.app.quabemex.Adapter.UserVehicleListTextViewAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.CreateManufactureActivity;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.R;

import java.util.List;

public class UserVehicletextViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<Vehicle> list;
    private Context context;
    /**
     * Static, so the last listener passed to setInterface serves every adapter instance. It must
     * be set before any vehicle row is tapped, because it is read only at click time.
     */
    private static SelecteVehicleListner vehicleListner;

    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;


    public UserVehicletextViewAdapter(Context context, List<Vehicle> list) {
        this.context = context;
        this.list = list;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only the three types checked below, so holder is never left
        // null.
        RecyclerView.ViewHolder holder = null;
        View view;
        if (viewType == TYPE_HEADER) {
            // The header reuses the footer layout and hides its card when bound, so it shows as an
            // empty row.
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_footer_layout, parent, false);
            holder = new ViewHolderHeader(view);
        } else if (viewType == TYPE_FOOTER) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.spinner_footer_layout, parent, false);
            holder = new ViewHolderFooter(view);
        } else if (viewType == TYPE_ITEM) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_adapter_dropdownlist, parent, false);
            holder = new ViewHolderItem(view);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderHeader) {
            ((ViewHolderHeader) holder).headercardview.setVisibility(View.GONE);
        }

        if (holder instanceof ViewHolderFooter) {
            ((ViewHolderFooter) holder).selectVehiclcardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, CreateManufactureActivity.class);
                    intent.putExtra("type","select");
                    context.startActivity(intent);
                }
            });
        }


        if (holder instanceof ViewHolderItem) {

            // Item rows are shifted by one because of the header row
            ((ViewHolderItem) holder).name.setText(list.get(position - 1).getManufacturerName());
            ((ViewHolderItem) holder).subname.setText(list.get(position - 1).getVehicleModelName());
            ((ViewHolderItem) holder).doneIv.setVisibility(View.GONE);
            ((ViewHolderItem) holder).cardView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the adapter position captured at bind time, one more than the
                    // list index. With three vehicles, tapping the second row reports position 2
                    // together with the registration number and model name from list.get(1).
                    vehicleListner.onChangeVehiclePosition(position, list.get(position - 1).getRegNum(), list.get(position - 1).getVehicleModelName());
                }
            });

        }


    }

    @Override
    public int getItemCount() {
        // Items plus one header and one footer row
        return list.size()+2;
    }

    @Override
    public int getItemViewType(int position) {
        // Header is tested first. With an empty list, position 0 is the header and position 1 the
        // footer, giving two rows and no vehicles.
        return isPositionHeader(position) ? TYPE_HEADER :
                isPositionFooter(position) ? TYPE_FOOTER :
                        TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }


    private boolean isPositionFooter(int position) {
        // list.size()+1 is the last position, which matches the count of size+2 from getItemCount.
        return position == list.size() + 1;
    }


    class ViewHolderItem extends RecyclerView.ViewHolder {
        private TextView name, subname;
        private CardView cardView;
        private ImageView doneIv;

        public ViewHolderItem(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            subname = itemView.findViewById(R.id.subName);
            cardView = itemView.findViewById(R.id.cardview);
            doneIv = itemView.findViewById(R.id.doneIv);
        }
    }


    class ViewHolderHeader extends RecyclerView.ViewHolder {
        private CardView headercardview;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            // Header and footer inflate the same layout, so both look up footerCardView.
            headercardview = itemView.findViewById(R.id.footerCardView);
        }
    }

    class ViewHolderFooter extends RecyclerView.ViewHolder {
        private CardView selectVehiclcardView;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            selectVehiclcardView = itemView.findViewById(R.id.footerCardView);
        }
    }

    public static void setInterface(SelecteVehicleListner listner) {
        vehicleListner = listner;
    }


    public interface SelecteVehicleListner {
        void onChangeVehiclePosition(int position, String regNo,String vehicleModelName);
    }
}
