package com.quabemex.app.quabemex;

import android.content.Context;

import com.quabemex.app.quabemex.Model.CartSummaryModel;
import com.quabemex.app.quabemex.Utils.CartItemAddToList;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The cart the tabs fill (CartItemAddToList over the picks MainActivity stores per kind and the
 * cs_cart rows): which kinds appear, in which order, at which price.
 */
@RunWith(RobolectricTestRunner.class)
public class CartKindsTest {

    private final Context c = RuntimeEnvironment.getApplication();

    @Test
    public void everyCheckedKindAppearsInTheCartsOrderWithItsPrice() {
        // stored in the reverse of the order the cart lists them
        LocalDB.RSADetails.setRSADetails(c, "1", "rsa", "999", "rsa basic", "", true);
        LocalDB.BodyShopDetails.setBodyShopDetails(c, "1", "bsb", "1500", "dent repair", true);
        customised();
        LocalDB.CustomizeService.setDealarshipType(c, "authorised", true);
        LocalDB.WashpackagesTabDetails.setWashPackageDetails(c, 1, "basic wash", "was", "299", true);
        LocalDB.DsDetails.setDsDetails(c, "1", "dsb", "199", "door step check", "", true);
        LocalDB.PackageLocalDB.setPackagedetails(c, "gcs", "general service", "Authorised", "3500", "1", true);

        List<CartSummaryModel> cart = CartItemAddToList.cartSummaryModelList(c);
        assertEquals(Arrays.asList("gcs", "dsb", "was", "csb", "csb", "bsb", "rsa"), column(cart, 0));
        assertEquals(Arrays.asList("general service", "door step check", "basic wash", "wheel alignment",
                "ac service", "dent repair", "rsa basic"), column(cart, 1));
        // customised jobs at the authorised price, whatever the letter case of the stored type
        assertEquals(Arrays.asList("3500", "199", "299", "650", "1800", "1500", "999"), column(cart, 2));
    }

    @Test
    public void customisedJobsTakeTheUnauthorisedPriceForAnyOtherType() {
        customised();
        LocalDB.CustomizeService.setDealarshipType(c, "Unauthorised", true);
        assertEquals(Arrays.asList("400", "1200"), column(CartItemAddToList.cartSummaryModelList(c), 2));
    }

    @Test
    public void nothingCheckedLeavesTheCartEmpty() {
        assertTrue(CartItemAddToList.cartSummaryModelList(c).isEmpty());

        // picks stored unchecked, and cs_cart rows while customised services are not checked
        LocalDB.PackageLocalDB.setPackagedetails(c, "gcs", "general service", "Authorised", "3500", "1", false);
        LocalDB.WashpackagesTabDetails.setWashPackageDetails(c, 1, "basic wash", "was", "299", false);
        LocalDB.BodyShopDetails.setBodyShopDetails(c, "1", "bsb", "1500", "dent repair", false);
        LocalDB.RSADetails.setRSADetails(c, "1", "rsa", "999", "rsa basic", "", false);
        LocalDB.DsDetails.setDsDetails(c, "1", "dsb", "199", "door step check", "", false);
        customised();
        LocalDB.CustomizeService.setDealarshipType(c, "Authorised", false);
        assertTrue(CartItemAddToList.cartSummaryModelList(c).isEmpty());

        // customised services checked with an empty cs_cart add nothing either
        SQliteMethod.deleteCsCart(c);
        LocalDB.CustomizeService.setDealarshipType(c, "Authorised", true);
        assertTrue(CartItemAddToList.cartSummaryModelList(c).isEmpty());
    }

    /** Two cs_cart rows as MainActivity stores a customised job: authorised, then unauthorised. */
    private void customised() {
        SQliteMethod.insertCsCart(c, "wheel alignment", 1, 12, 11, "", "Authorised", "Unauthorised", "650", "400");
        SQliteMethod.insertCsCart(c, "ac service", 2, 22, 21, "", "Authorised", "Unauthorised", "1800", "1200");
    }

    /** 0: booking type, 1: name, 2: price of each cart entry. */
    private static List<String> column(List<CartSummaryModel> cart, int which) {
        List<String> out = new ArrayList<>();
        for (CartSummaryModel m : cart) {
            out.add(which == 0 ? m.getBookingType() : which == 1 ? m.getName() : m.getPrice());
        }
        return out;
    }
}
