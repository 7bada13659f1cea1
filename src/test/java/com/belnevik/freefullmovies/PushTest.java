/*
 * Feeds data messages to MyFirebaseMessagingService and reads what it posts to
 * NotificationManager. It also starts MyFirebaseInstanceIDService and checks that the token
 * registration reaches StandInServer. deliver sets the app's process to foreground or cached
 * importance, clears earlier notifications, builds the message extras and waits for the service to
 * stop itself before reading the first posted notification. The tests expect Notification_Type 1
 * to open the store page of Redirection_Package, 3 to open ShowWebElementsActivity with
 * Dirct_Link, and 2 to open IntroActivity. In the foreground, only type 1 is expected to post a
 * notification.
 */
package com.belnevik.freefullmovies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;

import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import standin.StandInServer;

/** Push messages turned into notifications, and the refreshed token sent to the server. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * Store page prefix; the package name is appended to form the expected data URI.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=";

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // The server is started before each test to receive the token registration, and cleared so
        // that earlier records don't count.
        StandInServer.start();
        StandInServer.clearRecords();
    }

    @After
    public void tearDown() {
        StandInServer.stop();
        StandInServer.clearRecords();
    }

    @Test
    public void messagesPostNotificationsThatOpenTheirTargets() throws Exception {
        Notification store = deliver(true, "1", "com.example.partner", null);
        assertEquals("Try this app", store.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // getSavedIntent gives the intent wrapped in the PendingIntent, so the tap target can be
        // checked without sending it.
        Intent open = shadowOf(store.contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(STORE + "com.example.partner", open.getDataString());

        Notification link = deliver(false, "3", null, "http://127.0.0.1:18765/info?item=7");
        open = shadowOf(link.contentIntent).getSavedIntent();
        assertEquals(ShowWebElementsActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18765/info?item=7", open.getStringExtra("getURL"));
    }

    @Test
    public void foregroundShowsOnlyStorePagesBackgroundShowsAll() throws Exception {
        // In the foreground, type 3 and type 2 messages post nothing, so deliver returns null for
        // both.
        assertNull(deliver(true, "3", null, "http://127.0.0.1:18765/info?item=7"));
        assertNull(deliver(true, "2", null, null));
        Intent store = shadowOf(deliver(false, "1", "com.example.partner", null).contentIntent).getSavedIntent();
        assertEquals(STORE + "com.example.partner", store.getDataString());
        Intent other = shadowOf(deliver(false, "2", null, null).contentIntent).getSavedIntent();
        assertEquals(IntroActivity.class.getName(), other.getComponent().getClassName());
    }

    @Test
    public void tokenRefreshRegistersTheToken() throws Exception {
        // Starting the service is expected to send the current token; the request goes out off the
        // test thread, hence the wait.
        Robolectric.buildService(MyFirebaseInstanceIDService.class).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !StandInServer.registrations().isEmpty());
        Map<String, String> registration = StandInServer.registrations().get(0);
        // The registered token must equal FirebaseInstanceId's current token, sent together with
        // the app's appId.
        assertEquals(FirebaseInstanceId.getInstance().getToken(), registration.get("token"));
        assertEquals("144", registration.get("appId"));
    }

    /** Delivers one data message with the app in the foreground or not; the notification posted, or null. */
    private Notification deliver(boolean foreground, String type, String pkg, String link) throws Exception {
        // A single process entry for this package and pid, so a check of whether the app is in
        // front sees only this entry.
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                app.getPackageName(), Process.myPid(), new String[]{app.getPackageName()});
        // IMPORTANCE_CACHED is used for the background case.
        process.importance = foreground ? ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                : ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Collections.singletonList(process));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Cleared so that the notification read at the end belongs to this message, not an earlier
        // one.
        manager.cancelAll();

        // from, alert and Notification_Type are set on every message; the alert text is what the
        // notification shows.
        Intent message = new Intent().putExtra("from", "100000000001").putExtra("alert", "Try this app")
                .putExtra("Notification_Type", type);
        // The package and link extras are put only when given, so for other types those keys are
        // absent from the message.
        if (pkg != null) {
            message.putExtra("Redirection_Package", pkg);
        }
        if (link != null) {
            message.putExtra("Dirct_Link", link);
        }
        final ServiceController<MyFirebaseMessagingService> service =
                Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // The service stopping itself marks the end of its handling, after which any notification
        // has been posted.
        TestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Null when nothing was posted, otherwise the first posted notification.
        return posted.isEmpty() ? null : posted.get(0);
    }
}
