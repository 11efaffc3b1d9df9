/*
 * Holds the SQL schema for the local cache as nested classes, one per area: each gives a table
 * name, column-name constants and a CREATE_TABLE string that Database runs in onCreate. Other code
 * reads and writes rows through the same constants, so a column's literal, not its constant's
 * name, is what the file stores. Every table starts with an autoincrement integer id, and all
 * prices are kept as TEXT.
 */
package com.quabemex.app.quabemex.Sqlite;

public class Table {

    // Gcs table packages,..
    public static class GCSPackage{
        public static final String TABLE_NAME = "gcs";
        public static final String _ID = "id";
        public static final String PACKAGE_NAME ="package_name";
        public static final String CATEGORY = "category";
        public static final String PACKAGE_ID = "package_id";
        public static final String PRICE ="price";
        /**
         * Concatenation yields: create table gcs ( id integer  primary key autoincrement
         * ,package_name TEXT ,category TEXT ,package_id TEXT ,price TEXT ); unlike the other
         * tables, package_id here is TEXT.
         */
        public static String CREATE_TABLE ="create table " + TABLE_NAME + " ( "+_ID +" integer  primary key autoincrement ,"
                +PACKAGE_NAME+ " TEXT"+" ,"
                +CATEGORY+ " TEXT"+" ,"
                +PACKAGE_ID+" TEXT"+" ,"
                +PRICE+" TEXT"
                + " )";
    }

    // Vehicle model tables.....
    public static class VehicleModel{
        public static final String TABLE_NAME = "vehicleModel";
        public static final String _ID = "id";
        /**
         * vmId is stored as INTEGER, separate from the id SQLite assigns on insert.
         */
        public static final String VM_ID = "vmId";
        public static final String VM_NAME ="vmName";
        public static final String VM_IMAGE = "vmimage";
        public static final String VM_TYPE = "vmType";
        /**
         * Manufacturer is kept by name here, not by a link to the manufacturer table.
         */
        public static final String VM_MANUFACTURER_NAME ="vmManufacturername";
        public static String CREATE_TABLE ="create table " + TABLE_NAME + " ( "+_ID +" integer  primary key autoincrement ,"
                +VM_ID+" INTEGER"+" ,"
                +VM_NAME+ " TEXT"+" ,"
                +VM_IMAGE+ " TEXT"+" ,"
                +VM_TYPE+" TEXT"+" ,"
                +VM_MANUFACTURER_NAME+" TEXT"
                + " )";
    }

    /**
     * Same columns, literals and types as BodyShop; only the table name, wash, differs, so keeping
     * them alike means changing both.
     */
    public static class WashPackages{
    public static final String TABLE_NAME = "wash";
    public static final String _ID = "id";
    public static final String PACKAGE_NAME ="package_name";
    public static final String VEHICLE_TYPE = "vehicle_type";
    public static final String PACKAGE_ID = "package_id";
    public static final String FULL_DESC ="full_desc";
    public static final String SHORT_DESC ="short_desc";
    public static final String IMAGE ="image";
    /**
     * Constant JOB_GROUP maps to the shorter literal job_grp, which is what queries must name.
     */
    public static final String JOB_GROUP ="job_grp";
    public static final String PRICE ="price";
    public static String CREATE_TABLE ="create table " + TABLE_NAME + " ( "+_ID +" integer  primary key autoincrement ,"
            +PACKAGE_NAME+ " TEXT"+" ,"
            +VEHICLE_TYPE+ " TEXT"+" ,"
            +PACKAGE_ID+" INTEGER"+" ,"
            +FULL_DESC+" TEXT"+" ,"
            +SHORT_DESC+" TEXT"+" ,"
            +IMAGE+" TEXT"+" ,"
            +JOB_GROUP+" TEXT"+" ,"
            +PRICE+" TEXT"
            + " )";
}

    public static class BodyShop{
        public static final String TABLE_NAME = "body_shop";
        public static final String _ID = "id";
        public static final String PACKAGE_NAME ="package_name";
        public static final String VEHICLE_TYPE = "vehicle_type";
        public static final String PACKAGE_ID = "package_id";
        public static final String FULL_DESC ="full_desc";
        public static final String SHORT_DESC ="short_desc";
        public static final String IMAGE ="image";
        public static final String JOB_GROUP ="job_grp";
        public static final String PRICE ="price";
        /**
         * Nine columns in this order: id, package_name, vehicle_type, package_id (INTEGER),
         * full_desc, short_desc, image, job_grp, price.
         */
        public static String CREATE_TABLE ="create table " + TABLE_NAME + " ( "+_ID +" integer  primary key autoincrement ,"
                +PACKAGE_NAME+ " TEXT"+" ,"
                +VEHICLE_TYPE+ " TEXT"+" ,"
                +PACKAGE_ID+" INTEGER"+" ,"
                +FULL_DESC+" TEXT"+" ,"
                +SHORT_DESC+" TEXT"+" ,"
                +IMAGE+" TEXT"+" ,"
                +JOB_GROUP+" TEXT"+" ,"
                +PRICE+" TEXT"
                + " )";

    }

    /**
     * Holds two schemas: rsa for packages and, below, rsaservece with name/value rows; Database
     * creates both.
     */
    public static class RSA{
        public static final String TABLE_NAME = "rsa";
        public static final String _ID = "id";
        public static final String PACKAGE_NAME ="package_name";
        public static final String PACKAGE_ID = "package_id";
        public static final String FULL_DESC ="full_desc";
        public static final String SHORT_DESC ="short_desc";
        /**
         * NO_SERVICES and NO_WHEELS are stored as TEXT in columns named service and wheels, so
         * counts come back as strings.
         */
        public static final String NO_SERVICES ="service";
        public static final String NO_WHEELS ="wheels";
        public static final String DURATION ="duration";
        public static final String PRICE ="price";
        public static String CREATE_TABLE ="create table " + TABLE_NAME + " ( "+_ID +" integer  primary key autoincrement ,"
                +PACKAGE_NAME+ " TEXT"+" ,"
                +PACKAGE_ID+" INTEGER"+" ,"
                +FULL_DESC+" TEXT"+" ,"
                +SHORT_DESC+" TEXT"+" ,"
                +NO_SERVICES+" TEXT"+" ,"
                +NO_WHEELS+" TEXT"+" ,"
                +DURATION+" TEXT"+" ,"
                +PRICE+" TEXT"
                + " )";


        /**
         * Second table's constants use TABLENAME, ID and CREATETABLE without underscores so they
         * sit beside the rsa ones in one class; mixing them up targets the wrong table.
         */
        public static final String TABLENAME = "rsaservece";
        public static final String ID = "id";
        public static final String NAME ="name";
        public static final String VALUE = "value";

        public static String CREATETABLE ="create table " + TABLENAME + " ( "+ID +" integer  primary key autoincrement ,"
                +NAME+ " TEXT"+" ,"
                +VALUE+" TEXT"
                + " )";

    }

    /**
     * Unlike the single-package tables, cs_cart can hold many rows; the cart builder turns each
     * row into one csb line item.
     */
    public static class CsCartData{
        public static final String TABLE_NAME = "cs_cart";
        public static final String _ID = "id";
        /**
         * SERVICE_NAME and SERVICE_ID reuse the package_name and package_id literals, so raw SQL
         * sees package columns.
         */
        public static final String SERVICE_NAME ="package_name";
        public static final String SERVICE_ID = "package_id";
        public static final String JOB_COST_ID_AUTHORISED ="jo_cost_id_auth";
        public static final String JOB_COST_ID_UNAUTHORISED ="jo_cost_id_unauth";
        public static final String FULL_DESC ="full_desc";
        public static final String D_TYPE_AUTHORISED ="d_type_auth";
        public static final String D_TYPE_UNAUTHORISED ="d_type_unauth";
        /**
         * Each row carries both an authorised and an unauthorised price; readers choose one by the
         * stored dealership type.
         */
        public static final String PRICE_AUTHORISED ="price_auth";
        public static final String PRICE_UNAUTHORISED ="price_unauth";
        public static String CREATE_TABLE ="create table " + TABLE_NAME + " ( "+_ID +" integer  primary key autoincrement ,"
                +SERVICE_NAME+ " TEXT"+" ,"
                +SERVICE_ID+" INTEGER"+" ,"
                +JOB_COST_ID_AUTHORISED+" INTEGER"+" ,"
                +JOB_COST_ID_UNAUTHORISED+" INTEGER"+" ,"
                +FULL_DESC+" TEXT"+" ,"
                +D_TYPE_AUTHORISED+" TEXT"+" ,"
                +D_TYPE_UNAUTHORISED+" TEXT"+" ,"
                +PRICE_AUTHORISED+" TEXT"+" ,"
                +PRICE_UNAUTHORISED+" TEXT"
                + " )";

    }

    public static class Manufacturer{
        public static final String TABLE_NAME = "manufacturer";
        public static final String _ID = "id";
        /**
         * Name and id reuse the package_name and package_id literals.
         */
        public static final String MANUFACTURER_NAME ="package_name";
        public static final String MANUFACTURER_ID = "package_id";
        /**
         * The image value is stored in the column literally named price.
         */
        public static final String MANUFACTURER_IMAGE ="price";

        public static String CREATE_TABLE ="create table " + TABLE_NAME + " ( "+_ID +" integer  primary key autoincrement ,"
                +MANUFACTURER_NAME+ " TEXT"+" ,"
                +MANUFACTURER_ID+" INTEGER"+" ,"
                +MANUFACTURER_IMAGE+" TEXT"
                + " )";
    }
}
