/*
 * Feeds push messages straight into MyFcmListnerService's onMessageReceived and checks what the
 * notification manager's shadow then holds. A message marked for Intercom goes to
 * IntercomPushClient and posts nothing. A message without notification text posts nothing. A
 * message with text posts one notification whose content intent opens MainActivity.
 */
package com.quabemex.app.quabemex;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.firebase.messaging.RemoteMessage;
import com.quabemex.app.quabemex.FCM.MyFcmListnerService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import io.intercom.android.sdk.push.IntercomPushClient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: push messages reaching MyFcmListnerService. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * JUnit makes a new instance for each test, so each test gets its own service started by
     * Robolectric.
     */
    private final MyFcmListnerService service = Robolectric.setupService(MyFcmListnerService.class);
    private final ShadowNotificationManager notifications =
            shadowOf((NotificationManager) ctx.getSystemService(Context.NOTIFICATION_SERVICE));

    @Test
    public void intercomPushGoesToIntercomAndShowsNothing() {
        Map<String, String> data = new HashMap<>();
        data.put(IntercomPushClient.KEY_RECEIVER, IntercomPushClient.VALUE_INTERCOM);
        data.put("conversation_id", "42");
        service.onMessageReceived(new RemoteMessage(data, "New reply"));
        // The Intercom client logs under its own tag, and the first entry proves the whole data
        // map was handed to it.
        assertEquals("push handled: " + data, ShadowLog.getLogsForTag("IntercomPushClient").get(0).msg);
        assertEquals(0, notifications.size());
    }

    @Test
    public void messageWithNotificationShowsOneThatOpensMain() {
        // A data-only message with null notification text must post nothing; only the second
        // message, which has text, creates notification 0.
        service.onMessageReceived(new RemoteMessage(Collections.singletonMap("k", "v"), null));
        assertEquals(0, notifications.size());

        service.onMessageReceived(new RemoteMessage(Collections.<String, String>emptyMap(), "Your car is ready"));
        Notification shown = notifications.getNotification(0);
        assertEquals("Your car is ready", shadowOf(shown).getContentText());
        assertEquals(MainActivity.class.getName(),
                shadowOf(shown.contentIntent).getSavedIntent().getComponent().getClassName());
        // Android 8+ drops a notification without a channel from an app that targets 26 or higher
        assertTrue(shown.getChannelId() != null || ctx.getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.O);
    }
}
