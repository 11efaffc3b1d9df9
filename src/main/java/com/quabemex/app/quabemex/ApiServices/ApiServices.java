/*
 * Declares the app's HTTP endpoints for Retrofit to implement, each returning a Call that the
 * caller runs with execute or enqueue. Calls typed Call<String> hand back the raw response body
 * for the caller to parse. The other calls get a model that the client's converter builds from the
 * body. Several paths are declared twice with different result types, so the same endpoint can be
 * read either as raw text or as a model.
 */
package com.quabemex.app.quabemex.ApiServices;

import com.quabemex.app.quabemex.Model.AddressPopupModel.AddressPopupModel;
import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopModel;
import com.quabemex.app.quabemex.Model.CSModel.CSModel;
import com.quabemex.app.quabemex.Model.CarWashTabModel.CarWahTabModellist;
import com.quabemex.app.quabemex.Model.DoorStepModel.DoorStepModel;
import com.quabemex.app.quabemex.Model.IndivisualBookingModel.IndivisualBooking;
import com.quabemex.app.quabemex.Model.Manufacturer.ManufacturerModel;
import com.quabemex.app.quabemex.Model.MyAddressList.MyAddressList;
import com.quabemex.app.quabemex.Model.MyBookingModel.MyBookingModel;
import com.quabemex.app.quabemex.Model.PackageTabModelList.PackageTabModelList;
import com.quabemex.app.quabemex.Model.RsaModel.RSAModel;
import com.quabemex.app.quabemex.Model.TimeSlotModel.TimeSlotModel;
import com.quabemex.app.quabemex.Model.VehicleModelList;
import com.quabemex.app.quabemex.Model.VehicleModelPojo.VehicleModel;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Retrofit interface where every map is sent as URL query parameters, even for POST and PUT, so no
 * request body is sent; only the calls that carry a password send their fields as a form body.
 */
public interface ApiServices {
    /**
     * The map entries become the query string; an empty map sends the request with no parameters.
     */
    @GET("/api/v1/gcs_packages")
    Call<PackageTabModelList> getPackage(@QueryMap Map<String, String> map);

    @GET("/api/v1/cs_jobs")
    Call<CSModel> getCsService(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/sign_up_")
    Call<String> signUp(@FieldMap Map<String, String> map);

    @FormUrlEncoded
    @POST("/api/v1/sign_in_")
    Call<String> login(@FieldMap Map<String, String> map);

    /**
     * A POST whose data all goes in the query string, so the body is empty.
     */
    @POST("/api/v1/facebook")
    Call<String> facebookLogin(@QueryMap Map<String, String> map);

    @POST("/api/v1/google2")
    Call<String> googleLogin(@QueryMap Map<String, String> map);

    @POST("/api/v1/vehicles")
    Call<String> createVehicle(@QueryMap Map<String, String> map);

    /**
     * Same path as vehicleList; this variant returns the raw body as a String instead of a
     * VehicleModelList.
     */
    @GET("/api/v1/vehicles")
    Call<String> checkUserVehicle(@QueryMap Map<String, String> map);

    @GET("/api/v1/wash_packages")
    Call<CarWahTabModellist> getCarWash();

    @GET("/api/v1/body_shop_packages")
    Call<BodyShopModel> bodyShop();

    @POST("/api/v1/feedbacks")
    Call<String> feedback(@QueryMap Map<String, String> map);

    /**
     * Unlike most paths here, this one has no leading slash. Retrofit therefore resolves it
     * against the base URL's path rather than the host root, and the two agree only when the base
     * URL has no path.
     */
    @GET("api/v1/ds_packages")
    Call<DoorStepModel> getDsPackage(@QueryMap Map<String, String> map);

    /**
     * Same path as getAddress, which reads the response into AddressPopupModel instead.
     */
    @GET("/api/v1/addresses")
    Call<MyAddressList> myAddress(@QueryMap Map<String, String> map);

    @GET("/api/v1/mix_bookings")
    Call<MyBookingModel> getMyBooking(@QueryMap Map<String, String> map);

    @POST("/api/v1/otp_no")
    Call<String> forgotPassword(@QueryMap Map<String, String> map);

    @POST("/api/v1/otp_verify")
    Call<String> otpverification(@QueryMap Map<String, String> map);

    @POST("/api/v1/resend_otp")
    Call<String> resendOtp(@QueryMap Map<String, String> map);

    @FormUrlEncoded
    @PUT("/api/v1/new_password")
    Call<String> resetPassword(@FieldMap Map<String, String> map);

    @GET("/api/v1/manufacturers")
    Call<ManufacturerModel> manufacturer();

    @GET("/api/v1/vehicle_models")
    Call<VehicleModel> vehicleModel();

    @GET("/api/v1/vehicles")
    Call<VehicleModelList> vehicleList(@QueryMap Map<String, String> map);

    @POST("/api/v1/mix_bookings")
    Call<String> mixBooking(@QueryMap Map<String, String> map);

    @GET("/api/v1/addresses")
    Call<AddressPopupModel> getAddress(@QueryMap Map<String, String> map);

    @POST("/api/v1/offers/check_offer")
    Call<String> getDiscountCost(@QueryMap Map<String, String> map);

    @GET("/api/v1/rsa_packages")
    Call<RSAModel> RsaPackage();

    @GET
    Call<IndivisualBooking> indivisualBooking(@Url String url, @QueryMap Map<String, String> map);

    @GET("/api/v1/mix_bookings/time_slots")
    Call<TimeSlotModel> slot(@QueryMap Map<String, String> map);

    @GET("/api/v1/database_statuses")
    Call<String> downloadDate();

    /**
     * This path also has no leading slash, and it sends its entries as query parameters on a PUT
     * with no body.
     */
    @PUT("api/v1/mix_bookings/payment_update")
    Call<String> paymentUpdate(@QueryMap Map<String, String> map);

}
