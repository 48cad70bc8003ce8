package com.online.telugunewspapers.services;

import com.google.firebase.messaging.FirebaseMessagingService;

import push.PushMessage;

public class NotifFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void q(String s) {
        super.q(s);
    }

    /**
     * The body is empty, so a received PushMessage has no effect here.
     */
    @Override
    public void o(PushMessage remoteMessage) {
    }


}
