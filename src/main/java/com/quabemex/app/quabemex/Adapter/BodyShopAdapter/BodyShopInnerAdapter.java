package com.quabemex.app.quabemex.Adapter.BodyShopAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopJobModel;
import com.quabemex.app.quabemex.R;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * The jobs of a body-shop package, side by side: each job's image and name.
 */
public class BodyShopInnerAdapter extends RecyclerView.Adapter<BodyShopInnerAdapter.ViewHolder> {
    private Context context;
    private List<BodyShopJobModel> list;

    public BodyShopInnerAdapter(Context context, List<BodyShopJobModel> list) {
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
        BodyShopJobModel item = list.get(position);
        holder.name.setText(item.getName());
        // A job without an image keeps the placeholder colour of the layout.
        if (TextUtils.isEmpty(item.getImage())) {
            holder.image.setImageDrawable(null);
        } else {
            Picasso.with(context).load(item.getImage()).into(holder.image);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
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
