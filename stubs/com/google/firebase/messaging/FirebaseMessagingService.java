// Stand-in for Firebase Cloud Messaging's service (a push service that cannot run here): a started
// Intent carrying a message (action com.google.firebase.MESSAGING_EVENT or
// com.google.android.c2dm.intent.RECEIVE) is handed to onMessageReceived as a RemoteMessage, as the
// real service does.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            // Runs on the main thread, while the real service calls onMessageReceived on a worker
            // thread.
            onMessageReceived(new RemoteMessage(extras != null ? extras : new Bundle()));
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onMessageSent(String msgId) {
    }
}
