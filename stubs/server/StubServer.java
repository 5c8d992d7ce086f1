// Stand-in for the photo-sharing service and the app's own backend (not the real services).
// Run from the project root: java stubs/server/StubServer.java <keystore.p12> <storepass> <reportFile>
// Serves HTTP on 127.0.0.1:80 and HTTPS on 127.0.0.1:443, dispatching by the Host header, and
// answers from its own data in stubs/server/data/ (users.tsv, posts.tsv, update.properties, media/).
import com.sun.net.httpserver.*;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.util.*;
import java.util.concurrent.Executors;
import javax.net.ssl.*;

public class StubServer {
    static final Path DATA = Paths.get("stubs/server/data");
    static final String MEDIA = "https://www.instagram.com/stub-media/", THUMB = MEDIA + "s150x150/";
    static final List<String[]> users = new ArrayList<>(), posts = new ArrayList<>();
    static final Properties update = new Properties();
    static Path reportFile;

    public static void main(String[] args) throws Exception {
        for (String l : Files.readAllLines(DATA.resolve("users.tsv"))) if (!l.startsWith("#") && !l.isBlank()) users.add(l.split("\t"));
        for (String l : Files.readAllLines(DATA.resolve("posts.tsv"))) if (!l.startsWith("#") && !l.isBlank()) posts.add(l.split("\t"));
        try (Reader r = Files.newBufferedReader(DATA.resolve("update.properties"))) { update.load(r); }
        reportFile = Paths.get(args[2]);
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(args[0]))) { ks.load(in, args[1].toCharArray()); }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[1].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        for (HttpServer s : new HttpServer[]{http, https}) {
            s.createContext("/", StubServer::handle);
            s.setExecutor(Executors.newCachedThreadPool());
            s.start();
        }
        System.out.println("StubServer up on 127.0.0.1:80 and :443");
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "").toLowerCase();
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = form(ex.getRequestURI().getRawQuery());
            if (host.endsWith("instagram.com") && path.startsWith("/stub-media/")) media(ex, path.substring(12).replaceFirst("^s150x150/", ""));
            else if (host.equals("www.instagram.com") && path.matches("/web/search/topsearch/?")) topsearch(ex, q);
            else if (host.equals("in1.gramvio.com") && path.startsWith("/search/")) gramvio(ex, path.substring(8));
            else if (host.equals("i.instagram.com") && path.matches("/api/v1/users/[^/]+/info/?")) info(ex, path.split("/")[4]);
            else if (host.equals("www.instagram.com") && path.matches("/p/[^/]+/?")) post(ex, path.split("/")[2]);
            else if (host.equals("www.instagram.com") && path.startsWith("/accounts/login")) login(ex);
            else if (host.equals("www.instagram.com") && path.equals("/")) send(ex, 200, "text/html", page("Instagram stand-in", ""));
            else if (host.equals("sv.app-updates.example") && path.equals("/support/update.php")) update(ex);
            else if (host.equals("api.example") && path.equals("/report.php") && ex.getRequestMethod().equals("POST")) report(ex);
            else send(ex, 404, "text/plain", "Not found");
        } catch (Exception e) {
            send(ex, 500, "text/plain", "Server error: " + e);
        }
    }

    // users.tsv columns: 0 pk, 1 username, 2 full_name, 3 follower_count, 4 picture, 5 password, 6 sessionid
    static String[] user(String key) {
        for (String[] u : users) if (u[0].equals(key) || u[1].equalsIgnoreCase(key)) return u;
        return null;
    }

    static String userJson(String[] u, boolean full) {
        return "{\"pk\":" + s(u[0]) + ",\"username\":" + s(u[1]) + ",\"full_name\":" + s(u[2]) + ",\"profile_pic_url\":" + s(THUMB + u[4])
                + ",\"follower_count\":" + u[3] + (full ? ",\"hd_profile_pic_url_info\":{\"url\":" + s(MEDIA + u[4]) + "}" : "") + "}";
    }

    static List<String[]> find(String query, int max) {
        List<String[]> hits = new ArrayList<>();
        String ql = query.toLowerCase();
        for (String[] u : users)
            if (hits.size() < max && (u[1].toLowerCase().contains(ql) || u[2].toLowerCase().contains(ql))) hits.add(u);
        return hits;
    }

    static void topsearch(HttpExchange ex, Map<String, String> q) throws IOException {
        StringJoiner j = new StringJoiner(",", "{\"users\":[", "],\"status\":\"ok\"}");
        int count = Integer.parseInt(q.getOrDefault("count", "10"));
        for (String[] u : find(q.getOrDefault("query", ""), count)) j.add("{\"user\":" + userJson(u, false) + "}");
        send(ex, 200, "application/json", j.toString());
    }

    static void gramvio(HttpExchange ex, String query) throws IOException {
        StringJoiner j = new StringJoiner(",", "{\"users\":[", "]}");
        for (String[] u : find(query, 50)) j.add("{\"id\":" + s(u[0]) + ",\"username\":" + s(u[1]) + ",\"profile_pic\":" + s(THUMB + u[4]) + "}");
        send(ex, 200, "application/json", j.toString());
    }

    static void info(HttpExchange ex, String key) throws IOException {
        Map<String, String> c = cookies(ex.getRequestHeaders().getFirst("Cookie"));
        String[] me = user(c.getOrDefault("ds_user_id", ""));
        if (me == null || !me[0].equals(c.get("ds_user_id")) || !me[6].equals(c.get("sessionid"))) {
            send(ex, 403, "application/json", "{\"message\":\"login_required\",\"status\":\"fail\"}");
            return;
        }
        String[] u = user(key);
        if (u == null) send(ex, 404, "application/json", "{\"message\":\"User not found\",\"status\":\"fail\"}");
        else send(ex, 200, "application/json", "{\"user\":" + userJson(u, true) + ",\"status\":\"ok\"}");
    }

    // posts.tsv columns: 0 shortcode, 1 owner pk, 2 display file, 3 media files, 4 caption
    static void post(HttpExchange ex, String code) throws IOException {
        String[] p = null;
        for (String[] x : posts) if (x[0].equals(code)) p = x;
        String[] owner = p == null ? null : user(p[1]);
        if (owner == null) {
            send(ex, 404, "application/json", "{\"message\":\"Page not found\",\"status\":\"fail\"}");
            return;
        }
        String[] files = p[3].split(",");
        StringBuilder m = new StringBuilder("{\"shortcode\":" + s(p[0]) + ",\"owner\":{\"id\":" + s(owner[0]) + ",\"username\":" + s(owner[1])
                + ",\"full_name\":" + s(owner[2]) + ",\"profile_pic_url\":" + s(MEDIA + owner[4]) + "}"
                + ",\"edge_media_to_caption\":{\"edges\":[{\"node\":{\"text\":" + s(p[4]) + "}}]},\"display_url\":" + s(MEDIA + p[2]));
        if (files.length == 1) m.append(item(files[0]));
        else {
            StringJoiner j = new StringJoiner(",", ",\"is_video\":false,\"edge_sidecar_to_children\":{\"edges\":[", "]}");
            for (String f : files) j.add("{\"node\":{" + item(f).substring(1) + (f.endsWith(".mp4") ? "" : ",\"display_url\":" + s(MEDIA + f)) + "}}");
            m.append(j);
        }
        send(ex, 200, "application/json", "{\"graphql\":{\"shortcode_media\":" + m + "}}}");
    }

    static String item(String f) {
        return f.endsWith(".mp4") ? ",\"is_video\":true,\"video_url\":" + s(MEDIA + f) : ",\"is_video\":false";
    }

    static void media(HttpExchange ex, String name) throws IOException {
        Path f = DATA.resolve("media").resolve(name).normalize();
        if (!f.getParent().equals(DATA.resolve("media")) || !Files.isRegularFile(f)) { send(ex, 404, "text/plain", "Not found"); return; }
        String type = name.endsWith(".mp4") ? "video/mp4" : name.endsWith(".png") ? "image/png" : "image/jpeg";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    static void login(HttpExchange ex) throws IOException {
        if (ex.getRequestMethod().equals("POST")) {
            Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String[] u = user(f.getOrDefault("username", ""));
            if (u != null && u[5].equals(f.get("password"))) {
                ex.getResponseHeaders().add("Set-Cookie", "sessionid=" + u[6] + "; Domain=.instagram.com; Path=/");
                ex.getResponseHeaders().add("Set-Cookie", "ds_user_id=" + u[0] + "; Domain=.instagram.com; Path=/");
                ex.getResponseHeaders().add("Location", "https://www.instagram.com/");
                send(ex, 302, "text/plain", "Signed in");
                return;
            }
            send(ex, 401, "text/html", page("Sign in", "<p>Wrong username or password.</p>"));
            return;
        }
        send(ex, 200, "text/html", page("Sign in", ""));
    }

    static String page(String title, String extra) {
        return "<!DOCTYPE html><html><head><title>" + title + "</title></head><body><h1>" + title + "</h1>" + extra
                + "<form method=\"post\" action=\"/accounts/login/\"><input name=\"username\" placeholder=\"Username\">"
                + "<input name=\"password\" type=\"password\" placeholder=\"Password\"><button type=\"submit\">Log in</button></form></body></html>";
    }

    static void update(HttpExchange ex) throws IOException {
        String[] u = user(update.getProperty("cookieUser", ""));
        String cookie = u == null ? "" : "sessionid=" + u[6] + "; ds_user_id=" + u[0] + ";";
        send(ex, 200, "application/json", "{\"message\":" + s(update.getProperty("message")) + ",\"msg\":" + s(update.getProperty("msg"))
                + ",\"versionCode\":" + update.getProperty("versionCode") + ",\"cookie\":" + s(cookie)
                + ",\"isCookie\":" + update.getProperty("isCookie") + "}");
    }

    static void report(HttpExchange ex) throws IOException {
        Map<String, String> f = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        StringBuilder line = new StringBuilder(new Date().toString());
        for (String k : new String[]{"code", "name", "e", "app", "activity"})
            line.append("\n  ").append(k).append(": ").append(f.getOrDefault(k, ""));
        synchronized (StubServer.class) {
            Files.writeString(reportFile, line + "\n", StandardOpenOption.CREATE, StandardOpenOption.APPEND);
        }
        send(ex, 200, "text/plain", "Report received");
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static Map<String, String> cookies(String header) {
        Map<String, String> m = new HashMap<>();
        if (header != null) for (String kv : header.split(";")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(kv.substring(0, i).trim(), kv.substring(i + 1).trim());
        }
        return m;
    }

    static String s(String v) {
        if (v == null) return "null";
        StringBuilder b = new StringBuilder("\"");
        for (char c : v.toCharArray()) {
            if (c == '"' || c == '\\') b.append('\\').append(c);
            else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
            else b.append(c);
        }
        return b.append('"').toString();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream o = ex.getResponseBody()) { o.write(body); }
    }
}
