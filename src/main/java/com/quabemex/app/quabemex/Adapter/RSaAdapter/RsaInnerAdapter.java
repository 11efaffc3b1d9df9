package com.quabemex.app.quabemex.Adapter.RSaAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.RsaModel.Service;
import com.quabemex.app.quabemex.R;

import java.util.List;

/**
 * The services of a road-side assistance package, side by side: each service's name and what it
 * offers.
 */
public class RsaInnerAdapter extends RecyclerView.Adapter<RsaInnerAdapter.ViewHolder> {
    private Context context;
    private List<Service> list;

    public RsaInnerAdapter(Context context, List<Service> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inner_job_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Service item = list.get(position);
        holder.name.setText(item.getName());
        holder.value.setText(item.getValue());
        holder.value.setVisibility(View.VISIBLE);
        // Services have no image.
        holder.image.setVisibility(View.GONE);
    }

    /**
     * The list is null when the package came without its key.
     */
    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView name;
        private TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.innerJobIv);
            name = (TextView) itemView.findViewById(R.id.innerJobNameTv);
            value = (TextView) itemView.findViewById(R.id.innerJobValueTv);
        }
    }
}
