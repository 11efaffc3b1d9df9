/*
 * Drives the six service tabs of MainActivity under Robolectric against the test backend and
 * checks the picks stored in LocalDB and SQLite and the cart bar's count and total. hub copies the
 * backend's catalogue into SQLite, stores one vehicle of the given model and sets up MainActivity.
 * tab selects a page and waits for that fragment's list to fill. row, buy, pickInPopup and
 * clickPopupRow reach rows and dealership-type popups by scrolling and idling the main looper
 * first, so their view holders exist. snackbar reads the message from the snackbar text view in
 * the root, and assertCart checks the bar.
 */
package com.quabemex.app.quabemex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Fragment.BodyShopFragment;
import com.quabemex.app.quabemex.Fragment.CarWashTabFragment;
import com.quabemex.app.quabemex.Fragment.CustomizeServiceFragment;
import com.quabemex.app.quabemex.Fragment.DoorStepFragment;
import com.quabemex.app.quabemex.Fragment.RsaFragment;
import com.quabemex.app.quabemex.Fragment.TabFragmentPackage;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.Utils.LocalDB;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.Utils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 12-18: the six service tabs of MainActivity for a stored vehicle, each pick stored under
 * its kind, one pick per kind, and the cart bar following; then what a tab shows for a pick
 * already stored and for a model without packages.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceTabTest {

    /**
     * Tab positions in the TabLayout, in the order the tabs appear.
     */
    private static final int PACKAGES = 0, WASH = 1, BODY = 2, CUSTOMISE = 3, DOOR = 4, RSA = 5;

    @BeforeClass
    public static void backend() throws Exception {
        // Started once for the class; hub and the tabs load their catalogue from this backend.
        TestSupport.startBackend();
    }

    @Test
    public void packagesTabExpandsAndBuysThroughTheDealershipPopup() throws Exception {
        MainActivity hub = hub(1, "Swift").get();
        RecyclerView list = tab(hub, PACKAGES, TabFragmentPackage.class, 2);
        View row = row(list, 0);
        assertEquals("General service", text(row, R.id.platinum));
        // The expand icon opens this row's card at once, with no idling.
        row.findViewById(R.id.expandeIcon).performClick();
        assertEquals(View.VISIBLE, row.findViewById(R.id.expandedCard).getVisibility());
        // bound again, a card follows its own package's expand flag, also in a recycled holder
        list.getAdapter().notifyDataSetChanged();
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.expandedCard).getVisibility());
        RecyclerView.ViewHolder expanded = list.findViewHolderForAdapterPosition(0);
        // Binding package 1 into the holder that shows the expanded package 0 must collapse the
        // card, because package 1's own flag is off.
        list.getAdapter().onBindViewHolder(expanded, 1);
        assertEquals(View.GONE, expanded.itemView.findViewById(R.id.expandedCard).getVisibility());
        list.getAdapter().notifyDataSetChanged();
        // A second tap on the expand icon collapses package 0 again, which the next rebind
        // confirms.
        row(list, 0).findViewById(R.id.expandeIcon).performClick();
        list.getAdapter().notifyDataSetChanged();
        row = row(list, 0);
        assertEquals(View.GONE, row.findViewById(R.id.expandedCard).getVisibility());

        // Popup row 2 is the Authorised type: the pick is stored as gcs with that type, and the
        // cart shows one item at 3500.
        pickInPopup(row, 2);
        assertEquals("gcs", LocalDB.PackageLocalDB.getBookingType(hub));
        assertEquals("Authorised", LocalDB.PackageLocalDB.getDealarshiptype(hub));
        assertCart(hub, "1 item", "3500.0");

        // the same package again is refused; another one replaces it
        Dialog popup = pickInPopup(row, 1);
        // A refused pick leaves the popup open, with the message shown in the dialog's own window.
        assertTrue(popup.isShowing());
        assertEquals("This is alReady added,Select other to replace", snackbar(popup.getWindow().getDecorView()));
        popup.findViewById(R.id.cancelTv).performClick();
        // Popup row 1 is the Unauthorised type. Buying package 1 replaces package 0, so the cart
        // still counts one item, now at 4200.
        pickInPopup(row(list, 1), 1);
        assertEquals("major service", LocalDB.PackageLocalDB.getPackagename(hub));
        assertCart(hub, "1 item", "4200.0");

        // a type picked in a popup closed with Back is not carried into the next popup
        row(list, 0).findViewById(R.id.buy).performClick();
        // The radio in row 2 is checked in a popup that is then closed with Back, without OK.
        clickPopupRow(ShadowDialog.getLatestDialog(), 2);
        RecyclerView rows = (RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        rows.getAdapter().notifyDataSetChanged();
        assertTrue(((RadioButton) row(rows, 2).findViewById(R.id.radio)).isChecked());
        ShadowDialog.getLatestDialog().onBackPressed();
        // The next popup opens with nothing picked, so OK only shows the message and the cart
        // keeps the 4200 pick.
        popup = pickInPopup(row(list, 0), -1);
        assertEquals("Please Select Dealarship Type", snackbar(popup.getWindow().getDecorView()));
        assertCart(hub, "1 item", "4200.0");
    }

    @Test
    public void detailsOpensFromThePackageNameAndBuysFromThere() throws Exception {
        ActivityController<MainActivity> controller = hub(1, "Swift");
        MainActivity hub = controller.get();
        // Tapping the package name opens DetailsActivity instead of buying.
        row(tab(hub, PACKAGES, TabFragmentPackage.class, 2), 1).findViewById(R.id.platinumrecycler).performClick();
        Intent opened = shadowOf(hub).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), opened.getComponent().getClassName());

        // The hub is paused while DetailsActivity runs, so that resuming it later is what
        // refreshes the cart bar.
        controller.pause();
        DetailsActivity details = Robolectric.buildActivity(DetailsActivity.class, opened).setup().get();
        assertEquals("major service", text(details.getWindow().getDecorView(), R.id.packageName));
        details.findViewById(R.id.fab).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        // Row 1 with OK stores Unauthorised and finishes DetailsActivity.
        clickPopupRow(popup, 1);
        popup.findViewById(R.id.okTv).performClick();
        assertTrue(details.isFinishing());
        assertEquals("Unauthorised", LocalDB.PackageLocalDB.getDealarshiptype(details));

        // After resume the bar shows the pick made in DetailsActivity: one item at 4200.
        controller.resume();
        assertCart(hub, "1 item", "4200.0");
    }

    @Test
    public void carWashListsThePackagesOfTheVehicleTypeOnePickAtATime() throws Exception {
        MainActivity hub = hub(1, "Swift").get();
        RecyclerView list = tab(hub, WASH, CarWashTabFragment.class, 2);
        Button basic = buy(list, 0);
        // A wash pick is stored with no popup and at once turns its button into Added.
        basic.performClick();
        assertEquals("Added", basic.getText().toString());
        assertEquals("was", LocalDB.WashpackagesTabDetails.getWashPackageType(hub));
        assertCart(hub, "1 item", "299.0");

        // Tapping the same package again is refused. Another package replaces it after an idle,
        // moving Added there, and the total goes from 299 to 599.
        basic.performClick();
        assertEquals("You have already added this package", snackbar(list));
        buy(list, 1).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("BUY NOW", buy(list, 0).getText().toString());
        assertEquals("Added", buy(list, 1).getText().toString());
        assertCart(hub, "1 item", "599.0");
        // after the refresh each row still lists its own package's jobs
        assertEquals(2, ((RecyclerView) row(list, 0).findViewById(R.id.recyclerview_inner)).getAdapter().getItemCount());
        assertEquals(3, ((RecyclerView) row(list, 1).findViewById(R.id.recyclerview_inner)).getAdapter().getItemCount());
    }

    @Test
    public void bodyShopBuysTheVehicleTypesPackageOnce() throws Exception {
        // Model 2 has one body shop package, so the list must hold exactly one row.
        MainActivity hub = hub(2, "Ciaz").get();
        RecyclerView list = tab(hub, BODY, BodyShopFragment.class, 1);
        assertEquals("Scratch removal", text(row(list, 0), R.id.platinum));
        Button buy = buy(list, 0);
        buy.performClick();
        assertEquals("bsb", LocalDB.BodyShopDetails.getPacakgeType(hub));
        assertCart(hub, "1 item", "900.0");
        // A second buy of the same package is refused, and the cart stays at one item at 900.
        buy.performClick();
        assertEquals("Please Select other Package", snackbar(list));
        assertCart(hub, "1 item", "900.0");
    }

    @Test
    public void customiseAddsJobsToCsCartAndFollowsTheDealershipType() throws Exception {
        MainActivity hub = hub(1, "Swift").get();
        RecyclerView list = tab(hub, CUSTOMISE, CustomizeServiceFragment.class, 2);
        Button alignment = (Button) row(list, 0).findViewById(R.id.add);
        // The first Add opens the dealership-type popup. Row 2, Authorised, with OK puts the job
        // in at 650 and turns its button into Edit.
        alignment.performClick();
        shadowOf(getMainLooper()).idle();
        clickPopupRow(Utils.dialog, 2);
        Utils.dialog.findViewById(R.id.okTv).performClick();
        assertFalse(Utils.dialog.isShowing());
        assertEquals("Edit", alignment.getText().toString());
        assertCart(hub, "1 item", "650.0");

        // with a type chosen, Add puts the next job in at that type's price at once
        Button ac = (Button) row(list, 1).findViewById(R.id.add);
        ac.performClick();
        assertEquals("Edit", ac.getText().toString());
        assertEquals(2, SQliteMethod.getCsItemCount(hub));
        // The second job goes in at 1800, so the total is 650 + 1800 = 2450.
        assertCart(hub, "2 items", "2450.0");

        // Edit and another type re-prices every customised job
        alignment.performClick();
        shadowOf(getMainLooper()).idle();
        clickPopupRow(Utils.dialog, 1);
        Utils.dialog.findViewById(R.id.okTv).performClick();
        assertEquals("Unauthorised", LocalDB.CustomizeService.getDealarshipType(hub));
        assertEquals(2, SQliteMethod.getCsItemCount(hub));
        assertCart(hub, "2 items", "1600.0");

        // a new popup starts with nothing picked: OK alone keeps the type
        ac.performClick();
        shadowOf(getMainLooper()).idle();
        Utils.dialog.findViewById(R.id.okTv).performClick();
        assertEquals("Please Select Dealarship Type", snackbar(Utils.dialog.getWindow().getDecorView()));
        assertEquals("Unauthorised", LocalDB.CustomizeService.getDealarshipType(hub));
    }

    @Test
    public void doorStepBuysOneAndAnotherReplacesIt() throws Exception {
        MainActivity hub = hub(1, "Swift").get();
        RecyclerView list = tab(hub, DOOR, DoorStepFragment.class, 2);
        Button check = buy(list, 0);
        check.performClick();
        assertEquals("dsb", LocalDB.DsDetails.getPacakgeType(hub));
        assertCart(hub, "1 item", "199.0");
        check.performClick();
        assertEquals("This packages already added", snackbar(list));
        buy(list, 1).performClick();
        assertEquals("door step wash", LocalDB.DsDetails.getPacakgeName(hub));
        assertCart(hub, "1 item", "399.0");
    }

    @Test
    public void roadSideAssistanceBuysOneAndAnotherReplacesIt() throws Exception {
        MainActivity hub = hub(3, "XUV500").get();
        RecyclerView list = tab(hub, RSA, RsaFragment.class, 2);
        Button basic = buy(list, 0);
        basic.performClick();
        assertEquals("rsa", LocalDB.RSADetails.getPacakgeType(hub));
        assertCart(hub, "1 item", "999.0");
        basic.performClick();
        assertEquals("Please Select Other package", snackbar(list));
        buy(list, 1).performClick();
        assertEquals("rsa plus", LocalDB.RSADetails.getPacakgeName(hub));
        assertCart(hub, "1 item", "1799.0");
    }

    /** Picks stored earlier show on each tab, and the cart bar counts them from the start. */
    @Test
    public void storedPicksShowAsAddedOnEveryTab() throws Exception {
        // These values are stored before MainActivity is set up, so the cart bar must count them
        // when it first appears.
        Context c = RuntimeEnvironment.getApplication();
        LocalDB.WashpackagesTabDetails.setWashPackageDetails(c, 2, "premium wash", "was", "599", true);
        LocalDB.BodyShopDetails.setBodyShopDetails(c, "4", "bsb", "1200", "bumper repair", true);
        LocalDB.DsDetails.setDsDetails(c, "2", "dsb", "399", "door step wash", "", true);
        LocalDB.RSADetails.setRSADetails(c, "2", "rsa", "1799", "rsa plus", "", true);
        // The customised job carries both a price per type, 1800 and 1200, and the stored type
        // Authorised selects 1800.
        SQliteMethod.insertCsCart(c, "ac service", 2, 22, 21, "", "Authorised", "Unauthorised", "1800", "1200");
        LocalDB.CustomizeService.setDealarshipType(c, "Authorised", true);
        MainActivity hub = hub(1, "Swift").get();
        // 599 + 1200 + 399 + 1799 + 1800 makes 5797, with one item for each kind: wash, body, door
        // step, assistance and customised.
        assertCart(hub, "5 items", "5797.0");

        // The stored picks are package 2 of each kind, which is row 1 of each list.
        assertReplaced(tab(hub, WASH, CarWashTabFragment.class, 2));
        RecyclerView body = tab(hub, BODY, BodyShopFragment.class, 2);
        assertReplaced(body);
        // Expanding the first body shop row must list only that package's two jobs, not those of
        // the stored pick.
        View dent = row(body, 0);
        dent.findViewById(R.id.expandeIcon).performClick();
        shadowOf(getMainLooper()).idle();
        RecyclerView jobs = (RecyclerView) dent.findViewById(R.id.recyclerview_inner);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < jobs.getChildCount(); i++) {
            names.add(text(jobs.getChildAt(i), R.id.innerJobNameTv));
        }
        assertEquals(Arrays.asList("Denting", "Painting"), names);
        // The stored customised job is row 1, so its button reads Edit and every other row reads
        // Add.
        assertAdded(tab(hub, CUSTOMISE, CustomizeServiceFragment.class, 2), 1, R.id.add, "Edit", "Add");
        assertReplaced(tab(hub, DOOR, DoorStepFragment.class, 2));
        assertReplaced(tab(hub, RSA, RsaFragment.class, 2));
    }

    @Test
    public void aModelWithoutCustomisedJobsShowsItsMessage() throws Exception {
        MainActivity hub = hub(3, "XUV500").get();
        // Count -1 waits only for the list view to exist, because this model gets no adapter.
        RecyclerView list = tab(hub, CUSTOMISE, CustomizeServiceFragment.class, -1);
        TestSupport.idleUntil(() -> snackbar(list) != null);
        assertEquals("Data not found !", snackbar(list));
        // Without jobs the adapter is never set, and with nothing stored the cart bar stays
        // hidden.
        assertNull(list.getAdapter());
        assertEquals(View.GONE, hub.findViewById(R.id.cartBar).getVisibility());
    }

    // --- helpers ---

    /** The catalogue in SQLite as the splash stores it, one stored vehicle, and the hub. */
    private static ActivityController<MainActivity> hub(int modelId, String modelName) throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        ApiServices api = RetrofitGsonClient.getGsonApiServices();
        // The three catalogues are copied into SQLite in the same form the splash screen stores
        // them, so the tabs can read them locally.
        SQliteMethod.insertVehicleModel(c, api.vehicleModel().execute().body().getVehicleModels());
        SQliteMethod.insertWashPackages(c, api.getCarWash().execute().body().getWashPackages());
        SQliteMethod.insertAllBodyShopPackage(c, api.bodyShop().execute().body().getBodyShopPackages());
        Vehicle vehicle = new Vehicle();
        // The id and registration number are made from modelId, so each model's vehicle is
        // distinct.
        vehicle.setId(100 + modelId);
        vehicle.setRegNum("KA01AB100" + modelId);
        vehicle.setVehicleModelId(modelId);
        vehicle.setVehicleModelName(modelName);
        // The manufacturer name is looked up from the model name in the catalogue that was just
        // inserted.
        vehicle.setManufacturerName(SQliteMethod.getManufactureNameByName(c, modelName));
        Utils.setUserVehicleList(c, Collections.singletonList(vehicle));
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Selects the tab and waits until its list holds count rows (count -1: until it is made). */
    private static RecyclerView tab(MainActivity hub, int page, Class<? extends Fragment> kind, int count) throws Exception {
        ((TabLayout) hub.findViewById(R.id.tabLayout)).getTabAt(page).select();
        // A one-slot array lets the polling lambda pass the found list out.
        final RecyclerView[] list = new RecyclerView[1];
        TestSupport.idleUntil(() -> {
            // Each pass searches every attached fragment, because the page's fragment and its view
            // may only exist after idling.
            for (Fragment f : hub.getSupportFragmentManager().getFragments()) {
                if (kind.isInstance(f) && f.getView() != null) {
                    list[0] = (RecyclerView) f.getView().findViewById(R.id.recyclerview);
                }
            }
            // A count of -1 accepts the list as soon as it exists. Otherwise the adapter must be
            // set and hold exactly count rows.
            return list[0] != null && (count < 0 || list[0].getAdapter() != null && list[0].getAdapter().getItemCount() == count);
        });
        return list[0];
    }

    private static View row(RecyclerView list, int position) {
        // The row is scrolled into view and the looper idled so its holder is laid out; otherwise
        // findViewHolderForAdapterPosition returns null and the call fails.
        list.scrollToPosition(position);
        shadowOf(getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Button buy(RecyclerView list, int position) {
        return (Button) row(list, position).findViewById(R.id.buy);
    }

    /** Buy on a package row, one dealership type in its popup (none for -1), OK; returns the popup. */
    private static Dialog pickInPopup(View row, int popupRow) {
        // The popup is shown after the click is handled, so the looper is idled before the latest
        // dialog is taken.
        row.findViewById(R.id.buy).performClick();
        shadowOf(getMainLooper()).idle();
        Dialog popup = ShadowDialog.getLatestDialog();
        // A negative popupRow skips the pick, which tests OK with no dealership type chosen.
        if (popupRow >= 0) {
            clickPopupRow(popup, popupRow);
        }
        popup.findViewById(R.id.okTv).performClick();
        shadowOf(getMainLooper()).idle();
        return popup;
    }

    private static void clickPopupRow(Dialog popup, int position) {
        RecyclerView rows = (RecyclerView) popup.findViewById(R.id.recyclerview);
        // The popup's list lays out its rows only after idling, and before that the holder lookup
        // finds nothing.
        shadowOf(getMainLooper()).idle();
        rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.radio).performClick();
    }

    /**
     * Every row's label is compared with added for the stored position and with other for the
     * rest; the row index goes into the message so a failure names the row.
     */
    private static void assertAdded(RecyclerView list, int stored, int button, String added, String other) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            String label = ((TextView) row(list, i).findViewById(button)).getText().toString();
            assertEquals("row " + i, i == stored ? added : other, label);
        }
    }

    /** The stored pick (row 1) shows "Added"; buying row 0 moves "Added" there alone. */
    private static void assertReplaced(RecyclerView list) {
        assertAdded(list, 1, R.id.buy, "Added", "BUY NOW");
        // Buying row 0 must both mark it Added and turn row 1 back to BUY NOW.
        buy(list, 0).performClick();
        assertAdded(list, 0, R.id.buy, "Added", "BUY NOW");
    }

    private static void assertCart(MainActivity hub, String count, String total) {
        // The bar must be visible before its count text and total are checked.
        assertEquals(View.VISIBLE, hub.findViewById(R.id.cartBar).getVisibility());
        assertEquals(count, text(hub.getWindow().getDecorView(), R.id.cartCountTv));
        assertEquals(total, text(hub.getWindow().getDecorView(), R.id.cartTotalTv));
    }

    private static String snackbar(View anyView) {
        // The looper is idled so that a snackbar queued by the last click is already shown. The
        // lookup starts from the root view so any view on the screen will do, and null means no
        // snackbar is showing.
        shadowOf(getMainLooper()).idle();
        TextView t = (TextView) anyView.getRootView().findViewById(android.support.design.R.id.snackbar_text);
        return t == null ? null : t.getText().toString();
    }

    private static String text(View root, int id) {
        // Reads a text view by id under any root, whether an activity's decor view, a dialog or a
        // list row.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
