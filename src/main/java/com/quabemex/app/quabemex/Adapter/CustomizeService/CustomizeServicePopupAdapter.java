/*
 * Shows a choice of dealership cost options in a popup list: a header row with the package name
 * and description, one radio row per CsJobCost, and a footer row with the running price, cancel
 * and OK. Rows are told apart by position: row 0 is the header, row list.size()+1 is the footer,
 * and every row in between maps to cost index position-1. Binding wires the rows to each other:
 * the footer gives the adapter the price listener that radio clicks call, and each item binding
 * gives it the OK handler that the footer's OK button calls. On OK the picked cost is either
 * committed through the static success listener or, when LocalDB already holds a different
 * dealership type, passed to the static type-change listener.
 */
package com.quabemex.app.quabemex.Adapter.CustomizeService;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quabemex.app.quabemex.Adapter.GcsPackagePopupAdapter;
import com.quabemex.app.quabemex.GeneralInterface.OnItemSelectedListner;
import com.quabemex.app.quabemex.GeneralInterface.SetOnBottomBarVisible;
import com.quabemex.app.quabemex.GeneralInterface.SetOnOkClickListner;
import com.quabemex.app.quabemex.Model.CSModel.CsJob;
import com.quabemex.app.quabemex.Model.CSModel.CsJobCost;
import com.quabemex.app.quabemex.R;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.List;

public class CustomizeServicePopupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    /**
     * Static, so one listener is shared by every instance of this adapter, and each setter call
     * replaces it for all popups.
     */
    static OnCsDtypeChangeListner onCsDtypeChangeListner;
    static SetOnBottomBarVisible setOnBottomBarVisible;
    /**
     * Both of these are filled in only during binding. The OK handler comes from item rows and the
     * price listener from the footer row, so they stay null until those rows have been bound.
     */
    SetOnOkClickListner setOnOkClickListner;
    OnItemSelectedListner listner;
    private Context context;
    private List<CsJobCost> list;
    static GcsPackagePopupAdapter.OnFlotIconListner onFlotIconListner;
    static SuccessCsPopupResponse successResponse;
    private List<CsJob> csJobList;
    /**
     * The picked row's radio and data index, kept per popup so a closed popup's views are not
     * held. A new popup's adapter, cancel and a committed OK reset them to null and 0; a new
     * popup's adapter also clears the costs' selected flags, so it starts with nothing picked.
     */
    private RadioButton lastChecked = null;
    private int lastCheckedPos = 0;
    /**
     * Index into csJobList of the job this popup belongs to. That job is marked clicked when a
     * pick is committed.
     */
    private int addPosition;
    private String packageName;
    private String packageDesc;
    private String id;
    private String clickdealarshipType;
    /**
     * The values from here down are captured on each radio pick and read only when OK commits.
     */
    private String clickAthprisePrice;
    private String clickedCost;
    private String clickUnathprisePrice;
    private String athorizedjobCostId;
    private String unAthorizedjobCostId;
    private String clickdealarshipUnAuthorizedType;
    private String clickdealarshipAuthorizedType;
    /**
     * Button outside the popup, relabelled "Edit" when a pick is committed.
     */
    private Button add;

    public CustomizeServicePopupAdapter(Context context, List<CsJobCost> list, List<CsJob> csJobList, int addPosition,
                                        String packageName, String packageDesc, String id, Button add) {
        this.context = context;
        this.list = list;
        this.csJobList = csJobList;
        this.addPosition = addPosition;
        this.packageName = packageName;
        this.packageDesc = packageDesc;
        this.id = id;
        this.add = add;
        lastChecked = null;
        lastCheckedPos = 0;
        // Clearing every flag makes a list reused from an earlier popup bind with no radio
        // checked, which matches lastChecked being null.
        for (CsJobCost cost : list) {
            cost.setSelected(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_HEADER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customize_your_dilog_header_layout, parent, false);
            holder = new ViewHolderHeader(v);
        } else if (viewType == TYPE_FOOTER) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customize_ypur_service_footer, parent, false);
            holder = new ViewHolderFooter(v);
        } else if (viewType == TYPE_ITEM) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.customize_your_service_popup_adapter_layout, parent, false);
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
            // The footer replaces the price listener each time it binds, so updates go to the
            // footer's current holder. Radio clicks call this listener, so they rely on the footer
            // having been bound first.
            setPeiceChange(new OnItemSelectedListner() {
                @Override
                public void onItemSelected(double price) {
                    ((ViewHolderFooter) holder).totalPriceTv.setText(String.valueOf(price));
                }
            });

            ((ViewHolderFooter) holder).cancelTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Cancel drops the picked radio but leaves the costs' selected flags set. The
                    // next adapter's constructor clears them.
                    lastChecked = null;
                    lastCheckedPos = 0;
                    Utils.dialog.dismiss();
                }
            });

            ((ViewHolderFooter) holder).okTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // This handler is registered by item binding, so OK relies on at least one
                    // item row having been bound.
                    setOnOkClickListner.onClick();
                }
            });


        }
        if (holder instanceof ViewHolderItem) {

            ((ViewHolderItem) holder).radioButton.setChecked(list.get(position - 1).isSelected());
            ((ViewHolderItem) holder).radioButton.setTag(position - 1);
            ((ViewHolderItem) holder).radioButton.setText(Utils.capitalize(list.get(position - 1).getDealershipType()));
            ((ViewHolderItem) holder).dealshipPrice.setText(list.get(position - 1).getCost());
            // Every item binding replaces the shared OK handler, so the one in use comes from the
            // most recently bound item. Its holder serves only as the snackbar anchor; everything
            // else it reads is adapter fields.
            setokListner(new SetOnOkClickListner() {
                @Override
                public void onClick() {
                    if (lastChecked != null) {
                        // When LocalDB says no customize service is checked yet, the pick is
                        // committed. The selection is reset, the add button becomes Edit, and the
                        // job is marked clicked. The values captured by the last radio pick then
                        // go to the success listener, and the dialog closes.
                        if (!LocalDB.CustomizeService.getIsCsChecked(context)) {
                            lastChecked = null;
                            lastCheckedPos = 0;
                            add.setText("Edit");
                            csJobList.get(addPosition).setClicked(true);
                            successResponse.onCsSuccess(clickdealarshipType, packageName, packageDesc, clickedCost, id, clickAthprisePrice,
                                    clickUnathprisePrice, athorizedjobCostId, unAthorizedjobCostId, clickdealarshipUnAuthorizedType, clickdealarshipAuthorizedType);
                            Utils.dialog.dismiss();
                        } else if (!LocalDB.CustomizeService.getDealarshipType(context).equalsIgnoreCase(clickdealarshipType)) {
                            onCsDtypeChangeListner.onCsDTypeChange(clickdealarshipType);

                        } else {
                            Utils.dialog.dismiss();
                        }
                    } else {
                        Utils.showSnackbar(((ViewHolderItem) holder).radioButton, "Please Select Dealarship Type");
                    }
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
                    // Clicking an unchecked radio leaves it checked, so this branch handles a new
                    // pick. The previous radio is unchecked and its flag cleared before this one
                    // is recorded.
                    if (cb.isChecked()) {
                        if (lastChecked != null) {
                            lastChecked.setChecked(false);
                            list.get(lastCheckedPos).setSelected(false);
                            // The cost text is parsed as a double, so non-numeric text throws
                            // NumberFormatException. Example: with costs "500" and "750", picking
                            // row 2 gives index 1, and the footer shows "750.0".
                            listner.onItemSelected(Double.parseDouble(list.get(position - 1).getCost()));

                            // Index 1 is always taken as the authorized price, id and type, and
                            // index 0 as the unauthorized ones, whichever row was clicked. The
                            // list therefore needs at least two costs; only the dealership type
                            // and the cost follow the clicked row.
                            clickAthprisePrice = list.get(1).getCost();
                            clickUnathprisePrice = list.get(0).getCost();
                            athorizedjobCostId = String.valueOf(list.get(1).getId());
                            unAthorizedjobCostId = String.valueOf(list.get(0).getId());
                            clickdealarshipType = list.get(position - 1).getDealershipType();
                            clickdealarshipAuthorizedType = list.get(1).getDealershipType();
                            clickdealarshipUnAuthorizedType = list.get(0).getDealershipType();
                            clickedCost = list.get(position - 1).getCost();

                        }
                        lastChecked = cb;
                        lastCheckedPos = clickedPos;
                        // The flag lives on the model so that rebinding a recycled row restores
                        // its checked state.
                        list.get(clickedPos).setSelected(true);
                        listner.onItemSelected(Double.parseDouble(list.get(position - 1).getCost()));
                        clickAthprisePrice = list.get(1).getCost();
                        clickUnathprisePrice = list.get(0).getCost();
                        athorizedjobCostId = String.valueOf(list.get(1).getId());
                        unAthorizedjobCostId = String.valueOf(list.get(0).getId());
                        clickdealarshipType = list.get(position - 1).getDealershipType();
                        clickdealarshipAuthorizedType = list.get(1).getDealershipType();
                        clickdealarshipUnAuthorizedType = list.get(0).getDealershipType();
                        clickedCost = list.get(position - 1).getCost();


                    } else {
                        // The radio reads unchecked after the click, so the pick is forgotten and
                        // the cleared flag stored. The values captured earlier are left as they
                        // were.
                        lastChecked = null;
                        list.get(clickedPos).setSelected(cb.isChecked());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Two extra rows hold the header and footer. With 2 costs there are 4 rows: 0 is the
        // header, 1 and 2 are costs, and 3 is the footer.
        return list.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The header is tested first. For an empty list, row 0 is the header and row 1 is the
        // footer.
        return isPositionHeader(position) ? TYPE_HEADER : isPositionFooter(position) ? TYPE_FOOTER : TYPE_ITEM;
    }

    private boolean isPositionHeader(int position) {
        return position == 0;
    }

    private boolean isPositionFooter(int position) {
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

    /**
     * Sets the single success listener shared by all instances; the last call wins. It must be set
     * before OK commits a pick.
     */
    public static void setonCsSuccessListner(SuccessCsPopupResponse listner) {
        successResponse = listner;
    }

    public static void setOnUpdateInterface(OnCsDtypeChangeListner listner) {
        onCsDtypeChangeListner = listner;
    }

    /**
     * Receives the committed pick: the clicked type and cost, plus the authorized (index 1) and
     * unauthorized (index 0) price, cost id and type.
     */
    public interface SuccessCsPopupResponse {
        void onCsSuccess(String dealershipType, String packageName, String packageDesc, String cost,
                         String id, String athorizedPrice, String unathorizedprice, String athorizedjobCostId, String unathorizedjobCostId,
                         String unAthorizedType, String athorizedType);
    }


    /**
     * Called with the newly picked dealership type when it differs from the one stored in LocalDB.
     */
    public interface OnCsDtypeChangeListner {
        void onCsDTypeChange(String dealershipType);
    }
}
