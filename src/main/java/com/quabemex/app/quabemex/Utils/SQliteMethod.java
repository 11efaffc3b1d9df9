/*
 * Stores and reads the app's cached catalogue and cart data in a local SQLite database, through
 * static helpers that each build their own Database helper and run a single insert, update, delete
 * or query. Tables include gcs, vehicleModel, wash, body_shop, rsa with rsaservece, cs_cart and
 * manufacturer, and each is read back by the column names written here. The class holds no fields:
 * all state lives in the database and in the SplashSavedData flags that the bulk inserts set for
 * vehicle models, wash packages, body shop packages and manufacturers. Insert methods only add
 * rows, and the matching delete methods empty a whole table. Single-value lookups step through
 * every matching row and return the last one, or null when nothing matches.
 */
package com.quabemex.app.quabemex.Utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.widget.Button;

import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopPackage;
import com.quabemex.app.quabemex.Model.CSModel.CsJob;
import com.quabemex.app.quabemex.Model.CarWashTabModel.JobModelList;
import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;
import com.quabemex.app.quabemex.Model.Manufacturer.Manufacturer;
import com.quabemex.app.quabemex.Model.RsaModel.RsaPackage;
import com.quabemex.app.quabemex.Model.VehicleModelPojo.VehicleModel_;
import com.quabemex.app.quabemex.Sqlite.Database;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SQliteMethod {


    /**
     * Adds one row to gcs with the category, package id, package name and price as given. The
     * value returned by insert is not read, so this method reports nothing back to the caller.
     */
    public static void InsertValue(Context context, String category, String packageId, String packageName, String packageCost) {
        Database dbhelper = new Database(context);
        SQLiteDatabase db = dbhelper.getWritableDatabase();

        ContentValues cs = new ContentValues();
        cs.put("category", category);
        cs.put("package_id", packageId);
        cs.put("package_name", packageName);
        cs.put("price", packageCost);
        db.insert("gcs", null, cs);


    }
    /**
     * The where clause matches on category, so every gcs row with this category gets the new
     * package id, name and price, and its category is rewritten to the same value. When no row
     * matches, nothing is written and no row is added.
     */
    public static void UpdateValue(Context context, String category, String Package_id , String package_name , String packagecost){
        Database dbhelper = new Database(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("category" , category);
        cv.put("package_id" , Package_id);
        cv.put("package_name" , package_name);
        cv.put("price" ,  packagecost);

        db.update("gcs" , cv , "category=?" , new String[]{category});
    }


    /**
     * Returns a flat list with four strings per gcs row, in the order category, package_id,
     * package_name, price. Row r therefore sits at indices 4r to 4r+3. For example, two rows give
     * eight entries, and the second row's price is at index 7. An empty table gives an empty list.
     */
    public static List<String> FetchValue(Context context) {
        List<String> fetchedvalue = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        Cursor cursor = db.query("gcs", null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex("category");
            String categoryvalue = cursor.getString(index);
            fetchedvalue.add(categoryvalue);

            int indexpackage_id = cursor.getColumnIndex("package_id");
            String packageIdValue = cursor.getString(indexpackage_id);
            fetchedvalue.add(packageIdValue);

            int indexpackage_name = cursor.getColumnIndex("package_name");
            String packagenameValue = cursor.getString(indexpackage_name);
            fetchedvalue.add(packagenameValue);


            int indexPrice = cursor.getColumnIndex("price");
            String priceValue = cursor.getString(indexPrice);
            fetchedvalue.add(priceValue);
        }
        cursor.close();
        return fetchedvalue;
    }

    /**
     * Reads package_id from every gcs row with no filter, so the list has one entry per row in
     * cursor order. An empty table gives an empty list.
     */
    public static List<String> FetchedParticularPackageId(Context context) {
        List<String> list = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();

        Cursor cursor = sqLiteDatabase.query("gcs", null, null, null, null, null, null);

        while (cursor.moveToNext()) {
            int index = cursor.getColumnIndex("package_id");
            String packageIdvalue = cursor.getString(index);
            list.add(packageIdvalue);

        }

        cursor.close();

        return list;
    }

    /**
     * One ContentValues object is reused for the whole list. That is safe because all five keys
     * are put again on each pass, so no value carries over from the previous model. Each row is
     * inserted on its own.
     */
    public static void insertVehicleModel(Context context, List<VehicleModel_> vehicleModelList) {
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (int i = 0; i < vehicleModelList.size(); i++) {
            VehicleModel_ vehicleModel_ = vehicleModelList.get(i);
            cv.put("vmId", vehicleModel_.getId());
            cv.put("vmName", vehicleModel_.getName());
            cv.put("vmimage", vehicleModel_.getImage());
            cv.put("vmType", vehicleModel_.getVehicleType());
            cv.put("vmManufacturername", vehicleModel_.getManufacturerName());
            long status = sqLiteDatabase.insert("vehicleModel", null, cv);
            // The first insert sets the saved flag and any failed insert clears it, so it is true
            // only when every insert succeeded. An empty list leaves the flag untouched.
            if (status == -1) {
                SplashSavedData.setIsVehiclemodelSaved(context, false);
            } else if (i == 0) {
                SplashSavedData.setIsVehiclemodelSaved(context, true);
            }
        }
    }

    /**
     * Passing null as the where clause removes every row of vehicleModel.
     */
    public static void deletVehicleModel(Context context){
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        sqLiteDatabase.delete("vehicleModel",null,null);
    }

    /**
     * Matches vmName exactly and keeps overwriting the result inside the loop, so the manufacturer
     * of the last matching row is returned. Null is returned when no row matches.
     */
    public static String getManufactureNameByName(Context context,String name){
        String manufa = null;
        Database db = new Database(context);
        SQLiteDatabase sqldb = db.getReadableDatabase();
        Cursor corsor = sqldb.query("vehicleModel",null,"vmName=?",new String[]{name},null,null,null);
        while (corsor.moveToNext()){
            int indexOfManufa=corsor.getColumnIndex("vmManufacturername");
            manufa = corsor.getString(indexOfManufa);
        }
        corsor.close();
        return manufa;
    }

    /**
     * Returns the vmId text of the last row whose vmName equals name, or null when none match. The
     * query and the result are the same as getVehicleModelIdByName.
     */
    public static String getRegnoByname(Context context , String name){
       String id = null;

        Database database = new Database(context);
        SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("vehicleModel",null,"vmName=?",new String[]{name},null,null,null);
        while (cursor.moveToNext()){
            int indexOfId = cursor.getColumnIndex("vmId");
            id = cursor.getString(indexOfId);
        }
        cursor.close();
        return id;
    }

    /**
     * Same lookup by exact vmName, returning vmType from the last matching row, or null when none
     * match.
     */
    public static String getVehicleTypeByname(Context context , String name){
        String vmType = null;

        Database database = new Database(context);
        SQLiteDatabase sqdb = database.getReadableDatabase();
        Cursor c = sqdb.query("vehicleModel" , null , "vmName=?" , new String[]{name} , null , null , null);
        while (c.moveToNext()){
            int indexOfvmType = c.getColumnIndex("vmType");
            vmType = c.getString(indexOfvmType);
        }
        c.close();
        return vmType;
    }

    /**
     * Returns vmId as a String rather than an int. With several rows of the same name the last one
     * wins, and no match gives null.
     */
    public static String getVehicleModelIdByName(Context context, String name){
        String id = null;
        Database database = new Database(context);
        SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
        Cursor cursor  = sqLiteDatabase.query("vehicleModel" , null , "vmName=?" , new String[]{name} , null , null , null);
        while (cursor.moveToNext()){
            int indexOfId = cursor.getColumnIndex("vmId");
            id = cursor.getString(indexOfId);
        }
        cursor.close();
       return id;
    }

    /**
     * Looks up by vmId rather than by name. The id is passed as a String and bound as the query
     * argument.
     */
    public static String getManufactureNameById(Context context , String vehicleId){
        String manufactureName = null;

        Database database = new Database(context);
        SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
        Cursor cursor  = sqLiteDatabase.query("vehicleModel", null, "vmId=?", new String[]{vehicleId}, null, null, null);
        while (cursor.moveToNext()){
            int indexOfmanufac = cursor.getColumnIndex("vmManufacturername");
            manufactureName = cursor.getString(indexOfmanufac);
        }
        cursor.close();
        return manufactureName;
    }

    /**
     * The inverse of getVehicleModelIdByName: it goes from a vmId to the model name.
     */
    public static String getModelnameById(Context context , String vehicleId){
        String modelName = null;
        Database database = new Database(context);
        SQLiteDatabase sql = database.getReadableDatabase();
        Cursor cursor = sql.query("vehicleModel",null,"vmId=?",new String[]{vehicleId},null,null,null);
        while (cursor.moveToNext()){
            // Keeps the model name of the last row with this vmId; no match returns null.
            int indexOfModelName = cursor.getColumnIndex("vmName");
            modelName = cursor.getString(indexOfModelName);
        }
        cursor.close();
        return modelName;
    }

    /**
     * Builds one VehicleModel_ per row, filling all five columns. vmId is read as text and parsed
     * with Integer.valueOf, so a stored id that is null or not a number throws
     * NumberFormatException and stops the whole read.
     */
    public static List<VehicleModel_> getAllVehicles(Context context) {
        List<VehicleModel_> fetchedValue = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("vehicleModel", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            VehicleModel_ vehicleModel_ = new VehicleModel_();
            int indexOfId = cursor.getColumnIndex("vmId");
            vehicleModel_.setId(Integer.valueOf(cursor.getString(indexOfId)));
            int indexOfName = cursor.getColumnIndex("vmName");
            vehicleModel_.setName(cursor.getString(indexOfName));
            int indexOfImage = cursor.getColumnIndex("vmimage");
            vehicleModel_.setImage(cursor.getString(indexOfImage));
            int injdexOfType = cursor.getColumnIndex("vmType");
            vehicleModel_.setVehicleType(cursor.getString(injdexOfType));
            int injdexOfManufactureName = cursor.getColumnIndex("vmManufacturername");
            vehicleModel_.setManufacturerName(cursor.getString(injdexOfManufactureName));
            fetchedValue.add(vehicleModel_);
        }
        cursor.close();
        return fetchedValue;

    }

    /**
     * Same row mapping as getAllVehicles, limited to rows whose vmManufacturername equals
     * manufacturer exactly. A manufacturer with no models gives an empty list.
     */
    public static List<VehicleModel_> getVehicleModelByManufacturer(Context context, String manufacturer) {
        List<VehicleModel_> list = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("vehicleModel", null, "vmManufacturername=?", new String[]{manufacturer}, null, null, null);
        while (cursor.moveToNext()) {
            VehicleModel_ vehicleModel_ = new VehicleModel_();
            int indexOfVmId = cursor.getColumnIndex("vmId");
            vehicleModel_.setId(Integer.valueOf(cursor.getString(indexOfVmId)));
            int indexOfVmName = cursor.getColumnIndex("vmName");
            vehicleModel_.setName(cursor.getString(indexOfVmName));
            int indexOfImage = cursor.getColumnIndex("vmimage");
            vehicleModel_.setImage(cursor.getString(indexOfImage));
            int injdexOfType = cursor.getColumnIndex("vmType");
            vehicleModel_.setVehicleType(cursor.getString(injdexOfType));
            int injdexOfManufactureName = cursor.getColumnIndex("vmManufacturername");
            vehicleModel_.setManufacturerName(cursor.getString(injdexOfManufactureName));
            list.add(vehicleModel_);
        }
        cursor.close();
        return list;

    }

    /**
     * Writes each package into wash, reusing one ContentValues object whose eight keys are all put
     * again on each pass. The full and short descriptions are stored as their String.valueOf text.
     */
    public static void insertWashPackages(Context context, List<WashPackage> wash) {
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (int i = 0; i < wash.size(); i++) {
            WashPackage washPackage = wash.get(i);
            cv.put("package_id", washPackage.getId());
            cv.put("package_name", washPackage.getName());
            cv.put("price", washPackage.getCost());
            cv.put("job_grp", washPackage.getJobGroup());
            cv.put("vehicle_type", washPackage.getVehicleType());
            cv.put("full_desc", String.valueOf(washPackage.getFullDescription()));
            cv.put("short_desc", String.valueOf(washPackage.getShortDescription()));
            cv.put("image", washPackage.getImage());
            // As with vehicle models, the flag is true only when every insert succeeded.
            long status = sqLiteDatabase.insert("wash", null, cv);
            if (status == -1) {
                SplashSavedData.setIsCarWashSaved(context, false);

            } else if (i == 0) {
                SplashSavedData.setIsCarWashSaved(context, true);

            }
        }

    }

    /**
     * A null where clause empties the whole wash table.
     */
    public static void deleteWashPackages(Context context) {
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        sqLiteDatabase.delete("wash", null, null);
    }

    /**
     * Makes one JobModelList per wash row. It splits job_grp on "/" and passes the pieces to
     * setJob in order. For example, "Wash/Vacuum" gives ["Wash", "Vacuum"], so setJob is called
     * with "Wash" and then "Vacuum". Whether both are kept depends on JobModelList.setJob.
     */
    public static List<JobModelList> getWashJobList(Context context) {
        List<JobModelList> lists = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("wash", null, null, null, null, null, null);
        while (cursor.moveToNext()) {

            JobModelList item = new JobModelList();
            int indexOfJobs = cursor.getColumnIndex("job_grp");
            String washjob = cursor.getString(indexOfJobs);
            String[] temp;
            String delimeter = "/";
            temp = washjob.split(delimeter);
            // Logs the split pieces under the tag "split" for each row.
            Log.d("split", Arrays.toString(temp));
            for (int i = 0; i < temp.length; i++) {
                item.setJob(temp[i]);
            }
            lists.add(item);
        }
        cursor.close();
        return lists;
    }

    /**
     * Maps every wash row back into a WashPackage. The id is parsed with Integer.valueOf, so a
     * non-numeric package_id throws. short_desc is read back with getInt, although it was written
     * as text.
     */
    public static List<WashPackage> getAllWashPackages(Context context) {
        List<WashPackage> list = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("wash", null, null, null, null, null, null);
        while (cursor.moveToNext()) {
            WashPackage washPackage = new WashPackage();
            int indexOfId = cursor.getColumnIndex("package_id");
            washPackage.setId(Integer.valueOf(cursor.getString(indexOfId)));
            int indexOfName = cursor.getColumnIndex("package_name");
            washPackage.setName(cursor.getString(indexOfName));
            int indexOfPrice = cursor.getColumnIndex("price");
            washPackage.setCost(cursor.getString(indexOfPrice));
            int indexOfJob = cursor.getColumnIndex("job_grp");
            washPackage.setJobGroup(cursor.getString(indexOfJob));
            int indexOfVType = cursor.getColumnIndex("vehicle_type");
            washPackage.setVehicleType(cursor.getString(indexOfVType));
            int indexOfFDesc = cursor.getColumnIndex("full_desc");
            washPackage.setFullDescription(cursor.getString(indexOfFDesc));
            int indexOfSdesc = cursor.getColumnIndex("short_desc");
            washPackage.setShortDescription(cursor.getInt(indexOfSdesc));
            int indexOfImage = cursor.getColumnIndex("image");
            washPackage.setImage(cursor.getString(indexOfImage));
            list.add(washPackage);
        }
        cursor.close();
        return list;

    }

    /**
     * Same reuse of one ContentValues object and the same all-inserts-succeeded flag logic as
     * insertWashPackages, here recorded through setIsBodyShopSaved.
     */
    public static void insertAllBodyShopPackage(Context context, List<BodyShopPackage> list) {
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for (int i = 0; i < list.size(); i++) {
            BodyShopPackage bodyShopPackage = list.get(i);
            cv.put("package_id", bodyShopPackage.getId());
            cv.put("package_name", bodyShopPackage.getName());
            cv.put("vehicle_type", bodyShopPackage.getVehicleType());
            cv.put("job_grp", bodyShopPackage.getJobGroup());
            cv.put("full_desc", String.valueOf(bodyShopPackage.getFullDescription()));
            cv.put("short_desc", String.valueOf(bodyShopPackage.getShortDescription()));
            cv.put("price", bodyShopPackage.getCost());
            cv.put("image", bodyShopPackage.getImage());
            long status = sqLiteDatabase.insert("body_shop", null, cv);
            if (status == -1) {
                SplashSavedData.setIsBodyShopSaved(context, false);
            } else if (i == 0) {
                SplashSavedData.setIsBodyShopSaved(context, true);
            }
        }

    }

    /**
     * A null where clause removes every body_shop row.
     */
    public static void deleteBodyShop(Context context){
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        sqLiteDatabase.delete("body_shop", null, null);
    }


    /**
     * Returns only the packages whose vehicle_type equals vehicleType exactly. Unlike the wash
     * read, short_desc is read back as a String here.
     */
    public static List<BodyShopPackage> getAllBodyShop(Context context, String vehicleType) {
        List<BodyShopPackage> list = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("body_shop", null, "vehicle_type=?", new String[]{vehicleType}, null, null, null);
        while (cursor.moveToNext()) {
            BodyShopPackage bodyShopPackage = new BodyShopPackage();
            int indexOfId = cursor.getColumnIndex("package_id");
            bodyShopPackage.setId(Integer.valueOf(cursor.getString(indexOfId)));
            int indexOfName = cursor.getColumnIndex("package_name");
            bodyShopPackage.setName(cursor.getString(indexOfName));
            int indexOfVtype = cursor.getColumnIndex("vehicle_type");
            bodyShopPackage.setVehicleType(cursor.getString(indexOfVtype));
            int indexOfFdesc = cursor.getColumnIndex("full_desc");
            bodyShopPackage.setFullDescription(cursor.getString(indexOfFdesc));
            int indexOfSdesc = cursor.getColumnIndex("short_desc");
            bodyShopPackage.setShortDescription(cursor.getString(indexOfSdesc));
            int indexOfPrice = cursor.getColumnIndex("price");
            bodyShopPackage.setCost(cursor.getString(indexOfPrice));
            int indexOfJob = cursor.getColumnIndex("job_grp");
            bodyShopPackage.setJobGroup(cursor.getString(indexOfJob));
            int indexofImages = cursor.getColumnIndex("image");
            bodyShopPackage.setImage(cursor.getString(indexofImages));
            list.add(bodyShopPackage);

        }
        cursor.close();
        return list;

    }

    /**
     * Inserts one rsa row per package, then one rsaservece row per entry in that package's service
     * list. Two ContentValues objects are reused, and every key is put again on each pass. The
     * rows written to rsaservece hold only name and value. Insert results are not read, and no
     * SplashSavedData flag is set here.
     */
    public static void insertAllRsa(Context context,List<RsaPackage>  list){
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        ContentValues cv1 = new ContentValues();

        for(int i =0 ; i < list.size(); i++){
           RsaPackage rsaPackage = list.get(i);
           cv.put("package_id" , rsaPackage.getId());
           cv.put("package_name" , rsaPackage.getName());
           cv.put("price" , rsaPackage.getCost());
           cv.put("full_desc" ,rsaPackage.getFullDescription());
           cv.put("short_desc" , rsaPackage.getShortDescription());
           // Counts of services and wheels and the duration in months are stored as their
           // String.valueOf text.
           cv.put("service" ,String.valueOf(rsaPackage.getNoOfServices()));
           cv.put("wheels" , String.valueOf(rsaPackage.getNoOfWheels()));
           cv.put("duration" , String.valueOf(rsaPackage.getDurationInMonths()));
           sqLiteDatabase.insert("rsa" , null , cv);
           // The package's service list is fetched again on every inner pass, so a package with an
           // empty service list adds no rsaservece rows.
           for(int j = 0 ; j< list.get(i).getServices().size() ; j++){
               cv1.put("name" , list.get(i).getServices().get(j).getName());
               cv1.put("value" , list.get(i).getServices().get(j).getValue());

               sqLiteDatabase.insert("rsaservece", null , cv1);
           }
        }
    }

    /**
     * Stores both the authorised and unauthorised cost ids, discount types and prices in one
     * cs_cart row. getCsCartTotalPrice then chooses between the two prices at read time. The
     * prices are kept as strings and parsed only when totalled.
     */
    public static void insertCsCart(Context context ,String serviceName , int id ,
                                     int jobCostIdAuth , int jobCostIdunAuth ,String desc, String dTypeAuth , String dTypeUnauth , String authCost , String unAuthCost){

        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
        ContentValues contentValues = new ContentValues();

        contentValues.put("package_name" , serviceName);
        contentValues.put("package_id" , id);
        contentValues.put("jo_cost_id_auth" ,jobCostIdAuth);
        contentValues.put("jo_cost_id_unauth" , jobCostIdunAuth);
        contentValues.put("full_desc" , desc);
        contentValues.put("d_type_auth" , dTypeAuth);
        contentValues.put("d_type_unauth" , dTypeUnauth);
        contentValues.put("price_auth" , authCost);
        contentValues.put("price_unauth" , unAuthCost);
        sqLiteDatabase.insert("cs_cart" , null , contentValues);
    }

    /**
     * Queries vehicleModel for rows whose vmName matches text, then rechecks each returned name
     * with equalsIgnoreCase. It returns true if any returned row passes, and false when the query
     * returns nothing.
     */
    public static boolean isExistAutoText(Context context, String text){
        boolean isPresent = false;
        Database db = new Database(context);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("vehicleModel" ,null , "vmName=?",new String[]{text}, null ,null , null );
        while (cursor.moveToNext()){
            int indexOfId = cursor.getColumnIndex("vmName");
            String findText = cursor.getString(indexOfId);
            if(findText.equalsIgnoreCase(text)){
                isPresent = true;
            }
        }
        cursor.close();
        return isPresent;
    }

    /**
     * Counts cs_cart rows by stepping through the cursor one row at a time. An empty cart gives 0.
     */
    public static int getCsItemCount(Context context){
        int count = 0;
        Database db = new Database(context);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("cs_cart" , null , null , null , null ,null , null);
        while (cursor.moveToNext()){
          count++;
        }
        cursor.close();
        return count;
    }

    /**
     * Marks the item at pos as already in the cart. If any cs_cart package_name equals that item's
     * job name ignoring case, the button text becomes "Edit" and the item is flagged as clicked.
     * With no match, the button and the item are left as they were. pos must be a valid index into
     * list.
     */
    public static void getServiceName(Context context ,Button add ,  List<CsJob> list , int pos){

        Database db = new Database(context);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("cs_cart" ,null , null ,null , null , null , null);
        while (cursor.moveToNext()){
            int indexOfname = cursor.getColumnIndex("package_name");
            String name = cursor.getString(indexOfname);
            if(name.equalsIgnoreCase(list.get(pos).getJobName())){
                add.setText("Edit");
                list.get(pos).setClicked(true);
            }
        }
        cursor.close();
    }

    /**
     * Adds up one price per cart row and returns the sum. For example, rows with authorised prices
     * "100.5" and "200", under an "Authorised" dealership type, give 300.5. An empty cart gives 0.
     * A price that is null or not a number makes Double.parseDouble throw.
     */
    public static double getCsCartTotalPrice(Context context){
        double totalCoss = 0;
        Database db = new Database(context);
        SQLiteDatabase sqLiteDatabase = db.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("cs_cart" , null , null , null , null , null , null);
        while (cursor.moveToNext()){
            int indexOfCostAuth = cursor.getColumnIndex("price_auth");
            int indexOfCostUnAuth = cursor.getColumnIndex("price_unauth");
            double price;
            // The dealership type is read again for every row and compared ignoring case.
            // "Authorised" selects price_auth, and any other value selects price_unauth.
            if(LocalDB.CustomizeService.getDealarshipType(context).equalsIgnoreCase("Authorised")){
                price = Double.parseDouble(cursor.getString(indexOfCostAuth));
            }else{
                price = Double.parseDouble(cursor.getString(indexOfCostUnAuth));
            }
            totalCoss = totalCoss + price;
        }
        cursor.close();
        return totalCoss;
    }

    /**
     * Empties the cart by deleting every cs_cart row, since the where clause is null.
     */
    public static void deleteCsCart(Context context){
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        sqLiteDatabase.delete("cs_cart", null, null);
    }

    /**
     * Stores the manufacturer's id, name and image in the package_id, package_name and price
     * columns. The SplashSavedData flag ends up true only if every insert succeeded.
     */
    public static void insertAllManufacturer(Context context,List<Manufacturer> list){
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getWritableDatabase();
        ContentValues cv = new ContentValues();
        for(int i=0;i<list.size();i++){
            Manufacturer manufacturer = list.get(i);
            cv.put("package_id",manufacturer.getId());
            cv.put("package_name",manufacturer.getName());
            // The image goes into the price column. getAllManufacturer reads it back from that
            // same column, so the two methods must change together.
            cv.put("price",manufacturer.getImage());
            long status = sqLiteDatabase.insert("manufacturer",null,cv);
            if(status == -1){
                SplashSavedData.setIsCarManufacturerSaved(context,false);
            }else if (i == 0){
                SplashSavedData.setIsCarManufacturerSaved(context,true);

            }
        }

    }

    /**
     * A null where clause removes every manufacturer row.
     */
    public static void deleteManufacturer(Context context){
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        sqLiteDatabase.delete("manufacturer", null, null);
    }

    /**
     * Rebuilds each Manufacturer from package_id, package_name and price. package_id is parsed
     * with Integer.valueOf, so a non-numeric id throws. An empty table gives an empty list.
     */
    public static List<Manufacturer> getAllManufacturer(Context context){
        List<Manufacturer> list = new ArrayList<>();
        Database dbhelper = new Database(context);
        SQLiteDatabase sqLiteDatabase = dbhelper.getReadableDatabase();
        Cursor cursor = sqLiteDatabase.query("manufacturer",null,null,null,null,null,null);
        while (cursor.moveToNext()){
            Manufacturer manufacturer = new Manufacturer();
            int indexOfId = cursor.getColumnIndex("package_id");
            manufacturer.setId(Integer.valueOf(cursor.getString(indexOfId)));
            int indexOfName = cursor.getColumnIndex("package_name");
            manufacturer.setName(cursor.getString(indexOfName));
            int indexOfImage = cursor.getColumnIndex("price");
            manufacturer.setImage(cursor.getString(indexOfImage));
            list.add(manufacturer);
        }
        cursor.close();
        return list;
    }
}
