/*
 * Tests the push-message service and the network receiver under Robolectric. Before each test,
 * system properties named by the digits in KEYS supply the JSON field names and the notification
 * service name, and they are cleared after each test so later tests start clean. deliver runs
 * FirebaseMessaging as a started service carrying a messaging Intent and reads back what the
 * NotificationManager holds. The connectivity test finds the NetworkChangeReceiver the app
 * registered and swaps in a listener that records each state it reports.
 */
package com.online.telugunewspapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.online.telugunewspapers.activity.EntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

/** A push message handed to the messaging service, and a connectivity change reaching the receiver's listener. */
@RunWith(RobolectricTestRunner.class)
public class PushAndNetworkTest {

    /**
     * tearDown clears every entry, so a key added here is removed after each test even if setUp
     * does not set it.
     */
    private static final String[] KEYS = {"6370020093338023636", "6370020067568219860", "6370019917244364500",
            "6370019891474560724", "6370019534992275156"};

    @Before
    public void setUp() {
        // The JSON field names the service writes and reads, and the notification service's name.
        System.setProperty(KEYS[0], "title");
        System.setProperty(KEYS[1], "body");
        System.setProperty(KEYS[2], "title");
        System.setProperty(KEYS[3], "body");
        System.setProperty(KEYS[4], Context.NOTIFICATION_SERVICE);
    }

    @After
    public void tearDown() {
        for (String key : KEYS) {
            System.clearProperty(key);
        }
    }

    private static List<Notification> deliver(Intent message) {
        // The message rides in the service's start Intent, so startCommand, after create, is what
        // hands it over.
        Robolectric.buildService(FirebaseMessaging.class, message).create().startCommand(0, 1);
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns every notification the manager holds in this test, not only the one just posted.
        return shadowOf(manager).getAllNotifications();
    }

    @Test
    public void aPushPostsANotificationWhoseTapOpensTheMainScreen() {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("gcm.notification.title", "Today's papers")
                .putExtra("gcm.notification.body", "Sakshi is out");
        List<Notification> posted = deliver(message);
        assertEquals(1, posted.size());
        Notification notification = posted.get(0);
        assertEquals("Today's papers", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Sakshi is out", notification.extras.getString(Notification.EXTRA_TEXT));
        // The content intent is a PendingIntent, and its saved Intent shows which screen a tap
        // opens.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(EntryActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void aDataPushPostsOneAndOneWithoutABodyPostsNone() {
        // A data-only message with both a title and a body posts one notification.
        assertEquals(1, deliver(new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("title", "Eenadu").putExtra("body", "New edition")).size());
        // deliver returns the running total, so this second count of 1 is the total after both
        // messages, not the count for the body-less one alone.
        assertEquals(1, deliver(new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "Eenadu")).size());
    }

    @Test
    public void aConnectivityChangeReachesTheListener() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkChangeReceiver receiver = null;
        // The loop keeps the last match. If none is registered, receiver stays null and the
        // listener assignment below throws.
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof NetworkChangeReceiver) {
                receiver = (NetworkChangeReceiver) wrapper.getBroadcastReceiver();
            }
        }
        List<Boolean> heard = new ArrayList<>();
        receiver.listener = heard::add;
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

        // A null active network is the disconnected case, which is expected to report false.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Broadcasts go through the paused main looper, so idling is what makes the receiver run
        // before the next change.
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Order matters: false from the first broadcast, then true from the Wi-Fi one.
        assertEquals(List.of(false, true), heard);
    }
}
