// Stand-in for Firebase Cloud Messaging's topic API (a push service that cannot run here): a topic
// subscription is kept in memory and answers as done; no message ever arrives.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new LinkedHashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // Any string is kept, even a topic name FCM rejects.
        topics.add(topic);
        return Tasks.forResult(null);
    }
}
