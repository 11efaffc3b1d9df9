package com.quabemex.app.quabemex.Adapter.BodyShopAdapter;

import android.content.Context;

import com.quabemex.app.quabemex.Adapter.InnerJobAdapter;
import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopJobModel;

import java.util.List;

/**
 * The jobs of a body-shop package, side by side: each job's image and name.
 */
public class BodyShopInnerAdapter extends InnerJobAdapter<BodyShopJobModel> {

    public BodyShopInnerAdapter(Context context, List<BodyShopJobModel> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, BodyShopJobModel item) {
        showJob(holder, item.getName(), item.getImage());
    }
}
