/*
 * Uses a single view type for two kinds of row. Position 0 is the description, and position n is
 * job n-1. Each bind therefore sets the visibility of both the image and the text view, because a
 * recycled holder may last have shown the other kind.
 */
package com.quabemex.app.quabemex.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.PackageTabModelList.Job;
import com.quabemex.app.quabemex.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * A package's details: the first row is its description, then one row per job with its image and
 * name.
 */
public class ServicePackDetailsAdapter extends RecyclerView.Adapter<ServicePackDetailsAdapter.ViewHolder> {
    private Context context;
    private List<Job> jobList;
    private String desc;

    public ServicePackDetailsAdapter(Context context, List<Job> jobList, String desc) {
        this.context = context;
        this.jobList = jobList;
        this.desc = desc;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.service_pack_details_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // For example, with three jobs positions 0..3 exist: 0 is the description and 1..3 are
        // jobs 0..2.
        if (position == 0) {
            // The image is hidden here because this holder may have shown a job before.
            holder.image.setVisibility(View.GONE);
            holder.title.setText("Description");
            holder.text.setText(desc);
            holder.text.setVisibility(View.VISIBLE);
            return;
        }
        // The offset skips the description row, so position 3 reads job index 2.
        Job job = jobList.get(position - 1);
        // Restores the image that a recycled description row had hidden.
        holder.image.setVisibility(View.VISIBLE);
        holder.title.setText(job.getName());
        // Hides the text that a recycled description row had shown.
        holder.text.setVisibility(View.GONE);
        // A job without an image keeps the placeholder colour of the layout.
        if (TextUtils.isEmpty(job.getImage())) {
            // Clearing the image stops a recycled row from keeping another job's picture.
            holder.image.setImageDrawable(null);
        } else {
            Picasso.with(context).load(job.getImage()).into(holder.image);
        }
    }

    /**
     * The description row, then the jobs.
     */
    @Override
    public int getItemCount() {
        // An empty job list still gives one row, the description.
        return 1 + jobList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView image;
        private TextView title;
        private TextView text;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.servicePackJobIv);
            title = itemView.findViewById(R.id.servicePackTitleTv);
            text = itemView.findViewById(R.id.servicePackTextTv);
        }
    }
}
