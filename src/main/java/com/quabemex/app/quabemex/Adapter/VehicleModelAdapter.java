/*
 * Feeds an autocomplete field with vehicle models, each row showing the model name above its
 * manufacturer name. Typing runs myFilter, which matches names case-insensitively by substring
 * against itemsAll, a copy of the full list, and on any match replaces the adapter's contents with
 * the matches. A chosen suggestion is written into the field as the model name.
 */
package com.quabemex.app.quabemex.Adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.VehicleModelPojo.VehicleModel_;
import com.quabemex.app.quabemex.R;

import java.util.ArrayList;
import java.util.List;

public class VehicleModelAdapter extends ArrayAdapter<VehicleModel_> {

    private Context context;
    private List<VehicleModel_> list;
    private ArrayList<VehicleModel_> suggestions;
    /**
     * Copied once in the constructor, so every filter pass starts from the full set even after
     * publishResults has cleared the adapter.
     */
    private ArrayList<VehicleModel_> itemsAll;
    OnItemSelected itemSelected;

    public VehicleModelAdapter(@NonNull Context context, @LayoutRes int resource, @NonNull List objects) {
        super(context, resource, objects);
        this.context = context;
        // objects is also the list handed to ArrayAdapter, so the clear() and add() calls in
        // publishResults change what getView and getDropDownView read from list.
        this.list = objects;
        suggestions = new ArrayList<>(objects);
        itemsAll = new ArrayList<>(objects);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        // A new row is inflated on every call and convertView is not reused.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_adapter_dropdownlist, parent, false);

        TextView name = view.findViewById(R.id.name);
        TextView subName = view.findViewById(R.id.subName);

        name.setText(list.get(position).getName());
        subName.setText(list.get(position).getManufacturerName());


        return view;
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.vehicle_adapter_dropdownlist, parent, false);
        TextView name = view.findViewById(R.id.name);
        TextView subName = view.findViewById(R.id.subName);

        name.setText(list.get(position).getName());
        subName.setText(list.get(position).getManufacturerName());

        return view;
    }

    @Override
    public int getPosition(@Nullable VehicleModel_ item) {
        return super.getPosition(item);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return myFilter;
    }

    Filter myFilter = new Filter() {
        @Override
        public CharSequence convertResultToString(Object resultValue) {
            // Makes a picked suggestion fill the text field with the model name rather than the
            // object's toString.
            VehicleModel_ vehicleModel_ = (VehicleModel_) resultValue;
            return vehicleModel_.getName();
        }

        // Filter runs this on a worker thread and then calls publishResults on the UI thread with
        // what it returns.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            Filter.FilterResults filterResults;
            if (constraint != null) {
                suggestions = new ArrayList<>();

                for (VehicleModel_ vehicleModel_ : itemsAll) {
                    // Example: with names Alpha and Beta, typing "AL" lowercases to "al" and keeps
                    // only Alpha.
                    if (vehicleModel_.getName().toLowerCase().contains(constraint.toString().toLowerCase())) {
                        suggestions.add(vehicleModel_);
                    }
                }
                filterResults = new Filter.FilterResults();
                // Each pass fills a new suggestions list, so a list still being published is
                // never changed.
                filterResults.values = suggestions;
                filterResults.count = suggestions.size();
            } else {
                // A null constraint yields a result with count 0, which publishResults ignores.
                filterResults = new Filter.FilterResults();
            }
            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            ArrayList<VehicleModel_> filteredList = (ArrayList<VehicleModel_>) results.values;
            // A search with no match leaves the last shown suggestions in place instead of
            // emptying the list.
            if (results.count > 0) {
                // The adapter's list is rebuilt from the matches, and notifyDataSetChanged runs
                // after each add.
                clear();
                for (VehicleModel_ vehicleModel_ : filteredList) {
                    add(vehicleModel_);
                    notifyDataSetChanged();
                }
            }
        }
    };

    public interface OnItemSelected {
        void onItemPosuition(int position);
    }

    public void setInterface(OnItemSelected itemSelected) {
        this.itemSelected = itemSelected;
    }
}
