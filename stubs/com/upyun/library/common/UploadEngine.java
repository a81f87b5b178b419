// Stand-in for the UpYun SDK's UploadEngine (com.upyun.library): posts the file as multipart/form-data to the back-end stand-in.
package com.upyun.library.common;

import android.os.Handler;
import android.os.Looper;

import com.upyun.library.listener.UpCompleteListener;
import com.upyun.library.listener.UpProgressListener;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.util.Map;

public class UploadEngine {
    static final String UPLOAD_URL = "http://cdn.video.shop.example/upload";
    private static final UploadEngine INSTANCE = new UploadEngine();

    public static UploadEngine getInstance() {
        return INSTANCE;
    }

    /**
     * Each params entry becomes a form field (its String.valueOf), then the file as part "file".
     * Listeners run on the main thread; the result is the server's JSON with "url" as a path.
     */
    public void formUpload(final File file, final Map<String, Object> params, String operator, String password,
                           final UpCompleteListener completeListener, final UpProgressListener progressListener) {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            boolean ok = false;
            String result;
            try {
                result = post(file, params, progressListener, main);
                ok = true;
            } catch (Exception e) {
                result = String.valueOf(e.getMessage());
            }
            final boolean success = ok;
            final String body = result;
            main.post(() -> completeListener.onComplete(success, body));
        }).start();
    }

    private String post(File file, Map<String, Object> params, UpProgressListener progress, Handler main) throws Exception {
        String boundary = "----UpYunStandIn" + System.nanoTime();
        StringBuilder head = new StringBuilder();
        for (Map.Entry<String, Object> e : params.entrySet()) {
            head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"")
                    .append(e.getKey()).append("\"\r\n\r\n").append(e.getValue()).append("\r\n");
        }
        head.append("--").append(boundary).append("\r\nContent-Disposition: form-data; name=\"file\"; filename=\"")
                .append(file.getName()).append("\"\r\nContent-Type: application/octet-stream\r\n\r\n");
        byte[] pre = head.toString().getBytes("UTF-8");
        byte[] post = ("\r\n--" + boundary + "--\r\n").getBytes("UTF-8");
        final long total = file.length();

        HttpURLConnection conn = (HttpURLConnection) new URL(UPLOAD_URL).openConnection();
        conn.setDoOutput(true);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        conn.setFixedLengthStreamingMode(pre.length + total + post.length);
        try (OutputStream out = conn.getOutputStream(); InputStream in = new FileInputStream(file)) {
            out.write(pre);
            byte[] buf = new byte[8192];
            long written = 0, lastPercent = -1;
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                written += n;
                final long w = written;
                if (progress != null && w * 100 / total != lastPercent) {
                    lastPercent = w * 100 / total;
                    main.post(() -> progress.onRequestProgress(w, total));
                }
            }
            out.write(post);
        }
        int code = conn.getResponseCode();
        InputStream in = code < 400 ? conn.getInputStream() : conn.getErrorStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                bytes.write(buf, 0, n);
            }
            in.close();
        }
        String body = bytes.toString("UTF-8");
        if (code / 100 != 2) {
            throw new Exception("HTTP " + code + " " + body);
        }
        // UpYun answers the stored path; the app prefixes its CDN host itself.
        JSONObject json = new JSONObject(body);
        String url = json.optString("url");
        if (url.startsWith("http")) {
            json.put("url", new URI(url).getRawPath());
        }
        return json.toString();
    }
}
