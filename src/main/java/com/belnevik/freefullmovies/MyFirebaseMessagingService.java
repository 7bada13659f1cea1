/*
 * Turns each incoming Firebase data message into a system notification. The tap action depends on
 * the message's Notification_Type value and on whether the app is in the background.
 * onMessageReceived passes the data map to sendNotification, which picks a PendingIntent (a Play
 * Store listing, an in-app web screen or the intro screen) and builds the notification. It can
 * also download an Image URL into a big-picture style, makes sure the notification channel exists
 * on Android O and later, and then posts the notification. While the app is in the foreground only
 * type "1" messages produce a notification. Every notification is posted with id 0, so each new
 * one replaces the previous one.
 */
package com.belnevik.freefullmovies;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.belnevik.freefullmovies.utils.NotificationUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.Map;

public class MyFirebaseMessagingService extends FirebaseMessagingService {
    private static final String CHANNEL_NAME = "FCM";
    private static final String CHANNEL_DESC =
            "Firebase Cloud Messaging";

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Counts the notifications built by this service instance and is shown as the notification's
     * number. It starts again from zero whenever a new service instance is created.
     */
    private int numMessages = 0;
    /**
     * Holds the Notification_Type of the message being handled, which is compared with "1" and "3"
     * to choose the tap action.
     */
    private String isRedirection;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.e(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // The data payload supplies the keys read below: alert, Notification_Type,
        // Redirection_Package, Dirct_Link and Image.
        Map<String,String> data = remoteMessage.getData();
        Log.d("FROM",remoteMessage.getFrom());
        sendNotification(data);

   }

    private void sendNotification(Map<String,String> messageBody) {
        NotificationCompat.Builder mNotificationBuilder;
        NotificationManager mNotificationManager;
        Bundle bundle = new Bundle();
        NotificationCompat.BigPictureStyle bigPicture = null;
        // True when NotificationUtils reports the app is in the background, and that is the branch
        // that shows every message type. Read it as "in background", not as its name suggests.
        boolean bNotificationNotShown=(NotificationUtils.isAppIsInBackground(getApplicationContext()));
        PendingIntent contentIntent = null;
        if (!bNotificationNotShown) {
            // In the foreground only store redirections are shown
            bundle.putString("alert", messageBody.get("alert"));
            // Notification_Type must be present, because equals is called on it directly.
            isRedirection = messageBody.get("Notification_Type");

            // In the foreground only a store redirection is shown. Any other type returns here
            // without posting anything.
            if (isRedirection.equals("1")) {
                // The package name is appended after "id=", so a Redirection_Package of
                // com.example.app makes the URL end in id=com.example.app. ACTION_VIEW lets the
                // store app or a browser open it.
                final String appPackageName ="https://play.google.com/store/apps/details?id="+ messageBody.get("Redirection_Package");
                Intent newAppIntent = new Intent(Intent.ACTION_VIEW);
                newAppIntent.setData(Uri.parse(appPackageName));
                // The store URI takes part in intent matching, so different packages get separate
                // pending intents even though all of them use request code 0.
                contentIntent = PendingIntent.getActivity(this, 0, newAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                // Auto-cancel removes the notification when tapped. On Android O and later the
                // channel's settings govern sound and lights, so setLights and setDefaults only
                // matter on older versions.
                mNotificationBuilder =
                        new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                                .setContentTitle(getString(R.string.app_name))
                                .setContentText(messageBody.get("alert"))
                                .setAutoCancel(true)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setContentIntent(contentIntent)
                                .setContentInfo("Hello")
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setNumber(++numMessages)
                                .setSmallIcon(R.drawable.notification_image);
                // The image is fetched synchronously, which blocks only the worker thread that
                // runs onMessageReceived. Any IOException, including a malformed URL, is printed
                // and the notification is still posted without a picture.
                try {
                    String stringUrl = messageBody.get("Image");
                    // A missing or empty Image key skips the download and the big-picture style.
                    if (stringUrl != null && !"".equals(stringUrl)) {
                        URL url = new URL(stringUrl);

                        URLConnection conn = url.openConnection();

                        InputStream is = conn.getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        is.close();

                        bigPicture = new NotificationCompat.BigPictureStyle();
                        // In this foreground branch the expanded view repeats the alert text as
                        // its summary line. The background branches set only the picture.
                        bigPicture.bigPicture(bmp).setSummaryText(messageBody.get("alert"));
                        mNotificationBuilder.setStyle(bigPicture);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                return;
            }

            // On O and later a channel must exist before a notification can show. Creating one
            // again with the same id is allowed, but the system keeps the importance the channel
            // was first created with.
            mNotificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(
                                getString(R.string.notification_channel_id),
                                CHANNEL_NAME,
                                NotificationManager.IMPORTANCE_DEFAULT);

                notificationChannel.setDescription(CHANNEL_DESC);
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }

        } else {

            bundle.putString("alert", messageBody.get("alert"));
            isRedirection = messageBody.get("Notification_Type");
            Intent notificationIntent;
            // In the background every type produces a notification: "1" opens the store listing,
            // "3" opens ShowWebElementsActivity, and any other value opens IntroActivity.
            if (isRedirection.equals("1")) {
                final String appPackageName ="https://play.google.com/store/apps/details?id="+ messageBody.get("Redirection_Package");
                Intent newAppIntent = new Intent(Intent.ACTION_VIEW);
                newAppIntent.setData(Uri.parse(appPackageName));
                contentIntent = PendingIntent.getActivity(this, 0, newAppIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mNotificationBuilder =
                        new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                                .setContentTitle(getString(R.string.app_name))
                                .setContentText(messageBody.get("alert"))
                                .setAutoCancel(true)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setContentIntent(contentIntent)
                                .setContentInfo("Hello")
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setNumber(++numMessages)
                                .setSmallIcon(R.drawable.notification_image);
                try {
                    String stringUrl = messageBody.get("Image");
                    if (stringUrl != null && !"".equals(stringUrl)) {
                        URL url = new URL(stringUrl);

                        URLConnection conn = url.openConnection();

                        InputStream is = conn.getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        is.close();

                        bigPicture = new NotificationCompat.BigPictureStyle();
                        bigPicture.bigPicture(bmp);
                        mNotificationBuilder.setStyle(bigPicture);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (isRedirection.equals("3")){
                // The Dirct_Link value is passed unchanged as the getURL extra.
                final String appPackageName = messageBody.get("Dirct_Link");
                notificationIntent = new Intent(this, ShowWebElementsActivity.class);
                notificationIntent.putExtra("getURL",appPackageName);
                // Intents for the same activity that differ only in extras match each other. With
                // request code 0 and FLAG_UPDATE_CURRENT they therefore share one pending intent
                // whose getURL extra is replaced by the latest message.
                contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mNotificationBuilder =
                        new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                                .setContentTitle(getString(R.string.app_name))
                                .setContentText(messageBody.get("alert"))
                                .setAutoCancel(true)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setContentIntent(contentIntent)
                                .setContentInfo("Hello")
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setNumber(++numMessages)
                                .setSmallIcon(R.drawable.notification_image);
                try {
                    String stringUrl = messageBody.get("Image");
                    if (stringUrl != null && !"".equals(stringUrl)) {
                        URL url = new URL(stringUrl);

                        URLConnection conn = url.openConnection();

                        InputStream is = conn.getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        is.close();

                        bigPicture = new NotificationCompat.BigPictureStyle();
                        bigPicture.bigPicture(bmp);
                        mNotificationBuilder.setStyle(bigPicture);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            else {
                // Fallback for any type other than "1" or "3": tapping simply launches
                // IntroActivity.
                notificationIntent = new Intent(this, IntroActivity.class);
                contentIntent = PendingIntent.getActivity(this, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                mNotificationBuilder =
                        new NotificationCompat.Builder(this, getString(R.string.notification_channel_id))
                                .setContentTitle(getString(R.string.app_name))
                                .setContentText(messageBody.get("alert"))
                                .setAutoCancel(true)
                                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                                .setContentIntent(contentIntent)
                                .setContentInfo("Hello")
                                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.drawable.ic_launcher))
                                .setLights(Color.RED, 1000, 300)
                                .setDefaults(Notification.DEFAULT_SOUND)
                                .setNumber(++numMessages)
                                .setSmallIcon(R.drawable.notification_image);
                // The same optional big-picture download as in the other branches, without a
                // summary line.
                try {
                    String stringUrl = messageBody.get("Image");
                    if (stringUrl != null && !"".equals(stringUrl)) {
                        URL url = new URL(stringUrl);

                        URLConnection conn = url.openConnection();

                        InputStream is = conn.getInputStream();
                        Bitmap bmp = BitmapFactory.decodeStream(is);
                        is.close();

                        bigPicture = new NotificationCompat.BigPictureStyle();
                        bigPicture.bigPicture(bmp);
                        mNotificationBuilder.setStyle(bigPicture);

                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            mNotificationManager =
                    (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);

            // Background messages ask for IMPORTANCE_HIGH on the same channel id for which the
            // foreground branch asks IMPORTANCE_DEFAULT. Whichever runs first decides the
            // channel's importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                NotificationChannel notificationChannel =
                        new NotificationChannel(
                                getString(R.string.notification_channel_id),
                                CHANNEL_NAME,
                                NotificationManager.IMPORTANCE_HIGH);

                notificationChannel.setDescription(CHANNEL_DESC);
                notificationChannel.setShowBadge(true);
                notificationChannel.canShowBadge();
                notificationChannel.enableLights(true);
                notificationChannel.setLightColor(Color.RED);
                notificationChannel.enableVibration(false);
                mNotificationManager.createNotificationChannel(notificationChannel);
            }
        }

        // Every path that does not return early reaches this point with the builder and manager
        // set. The fixed id 0 makes each message replace the earlier notification instead of
        // stacking.
        mNotificationManager.notify( /*notification id*/0, mNotificationBuilder.build());
    }

}
