package org.cocos2dx.javascript;

import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an HTTP connection off the calling thread. The parameters are url, method, session and
 * pairs; session and pairs may be null.
 */
public class HttpReqTask extends AsyncTask<Object, Object, HttpURLConnection> {

    /**
     * Sends the session as the cookie and the pairs as the request body, and returns the connected
     * connection for the caller to read, or null when the url can't be opened.
     */
    @Override
    protected HttpURLConnection doInBackground(Object... params) {
        try {
            HttpURLConnection conn = (HttpURLConnection) new URL((String) params[0]).openConnection();
            conn.setRequestMethod((String) params[1]);
            if (params[2] != null) {
                conn.setRequestProperty("Cookie", (String) params[2]);
            }
            if (params[3] != null) {
                conn.setDoOutput(true);
                OutputStream out = conn.getOutputStream();
                out.write(((String) params[3]).getBytes("UTF-8"));
                out.close();
            }
            conn.connect();
            return conn;
        } catch (IOException ex) {
            return null;
        }
    }
}
