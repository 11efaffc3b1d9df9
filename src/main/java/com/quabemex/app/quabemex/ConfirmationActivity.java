/*
 * Shows a booking confirmation built from the launch extras "ref" and "disc" and from stored user,
 * vehicle, address and subtotal values, then works out GST and a final total from the subtotal and
 * discount. Tapping one of five rating buttons sends that rating with the reference code to the
 * feedback endpoint, restyles the buttons so only the chosen one looks active, clears the stored
 * booking state and opens MainActivity. The back button, the system back key, the toolbar home
 * item and onDestroy clear the same state. refCodeTv is filled in onCreate and read later by
 * feedbackApi, so the reference code lives in that view between the two.
 */
package com.quabemex.app.quabemex;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Listens for clicks on the back image and the time card itself; the rating buttons go to
 * onRadioButtonClicked instead.
 */
public class ConfirmationActivity extends AppCompatActivity implements View.OnClickListener {

    private CardView timeCardView;
    private TextView timeTv;
    private ImageView backbtn;
    private TextView subTotal;
    private TextView userNameTv;
    private TextView userContactTv;
    private TextView carDetailsTv;
    private TextView discount;
    private TextView gst;
    private TextView totalPrice;
    private TextView refCodeTv;
    /**
     * The five rating buttons are kept as a single choice by hand: the click handler unchecks the
     * other four itself.
     */
    private RadioButton terribleRadio;
    private RadioButton badRadio;
    private RadioButton avarageRadio;
    private RadioButton goodRadio;
    private RadioButton amazinRadio;
    /**
     * Each emoji image pairs with the rating button of the same name. The chosen one gets its own
     * active image and the other four share one inactive image.
     */
    private ImageView terribleActiveEmozyIv;
    private ImageView badActiveEmozyIv;
    private ImageView avarageActiveEmozyIv;
    private ImageView goodActiveEmozyIv;
    private ImageView amazinActiveEmozyIv;

    /**
     * Loaded again on each rating click and used only inside onRadioButtonClicked: img marks the
     * chosen button and inActiveRadioImg the rest.
     */
    private Drawable inActiveRadioImg, img;
    private TextView useraddtressTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.activity_confirmation);


        Toolbar toolbar = findViewById(R.id.toolbar);
        // Makes the toolbar the action bar, so its item taps reach onOptionsItemSelected.
        setSupportActionBar(toolbar);


        timeCardView = findViewById(R.id.timeCard);
        timeTv = findViewById(R.id.timeTv);
        subTotal = findViewById(R.id.subTotal);
        discount = findViewById(R.id.discount);
        gst = findViewById(R.id.gst);
        totalPrice = findViewById(R.id.totalPriceTv);
        terribleRadio = findViewById(R.id.radiTerrible);
        badRadio = findViewById(R.id.radioBad);
        avarageRadio = findViewById(R.id.radioAvarage);
        goodRadio = findViewById(R.id.radioGood);
        amazinRadio = findViewById(R.id.radioamazin);
        refCodeTv = findViewById(R.id.refCodeTv);
        // The reference code comes from the "ref" extra. feedbackApi later sends whatever this
        // view shows as ref_code, so this line must run before any rating is sent.
        refCodeTv.setText(getIntent().getStringExtra("ref"));
        userNameTv = findViewById(R.id.nameTv);
        userContactTv = findViewById(R.id.contactTv);
        carDetailsTv = findViewById(R.id.carDetailsTv);
        useraddtressTv = findViewById(R.id.userAddressTv);
        avarageActiveEmozyIv = findViewById(R.id.avarageEmozy);
        terribleActiveEmozyIv = findViewById(R.id.terribleEmozy);
        badActiveEmozyIv = findViewById(R.id.badEmozy);
        goodActiveEmozyIv = findViewById(R.id.goodEmozy);
        amazinActiveEmozyIv = findViewById(R.id.amazinEmozy);
        backbtn = findViewById(R.id.backbtn);
        backbtn.setOnClickListener(this);
        timeCardView.setOnClickListener(this);
        userNameTv.setText(UserCreadentials.getFirstName(this));
        userContactTv.setText(UserCreadentials.getPhone(this));

        // Joins the stored vehicle name and registration with a slash, so a name "Car" and a
        // registration "XY01" show as "Car/XY01".
        carDetailsTv.setText(LocalDB.ChooseVehicleClassDetails.getVehicleName(this)
                + "/" + LocalDB.ChooseVehicleClassDetails.getVehicleReg(this));
        useraddtressTv.setText(LocalDB.ServiceANdCartSummuryDetals.getUserAddress(this));
        // The shown subtotal and the value passed to calculateGst below come from the same getter,
        // so the displayed figures agree.
        subTotal.setText(Utils.getSubTotal(this));
        // The discount is shown as the raw "disc" string. calculateGst parses the same extra, so
        // the text must be a plain number.
        discount.setText(getIntent().getStringExtra("disc"));
        // Needs gst and totalPrice to be bound above, since it writes into them. It throws if the
        // subtotal or the "disc" extra is not a parseable number, which stops onCreate.
        calculateGst(Utils.getSubTotal(this));

        FloatingActionButton fab = findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Snackbar.make(view, "Replace with your own action", Snackbar.LENGTH_LONG)
                        .setAction("Action", null).show();
            }
        });
    }

    /**
     * The home item goes through onBackPressed, so it clears the booking state and opens
     * MainActivity exactly like the back key; the result of super is still returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        // Views are told apart by id; the back image gets the same handling as the system back
        // key.
        switch (view.getId()) {
            case R.id.backbtn:
                onBackPressed();
                break;
            case R.id.timeCard:
                break;
        }

    }

    @Override
    protected void onDestroy() {
        // Runs the same reset sequence as onBackPressed and the rating handler, so stored booking
        // state is cleared whichever way the screen ends. When another path has already cleared
        // it, these calls write the same empty values again.
        super.onDestroy();
        // Each setter gets empty strings, a zero where it takes a number, and false for its last
        // flag.
        LocalDB.PackageLocalDB.setPackagedetails(this, "", "", "", "", "", false);
        LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, 0, "", "", "", false);
        LocalDB.BodyShopDetails.setBodyShopDetails(this, "", "", "", "", false);
        LocalDB.RSADetails.setRSADetails(this, "", "", "", "", "", false);
        LocalDB.DsDetails.setDsDetails(this, "", "", "", "", "", false);
        LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(this, "", "", false);
        // The cart kept in SQLite is deleted here along with the stored values.
        SQliteMethod.deleteCsCart(this);
        LocalDB.CustomizeService.setDealarshipType(this, "", false);
        Utils.setCoupon(this, "", false);
    }

    // Sends the chosen rating, clears the booking state and returns to the main screen
    public void onRadioButtonClicked(View view) {
        // The cast assumes only RadioButton views are routed here. isChecked reflects the state
        // after the tap, and each case acts only when that is true.
        boolean checked = ((RadioButton) view).isChecked();
        // The five cases run the same steps and differ only in the rating string and in which
        // button and emoji are made active, so a change must be made in all five.
        switch (view.getId()) {
            case R.id.radiTerrible:
                if (checked) {
                    // Sent first, while refCodeTv still holds the code. The request parameters are
                    // read at once, and the call runs in the background, so clearing state and
                    // leaving the screen below do not wait for it.
                    feedbackApi("terrible");
                    inActiveRadioImg = getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp);
                    img = getResources().getDrawable(R.drawable.ic_radio_on_button);
                    // The second argument is the top drawable, so the indicator is drawn above the
                    // button's label.
                    terribleRadio.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    terribleActiveEmozyIv.setImageResource(R.drawable.ic_terrible_active);
                    // The other four are unchecked one by one; without this, earlier taps would
                    // stay checked next to the new one.
                    badRadio.setChecked(false);
                    avarageRadio.setChecked(false);
                    goodRadio.setChecked(false);
                    amazinRadio.setChecked(false);
                    badRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    avarageRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    goodRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    amazinRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    // Each unchosen emoji gets the same inactive image, whatever its own rating.
                    badActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    avarageActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    goodActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    amazinActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    // The reset sequence that also appears in onDestroy and onBackPressed: stored
                    // package, wash, body shop, RSA, DS and popup values, the SQLite cart,
                    // dealership type and coupon.
                    LocalDB.PackageLocalDB.setPackagedetails(this, "", "", "", "", "", false);
                    LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, 0, "", "", "", false);
                    LocalDB.BodyShopDetails.setBodyShopDetails(this, "", "", "", "", false);
                    LocalDB.RSADetails.setRSADetails(this, "", "", "", "", "", false);
                    LocalDB.DsDetails.setDsDetails(this, "", "", "", "", "", false);
                    LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(this, "", "", false);
                    SQliteMethod.deleteCsCart(this);
                    LocalDB.CustomizeService.setDealarshipType(this, "", false);
                    Utils.setCoupon(this, "", false);

                    // With FLAG_ACTIVITY_CLEAR_TOP, if MainActivity is already in the task, every
                    // activity above it, this one included, is finished and that MainActivity is
                    // brought to the front.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            // The rating strings sent to the server are exactly those in the feedbackApi calls,
            // spelling included, so changing one changes what the server receives.
            case R.id.radioAvarage:
                if (checked) {
                    feedbackApi("avarage");
                    inActiveRadioImg = getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp);
                    img = getResources().getDrawable(R.drawable.ic_radio_on_button);
                    avarageRadio.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    avarageActiveEmozyIv.setImageResource(R.drawable.ic_average_active);
                    terribleRadio.setChecked(false);
                    badRadio.setChecked(false);
                    goodRadio.setChecked(false);
                    amazinRadio.setChecked(false);
                    terribleActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    badActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    goodActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    amazinActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    terribleRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    badRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    goodRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    amazinRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    LocalDB.PackageLocalDB.setPackagedetails(this, "", "", "", "", "", false);
                    LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, 0, "", "", "", false);
                    LocalDB.BodyShopDetails.setBodyShopDetails(this, "", "", "", "", false);
                    LocalDB.RSADetails.setRSADetails(this, "", "", "", "", "", false);
                    LocalDB.DsDetails.setDsDetails(this, "", "", "", "", "", false);
                    LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(this, "", "", false);
                    SQliteMethod.deleteCsCart(this);
                    LocalDB.CustomizeService.setDealarshipType(this, "", false);
                    Utils.setCoupon(this, "", false);

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            // The order of the cases does not matter, since each compares against a single button
            // id.
            case R.id.radioBad:
                if (checked) {
                    feedbackApi("bad");
                    inActiveRadioImg = getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp);
                    img = getResources().getDrawable(R.drawable.ic_radio_on_button);
                    badRadio.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    badActiveEmozyIv.setImageResource(R.drawable.ic_bad_activwe);
                    terribleRadio.setChecked(false);
                    avarageRadio.setChecked(false);
                    goodRadio.setChecked(false);
                    amazinRadio.setChecked(false);
                    terribleActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    avarageActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    goodActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    amazinActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    terribleRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    avarageRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    goodRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    amazinRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    LocalDB.PackageLocalDB.setPackagedetails(this, "", "", "", "", "", false);
                    LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, 0, "", "", "", false);
                    LocalDB.BodyShopDetails.setBodyShopDetails(this, "", "", "", "", false);
                    LocalDB.RSADetails.setRSADetails(this, "", "", "", "", "", false);
                    LocalDB.DsDetails.setDsDetails(this, "", "", "", "", "", false);
                    LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(this, "", "", false);
                    SQliteMethod.deleteCsCart(this);
                    LocalDB.CustomizeService.setDealarshipType(this, "", false);
                    Utils.setCoupon(this, "", false);

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);

                }
                break;
            // Same steps as the other cases, with the good button and emoji marked active.
            case R.id.radioGood:
                if (checked) {
                    feedbackApi("good");
                    inActiveRadioImg = getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp);
                    img = getResources().getDrawable(R.drawable.ic_radio_on_button);
                    goodRadio.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    goodActiveEmozyIv.setImageResource(R.drawable.ic_good_active);
                    terribleRadio.setChecked(false);
                    badRadio.setChecked(false);
                    avarageRadio.setChecked(false);
                    amazinRadio.setChecked(false);
                    terribleActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    badActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    avarageActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    amazinActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    terribleRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    badRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    avarageRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    amazinRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    LocalDB.PackageLocalDB.setPackagedetails(this, "", "", "", "", "", false);
                    LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, 0, "", "", "", false);
                    LocalDB.BodyShopDetails.setBodyShopDetails(this, "", "", "", "", false);
                    LocalDB.RSADetails.setRSADetails(this, "", "", "", "", "", false);
                    LocalDB.DsDetails.setDsDetails(this, "", "", "", "", "", false);
                    LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(this, "", "", false);
                    SQliteMethod.deleteCsCart(this);
                    LocalDB.CustomizeService.setDealarshipType(this, "", false);
                    Utils.setCoupon(this, "", false);

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
            // Same steps as the other cases, with the last button and emoji marked active.
            case R.id.radioamazin:
                if (checked) {
                    feedbackApi("amazin");
                    inActiveRadioImg = getResources().getDrawable(R.drawable.ic_radio_button_unchecked_black_24dp);
                    img = getResources().getDrawable(R.drawable.ic_radio_on_button);
                    amazinRadio.setCompoundDrawablesWithIntrinsicBounds(null, img, null, null);
                    amazinActiveEmozyIv.setImageResource(R.drawable.ic_amazing);
                    terribleRadio.setChecked(false);
                    badRadio.setChecked(false);
                    avarageRadio.setChecked(false);
                    goodRadio.setChecked(false);
                    terribleActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    badActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    avarageActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    goodActiveEmozyIv.setImageResource(R.drawable.ic_avarage_emozi_inactive);
                    terribleRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    badRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    avarageRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    goodRadio.setCompoundDrawablesWithIntrinsicBounds(null, inActiveRadioImg, null, null);
                    LocalDB.PackageLocalDB.setPackagedetails(this, "", "", "", "", "", false);
                    LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, 0, "", "", "", false);
                    LocalDB.BodyShopDetails.setBodyShopDetails(this, "", "", "", "", false);
                    LocalDB.RSADetails.setRSADetails(this, "", "", "", "", "", false);
                    LocalDB.DsDetails.setDsDetails(this, "", "", "", "", "", false);
                    LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(this, "", "", false);
                    SQliteMethod.deleteCsCart(this);
                    LocalDB.CustomizeService.setDealarshipType(this, "", false);
                    Utils.setCoupon(this, "", false);

                    Intent intent = new Intent(this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, but finishing is only scheduled, so the reset and the
        // navigation below still run.
        super.onBackPressed();
        LocalDB.PackageLocalDB.setPackagedetails(this, "", "", "", "", "", false);
        LocalDB.WashpackagesTabDetails.setWashPackageDetails(this, 0, "", "", "", false);
        LocalDB.BodyShopDetails.setBodyShopDetails(this, "", "", "", "", false);
        LocalDB.RSADetails.setRSADetails(this, "", "", "", "", "", false);
        LocalDB.DsDetails.setDsDetails(this, "", "", "", "", "", false);
        LocalDB.ServiceANdCartSummuryDetals.setEnteePopup(this, "", "", false);
        SQliteMethod.deleteCsCart(this);
        LocalDB.CustomizeService.setDealarshipType(this, "", false);
        Utils.setCoupon(this, "", false);

        // Opens MainActivity over the cleared task, the same way the rating handler does.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);

    }

    // GST is 18% of the subtotal; the discount is taken off after tax
    private void calculateGst(String subTotal) {
        // Throws NumberFormatException if the subtotal text is not numeric. With "1000" this gives
        // 1000.0.
        double subT = Double.parseDouble(subTotal);
        // Eighteen percent of the subtotal: 1000.0 gives 180.0.
        double gstAmount = (subT * 18) / 100;
        // Double.parseDouble throws NullPointerException when the "disc" extra is missing and
        // NumberFormatException when it is not numeric.
        double discountAmount = Double.parseDouble(getIntent().getStringExtra("disc"));
        // With a subtotal of 1000, GST of 180 and a discount of 100, the total is 1000 + 180 - 100
        // = 1080.0. A discount larger than subtotal plus GST gives a negative total.
        double totalP = subT + gstAmount - discountAmount;
        // String.valueOf prints the double without rounding, so 180 shows as "180.0" and a
        // subtotal of 99.99 gives "17.9982".
        gst.setText(String.valueOf(gstAmount));
        totalPrice.setText(String.valueOf(totalP));

    }

    private void feedbackApi(String rating) {

        // The scalar client hands back the response body as a plain String.
        ApiServices apiServices = RetrofitScalarClient.getScalAoiServices();
        Map<String, String> params = new HashMap<>();
        // The stored remember digest goes with the rating so the server can link the feedback to
        // the signed-in user.
        params.put("remember_digest", UserCreadentials.getRememberDigest(this));
        // The bracketed key nests the rating under feedback in the form parameters.
        params.put("feedback[rating]", rating);
        // Read from the view filled with the "ref" extra in onCreate.
        params.put("ref_code", refCodeTv.getText().toString());
        // enqueue runs the request in the background and returns at once, so the caller goes on to
        // clear state and navigate without waiting.
        Call<String> call = apiServices.feedback(params);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }
}
