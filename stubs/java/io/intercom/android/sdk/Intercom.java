// Stand-in for Intercom's io.intercom.android.sdk.Intercom, which is served only as an AndroidX
// build that cannot sit beside support library 28. Written from this app's calls only; not the
// vendor's code. It keeps nothing and talks to no server.
package io.intercom.android.sdk;

import android.app.Application;

public final class Intercom {

    private Intercom() {
    }

    public static void initialize(Application app, String key, String id) {
    }
}
