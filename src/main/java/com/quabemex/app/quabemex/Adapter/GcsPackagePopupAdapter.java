/*
 * Drives a popup where the user picks one dealership type and price for a package. Rows are laid
 * out as one header with the package name and description, one radio row per GcsPackageCost at
 * list index position minus one, and a footer with the running total, Cancel and OK. Radio clicks
 * keep a single choice through the static lastChecked and lastCheckedPos, mark the chosen cost
 * selected and pass its price to listner, which the footer rewires to update its total. OK runs
 * the handler installed by item binds, which hands the choice to the static successResponse only
 * when a radio is picked and the package differs from the one already stored.
 */
package com.quabemex.app.quabemex.Adapter;

import android.app.Dialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quabemex.app.quabemex.GeneralInterface.OnItemSelectedListner;
import com.quabemex.app.quabemex.GeneralInterface.SetOnBottomBarVisible;
import com.quabemex.app.quabemex.GeneralInterface.SetOnOkClickListner;
import com.quabemex.app.quabemex.Model.PackageTabModelList.GcsPackageCost;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.List;

public class GcsPackagePopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; with three costs the positions are 0 for the header,
     * 1 to 3 for items and 4 for the footer.
     */
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private List<GcsPackageCost> list;
    private Context context;
    /**
     * Until the footer is bound, a radio click only keeps its price for the footer to show.
     */
    OnItemSelectedListner listner = new OnItemSelectedListner() {
        @Override
        public void onItemSelected(double price) {
            totalPrice = String.valueOf(price);
        }
    };
    /**
     * Starts as the price passed to the constructor and becomes String.valueOf of the picked cost,
     * so a cost of "1500" shows as "1500.0".
     */
    private String totalPrice;
    private String packageName;
    private String packageDesc;
    private String id;
    private Dialog dialog;
    /**
     * Installed by each item bind and called by the footer's OK, so OK needs at least one item row
     * to have been bound.
     */
    SetOnOkClickListner setOnOkClickListner;
    /**
     * lastChecked and lastCheckedPos are static, so every instance shares them. A new popup's
     * adapter, Cancel and a successful OK reset them; a new popup's adapter also clears the costs'
     * selected flags, so it starts with nothing picked.
     */
    private static RadioButton lastChecked = null;
    private static int lastCheckedPos = 0;
    /**
     * Static, so the handler set last through setInterface serves every popup; it must be set
     * before an OK tap that passes both checks.
     */
    static SuccessResponse successResponse;
    /**
     * Cost string and dealership type of the last checked radio, kept unparsed and handed to
     * successResponse on OK.
     */
    private String clickPrice, clickdealarshipType;
    static OnFlotIconListner onFlotIconListner;
    static SetOnBottomBarVisible setOnBottomBarVisible;

    public GcsPackagePopupAdapter(Context context, Dialog dialog, List<GcsPackageCost> list, String totalPrice, String packageName, String packageDesc, String pId) {
        this.context = context;
        this.list = list;
        this.totalPrice = totalPrice;
        this.packageName = packageName;
        this.packageDesc = packageDesc;
        this.id = pId;
        this.dialog = dialog;
        lastChecked = null;
        lastCheckedPos = 0;
        // Clears selected flags left on these cost objects by an earlier popup, so every radio
        // binds unchecked.
        for (GcsPackageCost cost : list) {
            cost.setSelected(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // getItemViewType returns only these three types, so holder is always set by one of the
        // branches.
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customize_your_dilog_header_layout, parent, false);
            holder = new ViewHolderHeader(v);

        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customize_ypur_service_footer, parent, false);
            holder = new ViewHolderFooter(v);

        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.customize_your_service_popup_adapter_layout, parent, false);
            holder = new ViewHolderItem(v);

        }
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ViewHolderHeader) {
            ((ViewHolderHeader) holder).packageName.setText(Utils.capitalize(packageName));
            ((ViewHolderHeader) holder).desc.setText(packageDesc);

        }
        if (holder instanceof ViewHolderFooter) {
            ((ViewHolderFooter) holder).totalPriceTv.setText(totalPrice);
            // Once the footer is bound, radio clicks go through this listener to update its total.
            setPeiceChange(new OnItemSelectedListner() {
                @Override
                public void onItemSelected(double price) {
                    totalPrice = String.valueOf(price);
                    ((ViewHolderFooter) holder).totalPriceTv.setText(totalPrice);
                }
            });
            ((ViewHolderFooter) holder).cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel forgets the static choice so the next popup starts empty; the costs'
                    // selected flags stay until a new adapter clears them.
                    lastChecked = null;
                    lastCheckedPos = 0;
                    dialog.dismiss();
                }
            });
            ((ViewHolderFooter) holder).okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Calls whichever handler the latest item bind installed, since each item bind
                    // replaces it.
                    setOnOkClickListner.onClick();
                }
            });
        }
        // Item positions are shifted by one for the header, so position 1 shows list entry 0; the
        // tag carries that list index to the click handler.
        if (holder instanceof ViewHolderItem) {
            ((ViewHolderItem) holder).radioButton.setChecked(list.get(position - 1).isSelected());
            ((ViewHolderItem) holder).radioButton.setTag(position - 1);
            ((ViewHolderItem) holder).radioButton.setText(Utils.capitalize(list.get(position - 1).getDealershipType()));
            ((ViewHolderItem) holder).dealshipPrice.setText(list.get(position - 1).getCost());
            // Every item bind installs a new OK handler; it uses this holder only to anchor its
            // snackbars, and the checks read fields shared by the whole adapter.
            setokListner(new SetOnOkClickListner() {
                @Override
                public void onClick() {
                    if (lastChecked != null) {
                        // A package whose name matches the one already stored, ignoring case, is
                        // refused with a snackbar and the dialog stays open.
                        if (!packageName.equalsIgnoreCase(LocalDB.PackageLocalDB.getPackagename(context))) {
                            // The static choice is reset before onSuccess so it does not carry
                            // into the next popup; the dialog is passed on rather than dismissed
                            // here.
                            lastChecked = null;
                            lastCheckedPos = 0;
                            successResponse.onSuccess(clickPrice, dialog, packageName, clickdealarshipType, id);

                        } else {
                            Utils.showSnackbar(((ViewHolderItem) holder).radioButton, "This is alReady added,Select other to replace");
                        }

                    } else
                        Utils.showSnackbar(((ViewHolderItem) holder).radioButton, "Please Select Dealarship Type");
                }
            });
            // A picked row that is bound again makes its new radio the one to uncheck.
            if (list.get(position - 1).isSelected() && ((ViewHolderItem) holder).radioButton.isChecked()) {
                lastChecked = ((ViewHolderItem) holder).radioButton;
                lastCheckedPos = position - 1;
            }
            ((ViewHolderItem) holder).radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RadioButton cb = (RadioButton) view;
                    int clickedPos = (Integer) cb.getTag();
                    // A checked click unchecks the previous radio and clears its cost's flag, then
                    // makes this row the choice; Double.parseDouble needs the cost to be a number
                    // string, or it throws NumberFormatException.
                    if (cb.isChecked()) {
                        if (lastChecked != null) {
                            lastChecked.setChecked(false);
                            list.get(lastCheckedPos).setSelected(false);
                            listner.onItemSelected(Double.parseDouble(list.get(position - 1).getCost()));
                            clickPrice = list.get(position - 1).getCost();
                            clickdealarshipType = list.get(position - 1).getDealershipType();
                        }
                        // Example: picking row 2 after row 0 unchecks row 0's radio, clears list
                        // entry 0's flag, then stores this radio and clickedPos 2 and marks entry
                        // 2 selected.
                        lastChecked = cb;
                        lastCheckedPos = clickedPos;
                        list.get(clickedPos).setSelected(true);
                        listner.onItemSelected(Double.parseDouble(list.get(position - 1).getCost()));
                        clickPrice = list.get(position - 1).getCost();
                        clickdealarshipType = list.get(position - 1).getDealershipType();

                    } else {
                        // An unchecked click drops the choice and clears this cost's flag, leaving
                        // lastCheckedPos and the shown total unchanged.
                        lastChecked = null;
                        list.get(clickedPos).setSelected(cb.isChecked());
                    }

                }
            });
        }
    }


    @Override
    public int getItemCount() {
        // One extra row each for header and footer, so an empty cost list still shows both.
        return list.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (isPositionHeader(position))
            return TYPE_HEADER;
        else if (isPositionFooter(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
        // The footer sits after every cost row, at list.size() + 1.
        return position == list.size() + 1;
    }

    class ViewHolderHeader extends RecyclerView.ViewHolder {
        private TextView packageName;
        private TextView desc;

        public ViewHolderHeader(View itemView) {
            super(itemView);
            packageName = itemView.findViewById(R.id.packageName);
            desc = itemView.findViewById(R.id.desc);
        }
    }

    class ViewHolderItem extends RecyclerView.ViewHolder {
        public RadioButton radioButton;
        private TextView dealshipPrice;

        public ViewHolderItem(View itemView) {
            super(itemView);
            radioButton = itemView.findViewById(R.id.radio);
            dealshipPrice = itemView.findViewById(R.id.price);

        }
    }

    class ViewHolderFooter extends RecyclerView.ViewHolder {
        private TextView totalPriceTv;
        private TextView cancelTv;
        private TextView okTv;
        private LinearLayout linearLayout;

        public ViewHolderFooter(View itemView) {
            super(itemView);
            totalPriceTv = itemView.findViewById(R.id.textViewprice);
            cancelTv = itemView.findViewById(R.id.cancelTv);
            okTv = itemView.findViewById(R.id.okTv);
            linearLayout = itemView.findViewById(R.id.linear);
        }
    }

    private void setPeiceChange(OnItemSelectedListner listner) {
        this.listner = listner;
    }

    private void setokListner(SetOnOkClickListner listner) {
        setOnOkClickListner = listner;
    }

    public void setBottomBarVisible(SetOnBottomBarVisible listner) {
        setOnBottomBarVisible = listner;
    }

    /**
     * Static, so this replaces the response for every instance, including popups already open.
     */
    public static void setInterface(SuccessResponse response) {
        successResponse = response;
    }

    public interface SuccessResponse {
        void onSuccess(String price, Dialog dialog, String packageName, String dealarshiptype, String id);

    }

    public interface OnFlotIconListner {
        void onchange();

    }

    /**
     * Stored in a static field, so the latest listener set here applies to every instance.
     */
    public static void setonFlotIconChange(OnFlotIconListner onFlotIconListners) {
        onFlotIconListner = onFlotIconListners;
    }
}
