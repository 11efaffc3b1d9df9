/*
 * Lets the user pick a registration tag and a vehicle model, then either creates the vehicle on
 * the server or adds it to the locally stored user vehicle list. The model dropdown is filled from
 * SQLite with the models of the manufacturer named in the "manufact" extra. onCreate sets the
 * button label from the "type" extra, and onClick later uses that label to choose the path. Every
 * path first saves the choice in LocalDB, then restarts MainActivity in a fresh task. The create
 * path ends in the presenter; setItems, reached through the VehicleListView interface, saves the
 * returned list.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;
import com.quabemex.app.quabemex.Adapter.VehicleModelAdapter;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;
import com.quabemex.app.quabemex.VehicleList.VehicleIntractorImp;
import com.quabemex.app.quabemex.VehicleList.VehicleListPresenter;
import com.quabemex.app.quabemex.VehicleList.VehicleListPresenterImp;
import com.quabemex.app.quabemex.VehicleList.VehicleListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CreateVehicleListActivity extends AppCompatActivity implements View.OnClickListener, VehicleListView, AdapterView.OnItemClickListener, View.OnKeyListener {
    private EditText vehicleReg;
    private AutoCompleteTextView autoCompleteTextView;
    private Button create;
    private ProgressBar progressBar;
    private ImageView imageView, nextIv;
    private VehicleListPresenter presenter;
    private VehicleModelAdapter adapter;

    /**
     * Used by the select and default paths as the list that is written back as the user's stored
     * vehicles.
     */
    private List<Vehicle> vehicleList;
    private int selectedListOposition;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_vehicle_list);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        vehicleReg = findViewById(R.id.vehicleRegEt);
        autoCompleteTextView = findViewById(R.id.autoCompleteText);
        create = findViewById(R.id.create);
        progressBar = findViewById(R.id.progressBar);
        imageView = findViewById(R.id.imageView);
        nextIv = findViewById(R.id.nextIv);
        // The dropdown shows only the models of the manufacturer passed in the "manufact" extra.
        adapter = new VehicleModelAdapter(this, R.layout.vehicle_adapter_dropdownlist, SQliteMethod.getVehicleModelByManufacturer(this, getIntent().getStringExtra("manufact")));
        autoCompleteTextView.setAdapter(adapter);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        autoCompleteTextView.setThreshold(1);
        autoCompleteTextView.setOnItemClickListener(this);
        vehicleList = new ArrayList<>();
        autoCompleteTextView.setOnKeyListener(this);
        Glide.with(this).load(getIntent().getStringExtra("image")).into(imageView);
        create.setOnClickListener(this);
        nextIv.setOnClickListener(this);

        // The null check comes before equalsIgnoreCase. If "type" is missing or has another value,
        // the button keeps its layout text, and onClick takes its final else branch unless that
        // text already matches one of the two labels.
        if (getIntent().getStringExtra("type") != null) {
            if (getIntent().getStringExtra("type").equalsIgnoreCase("create")) {
                create.setText("Create Vehicle");
            } else if (getIntent().getStringExtra("type").equalsIgnoreCase("select")) {
                create.setText("Select Vehicle");
            }
        }

        // The presenter gets this activity as its view, so its progress and result callbacks come
        // back to vehicleShowProgress, vehicleHideProgress and setItems.
        presenter = new VehicleListPresenterImp(this, new VehicleIntractorImp(), this);


    }

    /**
     * Reads the model id from LocalDB rather than from the field, so it must run after onClick has
     * stored the chosen model with setChooseVehicleDetails.
     */
    private void createVehicle() {
        final ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        // The keys use the nested "vehicle[...]" form, so the two values reach the server as
        // attributes of one vehicle.
        params.put("vehicle[reg_num]", vehicleReg.getText().toString().trim());
        params.put("vehicle[vehicle_model_id]", LocalDB.ChooseVehicleClassDetails.getVehicleModeId(this));
        params.put("remember_digest", UserCreadentials.getRememberDigest(this));
        Call<String> call = apiServices.createVehicle(params);
        // The request runs asynchronously, and Retrofit on Android delivers both callbacks on the
        // main thread, so they can touch views directly.
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only HTTP 200 continues, via presenter.onResume(). Any other status code, and
                // any failure, says the vehicle was not created.
                if (response.code() == 200) {
                    presenter.onResume();
                } else {
                    Utils.showSnackbar(create, "Could not create the vehicle, please try again");
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Utils.showSnackbar(create, "Could not create the vehicle, please try again");
            }
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.create:
            // The arrow image and the button run the same flow.
            case R.id.nextIv:
                if (ValidationUtils.validateGeneralField(vehicleReg, "Give your vehicle tag ."))
                    if (ValidationUtils.validateAutoField(autoCompleteTextView)) {
                        if (SQliteMethod.isExistAutoText(this, autoCompleteTextView.getText().toString())) {
                            if (ValidationUtils.isSimpleNetworkAvailable(this)) {
                                // Stored before branching because createVehicle and both local
                                // branches read the model id and name back from LocalDB.
                                LocalDB.ChooseVehicleClassDetails.setChooseVehicleDetails(this, vehicleReg.getText().toString(),
                                        SQliteMethod.getVehicleModelIdByName(this, autoCompleteTextView.getText().toString()),
                                        autoCompleteTextView.getText().toString(), true);
                                // The path depends on the button's current label, set in onCreate
                                // from the "type" extra.
                                if (create.getText().toString().equalsIgnoreCase("Create Vehicle")) {
                                    createVehicle();
                                } else if (create.getText().toString().equalsIgnoreCase("Select Vehicle")) {
                                    Vehicle vehicle = new Vehicle();
                                    vehicle.setManufacturerName
                                            (SQliteMethod.getManufactureNameById(CreateVehicleListActivity.this,
                                                    LocalDB.ChooseVehicleClassDetails.getVehicleModeId(CreateVehicleListActivity.this)));
                                    vehicle.setVehicleModelName(LocalDB.ChooseVehicleClassDetails.getVehicleName(CreateVehicleListActivity.this));
                                    // Both the model id and the vehicle id come from the stored
                                    // model-id string, parsed with Integer.valueOf.
                                    vehicle.setVehicleModelId(Integer.valueOf(LocalDB.ChooseVehicleClassDetails.getVehicleModeId(this)));
                                    vehicle.setId(Integer.valueOf(LocalDB.ChooseVehicleClassDetails.getVehicleModeId(this)));
                                    vehicle.setRegNum(vehicleReg.getText().toString());
                                    // Starts from an empty list and replaces it with the stored
                                    // list when one exists. Index 0 puts the new vehicle first: a
                                    // stored [A, B] becomes [new, A, B].
                                    vehicleList = new ArrayList<>();
                                    if (Utils.getUserVehicleList(this) != null) {
                                        vehicleList = Utils.getUserVehicleList(CreateVehicleListActivity.this);
                                    }
                                    vehicleList.add(0, vehicle);
                                    Utils.setUserVehicleList(CreateVehicleListActivity.this, vehicleList);
                                    Intent intent = new Intent(CreateVehicleListActivity.this, MainActivity.class);
                                    // NEW_TASK with CLEAR_TASK leaves MainActivity as the only
                                    // activity, so back cannot return to this screen.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    // Marks this path with "Select". The create path sends
                                    // "Created" from setItems, and the default path sends no
                                    // extra.
                                    intent.putExtra("Select", "done");
                                    startActivity(intent);
                                    finish();
                                } else {
                                    // Same steps as the select path, but it appends to the current
                                    // vehicleList field instead of a new list, and it starts
                                    // MainActivity with no extra.
                                    Vehicle vehicle = new Vehicle();
                                    vehicle.setManufacturerName
                                            (SQliteMethod.getManufactureNameById(CreateVehicleListActivity.this,
                                                    LocalDB.ChooseVehicleClassDetails.getVehicleModeId(CreateVehicleListActivity.this)));
                                    vehicle.setVehicleModelName(LocalDB.ChooseVehicleClassDetails.getVehicleName(CreateVehicleListActivity.this));
                                    vehicle.setVehicleModelId(Integer.valueOf(LocalDB.ChooseVehicleClassDetails.getVehicleModeId(this)));
                                    vehicle.setId(Integer.valueOf(LocalDB.ChooseVehicleClassDetails.getVehicleModeId(this)));
                                    vehicle.setRegNum(vehicleReg.getText().toString());
                                    if (Utils.getUserVehicleList(this) != null) {
                                        vehicleList = Utils.getUserVehicleList(CreateVehicleListActivity.this);
                                    }
                                    vehicleList.add(0, vehicle);
                                    Utils.setUserVehicleList(CreateVehicleListActivity.this, vehicleList);
                                    Intent intent = new Intent(CreateVehicleListActivity.this, MainActivity.class);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    finish();
                                }
                            }
                        } else {
                            autoCompleteTextView.setError("Select vehicle from list !");
                        }
                    }


                break;
        }

    }

    @Override
    public void vehicleShowProgress() {
        // Shown and hidden by the presenter around its work.
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void vehicleHideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setItems(List<Vehicle> vehicleList) {
        Utils.setUserVehicleList(this, vehicleList);
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("Created", "done");
        startActivity(intent);
        finish();


    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        switch (v.getId()) {
            case R.id.autoCompleteText:
                InputMethodManager inputManager =
                        (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
                inputManager.hideSoftInputFromWindow(
                        this.getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                break;
        }

        return false;
    }
}
