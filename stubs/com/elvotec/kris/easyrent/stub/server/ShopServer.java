// Stands in for the app's shop back end (www.shop.example and its sibling hosts): HTTP on port 80 and HTTPS on 443 of the address the hosts file gives www.shop.example, state in ShopState.
package com.elvotec.kris.easyrent.stub.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.function.IntBinaryOperator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ShopServer {
    private static boolean started;
    /** Sign-in, password and transfer endpoints: answered over HTTPS only. */
    private static final Set<String> TLS_ONLY = new HashSet<>(Arrays.asList("/mobile/login/index",
            "/mobile/logout/index", "/mobile/connect/sms_register", "/mobile/connect/wqwregister", "/mobile/connect/find_password",
            "/mobile/member_transfer/gettransferinfo", "/mobile/member_transfer/transfer"));

    /** Starts the server once in this JVM (run from the project folder); does nothing if it runs already or port 80 is served. */
    public static synchronized void ensureStarted() {
        if (started) return;
        ShopState.reset();
        try {
            InetAddress address = InetAddress.getByName("www.shop.example");
            HttpServer s = HttpServer.create(new InetSocketAddress(address, 80), 0);
            // HTTPS on 443 with the stand-in's own certificate (stubs/server-data/shop.p12, which the tests trust).
            HttpsServer tls = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            char[] pass = "stand-in".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (FileInputStream in = new FileInputStream("stubs/server-data/shop.p12")) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext ssl = SSLContext.getInstance("TLS");
            ssl.init(kmf.getKeyManagers(), null, null);
            tls.setHttpsConfigurator(new HttpsConfigurator(ssl));
            for (HttpServer server : new HttpServer[]{s, tls}) {
                server.createContext("/", ShopServer::serve);
                // A thread a request, so one that hangs half-sent holds up no other; ShopState.call is synchronized.
                server.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "shop-server");
                    t.setDaemon(true);
                    return t;
                }));
                // Started from a daemon thread, so the dispatcher is a daemon too and never holds the JVM open.
                Thread t = new Thread(server::start);
                t.setDaemon(true);
                t.start();
                t.join();
            }
            System.out.println("[shop] serving on " + address.getHostAddress() + ":80 and :443");
        } catch (BindException e) {
            System.out.println("[shop] port 80 is already served, using that server");
        } catch (IOException | InterruptedException | GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
        started = true;
    }

    /** Runs the server alone until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        ensureStarted();
        Thread.sleep(Long.MAX_VALUE);
    }

    private static void serve(HttpExchange ex) {
        try {
            // The raw target: URI would read the host out of "//mobile/..." paths.
            String target = ex.getRequestURI().toString();
            int q = target.indexOf('?');
            String path = URLDecoder.decode((q < 0 ? target : target.substring(0, q)).replaceAll("/+", "/"), "UTF-8");
            System.out.println("[shop] " + ex.getRequestMethod() + " " + ex.getRequestHeaders().getFirst("Host") + target);
            ShopState.Req r = new ShopState.Req();
            if (q >= 0) query(target.substring(q + 1), r.p);
            byte[] body = readAll(ex.getRequestBody());
            String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            if (ct.startsWith("multipart/")) {
                multipart(body, ct, r);
            } else if (body.length > 0) {
                String s = new String(body, StandardCharsets.UTF_8).trim();
                if (s.startsWith("{")) {
                    for (Map.Entry<String, JsonElement> e : new JsonParser().parse(s).getAsJsonObject().entrySet()) r.p.put(e.getKey(), e.getValue());
                } else {
                    query(s, r.p);
                }
            }
            String key = path.toLowerCase().replaceAll("\\.(html|php)$", "");
            byte[] file = ShopState.files.get(path);
            if (TLS_ONLY.contains(key) && !(ex instanceof HttpsExchange)) {
                send(ex, 403, "application/json;charset=utf-8", "{\"success\":false,\"code\":403,\"message\":\"请使用 HTTPS\"}".getBytes(StandardCharsets.UTF_8));
            } else if (ShopState.routes.containsKey(key)) {
                send(ex, 200, "application/json;charset=utf-8", ShopState.call(key, r).toString().getBytes(StandardCharsets.UTF_8));
            } else if (key.endsWith("epay_wechat_app")) {
                // WeChat prepay is billing: refused, so the order stays unpaid.
                send(ex, 400, "application/json;charset=utf-8", "{\"code\":400,\"message\":\"暂不支持微信支付\"}".getBytes(StandardCharsets.UTF_8));
            } else if (key.startsWith("/mobile/")) {
                System.out.println("[shop] no such endpoint: " + path);
                send(ex, 404, "application/json;charset=utf-8", "{\"success\":false,\"code\":404,\"message\":\"接口不存在\"}".getBytes(StandardCharsets.UTF_8));
            } else if (file != null) {
                send(ex, 200, path.endsWith(".mp4") ? "video/mp4" : path.endsWith(".png") ? "image/png" : "image/jpeg", file);
            } else if (path.startsWith("/qrcode/")) {
                BitMatrix m = new QRCodeWriter().encode(ShopState.payCode(path.replaceAll("\\D", "")), BarcodeFormat.QR_CODE, 240, 240);
                send(ex, 200, "image/png", png(240, 240, (x, y) -> m.get(x, y) ? 0 : 0xFFFFFF));
            } else if (path.startsWith("/img/") || path.matches(".*\\.(png|jpe?g|gif)$")) {
                int c = (path.hashCode() * 0x9E3779B1) >>> 8 | 0x303030;
                send(ex, 200, "image/png", png(96, 64, (x, y) -> c));
            } else if (path.startsWith("/video/") || path.endsWith(".mp4")) {
                send(ex, 200, "video/mp4", new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm', 'm', 'p', '4', '2'});
            } else {
                send(ex, 200, "text/html;charset=utf-8", page(path, r.p).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (IOException ignored) {
            }
        } finally {
            ex.close();
        }
    }

    /** The web pages the WebViews open: which page it is, the query it got, and the JS hooks the app calls. */
    private static String page(String path, Map<String, JsonElement> p) {
        StringBuilder b = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>").append(path)
                .append("</title><script>function uploadSuccess(u){document.getElementById('up').textContent=u||''}")
                .append("function setGpsLocation(l){document.getElementById('gps').textContent=l}</script></head><body><h1>页面 ")
                .append(path).append("</h1><ul>");
        for (Map.Entry<String, JsonElement> e : p.entrySet()) b.append("<li>").append(e.getKey()).append(" = ").append(e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue()).append("</li>");
        return b.append("</ul><p id=\"up\"></p><p id=\"gps\"></p></body></html>").toString();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] b) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(b);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) o.write(buf, 0, n);
        return o.toByteArray();
    }

    private static void query(String q, Map<String, JsonElement> p) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), new JsonPrimitive(URLDecoder.decode(kv.substring(i + 1), "UTF-8")));
        }
    }

    private static void multipart(byte[] b, String ct, ShopState.Req r) {
        byte[] boundary = ("--" + ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        for (int i = indexOf(b, boundary, 0); i >= 0; ) {
            int start = i + boundary.length + 2;
            int headerEnd = indexOf(b, crlf2, start);
            int next = headerEnd < 0 ? -1 : indexOf(b, boundary, headerEnd + 4);
            if (next < 0) break;
            String headers = new String(b, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(b, headerEnd + 4, next - 2);
            String name = attr(headers, "name"), fileName = attr(headers, "filename");
            if (fileName != null) r.parts.add(new Object[]{name, fileName, data});
            else if (name != null) r.p.put(name, new JsonPrimitive(new String(data, StandardCharsets.UTF_8)));
            i = next;
        }
    }

    private static String attr(String h, String a) {
        Matcher m = Pattern.compile("[; ]" + a + "=\"([^\"]*)\"").matcher(h);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] b, byte[] t, int from) {
        outer:
        for (int i = Math.max(0, from); i <= b.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) if (b[i + j] != t[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain RGB PNG; pixel (x, y) gets colour 0xRRGGBB. */
    static byte[] png(int w, int h, IntBinaryOperator pixel) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int c = pixel.applyAsInt(x, y);
                    z.write(c >> 16);
                    z.write(c >> 8);
                    z.write(c);
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", raw.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
