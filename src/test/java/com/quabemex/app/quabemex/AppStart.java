package com.quabemex.app.quabemex;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command runs this (tools/start.sh): SplashActivity under Robolectric, against
 * the backend stand-in that the script started and named in base.url, printing the screen the
 * splash opens. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(splash);
        Intent next = null;
        for (int i = 0; i < 200 && next == null; i++) {
            shadowOf(getMainLooper()).idle();
            Thread.sleep(50);
            next = shadow.getNextStartedActivity();
        }
        System.out.println("SplashActivity opened: " + (next == null ? "nothing" : next.getComponent().getShortClassName()));
    }
}
