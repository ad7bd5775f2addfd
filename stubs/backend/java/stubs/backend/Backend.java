// Part of the backend stand-in: a small working replacement for the maker's server, which can't be had.
// One process, state in memory (Store), an HTTP server on this machine's loopback address (JDK httpserver)
// that answers the app's endpoints as JSON (Gson). Each area of the app adds one module in the constructor.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Backend {

    public final Store store = new Store();
    private final Map<String, Handler> routes = new LinkedHashMap<>();
    private final List<Runnable> seeds = new ArrayList<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().setDateFormat("yyyy-MM-dd'T'HH:mm:ss").create();
    private HttpServer server;
    private ExecutorService executor;
    /** Print one line per request (default on; -Dbackend.quiet=true turns it off). */
    public volatile boolean log = !Boolean.getBoolean("backend.quiet");

    private Backend() {
        // Modules: one line per area.
        LoginApi.register(this);
        ProfileApi.register(this);
        GiftCardApi.register(this);
        BillPayApi.register(this);
        ReportApi.register(this);
        RechargeApi.register(this);
        PaytmApi.register(this);
        Dmt2Api.register(this);
        DthBookingApi.register(this);
        SettlementApi.register(this);
        UserApi.register(this);
        DigitalPaymentApi.register(this);
        SpaisaApi.register(this);
        YesBankApi.register(this);
        reset();
    }

    /** Starts the stand-in on the loopback address; port 0 takes a free port. */
    public static Backend start(int port) {
        Backend b = new Backend();
        try {
            b.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot bind port " + port, e);
        }
        b.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(false);
            return t;
        });
        b.server.setExecutor(b.executor);
        b.server.createContext("/", b::serve);
        b.server.start();
        return b;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    /** Reloads all state from the seed files and re-runs every module's seed. */
    public synchronized void reset() {
        synchronized (store) {
            store.reset();
            for (Runnable s : seeds) {
                s.run();
            }
        }
    }

    /** Registers a handler for a path like "UserLogin/GetUserbalance" (matched case-insensitively). */
    public void route(String path, Handler h) {
        routes.put(norm(path), h);
    }

    /** The handler registered for path so far, or null (a module sharing a path can pass on what it doesn't serve). */
    public Handler handler(String path) {
        return routes.get(norm(path));
    }

    /** Registers a module's seed step; reset() runs it after the core seed, in registration order. */
    public void seed(Runnable s) {
        seeds.add(s);
    }

    private static String norm(String path) {
        return strip(path).toLowerCase();
    }

    private static String strip(String path) {
        String p = path == null ? "" : path.trim();
        while (p.startsWith("/")) {
            p = p.substring(1);
        }
        while (p.endsWith("/")) {
            p = p.substring(0, p.length() - 1);
        }
        return p;
    }

    // ---- reply helpers for modules ----

    /** An ordered JSON object from key, value pairs. */
    public static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** A JSON array. */
    public static List<Object> list(Object... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    /** {"Status":"Success","ResponseCode":1,"Remarks":remarks} */
    public static Map<String, Object> success(String remarks) {
        return obj("Status", "Success", "ResponseCode", 1, "Remarks", remarks, "Message", remarks);
    }

    /** Amount as text with two decimals, e.g. "1500.00". */
    public static String money(double v) {
        return String.format(java.util.Locale.ROOT, "%.2f", v);
    }

    // ---- HTTP ----

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        Object reply;
        String path = "";
        try {
            String raw = ex.getRequestURI().getRawPath();
            path = strip(URLDecoder.decode(raw == null ? "" : raw, "UTF-8"));
            Req req = Req.read(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(),
                    ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody());
            Handler h = routes.get(path.toLowerCase());
            if (h == null) {
                status = 404;
                reply = obj("Status", "Failure", "ResponseCode", 0, "Remarks", "Unknown path " + path);
            } else {
                synchronized (store) {
                    reply = h.handle(req);
                }
            }
        } catch (Fail f) {
            reply = f.reply();
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = obj("Status", "Failure", "ResponseCode", 0, "Remarks", "Stand-in error: " + e);
        }
        byte[] out = (reply == null ? "{}" : gson.toJson(reply)).getBytes(StandardCharsets.UTF_8);
        if (log) {
            System.out.println("[backend] " + ex.getRequestMethod() + " /" + path + " -> " + status + " " + out.length + " bytes");
        }
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8765;
        Backend b = start(port);
        System.out.println("Backend stand-in at " + b.baseUrl());
    }
}
