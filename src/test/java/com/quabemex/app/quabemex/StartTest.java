/*
 * Drives SplashActivity and DotIndicatorActivity under Robolectric against the backend started in
 * this process. The tests check which screen the splash opens, which catalogue sets it fetches
 * into SQliteMethod's store and which download dates it keeps. Each test builds the splash itself
 * and keeps its controller in the splash field, so stopSplash can tear it down afterwards. Results
 * arrive on Retrofit callbacks, so the tests wait on the main looper through opened or
 * TestSupport.idleUntil. The static helpers storeCatalogue and serverVehicle are also called from
 * VehicleCatalogueTest and VehicleTest.
 */
package com.quabemex.app.quabemex;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.quabemex.app.quabemex.ApiServices.ApiServices;
import com.quabemex.app.quabemex.Model.Manufacturer.Manufacturer;
import com.quabemex.app.quabemex.Model.CarWashTabModel.WashPackage;
import com.quabemex.app.quabemex.Model.Vehicle;
import com.quabemex.app.quabemex.Model.VehicleModelPojo.VehicleModel_;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitGsonClient;
import com.quabemex.app.quabemex.RetrofitClient.RetrofitScalarClient;
import com.quabemex.app.quabemex.Utils.DownloadDateData;
import com.quabemex.app.quabemex.Utils.SQliteMethod;
import com.quabemex.app.quabemex.Utils.UserCreadentials;
import com.quabemex.app.quabemex.Utils.Utils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.stream.Collectors;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 1 (SplashActivity) and 2 (DotIndicatorActivity), and the splash's date comparison.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /** The date the catalogue's database_statuses give every set. */
    private static final String SERVER_DATE = "01 Mar 2024, 10:00 AM";

    /**
     * The application context handed to SQliteMethod, DownloadDateData and Utils, so the tests
     * seed and read the same stores the activities use.
     */
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Null when no splash is running or when a test has already torn it down itself, so stopSplash
     * destroys each controller at most once.
     */
    private ActivityController<SplashActivity> splash;

    /**
     * BackendServer.start makes one server per process and later calls return that same one, so
     * running it for each class is harmless. It must run before any app class reads the base URL.
     */
    @BeforeClass
    public static void backend() throws Exception {
        TestSupport.startBackend();
    }

    /** Destroying the splash cancels its timer, which would go on starting screens. */
    @After
    public void stopSplash() {
        // Undoes the switch to Germany in the later-run test; it always sets US, not whatever
        // locale was there before.
        Locale.setDefault(Locale.US);
        if (splash != null) {
            // The controller is taken through pause and stop before destroy, the order the
            // activity lifecycle needs.
            splash.pause().stop().destroy();
        }
    }

    /**
     * The four catalogue sets fetched through the app's ApiServices and stored with SQliteMethod's
     * inserts, as the splash stores them.
     */
    static void storeCatalogue(Context context) throws Exception {
        ApiServices api = RetrofitGsonClient.getGsonApiServices();
        // Each execute runs on the test thread. Retrofit's body() is null for a non-2xx answer, so
        // a failed fetch ends the calling test with a NullPointerException rather than storing an
        // empty set.
        SQliteMethod.insertAllManufacturer(context, api.manufacturer().execute().body().getManufacturers());
        SQliteMethod.insertVehicleModel(context, api.vehicleModel().execute().body().getVehicleModels());
        SQliteMethod.insertWashPackages(context, api.getCarWash().execute().body().getWashPackages());
        SQliteMethod.insertAllBodyShopPackage(context, api.bodyShop().execute().body().getBodyShopPackages());
    }

    /** A vehicle of the logged-in user made on the server through the app's ApiServices. */
    static void serverVehicle(Context context, String reg, int modelId) throws Exception {
        // These form keys are the ones the backend's POST vehicles reads. The remember digest must
        // already be stored by TestSupport.loggedInUser, or the answer is not 200 and the
        // assertion fails.
        Map<String, String> params = new HashMap<>();
        params.put("vehicle[reg_num]", reg);
        // modelId must be a catalogue model; in the tests' data 1 is Swift, 2 is Ciaz and 3 is
        // XUV500.
        params.put("vehicle[vehicle_model_id]", String.valueOf(modelId));
        params.put("remember_digest", UserCreadentials.getRememberDigest(context));
        assertEquals(200, RetrofitScalarClient.getScalAoiServices().createVehicle(params).execute().code());
    }

    /**
     * Idles the main looper for up to ten seconds until the splash starts another activity, and
     * returns that intent. getNextStartedActivity takes the intent off Robolectric's queue, so a
     * second call waits for a second start. The one-element array lets the lambda hand the intent
     * out.
     */
    private Intent opened() throws Exception {
        Intent[] next = new Intent[1];
        TestSupport.idleUntil(() -> (next[0] = shadowOf(splash.get()).getNextStartedActivity()) != null);
        return next[0];
    }

    @Test
    public void firstRunSeedsDatesStoresCatalogueAndOpensIntro() throws Exception {
        // setup runs the splash through create, start and resume; nothing is seeded first, so this
        // is a first run.
        splash = Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(DotIndicatorActivity.class.getName(), opened().getComponent().getClassName());
        for (String date : Arrays.asList(DownloadDateData.getDateManufacturure(context), DownloadDateData.getDateWash(context),
                DownloadDateData.getDateVegicle(context), DownloadDateData.getDateBodyshop(context))) {
            // All four sets get the same fixed seed date. It is years older than the server's
            // catalogue date, so a later start with that date refreshes the set, as the later-run
            // test shows for manufacturers.
            assertEquals("25 Oct 2017, 04:42 PM", date);
        }
        // The timer moves on once all four sets are stored. Fetches taking longer than its 3 s
        // period are made again and stored twice (see the report), so what was stored is compared
        // without its copies.
        TestSupport.idleUntil(() -> SQliteMethod.getAllVehicles(context).size() > 0 && SQliteMethod.getAllManufacturer(context).size() > 0
                && SQliteMethod.getAllWashPackages(context).size() > 0 && SQliteMethod.getAllBodyShop(context, "SUV").size() > 0);
        // Collecting into TreeSets drops repeated rows and order, so these checks pass whether
        // each set was stored once or twice.
        assertEquals(new TreeSet<>(Arrays.asList("Mahindra", "Maruti")),
                SQliteMethod.getAllManufacturer(context).stream().map(Manufacturer::getName).collect(Collectors.toCollection(TreeSet::new)));
        assertEquals(new TreeSet<>(Arrays.asList("Ciaz", "Swift", "XUV500")),
                SQliteMethod.getAllVehicles(context).stream().map(VehicleModel_::getName).collect(Collectors.toCollection(TreeSet::new)));
        assertEquals(new TreeSet<>(Arrays.asList(1, 2, 3, 4)),
                SQliteMethod.getAllWashPackages(context).stream().map(WashPackage::getId).collect(Collectors.toCollection(TreeSet::new)));
        // Body-shop packages are read per vehicle type; the catalogue has one for SUV.
        assertEquals("dent repair", SQliteMethod.getAllBodyShop(context, "SUV").get(0).getName());
    }

    /** A set stored on an earlier start whose other fetches failed: the missing three are fetched before the intro. */
    @Test
    public void firstRunFetchesTheSetsStillMissing() throws Exception {
        SQliteMethod.insertWashPackages(context, RetrofitGsonClient.getGsonApiServices().getCarWash().execute().body().getWashPackages());
        splash = Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(DotIndicatorActivity.class.getName(), opened().getComponent().getClassName());
        // Exact counts: two manufacturers, three models and one SUV body-shop package, each stored
        // once by the time the intro opens. The wash packages stored beforehand are not checked.
        assertEquals(2, SQliteMethod.getAllManufacturer(context).size());
        assertEquals(3, SQliteMethod.getAllVehicles(context).size());
        assertEquals(1, SQliteMethod.getAllBodyShop(context, "SUV").size());
    }

    /** Pausing and resuming the splash schedules no second timer, so the next screen opens once. */
    @Test
    public void resumingTheSplashAgainOpensTheNextScreenOnce() throws Exception {
        // With the whole catalogue already stored, the timer's first tick finds all four sets
        // present.
        storeCatalogue(context);
        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Had onResume scheduled another timer, a second activity start would follow the first
        // one.
        splash.pause().resume();
        SplashActivity activity = splash.get();
        // Takes the first start off the queue, so only a later start can be found by the check
        // below.
        opened();
        splash.pause().stop().destroy();
        // Cleared so stopSplash does not destroy the controller a second time.
        splash = null;
        // Waits one full timer period of real time, 3 s, to give a second timer the chance to
        // start a screen.
        Thread.sleep(3000);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Each set is stored twice: a refreshed set is cleared and stored once again with the server's
     * date; a set whose stored date is the same or later keeps both copies and its date.
     */
    @Test
    public void laterRunRefreshesOnlySetsWithANewerServerDateAndOpensLoginSignup() throws Exception {
        // The server's English dates are read whatever the device's language.
        Locale.setDefault(Locale.GERMANY);
        // Marks the intro as seen, which makes this a later run that ends on the login-or-signup
        // screen.
        Utils.setDotActivityLunch(context, true);
        // Stored twice so that every set holds two copies: a refreshed set drops back to one copy,
        // while a kept set stays at two.
        storeCatalogue(context);
        storeCatalogue(context);
        // Compared with the server's 01 Mar 2024, 10:00 AM: manufacturers are years older and body
        // shop one minute older, so both are refreshed. Wash is equal and vehicles at 09:00 PM are
        // eleven hours later, so both are kept. The vehicle date counts as later only if its PM
        // marker is read, since 09:00 alone is before 10:00.
        DownloadDateData.setDateManufacturure(context, "25 Oct 2017, 04:42 PM");
        DownloadDateData.setDateBodyshop(context, "01 Mar 2024, 09:59 AM");
        DownloadDateData.setDateWash(context, SERVER_DATE);
        DownloadDateData.setDateVehicle(context, "01 Mar 2024, 09:00 PM");

        splash = Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(LoginSignupActitvity.class.getName(), opened().getComponent().getClassName());
        // Waits for the clear and re-store: manufacturers go from four rows to two, and SUV
        // body-shop packages from two to one.
        TestSupport.idleUntil(() -> SQliteMethod.getAllManufacturer(context).size() == 2
                && SQliteMethod.getAllBodyShop(context, "SUV").size() == 1);
        assertEquals(SERVER_DATE, DownloadDateData.getDateManufacturure(context));
        assertEquals(SERVER_DATE, DownloadDateData.getDateBodyshop(context));
        // Eight rows are the four wash packages, still stored twice.
        assertEquals(8, SQliteMethod.getAllWashPackages(context).size());
        assertEquals(SERVER_DATE, DownloadDateData.getDateWash(context));
        List<VehicleModel_> models = SQliteMethod.getAllVehicles(context);
        // Six rows are the three models, still stored twice.
        assertEquals(6, models.size());
        assertEquals("01 Mar 2024, 09:00 PM", DownloadDateData.getDateVegicle(context));
    }

    /** A refresh whose fetch fails keeps the stored set and its old date, so a later start tries again. */
    @Test
    public void failedRefreshKeepsTheSetAndItsDate() throws Exception {
        Utils.setDotActivityLunch(context, true);
        storeCatalogue(context);
        DownloadDateData.setDateManufacturure(context, "25 Oct 2017, 04:42 PM");
        // One request is let through and every later one fails. With the 2017 date the
        // manufacturers are due for a refresh, and this test expects that refresh's fetch to fail.
        TestSupport.failRequestsAfter(1);
        // Only create is run, and the looper is idled by hand below rather than through idleUntil.
        // The expected outcome is that nothing changes, so there is no condition to wait for.
        ActivityController<SplashActivity> created = Robolectric.buildActivity(SplashActivity.class).create();
        try {
            // Fifty rounds of idling with 30 ms sleeps give the callbacks about 1.5 s of real time
            // to arrive.
            for (int i = 0; i < 50; i++) {
                shadowOf(getMainLooper()).idle();
                Thread.sleep(30);
            }
        } finally {
            // Restores requests even if the loop throws, so later tests keep their network;
            // failRequests(false) allows Integer.MAX_VALUE requests.
            TestSupport.failRequests(false);
            created.destroy();
        }
        // Two rows means the set was neither cleared nor stored again.
        assertEquals(2, SQliteMethod.getAllManufacturer(context).size());
        assertEquals("25 Oct 2017, 04:42 PM", DownloadDateData.getDateManufacturure(context));
    }

    @Test
    public void loggedInUsersVehiclesAreLoadedAndMainOpens() throws Exception {
        // A fresh, verified user on the backend whose remember digest is stored, so the splash
        // takes the logged-in path.
        TestSupport.loggedInUser(context);
        serverVehicle(context, "KA01AB1234", 3);

        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Waits until the splash's vehicle-list fetch has been stored; the getter gives null until
        // then.
        TestSupport.idleUntil(() -> Utils.getUserVehicleList(context) != null);

        Vehicle vehicle = Utils.getUserVehicleList(context).get(0);
        assertEquals("KA01AB1234", vehicle.getRegNum());
        // The vehicle was made with model 3, which the catalogue names XUV500.
        assertEquals("XUV500", vehicle.getVehicleModelName());
        // Advances the main looper's clock by 3 s so that the splash's delayed start of
        // MainActivity runs.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(MainActivity.class.getName(), shadowOf(splash.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutNetworkShowsTheMessageAndStaysPut() throws Exception {
        // A null active network makes ConnectivityManager report no connection.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        splash = Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(getMainLooper()).idle();

        assertEquals("No internet connection", ((TextView) splash.get().findViewById(R.id.loadingTv)).getText().toString());
        // The snackbar's text view carries the design library's id, not one of the app's.
        TextView snackbar = splash.get().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No internet connection", snackbar.getText().toString());
        // After a short real wait and another idle, no screen has been started.
        Thread.sleep(300);
        shadowOf(getMainLooper()).idle();
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }

    @Test
    public void introShowsDotPagesAndBothWaysOnMarkItSeen() {
        DotIndicatorActivity intro = Robolectric.buildActivity(DotIndicatorActivity.class).setup().get();
        ViewPager pager = intro.findViewById(R.id.pager);
        assertTrue(pager.getAdapter().getCount() > 1);
        // One tab dot per page.
        assertEquals(pager.getAdapter().getCount(), ((TabLayout) intro.findViewById(R.id.tabDots)).getTabCount());

        // Get started marks the intro as seen, opens login-or-signup and finishes the intro.
        intro.findViewById(R.id.getStartedBtn).performClick();
        assertTrue(Utils.isDotActivityLunched(context));
        assertEquals(LoginSignupActitvity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
        assertTrue(intro.isFinishing());

        // Clearing the flag lets the second intro show that the login link sets it again too.
        Utils.setDotActivityLunch(context, false);
        intro = Robolectric.buildActivity(DotIndicatorActivity.class).setup().get();
        intro.findViewById(R.id.loginTv).performClick();
        assertTrue(Utils.isDotActivityLunched(context));
        assertEquals(LoginActivity.class.getName(), shadowOf(intro).getNextStartedActivity().getComponent().getClassName());
    }
}
