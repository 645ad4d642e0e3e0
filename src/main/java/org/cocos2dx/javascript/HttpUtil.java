/*
 * Fetches a URL as text. The constructor records url, method, session and pairs, and
 * getSimpleString hands them to HttpReqTask, waits for the connection it produces, then reads the
 * whole body. Any failure along the way yields null instead of an exception.
 */
package org.cocos2dx.javascript;

import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

public class HttpUtil {

    private String url;
    private String type;
    private String session;
    private String pairs;

    HttpUtil(String url, String type, String session, String pairs) {
        this.url = url;
        this.type = type;
        this.session = session;
        this.pairs = pairs;
    }

    public HttpUtil(String url) {
        this(url, "GET", null, null);
    }

    public String getSimpleString() {
        // task.get blocks the calling thread until the background task finishes.
        AsyncTask<Object, Object, HttpURLConnection> task = new HttpReqTask().execute(this.url, type, session, pairs);
        String result = null;
        HttpURLConnection conn;
        try {
            conn = task.get();
            if (conn == null) return result;
        } catch (Exception ex) {
            return result;
        }

        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = conn.getInputStream();
            byte[] buffers = new byte[4096];
            int len;
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            while ((len = in.read(buffers)) != -1) {
                out.write(buffers, 0, len);
            }

            conn.disconnect();
            // Bytes are decoded with the platform default charset.
            result = new String(out.toByteArray());

        } catch (IOException | IllegalStateException ex) {
            // 读取失败时返回 null
            conn.disconnect();
        }
        return result;
    }

}
