/*
 * Receives Firebase Cloud Messaging pushes and turns them into local system notifications.
 * onMessageReceived wraps the notification part of a message, its data map, or both, in a
 * JSONObject. It hands each object to handlePayload, which reads a title and a body and passes
 * them to showNotification. A message that carries both parts runs through this path twice, so it
 * can post two notifications. Tapping any posted notification opens EntryActivity.
 */
package com.online.telugunewspapers;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.online.telugunewspapers.activity.EntryActivity;
import com.online.telugunewspapers.ui.activity.SplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import strings.protect.runtime.StringDecoder;

import ads.banner.LoaderHelper;
import com.google.firebase.messaging.RemoteMessage;

import androidx.core.app.NotificationCompat;

public class FirebaseMessaging extends FirebaseMessagingService {

    public String pendingToken;

    static {
        StringDecoder.decode(6370019221459662548L);
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Builds a low-priority, vibrating notification with big-text style, so a long body can be
     * expanded in full, and posts it under a time-based id.
     */
    public final void showNotification(String title, String body) {

        Intent resultIntent = new Intent();
        Intent launcherIntent = new Intent(getApplicationContext(), EntryActivity.class);
        resultIntent.setPackage(StringDecoder.decode(6370019702495999700L));
        // The request code is the current time cast to int, so notifications posted a millisecond
        // or more apart get separate PendingIntents; with FLAG_ONE_SHOT each can be fired only
        // once.
        PendingIntent resultPendingIntent =
                PendingIntent.getActivity(
                        getApplicationContext(),
                        (int) System.currentTimeMillis(),
                        launcherIntent,
                        PendingIntent.FLAG_ONE_SHOT
                );

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(getApplicationContext(), StringDecoder.decode(6370019582236915412L));
        mBuilder.setSmallIcon(R.drawable.exo_notification_small_icon);
        // Colors the small icon with the app's accent color, resolved through LoaderHelper.
        mBuilder.setColor(LoaderHelper.getColorCompat(R.color.colorAccent, this));
        mBuilder.setContentText(body);
        mBuilder.setContentTitle(title);

        NotificationCompat.BigTextStyle textStyle = new NotificationCompat.BigTextStyle();
        textStyle.bigText(body);
        mBuilder.setStyle(textStyle);

        mBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
        mBuilder.setDefaults(NotificationCompat.DEFAULT_VIBRATE);
        mBuilder.setContentIntent(resultPendingIntent);
        // Removes the notification from the shade once the user taps it.
        mBuilder.setAutoCancel(true);

        NotificationManager mNotificationManager = (NotificationManager) getBaseContext().getSystemService(StringDecoder.decode(6370019534992275156L));

        // getSystemService may return null; the notification is then dropped without an error.
        if (mNotificationManager != null) {
            // Using the time as the id keeps earlier notifications instead of replacing them,
            // though two posted in the same millisecond share an id and the second replaces the
            // first.
            mNotificationManager.notify((int) System.currentTimeMillis(), mBuilder.build());
        }
    }


    /**
     * getString throws JSONException when a key is missing or its value is null. The catch blocks
     * absorb that and any other failure, so a bad payload shows no notification and does not crash
     * the service.
     */
    public final void handlePayload(JSONObject object) {

        final String TAG = StringDecoder.decode(6370019990258808532L);
        String log = StringDecoder.decode(6370019968783972052L) + object.toString();

        String body;
        try {
            String title = object.getString(StringDecoder.decode(6370019917244364500L));
            body = object.getString(StringDecoder.decode(6370019891474560724L));


            Intent pushNotification = new Intent(getApplicationContext(), SplashActivity.class);
            showNotification(title, body);

        } catch (JSONException e) {
            final String tag = StringDecoder.decode(6370019869999724244L);
            String error = StringDecoder.decode(6370019848524887764L) + e.getMessage();
        } catch (Exception e) {
            final String tag = StringDecoder.decode(6370019775510443732L);
            String error = StringDecoder.decode(6370019754035607252L) + e.getMessage();
        }

    }


    /**
     * Called after an upstream message with this id is sent; the work is left to the superclass.
     */
    @Override
    public void onMessageSent(String msgID) {

        final String TAG = StringDecoder.decode(6370019298769073876L);
        String log = StringDecoder.decode(6370019277294237396L) + msgID;

        super.onMessageSent(msgID);

    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        final String TAG = StringDecoder.decode(6370020136287696596L);

        if (remoteMessage == null) {
            return;
        }
        // Repackages the notification's title and body as JSON so both kinds of message share
        // handlePayload; JSONObject.put with a null value leaves that key out.
        if (remoteMessage.getNotification() != null) {
            try {
                JSONObject payload = new JSONObject();
                payload.put(StringDecoder.decode(6370020093338023636L), remoteMessage.getNotification().getTitle());
                payload.put(StringDecoder.decode(6370020067568219860L), remoteMessage.getNotification().getBody());
                handlePayload(payload);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The data map holds only string values, so it converts directly into a JSONObject; an
        // empty map is skipped.
        if (remoteMessage.getData().size() > 0) {
            try {

                JSONObject object = new JSONObject(remoteMessage.getData());
                handlePayload(object);

            } catch (Exception e) {
                final String tag = StringDecoder.decode(6370020033208481492L);

                String error = e.getMessage();
                e.printStackTrace();
            }
        }

    }
}
