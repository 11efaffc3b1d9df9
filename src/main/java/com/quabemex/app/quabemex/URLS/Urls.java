package com.quabemex.app.quabemex.URLS;

/**
 * BASE_URL has no trailing slash; the path constants below are appended to it to form request
 * URLs. The system property "base.url" points it at another backend (the stand-in on this machine).
 */
public class Urls {

    public static final String BASE_URL=System.getProperty("base.url", "https://api.carservice.example");
    public static final String signup =  "/api/v1/sign_up_";
    public static final String login =  "/api/v1/sign_in_";
    public static final String otp_verification="/api/v1/otp_verify";
    public static final String create_vehicle = "/api/v1/vehicles";
    public static final String vehicle_list = "/api/v1/vehicles";
    public static final String get_package="/api/v1/gcs_packages";
    public final static String getCarWash_packages = "/api/v1/wash_packages";
    public static String ref_code;
    public static String IndivisualBooking() { return "/api/v1/mix_bookings/"+ref_code; }
    public static final String Body_Shop = "/api/v1/body_shop_packages";
    public static final String DoorStepPackage = "/api/v1/ds_packages";
    public static final String RSA_Package = "/api/v1/rsa_packages";
}
