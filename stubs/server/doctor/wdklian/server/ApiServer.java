// A stand-in for the app's four API hosts (BASE_URI, SELLER_URI, BUYER_URI, SNS_URI), for the tests and
// the start command: one local HTTP server on 127.0.0.1, state in memory, starting data from data.json.
package doctor.wdklian.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The server: parses a request into a {@link Req}, finds the route and writes the reply.
 * Success is HTTP 200 with the bean itself as the body; failures are non-200 with {"code","message"}.
 */
public class ApiServer {
    public static final String DEFAULT_DATA = "stubs/server/doctor/wdklian/server/data.json";

    /** A route handler; returns the reply body (a fastjson object, a String, a {@link Blob} or null for ""). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** Raw bytes with their content type (images, uploads, web pages). */
    public static class Blob {
        final String type;
        final byte[] data;

        public Blob(String type, byte[] data) {
            this.type = type;
            this.data = data;
        }
    }

    /** A failed request: the HTTP status and the {code, message} body. */
    public static class ApiError extends RuntimeException {
        final int http;
        final String code;

        public ApiError(int http, String code, String message) {
            super(message);
            this.http = http;
            this.code = code;
        }
    }

    private static class Route {
        String method;
        String[] seg;
        Handler h;
    }

    public final Store store;
    /** Requests being answered now; tests wait for none before they read the screen. */
    public final AtomicInteger busy = new AtomicInteger();
    private final List<Route> routes = new ArrayList<>();
    private HttpServer http;

    public ApiServer() throws IOException {
        this(DEFAULT_DATA);
    }

    public ApiServer(String dataPath) throws IOException {
        store = new Store(dataPath);
        new AccountApi(this, store).register();
        new CareApi(this, store).register();
        new SnsApi(this, store).register();
    }

    /** Adds a route; pattern segments written {name} match any one path segment. */
    public void on(String method, String pattern, Handler h) {
        Route r = new Route();
        r.method = method;
        r.seg = pattern.split("/");
        r.h = h;
        routes.add(r);
    }

    public ApiServer start() throws IOException {
        System.setProperty("java.awt.headless", "true");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        store.baseUrl = url();
        System.out.println("[api] local server at " + url());
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    private void serve(HttpExchange ex) throws IOException {
        busy.incrementAndGet();
        try {
            answer(ex);
        } finally {
            busy.decrementAndGet();
        }
    }

    private void answer(HttpExchange ex) throws IOException {
        int status = 200;
        String type = "application/json;charset=utf-8";
        byte[] out;
        try {
            Req r = new Req(ex, readAll(ex.getRequestBody()));
            Route route = find(r);
            if (route == null) throw new ApiError(404, "404", "接口不存在: " + r.method + " /" + r.path);
            Object body;
            synchronized (store) {
                body = route.h.handle(r);
            }
            if (body != null && !(body instanceof Blob) && !(body instanceof String)) {
                body = JSON.toJSONString(body, SerializerFeature.DisableCircularReferenceDetect);
            }
            if (body instanceof String) body = ((String) body).replace(Store.HOST, store.baseUrl);
            if (body instanceof Blob) {
                type = ((Blob) body).type;
                out = ((Blob) body).data;
            } else if (body == null) {
                out = new byte[0];
            } else {
                out = ((String) body).getBytes(StandardCharsets.UTF_8);
            }
        } catch (ApiError e) {
            status = e.http;
            out = err(e.code, e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = err("500", "服务器错误: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static byte[] err(String code, String message) {
        com.alibaba.fastjson.JSONObject o = new com.alibaba.fastjson.JSONObject(true);
        o.put("code", code);
        o.put("message", message);
        return o.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private Route find(Req r) {
        String[] seg = r.path.split("/");
        for (Route route : routes) {
            if (!route.method.equals("*") && !route.method.equals(r.method)) continue;
            if (route.seg.length != seg.length) continue;
            boolean ok = true;
            for (int i = 0; i < seg.length && ok; i++) {
                String s = route.seg[i];
                if (s.startsWith("{")) r.vars.put(s.substring(1, s.length() - 1), seg[i]);
                else ok = s.equals(seg[i]);
            }
            if (ok) return route;
            r.vars.clear();
        }
        return null;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) > 0; ) bo.write(b, 0, n);
        return bo.toByteArray();
    }
}
