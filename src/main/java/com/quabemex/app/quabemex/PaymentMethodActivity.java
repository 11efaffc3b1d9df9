/*
 * Lets the user pay for a cart, whose total arrives as the "totalPrice" extra, by card or cash on
 * delivery, with an optional six-character coupon, and then submits the booking to the server. The
 * payable figure is the on-screen cart total plus rounded 18% tax minus any coupon discount. It is
 * written into two TextViews, and later steps read it back as text through LocalDB. Card payments
 * open Razorpay checkout first and send the booking only from onPaymentSuccess, with the payment
 * id; cash on delivery sends it at once. Booking fields come from several LocalDB sections and the
 * local cs_cart table, and a successful booking opens ConfirmationActivity with the server's
 * reference code.
 */
package com.quabemex.app.quabemex;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;
import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.ApiError.APIError;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Sqlite.Database;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;
import com.quabemex.app.quabemex.Utils.ValidationUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Converter;
import retrofit2.Response;

/**
 * The activity is its own click listener, its own Razorpay result listener and the text watcher
 * for the coupon field, so all three kinds of event arrive in the methods below.
 */
public class PaymentMethodActivity extends AppCompatActivity implements View.OnClickListener, PaymentResultListener,TextWatcher {

    private RadioButton radioCard,radioCashOndelivery;
    private ImageView goForwardarrow;
    private TextView cartTotalTv,quabemexDeditTv,discountTv,amountpayableTv,bottomTotalTv;
    /**
     * Coupon discount as text, forwarded as the "disc" extra to ConfirmationActivity; it stays "0"
     * until a coupon validates and goes back to "0" when the edit button clears the coupon.
     */
    private String disToSendNextAct="0";
    private CheckBox quabemexCreditCheckbox;
    private RelativeLayout couponDiscountView;
    private EditText couponEt;
    private Button editBtn;
    private ProgressBar progressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);


        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("Select Payment Method");

        goForwardarrow=findViewById(R.id.goForwardArrow);
        radioCard=findViewById(R.id.radiocard);
        radioCashOndelivery=findViewById(R.id.radioCashOnDelivery);
        cartTotalTv=findViewById(R.id.cartTotalTv);
        quabemexDeditTv=findViewById(R.id.quabemexCreditTv);
        discountTv=findViewById(R.id.couponDiscountTv);
        bottomTotalTv=findViewById(R.id.bottomtotalAmountTv);
        amountpayableTv=findViewById(R.id.amountPayableTv);
        couponDiscountView=findViewById(R.id.couponDiscountView);
        couponEt=findViewById(R.id.couponEt);
        editBtn=findViewById(R.id.editbtn);
        progressBar=findViewById(R.id.progressBar);


        // The extra must be a plain number string, because calculatePayableamount parses this text
        // with Double.parseDouble and throws on empty or non-numeric text.
        cartTotalTv.setText(getIntent().getStringExtra("totalPrice"));



        // Shows the starting total with no coupon; for a totalPrice of "1000" the tax is 180, so
        // both total views show 1180.0.
        calculatePayableamount(0,false);

        radioCashOndelivery.setOnClickListener(this);
        radioCard.setOnClickListener(this);
        goForwardarrow.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        couponEt.addTextChangedListener(this);



        getBookingType();

    }




    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case android.R.id.home:
                onBackPressed();
                break;

            // Undoes an applied coupon: it hides the discount row, unlocks the field, restores the
            // original cart total and recomputes without a discount. It also clears the stored
            // coupon so MixBookingApi sends no offer_id, and resets the forwarded discount.
            case R.id.editbtn:
                couponDiscountView.setVisibility(View.GONE);
                couponEt.setClickable(true);
                couponEt.setEnabled(true);
                cartTotalTv.setText(getIntent().getStringExtra("totalPrice"));
                calculatePayableamount(0,false);
                Utils.setCoupon(this,"",false);
                disToSendNextAct="0";

                break;


            case R.id.goForwardArrow:
                // With no network the tap does nothing and shows no message.
                if (ValidationUtils.isSimpleNetworkAvailable(this)) {

                    if (radioCard.isChecked()){
                        // Stores the displayed text, for example "1180.0", which startPayment and
                        // MixBookingApi later read back from LocalDB.
                        LocalDB.SelectPaymentMethodClassDetails.setPayableAmount(this,amountpayableTv.getText().toString());
                        if (radioCard.isChecked()){
                            // Only opens the checkout screen; the booking request is sent later,
                            // from onPaymentSuccess.
                            startPayment(LocalDB.SelectPaymentMethodClassDetails.getPayableAmount(this));
                            try{
                                JSONObject props = new JSONObject();
                                props.put("Vehicle", Utils.getSelectedSpinnerVan(this));
                                props.put("phone",UserCreadentials.getPhone(this));
                                props.put("PaymentMethod","card");
                                // Analytics go through the static mixpanel instance held by
                                // MainActivity; a JSONException is swallowed so that tracking
                                // never blocks the payment.
                                MainActivity.mixpanel.track("PaymentMethodActivity", props);
                            }catch (JSONException e){


                            }


                       }

                    }else if (radioCashOndelivery.isChecked()){

                        LocalDB.SelectPaymentMethodClassDetails.setPayableAmount(this,amountpayableTv.getText().toString());

                        // Cash on delivery books right away, with no gateway key.
                        MixBookingApi(false,"");

                        try{


                            JSONObject props = new JSONObject();
                            props.put("Vehicle", Utils.getSelectedSpinnerVan(this));
                            props.put("phone",UserCreadentials.getPhone(this));
                            props.put("PaymentMethod","cod");
                            MainActivity.mixpanel.track("PaymentMethodActivity", props);

                        }catch (JSONException e){


                        }

                    }
                    else {
                        // Reached when neither radio button is checked.
                        Utils.showSnackbar(radioCard,"Please Select Payment Method");

                    }




                }
                break;




            // The two radio buttons are kept mutually exclusive by hand here. Each click also
            // records "cod" or "card" in LocalDB, and that stored value, not the radio state, is
            // what MixBookingApi sends as payment_mode.
            case R.id.radioCashOnDelivery:
                radioCashOndelivery.setChecked(true);
                radioCard.setChecked(false);
                LocalDB.SelectPaymentMethodClassDetails.setPaymentMethod(this,"cod");
                break;

            case R.id.radiocard:
                radioCashOndelivery.setChecked(false);
                radioCard.setChecked(true);
                LocalDB.SelectPaymentMethodClassDetails.setPaymentMethod(this,"card");
                break;

            default:
                break;

        }


    }




    /**
     * Builds the booking form and posts it. pg_key is added only when isPgKey is true, which is
     * the card path, and the progress bar stays visible until the callback runs.
     */
    private void MixBookingApi(boolean isPgKey, String pgKey){

        progressBar.setVisibility(View.VISIBLE);

        ApiServices apiServices= RetrofitScalarClient.getScalAoiServices();

        Map<String,String>params=new HashMap<>();
        params.put("remember_digest", UserCreadentials.getRememberDigest(this));
        // booking_type is the comma-joined list that getBookingType builds from the checked
        // service sections.
        params.put("mix_booking[booking_type]",getBookingType());
        params.put("mix_booking[pick_up_date]", LocalDB.ServiceANdCartSummuryDetals.getDate(this));
        params.put("mix_booking[slot]", LocalDB.ServiceANdCartSummuryDetals.getSlot(this));
        params.put("mix_booking[payment_mode]",LocalDB.SelectPaymentMethodClassDetails.getPaymentMethod(this));
        params.put("mix_booking[cost]", LocalDB.SelectPaymentMethodClassDetails.getPayableAmount(this));

        // Each service section adds its package id only when it is checked in LocalDB, so one
        // booking can combine several services.
        if (LocalDB.BodyShopDetails.getChecked(this)){
            params.put("mix_booking[body_shop_package_id]", LocalDB.BodyShopDetails.getPacakgeId(this));
        }

        if (LocalDB.WashpackagesTabDetails.getWashCkecked(this)){
            params.put("mix_booking[wash_package_id]", ""+LocalDB.WashpackagesTabDetails.getWashPackageId(this));
        }

        if (LocalDB.PackageLocalDB.geChecked(this)){
            params.put("mix_booking[gcs_dealership_type]",LocalDB.PackageLocalDB.getDealarshiptype(this));
            params.put("mix_booking[gcs_package_id]",LocalDB.PackageLocalDB.getPackageid(this));
        }

        if (LocalDB.RSADetails.getChecked(this)){
            params.put("mix_booking[rsa_package_id]",LocalDB.RSADetails.getPacakgeId(this));
        }

        // The booking names either a newly entered vehicle, by registration and model, or an
        // existing vehicle by id, never both.
        if (LocalDB.ChooseVehicleClassDetails.isChooseRandomVehicle(this)){
            params.put("vehicle[reg_num]",LocalDB.ChooseVehicleClassDetails.getVehicleReg(this));
            params.put("vehicle[vehicle_model_id]",LocalDB.ChooseVehicleClassDetails.getVehicleModeId(this));

        }else {
            params.put("mix_booking[vehicle_id]",Utils.getUserVehicleId(this));
        }

        // Likewise, it names either a newly entered address, by label and description, or a saved
        // address by id.
        if (LocalDB.ServiceANdCartSummuryDetals.isEnterAddress(this)){
            Toast.makeText(getApplicationContext(),LocalDB.ServiceANdCartSummuryDetals.getEnterLabel(this),Toast.LENGTH_SHORT).show();
            params.put("address[label]",LocalDB.ServiceANdCartSummuryDetals.getEnterLabel(this));
            params.put("address[description]",LocalDB.ServiceANdCartSummuryDetals.getEnterAddress(this));


        }else {

            params.put("mix_booking[address_id]",String.valueOf(LocalDB.ServiceANdCartSummuryDetals.getAddressId(this)));
        }

        if (LocalDB.DsDetails.getChecked(this)){
            params.put("mix_booking[ds_package_id]", LocalDB.DsDetails.getPacakgeId(this));
        }

        // offer_id is sent only after iscouponValid has stored a valid coupon, and the edit button
        // clears it.
        if(Utils.isCodeApply(this)){
            params.put("offer_id",Utils.getCouponCodeId(this));

        }

        if (isPgKey){
            params.put("pg_key",pgKey);
        }

        if (LocalDB.CustomizeService.getIsCsChecked(this)){
            // Comma-separated job cost ids read from the local cs_cart table.
            params.put("mix_booking[cs_job_cost_arr]",addCsJobCostId());
            params.put("mix_booking[cs_dealership_type]", LocalDB.CustomizeService.getDealarshipType(this));
        }


        Call<String>call=apiServices.mixBooking(params);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                progressBar.setVisibility(View.GONE);

                // HTTP 200 is not enough on its own; the body's own "code" must be 20 before the
                // reference code is read, and any other value shows the generic failure message.
                if (response.code()==200){

                    try{
                        JSONObject object=new JSONObject(response.body());
                        if (object.getInt("code")==20){

                            String refCode=object.getJSONObject("mix_booking").getString("ref_code");
                            Intent intent=new Intent(getApplicationContext(),ConfirmationActivity.class);
                            intent.putExtra("ref",refCode);
                            // The subtotal passed on is the bottom total, which already has the
                            // coupon taken off.
                            intent.putExtra("subTotal",bottomTotalTv.getText().toString());
                            intent.putExtra("disc",disToSendNextAct);
                            startActivity(intent);
                        }else {
                            Utils.showSnackbar(radioCard,"Booking could not be made");
                        }


                    }catch (JSONException e){
                        e.printStackTrace();
                        Utils.showSnackbar(radioCard,"Booking could not be made");
                    }


                }else if (response.code()==422){
                    try{
                        Converter<ResponseBody, APIError> errorConverter=
                                RetrofitGsonClient.getRetrofitGsonInstance()
                                        .responseBodyConverter(APIError.class,new Annotation[0]);
                        APIError error=errorConverter.convert(response.errorBody());
                        String msg=error.getErrors().get(0);
                        switch (error.getCode()){
                            case 40:
                                Utils.showSnackbar(radioCard,msg);
                                break;

                            case 41:
                                Utils.showSnackbar(radioCard,msg);

                                break;
                            case 42:
                                Utils.showSnackbar(radioCard,msg);
                                break;
                        }

                    }catch (IOException e){
                        e.printStackTrace();
                    }
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Utils.showSnackbar(radioCard,"Booking could not be made");
            }
        });


    }



    /**
     * Reads every row of cs_cart and takes either the authorised or the unauthorised job cost id
     * column, joining the ids with commas; rows holding ids 5 and 9 give "5,9". With an empty
     * table it returns null.
     */
    private String addCsJobCostId() {
        String jobCostId=null;
        Database db=new Database(this);
        SQLiteDatabase sdb=db.getReadableDatabase();
        Cursor cr=sdb.query("cs_cart",null,null,null,null,null,null);

        while (cr.moveToNext()){
            String id;
            int indexOfidauth=cr.getColumnIndex("jo_cost_id_auth");
            int indexOfidunAuth=cr.getColumnIndex("jo_cost_id_unauth");

            // The dealership type comes from LocalDB and is the same for every row; "Authorised"
            // is matched without regard to case, and any other value picks the unauthorised
            // column.
            if (LocalDB.CustomizeService.getDealarshipType(this).equalsIgnoreCase("Authorised")){
                id=cr.getString(indexOfidauth);
            }else {
                id=cr.getString(indexOfidunAuth);

            }

            if (jobCostId==null){
                jobCostId=id;
            }else {
                jobCostId=jobCostId+","+id;
            }


        }

        // Both the cursor and the helper are closed before returning, so each call opens its own
        // fresh connection.
        cr.close();
        db.close();


    return jobCostId;
    }



    public  void startPayment(String amount) {

        // The amount is parsed outside the try block, so a non-numeric amount is not caught by the
        // catch below; "1180.0" becomes 118000.
        double price=Double.parseDouble(amount);

        // Razorpay expects the amount in paise
        String cost=String.valueOf(Math.round(price*100));
        final Activity activity = this;

        final Checkout co = new Checkout();

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Merchant Name");
            options.put("description", "Order #123456");
            options.put("currency", "INR");
            options.put("amount", cost);

            JSONObject preFill = new JSONObject();
            preFill.put("email", UserCreadentials.getEmail(this));
            preFill.put("contact", UserCreadentials.getPhone(this));

            options.put("prefill", preFill);

            // Checkout reports its result back to this activity through onPaymentSuccess or
            // onPaymentError, since the activity implements PaymentResultListener.
            co.open(activity, options);
        } catch (Exception e) {
            Utils.showSnackbar(radioCard,e.getMessage());
        }
    }

    @Override
    public void onPaymentSuccess(String s) {
        // The string Razorpay passes here is the payment id, and it is sent as pg_key with the
        // booking.
        MixBookingApi(true,s);

    }

    @Override
    public void onPaymentError(int i, String s) {
        // Shows the gateway's error description; no booking is made.
        Utils.showSnackbar(radioCard,s);
    }

    /**
     * Tax is computed on the cart total currently shown, and the coupon comes off after tax. With
     * a cart of 999, tax 179.82 rounds to 180 and the payable is 1179.0; a coupon of 100 makes it
     * 1079.0. The discount row is shown here but never hidden; only the edit button hides it.
     */
    private double calculatePayableamount(double couponAmount, boolean iscouponvalid){
        double cartTotal= Double.parseDouble(cartTotalTv.getText().toString());
        // 18% GST, rounded to a whole amount
        double totalAfterGst=(cartTotal*18)/100;
        double totalAfterGstRound=Math.round(totalAfterGst);
        double payableAmount=(totalAfterGstRound+cartTotal)-couponAmount;

        if (iscouponvalid){
            couponDiscountView.setVisibility(View.VISIBLE);
            discountTv.setText(String.valueOf(couponAmount));

        }

        bottomTotalTv.setText(String.valueOf(payableAmount));
        amountpayableTv.setText(String.valueOf(payableAmount));

        return payableAmount;
    }

    /**
     * Sends the coupon name to the server. On 200 it reads "cost" as the discount and stores the
     * coupon "id" through Utils.setCoupon, and the field then stays locked until the edit button
     * is used.
     */
    private void iscouponValid(String couponCode) {
        ApiServices apiServices=RetrofitScalarClient.getScalAoiServices();

        Map<String,String>params=new HashMap<>();
        params.put("name",couponCode);

        Call<String>call=apiServices.getDiscountCost(params);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {


                    if (response.code()==200){

                        try{
                            JSONObject object=new JSONObject(response.body());
                            double discount=Double.parseDouble(object.getString("cost"));
                            calculatePayableamount(discount,true);
                            disToSendNextAct=String.valueOf(discount);

                            Utils.setCoupon(PaymentMethodActivity.this,object.getString("id"),true);


                        }catch (JSONException e){
                            e.printStackTrace();
                        }

                    }else if (response.code()==422){

                        try{
                            // The error body is read here as raw JSON, not through the APIError
                            // converter used for bookings.
                            JSONObject object=new JSONObject(new String(response.errorBody().bytes()));
                            int code=object.getInt("code");
                            String msg;
                            // Every 422 code, 40 or otherwise, shows the same "Offer not valid"
                            // message and unlocks the field for another try.
                            switch (code){
                                case 40:
                                default:
                                     msg="Offer not valid";
                                    Utils.showSnackbar(radioCard,msg);
                                    couponEt.setClickable(true);
                                    couponEt.setEnabled(true);
                                    break;

                            }

                        }catch (JSONException e){
                            e.printStackTrace();
                        }
                        catch (IOException e){
                            Utils.showSnackbar(radioCard,e.getMessage());

                            e.printStackTrace();
                        }
                    }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // After a network failure the field is unlocked so the user can edit the code and
                // trigger another check.
                Utils.showSnackbar(radioCard,"Could not check the coupon");
                couponEt.setClickable(true);
                couponEt.setEnabled(true);
            }
        });

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

        // Checks only at exactly six characters and locks the field first, so more typing cannot
        // start a second request while one is running. The length is measured on the untrimmed
        // text, but the trimmed text is what gets sent.
        if (couponEt.getText().toString().length()==6){
            couponEt.setClickable(false);
            couponEt.setEnabled(false);
            iscouponValid(couponEt.getText().toString().trim());

        }

    }

    /**
     * Adds the type of each checked section followed by a comma, in a fixed order, and puts the
     * customise-service type last with no comma. Types A and B give "A,B," and A with customise
     * type C gives "A,C". With nothing checked it returns an empty string.
     */
    private String getBookingType(){

        String bookingType="";

        if (LocalDB.PackageLocalDB.geChecked(this)){

            bookingType+=LocalDB.PackageLocalDB.getBookingType(this);
            bookingType+=",";

        }

        if (LocalDB.WashpackagesTabDetails.getWashCkecked(this)){

            bookingType+=LocalDB.WashpackagesTabDetails.getWashPackageType(this);
            bookingType+=",";
        }

        if (LocalDB.BodyShopDetails.getChecked(this)){
            bookingType+= LocalDB.BodyShopDetails.getPacakgeType(this);
            bookingType+=",";
        }

        if (LocalDB.RSADetails.getChecked(this)){
            bookingType+= LocalDB.RSADetails.getPacakgeType(this);
            bookingType+=",";
        }

        if (LocalDB.DsDetails.getChecked(this)){
            bookingType+= LocalDB.DsDetails.getPacakgeType(this);
            bookingType+=",";
        }
        if (LocalDB.CustomizeService.getIsCsChecked(this)){
            bookingType+=LocalDB.CustomizeService.getBookingCsType(this);
        }

        return bookingType;
    }
}
