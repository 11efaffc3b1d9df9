package com.quabemex.app.quabemex;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.quabemex.app.quabemex.Adapter.BodyShopAdapter.BodyShopMainAdapter;
import com.quabemex.app.quabemex.Adapter.CarWashTabAdapter;
import com.quabemex.app.quabemex.Adapter.CustomizeService.CustomizeServiceAdapter;
import com.quabemex.app.quabemex.Adapter.CustomizeService.CustomizeServicePopupAdapter;
import com.quabemex.app.quabemex.Adapter.DoorStepAdapter.DoorStepAdapter;
import com.quabemex.app.quabemex.Adapter.GcsPackagePopupAdapter;
import com.quabemex.app.quabemex.Adapter.MyAddressAdpter.MyAddressAdapter;
import com.quabemex.app.quabemex.Adapter.RSaAdapter.RsaMainAdapter;
import com.quabemex.app.quabemex.Adapter.UserVehicleListTextViewAdapter.UserVehicletextViewAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Fragment.BodyShopFragment;
import com.quabemex.app.quabemex.Fragment.CarWashTabFragment;
import com.quabemex.app.quabemex.Fragment.CustomizeServiceFragment;
import com.quabemex.app.quabemex.Fragment.DoorStepFragment;
import com.quabemex.app.quabemex.Fragment.RsaFragment;
import com.quabemex.app.quabemex.Fragment.TabFragmentPackage;
import com.quabemex.app.quabemex.Model.CartSummaryModel;
import com.quabemex.app.quabemex.Model.MyAddressList.MyAddressList;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.CartItemAddToList;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The hub: the six service tabs for the chosen vehicle, the vehicle picker, and a cart bar with the
 * count and total of everything picked. It is the listener every tab adapter reports a pick to, and
 * it stores each pick in its LocalDB class under the booking-type code the cart and the booking
 * request read (gcs, was, bsb, rsa, dsb, csb).
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        CarWashTabAdapter.SuccessResponse, BodyShopMainAdapter.SuccesListner, DoorStepAdapter.DsSuccessListner,
        RsaMainAdapter.SuccessListner, GcsPackagePopupAdapter.SuccessResponse, CustomizeServiceAdapter.OnAddClickedListner,
        CustomizeServicePopupAdapter.SuccessCsPopupResponse, CustomizeServicePopupAdapter.OnCsDtypeChangeListner,
        UserVehicletextViewAdapter.SelecteVehicleListner {

    public static final String MIXPANEL_TOKEN = "YOUR_MIXPANEL_TOKEN";
    public static MixpanelAPI mixpanel;

    private TextView vehicleTv;
    private View cartBar;
    private TextView cartCountTv;
    private TextView cartTotalTv;
    private TabsAdapter tabsAdapter;
    private Dialog vehicleDialog;
    private List<Vehicle> vehicleList;
    private double cartTotal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        mixpanel = MixpanelAPI.getInstance(this, MIXPANEL_TOKEN);

        vehicleTv = findViewById(R.id.vehicleTv);
        cartBar = findViewById(R.id.cartBar);
        cartCountTv = findViewById(R.id.cartCountTv);
        cartTotalTv = findViewById(R.id.cartTotalTv);
        vehicleTv.setOnClickListener(this);
        cartBar.setOnClickListener(this);

        vehicleList = Utils.getUserVehicleList(this) != null ? Utils.getUserVehicleList(this) : new ArrayList<Vehicle>();
        if (vehicleList.isEmpty()) {
            // The tabs need a vehicle: with none stored (the server answered 21) one is added
            // first, as the other paths that meet 21 do.
            startActivity(new Intent(this, CreateManufactureActivity.class));
            finish();
            return;
        }
        // The tabs read the vehicle from LocalDB when their views are made, so it is stored first:
        // the one already chosen if it is still in the list (a vehicle just added keeps its
        // registration), else the first.
        String chosenReg = LocalDB.ChooseVehicleClassDetails.getVehicleReg(this);
        int pos = 0;
        for (int i = 0; i < vehicleList.size(); i++) {
            if (chosenReg != null && chosenReg.equals(vehicleList.get(i).getRegNum())) {
                pos = i;
                break;
            }
        }
        selectVehicle(pos);

        ViewPager viewPager = findViewById(R.id.viewPager);
        tabsAdapter = new TabsAdapter(getSupportFragmentManager());
        viewPager.setAdapter(tabsAdapter);
        ((TabLayout) findViewById(R.id.tabLayout)).setupWithViewPager(viewPager);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The adapters keep one static listener each, and DetailsActivity takes the package popup's
        // over while it is open, so they are claimed again on every return.
        CarWashTabAdapter.setInterface(this);
        BodyShopMainAdapter.setInterface(this);
        DoorStepAdapter.setDsSuccessListner(this);
        RsaMainAdapter.setInterface(this);
        GcsPackagePopupAdapter.setInterface(this);
        CustomizeServiceAdapter.setOnAddClickedListner(this);
        CustomizeServicePopupAdapter.setonCsSuccessListner(this);
        CustomizeServicePopupAdapter.setOnUpdateInterface(this);
        UserVehicletextViewAdapter.setInterface(this);
        updateCartBar();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.myBookings:
                if (UserCreadentials.getRememberDigest(this).isEmpty()) {
                    Utils.showIsUserLoginPopup(this);
                } else {
                    startActivity(new Intent(this, MyBookingActivity.class));
                }
                return true;
            case R.id.myAddresses:
                if (UserCreadentials.getRememberDigest(this).isEmpty()) {
                    Utils.showIsUserLoginPopup(this);
                } else {
                    getMyAddress();
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.vehicleTv:
                showVehiclePicker();
                break;
            case R.id.cartBar:
                startActivity(new Intent(this, MyCartActivity.class).putExtra("price", String.valueOf(cartTotal)));
                break;
        }
    }

    /**
     * Stores the vehicle at index as the one every tab and the booking read. A vehicle kept only on
     * this device has its model id as its id (CreateVehicleListActivity builds it so); it is booked
     * by registration and model, a server vehicle by its id.
     */
    private void selectVehicle(int index) {
        Vehicle vehicle = vehicleList.get(index);
        String modelId = String.valueOf(vehicle.getVehicleModelId());
        LocalDB.ChooseVehicleClassDetails.setChooseVehicleDetails(this, vehicle.getRegNum(), modelId,
                vehicle.getVehicleModelName(), modelId.equals(String.valueOf(vehicle.getId())));
        Utils.setSelectedSpinnerVan(this, vehicle.getVehicleModelName());
        Utils.setUserVehicleId(this, String.valueOf(vehicle.getId()));
        vehicleTv.setText(vehicle.getManufacturerName() + " " + vehicle.getVehicleModelName() + " (" + vehicle.getRegNum() + ")");
    }

    private void showVehiclePicker() {
        vehicleDialog = new Dialog(this);
        vehicleDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new UserVehicletextViewAdapter(this, vehicleList));
        vehicleDialog.setContentView(recyclerView);
        vehicleDialog.show();
        vehicleDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onChangeVehiclePosition(int position, String regNo, String vehicleModelName) {
        // The adapter's position counts its header row.
        selectVehicle(position - 1);
        if (vehicleDialog != null) {
            vehicleDialog.dismiss();
        }
        // Every tab is rebuilt, so each reads the new vehicle.
        tabsAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the cart's item count and total; the bar is hidden while the cart is empty.
     */
    private void updateCartBar() {
        List<CartSummaryModel> items = CartItemAddToList.cartSummaryModelList(this);
        cartTotal = 0;
        for (CartSummaryModel item : items) {
            cartTotal += Double.parseDouble(item.getPrice());
        }
        cartCountTv.setText(items.size() + (items.size() == 1 ? " item" : " items"));
        cartTotalTv.setText(String.valueOf(cartTotal));
        cartBar.setVisibility(items.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onSuccess(String price, Dialog dialog, String packageName, String dealarshiptype, String id) {
        dialog.dismiss();
        LocalDB.PackageLocalDB.setPackagedetails(this, "gcs", packageName, dealarshiptype, price, id, true);
        updateCartBar();
    }

    @Override
    public void onSuccessCarWash(String price, int id, String packName) {
        LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, id, packName, "was", price, true);
        updateCartBar();
    }

    @Override
    public void onSuccesListner(int ID, String cost, String name) {
        LocalDB.BodyShopDetails.setBodyShopDetails(this, String.valueOf(ID), "bsb", cost, name, true);
        updateCartBar();
    }

    @Override
    public void onRsaSuccess(int id, String cost, String name, String desc) {
        LocalDB.RSADetails.setRSADetails(this, String.valueOf(id), "rsa", cost, name, desc, true);
        updateCartBar();
    }

    @Override
    public void DsSuccess(String id, String cost, String name) {
        LocalDB.DsDetails.setDsDetails(this, id, "dsb", cost, name, "", true);
        updateCartBar();
    }

    /**
     * The adapter has already put the job in cs_cart.
     */
    @Override
    public void addClickedListner(double amount) {
        updateCartBar();
    }

    /**
     * The first customised job: it goes into cs_cart with both prices, and the dealership type
     * chosen marks the customised services as booked ("csb"). The popup closes itself.
     */
    @Override
    public void onCsSuccess(String dealershipType, String packageName, String packageDesc, String cost, String id,
                            String athorizedPrice, String unathorizedprice, String athorizedjobCostId, String unathorizedjobCostId,
                            String unAthorizedType, String athorizedType) {
        SQliteMethod.insertCsCart(this, packageName, Integer.parseInt(id), Integer.parseInt(athorizedjobCostId),
                Integer.parseInt(unathorizedjobCostId), packageDesc, athorizedType, unAthorizedType, athorizedPrice, unathorizedprice);
        LocalDB.CustomizeService.setDealarshipType(this, dealershipType, true);
        updateCartBar();
    }

    /**
     * Another dealership type for the customised services already in the cart: every cs_cart row
     * keeps both prices, so only the type changes.
     */
    @Override
    public void onCsDTypeChange(String dealershipType) {
        LocalDB.CustomizeService.setDealarshipType(this, dealershipType, true);
        Utils.dialog.dismiss();
        updateCartBar();
    }

    /**
     * Shows the user's saved addresses in a dialog.
     */
    private void getMyAddress() {
        ApiServices apiServices = RetrofitGsonClient.getGsonApiServices();
        Map<String, String> params = new HashMap<>();
        params.put("remember_digest", UserCreadentials.getRememberDigest(this));
        Call<MyAddressList> call = apiServices.myAddress(params);
        call.enqueue(new Callback<MyAddressList>() {
            @Override
            public void onResponse(Call<MyAddressList> call, Response<MyAddressList> response) {
                if (response.isSuccessful() && response.body().getCode() == 20) {
                    Dialog dialog = new Dialog(MainActivity.this);
                    dialog.setTitle("My Addresses");
                    RecyclerView recyclerView = new RecyclerView(MainActivity.this);
                    recyclerView.setLayoutManager(new LinearLayoutManager(MainActivity.this));
                    recyclerView.setAdapter(new MyAddressAdapter(MainActivity.this, response.body().getAddresses()));
                    dialog.setContentView(recyclerView);
                    dialog.show();
                    dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
                } else {
                    Utils.showSnackbar(vehicleTv, "No saved address found");
                }
            }

            @Override
            public void onFailure(Call<MyAddressList> call, Throwable t) {
                Utils.showSnackbar(vehicleTv, "Could not load your addresses");
            }
        });
    }

    private class TabsAdapter extends FragmentPagerAdapter {
        private final String[] titles = {"Services", "Car Wash", "Body Shop", "Customise", "Door Step", "RSA"};

        TabsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new TabFragmentPackage();
                case 1:
                    return new CarWashTabFragment();
                case 2:
                    return new BodyShopFragment();
                case 3:
                    return new CustomizeServiceFragment();
                case 4:
                    return new DoorStepFragment();
                default:
                    return new RsaFragment();
            }
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        /**
         * After a vehicle change every page is re-attached, which remakes its view.
         */
        @Override
        public int getItemPosition(Object object) {
            return PagerAdapter.POSITION_NONE;
        }
    }
}
