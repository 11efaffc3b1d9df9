// Stand-in for Intercom's io.intercom.android.sdk.push.IntercomPushClient, which is served only as
// an AndroidX build that cannot sit beside support library 28. Written from this app's calls only;
// not the vendor's code. A push is Intercom's when its data has KEY_RECEIVER = VALUE_INTERCOM;
// handling one keeps it as the last push handled (getLastPush), where it can be seen.
package io.intercom.android.sdk.push;

import android.app.Application;

import java.util.HashMap;
import java.util.Map;

public class IntercomPushClient {

    public static final String KEY_RECEIVER = "receiver";
    public static final String VALUE_INTERCOM = "intercom_sdk";

    private static Map<String, String> lastPush;

    public boolean isIntercomPush(Map<String, String> data) {
        return data != null && VALUE_INTERCOM.equals(data.get(KEY_RECEIVER));
    }

    public void handlePush(Application application, Map<String, String> data) {
        lastPush = new HashMap<>(data);
    }

    /** The data of the last push handled, null if none was. */
    public static Map<String, String> getLastPush() {
        return lastPush;
    }
}
