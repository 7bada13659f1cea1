/*
 * Registers each refreshed Firebase instance-ID token with the app's server by calling
 * ServerUtilities.register inside an AsyncTask, which keeps the network call off the main thread.
 */
package com.belnevik.freefullmovies;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;
import com.belnevik.freefullmovies.pushnotification.ServerUtilities;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    private static final String TAG = "MyFirebaseIIDService";

    AsyncTask<Void, Void, Void> registrationTask;
    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        sendRegistrationToServer(refreshedToken);
    }
    private void sendRegistrationToServer(final String token) {
        registrationTask = new AsyncTask<Void, Void, Void>() {

            @Override
            protected Void doInBackground(Void... params) {
                ServerUtilities.register(MyFirebaseInstanceIDService.this, token);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                // Drops the reference once the task has finished, so the service does not keep the
                // finished task.
                registrationTask = null;
            }

        };
        registrationTask.execute(null, null, null);
    }
}
