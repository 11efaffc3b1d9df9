/*
 * Creates the app's SQLite schema when quabemex.db is first opened, running eight create
 * statements from Table in onCreate.
 */
package com.quabemex.app.quabemex.Sqlite;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the local quabemex.db file at schema version 1; every table definition comes from Table.
 */
public class Database extends SQLiteOpenHelper {

    private static String DB = "quabemex.db";
    private static int version = 1;

    public Database(Context context) {
        super(context, DB, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // onCreate runs only when the file does not exist yet, so schema edits here skip installed
        // copies unless version rises.
        db.execSQL(Table.GCSPackage.CREATE_TABLE);
        db.execSQL(Table.VehicleModel.CREATE_TABLE);
        db.execSQL(Table.WashPackages.CREATE_TABLE);
        db.execSQL(Table.BodyShop.CREATE_TABLE);
        db.execSQL(Table.RSA.CREATE_TABLE);
        // Second statement of RSA: it creates the rsaservece table.
        db.execSQL(Table.RSA.CREATETABLE);
        db.execSQL(Table.CsCartData.CREATE_TABLE);
        db.execSQL(Table.Manufacturer.CREATE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }
}
