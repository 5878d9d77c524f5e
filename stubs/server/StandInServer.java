// Stand-in for the app's own back-end server, which can't be had here: SrService's endpoints and app/upgrade/version, in memory.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

/**
 * The app's back-end, in memory, on 127.0.0.1. Every reply is HTTP 200 with the envelope
 * {"code":"0","msg":...,"data":...}; app-level failures carry code "400", "401", "600" or "601".
 * Requests are matched by the end of their path, so any prefix (the app's "/step/") is accepted.
 */
public final class StandInServer {

    public static final int WECHAT = 1;
    public static final int QQ = 3;
    public static final int UNPAID = 0;
    public static final int PAID = 1;

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong ids = new AtomicLong();
    private final List<Meal> meals;
    private final Map<Long, User> users = new ConcurrentHashMap<>();
    private final Map<String, Long> tokens = new ConcurrentHashMap<>();
    private final Map<String, Sms> smsCodes = new ConcurrentHashMap<>();
    private final Map<String, String> lastSms = new ConcurrentHashMap<>();
    private final Map<Long, Order> orders = new ConcurrentHashMap<>();
    private final Map<Long, Feedback> feedbacks = new ConcurrentHashMap<>();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    /** An order as the app's Order entity reads it; server-only fields are transient. */
    public static final class Order {
        public Long id;
        public Long userId;
        public String orderSn;
        public String orderName;
        public BigDecimal price;
        /** 0 unpaid, 1 paid. Nothing in the server sets it to paid. */
        public volatile int orderStatus = UNPAID;
        public int saleStatus;
        public String message;
        public String appId;
        public String partnerId;
        public String prepayId;
        public String nonceStr;
        public String timestamp;
        public String packageValue;
        public String sign;
        public transient Long mealsId;
        public transient int days;
        /** When the order was paid; taken as the moment the server first sees it paid, if unset. */
        public transient volatile LocalDateTime paidAt;
    }

    /** A feedback thread; comments of type 0 are the user's, any other type a reply to read. */
    public static final class Feedback {
        public Long contactId;
        public Long userId;
        public String content;
        public String addTime;
        public int status;
        public final List<Comment> comments = new CopyOnWriteArrayList<>();
    }

    public static final class Comment {
        public String content;
        public int type;
        public String addTime = now();
        public volatile boolean read;

        public Comment(String content, int type) {
            this.content = content;
            this.type = type;
            this.read = type == 0;
        }
    }

    static final class Meal {
        Long id;
        String name;
        BigDecimal price;
        int days;
    }

    private static final class User {
        Long id;
        String mobile;
        String password;
        String nickname;
        final List<Map<String, Object>> accounts = new ArrayList<>();
        final List<Map<String, Object>> devices = new ArrayList<>();
    }

    private static final class Sms {
        final String mobile;
        final String code;

        Sms(String mobile, String code) {
            this.mobile = mobile;
            this.code = code;
        }
    }

    private static final class Invalid extends RuntimeException {
        Invalid(String message) {
            super(message);
        }
    }

    private static final class Request {
        Matcher path;
        Map<String, String> query;
        String body;
        String token;
        User user;

        String param(String name) {
            return query.get(name);
        }

        JsonObject json() {
            JsonElement e = JsonParser.parseString(body);
            if (!e.isJsonObject()) throw new Invalid("Invalid parameter");
            return e.getAsJsonObject();
        }
    }

    private static final class Route {
        final String method;
        final Pattern path;
        final boolean auth;
        final Function<Request, JsonObject> action;

        Route(String method, String path, boolean auth, Function<Request, JsonObject> action) {
            this.method = method;
            this.path = Pattern.compile("(?:^|/)" + path + "$");
            this.auth = auth;
            this.action = action;
        }
    }

    private StandInServer(int port) throws IOException {
        String file = System.getProperty("server.meals", "stubs/server/meals.json");
        meals = Arrays.asList(GSON.fromJson(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8), Meal[].class));
        route("GET", "app/user/check/phoneNumber", false, q -> userByMobile(need(q.param("phoneNumber"))) != null ? ok(null) : fail("601", "Phone number not registered"));
        route("GET", "app/sms/verificationCode", false, this::sendSms);
        route("POST", "app/auth/register", false, this::register);
        route("POST", "app/auth/login/password", false, this::logonByPassword);
        route("POST", "app/auth/login/verifyCode", false, this::logonByCode);
        route("GET", "app/auth/login/weixin", false, q -> ok(issue(userByAccount(WECHAT, need(q.param("code")), true))));
        route("POST", "web/auth/thirdPart/app/([^/]+)", false, q -> ok(issue(userByAccount(accountType(q.path.group(1)), need(str(q.json(), "uuid")), true))));
        route("GET", "app/auth/logout", true, q -> { tokens.remove(q.token); return ok(null); });
        route("GET", "app/auth/cancelAccount", true, this::cancelAccount);
        route("GET", "app/user/info", true, q -> ok(userInfo(q.user)));
        route("POST", "app/user/device", true, this::addDevice);
        route("GET", "app/user/device/page", true, q -> ok(page(q.user.devices, q)));
        route("POST", "app/user/reset/password", false, this::resetPassword);
        route("POST", "app/user/bind/phoneNumber", true, this::bindPhone);
        route("POST", "app/auth/bind/wx", true, q -> bindAccount(q.user, WECHAT, need(parse(q.body).get("code"))));
        route("POST", "web/user/thirdPart/bind/([^/]+)", true, q -> bindAccount(q.user, accountType(q.path.group(1)), need(str(q.json(), "uuid"))));
        // Every V-code is rejected with code "400" whatever the request holds, so no verification
        // through this endpoint can succeed here.
        route("GET", "app/vcode/verify", false, q -> fail("400", "Invalid V-code"));
        route("GET", "app/member/meals/list", false, q -> ok(meals));
        route("GET", "app/member/info", true, q -> ok(map("expiryDate", format(expiry(q.user)))));
        route("GET", "app/pay/submit", true, this::submitOrder);
        route("GET", "app/pay/prepay", true, this::prepay);
        route("GET", "app/pay/update", true, q -> ok(order(q.user, o -> need(q.param("prepayId")).equals(o.prepayId)).orderStatus));
        route("POST", "web/contact/submit", true, this::submitFeedback);
        route("GET", "web/contact/?", true, q -> ok(page(feedbacks.values().stream().filter(f -> f.userId.equals(q.user.id))
            .sorted(Comparator.comparing(f -> f.contactId)).map(StandInServer::item).collect(Collectors.toList()), q)));
        route("GET", "web/contact/info/(\\d+)", true, this::feedbackInfo);
        route("GET", "web/contact/comment/(\\d+)", true, q -> ok(map("list", feedback(q.user, Long.valueOf(q.path.group(1))).comments.stream()
            .map(c -> map("content", c.content, "type", c.type, "addTime", c.addTime)).collect(Collectors.toList()))));
        route("POST", "web/contact/comment", true, this::submitComment);
        route("GET", "app/upgrade/version", false, q -> ok(upgrade()));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
    }

    /** Starts a server on 127.0.0.1 at the given port (0 = any free port). */
    public static StandInServer start(int port) {
        try {
            StandInServer server = new StandInServer(port);
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last SMS code issued for a mobile number, as the user would read it; null if none. */
    public String lastSmsCode(String mobile) {
        return lastSms.get(mobile);
    }

    /** The live order store, by order id. */
    public Map<Long, Order> orders() {
        return orders;
    }

    /** The live feedback store, by contact id. */
    public Map<Long, Feedback> feedbacks() {
        return feedbacks;
    }

    public static void main(String[] args) {
        StandInServer server = start(Integer.getInteger("server.port", 8089));
        System.out.println("Stand-in back-end on " + server.baseUrl() + "/step/");
    }

    // region endpoints

    private JsonObject sendSms(Request q) {
        String mobile = need(q.param("mobile"));
        String code = String.format("%06d", random.nextInt(1000000));
        String uuid = UUID.randomUUID().toString();
        smsCodes.put(uuid, new Sms(mobile, code));
        lastSms.put(mobile, code);
        // The code is only printed to standard output and kept for lastSmsCode; no text message
        // reaches the phone, unlike a real SMS endpoint.
        System.out.println("SMS code for " + mobile + ": " + code);
        return ok(uuid);
    }

    private JsonObject register(Request q) {
        JsonObject b = q.json();
        String mobile = need(str(b, "phoneNumber"));
        String password = need(str(b, "password"));
        if (userByMobile(mobile) != null) return fail("600", "Phone number already registered");
        useSms(mobile, b);
        User u = newUser();
        u.mobile = mobile;
        u.password = hash(password);
        return ok(null);
    }

    private JsonObject logonByPassword(Request q) {
        JsonObject b = q.json();
        User u = userByMobile(need(str(b, "mobile")));
        if (u == null) return fail("601", "Phone number not registered");
        if (u.password == null || !u.password.equals(hash(need(str(b, "password"))))) return fail("400", "Wrong password");
        return ok(issue(u));
    }

    private JsonObject logonByCode(Request q) {
        JsonObject b = q.json();
        String mobile = need(str(b, "mobile"));
        User u = userByMobile(mobile);
        if (u == null) return fail("601", "Phone number not registered");
        useSms(mobile, b);
        return ok(issue(u));
    }

    private JsonObject cancelAccount(Request q) {
        Long id = q.user.id;
        users.remove(id);
        tokens.values().removeIf(id::equals);
        orders.values().removeIf(o -> id.equals(o.userId));
        feedbacks.values().removeIf(f -> id.equals(f.userId));
        return ok(null);
    }

    private JsonObject addDevice(Request q) {
        JsonObject b = q.json();
        q.user.devices.add(map("manufacturer", str(b, "manufacturer"), "model", str(b, "model"),
            "osVersion", str(b, "osVersion"), "brand", str(b, "brand"), "addTime", now()));
        return ok(null);
    }

    private JsonObject resetPassword(Request q) {
        JsonObject b = q.json();
        String mobile = need(str(b, "phoneNumber"));
        String password = need(str(b, "password"));
        User u = userByMobile(mobile);
        if (u == null) return fail("601", "Phone number not registered");
        useSms(mobile, b);
        u.password = hash(password);
        return ok(null);
    }

    private JsonObject bindPhone(Request q) {
        JsonObject b = q.json();
        String mobile = need(str(b, "phoneNumber"));
        String password = need(str(b, "password"));
        User other = userByMobile(mobile);
        if (other != null && other != q.user) return fail("600", "Phone number already bound to another account");
        useSms(mobile, b);
        q.user.mobile = mobile;
        q.user.password = hash(password);
        return ok(null);
    }

    private JsonObject bindAccount(User u, int type, String name) {
        User other = userByAccount(type, name, false);
        if (other != null && other != u) return fail("600", "Account already bound to another user");
        u.accounts.removeIf(a -> a.get("type").equals(type));
        u.accounts.add(map("accountName", name, "type", type));
        return ok(null);
    }

    private JsonObject submitOrder(Request q) {
        Long mealsId = Long.valueOf(q.param("mealsId"));
        BigDecimal price = new BigDecimal(need(q.param("price")));
        Meal meal = meals.stream().filter(m -> m.id.equals(mealsId)).findFirst().orElseThrow(() -> new Invalid("No such meal"));
        if (meal.price.compareTo(price) != 0) return fail("400", "Price does not match the meal");
        Order o = new Order();
        o.id = ids.incrementAndGet();
        o.userId = q.user.id;
        o.orderSn = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + o.id;
        o.orderName = meal.name;
        o.price = meal.price;
        o.mealsId = meal.id;
        o.days = meal.days;
        orders.put(o.id, o);
        return ok(o.id);
    }

    private JsonObject prepay(Request q) {
        Long id = Long.valueOf(q.param("orderId"));
        Order o = order(q.user, x -> x.id.equals(id));
        if (o.prepayId == null) {
            o.appId = System.getProperty("server.pay.appId", "stand-in-app");
            o.partnerId = System.getProperty("server.pay.partnerId", "stand-in-partner");
            o.nonceStr = UUID.randomUUID().toString().replace("-", "");
            o.timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            o.packageValue = "Sign=WXPay";
            o.prepayId = "prepay" + UUID.randomUUID().toString().replace("-", "");
            o.sign = hash("appid=" + o.appId + "&noncestr=" + o.nonceStr + "&package=" + o.packageValue
                + "&partnerid=" + o.partnerId + "&prepayid=" + o.prepayId + "&timestamp=" + o.timestamp).toUpperCase();
        }
        return ok(o);
    }

    private JsonObject submitFeedback(Request q) {
        Feedback f = new Feedback();
        f.content = need(str(q.json(), "content"));
        f.contactId = ids.incrementAndGet();
        f.userId = q.user.id;
        f.addTime = now();
        feedbacks.put(f.contactId, f);
        return ok(null);
    }

    private JsonObject feedbackInfo(Request q) {
        Feedback f = feedback(q.user, Long.valueOf(q.path.group(1)));
        f.comments.forEach(c -> c.read = true);
        return ok(item(f));
    }

    private JsonObject submitComment(Request q) {
        JsonObject b = q.json();
        Feedback f = feedback(q.user, b.has("contactId") && !b.get("contactId").isJsonNull() ? b.get("contactId").getAsLong() : null);
        f.comments.add(new Comment(need(str(b, "content")), 0));
        return ok(null);
    }

    private static Map<String, Object> upgrade() {
        return map("versionCode", Integer.getInteger("server.upgrade.versionCode", 1),
            "versionName", System.getProperty("server.upgrade.versionName", "1.0"),
            "forceConstraint", Integer.getInteger("server.upgrade.force", 0),
            "apkFileUrl", System.getProperty("server.upgrade.apkFileUrl", ""),
            "md5", System.getProperty("server.upgrade.md5", ""),
            "targetSize", Long.getLong("server.upgrade.targetSize", 0L),
            "updateLog", System.getProperty("server.upgrade.updateLog", ""));
    }

    // endregion

    // region state

    private User newUser() {
        User u = new User();
        u.id = ids.incrementAndGet();
        u.nickname = "user" + u.id;
        users.put(u.id, u);
        return u;
    }

    private String issue(User u) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, u.id);
        return token;
    }

    private User userByMobile(String mobile) {
        return users.values().stream().filter(u -> mobile.equals(u.mobile)).findFirst().orElse(null);
    }

    /** The user holding this account; with create, a new user is made for an unknown account. */
    private User userByAccount(int type, String name, boolean create) {
        User found = users.values().stream().filter(u -> u.accounts.stream()
            .anyMatch(a -> a.get("type").equals(type) && a.get("accountName").equals(name))).findFirst().orElse(null);
        if (found == null && create) {
            found = newUser();
            found.accounts.add(map("accountName", name, "type", type));
        }
        return found;
    }

    private static int accountType(String type) {
        if ("qq".equalsIgnoreCase(type)) return QQ;
        throw new Invalid("Unsupported account type");
    }

    /** Checks the SMS code sent to this mobile under the request's uuid, and spends it. */
    private void useSms(String mobile, JsonObject b) {
        String uuid = str(b, "verificationCodeUuid");
        Sms sms = uuid == null ? null : smsCodes.get(uuid);
        if (sms == null || !sms.mobile.equals(mobile) || !sms.code.equals(str(b, "verificationCode"))) {
            throw new Invalid("Invalid verification code");
        }
        smsCodes.remove(uuid);
    }

    /** End of membership: paid orders, in the order they were paid, each add their meal's days. */
    private LocalDateTime expiry(User u) {
        LocalDateTime end = null;
        List<Order> paid = orders.values().stream().filter(o -> u.id.equals(o.userId) && o.orderStatus == PAID).collect(Collectors.toList());
        for (Order o : paid) {
            if (o.paidAt == null) o.paidAt = LocalDateTime.now();
        }
        paid.sort(Comparator.comparing(o -> o.paidAt));
        for (Order o : paid) {
            end = (end == null || end.isBefore(o.paidAt) ? o.paidAt : end).plusDays(o.days);
        }
        return end;
    }

    private Map<String, Object> userInfo(User u) {
        LocalDateTime end = expiry(u);
        String openId = u.accounts.stream().filter(a -> a.get("type").equals(WECHAT)).map(a -> (String) a.get("accountName")).findFirst().orElse(null);
        long unread = feedbacks.values().stream().filter(f -> f.userId.equals(u.id))
            .mapToLong(f -> f.comments.stream().filter(c -> !c.read).count()).sum();
        return map("userId", u.id, "nickname", u.nickname, "headImgUrl", null, "mobile", u.mobile, "openId", openId,
            "unionId", null, "sex", null, "member", end != null && end.isAfter(LocalDateTime.now()), "expiryDate", format(end),
            "contactUnReadCount", unread, "accounts", u.accounts);
    }

    private Order order(User u, java.util.function.Predicate<Order> which) {
        return orders.values().stream().filter(o -> u.id.equals(o.userId) && which.test(o)).findFirst()
            .orElseThrow(() -> new Invalid("No such order"));
    }

    private Feedback feedback(User u, Long contactId) {
        Feedback f = contactId == null ? null : feedbacks.get(contactId);
        if (f == null || !f.userId.equals(u.id)) throw new Invalid("No such feedback");
        return f;
    }

    private static Map<String, Object> item(Feedback f) {
        return map("contactId", f.contactId, "content", f.content, "addTime", f.addTime, "status", f.status);
    }

    // endregion

    // region HTTP

    private void route(String method, String path, boolean auth, Function<Request, JsonObject> action) {
        routes.add(new Route(method, path, auth, action));
    }

    private void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        try {
            reply = dispatch(ex);
            if (reply == null) {
                status = 404;
                reply = fail("404", "Not found");
            }
        } catch (Invalid e) {
            reply = fail("400", e.getMessage());
        } catch (JsonParseException | IllegalStateException | UnsupportedOperationException | NumberFormatException e) {
            reply = fail("400", "Invalid parameter");
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            reply = fail("500", String.valueOf(e));
        }
        byte[] out = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonObject dispatch(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!r.method.equals(ex.getRequestMethod()) || !m.find()) continue;
            Request q = new Request();
            q.path = m;
            q.query = parse(ex.getRequestURI().getRawQuery());
            q.body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            q.token = ex.getRequestHeaders().getFirst("token");
            if (r.auth) {
                Long id = q.token == null ? null : tokens.get(q.token);
                q.user = id == null ? null : users.get(id);
                if (q.user == null) return fail("401", "Login expired, please log on again");
            }
            return r.action.apply(q);
        }
        return null;
    }

    private static Map<String, String> parse(String form) {
        Map<String, String> values = new HashMap<>();
        if (form == null || form.isEmpty()) return values;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return values;
    }

    private static JsonObject ok(Object data) {
        return envelope("0", "success", data);
    }

    private static JsonObject fail(String code, String msg) {
        return envelope(code, msg, null);
    }

    private static JsonObject envelope(String code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return o;
    }

    private static Map<String, Object> page(List<?> all, Request q) {
        int page = Integer.parseInt(q.param("page"));
        int size = Integer.parseInt(q.param("size"));
        if (page < 1 || size < 1) throw new Invalid("Invalid page");
        long from = (long) (page - 1) * size;
        List<?> list = from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
        return map("list", list);
    }

    // endregion

    private static String need(String value) {
        if (value == null || value.trim().isEmpty()) throw new Invalid("Invalid parameter");
        return value;
    }

    private static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String format(LocalDateTime time) {
        return time == null ? null : time.format(TIME);
    }

    private static String hash(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
