// A stand-in for the app's four API hosts, for tests and the start command: one parsed request.
package doctor.wdklian.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Method, path (no leading slash), parameters from the query string, a form body and the text fields
 * of a multipart body (the client sends nearly everything in the query), file parts and headers.
 */
public class Req {
    /** One uploaded file part. */
    public static class Part {
        public String name, filename, type;
        public byte[] data;
    }

    public final String method;
    public final String path;
    public final Map<String, String> p = new LinkedHashMap<>();
    public final Map<String, String> vars = new HashMap<>();
    public final List<Part> files = new ArrayList<>();
    private final HttpExchange ex;

    Req(HttpExchange ex, byte[] body) {
        this.ex = ex;
        method = ex.getRequestMethod().toUpperCase();
        String raw = ex.getRequestURI().getRawPath();
        path = decode(raw).replaceAll("^/+", "").replaceAll("/+$", "");
        parseForm(ex.getRequestURI().getRawQuery());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (ct != null && ct.startsWith("application/x-www-form-urlencoded")) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        } else if (ct != null && ct.startsWith("multipart/") && ct.contains("boundary=")) {
            String b = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "");
            if (b.contains(";")) b = b.substring(0, b.indexOf(';'));
            parseMultipart(body, b.trim());
        }
    }

    public String header(String name) {
        return ex.getRequestHeaders().getFirst(name);
    }

    /** A parameter (query, form or multipart text field), or a path variable; null when absent. */
    public String s(String name) {
        String v = p.get(name);
        return v != null ? v : vars.get(name);
    }

    /** A parameter, or def when absent or empty. */
    public String s(String name, String def) {
        String v = s(name);
        return v == null || v.isEmpty() ? def : v;
    }

    /** A required parameter: a 400 error naming it when absent or empty. */
    public String need(String name) {
        String v = s(name);
        if (v == null || v.trim().isEmpty()) throw new ApiServer.ApiError(400, "400", "缺少参数 " + name);
        return v.trim();
    }

    public long l(String name, long def) {
        String v = s(name);
        if (v == null || v.isEmpty() || v.equals("null")) return def;
        try {
            return (long) Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            throw new ApiServer.ApiError(400, "400", "参数 " + name + " 不是数字");
        }
    }

    public int i(String name, int def) {
        return (int) l(name, def);
    }

    private void parseForm(String q) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int e = kv.indexOf('=');
            String k = decode(e < 0 ? kv : kv.substring(0, e));
            String v = e < 0 ? "" : decode(kv.substring(e + 1));
            // mod and act may come twice (in the path string and in the map): the first one wins
            if (!p.containsKey(k) || !(k.equals("mod") || k.equals("act") || k.equals("app"))) p.put(k, v);
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the boundary
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataEnd = next - 2; // CRLF before the boundary
            byte[] data = new byte[Math.max(0, dataEnd - headEnd - 4)];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            Part part = new Part();
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition")) {
                    part.name = attr(line, "name");
                    part.filename = attr(line, "filename");
                } else if (low.startsWith("content-type")) {
                    part.type = line.substring(line.indexOf(':') + 1).trim();
                }
            }
            part.data = data;
            if (part.filename == null) p.put(part.name, new String(data, StandardCharsets.UTF_8));
            else files.add(part);
            pos = next;
        }
    }

    private static String attr(String line, String key) {
        int i = line.indexOf("; " + key + "=\"");
        if (i < 0) i = line.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = line.indexOf('"', i) + 1;
        return line.substring(s, line.indexOf('"', s));
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
