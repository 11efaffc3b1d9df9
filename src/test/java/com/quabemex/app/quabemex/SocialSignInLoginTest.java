package com.quabemex.app.quabemex;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 6 and 7 from LoginActivity: a verified user without vehicles is stored with an empty list
 * and goes to MainActivity (which sends such a user on to add a vehicle).
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInLoginTest extends SocialSignInScreen {

    @Override
    protected Class<? extends AppCompatActivity> screen() {
        return LoginActivity.class;
    }

    @Override
    protected Class<? extends Activity> screenWithoutVehicles() {
        return MainActivity.class;
    }
}
