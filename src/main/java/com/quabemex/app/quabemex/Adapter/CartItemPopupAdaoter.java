/*
 * Shows each cart entry in a popup list with its name, price and booking type, and lets the user
 * remove one. A delete tap reports the item's price to the OnItemdeleteListner set through
 * setInterface, hides the row's card, clears the stored selection that matches the entry's booking
 * type code, and then calls UpdatecartItem.updateCart with the context and activity. The list
 * itself is never changed, so a hidden entry still counts in getItemCount and keeps its position.
 */
package com.quabemex.app.quabemex.Adapter;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.CartSummaryModel;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Sqlite.Database;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UpdatecartItem;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.List;

public class CartItemPopupAdaoter extends RecyclerView.Adapter<CartItemPopupAdaoter.ViewHolder> {
    private List<CartSummaryModel> list;
    private Context context;
    private Activity activity;
    /**
     * Set through setInterface; it must be set before any delete tap, since the click calls it
     * without a null check.
     */
    OnItemdeleteListner listner;

    public CartItemPopupAdaoter(Context context, List<CartSummaryModel> list, Activity activity) {
        this.context = context;
        this.list = list;
        this.activity = activity;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_item_popup_adapter_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        final CartSummaryModel item = list.get(position);

        holder.name.setText(Utils.capitalize(item.getName()));
        holder.price.setText(item.getPrice());
        holder.bookingType.setText(Utils.setPkgNameInMycart(item.getBookingType()));
        // A recycled holder may still have the card a delete hid.
        holder.cardView.setVisibility(View.VISIBLE);

        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the price as the same string the row shows, not a parsed
                // number; the card is only hidden, so the entry stays in list.
                listner.onItemDelete(item.getPrice());
                holder.cardView.setVisibility(View.GONE);
                // Each booking type code, matched ignoring case, maps to one stored selection,
                // which is overwritten with empty values and a false flag; a code outside these
                // six matches no branch, so only the card hide and the cart refresh happen.
                if (item.getBookingType().equalsIgnoreCase("gcs"))
                    LocalDB.PackageLocalDB.setPackagedetails(context, "", "", "", "", "", false);
                else if (item.getBookingType().equalsIgnoreCase("dsb"))
                    LocalDB.DsDetails.setDsDetails(context, "", "", "", "", "", false);
                else if (item.getBookingType().equalsIgnoreCase("was"))
                    LocalDB.WashpackagesTabDetails.setWashPackageDetails(context, 0, "", "", "", false);
                else if (item.getBookingType().equalsIgnoreCase("bsb"))
                    LocalDB.BodyShopDetails.setBodyShopDetails(context, "", "", "", "", false);
                else if (item.getBookingType().equalsIgnoreCase("rsa"))
                    LocalDB.RSADetails.setRSADetails(context, "", "", "", "", "", false);
                else if (item.getBookingType().equalsIgnoreCase("csb")) {
                    // Custom-service entries are rows in the cs_cart table, so they are removed by
                    // deleting rows whose package_name equals this entry's name; every row with
                    // that name goes at once.
                    Database database = new Database(context);
                    SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
                    sqLiteDatabase.delete("cs_cart", "package_name=?", new String[]{item.getName()});
                    database.close();
                    // The dealership type is cleared only when no custom-service rows remain, so
                    // deleting one of several entries keeps it.
                    if (SQliteMethod.getCsItemCount(context) == 0)
                        LocalDB.CustomizeService.setDealarshipType(context, "", false);
                }
                // Runs last for every booking type, once the matching stored selection has been
                // cleared.
                UpdatecartItem.updateCart(context, activity);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView name;
        private TextView price;
        private ImageView delete;
        private CardView cardView;
        private TextView bookingType;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.nameTv);
            price = itemView.findViewById(R.id.price);
            delete = itemView.findViewById(R.id.delete);
            cardView = itemView.findViewById(R.id.cardview);
            bookingType = itemView.findViewById(R.id.bookingType);

        }
    }


    public void setInterface(OnItemdeleteListner listner) {
        this.listner = listner;
    }

    public interface OnItemdeleteListner {
        void onItemDelete(String price);
    }
}
