package com.quabemex.app.quabemex.Adapter;

import android.content.Context;

import com.quabemex.app.quabemex.Model.PackageTabModelList.Job;

import java.util.List;

/**
 * The jobs of one service package, side by side: each job's image and name.
 */
public class PackageTabFragmentInnerAdapter extends InnerJobAdapter<Job> {

    public PackageTabFragmentInnerAdapter(Context context, List<Job> list) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, Job item) {
        showJob(holder, item.getName(), item.getImage());
    }
}
