/*
 * Drives the screens that add and pick a vehicle under Robolectric, with the catalogue stored
 * before each test. pickManufacturer runs CreateManufactureActivity and clicks a manufacturer's
 * row. The intent that click starts opens CreateVehicleListActivity, addVehicle fills that
 * screen's form, and the screen's next intent opens MainActivity, whose vehicleTv shows
 * "Manufacturer Model (reg)". Without a stored user the vehicle only goes into Utils' vehicle
 * list. With a logged-in user it is made on the backend first, so those tests wait on the main
 * looper. The type extra, create or select, goes with the button label "Create Vehicle" or "Select
 * Vehicle".
 */
package com.quabemex.app.quabemex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 9 (a vehicle kept on this device), 10 (a vehicle made on the server) and 11 (switching
 * vehicle and adding one from MainActivity's vehicle list), and the model field's rule.
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    @Before
    public void catalogue() throws Exception {
        // Runs before every test: each one needs the manufacturers and models stored, and
        // CreateVehicleListActivity's model list is read from them.
        StartTest.storeCatalogue(context);
    }

    /**
     * Idles 100 ms of looper time so the list lays out its rows. findViewHolderForAdapterPosition
     * gives null for a row that is not laid out, which would fail the caller with a
     * NullPointerException.
     */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        return list.findViewHolderForAdapterPosition(position);
    }

    /** Clicks the manufacturer's row and returns the intent it sends. */
    private static Intent pickManufacturer(Intent intent, String name) {
        // The caller's intent is passed on, so an extra such as type reaches the manufacturer
        // screen.
        CreateManufactureActivity makers = Robolectric.buildActivity(CreateManufactureActivity.class, intent).setup().get();
        RecyclerView list = makers.findViewById(R.id.manufactureRv);
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = row(list, i);
            // Rows are matched on the text shown in manufactureTv, and the first match is clicked.
            if (((TextView) holder.itemView.findViewById(R.id.manufactureTv)).getText().toString().equals(name)) {
                holder.itemView.performClick();
                return shadowOf(makers).getNextStartedActivity();
            }
        }
        // Fails the test when no row shows the name.
        throw new AssertionError("no row for " + name);
    }

    /** Fills the form and taps the labelled button (R.id.create) or the arrow (R.id.nextIv). */
    private static void addVehicle(Activity screen, String reg, String model, int button) {
        ((EditText) screen.findViewById(R.id.vehicleRegEt)).setText(reg);
        ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteText)).setText(model);
        screen.findViewById(button).performClick();
    }

    private static String shown(Activity main) {
        // MainActivity's vehicle line, in the form "Manufacturer Model (reg)".
        return ((TextView) main.findViewById(R.id.vehicleTv)).getText().toString();
    }

    @Test
    public void skippedSignInKeepsTheVehicleOnThisDeviceAndOpensMain() {
        // No user is stored, so this is the path of a skipped sign-in.
        Intent models = pickManufacturer(new Intent(context, CreateManufactureActivity.class), "Maruti");
        CreateVehicleListActivity screen = Robolectric.buildActivity(CreateVehicleListActivity.class, models).setup().get();
        // Maruti has two models in the catalogue, Swift and Ciaz.
        assertEquals(2, ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteText)).getAdapter().getCount());

        addVehicle(screen, "KA05MN4321", "Ciaz", R.id.create);

        // With no server call involved, the start is already queued right after the click.
        Intent main = shadowOf(screen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        Vehicle vehicle = Utils.getUserVehicleList(context).get(0);
        assertEquals("KA05MN4321", vehicle.getRegNum());
        assertEquals("Maruti", vehicle.getManufacturerName());
        // 2 is Ciaz's model id.
        assertEquals(2, (int) vehicle.getVehicleModelId());
        MainActivity hub = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals("Maruti Ciaz (KA05MN4321)", shown(hub));
        // The flag is true after an add; the last test shows it turns false after picking from the
        // list.
        assertTrue(LocalDB.ChooseVehicleClassDetails.isChooseRandomVehicle(context));
    }

    @Test
    public void modelMustBeOneOfTheListedModels() {
        // Opens the model screen directly, with the manufacturer in the manufact extra, skipping
        // the manufacturer screen.
        Intent models = new Intent(context, CreateVehicleListActivity.class).putExtra("manufact", "Maruti");
        CreateVehicleListActivity screen = Robolectric.buildActivity(CreateVehicleListActivity.class, models).setup().get();

        // Nexon is not one of Maruti's models.
        addVehicle(screen, "KA05MN4321", "Nexon", R.id.nextIv);

        assertEquals("Select vehicle from list !", ((AutoCompleteTextView) screen.findViewById(R.id.autoCompleteText)).getError());
        assertNull(shadowOf(screen).getNextStartedActivity());
        // Nothing is stored: the list stays null, not empty.
        assertNull(Utils.getUserVehicleList(context));
    }

    @Test
    public void loggedInUserCreatesTheVehicleOnTheServer() throws Exception {
        TestSupport.loggedInUser(context);
        Intent models = pickManufacturer(new Intent(context, CreateManufactureActivity.class), "Mahindra");
        // The caller's intent carried no type, and the manufacturer screen's intent says create.
        assertEquals("create", models.getStringExtra("type"));
        CreateVehicleListActivity screen = Robolectric.buildActivity(CreateVehicleListActivity.class, models).setup().get();
        assertEquals("Create Vehicle", ((Button) screen.findViewById(R.id.create)).getText().toString());

        addVehicle(screen, "MH12XY9876", "XUV500", R.id.create);

        Intent[] main = new Intent[1];
        // The backend's answer comes on a Retrofit callback, so the start is waited for.
        TestSupport.idleUntil(() -> (main[0] = shadowOf(screen).getNextStartedActivity()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        Vehicle stored = Utils.getUserVehicleList(context).get(0);
        assertEquals("MH12XY9876", stored.getRegNum());
        // The stored id is the backend's vehicle id, which the backend numbers from 1001, not the
        // model id 3.
        assertNotEquals(stored.getVehicleModelId(), stored.getId());
        // Reads the user's vehicles straight from the backend with the stored remember digest.
        List<Vehicle> onServer = RetrofitGsonClient.getGsonApiServices().vehicleList(Collections.singletonMap("remember_digest",
                UserCreadentials.getRememberDigest(context))).execute().body().getVehicles();
        // One vehicle, because the user was made new for this test.
        assertEquals(1, onServer.size());
        assertEquals("MH12XY9876", onServer.get(0).getRegNum());
        assertEquals(3, (int) onServer.get(0).getVehicleModelId());
    }

    @Test
    public void mainSwitchesVehicleAndAddsOneFromTheList() throws Exception {
        TestSupport.loggedInUser(context);
        // Models 1 and 2 are Swift and Ciaz.
        StartTest.serverVehicle(context, "KA01AA1111", 1);
        StartTest.serverVehicle(context, "KA02BB2222", 2);
        List<Vehicle> vehicles = RetrofitGsonClient.getGsonApiServices().vehicleList(Collections.singletonMap("remember_digest",
                UserCreadentials.getRememberDigest(context))).execute().body().getVehicles();
        // Stored as the splash stores a logged-in user's list; MainActivity then shows the first
        // vehicle.
        Utils.setUserVehicleList(context, vehicles);
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Maruti Swift (KA01AA1111)", shown(hub));

        hub.findViewById(R.id.vehicleTv).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog's content view holds the RecyclerView as its first child.
        RecyclerView list = (RecyclerView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        // With two vehicles the list has four rows: row 2 holds the second vehicle and row 3 the
        // footer.
        assertEquals(4, list.getAdapter().getItemCount());
        row(list, 2).itemView.findViewById(R.id.cardview).performClick();

        // Picking a vehicle closes the picker and stores the choice: its reg, its model id "2",
        // its model name and its server id.
        assertFalse(picker.isShowing());
        assertEquals("Maruti Ciaz (KA02BB2222)", shown(hub));
        assertEquals("KA02BB2222", LocalDB.ChooseVehicleClassDetails.getVehicleReg(context));
        assertEquals("2", LocalDB.ChooseVehicleClassDetails.getVehicleModeId(context));
        assertFalse(LocalDB.ChooseVehicleClassDetails.isChooseRandomVehicle(context));
        assertEquals("Ciaz", Utils.getSelectedSpinnerVan(context));
        // Matches the server id of the second vehicle, not its model id.
        assertEquals(String.valueOf(vehicles.get(1).getId()), Utils.getUserVehicleId(context));

        hub.findViewById(R.id.vehicleTv).performClick();
        list = (RecyclerView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        // The footer starts the manufacturer screen for choosing, with type select.
        row(list, 3).itemView.findViewById(R.id.footerCardView).performClick();
        Intent makers = shadowOf(hub).getNextStartedActivity();
        assertEquals("select", makers.getStringExtra("type"));
        CreateVehicleListActivity screen = Robolectric.buildActivity(CreateVehicleListActivity.class,
                pickManufacturer(makers, "Mahindra")).setup().get();
        assertEquals("Select Vehicle", ((Button) screen.findViewById(R.id.create)).getText().toString());
        // The arrow is used here; the earlier tests show the form is sent from either button.
        addVehicle(screen, "KA03CC3333", "XUV500", R.id.nextIv);

        // The screen answers with Select set to done, and the new vehicle joins the two already
        // listed.
        Intent back = shadowOf(screen).getNextStartedActivity();
        assertEquals("done", back.getStringExtra("Select"));
        assertEquals(3, Utils.getUserVehicleList(context).size());
        // A fresh MainActivity built from the returned intent shows the added vehicle.
        MainActivity again = Robolectric.buildActivity(MainActivity.class, back).setup().get();
        assertEquals("Mahindra XUV500 (KA03CC3333)", shown(again));
        assertTrue(LocalDB.ChooseVehicleClassDetails.isChooseRandomVehicle(context));
    }
}
