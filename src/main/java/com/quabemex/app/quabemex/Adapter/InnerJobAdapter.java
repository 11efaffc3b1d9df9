/*
 * Base for the inner job lists. It owns the list and the inflation of inner_job_item_layout.
 * onBindViewHolder fetches the item at that position and passes it, typed, to the subclass's bind.
 * The subclass then either calls showJob for a name-and-image row or sets the public ViewHolder
 * views itself.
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

import com.quabemex.app.quabemex.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The side-by-side lists inside the package rows: one inner_job_item_layout row per item, bound
 * by the package kind's adapter.
 */
public abstract class InnerJobAdapter<T> extends RecyclerView.Adapter<InnerJobAdapter.ViewHolder> {
    protected Context context;
    private List<T> list;

    protected InnerJobAdapter(Context context, List<T> list) {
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
        // Each subclass supplies only bind; the count and layout come from here.
        bind(holder, list.get(position));
    }

    protected abstract void bind(ViewHolder holder, T item);

    /**
     * Shows a job's name and image; a job without an image keeps the placeholder colour of the
     * layout.
     */
    protected void showJob(ViewHolder holder, String name, String image) {
        holder.name.setText(name);
        // Views are recycled, so the drawable is cleared here. Without this a row with no image
        // would keep the previous job's picture.
        if (TextUtils.isEmpty(image)) {
            holder.image.setImageDrawable(null);
        } else {
            // Picasso loads asynchronously and sets the image on the view when it arrives.
            Picasso.with(context).load(image).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * showJob sets neither value nor any visibility. A subclass that changes them must set them on
     * every bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;
        public TextView value;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.innerJobIv);
            name = itemView.findViewById(R.id.innerJobNameTv);
            value = itemView.findViewById(R.id.innerJobValueTv);
        }
    }
}
