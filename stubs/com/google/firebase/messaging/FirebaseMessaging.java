// Stand-in for Firebase Cloud Messaging, which the registry does not serve.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

/** Push delivery that never connects: topic changes succeed and there is no token. */
public class FirebaseMessaging {

    /** The topics this device is subscribed to, as the app last set them. */
    public final java.util.Set<String> topics = java.util.Collections.synchronizedSet(new java.util.LinkedHashSet<>());

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forException(new IOException("SERVICE_NOT_AVAILABLE"));
    }

    public Task<Void> subscribeToTopic(String topic) {
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }
}
