package com.belnevik.freefullmovies.pushnotification;

import android.content.Context;
import android.util.Log;

import com.belnevik.freefullmovies.models.VideosListsModel;
import com.belnevik.freefullmovies.utils.CallServiceAsyncTask;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import se.simbio.encryption.Encryption;

public class ServerUtilities {

    private static final String TAG = "ServerUtilities";

    /**
     * Sends the push token with the app id to the app server's registration address. It blocks,
     * so it is called off the main thread (MyFirebaseInstanceIDService runs it in an AsyncTask).
     */
    public static void register(Context context, String token) {
        String serverUrl = Encryption.getDefault(VideosListsModel.IT.toString(), VideosListsModel.US.toString(), new byte[16])
                .decryptOrNull(VideosListsModel.UKREGISTER.toString());
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(VideosListsModel.UK.toString(), VideosListsModel.IND.toString()));
        params.add(new BasicNameValuePair("token", token));
        try {
            String response = CallServiceAsyncTask.postForm(serverUrl, params);
            Log.d(TAG, "Token registered: " + response);
        } catch (IOException e) {
            Log.e(TAG, "Token registration failed: " + e);
        }
    }
}
