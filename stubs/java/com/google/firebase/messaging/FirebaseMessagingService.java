// Stand-in for Firebase's com.google.firebase.messaging.FirebaseMessagingService, which is served
// only as an AndroidX build that cannot sit beside support library 28. Written from this app's
// calls only; not the vendor's code. onMessageReceived is the hook a message is handed to.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
