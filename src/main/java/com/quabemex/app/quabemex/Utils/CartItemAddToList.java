/*
 * Builds the cart summary from the current selections: for each booking type it checks a flag in
 * LocalDB and, if set, adds a CartSummaryModel with name, price and a short booking code.
 * Customized services come from the cs_cart table instead, one entry per row. The list order is
 * fixed: gcs, dsb, was, csb rows, bsb, rsa.
 */
package com.quabemex.app.quabemex.Utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.quabemex.app.quabemex.Model.CartSummaryModel;
import com.quabemex.app.quabemex.Sqlite.Database;
import com.quabemex.app.quabemex.Sqlite.Table;

import java.util.ArrayList;
import java.util.List;

public class CartItemAddToList {

    /**
     * Returns a new list on each call; with no flag set it is empty, never null.
     */
    public static List<CartSummaryModel> cartSummaryModelList(Context context){
        CartSummaryModel cartSummaryModel;
        List<CartSummaryModel> list= new ArrayList<>();

        // Each single-package type contributes at most one entry, read from LocalDB rather than
        // SQLite.
        if (LocalDB.PackageLocalDB.geChecked(context)) {
            cartSummaryModel = new CartSummaryModel();
            cartSummaryModel.setName(LocalDB.PackageLocalDB.getPackagename(context));
            cartSummaryModel.setPrice(LocalDB.PackageLocalDB.getDealarshipPrice(context));
            // Tag gcs marks the entry's source; each block sets its own code.
            cartSummaryModel.setBookingType("gcs");
            list.add(cartSummaryModel);
        }

        if (LocalDB.DsDetails.getChecked(context)) {
            cartSummaryModel = new CartSummaryModel();
            cartSummaryModel.setName(LocalDB.DsDetails.getPacakgeName(context));
            cartSummaryModel.setPrice(LocalDB.DsDetails.getPacakgePrice(context));
            cartSummaryModel.setBookingType("dsb");
            list.add(cartSummaryModel);
        }

        if (LocalDB.WashpackagesTabDetails.getWashCkecked(context)) {
            cartSummaryModel = new CartSummaryModel();
            cartSummaryModel.setName(LocalDB.WashpackagesTabDetails.getWashPackageName(context));
            cartSummaryModel.setPrice(LocalDB.WashpackagesTabDetails.getWashPackagePrice(context));
            cartSummaryModel.setBookingType("was");
            list.add(cartSummaryModel);
        }

        if (LocalDB.CustomizeService.getIsCsChecked(context)) {
            Database database = new Database(context);
            SQLiteDatabase sqLiteDatabase = database.getReadableDatabase();
            // All null arguments select every column and every row of cs_cart, in the order SQLite
            // returns them.
            Cursor cursor = sqLiteDatabase.query(Table.CsCartData.TABLE_NAME, null, null, null, null, null, null);

            while (cursor.moveToNext()) {
                cartSummaryModel = new CartSummaryModel();
                int i_name = cursor.getColumnIndex(Table.CsCartData.SERVICE_NAME);
                cartSummaryModel.setName(cursor.getString(i_name));

                int i_price_auth = cursor.getColumnIndex(Table.CsCartData.PRICE_AUTHORISED);
                int i_price_unauth = cursor.getColumnIndex(Table.CsCartData.PRICE_UNAUTHORISED);

                // Price column is chosen per row: a type equal to Authorised in any case, e.g.
                // AUTHORISED, uses price_auth; any other value, including empty, uses
                // price_unauth.
                if (LocalDB.CustomizeService.getDealarshipType(context).equalsIgnoreCase("Authorised")){
                    cartSummaryModel.setPrice(cursor.getString(i_price_auth));
                }else {
                    cartSummaryModel.setPrice(cursor.getString(i_price_unauth));
                }

                cartSummaryModel.setBookingType("csb");
                list.add(cartSummaryModel);
            }
            // Cursor and helper are closed only after the loop, since the strings were already
            // copied into the models.
            cursor.close();
            database.close();
        }

        if (LocalDB.BodyShopDetails.getChecked(context)) {
            cartSummaryModel = new CartSummaryModel();
            cartSummaryModel.setName(LocalDB.BodyShopDetails.getPacakgeName(context));
            cartSummaryModel.setPrice(LocalDB.BodyShopDetails.getPacakgePrice(context));
            cartSummaryModel.setBookingType("bsb");
            list.add(cartSummaryModel);
        }

        // Last block, so an RSA entry, when present, is always at the end.
        if (LocalDB.RSADetails.getChecked(context)) {
            cartSummaryModel = new CartSummaryModel();
            cartSummaryModel.setName(LocalDB.RSADetails.getPacakgeName(context));
            cartSummaryModel.setPrice(LocalDB.RSADetails.getPacakgePrice(context));
            cartSummaryModel.setBookingType("rsa");
            list.add(cartSummaryModel);
        }
        return list;
    }

}
