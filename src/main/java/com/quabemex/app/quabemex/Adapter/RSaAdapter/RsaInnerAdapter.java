package com.quabemex.app.quabemex.Adapter.RSaAdapter;

import android.content.Context;
import android.view.View;

import com.quabemex.app.quabemex.Adapter.InnerJobAdapter;
import com.quabemex.app.quabemex.Model.RsaModel.Service;

import java.util.List;

/**
 * The services of a road-side assistance package, side by side: each service's name and what it
 * offers.
 */
public class RsaInnerAdapter extends InnerJobAdapter<Service> {

    public RsaInnerAdapter(Context context, List<Service> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, Service item) {
        holder.name.setText(item.getName());
        holder.value.setText(item.getValue());
        holder.value.setVisibility(View.VISIBLE);
        // Services have no image.
        holder.image.setVisibility(View.GONE);
    }
}
