/*
 * Flattens one IndivisualBooking into rows of three strings, all in the constructor.
 * onBindViewHolder and getItemCount only read that fixed list, so nothing changes after
 * construction. The count is one vehicle row plus one row for each non-null package kind across
 * all Packages entries. For example, one entry holding a wash package plus another holding a
 * service package gives three rows.
 */
package com.quabemex.app.quabemex.Adapter.IndivisualBookingAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.IndivisualBookingModel.IndivisualBooking;
import com.quabemex.app.quabemex.Model.IndivisualBookingModel.MixBooking;
import com.quabemex.app.quabemex.Model.IndivisualBookingModel.Packages;
import com.quabemex.app.quabemex.Model.IndivisualBookingModel.Vehicle;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * One booking's details: a row for its vehicle, then a row per booked package with its kind, name
 * and cost. The rows are worked out once, from the response, when the adapter is made.
 */
public class IndivisualBookingAdapter extends RecyclerView.Adapter<IndivisualBookingAdapter.ViewHolder> {
    private Context context;
    /**
     * Each row is {kind, name, detail}.
     */
    private List<String[]> rows = new ArrayList<>();

    /**
     * The booking must contain a MixBooking with a Vehicle, since both are read without checks.
     */
    public IndivisualBookingAdapter(Context context, IndivisualBooking booking) {
        this.context = context;
        MixBooking mixBooking = booking.getMixBooking();
        Vehicle vehicle = mixBooking.getVehicle();
        // For this row the detail column holds the registration number rather than a cost.
        rows.add(new String[]{"Vehicle", vehicle.getVehicleModelName(), vehicle.getRegNum()});
        // Rows follow the order of the response's packages list.
        for (Packages packages : mixBooking.getPackages()) {
            addPackageRows(packages);
        }
    }

    /**
     * A Packages entry holds one booked package under its kind's key; the others are null. A service
     * package shows its first cost, as the package list does.
     */
    private void addPackageRows(Packages packages) {
        // The checks are independent, so an entry with more than one non-null kind adds a row for
        // each, always in this order: gcs, wash, bsb, rsa, ds, cs.
        if (packages.getGcsPackage() != null) {
            // Needs at least one entry in the cost list, since get(0) is read unconditionally.
            rows.add(new String[]{Utils.setPkgNameInMycart("gcs"), packages.getGcsPackage().getName(),
                    packages.getGcsPackage().getGcsPackageCosts().get(0).getCost()});
        }
        if (packages.getWashPackage() != null) {
            rows.add(new String[]{Utils.setPkgNameInMycart("was"), packages.getWashPackage().getName(), packages.getWashPackage().getCost()});
        }
        if (packages.getBodyShopPackage() != null) {
            rows.add(new String[]{Utils.setPkgNameInMycart("bsb"), packages.getBodyShopPackage().getName(), packages.getBodyShopPackage().getCost()});
        }
        if (packages.getRsaPackage() != null) {
            rows.add(new String[]{Utils.setPkgNameInMycart("rsa"), packages.getRsaPackage().getName(), packages.getRsaPackage().getCost()});
        }
        if (packages.getDsPackage() != null) {
            rows.add(new String[]{Utils.setPkgNameInMycart("dsb"), packages.getDsPackage().getName(), packages.getDsPackage().getCost()});
        }
        if (packages.getCsPackage() != null) {
            // The dealership type is added to the kind label, giving the label for "csb" followed
            // by a space and the type in parentheses.
            rows.add(new String[]{Utils.setPkgNameInMycart("csb") + " (" + packages.getCsPackage().getDealershipType() + ")",
                    packages.getCsPackage().getName(), packages.getCsPackage().getCost()});
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.indivisual_booking_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The position indexes rows directly, so index 0 is always the vehicle row.
        String[] row = rows.get(position);
        holder.kind.setText(row[0]);
        // Only the name column is capitalised; the kind and cost columns are shown as stored.
        holder.name.setText(Utils.capitalize(row[1]));
        holder.detail.setText(row[2]);
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView kind;
        private TextView name;
        private TextView detail;

        public ViewHolder(View itemView) {
            super(itemView);
            kind = itemView.findViewById(R.id.indivisualBookingKindTv);
            name = itemView.findViewById(R.id.indivisualBookingNameTv);
            detail = itemView.findViewById(R.id.indivisualBookingDetailTv);
        }
    }
}
