package com.quabemex.app.quabemex;

import android.app.Activity;
import android.support.v7.app.AppCompatActivity;

import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 6 and 7 from the entry screen LoginSignupActitvity: a verified user without vehicles
 * (vehicles code 21) goes straight to CreateManufactureActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialSignInLoginSignupTest extends SocialSignInScreen {

    @Override
    protected Class<? extends AppCompatActivity> screen() {
        return LoginSignupActitvity.class;
    }

    @Override
    protected Class<? extends Activity> screenWithoutVehicles() {
        return CreateManufactureActivity.class;
    }
}
