/*
 * Splash screen that makes sure four reference data sets are cached in SQLite before moving on:
 * car wash packages, body shop packages, manufacturers and vehicle models. On the first run,
 * judged by Utils.isDotActivityLunched, it seeds a fixed baseline date for each set. On later runs
 * it asks the server for each set's last update and refetches the newer sets. onResume then takes
 * one of two paths. With an empty remember digest, a repeating timer fetches whatever is unsaved
 * and navigates once all four sets are saved; otherwise the presenter loads the user's vehicles
 * and setItems opens MainActivity.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopModel;
import com.quabemex.app.quabemex.Model.CarWashTabModel.CarWahTabModellist;
import com.quabemex.app.quabemex.Model.Manufacturer.ManufacturerModel;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.Model.VehicleModelPojo.VehicleModel;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.DownloadDateData;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.SplashSavedData;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;
import com.quabemex.app.quabemex.VehicleList.VehicleIntractorImp;
import com.quabemex.app.quabemex.VehicleList.VehicleListPresenter;
import com.quabemex.app.quabemex.VehicleList.VehicleListPresenterImp;
import com.quabemex.app.quabemex.VehicleList.VehicleListView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashActivity extends AppCompatActivity implements VehicleListView {

    private TextView loading;
    private FrameLayout frameLayout;
    /**
     * Created in onCreate, scheduled only on the empty-digest path, and cancelled in onDestroy.
     */
    private Timer timer;
    /**
     * Set once the next screen is set in motion, so a later onResume schedules nothing again.
     */
    private boolean scheduled;
    private VehicleListPresenter presenter;
    /**
     * Used both as the timer's repeat period and as the delay before MainActivity opens, 3000 ms.
     */
    private static int SPLASH_TIME_OUT = 3000;
    private static final long period = 3000;  //in millisecond

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        timer = new Timer();

        frameLayout = findViewById(R.id.fl);
        loading = findViewById(R.id.loadingTv);
        getSupportActionBar().hide();

        // A first run only seeds the same fixed date for all four sets and makes no date request;
        // the timer below still fetches every unsaved set. Later runs compare server dates against
        // the stored ones.
        if (!Utils.isDotActivityLunched(this)) {
            DownloadDateData.setDateVehicle(this, "25 Oct 2017, 04:42 PM");
            DownloadDateData.setDateBodyshop(this, "25 Oct 2017, 04:42 PM");
            DownloadDateData.setDateManufacturure(this, "25 Oct 2017, 04:42 PM");
            DownloadDateData.setDateWash(this, "25 Oct 2017, 04:42 PM");
        } else {
            // Asynchronous, so any refresh it starts may run alongside the timer's fetches from
            // onResume.
            downlOadDate();
        }
        // Created on every start but used only when a remember digest is stored.
        presenter = new VehicleListPresenterImp(this, new VehicleIntractorImp(), this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Nothing is scheduled when the network check fails. Once the next screen is on its way
        // (timer or presenter), a later resume starts it no second time.
        if (!scheduled && ValidationUtils.isNetworkAvailable(this, this, frameLayout, loading)) {
            scheduled = true;
            // An empty digest takes the timer path; anything else hands over to the presenter.
            if (UserCreadentials.getRememberDigest(this).equalsIgnoreCase("")) {
                if (!Utils.isDotActivityLunched(this)) {
                    if (SplashSavedData.isCarWashSaved(this) && SplashSavedData.isBodyShopSaved(this)
                            && SplashSavedData.isManufacturerSaved(this) && !SplashSavedData.isVehicleModelSaved(this)) {

                    }
                }
                // With delay 0 and period SPLASH_TIME_OUT, the first tick runs at once and then
                // every 3 s on the Timer's own thread. Each tick requests again every set that is
                // still unsaved.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The fetch branch runs while any of the four sets is unsaved and fetches
                        // those again; once all are saved, the else branch navigates.
                        if (!SplashSavedData.isCarWashSaved(SplashActivity.this) || !SplashSavedData.isBodyShopSaved(SplashActivity.this)
                                || !SplashSavedData.isManufacturerSaved(SplashActivity.this)
                                || !SplashSavedData.isVehicleModelSaved(SplashActivity.this)) {
                            if (!SplashSavedData.isCarWashSaved(SplashActivity.this)) {
                                getCarWash(null);
                            }
                            if (!SplashSavedData.isBodyShopSaved(SplashActivity.this)) {
                                getBodyShopPackage(null);
                            }
                            if (!SplashSavedData.isManufacturerSaved(SplashActivity.this)) {
                                manufacturer(null);
                            }
                            if (!SplashSavedData.isVehicleModelSaved(SplashActivity.this)) {
                                getVehicleModel(null);
                            }
                        } else {
                            try {
                                // The 2 s pause runs on the Timer thread, so the UI thread is not
                                // blocked, and no other tick starts while it sleeps.
                                Thread.sleep(2000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // When isDotActivityLunched is false the next screen is
                            // DotIndicatorActivity, otherwise LoginSignupActitvity; finish() leads
                            // on to onDestroy, whose cancel stops further ticks.
                            if (!Utils.isDotActivityLunched(SplashActivity.this)) {
                                startActivity(new Intent(SplashActivity.this, DotIndicatorActivity.class));
                                finish();
                            } else {
                                startActivity(new Intent(SplashActivity.this, LoginSignupActitvity.class));
                                finish();
                            }
                        }

                    }
                }, 0, SPLASH_TIME_OUT);
            } else {
                // On this path navigation happens only in setItems, a VehicleListView callback.
                presenter.onResume();
                new Timer().cancel();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Timer.cancel also ends the timer's thread when nothing was ever scheduled.
        presenter.onDestroy();
        timer.cancel();
    }

    @Override
    public void vehicleShowProgress() {

    }

    @Override
    public void vehicleHideProgress() {

    }

    @Override
    public void setItems(List<Vehicle> lists) {
        Utils.setUserVehicleList(this, lists);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
                finish();
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Asynchronous. Only a successful response is written to SQLite, and failures are dropped. A
     * refresh (newDate not null) clears the old rows and stores newDate only once the new rows
     * have come, so a failed refresh keeps the old set and is made again on a later start.
     */
    private void getVehicleModel(final String newDate) {
        ApiServices services = RetrofitGsonClient.getGsonApiServices();
        Call<VehicleModel> call = services.vehicleModel();
        call.enqueue(new Callback<VehicleModel>() {
            @Override
            public void onResponse(Call<VehicleModel> call, Response<VehicleModel> response) {
                // Only isSuccessful gates the write here, unlike getCarWash, which also checks the
                // body's code.
                if (response.isSuccessful()) {
                    if (newDate != null) {
                        SQliteMethod.deletVehicleModel(SplashActivity.this);
                        DownloadDateData.setDateVehicle(SplashActivity.this, newDate);
                    }
                    SQliteMethod.insertVehicleModel(SplashActivity.this, response.body().getVehicleModels());
                }
            }

            @Override
            public void onFailure(Call<VehicleModel> call, Throwable t) {

            }
        });
    }

    /**
     * Stores data only when the HTTP call succeeds with status 200 and the body's own code is 20.
     * A 200 response with any other body code stores nothing and leaves the old rows and date as
     * they are.
     */
    private void getCarWash(final String newDate) {
        ApiServices services = RetrofitGsonClient.getGsonApiServices();
        Call<CarWahTabModellist> call = services.getCarWash();
        call.enqueue(new Callback<CarWahTabModellist>() {
            @Override
            public void onResponse(Call<CarWahTabModellist> call, Response<CarWahTabModellist> response) {
                if (response.isSuccessful() && response.code() == 200 && response.body().getCode() == 20) {
                    CarWahTabModellist list = response.body();
                    // Clearing first on a refresh makes the insert replace the table instead of
                    // adding to it.
                    if (newDate != null) {
                        SQliteMethod.deleteWashPackages(SplashActivity.this);
                        DownloadDateData.setDateWash(SplashActivity.this, newDate);
                    }
                    // Here we are inserting wash package data
                    SQliteMethod.insertWashPackages(SplashActivity.this, list.getWashPackages());
                }
            }

            @Override
            public void onFailure(Call<CarWahTabModellist> call, Throwable t) {

            }
        });
    }

    /**
     * Checks only for a non-null body; Retrofit gives a null body for non-2xx responses, so only a
     * successful answer with content is stored.
     */
    private void getBodyShopPackage(final String newDate) {
        ApiServices services = RetrofitGsonClient.getGsonApiServices();
        Call<BodyShopModel> call = services.bodyShop();
        call.enqueue(new Callback<BodyShopModel>() {
            @Override
            public void onResponse(Call<BodyShopModel> call, Response<BodyShopModel> response) {
                BodyShopModel shopModel = response.body();
                if (shopModel != null) {
                    if (newDate != null) {
                        SQliteMethod.deleteBodyShop(SplashActivity.this);
                        DownloadDateData.setDateBodyshop(SplashActivity.this, newDate);
                    }
                    SQliteMethod.insertAllBodyShopPackage(SplashActivity.this, shopModel.getBodyShopPackages());
                }
            }

            @Override
            public void onFailure(Call<BodyShopModel> call, Throwable t) {

            }
        });
    }

    /**
     * Follows the same pattern as getBodyShopPackage: a non-null body is stored, and it replaces
     * the old rows and date when newDate is set.
     */
    private void manufacturer(final String newDate) {
        ApiServices services = RetrofitGsonClient.getGsonApiServices();
        Call<ManufacturerModel> call = services.manufacturer();
        call.enqueue(new Callback<ManufacturerModel>() {
            @Override
            public void onResponse(Call<ManufacturerModel> call, Response<ManufacturerModel> response) {
                // This code is to get the manufacturer  details and insert into db
                if (response.body() != null) {
                    if (newDate != null) {
                        SQliteMethod.deleteManufacturer(SplashActivity.this);
                        DownloadDateData.setDateManufacturure(SplashActivity.this, newDate);
                    }
                    SQliteMethod.insertAllManufacturer(SplashActivity.this, response.body().getManufacturers());
                }
            }

            @Override
            public void onFailure(Call<ManufacturerModel> call, Throwable t) {

            }
        });
    }

    /**
     * Asks for each set's last-updated date through the scalar client, so the body arrives as a
     * raw String and is parsed here. Only HTTP 200 goes on to callApiDateWise; a failure or bad
     * JSON leaves every stored date and table unchanged for this run.
     */
    private void downlOadDate() {
        ApiServices services = RetrofitScalarClient.getScalAoiServices();
        Call<String> call = services.downloadDate();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.code() == 200) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        callApiDateWise(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * For each entry in "database_statuses", a server "last_updated" strictly later than the
     * stored date refetches that set; its answer replaces the local table and stores the new date.
     * Equal dates change nothing, and unknown names are ignored.
     */
    private void callApiDateWise(JSONObject response) {
        try {
            // A missing array, name or last_updated throws JSONException, which is caught outside
            // the loop, so the remaining entries are skipped too.
            JSONArray jArray = response.getJSONArray("database_statuses");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject jObj = jArray.getJSONObject(i);
                String apiName = jObj.getString("name");
                String reciedDate = jObj.getString("last_updated");
                // The server writes English month and AM/PM names, whatever the device's language.
                SimpleDateFormat dateFormate = new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
                // The format stops at minutes: two updates inside the same minute parse as equal,
                // and after() then starts no refetch.
                switch (apiName) {
                    case "Manufacturer":
                        try {
                            // An unparseable stored or received date skips only this entry,
                            // through the ParseException catch. For example, a received 05:00 PM
                            // against a stored 04:42 PM on the same day is after it, so the set is
                            // refetched with the received string as its new date.
                            Date savedDate = dateFormate.parse(DownloadDateData.getDateManufacturure(this));
                            Date recivedDate = dateFormate.parse(reciedDate);
                            if (recivedDate.after(savedDate)) {
                                manufacturer(reciedDate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "WashPackage":
                        try {
                            Date saveDate = dateFormate.parse(DownloadDateData.getDateWash(this));
                            Date reciveddate = dateFormate.parse(reciedDate);
                            if (reciveddate.after(saveDate)) {
                                getCarWash(reciedDate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "VehicleModel":
                        try {
                            Date saveDate = dateFormate.parse(DownloadDateData.getDateVegicle(this));
                            Date recivedDate = dateFormate.parse(reciedDate);
                            if (recivedDate.after(saveDate)) {
                                getVehicleModel(reciedDate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "BodyShopPackage":
                        try {
                            Date savedate = dateFormate.parse(DownloadDateData.getDateBodyshop(this));
                            Date reciveddate = dateFormate.parse(reciedDate);
                            if (reciveddate.after(savedate)) {
                                getBodyShopPackage(reciedDate);
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        break;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
