/*
 * Stand-in for the app's backend (not available): a small working HTTP server for every endpoint
 * that the Retrofit interfaces in app/api/impl declare. It keeps a seeded catalogue (read from
 * stubs/backend-data.json, or the file named by the system property "backend.data") and per-user
 * state in memory, and answers Bean JSON {code, msg, data}: 200 on success, another code
 * (401 no user, 400/402/403/404) and a message on a refused request. Billing answers unpaid: an
 * order is paid only when a test calls markOrderPaid(...).
 *
 * Start: BackendServer s = BackendServer.start(); then point the system property "app.baseUrl" at
 * s.url(). The caller is known by the request header "token" (or a form field "token").
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class BackendServer {

    private static final long DAY = 86_400_000L;
    private static final Gson GSON = new Gson();

    /** A refused request: answered as {code, msg} with no data. */
    static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class User {
        String id, mobile, password, name, thumb, sign = "", ssid, weixin, qq, privacy;
        int sex, vip, gold, autoBuy, neverUsedCoupons = 1, adUnlocks;
        long vipUntil;
        String adUnlockDay;
        boolean tourist;
        final Set<String> shelf = new LinkedHashSet<>(), bought = new LinkedHashSet<>(),
                tasksDone = new LinkedHashSet<>(), tasksClaimed = new LinkedHashSet<>(),
                signDays = new LinkedHashSet<>();
        final List<Integer> coupons = new ArrayList<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        final Map<String, String> jointCodes = new LinkedHashMap<>(), history = new LinkedHashMap<>();
    }

    static final class Order {
        String id, userId, itemId, comicId;
        int payType;
        boolean paid;
    }

    static final class Comment {
        String id, bookId, chapterId, userId, content, commentId, replyId, toId;
        long time;
        final Set<String> likes = new LinkedHashSet<>();
        final List<Comment> replies = new ArrayList<>();
    }

    private final HttpServer http;
    private final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private final Random random = new Random();

    private JsonObject seed;
    private final Map<String, JsonObject> comics = new LinkedHashMap<>(), chapters = new HashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>(), smsCodes = new HashMap<>(), fastTokens = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    private final List<Map<String, String>> feedback = new ArrayList<>();
    private int seq;
    private final List<Map<String, String>> requests = new ArrayList<>();

    // ------------------------------------------------------------------ public API (start, hooks)

    /** Starts a server on 127.0.0.1 at a free port. */
    public static BackendServer start() {
        return start(0);
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** The base URL to give the app, e.g. "http://127.0.0.1:40123/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets all state and reloads the seed (as a restart would). */
    public synchronized void reset() {
        load();
        requests.clear();
    }

    /** The form fields of each request made to path since the start or the last reset, oldest first. */
    public synchronized List<Map<String, String>> requests(String path) {
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> r : requests) if (path.equals(r.get("_path"))) l.add(r);
        return l;
    }

    /** The payment provider's notice: marks the order paid and grants its plan (VIP days, gold). */
    public synchronized boolean markOrderPaid(String orderId) {
        Order o = orders.stream().filter(x -> x.id.equals(orderId)).findFirst().orElse(null);
        if (o == null || o.paid) return false;
        o.paid = true;
        JsonObject item = payItem(o.itemId);
        User u = users.get(o.userId);
        if (u != null && item != null) {
            if (n(item, "vip") > 0) {
                u.vipUntil = Math.max(System.currentTimeMillis(), u.vipUntil) + n(item, "days") * DAY;
                u.vip = n(item, "vip");
            }
            u.gold += n(item, "gold");
            message(u, "system", "支付成功", "订单 " + o.id + " 已支付：" + s(item, "title"));
        }
        return true;
    }

    /** The id of the newest order of the account with this mobile, or null. */
    public synchronized String latestOrderId(String mobile) {
        User u = byMobile(mobile);
        Order o = u == null ? null : latestOrder(u);
        return o == null ? null : o.id;
    }

    /** The SMS inbox: the last code that sms_code (or my/binding_mobile_replay) sent to this mobile. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    /** The carrier's part of one-key login: a token that login_fast accepts once for this mobile. */
    public synchronized String oneKeyToken(String mobile) {
        String t = "ok" + UUID.randomUUID().toString().replace("-", "");
        fastTokens.put(t, mobile);
        return t;
    }

    /** A read-only snapshot of an account's state, or null when no account has this mobile. */
    public synchronized Map<String, Object> userState(String mobile) {
        User u = byMobile(mobile);
        if (u == null) return null;
        return obj("id", u.id, "mobile", u.mobile, "tourist", u.tourist, "nickname", u.name, "sex", u.sex,
                "sign", u.sign, "gold", u.gold, "isvip", vip(u), "vipUntil", u.vipUntil, "autoBuy", u.autoBuy,
                "privacyPassword", u.privacy, "weixin", u.weixin, "qq", u.qq, "password", u.password,
                "shelf", new ArrayList<>(u.shelf), "bought", new ArrayList<>(u.bought),
                "tasksDone", new ArrayList<>(u.tasksDone), "tasksClaimed", new ArrayList<>(u.tasksClaimed),
                "signDays", new ArrayList<>(u.signDays), "coupons", new ArrayList<>(u.coupons),
                "messages", u.messages.size(), "jointCodes", new LinkedHashMap<>(u.jointCodes),
                "history", new LinkedHashMap<>(u.history));
    }

    /** Everything users sent in: question/feedback, about/feedback, member/refund, account deletions. */
    public synchronized List<Map<String, String>> feedback() {
        return feedback.stream().map(m -> (Map<String, String>) new LinkedHashMap<>(m)).collect(Collectors.toList());
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in at " + s.url());
        Thread.currentThread().join();
    }

    // ------------------------------------------------------------------ transport

    private BackendServer(int port) throws IOException {
        load();
        routes();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    private void handle(HttpExchange ex) throws IOException {
        Map<String, Object> bean = new LinkedHashMap<>();
        int status = 200;
        try (InputStream in = ex.getRequestBody()) {
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            Function<Req, Object> f = routes.get(path);
            if (f == null) {
                status = 404;
                bean.put("code", 404);
                bean.put("msg", "没有这个接口: " + path);
            } else {
                Map<String, String> p = form(ex.getRequestURI().getRawQuery());
                p.putAll(form(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
                Object data;
                synchronized (this) {
                    Map<String, String> logged = new HashMap<>(p);
                    logged.put("_path", path);
                    requests.add(logged);
                    data = f.apply(new Req(p, ex.getRequestHeaders().getFirst("token")));
                }
                bean.put("code", 200);
                bean.put("msg", "成功");
                bean.put("data", data);
            }
        } catch (Refused r) {
            bean.put("code", r.code);
            bean.put("msg", r.getMessage());
        } catch (RuntimeException e) {
            bean.put("code", 500);
            bean.put("msg", "服务器错误: " + e);
        }
        byte[] out = GSON.toJson(bean).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> p = new LinkedHashMap<>();
        if (body == null || body.isEmpty()) return p;
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            p.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return p;
    }

    /** One request: its form fields and the caller's token. */
    final class Req {
        final Map<String, String> p;
        final String token;

        Req(Map<String, String> p, String header) {
            this.p = p;
            this.token = header != null && !header.isEmpty() ? header : p.get("token");
        }

        String s(String k) {
            String v = p.get(k);
            return v == null || v.trim().isEmpty() ? null : v.trim();
        }

        String need(String k) {
            String v = s(k);
            if (v == null) throw new Refused(400, "缺少参数 " + k);
            return v;
        }

        int i(String k, int def) {
            String v = s(k);
            try {
                return v == null ? def : Integer.parseInt(v);
            } catch (NumberFormatException e) {
                throw new Refused(400, "参数 " + k + " 不是数字");
            }
        }

        User userOrNull() {
            String id = token == null ? null : tokens.get(token);
            return id == null ? null : users.get(id);
        }

        User user() {
            User u = userOrNull();
            if (u == null) throw new Refused(401, "请先登录");
            return u;
        }
    }

    // ------------------------------------------------------------------ seed

    private void load() {
        String file = System.getProperty("backend.data", "stubs/backend-data.json");
        try (Reader r = Files.newBufferedReader(Paths.get(file), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read backend seed " + file, e);
        }
        comics.clear(); chapters.clear(); users.clear(); tokens.clear(); smsCodes.clear(); fastTokens.clear();
        orders.clear(); comments.clear(); feedback.clear();
        seq = 10000;
        for (JsonElement e : seed.getAsJsonArray("comics")) {
            JsonObject c = e.getAsJsonObject();
            comics.put(s(c, "id"), c);
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                ch.getAsJsonObject().addProperty("comicId", s(c, "id"));
                chapters.put(s(ch.getAsJsonObject(), "id"), ch.getAsJsonObject());
            }
        }
        for (JsonElement e : seed.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = newUser(false);
            u.mobile = s(j, "mobile");
            u.password = s(j, "password");
            u.name = s(j, "nickname");
            u.gold = n(j, "gold");
            u.vip = n(j, "vip");
            if (u.vip > 0) u.vipUntil = System.currentTimeMillis() + n(j, "vipDays") * DAY;
            if (j.has("shelf")) j.getAsJsonArray("shelf").forEach(id -> u.shelf.add(id.getAsString()));
        }
        for (JsonElement e : seed.getAsJsonArray("comments")) {
            JsonObject j = e.getAsJsonObject();
            Comment c = new Comment();
            c.id = next();
            c.bookId = s(j, "bookId");
            c.chapterId = s(j, "chapterId");
            c.userId = byMobile(s(j, "mobile")).id;
            c.content = s(j, "content");
            c.time = System.currentTimeMillis();
            comments.add(c);
        }
    }

    private String next() {
        return String.valueOf(++seq);
    }

    private User newUser(boolean tourist) {
        User u = new User();
        u.id = next();
        u.tourist = tourist;
        u.name = (tourist ? "游客" : "用户") + u.id;
        u.thumb = "http://127.0.0.1/avatars/default.png";
        users.put(u.id, u);
        for (JsonElement e : seed.getAsJsonArray("systemMessages"))
            message(u, "system", s(e.getAsJsonObject(), "title"), s(e.getAsJsonObject(), "content"));
        return u;
    }

    private void message(User u, String kind, String title, String content) {
        u.messages.add(obj("id", next(), "kind", kind, "title", title, "content", content,
                "time", System.currentTimeMillis()));
    }

    private User byMobile(String mobile) {
        return mobile == null ? null
                : users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int n(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsInt();
    }

    private static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    private static String b64(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }

    private static <T> List<T> page(List<T> all, int page, int limit) {
        int size = limit <= 0 ? 20 : limit, from = (Math.max(page, 1) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<JsonObject> array(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        JsonElement e = o == null ? null : o.get(k);
        if (e != null && e.isJsonArray()) for (JsonElement x : e.getAsJsonArray()) l.add(x.getAsJsonObject());
        return l;
    }

    private List<JsonObject> comicsById(JsonObject o, String k) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement x : o.getAsJsonArray(k)) l.add(comics.get(x.getAsString()));
        return l;
    }

    // ------------------------------------------------------------------ catalogue views

    private JsonObject comic(String id) {
        JsonObject c = id == null ? null : comics.get(id);
        if (c == null) throw new Refused(404, "漫画不存在");
        return c;
    }

    private JsonObject chapter(String comicId, String chapterId) {
        JsonObject ch = chapterId == null ? null : chapters.get(chapterId);
        if (ch == null || (comicId != null && !comicId.equals(s(ch, "comicId")))) throw new Refused(404, "章节不存在");
        return ch;
    }

    private List<String> categoryNames(JsonObject c) {
        List<String> names = new ArrayList<>();
        for (JsonElement id : c.getAsJsonArray("categories"))
            for (JsonObject cat : array(seed, "categories"))
                if (n(cat, "id") == id.getAsInt()) names.add(s(cat, "name"));
        return names;
    }

    private Map<String, Object> comicView(JsonObject c, User u) {
        return obj("id", s(c, "id"), "title", s(c, "title"), "vThumb", s(c, "vThumb"), "isEnd", n(c, "isEnd"),
                "author", s(c, "author"), "desc", s(c, "desc"), "categories", categoryNames(c), "free", n(c, "free"),
                "vipComic", n(c, "vipComic"), "hot", n(c, "hot"), "chapterCount", c.getAsJsonArray("chapters").size(),
                "isFollow", u != null && u.shelf.contains(s(c, "id")) ? 1 : 0);
    }

    private Map<String, Object> bannerView(JsonObject c, int position) {
        JsonArray chs = c.getAsJsonArray("chapters");
        return obj("name", s(c, "title"), "title", s(c, "title"), "thumb", s(c, "vThumb"), "icon", s(c, "vThumb"),
                "dumpType", 1, "bookId", s(c, "id"), "chapterId", s(chs.get(0).getAsJsonObject(), "id"),
                "author", s(c, "author"), "desc", s(c, "desc"), "categories", categoryNames(c),
                "vipComic", n(c, "vipComic"), "position", position, "loginType", 3, "abTest", "0");
    }

    private List<Map<String, Object>> banners(List<JsonObject> cs) {
        List<Map<String, Object>> l = new ArrayList<>();
        for (JsonObject c : cs) l.add(bannerView(c, l.size()));
        return l;
    }

    private Map<String, Object> pageOf(List<JsonObject> cs, Req q, User u) {
        List<JsonObject> part = page(cs, q.i("page", 1), q.i("limit", 20));
        return obj("list", part.stream().map(c -> comicView(c, u)).collect(Collectors.toList()),
                "page", Math.max(q.i("page", 1), 1), "total", cs.size());
    }

    private List<JsonObject> filter(Predicate<JsonObject> keep) {
        return comics.values().stream().filter(keep).collect(Collectors.toList());
    }

    private static int vip(User u) {
        return u.vip > 0 && u.vipUntil > System.currentTimeMillis() ? u.vip : 0;
    }

    private boolean canRead(User u, JsonObject ch) {
        return n(ch, "status") != 1 || (u != null && (vip(u) > 0 || u.bought.contains(s(ch, "id"))));
    }

    private JsonObject payItem(String id) {
        return array(seed, "payItems").stream().filter(i -> s(i, "id").equals(id)).findFirst().orElse(null);
    }

    private Map<String, Object> itemView(JsonObject i) {
        return obj("id", s(i, "id"), "type", n(i, "type"), "title", s(i, "title"), "price", s(i, "price"),
                "vip", n(i, "vip"), "days", n(i, "days"), "gold", n(i, "gold"), "story_ext", i.get("story_ext"));
    }

    private JsonObject coupon(int id) {
        return array(seed, "coupons").stream().filter(c -> n(c, "id") == id).findFirst().orElse(null);
    }

    private Order latestOrder(User u) {
        for (int i = orders.size() - 1; i >= 0; i--) if (orders.get(i).userId.equals(u.id)) return orders.get(i);
        return null;
    }

    // ------------------------------------------------------------------ accounts

    private Map<String, Object> login(User u) {
        String token = "t" + UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return userView(u, token);
    }

    private Map<String, Object> userView(User u, String token) {
        return obj("username", u.name, "idnumber", u.id, "thumb", u.thumb, "sign", u.sign, "sex", u.sex,
                "isvip", vip(u), "vipExpire", vip(u) > 0 ? u.vipUntil : 0, "isTourist", u.tourist ? 1 : 0,
                "auto_buy", u.autoBuy, "score", u.gold, "neverUsedCoupons", u.neverUsedCoupons,
                "mobile", masked(u.mobile), "access_token", token);
    }

    private static String masked(String mobile) {
        return mobile == null || mobile.length() < 7 ? mobile : mobile.substring(0, 3) + "****" + mobile.substring(7);
    }

    private void checkCode(String mobile, String verify) {
        String code = smsCodes.get(mobile);
        if (code == null || !code.equals(verify)) throw new Refused(400, "验证码错误");
        smsCodes.remove(mobile);
    }

    private static String password(Req q) {
        String pw = q.need("password");
        if (pw.length() < 6) throw new Refused(400, "密码至少6位");
        return pw;
    }

    private String issueCode(String mobile) {
        if (mobile == null || !mobile.matches("1\\d{10}")) throw new Refused(400, "手机号格式不正确");
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(mobile, code);
        return code;
    }

    private User other(User me, Predicate<User> p) {
        return users.values().stream().filter(x -> x != me && p.test(x)).findFirst().orElse(null);
    }

    private Map<String, Object> signView(User u) {
        int days = 0;
        for (LocalDate d = LocalDate.now(); u.signDays.contains(d.toString()); d = d.minusDays(1)) days++;
        return obj("today", u.signDays.contains(LocalDate.now().toString()) ? 1 : 0, "days", days,
                "signDays", new ArrayList<>(u.signDays));
    }

    // ------------------------------------------------------------------ comments

    private Comment findComment(String id) {
        for (Comment c : comments) {
            if (c.id.equals(id)) return c;
            for (Comment r : c.replies) if (r.id.equals(id)) return r;
        }
        return null;
    }

    private Map<String, Object> commentView(Comment c, User me) {
        User a = users.get(c.userId);
        return obj("id", c.id, "bookId", c.bookId, "chapterId", c.chapterId, "commentId", c.commentId,
                "replyId", c.replyId, "toId", c.toId, "uid", c.userId, "nickname", a == null ? "已注销" : a.name,
                "avatar", a == null ? null : a.thumb, "content", c.content, "time", c.time,
                "likeNum", c.likes.size(), "isLike", me != null && c.likes.contains(me.id) ? 1 : 0,
                "replyNum", c.replies.size());
    }

    private Object star(Req q, String key, boolean reply) {
        User u = q.user();
        Comment c = findComment(q.need(key));
        if (c == null || (c.commentId != null) != reply) throw new Refused(404, "评论不存在");
        if (Boolean.parseBoolean(q.s("isLike"))) {
            if (c.likes.add(u.id) && !c.userId.equals(u.id) && users.containsKey(c.userId))
                message(users.get(c.userId), "interact", "点赞", u.name + " 赞了你的评论");
        } else c.likes.remove(u.id);
        return obj("id", c.id, "likeNum", c.likes.size(), "isLike", c.likes.contains(u.id) ? 1 : 0);
    }

    private Object messages(Req q, String kind) {
        User u = q.user();
        List<Map<String, Object>> mine = new ArrayList<>();
        for (int i = u.messages.size() - 1; i >= 0; i--)
            if (kind.equals(u.messages.get(i).get("kind"))) mine.add(u.messages.get(i));
        return obj("list", page(mine, q.i("page", 1), q.i("limit", 20)), "total", mine.size());
    }

    private Map<String, String> record(String kind, User u, String... kv) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.put("user", u == null ? null : u.id);
        for (int i = 0; i < kv.length; i += 2) m.put(kv[i], kv[i + 1]);
        feedback.add(m);
        return m;
    }

    // ------------------------------------------------------------------ payment

    private Object payload(Order o, JsonObject item) {
        JsonObject pc = seed.getAsJsonObject("payConfig");
        switch (o.payType) {
            case 2: {
                // prepayid is built here as "wx" plus the order id, while WeChat Pay issues its
                // own prepay id from a unified-order call, so this one names no WeChat order;
                // noncestr and timestamp are fresh on each call.
                Map<String, Object> m = obj("appid", s(pc, "wechatAppId"), "partnerid", s(pc, "partnerId"),
                        "prepayid", "wx" + o.id, "package", "Sign=WXPay", "noncestr", Long.toHexString(random.nextLong()),
                        "timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                // The sign is a lowercase hex MD5 of this LinkedHashMap's toString text, in
                // insertion order and with no merchant key. WeChat Pay signs these fields
                // differently: as name-sorted key=value pairs joined by & with the API key
                // appended and hashed with MD5 in upper case, or with RSA in its newer API. So
                // this is not a sign WeChat Pay computes. orderId is put in after signing, is no
                // WeChat field, and the sign does not cover it.
                m.put("sign", md5(m.toString()));
                m.put("orderId", o.id);
                return b64(GSON.toJson(m));
            }
            case 5: case 7:
                return b64(GSON.toJson(obj("payUrl", url() + "pay/h5?orderId=" + o.id, "referer", url(), "orderId", o.id)));
            case 9: case 12: case 15:
                return b64(GSON.toJson(obj("appid", s(pc, "unifyAppId"), "miniuser", s(pc, "unifyMiniUser"),
                        "minipath", s(pc, "unifyMiniPath"), "orderId", o.id)));
            default: {
                String biz = GSON.toJson(obj("out_trade_no", o.id, "total_amount", s(item, "price"),
                        "subject", s(item, "title"), "product_code", "QUICK_MSECURITY_PAY"));
                // Alipay's app-pay order string carries a required timestamp and an RSA2 sign:
                // SHA256withRSA over the name-sorted parameters, Base64- and URL-encoded. Here
                // sign_type only names RSA2, the sign appended below is a hex MD5 of this text,
                // and no timestamp is sent, so Alipay's gateway would refuse this order.
                String info = "app_id=" + s(pc, "alipayAppId") + "&biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8)
                        + "&charset=utf-8&method=alipay.trade.app.pay&sign_type=RSA2&version=1.0";
                return b64(info + "&sign=" + md5(info));
            }
        }
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ------------------------------------------------------------------ endpoints

    private void routes() {
        Map<String, Function<Req, Object>> r = routes;

        // AboutApi
        r.put("about/config_v3", q -> seed.getAsJsonObject("config"));

        // ComicApi
        r.put("comic/detail", q -> comicView(comic(q.s("work_id")), q.userOrNull()));
        r.put("v/comic/chapter_list", q -> {
            User u = q.userOrNull();
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonObject ch : array(comic(q.s("work_id")), "chapters"))
                l.add(obj("work_id", s(ch, "comicId"), "chapter_id", s(ch, "id"), "title", s(ch, "title"),
                        "status", n(ch, "status"), "is_buy", u != null && u.bought.contains(s(ch, "id")) ? 1 : 0,
                        "price", n(ch, "price"), "pageCount", ch.getAsJsonArray("pages").size()));
            return b64(GSON.toJson(l));
        });
        r.put("v/comic/chapter_detail", q -> {
            User u = q.userOrNull();
            JsonObject c = comic(q.s("work_id")), ch = chapter(s(c, "id"), q.s("chapter_id"));
            JsonArray pages = ch.getAsJsonArray("pages"), size = c.getAsJsonArray("pageSize");
            boolean full = canRead(u, ch);
            if (u != null && full && q.i("hide", 0) != 1) u.history.put(s(c, "id"), s(ch, "id")); // hide 1: privacy, no history
            int shown = full ? pages.size() : Math.min(3, pages.size() - 1);
            List<Map<String, Object>> content = new ArrayList<>();
            for (int i = 0; i < shown; i++)
                content.add(obj("url", pages.get(i).getAsString(), "width", size.get(0).getAsInt(),
                        "height", size.get(1).getAsInt(), "type", 0, "position", i));
            return b64(GSON.toJson(obj("chapterId", s(ch, "id"), "title", s(ch, "title"), "status", n(ch, "status"),
                    "vipComic", n(c, "vipComic"), "price", n(ch, "price"), "preview", full ? 0 : 1,
                    "pageCount", pages.size(), "is_buy", u != null && u.bought.contains(s(ch, "id")) ? 1 : 0,
                    "content", content)));
        });
        r.put("comic/chapter_buy", q -> {
            User u = q.user();
            JsonObject ch = chapter(comic(q.s("work_id")).get("id").getAsString(), q.s("chapter_id"));
            if (n(ch, "status") != 1) throw new Refused(400, "本章免费，无需购买");
            if (u.bought.contains(s(ch, "id"))) throw new Refused(400, "本章已购买");
            if (u.gold < n(ch, "price")) throw new Refused(402, "金币不足");
            u.gold -= n(ch, "price");
            u.bought.add(s(ch, "id"));
            return obj("chapter_id", s(ch, "id"), "price", n(ch, "price"), "score", u.gold);
        });
        r.put("watch_ad_unlock_chapter", q -> {
            User u = q.user();
            JsonObject ch = chapter(null, q.s("chapter_id"));
            if (n(ch, "status") != 1) throw new Refused(400, "本章免费，无需解锁");
            if (u.bought.contains(s(ch, "id"))) throw new Refused(400, "本章已解锁");
            String today = LocalDate.now().toString();
            if (!today.equals(u.adUnlockDay)) { u.adUnlockDay = today; u.adUnlocks = 0; }
            int limit = n(seed.getAsJsonObject("config"), "adUnlocksPerDay");
            if (u.adUnlocks >= limit) throw new Refused(403, "今日看广告解锁次数已用完");
            u.adUnlocks++;
            u.bought.add(s(ch, "id"));
            return limit - u.adUnlocks;
        });
        r.put("search_recommend", q -> {
            List<Map<String, Object>> l = banners(comicsById(seed, "searchRecommend"));
            l.forEach(b -> b.put("plat", q.i("plat", 0)));
            return l;
        });
        r.put("comic/like", q -> {
            User u = q.userOrNull();
            return filter(c -> u == null || !u.shelf.contains(s(c, "id"))).stream()
                    .sorted((a, b) -> n(b, "hot") - n(a, "hot")).map(c -> comicView(c, u)).collect(Collectors.toList());
        });
        r.put("search", q -> {
            String v = q.need("value").toLowerCase();
            return pageOf(filter(c -> (s(c, "title") + "|" + s(c, "author") + "|" + categoryNames(c)).toLowerCase().contains(v)),
                    q, q.userOrNull());
        });
        r.put("my/download_handle", q -> {
            User u = q.user();
            if (vip(u) == 0) throw new Refused(403, "下载为会员专享");
            return obj("type", q.i("type", 0), "status", 1, "chapters", chapters.values().stream()
                    .filter(ch -> canRead(u, ch)).map(ch -> s(ch, "id")).sorted().collect(Collectors.toList()));
        });

        // CommentApi
        r.put("comment/post_comment", q -> {
            User u = q.user();
            Comment c = new Comment();
            c.bookId = s(comic(q.s("bookId")), "id");
            c.chapterId = q.s("chapterId");
            if (c.chapterId != null) chapter(c.bookId, c.chapterId);
            c.content = q.need("content");
            c.userId = u.id;
            c.id = next();
            c.time = System.currentTimeMillis();
            comments.add(c);
            return obj("id", c.id);
        });
        r.put("comment/post_reply", q -> {
            User u = q.user();
            Comment parent = findComment(q.need("commentId"));
            if (parent == null || parent.commentId != null) throw new Refused(404, "评论不存在");
            String replyId = q.s("replyId");
            if (replyId != null && parent.replies.stream().noneMatch(x -> x.id.equals(replyId)))
                throw new Refused(404, "回复不存在");
            Comment c = new Comment();
            c.id = next();
            c.commentId = parent.id;
            c.bookId = parent.bookId;
            c.replyId = replyId;
            c.toId = q.s("toId") != null ? q.s("toId") : parent.userId;
            c.content = q.need("content");
            c.userId = u.id;
            c.time = System.currentTimeMillis();
            parent.replies.add(c);
            User to = users.get(c.toId);
            if (to != null && to != u) message(to, "interact", "回复", u.name + " 回复了你：" + c.content);
            return obj("id", c.id);
        });
        r.put("comment/star_comment", q -> star(q, "commentId", false));
        r.put("comment/star_reply", q -> star(q, "replyId", true));
        r.put("comment/comment_detail", q -> {
            User u = q.userOrNull();
            Comment c = findComment(q.need("commentId"));
            if (c == null || c.commentId != null) throw new Refused(404, "评论不存在");
            Map<String, Object> m = commentView(c, u);
            m.put("replies", c.replies.stream().map(x -> commentView(x, u)).collect(Collectors.toList()));
            return m;
        });
        r.put("comment/comment_list", q -> {
            User u = q.userOrNull();
            String book = s(comic(q.s("bookId")), "id");
            List<Comment> l = comments.stream().filter(c -> c.bookId.equals(book)).collect(Collectors.toList());
            Collections.reverse(l);
            if (q.i("type", 0) == 1) l.sort((a, b) -> b.likes.size() - a.likes.size());
            return page(l, q.i("page", 1), q.i("limit", 20)).stream().map(c -> commentView(c, u)).collect(Collectors.toList());
        });
        r.put("comment/replies_list", q -> {
            User u = q.userOrNull();
            Comment c = findComment(q.need("commentId"));
            if (c == null || c.commentId != null) throw new Refused(404, "评论不存在");
            List<Comment> l = new ArrayList<>(c.replies);
            String anchor = q.s("anchor");
            for (int i = 0; anchor != null && i < l.size(); i++)
                if (l.get(i).id.equals(anchor)) { l.add(0, l.remove(i)); break; }
            return obj("list", page(l, q.i("page", 1), q.i("limit", 20)).stream().map(x -> commentView(x, u))
                    .collect(Collectors.toList()), "total", l.size());
        });

        // FollowApi (the shelf)
        r.put("comic/follow", q -> {
            User u = q.user();
            String id = s(comic(q.s("work_id")), "id");
            u.shelf.remove(id);
            u.shelf.add(id);
            return id;
        });
        r.put("comic/unfollow", q -> {
            User u = q.user();
            if (!u.shelf.remove(q.need("work_id"))) throw new Refused(404, "书架上没有这部漫画");
            return q.s("work_id");
        });
        r.put("comic/batch_unfollow", q -> {
            User u = q.user();
            int removed = 0;
            for (String id : q.need("word_ids").split(",")) if (u.shelf.remove(id.trim())) removed++;
            if (removed == 0) throw new Refused(404, "书架上没有这些漫画");
            return String.valueOf(removed);
        });
        r.put("comic/my_comic", q -> {
            User u = q.user();
            List<JsonObject> l = u.shelf.stream().map(comics::get).collect(Collectors.toList());
            Collections.reverse(l);
            return pageOf(l, q, u);
        });

        // HomeApi
        r.put("free/book", q -> pageOf(filter(c -> n(c, "free") == 1), q, q.userOrNull()));
        r.put("home/banner", q -> {
            JsonElement b = seed.getAsJsonObject("banners").get(String.valueOf(q.i("plat", 1)));
            return b == null ? new JsonArray() : b;
        });
        r.put("home/recommend", q -> {
            String plat = String.valueOf(q.i("plat", 1));
            JsonObject rec = seed.getAsJsonObject("recommend").getAsJsonObject(plat);
            if (rec == null) throw new Refused(404, "没有这个频道");
            List<Map<String, Object>> sections = new ArrayList<>();
            for (JsonObject sec : array(rec, "sections"))
                sections.add(obj("id", n(sec, "id"), "styleType", n(sec, "styleType"), "title", s(sec, "title"),
                        "list", banners(comicsById(sec, "comics"))));
            JsonElement banner = seed.getAsJsonObject("banners").get(plat);
            return obj("banner", banner == null ? new JsonArray() : banner, "recommendList", sections,
                    "hotList", banners(comicsById(rec, "hot")));
        });
        r.put("home/recommend_list", q -> {
            int id = q.i("id", -1);
            for (String plat : seed.getAsJsonObject("recommend").keySet())
                for (JsonObject sec : array(seed.getAsJsonObject("recommend").getAsJsonObject(plat), "sections"))
                    if (n(sec, "id") == id) return page(banners(comicsById(sec, "comics")), q.i("page", 1), q.i("limit", 20));
            throw new Refused(404, "没有这个栏目");
        });
        r.put("home/ranking_type", q -> array(seed, "rankings").stream()
                .map(k -> obj("typeId", n(k, "typeId"), "title", s(k, "title"), "titleImg", s(k, "titleImg")))
                .collect(Collectors.toList()));
        r.put("home/ranking_list", q -> array(seed, "rankings").stream().filter(k -> n(k, "typeId") == q.i("typeId", -1))
                .findFirst().map(k -> banners(comicsById(k, "comics"))).orElseThrow(() -> new Refused(404, "没有这个榜单")));
        r.put("comic/category", q -> seed.getAsJsonArray("categories"));
        r.put("comic/category_detail", q -> {
            int cat = q.i("id", 0), free = q.i("free", 0), status = q.i("status", 0);
            List<JsonObject> l = filter(c -> (cat == 0 || c.getAsJsonArray("categories").contains(new JsonPrimitive(cat)))
                    && (free == 0 || n(c, "free") == (free == 1 ? 1 : 0))
                    && (status == 0 || n(c, "isEnd") == (status == 2 ? 1 : 0)));
            if (q.i("hot", 0) == 1) l.sort((a, b) -> n(b, "hot") - n(a, "hot"));
            return pageOf(l, q, q.userOrNull());
        });

        // MessageApi
        r.put("message/system_list", q -> messages(q, "system"));
        r.put("message/interact_list", q -> messages(q, "interact"));
        r.put("question/answer", q -> seed.getAsJsonArray("questions"));
        r.put("message/clear", q -> {
            User u = q.user();
            String id = q.s("messageId");
            int before = u.messages.size();
            u.messages.removeIf(m -> id == null || id.equals(m.get("id")));
            if (id != null && before == u.messages.size()) throw new Refused(404, "消息不存在");
            return obj("removed", before - u.messages.size());
        });
        r.put("question/feedback", q -> {
            String id = q.need("id");
            if (array(seed, "questions").stream().noneMatch(x -> s(x, "id").equals(id))) throw new Refused(404, "问题不存在");
            return record("question", q.userOrNull(), "id", id, "type", q.s("type"));
        });

        // OrderApi
        r.put("order/desk", q -> {
            String planId = q.s("str") != null ? q.s("str") : s(seed, "displayItem");
            if (payItem(planId) == null) throw new Refused(404, "套餐不存在");
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonObject c : array(seed, "counters"))
                l.add(obj("id", planId, "payType", n(c, "payType"), "name", s(c, "name"),
                        "miniAppId", s(c, "miniAppId"), "miniAppPath", s(c, "miniAppPath")));
            return b64(GSON.toJson(l));
        });
        r.put("order/pay", q -> {
            User u = q.user();
            if (u.tourist) throw new Refused(403, "游客请先绑定手机号");
            JsonObject item = payItem(q.need("id"));
            if (item == null) throw new Refused(404, "套餐不存在");
            int type = q.i("pay_type", 0);
            if (type == 11 || type == 16) throw new Refused(400, "小程序支付不在此下单");
            if (array(seed, "counters").stream().noneMatch(c -> n(c, "payType") == type)) throw new Refused(400, "不支持的支付方式");
            Order o = new Order();
            o.id = "O" + LocalDate.now().toString().replace("-", "") + next();
            o.userId = u.id;
            o.itemId = s(item, "id");
            o.comicId = q.s("comic_id") == null ? null : s(comic(q.s("comic_id")), "id");
            o.payType = type;
            orders.add(o);
            return payload(o, item);
        });
        r.put("pay/orderStatus", q -> {
            Order o = latestOrder(q.user());
            if (o == null) throw new Refused(404, "没有订单");
            return obj("orderStatus", o.paid ? 1 : 0, "orderId", o.id, "itemId", o.itemId, "payType", o.payType);
        });
        r.put("pay/list", q -> array(seed, "payItems").stream().filter(i -> n(i, "type") == q.i("type", 1))
                .map(this::itemView).collect(Collectors.toList()));
        r.put("display/list", q -> itemView(payItem(s(seed, "displayItem"))));
        r.put("vip-list", q -> {
            User u = q.userOrNull();
            return obj("list", array(seed, "payItems").stream().filter(i -> n(i, "type") == 1).map(this::itemView)
                    .collect(Collectors.toList()), "isvip", u == null ? 0 : vip(u), "vipExpire", u == null ? 0 : u.vipUntil);
        });

        // PopupApi
        r.put("popup/get_content", q -> seed.getAsJsonObject("popup").get("content"));
        r.put("popup/index", q -> seed.getAsJsonObject("popup").get("switch"));
        r.put("ad", q -> {
            JsonElement l = seed.getAsJsonObject("ads").get(q.need("id"));
            return l == null ? new JsonArray() : l;
        });

        // StoryConversionApi (joint membership)
        r.put("story_conversion_code/create_code", q -> {
            User u = q.user();
            if (!u.id.equals(q.need("cartoon_user_id"))) throw new Refused(403, "用户不匹配");
            if (vip(u) == 0) throw new Refused(403, "联合会员为会员专享");
            String mobile = q.need("cartoon_user_mobile"), type = q.need("code_type");
            String code = u.jointCodes.computeIfAbsent(type, t -> "JM" + Long.toString(Math.abs(random.nextLong()), 36).toUpperCase());
            return obj("conversion_code", code, "status", 1, "code_type", type, "mobile", mobile,
                    "desc", "兑换码已发放，请在合作方兑换");
        });

        // UserApi: sign-in
        r.put("sms_code", q -> {
            issueCode(q.s("mobile"));
            return obj("mobile", masked(q.s("mobile")), "expire", 300);
        });
        r.put("login", q -> {
            User u = byMobile(q.s("mobile"));
            if (u == null || u.password == null || !u.password.equals(q.s("password")))
                throw new Refused(400, "手机号或密码错误");
            return login(u);
        });
        r.put("login_sms", q -> {
            String mobile = q.need("mobile");
            checkCode(mobile, q.s("verify"));
            User u = byMobile(mobile);
            if (u == null) { u = newUser(false); u.mobile = mobile; }
            return login(u);
        });
        r.put("login_sso", q -> {
            String wx = q.s("weixin_id"), qq = q.s("qq_id");
            if (wx == null && qq == null) throw new Refused(400, "缺少第三方账号");
            User u = users.values().stream().filter(x -> (wx != null && wx.equals(x.weixin)) || (qq != null && qq.equals(x.qq)))
                    .findFirst().orElse(null);
            if (u == null) { u = newUser(false); u.weixin = wx; u.qq = qq; }
            return login(u);
        });
        r.put("login_fast", q -> {
            String mobile = fastTokens.remove(q.need("token"));
            if (mobile == null) throw new Refused(400, "一键登录失败，请用验证码登录");
            User u = byMobile(mobile);
            if (u == null) { u = newUser(false); u.mobile = mobile; }
            return login(u);
        });
        r.put("touris/login", q -> {
            String ssid = q.need("ssid");
            User u = users.values().stream().filter(x -> x.tourist && ssid.equals(x.ssid)).findFirst().orElse(null);
            if (u == null) { u = newUser(true); u.ssid = ssid; }
            return login(u);
        });
        r.put("refresh_token", q -> {
            User u = q.user();
            tokens.remove(q.token);
            return login(u).get("access_token");
        });
        r.put("logout", q -> {
            q.user();
            tokens.remove(q.token);
            return "ok";
        });
        r.put("forget_password", q -> {
            User u = byMobile(q.need("mobile"));
            if (u == null) throw new Refused(404, "账号不存在");
            String pw = password(q);
            checkCode(u.mobile, q.s("verify"));
            u.password = pw;
            return "ok";
        });

        // UserApi: the signed-in account
        r.put("my/ref_user", q -> userView(q.user(), q.token));
        r.put("my/safe", q -> {
            User u = q.user();
            return obj("mobile", masked(u.mobile), "hasPassword", u.password != null ? 1 : 0,
                    "weixin", u.weixin != null ? 1 : 0, "qq", u.qq != null ? 1 : 0, "isTourist", u.tourist ? 1 : 0);
        });
        r.put("my/binding_mobile_info", q -> {
            User u = q.user();
            return obj("mobile", masked(u.mobile), "weixin", u.weixin != null ? 1 : 0, "qq", u.qq != null ? 1 : 0);
        });
        r.put("my/binding_mobile_replay", q -> {
            User u = q.user();
            if (u.mobile == null) throw new Refused(400, "尚未绑定手机号");
            issueCode(u.mobile);
            return obj("mobile", masked(u.mobile));
        });
        r.put("my/replay_mobile", q -> {
            User u = q.user();
            String mobile = q.need("mobile");
            if (other(u, x -> mobile.equals(x.mobile)) != null) throw new Refused(400, "该手机号已绑定其他账号");
            checkCode(mobile, q.s("verify"));
            u.mobile = mobile;
            u.tourist = false;
            return obj("mobile", masked(mobile));
        });
        r.put("my/bind_third_login", q -> {
            User u = q.user();
            String wx = q.s("weixin_id"), qq = q.s("qq_id");
            if (wx == null && qq == null) throw new Refused(400, "缺少第三方账号");
            if (other(u, x -> (wx != null && wx.equals(x.weixin)) || (qq != null && qq.equals(x.qq))) != null)
                throw new Refused(400, "该第三方账号已绑定其他账号");
            if (wx != null) u.weixin = wx;
            if (qq != null) u.qq = qq;
            return obj("weixin", u.weixin != null ? 1 : 0, "qq", u.qq != null ? 1 : 0);
        });
        r.put("my/unbind", q -> {
            User u = q.user();
            String t = q.need("type");
            boolean wx = Arrays.asList("weixin", "wx", "1").contains(t);
            if (!wx && !Arrays.asList("qq", "2").contains(t)) throw new Refused(400, "未知的绑定类型");
            if ((wx ? u.weixin : u.qq) == null) throw new Refused(400, "尚未绑定");
            if (u.mobile == null && (wx ? u.qq : u.weixin) == null) throw new Refused(400, "请先绑定手机号");
            if (wx) u.weixin = null; else u.qq = null;
            return "ok";
        });
        r.put("my/set_password", q -> {
            q.user().password = password(q);
            return "ok";
        });
        r.put("my/edit_password", q -> {
            User u = q.user();
            if (u.mobile == null) throw new Refused(400, "尚未绑定手机号");
            String pw = password(q);
            checkCode(u.mobile, q.s("verify"));
            u.password = pw;
            return "ok";
        });
        r.put("my/edit_info", q -> {
            User u = q.user();
            int sex = q.i("sex", u.sex);
            if (sex < 0 || sex > 2) throw new Refused(400, "性别取值不正确");
            String name = q.s("nickname");
            if (name != null && name.length() > 20) throw new Refused(400, "昵称过长");
            if (name != null) u.name = name;
            if (q.p.get("sign") != null) u.sign = q.p.get("sign");
            u.sex = sex;
            return userView(u, q.token);
        });
        r.put("my/privacy_mode_set", q -> {
            User u = q.user();
            if (vip(u) == 0) throw new Refused(403, "隐私模式为会员专享");
            int status = q.i("status", -1);
            String pw = q.s("password");
            if (status == 1) {
                if (pw == null || pw.length() < 4) throw new Refused(400, "请设置至少4位的密码");
                u.privacy = pw;
                return 1;
            }
            if (status != 0) throw new Refused(400, "状态取值不正确");
            if (u.privacy != null && !u.privacy.equals(pw)) throw new Refused(400, "隐私密码错误");
            u.privacy = null;
            return 0;
        });
        r.put("my/logout", q -> {
            User u = q.user();
            users.remove(u.id);
            tokens.values().removeIf(u.id::equals);
            record("deletion", u, "reason", q.s("reason"), "mobile", u.mobile);
            return "ok";
        });
        r.put("member/refund", q -> {
            User u = q.user();
            return record("refund", u, "contact", q.s("contact"), "content", q.need("content"));
        });
        r.put("member/used", q -> {
            User u = q.user();
            boolean paid = orders.stream().anyMatch(o -> o.paid && o.userId.equals(u.id));
            return obj("weekVip", seed.getAsJsonObject("config").get("weekVipOffer").getAsBoolean() && vip(u) == 0 && !paid);
        });

        // WelfareApi
        r.put("my/auto_buy", q -> {
            User u = q.user();
            String v = q.s("autoBuy");
            if (!"0".equals(v) && !"1".equals(v)) throw new Refused(400, "autoBuy 只能是 0 或 1");
            u.autoBuy = Integer.parseInt(v);
            return obj("auto_buy", u.autoBuy);
        });
        r.put("task/list", q -> {
            User u = q.userOrNull();
            return obj("normal", array(seed, "tasks").stream().map(t -> obj("id", s(t, "id"), "title", s(t, "title"),
                    "reward", n(t, "reward"), "complete_status", u != null && u.tasksDone.contains(s(t, "id")) ? 1 : 0,
                    "reward_status", u != null && u.tasksClaimed.contains(s(t, "id")) ? 1 : 0)).collect(Collectors.toList()));
        });
        r.put("task/finishTask", q -> {
            User u = q.user();
            String id = q.need("taskId");
            if (array(seed, "tasks").stream().noneMatch(t -> s(t, "id").equals(id))) throw new Refused(404, "任务不存在");
            u.tasksDone.add(id);
            return obj("taskId", id, "complete_status", 1);
        });
        r.put("task/addGold", q -> {
            // Claims a finished task's reward once. Gold itself comes only from paid orders here,
            // so the answer is the balance as it stands.
            User u = q.user();
            String id = q.need("taskId");
            if (!u.tasksDone.contains(id)) throw new Refused(400, "任务未完成");
            if (!u.tasksClaimed.add(id)) throw new Refused(400, "奖励已领取");
            return u.gold;
        });
        r.put("my/sign", q -> {
            User u = q.user();
            if (!u.signDays.add(LocalDate.now().toString())) throw new Refused(400, "今日已签到");
            return signView(u);
        });
        r.put("my/sign_detail", q -> signView(q.user()));
        r.put("about/feedback", q -> record("about", q.userOrNull(), "content", q.need("content"), "email", q.s("email")));
        r.put("coupon/show", q -> {
            JsonObject c = coupon(q.i("id", -1));
            if (c == null) throw new Refused(404, "优惠券不存在");
            return c;
        });
        r.put("coupon/receive_coupon", q -> {
            User u = q.user();
            Integer type = q.s("type") == null ? null : q.i("type", 0);
            JsonObject c = array(seed, "coupons").stream().filter(x -> type == null || n(x, "type") == type)
                    .findFirst().orElseThrow(() -> new Refused(404, "没有可领取的优惠券"));
            if (u.coupons.contains(n(c, "id"))) throw new Refused(400, "已领取过该优惠券");
            u.coupons.add(n(c, "id"));
            return obj("coupon", c, "count", u.coupons.size());
        });
        r.put("coupon/user_coupon", q -> obj("list", q.user().coupons.stream().map(this::coupon).collect(Collectors.toList())));
    }
}
