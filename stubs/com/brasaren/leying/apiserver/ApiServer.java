// Replacement for the app's REST API server (RequestApi.baseUrl), which can't be had: a small
// working server on the JDK's com.sun.net.httpserver, bound to loopback only. It serves each
// endpoint of RequestApi by path and by Volley's method number (0 GET, 1 POST, 3 DELETE, 7 PATCH),
// answers from its in-memory Store, and serves the covers, pages and video files its answers name.
// Start it on its own with `java ... ApiServer PORT`, or inside tests with ApiServer.start(0).
package com.brasaren.leying.apiserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;

public final class ApiServer {

    static final String PREFIX = "/rest/1.0/videoapp";
    static final String DATE = "yyyy-MM-dd HH:mm:ss";
    static final int GET = 0, POST = 1, DELETE = 3, PATCH = 7;
    static final int FEED_PAGE = 5, LIST_PAGE = 3, LIST_VIDEO_PAGE = 3, COMMENT_PAGE = 5, RELATED_PAGE = 6, PAGE = 10, EVENT_PAGE = 2;
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final String root;
    private final Map<String, byte[]> generated = new ConcurrentHashMap<>();
    final Store store = new Store();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(executor);
        http.start();
        root = "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Starts a server on the port (0 picks a free one); it serves until stop(). */
    public static ApiServer start(int port) throws IOException {
        return new ApiServer(port);
    }

    /** What RequestApi.baseUrl is set to so that the app talks to this server. */
    public String baseUrl() {
        return root + PREFIX;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The captcha last issued to a mobile number (it is also printed when issued). */
    public String captchaFor(String mobile) {
        synchronized (store) {
            return store.captchas.get(mobile);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        log("API server replacement serving " + server.baseUrl());
    }

    static void log(String line) {
        System.out.println("[api] " + line);
    }

    // ---- HTTP ----

    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One request: Volley's method number, the path below the prefix, and every parameter. */
    static final class Req {
        int method;
        String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        String auth;
        String agent;
        Store.User me;

        String param(String key) {
            String v = params.get(key);
            return v == null ? "" : v.trim();
        }

        int intParam(String key, int otherwise) {
            try {
                return Integer.parseInt(param(key));
            } catch (NumberFormatException e) {
                return otherwise;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith(PREFIX + "/") || path.equals(PREFIX)) {
                Req r = read(ex, path.substring(PREFIX.length()));
                Object answer;
                synchronized (store) {
                    Integer uid = store.tokens.get(r.auth);
                    r.me = uid == null ? null : store.user(uid);
                    answer = api(r);
                }
                send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else {
                files(ex, path);
            }
        } catch (ApiError e) {
            send(ex, e.status, "application/json; charset=utf-8",
                    GSON.toJson(map("message", e.getMessage(), "status", e.status)).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8",
                    GSON.toJson(map("message", "服务器错误", "status", 500)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex, String path) throws IOException {
        Req r = new Req();
        List<String> methods = Arrays.asList("GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH");
        r.method = methods.indexOf(ex.getRequestMethod().toUpperCase());
        path = path.trim();
        while (path.startsWith("/")) {
            path = path.substring(1).trim();
        }
        while (path.endsWith("/")) {
            path = path.substring(0, path.length() - 1).trim();
        }
        r.path = path;
        r.auth = header(ex, "Authorization");
        r.agent = header(ex, "User-Agent");
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, r.query);
            r.params.putAll(r.query);
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = header(ex, "Content-Type");
        if (body.length == 0) {
            return r;
        }
        if (type.toLowerCase().startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9).split(";")[0].replace("\"", ""), r);
        } else if (type.toLowerCase().startsWith("application/x-www-form-urlencoded")) {
            form(new String(body, StandardCharsets.UTF_8), r.params);
        } else {
            JsonElement json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
            if (json.isJsonObject()) {
                for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                    JsonElement v = e.getValue();
                    r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        }
        return r;
    }

    private static String header(HttpExchange ex, String name) {
        String v = ex.getRequestHeaders().getFirst(name);
        return v == null ? "" : v;
    }

    private static void form(String text, Map<String, String> into) {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** Splits a multipart body; parts with a filename go to files, the rest to params. */
    private static void multipart(byte[] body, String boundary, Req r) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int split = part.indexOf("\r\n\r\n");
            int nameAt = part.indexOf("name=\"");
            if (split < 0 || nameAt < 0 || nameAt > split) {
                continue;
            }
            String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
            String content = part.substring(split + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                r.files.put(name, bytes);
            } else {
                r.params.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            ex.getResponseBody().write(body);
        }
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> result = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            result.put((String) kv[i], kv[i + 1]);
        }
        return result;
    }

    private boolean pathKnown;

    /** The wildcard parts of the path if it matches the pattern with this method, else null. */
    private String[] route(Req r, int method, String pattern) {
        String[] want = pattern.split("/");
        String[] have = r.path.split("/");
        if (want.length != have.length) {
            return null;
        }
        List<String> found = new ArrayList<>();
        for (int i = 0; i < want.length; i++) {
            if (want[i].equals("*")) {
                found.add(have[i]);
            } else if (!want[i].equals(have[i])) {
                return null;
            }
        }
        pathKnown = true;
        return r.method == method ? found.toArray(new String[0]) : null;
    }

    private static int id(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            throw new ApiError(404, "不存在: " + s);
        }
    }

    // ---- routes ----

    private Object api(Req r) {
        pathKnown = false;
        String[] a;
        if ((a = route(r, GET, "users/auth/*")) != null) return login(r, a[0]);
        if ((a = route(r, GET, "users/token/*/info")) != null) return userInfo(a[0]);
        if (route(r, GET, "rec/categories") != null) return categories(r);
        if (route(r, POST, "rec/categories") != null) return saveCategories(r);
        if (route(r, GET, "rec/items") != null) return feed(r);
        if (route(r, GET, "sns/video_list") != null) return createdLists(r);
        if (route(r, POST, "sns/video_list") != null) return createList(r);
        if (route(r, PATCH, "sns/video_list") != null) return deleteLists(r);
        if (route(r, GET, "sns/video_list/home") != null) return homeLists(r);
        if (route(r, GET, "sns/video_list/update_count") != null) return updateCount(r);
        if (route(r, POST, "sns/video_list/video") != null) return addVideo(r);
        if (route(r, GET, "sns/video_list/favourite") != null) return favouredLists(r);
        if (route(r, POST, "sns/video_list/favourite") != null) return favour(r, r.intParam("video_list_id", -1));
        if (route(r, PATCH, "sns/video_list/favourite") != null) return unfavourMany(r);
        if ((a = route(r, DELETE, "sns/video_list/favourite/*")) != null) return unfavour(r, id(a[0]));
        if ((a = route(r, GET, "sns/video_list/*")) != null) return listDetail(r, id(a[0]));
        if ((a = route(r, PATCH, "sns/video_list/*")) != null) return editList(r, id(a[0]));
        if ((a = route(r, GET, "sns/video_list/*/video")) != null) return listVideos(r, id(a[0]));
        if ((a = route(r, DELETE, "sns/video_list/*/video")) != null) return removeVideo(r, id(a[0]));
        if ((a = route(r, POST, "video/comment/*/vote")) != null) return voteComment(r, id(a[0]));
        if (route(r, GET, "video/watch/records") != null) return records(r);
        if (route(r, POST, "video/watch/records") != null) return syncRecords(r);
        if (route(r, PATCH, "video/watch/records") != null) return deleteRecords(r);
        if ((a = route(r, GET, "video/*")) != null) return videoDetail(r, video(a[0]));
        if ((a = route(r, POST, "video/*/vote")) != null) return voteVideo(r, video(a[0]));
        if ((a = route(r, POST, "video/*/comment")) != null) return postComment(r, video(a[0]));
        if ((a = route(r, GET, "video/*/comment_list")) != null) return comments(r, video(a[0]));
        if ((a = route(r, GET, "video/*/schedule_link")) != null) return scheduleLink(r, video(a[0]));
        if ((a = route(r, GET, "video/*/related_video_list")) != null) return related(r, id(a[0]));
        if (route(r, GET, "activity") != null) return events(r);
        if (route(r, GET, "activity/register") != null) return myRegistrations(r);
        if (route(r, POST, "activity/captcha") != null) return captcha(r);
        if ((a = route(r, GET, "activity/*")) != null) return eventDetail(r, event(a[0]), false);
        if ((a = route(r, GET, "activity/*/register")) != null) return eventDetail(r, event(a[0]), true);
        if ((a = route(r, POST, "activity/*/register")) != null) return register(r, event(a[0]));
        if ((a = route(r, GET, "activity/*/reginfo")) != null) return regInfo(event(a[0]));
        if ((a = route(r, GET, "activity/*/location")) != null) return locations(r, event(a[0]));
        if (route(r, GET, "search/suggest") != null) return hotWords();
        if (route(r, GET, "search/keyword/related") != null) return suggest(r);
        if (route(r, GET, "search/items") != null) return search(r);
        if (route(r, POST, "app/feedback") != null) return feedback(r);
        if (route(r, GET, "sarrs/extractjs") != null) return extractJs(r);
        throw pathKnown ? new ApiError(405, "不支持的请求方法") : new ApiError(404, "没有这个接口: " + r.path);
    }

    static final int JS_VERSION = 2;

    /** The play-address extraction script, sent only to a client whose script version is older. */
    private Object extractJs(Req r) {
        boolean outdated = r.intParam("jsv", 0) < JS_VERSION;
        return map("jsv", JS_VERSION, "js", outdated ? "function extract(link) { return link; }" : "");
    }

    // ---- helpers over the store ----

    private Store.User login(Req r) {
        if (r.me == null) {
            throw new ApiError(401, "请先登录");
        }
        return r.me;
    }

    private Store.Video video(String vid) {
        Store.Video v = store.videos.get(vid);
        if (v == null) {
            throw new ApiError(404, "视频不存在");
        }
        return v;
    }

    private Store.Leyingdan list(int id) {
        Store.Leyingdan l = store.list(id);
        if (l == null) {
            throw new ApiError(404, "乐影单不存在");
        }
        return l;
    }

    private Store.Event event(String id) {
        Store.Event e = store.event(id(id));
        if (e == null) {
            throw new ApiError(404, "活动不存在");
        }
        return e;
    }

    /** Who is voting: the device it names, the signed-in user, else the client it says it is. */
    private static Set<String> voterKeys(Req r) {
        Set<String> keys = new LinkedHashSet<>();
        if (!r.param("device_id").isEmpty()) {
            keys.add("d:" + r.param("device_id"));
        }
        if (r.me != null) {
            keys.add("u:" + r.me.id);
        }
        if (keys.isEmpty()) {
            keys.add("a:" + r.agent);
        }
        return keys;
    }

    private static boolean voted(Set<String> voters, Req r) {
        Set<String> keys = voterKeys(r);
        for (String vote : voters) {
            for (String key : vote.split("\\|")) {
                if (keys.contains(key)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** One vote per voter: it is kept under all of the voter's keys at once. */
    private static void vote(Set<String> voters, Req r) {
        if (voted(voters, r)) {
            throw new ApiError(400, "已经赞过了");
        }
        voters.add(String.join("|", voterKeys(r)));
    }

    private static List<Integer> ids(String csv) {
        List<Integer> ids = new ArrayList<>();
        for (String s : csv.split(",")) {
            try {
                ids.add(Integer.parseInt(s.trim()));
            } catch (NumberFormatException e) {
                // not an id
            }
        }
        return ids;
    }

    private long now() {
        return System.currentTimeMillis();
    }

    private static String fmt(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    /** The page the request asks for ("page", from 1), with meta.next naming the page after it. */
    private <T> Map<String, Object> page(Req r, List<T> items, int size, String path, Function<T, Object> render) {
        int p = Math.max(1, r.intParam("page", 1));
        int from = Math.min(items.size(), (p - 1) * size);
        int to = Math.min(items.size(), from + size);
        List<Object> results = new ArrayList<>();
        for (T t : items.subList(from, to)) {
            results.add(render.apply(t));
        }
        String next = to < items.size() ? link(r, path, p + 1) : "";
        String previous = p > 1 ? link(r, path, p - 1) : "";
        return map("results", results, "meta",
                map("next", next, "previous", previous, "total_count", items.size(), "page", p, "page_size", size));
    }

    private String link(Req r, String path, int page) {
        Map<String, String> query = new LinkedHashMap<>(r.query);
        query.put("page", String.valueOf(page));
        StringBuilder sb = new StringBuilder(baseUrl()).append('/').append(path == null ? r.path : path).append("/?");
        for (Map.Entry<String, String> e : query.entrySet()) {
            sb.append(URLEncoder.encode(e.getKey(), StandardCharsets.UTF_8)).append('=')
                    .append(URLEncoder.encode(e.getValue(), StandardCharsets.UTF_8)).append('&');
        }
        return sb.substring(0, sb.length() - 1);
    }

    private String cover(String name) {
        return root + "/media/cover/" + name + ".png";
    }

    private String avatar(int uid) {
        return root + "/media/avatar/" + uid + ".png";
    }

    private String file(Store.Video v, int quality) {
        return root + "/media/video/" + v.vid + "/" + quality + ".mp4";
    }

    /** The asked quality if the video has it, else the best below it, else its lowest. */
    private static int quality(Store.Video v, int wanted) {
        int best = -1;
        int lowest = Integer.MAX_VALUE;
        for (int q : v.code_rate) {
            if (q <= wanted && q > best) {
                best = q;
            }
            lowest = Math.min(lowest, q);
        }
        return best < 0 ? lowest : best;
    }

    private int commentCount(String vid) {
        int n = 0;
        for (Store.Comment c : store.comments) {
            if (c.vid.equals(vid)) {
                n++;
            }
        }
        return n;
    }

    // ---- JSON shapes (model/bean and the callbacks that read them) ----

    /** VideoBean. */
    private Map<String, Object> videoJson(Store.Video v, Req r) {
        String share = root + "/share/video/" + v.vid;
        return map("vid", v.vid, "id", v.id, "title", v.title, "image", cover(v.vid), "imagelink", cover(v.vid),
                "desc", v.desc, "duration", v.duration, "comments", commentCount(v.vid), "playcount", v.playcount,
                "recommended", v.recommended, "video_type", v.isMovie ? 2 : 1, "is_voted", voted(v.voters, r) ? 1 : 0,
                "votes", v.voters.size(), "is_downloadable", v.downloadable,
                "download_link", v.downloadable == 1 ? file(v, quality(v, 22)) : "", "format", "mp4",
                "code_rate", v.code_rate, "source", "letv", "share_link", share, "playurl", share);
    }

    /** VideoDetailMovieBean: a movie plays from its stream_info, not through the schedule link. */
    private Map<String, Object> movieJson(Store.Video movie) {
        List<String> streams = new ArrayList<>();
        streams.add(file(movie, quality(movie, 22)));
        for (int q : movie.code_rate) {
            if (q != quality(movie, 22)) {
                streams.add(file(movie, q));
            }
        }
        return map("vid", movie.vid, "title", movie.title, "category", movie.genre, "cover", cover(movie.vid),
                "directors", movie.directors, "stars", movie.stars, "duration", movie.duration,
                "is_downloadable", movie.downloadable, "is_online", movie.is_online, "source", "stream",
                "code_rate", movie.code_rate, "stream_info", List.of(map("os_type", 1, "url", root + "/share/video/" + movie.vid,
                        "stream_list", streams, "list", movie.code_rate, "rule", map())));
    }

    /** ViedoDetailRelatedVideoBean, read through getVid/getTitle/getCover/getDuration/getPlay_count. */
    private Map<String, Object> relatedJson(Store.Video v) {
        return map("vid", v.vid, "title", v.title, "cover", cover(v.vid), "duration", v.duration, "play_count", v.playcount);
    }

    /** ViedoDetailCommentBean. */
    private Map<String, Object> commentJson(Store.Comment c, Req r) {
        Store.User u = store.user(c.user);
        Store.User replied = c.replied_user == 0 ? null : store.user(c.replied_user);
        return map("id", c.id, "comment", c.comment, "comment_type", replied == null ? 0 : 1,
                "create_time", fmt("yyyy-MM-dd HH:mm", c.time), "is_voted", voted(c.voters, r) ? 1 : 0,
                "votes", c.voters.size(), "user_id", u.id, "user_username", u.nickname, "user_picture", avatar(u.id),
                "replied_user_id", c.replied_user, "replied_username", replied == null ? "" : replied.nickname);
    }

    private String listCover(Store.Leyingdan l) {
        return l.cover != null ? l.cover : l.videos.isEmpty() ? cover("list-" + l.id) : cover(l.videos.get(0));
    }

    /** LeyingdanBean. */
    private Map<String, Object> listJson(Store.Leyingdan l, Req r) {
        Store.User owner = store.user(l.user);
        return map("id", l.id, "title", l.title, "desc", l.desc, "cover", listCover(l),
                "favourite_count", l.favourited_by.size(), "video_count", l.videos.size(),
                "is_creator", r.me != null && r.me.id == l.user ? 1 : 0,
                "is_favoured", r.me != null && l.favourited_by.contains(r.me.id) ? 1 : 0, "is_private", l.isDefault ? 1 : 0,
                "share_link", root + "/share/list/" + l.id, "user_username", owner.nickname, "user_picture", avatar(owner.id));
    }

    /** LeyingdanVideoBean: its id is the video's vid. */
    private Map<String, Object> listVideoJson(String vid) {
        Store.Video v = store.videos.get(vid);
        return map("id", v.vid, "title", v.title, "imagelink", cover(v.vid), "duration", v.duration,
                "is_downloadable", v.downloadable, "video_url", root + "/share/video/" + v.vid,
                "video_view", String.valueOf(v.playcount), "video_type", v.isMovie ? 2 : 1);
    }

    /** LeyingdanCollectBean; has_updated when videos were added after the given time (seconds). */
    private Map<String, Object> collectJson(Store.Leyingdan l, long since) {
        return map("list_id", l.id, "list_title", l.title, "list_desc", l.desc, "list_cover", listCover(l),
                "favourite_count", l.favourited_by.size(), "video_count", l.videos.size(),
                "list_user_username", store.user(l.user).nickname, "has_updated", l.updated > since * 1000 ? 1 : 0);
    }

    /** ChooseH5Bean. */
    private Map<String, Object> pageJson(Store.Page p) {
        return map("id", p.id, "title", p.title, "desc", p.desc, "image", cover("page-" + p.id), "url", root + "/page/" + p.id);
    }

    private int onStatus(Store.Event e) {
        return now() < store.eventStart(e) ? 0 : now() <= store.eventEnd(e) ? 1 : 2;
    }

    private static Map<String, Object> serviceJson(Store.Event e) {
        return map("id", e.service.id, "name", e.service.name, "color", e.service.color);
    }

    /** ActivityItemBean. */
    private Map<String, Object> eventJson(Store.Event e) {
        int count = 0;
        for (Store.Location l : e.locations) {
            count += store.registered(l);
        }
        return map("id", e.id, "title", e.title, "intro", e.intro, "img_url", cover("event-" + e.id),
                "starttime", fmt("yyyy-MM-dd HH:mm", store.eventStart(e)), "activity_type", e.activity_type,
                "url", e.page > 0 ? root + "/page/" + e.page : "", "reg_cnt", count, "price", e.price,
                "on_status", onStatus(e), "service_info", serviceJson(e));
    }

    /** LocationInfoBean. */
    private Map<String, Object> locationJson(Store.Event e, Store.Location l) {
        return map("id", l.id, "name", l.name,
                "addr_info", map("longitude", l.longitude, "latitude", l.latitude, "address", l.address),
                "start", fmt(DATE, store.start + l.hours[0] * Store.HOUR), "end", fmt(DATE, store.start + l.hours[1] * Store.HOUR),
                "join_start", fmt(DATE, store.start + e.join_hours[0] * Store.HOUR),
                "join_end", fmt(DATE, store.start + e.join_hours[1] * Store.HOUR),
                "price", l.price, "max_cnt", l.max_cnt, "min_cnt", l.min_cnt, "reg_cnt", store.registered(l));
    }

    // ---- users ----

    private Object login(Req r, String platform) {
        String label = Map.of("qq", "QQ", "weibo", "微博", "weixin", "微信").get(platform);
        if (label == null) {
            throw new ApiError(404, "不支持的登录平台");
        }
        String openid = r.param("openid");
        if (r.param("access_token").isEmpty() || openid.isEmpty()) {
            throw new ApiError(400, "授权信息不完整");
        }
        Store.User user = null;
        int lastId = 2000;
        for (Store.User u : store.users) {
            lastId = Math.max(lastId, u.id);
            if (u.platform.equals(platform) && u.openid.equals(openid)) {
                user = u;
            }
        }
        if (user == null) {
            user = new Store.User();
            user.id = lastId + 1;
            user.platform = platform;
            user.openid = openid;
            user.nickname = label + "用户" + openid.substring(Math.max(0, openid.length() - 4));
            store.users.add(user);
            store.addDefaultList(user);
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        store.tokens.put(token, user.id);
        log("login by " + platform + ": user " + user.id + " " + user.nickname);
        return map("sso_tk", token, "uid", String.valueOf(user.id), "nickname", user.nickname, "username", user.nickname,
                "picture", avatar(user.id), "message", "登录成功");
    }

    /** UserInfoBean under "user_info". */
    private Object userInfo(String token) {
        Integer uid = store.tokens.get(token);
        if (uid == null) {
            throw new ApiError(401, "登录已失效，请重新登录");
        }
        Store.User u = store.user(uid);
        return map("user_info", map("uid", String.valueOf(u.id), "username", u.nickname, "nickname", u.nickname,
                "picture", avatar(u.id), "status", "1", "mobile", "", "phone", "", "email", u.email));
    }

    // ---- home: categories and feed ----

    private String clientKey(Req r) {
        return r.me != null ? "u:" + r.me.id : "a:" + r.agent;
    }

    private Map<String, Object> categories(Req r) {
        List<Integer> mine = store.userCategories.getOrDefault(clientKey(r), store.seed.default_categories);
        List<Object> user = new ArrayList<>();
        List<Object> global = new ArrayList<>();
        for (Store.Category c : store.seed.categories) {
            global.add(map("id", c.id, "name", c.name));
        }
        for (int id : mine) {
            for (Store.Category c : store.seed.categories) {
                if (c.id == id) {
                    user.add(map("id", c.id, "name", c.name));
                }
            }
        }
        return map("results", map("user", user, "global", global));
    }

    private Object saveCategories(Req r) {
        List<Integer> chosen = new ArrayList<>();
        for (int id : ids(r.param("category"))) {
            for (Store.Category c : store.seed.categories) {
                if (c.id == id && !chosen.contains(id)) {
                    chosen.add(id);
                }
            }
        }
        store.userCategories.put(clientKey(r), chosen);
        Map<String, Object> answer = categories(r);
        answer.put("message", "保存成功");
        return answer;
    }

    /**
     * The feed of one category, or of all videos (recommended first) for home=1 / category -1,
     * each entry {"type": "video"|"link", "data": ...}; the home feed's first page starts with the
     * seed's links. With a "page" parameter it gives that page. The app sends none: then each
     * request from a device gets the page after the one it got last, an empty page once all were
     * served (the app stops loading more), and the first page again after that.
     */
    private Object feed(Req r) {
        int category = r.intParam("category", -1);
        boolean home = category == -1 || "1".equals(r.param("home"));
        List<Store.Video> all = new ArrayList<>();
        for (Store.Video v : store.videos.values()) {
            if (!v.isMovie && (home || v.category == category)) {
                all.add(v);
            }
        }
        if (home) {
            all.sort(Comparator.comparingInt(v -> -v.recommended));
        }
        boolean paged = r.params.containsKey("page");
        String key = r.param("device_id") + "/" + category + "/" + home;
        int from = Math.min(all.size(),
                paged ? (Math.max(1, r.intParam("page", 1)) - 1) * FEED_PAGE : store.feedCursors.getOrDefault(key, 0));
        int to = Math.min(all.size(), from + FEED_PAGE);
        if (!paged && from >= all.size()) {
            store.feedCursors.remove(key);
        } else if (!paged) {
            store.feedCursors.put(key, to);
        }
        List<Object> results = new ArrayList<>();
        if (home && from == 0 && to > 0) {
            for (int id : store.seed.home_links) {
                results.add(map("type", "link", "data", pageJson(store.page(id))));
            }
        }
        for (Store.Video v : all.subList(from, to)) {
            results.add(map("type", "video", "data", videoJson(v, r)));
        }
        String next = paged && to < all.size() ? link(r, null, r.intParam("page", 1) + 1) : "";
        return map("results", results, "meta", map("next", next, "total_count", all.size()));
    }

    // ---- videos ----

    /** The video with its counts (a view is counted), related videos and the related movie. */
    private Object videoDetail(Req r, Store.Video v) {
        v.playcount++;
        Map<String, Object> answer = videoJson(v, r);
        answer.put("video_view", v.playcount);
        List<Object> related = new ArrayList<>();
        for (Store.Video other : relatedTo(v)) {
            if (related.size() < 4) {
                related.add(relatedJson(other));
            }
        }
        answer.put("related_videoes", related);
        Store.Video movie = v.movie == null ? null : store.videos.get(v.movie);
        answer.put("related_movie", movie == null ? null : movieJson(movie));
        return answer;
    }

    /** Other short videos, those of the same category first. */
    private List<Store.Video> relatedTo(Store.Video v) {
        List<Store.Video> related = new ArrayList<>();
        for (Store.Video other : store.videos.values()) {
            if (!other.isMovie && other != v) {
                related.add(other);
            }
        }
        related.sort(Comparator.comparingInt(o -> o.category == v.category ? 0 : 1));
        return related;
    }

    private Object related(Req r, int id) {
        Store.Video v = store.videoById(id);
        if (v == null) {
            throw new ApiError(404, "视频不存在");
        }
        return page(r, relatedTo(v), RELATED_PAGE, null, this::relatedJson);
    }

    private Object voteVideo(Req r, Store.Video v) {
        vote(v.voters, r);
        return map("message", "点赞成功", "votes", v.voters.size(), "is_voted", 1);
    }

    /** The play address of the asked quality ("video_stream"), or of the nearest the video has. */
    private Object scheduleLink(Req r, Store.Video v) {
        int q = quality(v, r.intParam("video_stream", 22));
        int lowest = quality(v, 0);
        return map("play_link", file(v, q), "play_link_bak", file(v, lowest), "video_stream", q, "code_rate", v.code_rate);
    }

    private Object comments(Req r, Store.Video v) {
        List<Store.Comment> list = new ArrayList<>();
        for (Store.Comment c : store.comments) {
            if (c.vid.equals(v.vid)) {
                list.add(c);
            }
        }
        list.sort(Comparator.comparingLong((Store.Comment c) -> -c.time).thenComparingInt(c -> -c.id));
        return page(r, list, COMMENT_PAGE, null, c -> commentJson(c, r));
    }

    /** comment_type=video comments the video; comment_type=user replies to the user in user_id. */
    private Object postComment(Req r, Store.Video v) {
        Store.User me = login(r);
        String text = r.param("comment");
        if (text.isEmpty()) {
            throw new ApiError(400, "评论内容不得为空");
        }
        Store.Comment c = new Store.Comment();
        if ("user".equals(r.param("comment_type"))) {
            Store.User replied = store.user(r.intParam("user_id", 0));
            if (replied == null) {
                throw new ApiError(404, "回复的用户不存在");
            }
            if (replied.id == me.id) {
                throw new ApiError(400, "不能给自己评论");
            }
            c.replied_user = replied.id;
        } else if (!"video".equals(r.param("comment_type"))) {
            throw new ApiError(400, "未知的评论类型");
        }
        c.id = ++store.nextId;
        c.vid = v.vid;
        c.user = me.id;
        c.comment = text;
        c.time = now();
        store.comments.add(c);
        Map<String, Object> answer = commentJson(c, r);
        answer.put("message", "评论成功");
        return answer;
    }

    private Object voteComment(Req r, int id) {
        Store.Comment c = store.comment(id);
        if (c == null) {
            throw new ApiError(404, "评论不存在");
        }
        if (r.me != null && r.me.id == c.user) {
            throw new ApiError(400, "不能给自己点赞");
        }
        vote(c.voters, r);
        return map("message", "点赞成功", "votes", c.voters.size(), "is_voted", 1);
    }

    // ---- leyingdan lists ----

    /** list_type recommend (recommended lists beside the recently updated), hot or latest; no private default lists. */
    private Object homeLists(Req r) {
        List<Store.Leyingdan> lists = new ArrayList<>(store.lists);
        lists.removeIf(l -> l.isDefault);
        String type = r.param("list_type");
        List<Object> recommend = new ArrayList<>();
        if ("recommend".equals(type)) {
            lists.sort(Comparator.comparingLong(l -> -l.updated));
            if (r.intParam("page", 1) <= 1) {
                for (Store.Leyingdan l : store.lists) {
                    if (l.recommended == 1) {
                        recommend.add(listJson(l, r));
                    }
                }
            }
        } else if ("hot".equals(type)) {
            lists.sort(Comparator.comparingInt(l -> -l.favourited_by.size()));
        } else if ("latest".equals(type)) {
            lists.sort(Comparator.comparingLong(l -> -l.created));
        } else {
            throw new ApiError(400, "未知的列表类型");
        }
        Map<String, Object> answer = page(r, lists, LIST_PAGE, null, l -> listJson(l, r));
        answer.put("recommend", recommend);
        return answer;
    }

    private Object createdLists(Req r) {
        Store.User me = login(r);
        List<Store.Leyingdan> mine = new ArrayList<>();
        for (Store.Leyingdan l : store.lists) {
            if (l.user == me.id) {
                mine.add(l);
            }
        }
        mine.sort(Comparator.comparingLong(l -> l.isDefault ? Long.MIN_VALUE : -l.created));
        return page(r, mine, PAGE, null, l -> listJson(l, r));
    }

    private Object createList(Req r) {
        Store.User me = login(r);
        if (r.param("title").isEmpty()) {
            throw new ApiError(400, "乐影单名称不能为空");
        }
        Store.Leyingdan l = new Store.Leyingdan();
        l.id = ++store.nextId;
        l.title = r.param("title");
        l.user = me.id;
        l.created = now();
        l.updated = l.created;
        store.lists.add(l);
        Map<String, Object> answer = listJson(l, r);
        answer.put("message", "创建成功");
        return answer;
    }

    /** Deletes those of the lists in video_list_ids that the user created, but never the default list. */
    private Object deleteLists(Req r) {
        Store.User me = login(r);
        List<Integer> ids = ids(r.param("video_list_ids"));
        int before = store.lists.size();
        store.lists.removeIf(l -> l.user == me.id && ids.contains(l.id) && !l.isDefault);
        return map("message", "删除成功", "deleted", before - store.lists.size());
    }

    /** The list with the first page of its videos under "videos"; its next page is .../video/. */
    private Object listDetail(Req r, int id) {
        Store.Leyingdan l = list(id);
        Map<String, Object> answer = listJson(l, r);
        answer.put("videos", page(r, l.videos, LIST_VIDEO_PAGE, "sns/video_list/" + id + "/video", this::listVideoJson));
        return answer;
    }

    private Object listVideos(Req r, int id) {
        return page(r, list(id).videos, LIST_VIDEO_PAGE, null, this::listVideoJson);
    }

    private Store.Leyingdan ownList(Req r, int id) {
        Store.User me = login(r);
        Store.Leyingdan l = list(id);
        if (l.user != me.id) {
            throw new ApiError(403, "只有创建者可以修改乐影单");
        }
        return l;
    }

    /** update_type title, desc, or cover (a multipart upload in the part "cover"). */
    private Object editList(Req r, int id) {
        Store.Leyingdan l = ownList(r, id);
        switch (r.param("update_type")) {
            case "title":
                if (r.param("title").isEmpty()) {
                    throw new ApiError(400, "乐影单名称不能为空");
                }
                l.title = r.param("title");
                break;
            case "desc":
                l.desc = r.param("desc");
                break;
            case "cover":
                byte[] image = r.files.get("cover");
                if (image == null || image.length == 0) {
                    throw new ApiError(400, "没有上传封面");
                }
                int upload = ++store.nextId;
                store.uploads.put(upload, image);
                l.cover = root + "/media/upload/" + upload;
                break;
            default:
                throw new ApiError(400, "未知的修改类型");
        }
        Map<String, Object> answer = listJson(l, r);
        answer.put("message", "修改成功");
        return answer;
    }

    private Object addVideo(Req r) {
        Store.Leyingdan l = ownList(r, r.intParam("video_list_id", -1));
        Store.Video v = video(r.param("video_id"));
        if (l.videos.contains(v.vid)) {
            throw new ApiError(400, "该视频已在乐影单中");
        }
        l.videos.add(0, v.vid);
        l.updated = now();
        return map("message", "添加成功", "video_count", l.videos.size());
    }

    private Object removeVideo(Req r, int id) {
        Store.Leyingdan l = ownList(r, id);
        if (!l.videos.remove(r.param("video_id"))) {
            throw new ApiError(404, "该视频不在乐影单中");
        }
        return map("message", "已移除", "video_count", l.videos.size());
    }

    private Object favour(Req r, int id) {
        Store.User me = login(r);
        Store.Leyingdan l = list(id);
        if (l.user == me.id) {
            throw new ApiError(400, "不能收藏自己的乐影单");
        }
        if (!l.favourited_by.add(me.id)) {
            throw new ApiError(400, "已经收藏过了");
        }
        return map("message", "收藏成功", "favourite_count", l.favourited_by.size());
    }

    private Object unfavour(Req r, int id) {
        Store.User me = login(r);
        Store.Leyingdan l = list(id);
        if (!l.favourited_by.remove(me.id)) {
            throw new ApiError(400, "还没有收藏");
        }
        return map("message", "已取消收藏", "favourite_count", l.favourited_by.size());
    }

    private Object unfavourMany(Req r) {
        Store.User me = login(r);
        List<Integer> ids = ids(r.param("video_list_ids"));
        int n = 0;
        for (Store.Leyingdan l : store.lists) {
            if (ids.contains(l.id) && l.favourited_by.remove(me.id)) {
                n++;
            }
        }
        return map("message", "已取消收藏", "cancelled", n);
    }

    private List<Store.Leyingdan> favoured(Store.User me) {
        List<Store.Leyingdan> lists = new ArrayList<>();
        for (Store.Leyingdan l : store.lists) {
            if (l.favourited_by.contains(me.id)) {
                lists.add(l);
            }
        }
        lists.sort(Comparator.comparingLong(l -> -l.updated));
        return lists;
    }

    private Object favouredLists(Req r) {
        Store.User me = login(r);
        long since = r.intParam("history_time", 0);
        return page(r, favoured(me), PAGE, null, l -> collectJson(l, since));
    }

    /** How many favoured lists got videos after history_time (seconds). */
    private Object updateCount(Req r) {
        Store.User me = login(r);
        long since = r.intParam("history_time", 0);
        int n = 0;
        for (Store.Leyingdan l : favoured(me)) {
            if (l.updated > since * 1000) {
                n++;
            }
        }
        return map("updated_count", n);
    }

    // ---- watch records ----

    private Object records(Req r) {
        Store.User me = login(r);
        List<Store.Record> mine = new ArrayList<>();
        for (Store.Record rec : store.records) {
            if (rec.user == me.id) {
                mine.add(rec);
            }
        }
        mine.sort(Comparator.comparingLong((Store.Record rec) -> -rec.last_time));
        return page(r, mine, PAGE, null, rec -> {
            Map<String, Object> json = videoJson(store.videos.get(rec.vid), r);
            json.put("id", rec.id);
            json.put("watched_duration", rec.watched_duration);
            json.put("last_time", rec.last_time);
            json.put("is_sychronized", 1);
            json.put("uid", String.valueOf(rec.user));
            return json;
        });
    }

    /** "records" is a JSON array of {vid, last_time, watched_duration}; the latest per video wins. */
    private Object syncRecords(Req r) {
        Store.User me = login(r);
        JsonElement parsed = JsonParser.parseString(r.param("records").isEmpty() ? "[]" : r.param("records"));
        if (!parsed.isJsonArray()) {
            throw new ApiError(400, "records 不是数组");
        }
        JsonArray sent = parsed.getAsJsonArray();
        int stored = 0;
        for (JsonElement e : sent) {
            JsonObject o = e.getAsJsonObject();
            String vid = o.has("vid") ? o.get("vid").getAsString() : "";
            if (!store.videos.containsKey(vid)) {
                continue;
            }
            long last = o.has("last_time") ? o.get("last_time").getAsLong() : now();
            Store.Record rec = null;
            for (Store.Record old : store.records) {
                if (old.user == me.id && old.vid.equals(vid)) {
                    rec = old;
                }
            }
            if (rec == null) {
                rec = new Store.Record();
                rec.id = ++store.nextId;
                rec.user = me.id;
                rec.vid = vid;
                store.records.add(rec);
            } else if (rec.last_time > last) {
                continue;
            }
            rec.last_time = last;
            rec.watched_duration = o.has("watched_duration") ? o.get("watched_duration").getAsInt() : 0;
            stored++;
        }
        return map("message", "同步成功", "count", stored);
    }

    private Object deleteRecords(Req r) {
        Store.User me = login(r);
        List<Integer> ids = ids(r.param("record_ids"));
        int before = store.records.size();
        store.records.removeIf(rec -> rec.user == me.id && ids.contains(rec.id));
        return map("message", "删除成功", "deleted", before - store.records.size());
    }

    // ---- events ----

    private Object events(Req r) {
        List<Store.Event> events = new ArrayList<>(store.seed.events);
        events.sort(Comparator.comparingLong(store::eventStart));
        return page(r, events, EVENT_PAGE, null, this::eventJson);
    }

    /** ActivityDetailBean; location_info when the event has one place, register_info for /register. */
    private Object eventDetail(Req r, Store.Event e, boolean withRegistration) {
        Store.Registration reg = r.me == null ? null : store.registration(r.me.id, e.id);
        if (withRegistration) {
            login(r);
        }
        boolean full = !e.locations.isEmpty();
        for (Store.Location l : e.locations) {
            full &= store.registered(l) >= l.max_cnt;
        }
        Map<String, Object> answer = map("id", e.id, "title", e.title, "intro", e.intro, "description", e.description,
                "rule", e.rule, "image", cover("event-" + e.id), "starttime", fmt(DATE, store.eventStart(e)),
                "endtime", fmt(DATE, store.eventEnd(e)), "join_start", fmt(DATE, store.start + e.join_hours[0] * Store.HOUR),
                "join_end", fmt(DATE, store.start + e.join_hours[1] * Store.HOUR), "activity_type", e.activity_type,
                "full", full ? 1 : 0, "is_registered", reg != null ? 1 : 0, "is_collected", 0, "all_visible", 1);
        if (e.locations.size() == 1) {
            answer.put("location_info", locationJson(e, e.locations.get(0)));
        }
        if (withRegistration && reg != null) {
            Map<String, String> f = reg.fields;
            answer.put("register_info", map("name", f.get("name"), "phone", f.get("phone"), "address", f.get("address"),
                    "age", number(f.get("age")), "gender", number(f.get("gender"))));
        }
        return answer;
    }

    private static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /** ActivityReginfoBean: the fields the registration form asks for. */
    private Object regInfo(Store.Event e) {
        return map("activity_id", String.valueOf(e.id), "reg_info", e.reg_info);
    }

    /** LocationListBean. */
    private Object locations(Req r, Store.Event e) {
        Map<String, Object> answer = page(r, e.locations, PAGE, null, l -> locationJson(e, l));
        answer.put("join_start", fmt(DATE, store.start + e.join_hours[0] * Store.HOUR));
        answer.put("join_end", fmt(DATE, store.start + e.join_hours[1] * Store.HOUR));
        return answer;
    }

    private Object captcha(Req r) {
        String mobile = r.param("mobile");
        if (mobile.isEmpty()) {
            throw new ApiError(400, "请输入手机号");
        }
        String code = String.format("%06d", ThreadLocalRandom.current().nextInt(1_000_000));
        store.captchas.put(mobile, code);
        log("captcha for " + mobile + ": " + code);
        return map("message", "验证码已发送");
    }

    /** Registers the user at location_id with the fields the event asks for, checking the captcha. */
    private Object register(Req r, Store.Event e) {
        Store.User me = login(r);
        Store.Location place = null;
        for (Store.Location l : e.locations) {
            if (l.id == r.intParam("location_id", -1)) {
                place = l;
            }
        }
        if (e.activity_type != 0 || place == null) {
            throw new ApiError(400, "请选择活动地点");
        }
        if (now() < store.start + e.join_hours[0] * Store.HOUR || now() > store.start + e.join_hours[1] * Store.HOUR) {
            throw new ApiError(400, "不在报名时间内");
        }
        if (store.registration(me.id, e.id) != null) {
            throw new ApiError(400, "您已经报过名了");
        }
        if (store.registered(place) >= place.max_cnt) {
            throw new ApiError(400, "人数已满");
        }
        Map<String, String> fields = new LinkedHashMap<>();
        for (String field : e.reg_info) {
            if (r.param(field).isEmpty()) {
                throw new ApiError(400, "请填写" + field);
            }
            fields.put(field, r.param(field));
        }
        if (e.reg_info.contains("captcha")) {
            if (!r.param("captcha").equals(store.captchas.get(r.param("phone")))) {
                throw new ApiError(400, "验证码错误");
            }
            store.captchas.remove(r.param("phone"));
            fields.remove("captcha");
        }
        Store.Registration reg = new Store.Registration();
        reg.user = me.id;
        reg.event = e.id;
        reg.location = place.id;
        reg.time = now();
        reg.fields = fields;
        store.registrations.add(reg);
        return map("message", "报名成功");
    }

    /** RegisterActivityListBean of the signed-in user, latest first. */
    private Object myRegistrations(Req r) {
        Store.User me = login(r);
        List<Store.Registration> mine = new ArrayList<>();
        for (Store.Registration reg : store.registrations) {
            if (reg.user == me.id) {
                mine.add(0, reg);
            }
        }
        return page(r, mine, PAGE, null, reg -> {
            Store.Event e = store.event(reg.event);
            Store.Location place = null;
            for (Store.Location l : e.locations) {
                place = l.id == reg.location ? l : place;
            }
            return map("id", e.id, "title", e.title, "img_url", cover("event-" + e.id),
                    "starttime", fmt("yyyy-MM-dd HH:mm", store.start + place.hours[0] * Store.HOUR),
                    "on_status", String.valueOf(onStatus(e)), "location_summary", place.name,
                    "member_limit", place.max_cnt, "service_info", serviceJson(e));
        });
    }

    // ---- search ----

    /** The seed's keywords, the most searched first, each as {"content": ...}. */
    private Object hotWords() {
        List<String> words = new ArrayList<>(store.seed.keywords);
        words.sort(Comparator.comparingInt(w -> -store.searches.getOrDefault(w, 0)));
        List<Object> results = new ArrayList<>();
        for (String w : words) {
            results.add(map("content", w));
        }
        return map("results", results);
    }

    /** Keywords and titles that start with "keyword", as plain strings. */
    private Object suggest(Req r) {
        String prefix = r.param("keyword").toLowerCase();
        Set<String> found = new LinkedHashSet<>();
        List<String> candidates = new ArrayList<>(store.seed.keywords);
        for (Store.Video v : store.videos.values()) {
            candidates.add(v.title);
        }
        for (String c : candidates) {
            if (!prefix.isEmpty() && c.toLowerCase().startsWith(prefix) && found.size() < 10) {
                found.add(c);
            }
        }
        return map("results", new ArrayList<>(found));
    }

    /** SearchResultBean under "results": titles containing "keyword", one page of "type". */
    private Object search(Req r) {
        String keyword = r.param("keyword");
        String type = r.param("type");
        if (keyword.isEmpty()) {
            throw new ApiError(400, "请输入搜索内容");
        }
        if (!type.equals("video") && !type.equals("movie")) {
            throw new ApiError(400, "未知的搜索类型");
        }
        int pageNum = Math.max(1, r.intParam("page_num", 1));
        if (pageNum == 1) {
            store.searches.merge(keyword, 1, Integer::sum);
        }
        List<Store.Video> movies = new ArrayList<>();
        List<Store.Video> videos = new ArrayList<>();
        for (Store.Video v : store.videos.values()) {
            if (v.title.toLowerCase().contains(keyword.toLowerCase())) {
                (v.isMovie ? movies : videos).add(v);
            }
        }
        List<Store.Video> hits = type.equals("movie") ? movies : videos;
        List<Object> list = new ArrayList<>();
        for (Store.Video v : hits.subList(Math.min(hits.size(), (pageNum - 1) * PAGE), Math.min(hits.size(), pageNum * PAGE))) {
            String share = root + "/share/video/" + v.vid;
            list.add(v.isMovie
                    ? map("vid", v.vid, "title", v.title, "image", cover(v.vid), "category", v.genre, "directory", v.directors,
                    "screenwriter", v.screenwriter, "starring", v.stars, "area", v.area, "language", v.language,
                    "release_date", v.release_date, "duration", v.duration, "playcount", String.valueOf(v.playcount),
                    "playurl", share, "is_downloadable", v.downloadable, "code_rate", v.code_rate)
                    : map("vid", v.vid, "title", v.title, "image", cover(v.vid), "duration", v.duration,
                    "playcount", String.valueOf(v.playcount), "is_downloadable", v.downloadable));
        }
        return map("results", map("data_count", movies.size() + videos.size(), "movie_count", movies.size(),
                "video_count", videos.size(), "movie_list", type.equals("movie") ? list : List.of(),
                "video_list", type.equals("video") ? list : List.of()));
    }

    // ---- feedback ----

    private Object feedback(Req r) {
        if (r.param("content").isEmpty()) {
            throw new ApiError(400, "请输入意见或者建议");
        }
        Store.Feedback f = new Store.Feedback();
        f.time = now();
        f.user = r.me == null ? null : r.me.id;
        f.content = r.param("content");
        f.contact = r.param("contact");
        store.feedback.add(f);
        log("feedback #" + store.feedback.size() + " from " + f.contact + ": " + f.content);
        return map("message", "反馈成功");
    }

    // ---- files and pages the answers name ----

    private void files(HttpExchange ex, String path) throws IOException {
        String[] s = path.substring(1).split("/");
        if (s.length == 3 && s[0].equals("media") && (s[1].equals("cover") || s[1].equals("avatar")) && s[2].endsWith(".png")) {
            String name = (s[1].equals("avatar") ? "user-" : "") + s[2].substring(0, s[2].length() - 4);
            send(ex, 200, "image/png", generated.computeIfAbsent(path, k -> Media.png(name)));
            return;
        }
        if (s.length == 4 && s[0].equals("media") && s[1].equals("video") && s[3].endsWith(".mp4")) {
            Store.Video v = store.videos.get(s[2]);
            int q = number(s[3].substring(0, s[3].length() - 4));
            if (v != null && Arrays.stream(v.code_rate).anyMatch(c -> c == q)) {
                ranged(ex, generated.computeIfAbsent(path, k -> Media.mp4(v.vid, q)));
                return;
            }
        }
        String html = null;
        byte[] upload = null;
        synchronized (store) {
            if (s.length == 3 && s[0].equals("media") && s[1].equals("upload")) {
                upload = store.uploads.get(number(s[2]));
            } else if (s.length == 2 && s[0].equals("page") && store.page(number(s[1])) != null) {
                Store.Page p = store.page(number(s[1]));
                html = html(p.title, cover("page-" + p.id), p.desc, p.body);
            } else if (s.length == 3 && s[0].equals("share") && s[1].equals("video") && store.videos.containsKey(s[2])) {
                Store.Video v = store.videos.get(s[2]);
                html = html(v.title, cover(v.vid), v.desc == null ? "" : v.desc);
            } else if (s.length == 3 && s[0].equals("share") && s[1].equals("list") && store.list(number(s[2])) != null) {
                Store.Leyingdan l = store.list(number(s[2]));
                List<String> lines = new ArrayList<>();
                lines.add(l.desc);
                for (String vid : l.videos) {
                    lines.add(store.videos.get(vid).title);
                }
                html = html(l.title, listCover(l), lines.toArray(new String[0]));
            }
        }
        if (upload != null) {
            send(ex, 200, upload.length > 1 && upload[1] == 'P' ? "image/png" : "image/jpeg", upload);
        } else if (html != null) {
            send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain; charset=utf-8", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Answers "Range: bytes=N-" or "bytes=N-M" with 206 and that part, else 200 and the whole. */
    private static void ranged(HttpExchange ex, byte[] data) throws IOException {
        String range = header(ex, "Range");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        if (!range.startsWith("bytes=")) {
            send(ex, 200, "video/mp4", data);
            return;
        }
        String[] bounds = range.substring(6).split("-", -1);
        int from = number(bounds[0].trim());
        int to = bounds[1].trim().isEmpty() ? data.length - 1 : Math.min(data.length - 1, number(bounds[1].trim()));
        if (from < 0 || from >= data.length || to < from) {
            ex.getResponseHeaders().set("Content-Range", "bytes */" + data.length);
            send(ex, 416, "video/mp4", new byte[0]);
            return;
        }
        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + data.length);
        send(ex, 206, "video/mp4", Arrays.copyOfRange(data, from, to + 1));
    }

    private static String html(String title, String image, String... lines) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>")
                .append(escape(title)).append("</title></head><body><h1>").append(escape(title))
                .append("</h1><img src=\"").append(escape(image)).append("\">");
        for (String line : lines) {
            sb.append("<p>").append(escape(line)).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
