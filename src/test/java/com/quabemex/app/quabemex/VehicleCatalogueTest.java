/*
 * Stores the catalogue once through StartTest.storeCatalogue and reads it back through
 * SQliteMethod's look-ups. The test checks, field by field, that rows keep the server's values and
 * order. Single values looked up by name or id come back as strings, and an unknown manufacturer
 * gives an empty list.
 */
package com.quabemex.app.quabemex;

import android.content.Context;

import com.quabemex.app.quabemex.Model.BodyShopModel.BodyShopPackage;
import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;
import com.quabemex.app.quabemex.Model.Manufacturer.Manufacturer;
import com.quabemex.app.quabemex.Model.VehicleModelPojo.VehicleModel_;
import com.quabemex.app.quabemex.Utils.SQliteMethod;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * SQliteMethod's stores and look-ups that the splash, the vehicle screens and the wash and
 * body-shop tabs rest on: the catalogue as the server sends it, stored and read back.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleCatalogueTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        // Starts the in-process backend once, so storeCatalogue has a server to fetch from.
        TestSupport.startBackend();
    }

    @Test
    public void storedCatalogueReadsBackByManufacturerModelAndVehicleType() throws Exception {
        StartTest.storeCatalogue(context);

        // Index 1 is the second row as stored; Maruti, with id 1, comes first.
        Manufacturer maker = SQliteMethod.getAllManufacturer(context).get(1);
        assertEquals(2, (int) maker.getId());
        assertEquals("Mahindra", maker.getName());
        assertEquals("mahindra.png", maker.getImage());

        List<VehicleModel_> models = SQliteMethod.getVehicleModelByManufacturer(context, "Mahindra");
        assertEquals(1, models.size());
        assertEquals(3, (int) models.get(0).getId());
        assertEquals("XUV500", models.get(0).getName());
        assertEquals("SUV", models.get(0).getVehicleType());
        assertEquals("xuv500.png", models.get(0).getImage());
        // A manufacturer with no stored models gives an empty list, not null.
        assertTrue(SQliteMethod.getVehicleModelByManufacturer(context, "Tata").isEmpty());
        assertEquals("Sedan", SQliteMethod.getVehicleTypeByname(context, "Ciaz"));
        // Ids come back as strings: "3" for XUV500, and id "1" resolves to Maruti.
        assertEquals("3", SQliteMethod.getVehicleModelIdByName(context, "XUV500"));
        assertEquals("Maruti", SQliteMethod.getManufactureNameById(context, "1"));
        assertEquals("XUV500", SQliteMethod.getModelnameById(context, "3"));

        WashPackage wash = SQliteMethod.getAllWashPackages(context).get(1);
        assertEquals(2, (int) wash.getId());
        assertEquals("premium wash", wash.getName());
        assertEquals("599", wash.getCost());
        assertEquals("Hatchback", wash.getVehicleType());
        assertEquals("Foam wash/Vacuum/Wax polish", wash.getJobGroup());
        // For wash packages the short description is a number, 90 here, unlike the text that
        // body-shop packages carry.
        assertEquals(90, (int) wash.getShortDescription());
        // Several image names are kept in one string, joined by "@%$"; body-shop packages use the
        // same form.
        assertEquals("foam.png@%$vacuum.png@%$wax.png", wash.getImage());

        // Only packages for the given vehicle type come back: one for Sedan.
        List<BodyShopPackage> sedan = SQliteMethod.getAllBodyShop(context, "Sedan");
        assertEquals(1, sedan.size());
        assertEquals("scratch removal", sedan.get(0).getName());
        assertEquals("900", sedan.get(0).getCost());
        assertEquals("Rubbing/Polish", sedan.get(0).getJobGroup());
        assertEquals("Light scratches rubbed out.", sedan.get(0).getShortDescription());
        assertEquals("rub.png@%$polish.png", sedan.get(0).getImage());
    }
}
