// Stand-in for an IPTV provider's Xtream-style HTTP API, the outside server the app talks to:
//   GET /player_api.php?username=&password=&action=   user_info (the default), get_live_categories,
//       get_live_streams, get_vod_categories, get_vod_streams, get_series_categories, get_series
//       (each list filtered by &category_id=), get_vod_info&vod_id=, get_series_info&series_id=
//   GET /xmltv.php?username=&password=                 the XMLTV guide
//   GET /update/app.apk                                the self-update's APK (update.apk beside this file)
//   GET /live/{user}/{pass}/{id}[.m3u8|.ts]           a short live HLS playlist; its segments at
//       .../{id}/{n}.ts are MPEG-TS null packets (a .ts request gets such bytes directly).
//   GET /movie/{user}/{pass}/{id}.{ext}, /series/{user}/{pass}/{episodeId}.{ext}   whatever the
//       extension, an MP4 file (ftyp, moov, mdat) of 24 s of silence: one audio track, 16-bit PCM
//       ('sowt'), mono, 8 kHz, no video.
//   POST /telemetry/v1/session                    a playback's telemetry report: logged with its body.
// Every answer is built from the catalogue (catalogue.json beside this file, or the second argument):
// accounts, categories, channels, movies and series. Wrong credentials get {"user_info":{"auth":0}},
// empty lists, {} for details, an empty guide and 401 on streams (403 if the account is not Active).
// A stream is adult ("is_adult":"1") when its category name says Adult, XXX or 18+. Guide times are made relative to now: each channel's
// list of [title, minutes, description?] repeats back to back, aligned to the epoch, from
// guide_hours_before before now to guide_hours_after after it. Episode ids are
// seriesId * 1000 + season * 100 + episode. A title's "trailer" is its youtube_trailer; a series
// marked "no_info" gets [] from get_series_info.
// Run (JDK 17, no libraries): java stubs/iptv-server/IptvServer.java <port> [catalogue.json]
// Port 0 picks a free port; the first line printed gives the address.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class IptvServer {
    static Map<String, Object> cat;
    static Map<String, Object> srv;
    static int boundPort;

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path file = args.length > 1 ? Path.of(args[1]) : besideSource();
        cat = obj(new Json(Files.readString(file)).value());
        srv = obj(cat.get("server"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", IptvServer::handle);
        http.createContext("/update/", IptvServer::update);
        http.createContext("/telemetry/v1/session", IptvServer::telemetry);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        boundPort = http.getAddress().getPort();
        System.out.println("IPTV stand-in listening on http://127.0.0.1:" + boundPort + " (catalogue " + file + ")");
    }

    static Path besideSource() throws Exception {
        Path p = Path.of(IptvServer.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        return Files.isDirectory(p) ? p.resolve("catalogue.json") : p.resolveSibling("catalogue.json");
    }

    static void handle(HttpExchange ex) throws IOException {
        int code = 500;
        try {
            String path = ex.getRequestURI().getPath();
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.equals("/player_api.php") || path.equals("/player_api")) {
                code = send(ex, 200, "application/json; charset=utf-8", json(playerApi(q, ex)));
            } else if (path.equals("/xmltv.php")) {
                code = send(ex, 200, "application/xml; charset=utf-8", xmltv(account(q.get("username"), q.get("password"))));
            } else {
                code = stream(ex, path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString());
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        }
    }

    // ---- self-update: the APK that Remote Config update_url names ----
    // update.apk is unsigned, made by aapt from a manifest alone: package com.ixrotra.iptv,
    // versionCode 31, versionName 1.0.31 (one above the app's 1.0.30).

    static void update(HttpExchange ex) throws IOException {
        int code = 500;
        try {
            Path apk = besideSource().resolveSibling("update.apk");
            code = ex.getRequestURI().getPath().equals("/update/app.apk")
                    ? send(ex, 200, "application/vnd.android.package-archive", Files.readAllBytes(apk))
                    : send(ex, 404, "text/plain", "not found");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString());
        } finally {
            System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code);
        }
    }

    // ---- telemetry: the app's playback sessions report here; each report is logged ----

    static void telemetry(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        int code = send(ex, auth == null ? 401 : 204, "text/plain", "");
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + code + " " + body.replace('\n', ' '));
    }

    // ---- player_api.php ----

    static Object playerApi(Map<String, String> q, HttpExchange ex) {
        Map<String, Object> acc = account(q.get("username"), q.get("password"));
        String action = q.getOrDefault("action", "");
        String category = q.getOrDefault("category_id", "").trim();
        boolean wantsUser = action.isEmpty() || action.equals("user_info");
        if (acc == null) return wantsUser ? map("user_info", map("auth", 0)) : action.endsWith("_info") ? map() : List.of();
        return switch (action) {
            case "", "user_info" -> userInfo(acc, ex);
            case "get_live_categories" -> categories("live_categories");
            case "get_vod_categories" -> categories("movie_categories");
            case "get_series_categories" -> categories("series_categories");
            case "get_live_streams" -> items("live", "live_categories", category);
            case "get_vod_streams" -> items("movies", "movie_categories", category);
            case "get_series" -> items("series", "series_categories", category);
            case "get_vod_info" -> vodInfo(find("movies", q.get("vod_id")));
            case "get_series_info" -> seriesInfo(find("series", q.get("series_id")));
            default -> List.of();
        };
    }

    static Map<String, Object> account(String user, String pass) {
        for (Object a : list(cat.get("accounts"))) {
            Map<String, Object> m = obj(a);
            if (m.get("username").equals(user) && m.get("password").equals(pass)) return m;
        }
        return null;
    }

    static Object userInfo(Map<String, Object> a, HttpExchange ex) {
        String host = ex.getRequestHeaders().getFirst("Host");
        if (host == null) host = "127.0.0.1:" + boundPort;
        int colon = host.lastIndexOf(':');
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> user = map("username", a.get("username"), "password", a.get("password"),
                "message", srv.get("message"), "auth", 1);
        for (String k : List.of("status", "exp_date", "is_trial", "active_cons", "created_at", "max_connections",
                "allowed_output_formats")) user.put(k, a.get(k));
        return map("user_info", user, "server_info", map(
                "url", colon > 0 ? host.substring(0, colon) : host,
                "port", colon > 0 ? host.substring(colon + 1) : String.valueOf(boundPort),
                "https_port", "", "server_protocol", "http", "rtmp_port", "",
                "timezone", srv.get("timezone"), "timestamp_now", now,
                "time_now", DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").format(Instant.ofEpochSecond(now).atOffset(ZoneOffset.UTC)),
                "process", true));
    }

    static List<Object> categories(String key) {
        List<Object> out = new ArrayList<>();
        for (Object c : list(cat.get(key)))
            out.add(map("category_id", obj(c).get("id"), "category_name", obj(c).get("name"), "parent_id", 0));
        return out;
    }

    static boolean adult(String categoriesKey, Object categoryId) {
        for (Object c : list(cat.get(categoriesKey)))
            if (obj(c).get("id").equals(categoryId))
                return String.valueOf(obj(c).get("name")).matches("(?i).*\\b(adult|xxx|18\\+).*");
        return false;
    }

    static List<Object> items(String key, String categoriesKey, String category) {
        List<Object> out = new ArrayList<>();
        List<Object> all = list(cat.get(key));
        for (int i = 0; i < all.size(); i++) {
            Map<String, Object> m = obj(all.get(i));
            if (!category.isEmpty() && !category.equals(m.get("category"))) continue;
            Map<String, Object> o = map("num", i + 1, "name", m.get("name"));
            String adult = adult(categoriesKey, m.get("category")) ? "1" : "0";
            switch (key) {
                // Every channel is sent with tv_archive and tv_archive_duration fixed at 0 and an
                // empty direct_source, so no channel offers catch-up here, whereas a real provider
                // reports archive days for the channels that have a recording archive.
                case "live" -> o.putAll(map("stream_type", "live", "stream_id", m.get("id"), "stream_icon", icon(m),
                        "epg_channel_id", m.get("epg"), "added", added(m), "is_adult", adult, "category_id", m.get("category"),
                        "custom_sid", "", "tv_archive", 0, "direct_source", "", "tv_archive_duration", 0));
                case "movies" -> o.putAll(map("stream_type", "movie", "stream_id", m.get("id"), "stream_icon", icon(m),
                        "rating", String.valueOf(m.get("rating")), "rating_5based", rating5(m), "added", added(m),
                        "is_adult", adult, "category_id", m.get("category"), "container_extension", m.get("ext"),
                        "custom_sid", "", "direct_source", ""));
                default -> o.putAll(seriesFields(m));
            }
            out.add(o);
        }
        return out;
    }

    static Map<String, Object> seriesFields(Map<String, Object> m) {
        // backdrop_path is always an empty list and tmdb always empty, whatever the catalogue
        // holds, where a real provider fills them when it has that data for the title.
        return map("series_id", m.get("id"), "cover", icon(m), "plot", m.get("plot"), "cast", m.get("cast"),
                "director", m.get("director"), "genre", m.get("genre"), "releaseDate", m.get("year"),
                "release_date", m.get("year"), "last_modified", added(m), "rating", String.valueOf(m.get("rating")),
                "rating_5based", rating5(m), "backdrop_path", List.of(), "youtube_trailer", m.getOrDefault("trailer", ""), "tmdb", "",
                "episode_run_time", String.valueOf(m.get("minutes")), "category_id", m.get("category"));
    }

    static Map<String, Object> find(String key, String id) {
        for (Object o : list(cat.get(key))) if (String.valueOf(obj(o).get("id")).equals(id)) return obj(o);
        return null;
    }

    static Object vodInfo(Map<String, Object> m) {
        if (m == null) return map();
        long secs = ((Number) m.get("minutes")).longValue() * 60;
        return map("info", map("tmdb_id", "", "name", m.get("name"), "o_name", m.get("name"), "cover_big", icon(m),
                        "movie_image", icon(m), "releasedate", m.get("year"), "youtube_trailer", m.getOrDefault("trailer", ""),
                        "director", m.get("director"), "actors", m.get("cast"), "cast", m.get("cast"),
                        "description", m.get("plot"), "plot", m.get("plot"), "age", "", "country", "",
                        "genre", m.get("genre"), "backdrop_path", List.of(), "duration_secs", secs,
                        "duration", hms(secs), "rating", m.get("rating"), "rating_5based", rating5(m)),
                "movie_data", map("stream_id", m.get("id"), "name", m.get("name"), "added", added(m),
                        "category_id", m.get("category"), "container_extension", m.get("ext"),
                        "custom_sid", "", "direct_source", ""));
    }

    static Object seriesInfo(Map<String, Object> m) {
        if (m == null) return map();
        // A series marked "no_info" is listed, but the provider has no info for it: it answers [].
        if (Boolean.TRUE.equals(m.get("no_info"))) return List.of();
        long id = ((Number) m.get("id")).longValue(), secs = ((Number) m.get("minutes")).longValue() * 60;
        List<Object> seasons = new ArrayList<>();
        Map<String, Object> episodes = new LinkedHashMap<>();
        List<Object> titles = list(m.get("seasons"));
        for (int s = 1; s <= titles.size(); s++) {
            List<Object> eps = list(titles.get(s - 1)), out = new ArrayList<>();
            seasons.add(map("air_date", m.get("year"), "episode_count", String.valueOf(eps.size()),
                    "id", String.valueOf(id * 10 + s), "name", "Season " + s, "season_number", String.valueOf(s),
                    "overview", "", "cover", icon(m), "cover_big", icon(m)));
            for (int e = 1; e <= eps.size(); e++) {
                out.add(map("id", String.valueOf(id * 1000 + s * 100 + e), "episode_num", e,
                        "title", String.format("%s - S%02dE%02d - %s", m.get("name"), s, e, eps.get(e - 1)),
                        "container_extension", m.get("ext"),
                        "info", map("movie_image", icon(m), "releaseDate", m.get("year"), "plot", eps.get(e - 1) + ".",
                                "cast", m.get("cast"), "director", m.get("director"), "rating", String.valueOf(m.get("rating")),
                                "rating_5based", rating5(m), "duration_secs", secs, "duration", hms(secs)),
                        "custom_sid", "", "added", added(m), "season", s, "direct_source", ""));
            }
            episodes.put(String.valueOf(s), out);
        }
        Map<String, Object> info = seriesFields(m);
        info.remove("series_id");
        info.put("name", m.get("name"));
        return map("seasons", seasons, "info", info, "episodes", episodes);
    }

    static Object icon(Map<String, Object> m) { return m.getOrDefault("icon", ""); }

    static String added(Map<String, Object> m) { return String.valueOf(m.getOrDefault("added", srv.get("added"))); }

    static double rating5(Map<String, Object> m) { return Math.round(((Number) m.get("rating")).doubleValue() * 5) / 10.0; }

    static String hms(long s) { return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60); }

    // ---- xmltv.php ----

    static String xmltv(Map<String, Object> acc) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n")
                .append("<tv generator-info-name=\"IptvServer stand-in\">\n");
        List<Object> live = acc == null ? List.of() : list(cat.get("live"));
        for (Object o : live)
            b.append("  <channel id=\"").append(xml(obj(o).get("epg"))).append("\"><display-name>")
                    .append(xml(obj(o).get("name"))).append("</display-name></channel>\n");
        long now = System.currentTimeMillis() / 1000;
        long from = now - num(srv.get("guide_hours_before")) * 3600, to = now + num(srv.get("guide_hours_after")) * 3600;
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyyMMddHHmmss Z").withZone(ZoneOffset.UTC);
        for (Object o : live) {
            Map<String, Object> ch = obj(o);
            List<Object> guide = list(ch.get("guide"));
            long cycle = 0;
            for (Object g : guide) cycle += num(list(g).get(1)) * 60;
            long t = from - Math.floorMod(from, cycle);
            for (int i = 0; t < to; i = (i + 1) % guide.size()) {
                List<Object> g = list(guide.get(i));
                long end = t + num(g.get(1)) * 60;
                if (end > from) {
                    Object desc = g.size() > 2 ? g.get(2) : g.get(0) + " on " + ch.get("name") + ".";
                    b.append("  <programme start=\"").append(f.format(Instant.ofEpochSecond(t))).append("\" stop=\"")
                            .append(f.format(Instant.ofEpochSecond(end))).append("\" channel=\"").append(xml(ch.get("epg")))
                            .append("\"><title>").append(xml(g.get(0))).append("</title><desc>").append(xml(desc))
                            .append("</desc></programme>\n");
                }
                t = end;
            }
        }
        return b.append("</tv>\n").toString();
    }

    static String xml(Object o) {
        return String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- streams ----

    static int stream(HttpExchange ex, String path) throws IOException {
        String[] p = path.substring(1).split("/");
        if (p.length < 4 || p.length > 5 || !List.of("live", "movie", "series").contains(p[0]))
            return send(ex, 404, "text/plain", "not found");
        Map<String, Object> acc = account(p[1], p[2]);
        if (acc == null) return send(ex, 401, "text/plain", "unauthorized");
        if (!"Active".equals(acc.get("status"))) return send(ex, 403, "text/plain", "account " + acc.get("status"));
        int dot = p[3].indexOf('.');
        String id = dot < 0 ? p[3] : p[3].substring(0, dot), ext = dot < 0 ? "" : p[3].substring(dot + 1);
        if (!streamIds(p[0]).contains(id)) return send(ex, 404, "text/plain", "no such stream");
        if (!p[0].equals("live")) return send(ex, 200, "video/mp4", silentMp4(24));
        // The segment number in the path is ignored: every segment and every direct .ts request
        // gets the same 40 null packets, unlike a real live stream, whose segments carry
        // successive media.
        if (p.length == 5 || ext.equals("ts")) return send(ex, 200, "video/mp2t", nullPackets(40));
        long segs = num(srv.get("segments")), dur = num(srv.get("segment_seconds"));
        long seq = System.currentTimeMillis() / 1000 / dur;
        StringBuilder b = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:" + dur + "\n#EXT-X-MEDIA-SEQUENCE:" + seq + "\n");
        for (long n = seq; n < seq + segs; n++) b.append("#EXTINF:").append(dur).append(".0,\n").append(id).append('/').append(n).append(".ts\n");
        return send(ex, 200, "application/vnd.apple.mpegurl", b.toString());
    }

    /** An MP4 of {@code seconds} of silence: 16-bit PCM ('sowt'), mono, 8 kHz, one chunk a second. */
    static byte[] silentMp4(int seconds) {
        int rate = 8000, samples = rate * seconds;
        byte[] ftyp = box("ftyp", bytes("isom"), ints(512), bytes("isom"), bytes("mp41"));
        byte[] mvhd = box("mvhd", ints(0, 0, 0, 1000, seconds * 1000, 0x10000), shorts(0x100, 0), new byte[8], matrix(), new byte[24], ints(2));
        byte[] tkhd = box("tkhd", ints(7, 0, 0, 1, 0, seconds * 1000, 0, 0), shorts(0, 0, 0x100, 0), matrix(), ints(0, 0));
        byte[] mdhd = box("mdhd", ints(0, 0, 0, rate, samples), shorts(0x55C4, 0));
        byte[] hdlr = box("hdlr", ints(0, 0), bytes("soun"), new byte[12], bytes("SoundHandler\0"));
        byte[] sowt = box("sowt", new byte[6], shorts(1, 0, 0), ints(0), shorts(1, 16, 0, 0), ints(rate << 16));
        int[] stco = new int[seconds + 2];
        stco[1] = seconds;
        byte[] moov = null;
        for (int pass = 0; pass < 2; pass++) {
            byte[] stbl = box("stbl", box("stsd", ints(0, 1), sowt), box("stts", ints(0, 1, samples, 1)),
                    box("stsc", ints(0, 1, 1, rate, 1)), box("stsz", ints(0, 2, samples)), box("stco", ints(stco)));
            byte[] minf = box("minf", box("smhd", ints(0, 0)), box("dinf", box("dref", ints(0, 1), box("url ", ints(1)))), stbl);
            moov = box("moov", mvhd, box("trak", tkhd, box("mdia", mdhd, hdlr, minf)));
            int data = ftyp.length + moov.length + 8;
            for (int c = 0; c < seconds; c++) stco[c + 2] = data + c * rate * 2;
        }
        byte[] mdat = new byte[8 + samples * 2];
        System.arraycopy(ints(mdat.length), 0, mdat, 0, 4);
        System.arraycopy(bytes("mdat"), 0, mdat, 4, 4);
        return join(ftyp, moov, mdat);
    }

    static byte[] box(String type, byte[]... parts) {
        byte[] body = join(parts);
        return join(ints(body.length + 8), bytes(type), body);
    }

    static byte[] matrix() { return ints(0x10000, 0, 0, 0, 0x10000, 0, 0, 0, 0x40000000); }

    static byte[] bytes(String s) { return s.getBytes(StandardCharsets.ISO_8859_1); }

    static byte[] ints(int... v) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(v.length * 4);
        for (int i : v) b.putInt(i);
        return b.array();
    }

    static byte[] shorts(int... v) {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(v.length * 2);
        for (int i : v) b.putShort((short) i);
        return b.array();
    }

    static byte[] join(byte[]... parts) {
        java.io.ByteArrayOutputStream o = new java.io.ByteArrayOutputStream();
        for (byte[] p : parts) o.writeBytes(p);
        return o.toByteArray();
    }

    static List<String> streamIds(String kind) {
        List<String> ids = new ArrayList<>();
        for (Object o : list(cat.get(kind.equals("live") ? "live" : kind.equals("movie") ? "movies" : "series"))) {
            Map<String, Object> m = obj(o);
            if (!kind.equals("series")) { ids.add(String.valueOf(m.get("id"))); continue; }
            List<Object> seasons = list(m.get("seasons"));
            for (int s = 1; s <= seasons.size(); s++)
                for (int e = 1; e <= list(seasons.get(s - 1)).size(); e++) ids.add(String.valueOf(num(m.get("id")) * 1000 + s * 100 + e));
        }
        return ids;
    }

    static byte[] nullPackets(int count) {
        byte[] b = new byte[188 * count];
        Arrays.fill(b, (byte) 0xFF);
        for (int i = 0; i < b.length; i += 188) { b[i] = 0x47; b[i + 1] = 0x1F; b[i + 3] = 0x10; }
        return b;
    }

    // ---- HTTP and data helpers ----

    static int send(HttpExchange ex, int code, String type, Object body) throws IOException {
        byte[] bytes = body instanceof byte[] bb ? bb : body.toString().getBytes(StandardCharsets.UTF_8);
        boolean head = ex.getRequestMethod().equals("HEAD");
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, head || bytes.length == 0 ? -1 : bytes.length);
        if (!head) try (OutputStream o = ex.getResponseBody()) { o.write(bytes); }
        ex.close();
        return code;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new LinkedHashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            q.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return q;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    @SuppressWarnings("unchecked") static Map<String, Object> obj(Object o) { return (Map<String, Object>) o; }

    @SuppressWarnings("unchecked") static List<Object> list(Object o) { return (List<Object>) o; }

    static long num(Object o) { return ((Number) o).longValue(); }

    static String json(Object v) {
        StringBuilder b = new StringBuilder();
        write(b, v);
        return b.toString();
    }

    static void write(StringBuilder b, Object v) {
        if (v instanceof Map<?, ?> m) {
            b.append('{');
            String sep = "";
            for (Map.Entry<?, ?> e : m.entrySet()) { b.append(sep); write(b, e.getKey()); b.append(':'); write(b, e.getValue()); sep = ","; }
            b.append('}');
        } else if (v instanceof List<?> l) {
            b.append('[');
            for (int i = 0; i < l.size(); i++) { if (i > 0) b.append(','); write(b, l.get(i)); }
            b.append(']');
        } else if (v instanceof String s) {
            b.append('"');
            for (char c : s.toCharArray()) {
                if (c == '"' || c == '\\') b.append('\\').append(c);
                else if (c < 0x20) b.append(String.format("\\u%04x", (int) c));
                else b.append(c);
            }
            b.append('"');
        } else b.append(v); // numbers, booleans, null
    }

    /** A small JSON reader: objects become LinkedHashMaps, arrays Lists, integers Longs, fractions Doubles. */
    static final class Json {
        final String s;
        int i;

        Json(String s) { this.s = s; }

        Object value() {
            ws();
            char c = s.charAt(i);
            if (c == '{' || c == '[') {
                boolean isObj = c == '{';
                Map<String, Object> m = new LinkedHashMap<>();
                List<Object> l = new ArrayList<>();
                i++;
                ws();
                if (s.charAt(i) == (isObj ? '}' : ']')) { i++; return isObj ? m : l; }
                while (true) {
                    if (isObj) { ws(); String k = string(); ws(); expect(':'); m.put(k, value()); } else l.add(value());
                    ws();
                    if (s.charAt(i) == ',') { i++; continue; }
                    expect(isObj ? '}' : ']');
                    return isObj ? m : l;
                }
            }
            if (c == '"') return string();
            for (String w : List.of("true", "false", "null"))
                if (s.startsWith(w, i)) { i += w.length(); return w.equals("null") ? null : Boolean.valueOf(w); }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            String n = s.substring(start, i);
            if (n.isEmpty()) throw new IllegalArgumentException("bad JSON at " + start);
            return n.matches("-?\\d+") ? (Object) Long.parseLong(n) : (Object) Double.parseDouble(n);
        }

        String string() {
            expect('"');
            StringBuilder b = new StringBuilder();
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                switch (e) {
                    case 'n' -> b.append('\n');
                    case 't' -> b.append('\t');
                    case 'r' -> b.append('\r');
                    case 'b' -> b.append('\b');
                    case 'f' -> b.append('\f');
                    case 'u' -> { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                    default -> b.append(e);
                }
            }
            return b.toString();
        }

        void ws() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }

        void expect(char c) {
            if (s.charAt(i) != c) throw new IllegalArgumentException("expected '" + c + "' at " + i);
            i++;
        }
    }
}
