/*
 * Stand-in for the app's shop server: one in-memory HTTP server (JDK com.sun.net.httpserver) on
 * 127.0.0.1:80 for every host the app reaches through stubs/hosts (www.teeprint.example,
 * www.shop.example, upload.teeprint.example). It answers the JSON API of network/MeiYinApi and
 * helper/* under /shop/app, version.json, the two HTML documents, the form upload of the upload SDK
 * stand-in (POST /) and the stored files under /files/.
 * The Host header is ignored. Tests drive it through the hooks at the end of the class.
 */
package shopserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public class ShopServer {

    /** Base of every served file URL (the app loads images from mapped hosts only). */
    public static final String FILES = "http://www.teeprint.example/files/";
    private static final String API = "/shop/app";
    private static final int DEFAULT_PRICE = 68;
    private static final long TOKEN_LIFE_MS = 3600_000L;

    /** One received request: method, path and parameters (query, form body or multipart text fields). */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Request(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = Collections.unmodifiableMap(params);
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params;
        }
    }

    static final class Account {
        long id;
        String phone = "", username = "", password, realName = "", headPicUrl = "", role = "user";
        int loginCount;
        String address, postcode, receiver, mobile; // null until saved
    }

    static final class Design {
        long id, owner;
        String ty = "1", status = "2", name = "", url = "", showUrl = "";
        int unitPrice = DEFAULT_PRICE, hot;
    }

    static final class Show {
        long id, owner, design;
        String url = "", remark = "";
        int hot;
    }

    static final class Comment {
        long id, owner, target;
        String kind, body; // kind "dg" or "bs"
    }

    static final class CartLine {
        long id, owner, design;
        String gender, size, color;
        int count, unitPrice;
    }

    static final class Order {
        long id, owner, design;
        String orderNo, gender, size, color, dUrl, address, postcode, receiver, mobile, alipayInfo, createTime;
        String expressName, expressNo; // null until shipped
        int count, unitPrice, status = 1;
    }

    static final class Entry { // a notice or an income record
        long id, owner;
        String title, subtitle, content, type, createTime;
        double amount;
    }

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;
        String cookie;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Thrown by {@link #user(Account)} when a call needs a session and has none: answered with code 0. */
    private static final class NoSession extends RuntimeException {
        private static final long serialVersionUID = 1L;
    }

    private final int port;
    private HttpServer http;
    private final Random random = new SecureRandom();
    private final Map<String, Long> seq = new HashMap<>();
    private final Map<Long, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Long> bindings = new HashMap<>(); // "platform token" -> account
    private final Map<String, Long> sessions = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(); // "phone purpose" -> code
    private final Map<String, String> lastCodes = new HashMap<>();
    private final Map<Long, Design> designs = new LinkedHashMap<>();
    private final Map<Long, Show> shows = new LinkedHashMap<>();
    private final List<Comment> comments = new ArrayList<>();
    private final Map<Long, CartLine> cart = new LinkedHashMap<>();
    private final Map<Long, Order> orders = new LinkedHashMap<>();
    private final List<Entry> notices = new ArrayList<>();
    private final List<Entry> incomes = new ArrayList<>();
    private final Map<String, Object[]> tokens = new HashMap<>(); // token -> {account, expiry ms}
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<Request> log = new ArrayList<>();
    private String androidVersion = "1.0";
    private boolean down;

    public ShopServer() {
        this(80);
    }

    public ShopServer(int port) {
        this.port = port;
        files.put("avatar.png", png(48, 48, 0xF2B134, 0xFFFFFF));
        files.put("design1.png", png(64, 64, 0x2F6DB5, 0xE8E8E8));
        files.put("show1.png", png(64, 64, 0xC0392B, 0x222222));
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = new ShopServer(args.length > 0 ? Integer.parseInt(args[0]) : 80);
        server.start();
        System.out.println("ShopServer listening on 127.0.0.1:" + server.port);
    }

    // ---- HTTP plumbing ----

    public void start() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            Map<String, String> params = new LinkedHashMap<>();
            form(ex.getRequestURI().getRawQuery(), params);
            byte[] file = null;
            if (type.startsWith("multipart/form-data")) {
                for (Map.Entry<String, byte[]> part : multipart(body, type).entrySet()) {
                    if (part.getKey().equals("file")) {
                        file = part.getValue();
                    } else {
                        params.put(part.getKey(), new String(part.getValue(), StandardCharsets.UTF_8));
                    }
                }
            } else {
                form(new String(body, StandardCharsets.UTF_8), params);
            }
            String sid = sessionId(ex.getRequestHeaders().get("Cookie"));
            synchronized (this) {
                log.add(new Request(method, path, params));
                try {
                    reply = down ? new Reply(503, null, new byte[0]) : route(method, path, params, file, sid);
                } catch (NoSession e) {
                    reply = envelope(0, "请重新登录");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = new Reply(500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
        if (reply.type != null) {
            ex.getResponseHeaders().set("Content-Type", reply.type);
        }
        if (reply.cookie != null) {
            ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + reply.cookie + "; Path=/");
        }
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            if (!key.isEmpty()) {
                params.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    /** Splits a multipart/form-data body into field name -> bytes. */
    private static Map<String, byte[]> multipart(byte[] body, String type) {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        int b = type.indexOf("boundary=");
        if (b < 0) {
            return parts;
        }
        String boundary = type.substring(b + 9).split(";")[0].trim().replace("\"", "");
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            int next = indexOf(body, delimiter, start);
            int headers = indexOf(body, headEnd, start);
            if (next < 0 || headers < 0 || headers > next) {
                break;
            }
            String head = new String(body, start, headers - start, StandardCharsets.UTF_8);
            int name = head.indexOf("name=\"");
            if (name >= 0) {
                String field = head.substring(name + 6, head.indexOf('"', name + 6));
                int end = next - 2; // the CRLF before the next delimiter
                parts.put(field, Arrays.copyOfRange(body, headers + 4, Math.max(headers + 4, end)));
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static String sessionId(List<String> cookieHeaders) {
        if (cookieHeaders != null) {
            for (String header : cookieHeaders) {
                for (String cookie : header.split(";")) {
                    String c = cookie.trim();
                    if (c.startsWith("JSESSIONID=")) {
                        return c.substring(11);
                    }
                }
            }
        }
        return null;
    }

    private static Reply json(JSONObject body) {
        return new Reply(200, "application/json; charset=UTF-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply envelope(int code, String message) throws JSONException {
        return json(new JSONObject().put("code", code).put("message", message));
    }

    private static Reply fail(String message) throws JSONException {
        return envelope(2, message);
    }

    private static Reply ok(String message) throws JSONException {
        return envelope(1, message);
    }

    private static Reply entity(Object entity) throws JSONException {
        return json(new JSONObject().put("code", 1).put("message", "").put("entity", entity));
    }

    private static Reply list(JSONArray list) throws JSONException {
        return json(new JSONObject().put("code", 1).put("message", "").put("list", list));
    }

    private static Reply notFound() {
        return new Reply(404, null, new byte[0]);
    }

    // ---- routing ----

    private Reply route(String method, String path, Map<String, String> p, byte[] file, String sid) throws JSONException {
        if (method.equals("POST") && path.equals("/")) {
            return upload(p, file);
        }
        if (method.equals("GET")) {
            if (path.startsWith("/files/")) {
                byte[] data = files.get(path.substring(7));
                return data == null ? notFound() : new Reply(200, mime(data), data);
            }
            if (path.equals("/app/resources/designer.html")) {
                return document("设计师指南", "上传你的设计图，通过审核后即可在美印出售；每售出一件，你获得售价 10% 的收益。",
                        "contact.html", "联系我们");
            }
            if (path.equals("/app/resources/contact.html")) {
                return document("联系我们", "客服邮箱：service@shop.example，工作日 9:00-18:00。",
                        "designer.html", "设计师指南");
            }
            if (path.equals("/shop/resources/version.json")) {
                return json(new JSONObject().put("android", androidVersion));
            }
        }
        if (!path.startsWith(API + "/")) {
            return notFound();
        }
        String call = method + " " + path.substring(API.length());
        Long sessionAccount = sid == null ? null : sessions.get(sid);
        Account me = sessionAccount == null ? null : accounts.get(sessionAccount);
        switch (call) {
            case "POST /ur/register":
                return register(p);
            case "PUT /ur/resetPassword":
                return resetPassword(p);
            case "POST /s/login":
                return login(p);
            case "GET /s/logout":
                sessions.remove(sid);
                return ok("退出成功");
            case "GET /ur/member":
                return entity(userJson(user(me), true));
            case "PUT /ur/member":
                return rename(user(me), p);
            case "PUT /ur/headpic":
                user(me).headPicUrl = s(p, "headpic");
                return ok("修改成功");
            case "GET /dg/last":
                return lastDesigns(p);
            case "GET /dg/hot":
                return list(designList(page(sorted(listedDesigns(), true), p)));
            case "PUT /dg/":
                return uploadDesign(user(me), p);
            case "GET /cm/dg":
            case "GET /cm/bs":
                return list(commentList(call.substring(8), num(p.get(call.endsWith("dg") ? "dgId" : "bsId"))));
            case "PUT /cm/dg":
            case "PUT /cm/bs":
                return comment(user(me), call.substring(8), p);
            case "GET /bs/last":
                return lastShows(p);
            case "GET /bs/hot":
                return list(showList(page(sortedShows(new ArrayList<>(shows.values()), true), p)));
            case "PUT /bs/":
                return createShow(user(me), p);
            case "GET /my/buyerShows":
                return list(showList(showsOf(user(me).id)));
            case "PUT /sc/":
                return addToCart(user(me), p);
            case "GET /sc/":
                return list(cartList(user(me)));
            case "DELETE /sc/":
                return deleteCart(user(me), p);
            case "PUT /od/":
                return createOrder(user(me), p);
            case "GET /my/orders":
                return myOrders(user(me), p);
            case "GET /my/recvAddress":
                return address(user(me));
            case "POST /my/recvAddress":
                return saveAddress(user(me), p);
            case "GET /my/notices":
                return list(entries(notices, user(me).id));
            case "GET /my/incomes":
                return list(entries(incomes, user(me).id));
            case "PUT /im/pay":
                return withdraw(user(me), p);
            case "POST /com/qiniu/uptoken":
                return uploadToken(user(me));
            default:
                break;
        }
        String[] parts = call.split("/");
        if (parts.length == 4 && call.startsWith("GET /ur/validCode/")) {
            return sendCode(parts[3], true);
        }
        if (parts.length == 4 && call.startsWith("GET /ur/inviteCode/")) {
            return sendCode(parts[3], false);
        }
        if (parts.length == 4 && call.startsWith("POST /s/login/")) {
            return platformLogin(parts[3], p);
        }
        if (parts.length == 3 && call.startsWith("GET /bs/") && parts[2].matches("\\d+")) {
            Show show = shows.get(Long.parseLong(parts[2]));
            return list(show == null ? new JSONArray() : showList(List.of(show)));
        }
        return notFound();
    }

    private static Account user(Account me) {
        if (me == null) {
            throw new NoSession();
        }
        return me;
    }

    private static String s(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }

    private static long num(String value) {
        try {
            return Long.parseLong(value.trim());
        } catch (RuntimeException e) {
            return -1;
        }
    }

    private long next(String table) {
        long id = seq.getOrDefault(table, 0L) + 1;
        seq.put(table, id);
        return id;
    }

    private static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date());
    }

    // ---- accounts and sessions ----

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (!phone.isEmpty() && a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private Account byName(String username) {
        for (Account a : accounts.values()) {
            if (a.username.equals(username)) {
                return a;
            }
        }
        return null;
    }

    private Account newAccount(String phone, String username, String password, String role) {
        Account a = new Account();
        a.id = next("account");
        a.phone = phone;
        a.username = username;
        a.password = password;
        a.role = role;
        accounts.put(a.id, a);
        return a;
    }

    private Reply sendCode(String phone, boolean reset) throws JSONException {
        boolean registered = byPhone(phone) != null;
        if (reset && !registered) {
            return fail("该手机号未注册");
        }
        if (!reset && registered) {
            return fail("该手机号已注册");
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(phone + (reset ? " reset" : " register"), code);
        lastCodes.put(phone, code);
        System.out.println("SMS " + phone + " " + code);
        return ok("发送成功");
    }

    /** Checks the code sent to phone for the purpose and uses it up when it matches. */
    private boolean useCode(String phone, String purpose, String code) {
        String key = phone + " " + purpose;
        if (code.isEmpty() || !code.equals(codes.get(key))) {
            return false;
        }
        codes.remove(key);
        return true;
    }

    private Reply register(Map<String, String> p) throws JSONException {
        String phone = s(p, "phone");
        if (phone.isEmpty() || s(p, "password").isEmpty()) {
            return fail("手机号和密码不能为空");
        }
        if (byPhone(phone) != null || byName(phone) != null) {
            return fail("该手机号已注册");
        }
        if (!useCode(phone, "register", s(p, "inviteCode"))) {
            return fail("验证码错误");
        }
        newAccount(phone, phone, s(p, "password"), "user");
        return ok("注册成功");
    }

    private Reply resetPassword(Map<String, String> p) throws JSONException {
        Account a = byPhone(s(p, "phone"));
        if (a == null) {
            return fail("该手机号未注册");
        }
        if (s(p, "passWord").isEmpty()) {
            return fail("密码不能为空");
        }
        if (!useCode(a.phone, "reset", s(p, "validCode"))) {
            return fail("验证码错误");
        }
        a.password = s(p, "passWord");
        return ok("修改成功");
    }

    private Reply login(Map<String, String> p) throws JSONException {
        String name = s(p, "username");
        Account a = byPhone(name);
        if (a == null) {
            a = byName(name);
        }
        if (a == null || a.password == null || !a.password.equals(s(p, "password"))) {
            return fail("用户名或密码错误");
        }
        return session(a);
    }

    private Reply platformLogin(String platform, Map<String, String> p) throws JSONException {
        String token = s(p, "token");
        if (token.isEmpty()) {
            return fail("登录失败");
        }
        Long id = bindings.get(platform + " " + token);
        Account a;
        if (id != null) {
            a = accounts.get(id);
        } else {
            String nickname = s(p, "username");
            if (nickname.isEmpty()) {
                return fail("登录失败，请重新授权");
            }
            String username = nickname;
            for (int n = 2; byName(username) != null || byPhone(username) != null; n++) {
                username = nickname + n;
            }
            a = newAccount("", username, null, "user");
            bindings.put(platform + " " + token, a.id);
        }
        return session(a);
    }

    private Reply session(Account a) throws JSONException {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sid = new StringBuilder();
        for (byte b : bytes) {
            sid.append(String.format("%02X", b));
        }
        sessions.put(sid.toString(), a.id);
        a.loginCount++;
        JSONObject info = new JSONObject().put("id", a.id).put("username", a.username).put("realName", a.realName)
                .put("headPicUrl", a.headPicUrl).put("version", 0).put("loginCount", a.loginCount);
        Reply reply = entity(info);
        reply.cookie = sid.toString();
        return reply;
    }

    private Reply rename(Account me, Map<String, String> p) throws JSONException {
        String username = s(p, "username");
        if (username.isEmpty()) {
            return fail("用户名不能为空");
        }
        Account other = byName(username);
        if (other != null && other != me) {
            return fail("用户名已存在");
        }
        me.username = username;
        return ok("修改成功");
    }

    /** Null for an owner whose account is gone, which leaves the owner out of the item. */
    private JSONObject userJson(Account a, boolean withAddress) throws JSONException {
        if (a == null) {
            return null;
        }
        boolean designer = a.role.equals("designer");
        JSONObject role = new JSONObject().put("id", designer ? 2 : 1).put("name", a.role)
                .put("description", designer ? "设计师" : "普通用户").put("outSystemRole", false)
                .put("permissions", new JSONArray());
        JSONObject user = new JSONObject().put("id", a.id).put("username", a.username).put("realName", a.realName)
                .put("telphone", a.phone).put("gender", "").put("email", "").put("headPicUrl", a.headPicUrl)
                .put("isStaff", "").put("recommendId", "").put("grade", "0").put("idCardNo", "")
                .put("coin", 0).put("experience", 0).put("lng", 0.0).put("lat", 0.0).put("role", role);
        if (withAddress && a.address != null) {
            user.put("address", addressJson(a));
        }
        return user;
    }

    private static JSONObject addressJson(Account a) throws JSONException {
        return new JSONObject().put("id", a.id).put("address", a.address).put("postcode", a.postcode)
                .put("receiver", a.receiver).put("mobile", a.mobile);
    }

    private Reply address(Account me) throws JSONException {
        return me.address == null ? ok("") : entity(addressJson(me));
    }

    private Reply saveAddress(Account me, Map<String, String> p) throws JSONException {
        me.address = s(p, "address");
        me.postcode = s(p, "postcode");
        me.receiver = s(p, "receiver");
        me.mobile = s(p, "mobile");
        return ok("修改成功");
    }

    // ---- designs, buyer shows, comments ----

    private List<Design> listedDesigns() {
        List<Design> listed = new ArrayList<>();
        for (Design d : designs.values()) {
            if (d.ty.equals("1") && d.status.equals("2")) {
                listed.add(d);
            }
        }
        return listed;
    }

    /** Newest first; by hot first when hot. */
    private static List<Design> sorted(List<Design> list, boolean hot) {
        Comparator<Design> newest = Comparator.comparingLong(d -> -d.id);
        list.sort(hot ? Comparator.<Design>comparingInt(d -> -d.hot).thenComparing(newest) : newest);
        return list;
    }

    private static List<Show> sortedShows(List<Show> list, boolean hot) {
        Comparator<Show> newest = Comparator.comparingLong(s -> -s.id);
        list.sort(hot ? Comparator.<Show>comparingInt(s -> -s.hot).thenComparing(newest) : newest);
        return list;
    }

    /** The page slice when both size and page are given, else everything. */
    private static <T> List<T> page(List<T> all, Map<String, String> p) {
        if (!p.containsKey("size") || !p.containsKey("page")) {
            return all;
        }
        long size = Math.max(0, num(p.get("size")));
        long from = Math.min(all.size(), Math.max(0, num(p.get("page"))) * size);
        return all.subList((int) from, (int) Math.min(all.size(), from + size));
    }

    private Reply lastDesigns(Map<String, String> p) throws JSONException {
        if (p.containsKey("Id")) {
            Design d = designs.get(num(p.get("Id")));
            return list(d == null ? new JSONArray() : designList(List.of(d)));
        }
        if (p.containsKey("uid")) {
            List<Design> own = new ArrayList<>();
            for (Design d : designs.values()) {
                if (d.ty.equals("1") && d.owner == num(p.get("uid"))) {
                    own.add(d);
                }
            }
            return list(designList(sorted(own, false)));
        }
        return list(designList(page(sorted(listedDesigns(), false), p)));
    }

    private JSONObject designJson(Design d) throws JSONException {
        return new JSONObject().put("id", d.id).put("url", d.url).put("showUrl", d.showUrl).put("name", d.name)
                .put("unitPrice", d.unitPrice).put("hot", d.hot).put("status", d.status)
                .put("isAllowUse", d.status.equals("2")).put("owner", userJson(accounts.get(d.owner), false))
                .put("comments", commentList("dg", d.id));
    }

    private JSONArray designList(List<Design> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (Design d : list) {
            array.put(designJson(d));
        }
        return array;
    }

    private Reply uploadDesign(Account me, Map<String, String> p) throws JSONException {
        String ty = s(p, "ty");
        if (!ty.equals("1") && !ty.equals("2")) {
            return fail("类型错误");
        }
        if (ty.equals("1") && !me.role.equals("designer")) {
            return fail("您还不是设计师，不能上传设计");
        }
        if (s(p, "url").isEmpty()) {
            return fail("图片地址不能为空");
        }
        Design d = design(me.id, s(p, "nm"), s(p, "url"), s(p, "sUrl").isEmpty() ? s(p, "url") : s(p, "sUrl"), DEFAULT_PRICE);
        d.ty = ty;
        return entity(designJson(d));
    }

    private Design design(long owner, String name, String url, String showUrl, int unitPrice) {
        Design d = new Design();
        d.id = next("design");
        d.owner = owner;
        d.name = name;
        d.url = url;
        d.showUrl = showUrl;
        d.unitPrice = unitPrice;
        designs.put(d.id, d);
        return d;
    }

    private Reply lastShows(Map<String, String> p) throws JSONException {
        if (p.containsKey("uid")) {
            return list(showList(showsOf(num(p.get("uid")))));
        }
        return list(showList(page(sortedShows(new ArrayList<>(shows.values()), false), p)));
    }

    private List<Show> showsOf(long owner) {
        List<Show> own = new ArrayList<>();
        for (Show s : shows.values()) {
            if (s.owner == owner) {
                own.add(s);
            }
        }
        return sortedShows(own, false);
    }

    private JSONArray showList(List<Show> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (Show s : list) {
            array.put(new JSONObject().put("id", s.id).put("url", s.url).put("hot", s.hot).put("remark", s.remark)
                    .put("design", designJson(designs.get(s.design))).put("owner", userJson(accounts.get(s.owner), false)));
        }
        return array;
    }

    private Reply createShow(Account me, Map<String, String> p) throws JSONException {
        Order o = orders.get(num(s(p, "oid")));
        if (o == null || o.owner != me.id || (o.status != 7 && o.status != 9)) {
            return fail("该订单不能发布买家秀");
        }
        if (s(p, "url").isEmpty()) {
            return fail("图片地址不能为空");
        }
        Show show = new Show();
        show.id = next("show");
        show.owner = me.id;
        show.design = o.design;
        show.url = s(p, "url");
        shows.put(show.id, show);
        return ok("发布成功");
    }

    private JSONArray commentList(String kind, long target) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = comments.size() - 1; i >= 0; i--) {
            Comment c = comments.get(i);
            if (c.kind.equals(kind) && c.target == target) {
                array.put(new JSONObject().put("id", c.id).put("body", c.body)
                        .put("owner", userJson(accounts.get(c.owner), false)));
            }
        }
        return array;
    }

    private Reply comment(Account me, String kind, Map<String, String> p) throws JSONException {
        long target = num(s(p, kind.equals("dg") ? "dgId" : "bsId"));
        if (s(p, "cm").trim().isEmpty()) {
            return fail("评论不能为空");
        }
        if (kind.equals("dg") ? !designs.containsKey(target) : !shows.containsKey(target)) {
            return fail("评论对象不存在");
        }
        Comment c = new Comment();
        c.id = next("comment");
        c.owner = me.id;
        c.target = target;
        c.kind = kind;
        c.body = s(p, "cm");
        comments.add(c);
        if (kind.equals("bs")) {
            shows.get(target).hot = commentList("bs", target).length();
        }
        return ok("生成成功");
    }

    // ---- cart and orders ----

    private Reply addToCart(Account me, Map<String, String> p) throws JSONException {
        Design d = designs.get(num(s(p, "dgId")));
        long count = num(s(p, "count"));
        if (d == null || count <= 0) {
            return fail("商品不存在或数量错误");
        }
        CartLine line = new CartLine();
        line.id = next("cart");
        line.owner = me.id;
        line.design = d.id;
        line.gender = s(p, "gender");
        line.size = s(p, "size");
        line.color = s(p, "color");
        line.count = (int) count;
        line.unitPrice = d.unitPrice;
        cart.put(line.id, line);
        return ok("添加成功");
    }

    private JSONArray cartList(Account me) throws JSONException {
        JSONArray array = new JSONArray();
        for (CartLine l : cart.values()) {
            if (l.owner == me.id) {
                array.put(new JSONObject().put("id", l.id).put("gender", l.gender).put("size", l.size).put("color", l.color)
                        .put("count", l.count).put("unitPrice", l.unitPrice).put("totalPrice", l.unitPrice * l.count)
                        .put("design", designJson(designs.get(l.design))));
            }
        }
        return array;
    }

    private Reply deleteCart(Account me, Map<String, String> p) throws JSONException {
        for (String id : s(p, "ids").split(",")) {
            CartLine line = cart.get(num(id));
            if (line != null && line.owner == me.id) {
                cart.remove(line.id);
            }
        }
        return ok("删除成功");
    }

    private Reply createOrder(Account me, Map<String, String> p) throws JSONException {
        Design d = designs.get(num(s(p, "dgId")));
        long count = num(s(p, "cnt"));
        if (d == null || count <= 0) {
            return fail("商品不存在或数量错误");
        }
        Order o = new Order();
        o.id = next("order");
        o.owner = me.id;
        o.design = d.id;
        o.gender = s(p, "gd");
        o.size = s(p, "sz");
        o.color = s(p, "cl");
        o.count = (int) count;
        o.unitPrice = d.unitPrice;
        o.address = s(p, "add");
        o.postcode = s(p, "ptcd");
        o.mobile = s(p, "m");
        o.receiver = s(p, "nm");
        o.dUrl = s(p, "dUrl");
        o.createTime = now();
        o.orderNo = "MY" + o.createTime.substring(0, 10).replace("-", "") + String.format("%04d", o.id);
        o.alipayInfo = "out_trade_no=" + o.orderNo + "&total_fee=" + o.unitPrice * o.count;
        orders.put(o.id, o);
        d.hot++;
        addNotice(me.id, "订单已提交", o.orderNo, "订单 " + o.orderNo + " 已提交，应付 " + o.unitPrice * o.count + " 元。");
        return entity(orderJson(o));
    }

    private JSONObject orderJson(Order o) throws JSONException {
        int total = o.unitPrice * o.count;
        JSONObject detail = new JSONObject().put("id", o.id).put("gender", o.gender).put("size", o.size)
                .put("color", o.color).put("count", o.count).put("unitPrice", o.unitPrice).put("totalPrice", total)
                .put("dUrl", o.dUrl).put("design", designJson(designs.get(o.design)));
        return new JSONObject().put("id", o.id).put("orderNo", o.orderNo).put("details", new JSONArray().put(detail))
                .put("totalPrice", total).put("finalPrice", total).put("address", o.address).put("postcode", o.postcode)
                .put("receiver", o.receiver).put("mobile", o.mobile)
                .put("expressName", o.expressName == null ? JSONObject.NULL : o.expressName)
                .put("expressNo", o.expressNo == null ? JSONObject.NULL : o.expressNo)
                .put("orderStatus", o.status).put("alipayInfo", o.alipayInfo).put("createTime", o.createTime);
    }

    private Reply myOrders(Account me, Map<String, String> p) throws JSONException {
        JSONArray array = new JSONArray();
        if (p.containsKey("id")) {
            Order o = orders.get(num(p.get("id")));
            if (o == null || o.owner != me.id) {
                return fail("订单不存在");
            }
            return list(array.put(orderJson(o)));
        }
        List<Order> mine = new ArrayList<>(orders.values());
        Collections.reverse(mine);
        for (Order o : mine) {
            String ty = s(p, "ty");
            if (o.owner == me.id && (ty.equals("1") ? o.status == 1 : !ty.equals("2") || o.status != 1)) {
                array.put(orderJson(o));
            }
        }
        return list(array);
    }

    // ---- notices, incomes, withdrawal ----

    private static JSONArray entries(List<Entry> all, long owner) throws JSONException {
        JSONArray array = new JSONArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            Entry e = all.get(i);
            if (e.owner == owner) {
                array.put(e.type == null
                        ? new JSONObject().put("id", e.id).put("title", e.title).put("subtitle", e.subtitle)
                                .put("content", e.content).put("createTime", e.createTime)
                        : new JSONObject().put("id", e.id).put("type", e.type).put("amount", e.amount)
                                .put("createTime", e.createTime));
            }
        }
        return array;
    }

    private Entry income(long owner, String type, double amount) {
        Entry e = new Entry();
        e.id = next("income");
        e.owner = owner;
        e.type = type;
        e.amount = amount;
        e.createTime = now();
        incomes.add(e);
        return e;
    }

    private double balance(long owner) {
        double balance = 0;
        for (Entry e : incomes) {
            if (e.owner == owner) {
                balance += e.type.equals("1") ? e.amount : -e.amount;
            }
        }
        return Math.round(balance * 100) / 100.0;
    }

    private Reply withdraw(Account me, Map<String, String> p) throws JSONException {
        String actp = s(p, "actp");
        boolean filled = actp.equals("1") ? !s(p, "alpAc").isEmpty()
                : actp.equals("2") && !s(p, "bkAc").isEmpty() && !s(p, "bkNm").isEmpty();
        if (!filled) {
            return fail("请填写完整的收款账户");
        }
        double balance = balance(me.id);
        if (balance <= 0) {
            return fail("余额不足");
        }
        income(me.id, "2", balance);
        String to = actp.equals("1") ? "支付宝 " + s(p, "alpAc") : s(p, "bkNm") + " " + s(p, "bkAc");
        addNotice(me.id, "提现申请已提交", balance + " 元", "提现 " + balance + " 元到 " + to + "，收款人 " + s(p, "nm") + "，电话 " + s(p, "m") + "。");
        return ok("提现成功");
    }

    // ---- upload and files ----

    private Reply uploadToken(Account me) throws JSONException {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, new Object[] {me.id, System.currentTimeMillis() + TOKEN_LIFE_MS});
        return entity(token);
    }

    private Reply upload(Map<String, String> p, byte[] file) throws JSONException {
        Object[] token = tokens.get(s(p, "token"));
        if (token == null || (Long) token[1] < System.currentTimeMillis()) {
            Reply reply = fail("上传凭证无效");
            return new Reply(401, reply.type, reply.body);
        }
        if (file == null || file.length == 0) {
            Reply reply = fail("文件为空");
            return new Reply(400, reply.type, reply.body);
        }
        String mime = mime(file);
        String name = "u" + next("file") + (mime.equals("image/png") ? ".png" : mime.equals("image/jpeg") ? ".jpg" : ".bin");
        files.put(name, file);
        return entity(new JSONObject().put("url", FILES + name).put("key", name));
    }

    private static String mime(byte[] data) {
        if (data.length > 3 && (data[0] & 0xFF) == 0x89 && data[1] == 'P' && data[2] == 'N' && data[3] == 'G') {
            return "image/png";
        }
        if (data.length > 2 && (data[0] & 0xFF) == 0xFF && (data[1] & 0xFF) == 0xD8) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    private static Reply document(String title, String text, String other, String otherTitle) {
        String html = "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head>\n<body><h1>"
                + title + "</h1>\n<p>" + text + "</p>\n<p><a href=\"" + other + "\">" + otherTitle + "</a></p>\n</body></html>\n";
        return new Reply(200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A small checkered RGB PNG, written by hand (zlib stream, CRC per chunk). */
    static byte[] png(int width, int height, int rgb1, int rgb2) {
        try {
            ByteArrayOutputStream pixels = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
                for (int y = 0; y < height; y++) {
                    z.write(0); // filter: none
                    for (int x = 0; x < width; x++) {
                        int c = (x / 8 + y / 8) % 2 == 0 ? rgb1 : rgb2;
                        z.write(new byte[] {(byte) (c >> 16), (byte) (c >> 8), (byte) c});
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[] {8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", pixels.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(name);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- hooks for tests ----

    /** The last SMS code sent to phone, or null. */
    public synchronized String lastCode(String phone) {
        return lastCodes.get(phone);
    }

    /** A phone account whose password is stored exactly as the app sends it; role "user" or "designer". */
    public synchronized long addAccount(String phone, String passwordAsSent, String role) {
        return newAccount(phone, phone, passwordAsSent, role).id;
    }

    public synchronized void setRole(long accountId, String role) {
        accounts.get(accountId).role = role;
    }

    /** A listed design (type 1, usable) of the owner. */
    public synchronized long addDesign(long ownerId, String name, String url, String showUrl, int unitPrice) {
        return design(ownerId, name, url, showUrl, unitPrice).id;
    }

    /** Records the payment: status 2, and 10 % of the order's total as income of the design's owner. */
    public synchronized void markPaid(long orderId) {
        Order o = orders.get(orderId);
        o.status = 2;
        income(designs.get(o.design).owner, "1", o.unitPrice * o.count / 10.0);
    }

    public synchronized void setOrderStatus(long orderId, int status) {
        orders.get(orderId).status = status;
    }

    public synchronized void ship(long orderId, String company, String number) {
        Order o = orders.get(orderId);
        o.expressName = company;
        o.expressNo = number;
        addNotice(o.owner, "订单已发货", o.orderNo, "订单 " + o.orderNo + " 已由 " + company + " 发出，运单号 " + number + "。");
    }

    public synchronized void addNotice(long accountId, String title, String subtitle, String content) {
        Entry e = new Entry();
        e.id = next("notice");
        e.owner = accountId;
        e.title = title;
        e.subtitle = subtitle;
        e.content = content;
        e.createTime = now();
        notices.add(e);
    }

    public synchronized void addIncome(long accountId, double amount) {
        income(accountId, "1", amount);
    }

    /** While down, every request is answered 503 (service unavailable). */
    public synchronized void setDown(boolean down) {
        this.down = down;
    }

    /** Ends every session: the next call that needs one answers code 0. */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    public synchronized void setAndroidVersion(String version) {
        androidVersion = version;
    }

    /** Stores a file served at the returned URL. */
    public synchronized String putFile(String name, byte[] bytes) {
        files.put(name, bytes);
        return FILES + name;
    }

    /** Every request received so far, oldest first. */
    public synchronized List<Request> requests() {
        return new ArrayList<>(log);
    }
}
