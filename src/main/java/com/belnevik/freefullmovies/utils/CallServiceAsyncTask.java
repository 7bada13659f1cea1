package com.belnevik.freefullmovies.utils;

import android.os.AsyncTask;
import android.util.Log;

import com.belnevik.freefullmovies.listeners.CallBackOfAPIsListener;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * POSTs the pairs as a form to the url given to execute, off the main thread, and hands the body
 * with the task name to CallBackOfAPIsListener on the main thread. A time-out hands
 * "Server Time Out", any other failure an empty body.
 */
public class CallServiceAsyncTask extends AsyncTask<String, Void, String> {

    private static final String TAG = "CallServiceAsyncTask";
    private static final int TIME_OUT = 20000;

    private final List<NameValuePair> nameValuePairs;
    private final String taskName;

    public CallServiceAsyncTask(List<NameValuePair> nameValuePairs, String taskName) {
        this.nameValuePairs = nameValuePairs;
        this.taskName = taskName;
    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            return postForm(urls[0], nameValuePairs);
        } catch (SocketTimeoutException e) {
            return "Server Time Out";
        } catch (IOException e) {
            Log.e(TAG, "Request failed: " + e);
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Delivered on the main thread, since the listeners touch views and start screens.
        CallBackOfAPIsListener.getInstance().changeState(result, taskName);
    }

    /**
     * Blocking form POST; returns the response body. Also used by ServerUtilities, which already
     * runs off the main thread.
     */
    public static String postForm(String url, List<NameValuePair> pairs) throws IOException {
        StringBuilder form = new StringBuilder();
        for (NameValuePair pair : pairs) {
            if (form.length() > 0) {
                form.append('&');
            }
            String value = pair.getValue() == null ? "" : pair.getValue();
            form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=').append(URLEncoder.encode(value, "UTF-8"));
        }
        byte[] body = form.toString().getBytes("UTF-8");

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIME_OUT);
            connection.setReadTimeout(TIME_OUT);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream response = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                response.write(buffer, 0, read);
            }
            in.close();
            return response.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
