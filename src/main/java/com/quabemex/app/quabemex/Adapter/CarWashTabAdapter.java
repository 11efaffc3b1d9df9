/*
 * Binds wash packages into rows that show price, capitalized name and short description, and gives
 * each row its own horizontal inner list of jobs and images. A row shows "Added" when its clicked
 * flag is set or when its name matches the package name stored in LocalDB.WashpackagesTabDetails.
 * The buy button reports the chosen package's cost, id and name to the static SuccessResponse
 * listener, so setInterface must be called before any buy click. Per-row selection lives in the
 * WashPackage flags, while the stored name, id and checked flag come from LocalDB.
 */
package com.quabemex.app.quabemex.Adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.CarWashTabModel.JobModelList;
import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Wash packages, each with a horizontal inner list of its jobs. Only one package is meant to show
 * "Added", and each package's clicked flag tracks which one.
 */
public class CarWashTabAdapter extends RecyclerView.Adapter<CarWashTabAdapter.ViewHolder> {

    private List<WashPackage> list;
    private Context context;
    private int lastPos;
    /**
     * Each bind makes a new inner adapter and job list, and these two fields keep only the most
     * recently bound row's.
     */
    private WashPackageInnerRecyclerAdapter adapter;
    private List<JobModelList> jobModelLists;
    /**
     * Static, so one listener serves every instance; it stays null until setInterface is called.
     */
    static SuccessResponse successResponse;

    public CarWashTabAdapter(Context context, List<WashPackage> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tab_fragment_package_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        jobModelLists = new ArrayList<>();
        // The inner adapter gets this row's job list, which is filled below, plus the whole
        // package list.
        adapter = new WashPackageInnerRecyclerAdapter(context, jobModelLists, list);
        final WashPackage item = list.get(position);
        holder.price.setText(item.getCost());
        holder.expandCardview.setTag(position);
        holder.packagename.setText(Utils.capitalize(item.getName()));
        holder.desc.setText(String.valueOf(item.getShortDescription()));
        holder.innerRecyclerView.setTag(position);
        holder.expandIcon.setVisibility(View.GONE);
        // Setting a fresh layout manager and adapter replaces whatever a recycled holder showed
        // for an earlier row.
        holder.innerRecyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        holder.innerRecyclerView.setAdapter(adapter);
        // Both texts are set because holders are reused; a recycled row would otherwise keep an
        // earlier row's "Added".
        if (list.get(position).isClicked()) {
            holder.buy.setText("Added");
        } else {
            holder.buy.setText("BUY NOW");
        }
        // The stored name overrides the flag and ignores case: with "Gold" stored, a row named
        // "gold" shows "Added" and gets its flag set even if the flag was false.
        if (item.getName().equalsIgnoreCase(LocalDB.WashpackagesTabDetails.getWashPackageName(context))) {
            holder.buy.setText("Added");
            list.get(position).setClicked(true);
            lastPos = position;
        }
        // Each bind fills its own list with this item's jobs. jobGroup is split on "/" and image on
        // the literal "@%$", then paired by index. So image needs at least as many parts as
        // jobGroup. For example, "Wash/Polish" with "a.png@%$b.png" gives two entries.
        String job[] = item.getJobGroup().split("/");
        String image[] = item.getImage().split("\\@\\%\\$");
        for (int i = 0; i < job.length; i++) {
            JobModelList modelList = new JobModelList();
            modelList.setJob(job[i]);
            modelList.setImage(image[i]);
            jobModelLists.add(modelList);
        }
        holder.expandIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.expandCardview.getVisibility() == View.VISIBLE) {
                    holder.expandCardview.setVisibility(View.GONE);
                    holder.expandIcon.setImageResource(R.drawable.ic_expand_more_black_24dp);
                } else {
                    SlideToTop(holder);
                    holder.expandCardview.setVisibility(View.VISIBLE);
                    holder.expandIcon.setImageResource(R.drawable.ic_expand_less_black_24dp);
                }
            }
        });
        holder.buy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When LocalDB has no wash checked, this is a first pick: only this row's text and
                // flag change and no refresh runs, so other rows change only when they are
                // rebound.
                if (!LocalDB.WashpackagesTabDetails.getWashCkecked(context)) {
                    holder.buy.setText("Added");
                    list.get(position).setClicked(true);
                    lastPos = position;
                    successResponse.onSuccessCarWash(item.getCost(), item.getId(), item.getName());
                } else {
                    // With a wash already checked, the stored id decides: the same id only shows a
                    // snackbar and skips the listener, and a different id switches the choice.
                    int id = LocalDB.WashpackagesTabDetails.getWashPackageId(context);
                    if (id == item.getId()) {
                        Utils.showSnackbar(holder.buy, "You have already added this package");
                    } else {
                        holder.buy.setText("Added");
                        list.get(position).setClicked(true);
                        // Clears every other row's flag, as lastPos may not be the previous
                        // pick's row; the full refresh redraws them without "Added".
                        for (WashPackage other : list) {
                            if (other != item) {
                                other.setClicked(false);
                            }
                        }
                        lastPos = position;
                        successResponse.onSuccessCarWash(item.getCost(), item.getId(), item.getName());
                        // Runs after the listener, so redrawn rows show their cleared flags as
                        // "BUY NOW", unless a row's name still matches the stored name.
                        notifyDataSetChanged();
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Replaces the list with a copy of the filtered one. lastPos may then point at another row; a
     * buy clears the other rows' flags without it.
     */
    public void setFilter(List<WashPackage> models) {
        // A new list holds the filtered items, so later adds or removes on models don't reach the
        // adapter.
        list = new ArrayList<>();
        list.addAll(models);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView innerRecyclerView;
        private TextView price;
        private Button buy;
        private ImageView expandIcon;
        private CardView expandCardview;
        private TextView packagename;
        private TextView desc;

        public ViewHolder(View itemView) {
            super(itemView);
            innerRecyclerView = itemView.findViewById(R.id.recyclerview_inner);
            price = itemView.findViewById(R.id.price);
            buy = itemView.findViewById(R.id.buy);
            expandIcon = itemView.findViewById(R.id.expandeIcon);
            expandCardview = itemView.findViewById(R.id.expandedCard);
            packagename = itemView.findViewById(R.id.platinum);
            desc = itemView.findViewById(R.id.fullDescTv);

        }
    }

    /**
     * Replaces the shared listener for all instances; the last call wins.
     */
    public static void setInterface(SuccessResponse success) {
        successResponse = success;
    }

    /**
     * Receives the picked package's cost string, id and name.
     */
    public interface SuccessResponse {
        void onSuccessCarWash(String price, int id, String packName);
    }

    /**
     * Slides the expand card down into place over 400 ms, starting 10% of its own height above
     * where it rests.
     */
    public void SlideToTop(final ViewHolder holder) {
        Animation slide = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.1f, Animation.RELATIVE_TO_SELF, 0.0f);
        slide.setDuration(400);
        // The fill settings hold the end position while the animation runs, and clearing on end
        // removes the animation from the view once it has landed.
        slide.setFillAfter(true);
        slide.setFillEnabled(true);
        holder.expandCardview.startAnimation(slide);

        slide.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                holder.expandCardview.clearAnimation();
            }

        });
    }
}
