package com.online.telugunewspapers.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import com.google.firebase.messaging.RemoteMessage;

public class NotifFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * The body is empty, so a received RemoteMessage has no effect here.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }


}
