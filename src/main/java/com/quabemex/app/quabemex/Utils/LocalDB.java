/*
 * Stores strings, ints and booleans under fixed keys in Android SharedPreferences, so one screen
 * can save values and another can read them back later. Each nested class is a set of static
 * helpers tied to one preferences file name and one group of keys. A setter writes its keys
 * through a single Editor and commits with apply(); matching getters read each key back with their
 * own default. No class keeps state in fields beyond constant names, and every call looks up the
 * file by name from the given Context. Three nested classes use the same file name, so their key
 * strings must stay distinct.
 */
package com.quabemex.app.quabemex.Utils;

import android.content.Context;
import android.content.SharedPreferences;

import static android.content.Context.MODE_PRIVATE;

/**
 * Has no state or methods of its own and only groups the static nested helpers. Each helper works
 * on the preferences file named by its own constant.
 */
public class LocalDB {


    /**
     * Six keys in the file named by PACKAGEDETAILS. setPackagedetails is the only writer and
     * overwrites all six at once, so the getters return values from the same call.
     */
    public static class PackageLocalDB {
        /**
         * This file name differs from the one in ServiceANdCartSummuryDetals by its last letter.
         * These keys therefore live in a separate file and cannot clash with that group.
         */
        private static final String PACKAGEDETAILS = "shareprefrence";
        private static final String BOOKING_TYPE = "booking_type";
        private static final String DEALARSHIPTYPE = "dealarshiptype";
        private static final String DEALARSHIPPRICE = "dealarshipprice";
        private static final String PACKAGENAME = "packagename";
        private static final String PACKAGEID = "packageid";
        private static final String RADIOCHECKED = "radiochecked";

        /**
         * Writes all six values through one Editor, so a single apply() commits them together.
         * apply() updates the in-memory copy at once and writes to disk in the background, so a
         * getter called right after sees the new values. Passing null for a String acts like
         * removing that key, so its getter then falls back to "".
         */
        public static void setPackagedetails(Context context,  String bookingType, String packageName,String dealarshipType,String price,String id, boolean checked) {
            // getSharedPreferences returns the instance cached for this name, so opening the file
            // on every call reads no disk after the first load.
            SharedPreferences pref = context.getSharedPreferences(PACKAGEDETAILS, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(BOOKING_TYPE, bookingType);
            editor.putString(DEALARSHIPTYPE, dealarshipType);
            editor.putString(PACKAGENAME, packageName);
            editor.putString(DEALARSHIPPRICE, price);
            editor.putString(PACKAGEID, id);
            editor.putBoolean(RADIOCHECKED, checked);
            editor.apply();
        }
        /**
         * Returns "" when setPackagedetails has never run or was given null for this value. A
         * caller cannot tell those cases from a stored empty string.
         */
        public static String getBookingType(Context context) {
            SharedPreferences pref = context.getSharedPreferences(PACKAGEDETAILS, MODE_PRIVATE);
            return pref.getString(BOOKING_TYPE, "");
        }
        public static String getDealarshiptype(Context context) {
            SharedPreferences pref = context.getSharedPreferences(PACKAGEDETAILS, MODE_PRIVATE);
            return pref.getString(DEALARSHIPTYPE, "");
        }
        public static String getDealarshipPrice(Context context) {
            SharedPreferences pref = context.getSharedPreferences(PACKAGEDETAILS, MODE_PRIVATE);
            return pref.getString(DEALARSHIPPRICE, "");
        }
        /**
         * Returns false both when the flag was never stored and when it was stored as false.
         */
        public static boolean geChecked(Context context) {
            SharedPreferences pref = context.getSharedPreferences(PACKAGEDETAILS, MODE_PRIVATE);
            return pref.getBoolean(RADIOCHECKED, false);
        }
        public static String getPackagename(Context context) {
            SharedPreferences pref = context.getSharedPreferences(PACKAGEDETAILS, MODE_PRIVATE);
            return pref.getString(PACKAGENAME, "");
        }
        /**
         * The id is kept as a String, unlike the int id in WashpackagesTabDetails, so any numeric
         * use needs parsing by the caller.
         */
        public static String getPackageid(Context context) {
            SharedPreferences pref = context.getSharedPreferences(PACKAGEDETAILS, MODE_PRIVATE);
            return pref.getString(PACKAGEID, "");
        }


    }

    /**
     * Four vehicle values in their own file. setChooseVehicleDetails overwrites all four together,
     * and the getters do not use the same defaults.
     */
    public static class ChooseVehicleClassDetails {
        private static final String SHAREPREFRENCES_CHOOSE_VEHICLE = "chooseVehicle";
        private static final String VEHICLE_REG = "vehiclereg";
        private static final String VEHICLE_SELECTED_NAME = "vehicleselectedname";
        private static final String VEHICLE_MODE_ID = "vehiclemodelId";
        private static final String IS_USER_CHOOSE_RANDOM_VEHICLE = "isuserchooserandom";

        /**
         * Commits the four values in one apply(). The boolean is stored exactly as passed and is
         * not derived from the other arguments.
         */
        public static void setChooseVehicleDetails(Context context, String registration_number, String model_id, String vehicle_name, boolean ischooserandamtype) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CHOOSE_VEHICLE, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(VEHICLE_REG, registration_number);
            editor.putString(VEHICLE_MODE_ID, model_id);
            editor.putString(VEHICLE_SELECTED_NAME, vehicle_name);
            editor.putBoolean(IS_USER_CHOOSE_RANDOM_VEHICLE, ischooserandamtype);
            editor.apply();
        }

        /**
         * Defaults to null, not "" as getVehicleName does. Callers must null-check before calling
         * a String method on the result.
         */
        public static String getVehicleReg(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CHOOSE_VEHICLE, MODE_PRIVATE);
            return pref.getString(VEHICLE_REG, null);
        }

        /**
         * Also returns null when nothing was stored or when null was passed to the setter.
         */
        public static String getVehicleModeId(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CHOOSE_VEHICLE, MODE_PRIVATE);
            return pref.getString(VEHICLE_MODE_ID, null);
        }

        /**
         * Defaults to "", so an unset name can be shown or compared without a null check.
         */
        public static String getVehicleName(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CHOOSE_VEHICLE, MODE_PRIVATE);
            return pref.getString(VEHICLE_SELECTED_NAME, "");
        }

        /**
         * Returns false until setChooseVehicleDetails has stored true.
         */
        public static boolean isChooseRandomVehicle(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CHOOSE_VEHICLE, MODE_PRIVATE);
            return pref.getBoolean(IS_USER_CHOOSE_RANDOM_VEHICLE, false);
        }
    }


    /**
     * Address, label, date, slot and address id values. Most have their own setter, so updating
     * one key leaves the others unchanged. This group shares its file with
     * SelectPaymentMethodClassDetails and WashpackagesTabDetails, so any new key must not reuse a
     * key string from those groups.
     */
    public static class ServiceANdCartSummuryDetals {
        private static final String SHAREPREFRENCES = "shareprefrences";
        private static final String ENTER_ADDRESS = "enteraddress";
        private static final String ENTER_LABEL = "enterlabel";
        private static final String IS_ENTER_ADDRESS = "isenteraddress";
        private static final String DATE = "date";
        private static final String SLOT = "slot";
        private static final String ADDRESS_ID = "address_id";
        private static final String USER_ADDRESS = "userAddress";


        /**
         * Writes label, address and flag together in one apply(). The flag is stored as passed, so
         * isEnterAddress can be true while the address is null or empty.
         */
        public static void setEnteePopup(Context context, String label, String address, boolean isEnteractive) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(ENTER_LABEL, label);
            editor.putString(ENTER_ADDRESS, address);
            editor.putBoolean(IS_ENTER_ADDRESS, isEnteractive);
            editor.apply();
        }

        /**
         * Returns false until setEnteePopup has stored true.
         */
        public static boolean isEnterAddress(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getBoolean(IS_ENTER_ADDRESS, false);
        }

        /**
         * Defaults to null, while getUserAddress, which reads a different key, defaults to "". The
         * two address keys have separate setters and are not kept in step.
         */
        public static String getEnterAddress(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(ENTER_ADDRESS, null);
        }

        /**
         * Returns null when no label was stored, so callers must null-check before using it.
         */
        public static String getEnterLabel(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(ENTER_LABEL, null);
        }

        /**
         * Each single-key setter opens its own Editor and apply(). Calling setDate and then
         * setSlot makes two commits, and a read between them sees the new date with the old slot.
         */
        public static void setDate(Context context,String date) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(DATE, date);
            editor.apply();
        }
        public static void setSlot(Context context,String slot) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(SLOT, slot);
            editor.apply();
        }
        /**
         * Writes only USER_ADDRESS. ENTER_ADDRESS, which setEnteePopup writes, is unchanged.
         */
        public static void setUserAddress(Context context, String userAdress) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(USER_ADDRESS, userAdress);
            editor.apply();
        }
        /**
         * Stored with putInt, so ADDRESS_ID must only be read with getInt. Reading it as another
         * type throws ClassCastException.
         */
        public static void setAddressId(Context context, int address_id) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putInt(ADDRESS_ID, address_id);
            editor.apply();
        }
        /**
         * Returns "" when setDate has never run.
         */
        public static String getDate(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(DATE, "");
        }
        public static String getSlot(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(SLOT, "");
        }
        public static String getUserAddress(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(USER_ADDRESS, "");
        }
        /**
         * Returns 0 when no id was stored, the same as a stored 0. So 0 can only mean "unset" if
         * real ids are never 0.
         */
        public static int getAddressId(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getInt(ADDRESS_ID, 0);
        }

    }

    /**
     * Adds two payment keys to the same file as ServiceANdCartSummuryDetals. The file name string
     * is repeated here, not shared, so both copies must change together to keep these groups in
     * one file.
     */
    public static class SelectPaymentMethodClassDetails {

        private static final String SHAREPREFRENCES = "shareprefrences";
        /**
         * Saved values are found only by this exact key text, which is spelled differently from
         * the constant name. Changing the text leaves earlier values unreachable.
         */
        private static final String PAYMENT_METHOD = "patmentMethod";
        private static final String PAYABLE_AMOUNT = "payableAmount";

        /**
         * Writes only the method key. The amount is saved separately by setPayableAmount, so one
         * can change without the other.
         */
        public static void setPaymentMethod(Context context, String paymentType) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PAYMENT_METHOD, paymentType);
            editor.apply();
        }

        public static String getPaymentMethod(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PAYMENT_METHOD, "");
        }
        /**
         * The amount is stored as text, not a number. Any parsing or formatting is left to
         * callers.
         */
        public static void setPayableAmount(Context context, String amount) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PAYABLE_AMOUNT, amount);
            editor.apply();
        }

        /**
         * Returns "" until setPayableAmount has run, or after null was passed to it.
         */
        public static String getPayableAmount(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PAYABLE_AMOUNT, "");
        }


    }

    /**
     * The third group in the shared file. Its key text "checked" is also used by BodyShopDetails,
     * but that class writes to a different file name, so the two flags stay separate.
     */
    public static class WashpackagesTabDetails {
        private static final String SHAREPREFRENCES = "shareprefrences";
        private static final String WASH_PACKAGE_NAME = "washpackageName";
        private static final String WASH_PACKAGE_PRICE = "washpackageprice";
        private static final String WASH_PACKAGE_ID = "washpackageid";
        private static final String WASH_PACKAGE_CHECKED = "checked";
        private static final String WASH_PACKAGE_TYPE = "washpackagetype";

        /**
         * Stores the id as an int, plus name, type and price strings and the flag, all in one
         * apply(). The argument order differs from the key order inside.
         */
        public static void setWashPackageDetails (Context context, int pkgId, String pkgName,String type, String pkgPrice, boolean ischecked){
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
           editor.putInt(WASH_PACKAGE_ID,pkgId);
            editor.putString(WASH_PACKAGE_NAME,pkgName);
            editor.putString(WASH_PACKAGE_PRICE,pkgPrice);
            editor.putString(WASH_PACKAGE_TYPE, type);
            editor.putBoolean(WASH_PACKAGE_CHECKED,ischecked);
            editor.apply();
        }

        public static String getWashPackageName(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(WASH_PACKAGE_NAME, "");
        }
        public static String getWashPackagePrice(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(WASH_PACKAGE_PRICE, "");
        }
        /**
         * Returns 0 when unset, the same as a stored 0.
         */
        public static int getWashPackageId(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getInt(WASH_PACKAGE_ID, 0);
        }
        /**
         * Returns false until setWashPackageDetails has stored true.
         */
        public static boolean getWashCkecked(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getBoolean(WASH_PACKAGE_CHECKED, false);
        }
        /**
         * Returns "" when no type was stored.
         */
        public static String getWashPackageType(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(WASH_PACKAGE_TYPE, "");
        }
    }




    /**
     * Five values in their own file. setBodyShopDetails overwrites all of them together.
     */
    public static class BodyShopDetails {
        private static final String SHAREPREFRENCES = "prefrences";
        private static final String PACAKGE_NAME = "pkgName";
        private static final String PACAKGE_PRICE = "pkgPrice";
        private static final String PACAKGE_TYPE = "pkgType";
        /**
         * The bare key "id" is also used by RSADetails and DsDetails. Each class uses a different
         * file name, so the three ids are separate.
         */
        private static final String PACAKGE_ID = "id";
        private static final String CHECKED = "checked";

        /**
         * All values except the flag are Strings. If arguments are passed in the wrong order (id,
         * type, price, name), they are saved under the wrong keys with no error.
         */
        public static void setBodyShopDetails(Context context, String id, String type, String price, String name, boolean checked) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PACAKGE_ID, id);
            editor.putString(PACAKGE_TYPE, type);
            editor.putString(PACAKGE_PRICE, price);
            editor.putString(PACAKGE_NAME, name);
            editor.putBoolean(CHECKED, checked);
            editor.apply();
        }



        /**
         * Returns "" when no id was stored, so callers parsing it as a number must handle the
         * empty case.
         */
        public static String getPacakgeId(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGE_ID, "");
        }

        public static String getPacakgeType(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGE_TYPE, "");
        }

        public static String getPacakgePrice(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGE_PRICE, "");
        }

        public static String getPacakgeName(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGE_NAME, "");
        }

        /**
         * Returns false until setBodyShopDetails has stored true.
         */
        public static boolean getChecked(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getBoolean(CHECKED, false);
        }


    }

    /**
     * Same layout as BodyShopDetails with an added description key, in its own file. The getter
     * names match those in BodyShopDetails and DsDetails, so the class name at the call site
     * decides which file is read.
     */
    public static class RSADetails {
        private static final String SHAREPREFRENCES = "prefrencess";
        private static final String PACAKGER_NAME = "pkgNameR";
        private static final String PACAKGER_PRICE = "pkgPriceR";
        private static final String PACAKGER_TYPE = "pkgTypeR";
        private static final String PACAKGER_DESC = "pkgDescR";
        private static final String PACAKGER_ID = "id";
        private static final String CHECKEDR = "checkedR";

        /**
         * Writes six values in one apply(). desc comes after name in the argument list, and all
         * five text arguments are Strings, so the order must be kept.
         */
        public static void setRSADetails(Context context, String id, String type, String price, String name, String desc, boolean checked) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PACAKGER_ID, id);
            editor.putString(PACAKGER_TYPE, type);
            editor.putString(PACAKGER_PRICE, price);
            editor.putString(PACAKGER_NAME, name);
            editor.putString(PACAKGER_DESC, desc);
            editor.putBoolean(CHECKEDR, checked);
            editor.apply();
        }


        /**
         * Returns "" when nothing was stored. The key text "id" is read from this class's file
         * only.
         */
        public static String getPacakgeId(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGER_ID, "");
        }

        public static String getPacakgeType(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGER_TYPE, "");
        }

        public static String getPacakgePrice(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGER_PRICE, "");
        }

        public static String getPacakgeName(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGER_NAME, "");
        }

        /**
         * Returns "" until setRSADetails has stored a description.
         */
        public static String getPacakgeDesc(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGER_DESC, "");
        }

        /**
         * Reads the key CHECKEDR, not "checked", and returns false until it has been stored as
         * true.
         */
        public static boolean getChecked(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getBoolean(CHECKEDR, false);
        }


    }

    /**
     * Same layout as RSADetails in another file. Only the file name and key strings differ, and
     * the setter takes the same argument order.
     */
    public static class DsDetails {
        private static final String SHAREPREFRENCES = "prefrencessds";
        private static final String PACAKGEds_NAME = "pkgNameds";
        private static final String PACAKGEds_PRICE = "pkgPriceds";
        private static final String PACAKGEds_TYPE = "pkgTypeds";
        private static final String PACAKGEds_DESC = "pkgDescs";
        private static final String PACAKGEds_ID = "id";
        private static final String CHECKEDds = "checkedds";

        /**
         * Commits six values in one apply(). Values from an earlier call are overwritten as a set.
         */
        public static void setDsDetails(Context context, String id, String type, String price, String name, String desc, boolean checked) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(PACAKGEds_ID, id);
            editor.putString(PACAKGEds_TYPE, type);
            editor.putString(PACAKGEds_PRICE, price);
            editor.putString(PACAKGEds_NAME, name);
            editor.putString(PACAKGEds_DESC, desc);
            editor.putBoolean(CHECKEDds, checked);
            editor.apply();
        }


        /**
         * Returns "" when nothing was stored. The key text "id" is read from this class's file
         * only.
         */
        public static String getPacakgeId(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGEds_ID, "");
        }

        public static String getPacakgeType(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGEds_TYPE, "");
        }

        public static String getPacakgePrice(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGEds_PRICE, "");
        }

        public static String getPacakgeName(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGEds_NAME, "");
        }

        /**
         * Returns false until setDsDetails has stored true.
         */
        public static boolean getChecked(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getBoolean(CHECKEDds, false);
        }
        /**
         * Returns "" until setDsDetails has stored a description.
         */
        public static String getPacakgeDesc(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES, MODE_PRIVATE);
            return pref.getString(PACAKGEds_DESC, "");
        }


    }
    /**
     * A type string, a flag and a booking marker in their own file. setDealarshipType is the only
     * setter and writes all three.
     */
    public static class CustomizeService {
        private static final String SHAREPREFRENCES_CUST = "customizeService";
        private static final String DEALARSHIP_TYPE = "dealarship";
        private static final String IS_CS_CHECKED = "cschecked";
        private static final String BOOKING_CS_TYPE = "bookingCstype";
        private static final String ALL_SERVICE = "allservice";

        /**
         * Besides the two arguments, this always writes the literal "csb" to BOOKING_CS_TYPE.
         * After the first call, getBookingCsType returns that literal, and nothing in this class
         * resets it.
         */
        public static void setDealarshipType(Context context, String dstype, boolean ischecked) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CUST, MODE_PRIVATE);
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(BOOKING_CS_TYPE, "csb");
            editor.putString(DEALARSHIP_TYPE, dstype);
            editor.putBoolean(IS_CS_CHECKED, ischecked);
            editor.apply();
        }
        /**
         * Returns false until setDealarshipType has stored true.
         */
        public static boolean getIsCsChecked(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CUST, MODE_PRIVATE);
            return pref.getBoolean(IS_CS_CHECKED, false);
        }
        /**
         * Reads a different file and key from PackageLocalDB.getDealarshiptype, so the two values
         * are separate.
         */
        public static String getDealarshipType(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CUST, MODE_PRIVATE);
            return pref.getString(DEALARSHIP_TYPE, "");
        }
        /**
         * Returns "" before setDealarshipType first runs, and "csb" after it.
         */
        public static String getBookingCsType(Context context) {
            SharedPreferences pref = context.getSharedPreferences(SHAREPREFRENCES_CUST, MODE_PRIVATE);
            return pref.getString(BOOKING_CS_TYPE, "");
        }


    }

}
