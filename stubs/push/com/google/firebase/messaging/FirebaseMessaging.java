/*
 * Stand-in for the Firebase Cloud Messaging client, which can't be had here (see README).
 * It makes a random token of its own, hands it to the app's receiver as a broadcast, and keeps
 * the topics the app subscribes to; no message ever comes from a server.
 */
package com.google.firebase.messaging;

import android.content.Context;
import android.content.Intent;

import java.security.SecureRandom;
import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    /** The action the app's push receiver listens for. */
    private static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private final Set<String> topics = new HashSet<>();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Only records the topic locally, prints the set and returns nothing; the real
     * subscribeToTopic returns a Task and subscribes through the Firebase server.
     */
    public synchronized void subscribeToTopic(String topic) {
        topics.add(topic);
        System.out.println("FirebaseMessaging stand-in: subscribed to " + topics);
    }

    /** Makes a new random token and broadcasts it, under "token", to the receivers of this app. */
    public void deliverToken(Context context) {
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        context.sendBroadcast(new Intent(ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra("token", token.toString()));
    }
}
