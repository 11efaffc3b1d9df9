/*
 * Shows the cart summary before payment: one row per selected package, a subtotal and total, and
 * pickers for a service date, a time slot and an address. onCreate reads the package selections
 * from LocalDB and the cs_cart SQLite table, sums their prices and starts an asynchronous address
 * request whose result later fills the address dialog. Each date, slot or typed address is written
 * to LocalDB.ServiceANdCartSummuryDetals as soon as it is chosen. The forward arrow checks that
 * the date and address labels no longer show their placeholder text, stores them and opens
 * PaymentMethodActivity with the total. Mixpanel events are tracked at each step and flushed in
 * onDestroy.
 */
package com.quabemex.app.quabemex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.quabemex.app.quabemex.Adapter.AddressPopupAdapter;
import com.quabemex.app.quabemex.Adapter.CartSummaryAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.AddressPopupModel.AddressList;
import com.quabemex.app.quabemex.Model.AddressPopupModel.AddressPopupModel;
import com.quabemex.app.quabemex.Model.CartSummaryModel;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Sqlite.Database;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;
import com.quabemex.app.quabemex.Utils.WrappingLinearLayoutManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class CartSummary extends AppCompatActivity implements View.OnClickListener {

    /**
     * Token passed to MixpanelAPI.getInstance in onCreate; every track call in this activity goes
     * through that instance.
     */
    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    private ImageView goNext;
    private TextView nameTv, contactTv, carDetailsTv, userAddressTv, priceBottomTv;
    private TextView subTotalPriceTv, totalPriceTv, slotTv;
    /**
     * Filled with today's year, zero-based month and day each time setDate runs, and used as the
     * picker's starting values.
     */
    private int mYear, mMonth, mDay;
    private CartSummaryAdapter adapter;
    private List<CartSummaryModel> list;
    private RecyclerView recyclerView;
    /**
     * Per-category prices. Each stays at the default 0.0 unless its LocalDB checked flag is set,
     * so the subtotal can add all six without checking which were chosen.
     */
    private double gcsPkgPrice, washPkgPrice, bodyShopPkgPrice, rsaPkgPrice;
    private double dsPkgPrice, csPkgPrice;
    private CardView userAddressCardView, timeCard;
    private ImageView editIv;
    private TextView timeTv;
    private int code;
    private MixpanelAPI mixpanel;
    /**
     * Starts empty and is replaced by the list from getUserAddressApi once a successful response
     * arrives.
     */
    private List<AddressList> addressListList;
    private AddressPopupAdapter addressPopupAdapter;
    private TextView quntityPrice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cart_summary);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.servec_cart_summary);
        // Must run before the listener and setText calls below, because it assigns nameTv,
        // contactTv, carDetailsTv, timeCard and the other views they use.
        findViewById();

        list = new ArrayList<>();
        // Fills list before the adapter is created at the end of onCreate, so the summary rows are
        // already present when the RecyclerView first binds.
        addDataToList();

        mixpanel = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN);
        addressListList = new ArrayList<>();
        goNext = findViewById(R.id.forwardAerrowIv);
        subTotalPriceTv = findViewById(R.id.sub_total);
        totalPriceTv = findViewById(R.id.totalPriceTv);
        slotTv = findViewById(R.id.timeslotTv);
        userAddressCardView = findViewById(R.id.userAddressCv);
        recyclerView = findViewById(R.id.recyclerview);
        editIv = findViewById(R.id.editIv);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new WrappingLinearLayoutManager(this));
        goNext.setOnClickListener(this);
        editIv.setOnClickListener(this);
        timeCard.setOnClickListener(this);
        userAddressCardView.setOnClickListener(this);
        nameTv.setText(UserCreadentials.getFirstName(this));
        contactTv.setText(UserCreadentials.getPhone(this));

        // Shown as vehicle name and registration joined by a slash.
        carDetailsTv.setText(LocalDB.ChooseVehicleClassDetails.getVehicleName(CartSummary.this) + "/" + LocalDB.ChooseVehicleClassDetails.getVehicleReg(CartSummary.this));


        if (LocalDB.PackageLocalDB.geChecked(this)) {
            // Double.parseDouble throws NumberFormatException if the stored price text is not
            // numeric, which would end onCreate here; the same holds for the parses below.
            gcsPkgPrice = Double.parseDouble(LocalDB.PackageLocalDB.getDealarshipPrice(this));

        }
        if (LocalDB.WashpackagesTabDetails.getWashCkecked(this)) {
            washPkgPrice = Double.parseDouble(LocalDB.WashpackagesTabDetails.getWashPackagePrice(this));
        }
        if (LocalDB.BodyShopDetails.getChecked(this)) {
            bodyShopPkgPrice = Double.parseDouble(LocalDB.BodyShopDetails.getPacakgePrice(this));
        }
        if (LocalDB.RSADetails.getChecked(this)) {
            rsaPkgPrice = Double.parseDouble(LocalDB.RSADetails.getPacakgePrice(this));
        }
        if (LocalDB.DsDetails.getChecked(this)) {
            dsPkgPrice = Double.parseDouble(LocalDB.DsDetails.getPacakgePrice(this));
        }

        if (LocalDB.CustomizeService.getIsCsChecked(this)) {
            // The customised-service price is a single total from SQliteMethod, while
            // addDataToList lists each cs_cart row separately.
            csPkgPrice = SQliteMethod.getCsCartTotalPrice(this);
        }
        // Example: a checked general package at 1500.0 and a checked wash at 300.0, with nothing
        // else checked, gives 1500.0 + 300.0 + 0.0 × 4 and the text "1800.0".
        subTotalPriceTv.setText(String.valueOf(gcsPkgPrice + washPkgPrice + bodyShopPkgPrice + rsaPkgPrice + dsPkgPrice + csPkgPrice));
        // Reads back the subtotal text written just above, so it must come after that setText.
        calculateTotalPrice();
        // The request is asynchronous. If the address dialog is opened before it returns, the
        // dialog shows the empty list created above.
        getUserAddressApi();


        adapter = new CartSummaryAdapter(this, list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // After handling Up, the call still falls through to the superclass.
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forwardAerrowIv:

                // "Date" and "User Address" are the placeholder texts the two labels start with.
                // Both checks trim and ignore case, and the date is checked before the address.
                if (timeTv.getText().toString().trim().equalsIgnoreCase("Date")) {
                    Utils.showSnackbar(nameTv, "Please Select Date");
                } else if (userAddressTv.getText().toString().trim().equalsIgnoreCase("User Address")) {
                    Utils.showSnackbar(nameTv, "Please Select User Address");
                } else {
                    LocalDB.ServiceANdCartSummuryDetals.setDate(CartSummary.this, timeTv.getText().toString());
                    LocalDB.ServiceANdCartSummuryDetals.setUserAddress(CartSummary.this, userAddressTv.getText().toString());
                    // priceBottomTv holds the same value as totalPriceTv, because
                    // calculateTotalPrice writes one number to both.
                    Utils.setSubTotal(CartSummary.this, priceBottomTv.getText().toString());
                    // A JSONException only skips the tracking event; the payment screen still
                    // opens.
                    try {
                        JSONObject props = new JSONObject();
                        props.put("GoToPaymentActivity", "clicked");
                        props.put("phone", UserCreadentials.getPhone(getApplicationContext()));
                        mixpanel.track("CartSummaryActivity", props);
                    } catch (JSONException e) {
                    }
                    Intent intent= new Intent(CartSummary.this, PaymentMethodActivity.class);
                    intent.putExtra("totalPrice",totalPriceTv.getText().toString());
                    startActivity(intent);

                }

                break;

            case R.id.timeCard:
                setDate(timeTv);
                break;
            case R.id.userAddressCv:
                setUserAddress(userAddressTv);
                break;
            case R.id.editIv:
                // Sends the current total to MyCartActivity and finishes this screen. Returning
                // from there does not come back to this instance.
                startActivity(new Intent(CartSummary.this, MyCartActivity.class).putExtra("price",totalPriceTv.getText().toString()));
                finish();
                break;
            default:
                break;
        }
    }

    private void findViewById() {

        nameTv = findViewById(R.id.nameTv);
        contactTv = findViewById(R.id.contactTv);
        carDetailsTv = findViewById(R.id.carDetailsTv);
        userAddressTv = findViewById(R.id.userAddressTv);
        priceBottomTv = findViewById(R.id.priceBottomTv);
        timeCard = findViewById(R.id.timeCard);
        timeTv = findViewById(R.id.timeTv);

    }


    private void calculateTotalPrice() {
        // Throws NumberFormatException if the subtotal text is not numeric. Total and bottom price
        // are set to the same value, with no extra charges added.
        double subtotalD = Double.parseDouble(subTotalPriceTv.getText().toString());
        totalPriceTv.setText(String.valueOf(subtotalD));
        priceBottomTv.setText(String.valueOf(subtotalD));
    }


    private void setDate(final TextView date) {
        // Get Current Date
        final Calendar calendar = Calendar.getInstance();
        // Captured before the calendar is moved forward, so the picker opens from these values
        // plus one day.
        mYear = calendar.get(Calendar.YEAR);
        mMonth = calendar.get(Calendar.MONTH);
        mDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Earliest selectable date is tomorrow
        calendar.add(Calendar.DAY_OF_YEAR, 1);


        // The listener writes the chosen date to the label and to LocalDB, then opens the slot
        // dialog.
        DatePickerDialog datePickerDialog = new DatePickerDialog(CartSummary.this,
                new DatePickerDialog.OnDateSetListener() {

                    @Override
                    public void onDateSet(DatePicker view, int year,
                                          int monthOfYear, int dayOfMonth) {

                        // The month from the picker is zero-based, hence the +1. Day and month are
                        // not zero-padded, giving a d-M-yyyy style text.
                        date.setText(dayOfMonth + "-"
                                + (monthOfYear + 1) + "-" + year);
                        LocalDB.ServiceANdCartSummuryDetals.setDate(CartSummary.this, date.getText().toString());

                        // A slot dialog opens after every date selection, so changing the date
                        // asks for a slot again.
                        setSlot();

                        try {
                            JSONObject props = new JSONObject();
                            props.put("date", date.getText().toString());
                            props.put("phone", UserCreadentials.getPhone(getApplicationContext()));
                            mixpanel.track("CartSummaryActivity", props);
                        } catch (JSONException e) {
                        }

                    }
                }, mYear, mMonth, mDay + 1);
        // The calendar was moved one day ahead above, so today and earlier dates cannot be
        // selected.
        datePickerDialog.getDatePicker().setMinDate(calendar.getTimeInMillis());

        datePickerDialog.show();
    }

    private void setSlot() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.slot_dialog_layout);
        // Not cancelable, so the dialog closes only through the OK card once a slot is checked.
        dialog.setCancelable(false);

        CardView ok = dialog.findViewById(R.id.okCv);
        RadioGroup radiogrp = dialog.findViewById(R.id.radioGroup);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // getCheckedRadioButtonId returns -1 when no button in the group is checked. The
                // dialog then stays open and shows a toast.
                if (radiogrp.getCheckedRadioButtonId() == -1) {

                    Toast.makeText(getApplicationContext(), "Please select slot !", Toast.LENGTH_SHORT).show();
                } else {
                    dialog.dismiss();

                    try {
                        JSONObject props = new JSONObject();
                        props.put("slot", "Selected");
                        props.put("phone", UserCreadentials.getPhone(getApplicationContext()));
                        mixpanel.track("CartSummaryActivity", props);
                    } catch (JSONException e) {
                    }

                }
            }
        });

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Updates slotTv and stores the slot number as the strings "1" to "4". The checked test skips
     * clicks that leave the button unchecked.
     */
    public void onRadioButtonClicked(View view) {
        // Is the button now checked?
        boolean checked = ((RadioButton) view).isChecked();

        // Check which radio button was clicked
        switch (view.getId()) {
            case R.id.slot1:
                if (checked) {
                    slotTv.setText("slot1");
                    LocalDB.ServiceANdCartSummuryDetals.setSlot(CartSummary.this, "1");
                }
                break;
            case R.id.slot2:
                if (checked) {
                    slotTv.setText("slot2");
                    LocalDB.ServiceANdCartSummuryDetals.setSlot(CartSummary.this, "2");
                }
                break;
            case R.id.slot3:
                if (checked) {
                    slotTv.setText("slot3");
                    LocalDB.ServiceANdCartSummuryDetals.setSlot(CartSummary.this, "3");
                }
                break;
            case R.id.slot4:
                if (checked) {
                    slotTv.setText("slot4");
                    LocalDB.ServiceANdCartSummuryDetals.setSlot(CartSummary.this, "4");
                }
                break;
        }
    }


    @Override
    protected void onDestroy() {
        // Sends queued Mixpanel events before the activity is torn down.
        mixpanel.flush();
        super.onDestroy();

    }

    /**
     * Lists the addresses already loaded and offers a card for typing a new one. The adapter gets
     * the dialog and the target TextView so a chosen row can fill the label and close the dialog.
     */
    private void setUserAddress(final TextView address) {

        final Dialog dialog = new Dialog(this);

        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.useraddress_dialog_layout);


        RecyclerView recyclerView = dialog.findViewById(R.id.recyclerview);
        TextView addAddressTv = dialog.findViewById(R.id.addAddressTv);
        CardView addCv = dialog.findViewById(R.id.addAddressCv);

        addCv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the entry dialog before this one is dismissed. The entry dialog then
                // writes into the same address TextView.
                enterAddressPopup(address);
                dialog.dismiss();
                try {
                    JSONObject props = new JSONObject();
                    props.put("address", address);
                    props.put("phone", UserCreadentials.getPhone(getApplicationContext()));
                    mixpanel.track("CartSummaryActivity", props);
                } catch (JSONException e) {
                }

            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives whatever addressListList holds when the dialog opens. A response
        // that arrives later replaces the field, but this adapter keeps the list it was given.
        addressPopupAdapter = new AddressPopupAdapter(CartSummary.this, addressListList, dialog, address);
        recyclerView.setAdapter(addressPopupAdapter);

        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

    }

    private void getUserAddressApi() {
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> params = new HashMap<>();
        // The stored remember_digest is the only request parameter.
        params.put("remember_digest", UserCreadentials.getRememberDigest(this));

        Call<AddressPopupModel> call = apiServices.getAddress(params);
        call.enqueue(new retrofit2.Callback<AddressPopupModel>() {
            @Override
            public void onResponse(Call<AddressPopupModel> call, Response<AddressPopupModel> response) {
                if (response.isSuccessful()) {
                    if (response.code() == 200) {
                        // The list is replaced only on HTTP success with status 200 and an
                        // application code of 20 in the body. Any other response leaves the
                        // previous list in place with no message.
                        if (response.body().getCode() == 20) {
                            AddressPopupModel addressPopupModel = response.body();
                            addressListList = addressPopupModel.getAddresses();
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<AddressPopupModel> call, Throwable t) {
                // Only transport failures reach here; unsuccessful HTTP responses are handled
                // silently above.
                Utils.showSnackbar(nameTv, "Could not load your addresses");
            }
        });
    }


    /**
     * Rows are added in a fixed order: general package, wash, body shop, RSA, DS, then one row per
     * cs_cart record. Only categories whose LocalDB flag is set contribute.
     */
    private void addDataToList() {
        if (LocalDB.PackageLocalDB.geChecked(this)) {
            CartSummaryModel model = new CartSummaryModel();
            model.setName(LocalDB.PackageLocalDB.getPackagename(CartSummary.this));
            model.setPrice(LocalDB.PackageLocalDB.getDealarshipPrice(this));
            // The package name is used as both the name and the description for this row, as it is
            // for the wash and body shop rows.
            model.setDesc(LocalDB.PackageLocalDB.getPackagename(CartSummary.this));
            list.add(model);
        }
        if (LocalDB.WashpackagesTabDetails.getWashCkecked(this)) {
            CartSummaryModel model = new CartSummaryModel();
            model.setName(LocalDB.WashpackagesTabDetails.getWashPackageName(CartSummary.this));
            model.setPrice(LocalDB.WashpackagesTabDetails.getWashPackagePrice(this));
            model.setDesc(LocalDB.WashpackagesTabDetails.getWashPackageName(this));
            list.add(model);
        }
        if (LocalDB.BodyShopDetails.getChecked(this)) {
            CartSummaryModel model = new CartSummaryModel();
            model.setName(LocalDB.BodyShopDetails.getPacakgeName(CartSummary.this));
            model.setPrice(LocalDB.BodyShopDetails.getPacakgePrice(this));
            model.setDesc(LocalDB.BodyShopDetails.getPacakgeName(this));
            list.add(model);
        }
        if (LocalDB.RSADetails.getChecked(this)) {
            CartSummaryModel model = new CartSummaryModel();
            model.setName(LocalDB.RSADetails.getPacakgeName(CartSummary.this));
            model.setPrice(LocalDB.RSADetails.getPacakgePrice(this));
            model.setDesc(LocalDB.RSADetails.getPacakgeDesc(this));
            list.add(model);
        }
        if (LocalDB.DsDetails.getChecked(this)) {
            CartSummaryModel model = new CartSummaryModel();
            model.setName(LocalDB.DsDetails.getPacakgeName(this));
            model.setPrice(LocalDB.DsDetails.getPacakgePrice(this));
            model.setDesc(LocalDB.DsDetails.getPacakgeDesc(this));
            list.add(model);
        }

        if (LocalDB.CustomizeService.getIsCsChecked(this)) {
            Database database = new Database(this);

            // Reads every row and column of cs_cart with no selection or ordering, so rows appear
            // in the order the query returns them.
            Cursor cursor = database.getReadableDatabase().query("cs_cart", null, null, null, null, null, null);

            while (cursor.moveToNext()) {

                CartSummaryModel summaryModel = new CartSummaryModel();

                int indexOfName = cursor.getColumnIndex("package_name");
                summaryModel.setName(cursor.getString(indexOfName));


                int indexOfPriceAuth = cursor.getColumnIndex("price_auth");
                int indexOfPriceunAuth = cursor.getColumnIndex("price_unauth");
                // Dealership type "Authorised", in any case, selects price_auth. Any other value
                // selects price_unauth.
                if (LocalDB.CustomizeService.getDealarshipType(this).equalsIgnoreCase("Authorised")) {
                    summaryModel.setPrice(cursor.getString(indexOfPriceAuth));
                } else {
                    summaryModel.setPrice(cursor.getString(indexOfPriceunAuth));
                }

                int indexOfDesc = cursor.getColumnIndex("full_desc");
                summaryModel.setDesc(cursor.getString(indexOfDesc));
                list.add(summaryModel);


            }
            // The cursor is closed before the database helper that opened it.
            cursor.close();
            database.close();
        }
    }


    /**
     * Collects a label and a free-text address for a new address and writes them to the label
     * passed in and to LocalDB.
     */
    private void enterAddressPopup(final TextView addressTv) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.enter_address_popup_layout);
        dialog.setCancelable(false);
        EditText label = dialog.findViewById(R.id.labelEt);
        EditText address = dialog.findViewById(R.id.addressEt);
        CardView cancel = dialog.findViewById(R.id.cancelCv);
        CardView ok = dialog.findViewById(R.id.okCv);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog and leaves the address label and LocalDB
                // unchanged.
                dialog.dismiss();
            }
        });
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is validated first. The address is checked only if the label passes,
                // and nothing is saved unless both pass.
                if (ValidationUtils.validateField(label)) {
                    if (ValidationUtils.validateAddress(address, true)) {
                        addressTv.setText(address.getText().toString().trim());
                        // The address id is set to 0 alongside the typed label and address, with
                        // the flag set to true, when a typed address is saved.
                        LocalDB.ServiceANdCartSummuryDetals.setAddressId(CartSummary.this, 0);
                        LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(CartSummary.this, label.getText().toString().trim(), address.getText().toString().trim(), true);
                        dialog.dismiss();
                    }
                }
            }
        });
        dialog.show();
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
