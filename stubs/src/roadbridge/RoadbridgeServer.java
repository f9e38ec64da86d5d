/*
 * Stand-in for "roadbridge", the railway-project backend of MapMark (Url.IP + "/roadbridge/..."), billing stand-in
 * included: weixinpay / zhifubaopay answer "订单未支付" until a test calls markPaid(orderid).
 * A small HTTP server on 127.0.0.1 (JDK com.sun.net.httpserver + Gson), state in memory, seeded from
 * stubs/roadbridge-data.json, its avatars and banners in stubs/upload/ (relative to the working directory). The
 * endpoints are in RoadbridgeApi.
 *
 * On its own, from the project directory:
 *   javac -cp gson-2.10.1.jar -d /tmp/rb stubs/src/roadbridge/*.java
 *   java -cp /tmp/rb:gson-2.10.1.jar roadbridge.RoadbridgeServer 18080
 * and run the app with -Dmapmark.ip=http://127.0.0.1:18080 .
 */
package roadbridge;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.function.Function;

public class RoadbridgeServer {

    /*
     * The running server leaves a bridge in the system properties, so the static calls below reach it even from
     * a copy of this class in another class loader (Robolectric may load test classes in more than one sandbox).
     */
    private static final String BRIDGE = "roadbridge.bridge";

    /** Binds 127.0.0.1:port once; a second call while a server runs does nothing. Its threads are daemons. */
    public static synchronized void start(int port) {
        if (System.getProperties().get(BRIDGE) != null) {
            return;
        }
        Object[] made = new Object[1];
        // threads take the daemon flag of the thread that creates them, so create the server in a daemon thread
        Thread starter = new Thread(() -> {
            try {
                HttpServer s = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
                s.setExecutor(Executors.newCachedThreadPool(r -> {
                    Thread t = new Thread(r, "roadbridge");
                    t.setDaemon(true);
                    return t;
                }));
                s.createContext("/roadbridge/", RoadbridgeServer::handle);
                s.start();
                made[0] = s;
            } catch (IOException e) {
                made[0] = e;
            }
        });
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!(made[0] instanceof HttpServer)) {
            throw new IllegalStateException("roadbridge: cannot bind 127.0.0.1:" + port, (Throwable) made[0]);
        }
        Function<Object[], Object> bridge = RoadbridgeServer::call;
        System.getProperties().put(BRIDGE, bridge);
        System.out.println("[roadbridge] listening on http://127.0.0.1:" + port);
    }

    /** Reloads the seed state (and forgets orders, paid marks, codes and uploads). */
    public static synchronized void reset() {
        bridge("reset", null);
    }

    /** The last validate code "sent" to that phone (the SMS inbox), or null. */
    public static String sentCode(String phone) {
        return (String) bridge("sentCode", phone);
    }

    /** Marks an order paid at the payment provider (tests only; nothing over HTTP can). */
    public static void markPaid(String orderid) {
        bridge("markPaid", orderid);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        start(port);
        System.out.println("http://127.0.0.1:" + port);
        new CountDownLatch(1).await();
    }

    @SuppressWarnings("unchecked")
    private static Object bridge(String what, String arg) {
        Object b = System.getProperties().get(BRIDGE);
        Object[] call = {what, arg};
        return b instanceof Function ? ((Function<Object[], Object>) b).apply(call) : call(call);
    }

    private static Object call(Object[] call) {
        if (call[0].equals("reset")) {
            RoadbridgeApi.reset();
        } else if (call[0].equals("markPaid")) {
            RoadbridgeApi.markPaid((String) call[1]);
        }
        return call[0].equals("sentCode") ? RoadbridgeApi.sentCode((String) call[1]) : null;
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        String host = ex.getRequestHeaders().getFirst("Host");
        String base = "http://" + (host != null ? host : "127.0.0.1:" + ex.getLocalAddress().getPort());
        Map<String, String> params = new HashMap<>();
        List<Map.Entry<String, byte[]>> files = new ArrayList<>();
        try {
            parseForm(ex.getRequestURI().getRawQuery(), params);
            if (path.startsWith("/roadbridge/upload/")) {
                String kind = path.matches(".*\\.jpe?g") ? "image/jpeg" : "image/png";
                byte[] file = RoadbridgeApi.file(path.substring(19));
                send(ex, file == null ? 404 : 200, kind, file == null ? "not found" : file);
                return;
            } else if (path.equals("/roadbridge/display/agreement")) {
                String html = RoadbridgeApi.page(params.get("id"));
                send(ex, html == null ? 404 : 200, "text/html; charset=UTF-8", html == null ? "not found" : html);
                return;
            } else if (!path.startsWith("/roadbridge/api/")) {
                send(ex, 404, "text/plain", "not found");
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            if (type != null && type.startsWith("multipart/")) {
                parseMultipart(body, type, params, files);
            } else if (type != null && type.contains("json")) {
                mergeJson(new String(body, StandardCharsets.UTF_8), params);
            } else {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), params);
            }
            mergeJson(params.remove("json"), params);
            JsonObject answer = RoadbridgeApi.handle(path.substring(16), params, files, base);
            send(ex, answer == null ? 404 : 200, "application/json; charset=UTF-8",
                    answer == null ? "{\"result\":\"1\",\"resultNote\":\"接口不存在\"}" : answer.toString());
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e));
        }
    }

    private static void send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] data = body instanceof byte[] ? (byte[]) body : body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(data);
        }
    }

    /** a=b&c=d (URL-encoded UTF-8, given as ISO-8859-1 text) into params. */
    private static void parseForm(String raw, Map<String, String> params) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : new String(raw.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (!pair.isEmpty()) {
                params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
    }

    /** The members of a JSON object into params, every value as a string. */
    private static void mergeJson(String text, Map<String, String> params) {
        JsonElement el;
        try {
            el = text == null ? null : JsonParser.parseString(text);
        } catch (RuntimeException e) {
            return;
        }
        if (el != null && el.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : el.getAsJsonObject().entrySet()) {
                JsonElement v = e.getValue();
                if (!v.isJsonNull()) {
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> params,
            List<Map.Entry<String, byte[]>> files) {
        String delim = "\r\n--" + type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        // ISO-8859-1 maps bytes 1:1 to chars, so string indexes are body indexes
        String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1);
        int pos = all.indexOf(delim);
        while (pos >= 0 && !all.startsWith("--", pos + delim.length())) {
            int head = pos + delim.length();
            int data = all.indexOf("\r\n\r\n", head) + 4;
            int next = all.indexOf(delim, head);
            if (data < 4 || next < data) {
                break;
            }
            String name = headerParam(all.substring(head, data), "name");
            String filename = headerParam(all.substring(head, data), "filename");
            if (filename != null) {
                files.add(Map.entry(new String(filename.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8),
                        all.substring(data, next).getBytes(StandardCharsets.ISO_8859_1)));
            } else if (name != null) {
                params.put(name, new String(all.substring(data, next).getBytes(StandardCharsets.ISO_8859_1),
                        StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    /** A parameter (name, filename) of the part's Content-Disposition header. */
    private static String headerParam(String head, String key) {
        for (String line : head.split("\r\n")) {
            if (line.toLowerCase().startsWith("content-disposition")) {
                for (String part : line.split(";")) {
                    if (part.trim().startsWith(key + "=")) {
                        return part.trim().substring(key.length() + 1).replaceAll("^\"|\"$", "");
                    }
                }
            }
        }
        return null;
    }
}
