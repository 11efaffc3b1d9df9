/*
 * Receives Firebase Cloud Messaging messages and sends each one down one of two paths. If the
 * Intercom client recognises the data payload, the message goes to Intercom. Otherwise, if the
 * message carries a notification part, its body becomes a local notification that opens
 * MainActivity. A message with neither is dropped without any effect.
 */
package com.quabemex.app.quabemex.FCM;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.quabemex.app.quabemex.MainActivity;
import com.quabemex.app.quabemex.R;

import io.intercom.android.sdk.push.IntercomPushClient;

public class MyFcmListnerService extends FirebaseMessagingService {

    private PendingIntent pendingIntent;

    /**
     * One Intercom push client per service instance, used both to recognise Intercom payloads and
     * to handle them.
     */
    private final IntercomPushClient intercomPushClient = new IntercomPushClient();

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // The Intercom check runs first, so an Intercom payload never also reaches
        // sendNotification, even if it has a notification part.
        if (intercomPushClient.isIntercomPush(remoteMessage.getData())) {
            intercomPushClient.handlePush(getApplication(), remoteMessage.getData());
        } else if (remoteMessage.getNotification() != null) {
                sendNotification(remoteMessage.getNotification().getBody());
        }
    }

    private void sendNotification(String messageBody) {

        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT means the PendingIntent can be sent only once, so
        // tapping the notification opens MainActivity a single time.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_brake_clutch)
                .setContentTitle("Quabemex")
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody));

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // The notification id is always 0, so a new message replaces the notification still on
        // screen instead of adding a second one.
        notificationManager.notify(0, notificationBuilder.build());
    }

}
