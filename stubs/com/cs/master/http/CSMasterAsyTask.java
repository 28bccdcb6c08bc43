/* Part of the stand-in for the CS Master framework that loads channel plug-ins: see api/CSMasterBaseSDK. */
package com.cs.master.http;

import android.os.Handler;
import android.os.Looper;

import com.cs.master.callback.CSMasterHttpCallBack;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Real HTTP off the main thread, answered on the main thread. Where the system property
 * "cs.server" is set (e.g. http://127.0.0.1:8080), it replaces the scheme and host of every
 * address, so that all requests reach the stand-in server.
 */
public class CSMasterAsyTask {
    public static final String SERVER_PROPERTY = "cs.server";

    public static CSMasterAsyTask newInstance() {
        return new CSMasterAsyTask();
    }

    public void doPost(String url, Map<String, Object> params, CSMasterHttpCallBack callBack) {
        send("POST", url, params == null ? "" : encode(params), callBack);
    }

    /** The parameters as a form body or URL query: a=1&b=2, values encoded. */
    public static String encode(Map<String, ?> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, ?> e : params.entrySet()) {
                body.append(body.length() == 0 ? "" : "&").append(e.getKey()).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return body.toString();
    }

    /** Sends the request on a thread of its own; body is null for a GET. */
    public static void send(final String method, final String url, final String body,
            final CSMasterHttpCallBack callBack) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            public void run() {
                String response = null;
                try {
                    response = request(method, url, body);
                } catch (IOException e) {
                    android.util.Log.e("CSMasterAsyTask", method + " " + url + " failed: " + e);
                }
                final String answer = response;
                main.post(new Runnable() {
                    public void run() {
                        if (answer == null) {
                            callBack.onCancel();
                        } else {
                            callBack.onResponse(answer);
                        }
                    }
                });
            }
        }).start();
    }

    private static String request(String method, String address, String body) throws IOException {
        URL url = new URL(address);
        String server = System.getProperty(SERVER_PROPERTY);
        if (server != null && !server.isEmpty()) {
            url = new URL(server + url.getFile());
        }
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod(method);
            if (body != null) {
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes("UTF-8"));
                }
            }
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
