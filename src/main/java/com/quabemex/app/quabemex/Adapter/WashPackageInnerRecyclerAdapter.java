package com.quabemex.app.quabemex.Adapter;

import android.content.Context;

import com.quabemex.app.quabemex.Model.CarWashTabModel.JobModelList;
import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;

import java.util.List;

/**
 * The jobs of a wash package, side by side: each job's image and name. The packages list is not
 * needed to show the jobs.
 */
public class WashPackageInnerRecyclerAdapter extends InnerJobAdapter<JobModelList> {

    public WashPackageInnerRecyclerAdapter(Context context, List<JobModelList> list, List<WashPackage> washPackages) {
        super(context, list);
    }

    @Override
    protected void bind(ViewHolder holder, JobModelList item) {
        showJob(holder, item.getJob(), item.getImage());
    }
}
