// Stand-in for the app's backend servers: HTTP on loopback at the port of ServiceConstant's debug URLs.
// /phone (form POST, GET, upload), /sync (gzip JSON), /weather, pictures under /pic/<type>/<id>.jpg and the
// files of a folder the run provides (version XML, pic/ota, pic/agps, pic/q&a.html, weather/<city>.json);
// the SMS and mails it "sends" go to <folder>/outbox. Run by itself:
//   mvn -q exec:java -Dexec.classpathScope=test -Dexec.mainClass=backend.SportServer -Dexec.args=FOLDER
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class SportServer {

    /** the port of ServiceConstant's debug URLs */
    public static final int PORT = 18080;

    private static SportServer shared;
    /** the system property holding what stops the server that has PORT (a Runnable, seen from every class loader) */
    private static final String PORT_HOLDER = "backend.SportServer.port";

    private final HttpServer http;
    private final File filesDir;
    private final Services services;
    private final Runnable stop;
    /** every request it got: method, path and query */
    public final java.util.List<String> requests = java.util.Collections.synchronizedList(new java.util.ArrayList<String>());

    public SportServer(int port, File filesDir) throws IOException {
        this(port, filesDir, new Services(filesDir));
    }

    private SportServer(int port, File filesDir, Services services) throws IOException {
        this.filesDir = filesDir;
        this.services = services;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "sport-server");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        stop = () -> http.stop(0);
    }

    /**
     * the server of this process on PORT, started on first use (tests and the start share it). Each Robolectric
     * sandbox loads its own copy of this class: the copy in use takes PORT over and keeps its own state.
     */
    public static synchronized SportServer shared(File filesDir) throws IOException {
        Object holder = System.getProperties().get(PORT_HOLDER);
        if (shared == null || holder != shared.stop) {
            if (holder instanceof Runnable) {
                ((Runnable) holder).run();
            }
            shared = shared == null ? new SportServer(PORT, filesDir) : new SportServer(PORT, shared.filesDir, shared.services);
            shared.start();
            System.getProperties().put(PORT_HOLDER, shared.stop);
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        File dir = new File(args.length > 0 ? args[0] : "server-files");
        new SportServer(PORT, dir).start();
        System.out.println("server on http://127.0.0.1:" + PORT + "/ files " + dir.getAbsolutePath());
        Thread.currentThread().join();
    }

    public void start() {
        http.start();
        MailServer.start(filesDir);
    }

    public Services services() {
        return services;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] b = new byte[8192];
        for (int n; (n = in.read(b)) != -1; ) out.write(b, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> map = new HashMap<>();
        if (text == null || text.isEmpty()) return map;
        for (String pair : text.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) map.put(decode(pair.substring(0, i)), decode(pair.substring(i + 1)));
        }
        return map;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        if (type != null) ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        try {
            String path = ex.getRequestURI().getPath();
            if (path.equals("/sync")) {
                sync(ex);
            } else if (path.equals("/phone") || path.equals("/weather")) {
                phone(ex, path.equals("/weather"));
            } else {
                file(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private JsonObject call(String service, String sid, String json, byte[] upload) throws Exception {
        JsonObject req = json == null || json.isEmpty() ? new JsonObject() : JsonParser.parseString(json).getAsJsonObject();
        return services.call(service, sid, req, upload);
    }

    /** gzip {"service","sid","json"} in, gzip {"type","msg","data"} out */
    private void sync(HttpExchange ex) throws Exception {
        byte[] body = readAll(new GZIPInputStream(ex.getRequestBody()));
        JsonObject env = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
        String sid = env.has("sid") && !env.get("sid").isJsonNull() ? env.get("sid").getAsString() : null;
        JsonObject reply = call(env.get("service").getAsString(), sid, env.has("json") ? env.get("json").getAsString() : null, null);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(out)) {
            gz.write(new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
        send(ex, 200, "application/octet-stream", out.toByteArray());
    }

    /** form POST, GET with a query, or an upload (the query names the call, the body is the file) */
    private void phone(HttpExchange ex, boolean weather) throws Exception {
        Map<String, String> params = form(ex.getRequestURI().getRawQuery());
        byte[] upload = null;
        if (ex.getRequestMethod().equals("POST")) {
            byte[] body = readAll(ex.getRequestBody());
            if (params.containsKey("service")) {
                upload = body;
            } else {
                params = form(new String(body, StandardCharsets.UTF_8));
            }
        }
        JsonObject reply;
        if (weather) {
            JsonObject req = new JsonObject();
            for (Map.Entry<String, String> e : params.entrySet()) req.addProperty(e.getKey(), decode(e.getValue()));
            reply = services.call("weather", null, req, null);
        } else {
            reply = call(params.get("service"), params.get("sid"), params.get("json"), upload);
        }
        send(ex, 200, "application/json; charset=UTF-8", new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8));
    }

    /** uploaded pictures, else the run's files; "Range: bytes=N-" gives the rest from N */
    private void file(HttpExchange ex, String path) throws IOException {
        byte[] data = null;
        if (path.startsWith("/pic/") && path.endsWith(".jpg")) {
            data = services.picture(path.substring(5, path.length() - 4));
        }
        File file = new File(filesDir, path);
        if (data == null && file.isFile() && file.getCanonicalPath().startsWith(filesDir.getCanonicalPath() + File.separator)) {
            data = Files.readAllBytes(file.toPath());
        }
        if (data == null) {
            send(ex, 404, "text/plain", ("no " + path).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-")) {
            int start = Integer.parseInt(range.substring(6, range.length() - 1));
            if (start >= data.length) {
                send(ex, 416, null, new byte[0]);
                return;
            }
            ex.getResponseHeaders().set("Content-Range", "bytes " + start + "-" + (data.length - 1) + "/" + data.length);
            byte[] rest = new byte[data.length - start];
            System.arraycopy(data, start, rest, 0, rest.length);
            send(ex, 206, "application/octet-stream", rest);
            return;
        }
        send(ex, 200, path.endsWith(".json") ? "application/json; charset=UTF-8" : path.endsWith(".html") ? "text/html; charset=UTF-8"
                : path.endsWith(".xml") ? "text/xml; charset=UTF-8" : "application/octet-stream", data);
    }
}
