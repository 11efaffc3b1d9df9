// Stand-in for Intercom's io.intercom.android.sdk.push.IntercomPushClient, which is served only as
// an AndroidX build that cannot sit beside support library 28. Written from this app's calls only;
// not the vendor's code. A push is Intercom's when its data has KEY_RECEIVER = VALUE_INTERCOM;
// with no Intercom server to hand it to, handling one logs its data under the tag "IntercomPushClient".
package io.intercom.android.sdk.push;

import android.app.Application;
import android.util.Log;

import java.util.Map;

public class IntercomPushClient {

    public static final String KEY_RECEIVER = "receiver";
    public static final String VALUE_INTERCOM = "intercom_sdk";
    private static final String TAG = "IntercomPushClient";

    public boolean isIntercomPush(Map<String, String> data) {
        return data != null && VALUE_INTERCOM.equals(data.get(KEY_RECEIVER));
    }

    public void handlePush(Application application, Map<String, String> data) {
        Log.i(TAG, "push handled: " + data);
    }
}
