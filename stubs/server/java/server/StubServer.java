/*
 * Stands in for the app's server (http://service.example:8094/) and the knowledge-base article
 * pages (http://www.kb-host.example:8094/article/detail?id=...), which can't be had. It listens on
 * 127.0.0.1:8094 (a hosts file maps both names there) and keeps its state in memory, loaded from
 * seed.json beside it; pictures and the voice note are served from files/ beside it. In the seed an
 * order is orderDefaults + its customer + its device + its own fields, and its dates are set
 * relative to today by daysAgo, so "finished today" and "this month" stay true.
 *
 * It checks passwords and tokens, pages and filters lists, moves orders through their states,
 * stores charges, feedback and uploads, and sends SMS codes by printing them. Tests start it
 * in-process (start, reset, stop) and read its state through the static methods at the end.
 *
 * Run alone: java -cp <classes>:<gson.jar> server.StubServer   (-Dstub.tokenSeconds=N sets the
 * access-token lifetime, -Dstub.dir=<dir> the folder of seed.json and files/).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final int PORT = 8094;
    static final String FILES_URL = "http://service.example:8094/files/";
    static final List<String> OPEN = Arrays.asList("0", "1", "3", "6", "7");
    static final List<String> FINISHED = Arrays.asList("2", "4", "5", "8", "9", "10");
    static final String[] SCHEMES = {"软件调试", "硬件更换", "未完成", "服务升级"};
    static final DateTimeFormatter MINUTES = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final File DIR = new File(System.getProperty("stub.dir", "stubs/server"));
    private static StubServer running;
    private static long tokenSeconds;

    // State, reloaded by reset().
    private static JsonObject engineer;
    private static List<JsonObject> orders, evaluations, messages, menus, articles;
    private static JsonArray hotWords, revokeReasons, unfinishedReasons;
    private static JsonObject about;
    private static final Map<String, Long> accessTokens = new HashMap<>();   // token -> expiry, ms
    private static final List<String> refreshTokens = new ArrayList<>();
    private static final Map<String, String> smsCodes = new HashMap<>();     // phone -> code
    private static final List<Map<String, String>> feedback = new ArrayList<>();
    private static final Map<String, byte[]> uploads = new HashMap<>();      // file name -> bytes
    private static String registrationId;
    private static boolean down;

    private final HttpServer http;

    private StubServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static void main(String[] args) {
        start();
        System.out.println("Stub server on http://127.0.0.1:" + PORT + "/ (account "
                + engineer.get("telphone").getAsString() + " / " + engineer.get("password").getAsString() + ")");
    }

    // ---- the test API ----

    /** Starts the server once (loading the seed) and returns it; later calls return the same one. */
    public static synchronized StubServer start() {
        if (running == null) {
            reset();
            try {
                running = new StubServer();
            } catch (IOException e) {
                throw new IllegalStateException("can't listen on 127.0.0.1:" + PORT, e);
            }
        }
        return running;
    }

    public static synchronized void stop() {
        if (running != null) {
            running.http.stop(0);
            running = null;
        }
    }

    /** Reloads the seed and forgets tokens, SMS codes, feedback, uploads and the token lifetime set. */
    public static synchronized void reset() {
        try (Reader in = new InputStreamReader(new java.io.FileInputStream(new File(DIR, "seed.json")),
                StandardCharsets.UTF_8)) {
            load(new JsonParser().parse(in).getAsJsonObject());
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + new File(DIR, "seed.json").getAbsolutePath(), e);
        }
        tokenSeconds = Long.getLong("stub.tokenSeconds", 3600);
        accessTokens.clear();
        refreshTokens.clear();
        smsCodes.clear();
        feedback.clear();
        uploads.clear();
        registrationId = null;
        down = false;
    }

    /** While down, every request is answered 503, as by a server that can't be reached. */
    public static synchronized void setDown(boolean isDown) {
        down = isDown;
    }

    /** Lifetime of the access tokens issued from now on. */
    public static synchronized void setTokenSeconds(long seconds) {
        tokenSeconds = seconds;
    }

    /** Makes every access token issued so far expired (refresh tokens stay good). */
    public static synchronized void expireTokens() {
        accessTokens.replaceAll((token, expiry) -> 0L);
    }

    /** The last SMS code sent to the phone, or null. */
    public static synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static synchronized String orderState(long id) {
        JsonObject o = order(String.valueOf(id));
        return o == null ? null : str(o, "state");
    }

    /** The order's doorCharge, softwareCharge, hardwareCharge, otherCharge and sum. */
    public static synchronized Map<String, String> charges(long id) {
        JsonObject o = order(String.valueOf(id));
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : new String[]{"doorCharge", "softwareCharge", "hardwareCharge", "otherCharge", "sum"}) {
            m.put(k, str(o, k));
        }
        return m;
    }

    /** Feedback received, each with content, name and type. */
    public static synchronized List<Map<String, String>> feedback() {
        return new ArrayList<>(feedback);
    }

    public static synchronized int uploadCount() {
        return uploads.size();
    }

    public static synchronized String registrationId() {
        return registrationId;
    }

    public static synchronized String password() {
        return str(engineer, "password");
    }

    /** The URL of the engineer's avatar. */
    public static synchronized String avatar() {
        return engineer.getAsJsonArray("engineerImage").get(0).getAsString();
    }

    public static synchronized String visitTimes(String articleId) {
        return str(find(articles, "id", articleId), "visitTimes");
    }

    /** Deletes the article, as an editor does on the server. */
    public static synchronized void removeArticle(String id) {
        articles.remove(find(articles, "id", id));
    }

    // ---- the seed ----

    private static void load(JsonObject seed) {
        engineer = seed.getAsJsonObject("engineer");
        JsonObject customers = seed.getAsJsonObject("customers");
        JsonObject devices = seed.getAsJsonObject("devices");
        orders = new ArrayList<>();
        for (JsonObject o : list(seed.getAsJsonArray("orders"))) {
            JsonObject order = seed.getAsJsonObject("orderDefaults").deepCopy();
            merge(order, customers.getAsJsonObject(str(o, "customer")));
            merge(order, devices.getAsJsonObject(str(o, "device")));
            merge(order, o);
            int days = o.get("daysAgo").getAsInt();
            order.addProperty("repairTime", day(days + 1) + " 09:15");
            order.addProperty("responseDate", day(days + 1) + " 09:40");
            order.addProperty("reserveDate", day(days) + " 14:00");
            order.addProperty("time", day(days) + " 16:30");
            order.addProperty("position", str(order, "address"));
            order.remove("daysAgo");
            order.remove("customer");
            order.remove("device");
            orders.add(order);
        }
        evaluations = list(seed.getAsJsonArray("evaluations"));
        messages = list(seed.getAsJsonArray("messages"));
        for (JsonObject m : messages) {
            m.addProperty("createTime", day(m.get("daysAgo").getAsInt()) + " 08:30");
        }
        menus = list(seed.getAsJsonArray("menus"));
        articles = list(seed.getAsJsonArray("articles"));
        hotWords = seed.getAsJsonArray("hotWords");
        revokeReasons = seed.getAsJsonArray("revokeReasons");
        unfinishedReasons = seed.getAsJsonArray("unfinishedReasons");
        about = seed.getAsJsonObject("about");
    }

    private static String day(int daysAgo) {
        return LocalDate.now().minusDays(daysAgo).toString();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = readAll(ex.getRequestBody());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> p = form(ex.getRequestURI().getRawQuery());
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                p.putAll(form(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/files/")) {
                file(ex, path.substring("/files/".length()));
                return;
            }
            synchronized (StubServer.class) {
                if (down) {
                    send(ex, 503, result("503", "down"));
                } else if (path.equals("/article/detail")) {
                    article(ex, p.get("id"));
                } else if (path.equals("/oauth/token")) {
                    token(ex, p);
                } else if (!path.equals("/sendSMS") && !path.equals("/verifyMobile") && !authorized(ex, p)) {
                    // (the SMS pair resets a forgotten password before any login, so it needs no token)
                    send(ex, 401, error("invalid_token", "访问令牌无效或已过期"));
                } else {
                    JsonObject answer = route(path, p, type, body);
                    if (answer == null) {
                        send(ex, 404, result("404", "not found"));
                    } else {
                        send(ex, 200, answer);
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, result("500", String.valueOf(e)));
        }
    }

    private static JsonObject route(String path, Map<String, String> p, String type, byte[] body) {
        switch (path) {
            case "/order/homeList":
                return orderList(p, OPEN, false);
            case "/order/list":
                return orderList(p, FINISHED, true);
            case "/order/getCompletedCount":
                return counts(new JsonObject());
            case "/order/getOrderDetail":
                return data(order(p.get("id")));
            case "/order/confirmOrder":
                return move(p, "0", pick(p.get("state"), "0", "1", "1", "2"));
            case "/order/confirmSubscribe":
                return move(p, "1", pick(p.get("state"), "0", "3", "1", "4", "2", "5"));
            case "/order/confirmDepart":
                return move(p, "3", "6");
            case "/order/confirmArrive":
                return move(p, "6", "7");
            case "/order/serveSubmit":
                return move(p, "7", pick(p.get("scheme"), "0", "8", "1", "8", "2", "9", "3", "10"));
            case "/order/getCharge":
                return data(charge(order(p.get("id"))));
            case "/order/updateCharge":
                return updateCharge(p);
            case "/order/selectReasonTypeOfRevoke":
                return data(revokeReasons);
            case "/order/selectReasonTypeOfUnfinished":
                return data(unfinishedReasons);
            case "/order/historyList":
                return history(p);
            case "/feedback/feedbackIn":
                return feedbackIn(p);
            case "/feedback/aboutWe":
                return data(array(about));
            case "/engineer/findEngineerByTelphone":
                return str(engineer, "telphone").equals(p.get("telphone"))
                        ? data(fields(engineer, "name", "telphone", "departmentName", "adept", "remark",
                        "engineerStar", "engineerImage"))
                        : result("400", "工程师不存在");
            case "/checkAccount":
                return checkAccount(p);
            case "/evaluate/list":
                return evaluateList(p);
            case "/evaluate/getEvaluateDetail":
                return evaluateDetail(p.get("id"));
            case "/message/list":
                return messageList(p);
            case "/sendSMS":
                return sendSms(p.get("telphone"));
            case "/verifyMobile":
                return verifyMobile(p);
            case "/information/RecommendMenuList":
                return data(menuRows(filter(menus, "recommend", "true")));
            case "/information/MenuByLevelOne":
                return data(menuRows(filter(menus, "parentId", null)));
            case "/information/MenuByLevelTwo":
                return data(menuRows(filter(menus, "parentId", p.get("parentId"))));
            case "/information/RecommendArticleList":
                return page(articleRows(filter(articles, "recommend", "true")), p);
            case "/information/ClassifyList":
                return classifyList(p);
            case "/information/SearchForTitle":
                return search(p);
            case "/information/TopSearchList":
                return topSearch();
            case "/upload/orderImage":
            case "/upload/headImage":
                return upload(path, type, body);
            default:
                return null;
        }
    }

    // ---- tokens ----

    private static boolean authorized(HttpExchange ex, Map<String, String> p) {
        String token = p.get("access_token");
        String header = ex.getRequestHeaders().getFirst("Authorization");
        if (header != null && header.startsWith("Bearer ")) {
            token = header.substring("Bearer ".length()).trim();
        }
        Long expiry = accessTokens.get(token);
        return expiry != null && expiry > System.currentTimeMillis();
    }

    private static void token(HttpExchange ex, Map<String, String> p) throws IOException {
        String grant = p.get("grant_type");
        String refresh;
        if ("password".equals(grant)) {
            if (!str(engineer, "telphone").equals(p.get("username"))
                    || !str(engineer, "password").equals(p.get("password"))) {
                send(ex, 400, error("invalid_grant", "用户名或密码错误"));
                return;
            }
            refresh = UUID.randomUUID().toString();
            refreshTokens.add(refresh);
        } else if ("refresh_token".equals(grant)) {
            refresh = p.get("refresh_token");
            if (!refreshTokens.contains(refresh)) {
                send(ex, 400, error("invalid_grant", "无效的刷新令牌"));
                return;
            }
        } else {
            send(ex, 400, error("unsupported_grant_type", "不支持的授权类型：" + grant));
            return;
        }
        String access = UUID.randomUUID().toString();
        accessTokens.put(access, System.currentTimeMillis() + tokenSeconds * 1000);
        JsonObject o = new JsonObject();
        o.addProperty("access_token", access);
        o.addProperty("token_type", "bearer");
        o.addProperty("refresh_token", refresh);
        o.addProperty("expires_in", tokenSeconds);
        o.addProperty("scope", "all");
        send(ex, 200, o);
    }

    // ---- orders ----

    private static JsonObject orderList(Map<String, String> p, List<String> states, boolean counted) {
        String state = p.getOrDefault("state", "");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            if (states.contains(str(o, "state")) && (state.isEmpty() || state.equals(str(o, "state")))) {
                rows.add(fields(o, "id", "state", "customerName", "repairTime", "sn", "position", "time",
                        "faultEquipment", "faultType"));
            }
        }
        JsonObject page = page(rows, p);
        return counted ? counts(page) : page;
    }

    /** Adds the counts of orders finished today and this month. */
    private static JsonObject counts(JsonObject o) {
        String today = LocalDate.now().toString();
        int todayCount = 0, monthCount = 0;
        for (JsonObject order : orders) {
            if (FINISHED.contains(str(order, "state"))) {
                todayCount += str(order, "time").startsWith(today) ? 1 : 0;
                monthCount += str(order, "time").startsWith(today.substring(0, 7)) ? 1 : 0;
            }
        }
        o.addProperty("todayCount", todayCount);
        o.addProperty("monthCount", monthCount);
        return o;
    }

    /** Moves the order named by "id" from the state it must be in to the next one (null: bad request). */
    private static JsonObject move(Map<String, String> p, String from, String to) {
        JsonObject o = order(p.get("id"));
        String remark = p.getOrDefault("remark", "");
        if (o == null) {
            return result("400", "工单不存在");
        } else if (!from.equals(str(o, "state"))) {
            return result("400", "工单当前状态不能进行此操作");
        } else if (to == null) {
            return result("400", "参数错误");
        } else if (remark.isEmpty() && (to.equals("4") || to.equals("5"))) {
            return result("400", "请填写原因");
        } else if (to.equals("5") && !hasReason(revokeReasons, p.get("reasonType"))) {
            return result("400", "请选择撤单原因");
        } else if (to.equals("9") && !hasReason(unfinishedReasons, p.get("reasonType"))) {
            return result("400", "请选择未完成原因");
        }
        o.addProperty("state", to);
        o.addProperty("time", LocalDateTime.now().format(MINUTES));
        if (!remark.isEmpty()) {
            o.addProperty("remark", remark);
        }
        if (p.containsKey("scheme")) {
            o.addProperty("scheme", SCHEMES[Integer.parseInt(p.get("scheme"))]);
        }
        if (p.containsKey("reasonType")) {
            o.addProperty("reasonType", p.get("reasonType"));
        }
        return result("200", "success");
    }

    private static boolean hasReason(JsonArray reasons, String type) {
        return find(list(reasons), "reasonType", type) != null;
    }

    private static JsonObject charge(JsonObject o) {
        return o == null ? null : fields(o, "id", "companyName", "doorCharge", "softwareCharge", "hardwareCharge",
                "otherCharge", "payMethod", "sum");
    }

    private static JsonObject updateCharge(Map<String, String> p) {
        JsonObject o = order(p.get("id"));
        if (o == null) {
            return result("400", "工单不存在");
        }
        String[] keys = {"doorCharge", "softwareCharge", "hardwareCharge", "otherCharge"};
        BigDecimal sum = BigDecimal.ZERO;
        try {
            for (String k : keys) {
                sum = sum.add(new BigDecimal(p.getOrDefault(k, "").isEmpty() ? "0" : p.get(k)));
            }
        } catch (NumberFormatException e) {
            return result("400", "费用格式错误");
        }
        for (String k : keys) {
            o.addProperty(k, p.getOrDefault(k, "").isEmpty() ? "0" : p.get(k));
        }
        o.addProperty("sum", sum.stripTrailingZeros().toPlainString());
        o.addProperty("charge", "收费");
        return result("200", "success");
    }

    /** The other orders for the same device (serial number) as the given one. */
    private static JsonObject history(Map<String, String> p) {
        JsonObject current = order(p.get("orderId"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : orders) {
            if (current != null && o != current && str(o, "serialNumber").equals(str(current, "serialNumber"))) {
                JsonObject row = fields(o, "customerName", "repairTime", "sn", "position", "time", "faultEquipment",
                        "faultType");
                row.addProperty("id", str(o, "id"));
                rows.add(row);
            }
        }
        return page(rows, p);
    }

    // ---- engineer, evaluations, messages, feedback ----

    private static JsonObject checkAccount(Map<String, String> p) {
        if (!str(engineer, "telphone").equals(p.get("telphone")) || !str(engineer, "password").equals(p.get("password"))) {
            return result("400", "帐号或密码错误");
        }
        registrationId = p.get("registrationId");
        JsonObject o = fields(engineer, "name", "telphone", "engineerStar", "engineerImage");
        o.addProperty("code", "200");
        o.addProperty("message", "success");
        return o;
    }

    private static JsonObject evaluateList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : evaluations) {
            JsonObject row = fields(order(str(e, "orderId")), "customerName", "faultEquipment", "faultType", "position",
                    "repairTime", "sn", "state");
            merge(row, fields(e, "id", "star", "startDesc"));
            rows.add(row);
        }
        return page(rows, p);
    }

    private static JsonObject evaluateDetail(String id) {
        JsonObject e = find(evaluations, "id", id);
        if (e == null) {
            return result("400", "评价不存在");
        }
        JsonObject o = order(str(e, "orderId")).deepCopy();
        merge(o, fields(e, "id", "star", "startDesc", "tag", "evalute", "userTime"));
        return data(o);
    }

    private static JsonObject messageList(Map<String, String> p) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages) {
            rows.add(fields(m, "orderId", "type", "createTime", "remindContent"));
        }
        return page(rows, p);
    }

    private static JsonObject feedbackIn(Map<String, String> p) {
        String content = p.getOrDefault("content", "").trim();
        if (content.isEmpty() || content.length() > 500) {
            return result("400", "反馈内容应为1到500个字");
        }
        Map<String, String> f = new LinkedHashMap<>();
        f.put("content", content);
        f.put("name", p.get("name"));
        f.put("type", p.get("type"));
        feedback.add(f);
        return result("200", "success");
    }

    private static JsonObject sendSms(String phone) {
        if (!str(engineer, "telphone").equals(phone)) {
            return result("400", "该手机号未注册");
        }
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        smsCodes.put(phone, code);
        System.out.println("SMS to " + phone + ": 验证码 " + code);
        return result("200", "success");
    }

    private static JsonObject verifyMobile(Map<String, String> p) {
        String phone = p.get("telphone");
        String password = p.getOrDefault("newPassword", "");
        if (p.get("code") == null || !p.get("code").equals(smsCodes.get(phone))) {
            return result("400", "验证码错误");
        } else if (password.isEmpty()) {
            return result("400", "新密码不能为空");
        }
        engineer.addProperty("password", password);
        smsCodes.remove(phone);
        return result("200", "success");
    }

    // ---- knowledge base ----

    private static List<JsonObject> menuRows(List<JsonObject> menus) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : menus) {
            rows.add(fields(m, "id", "name"));
        }
        return rows;
    }

    private static List<JsonObject> articleRows(List<JsonObject> list) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject row = fields(a, "id", "title", "visitTimes", "picture");
            row.addProperty("typeName", str(find(menus, "id", str(a, "typeId")), "name"));
            rows.add(row);
        }
        return rows;
    }

    /** Articles of a category, or of its children when it is a first-level one. */
    private static JsonObject classifyList(Map<String, String> p) {
        String id = p.getOrDefault("id", "");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : articles) {
            JsonObject menu = find(menus, "id", str(a, "typeId"));
            if (id.equals(str(a, "typeId")) || id.equals(str(menu, "parentId"))) {
                list.add(a);
            }
        }
        return page(articleRows(list), p);
    }

    private static JsonObject search(Map<String, String> p) {
        String title = p.getOrDefault("title", "").trim().toLowerCase();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : articles) {
            if (str(a, "title").toLowerCase().contains(title)) {
                rows.add(fields(a, "id", "title"));
            }
        }
        return page(rows, p);
    }

    private static JsonObject topSearch() {
        JsonArray words = new JsonArray();
        for (JsonElement w : hotWords) {
            JsonObject o = new JsonObject();
            o.add("name", w);
            words.add(o);
        }
        return data(words);
    }

    /** The article's page; each view counts a visit. */
    private static void article(HttpExchange ex, String id) throws IOException {
        JsonObject a = find(articles, "id", id);
        if (a == null) {
            sendBytes(ex, 404, "text/html; charset=utf-8", "<html><body><p>文章不存在</p></body></html>"
                    .getBytes(StandardCharsets.UTF_8));
            return;
        }
        int visits = Integer.parseInt(str(a, "visitTimes")) + 1;
        a.addProperty("visitTimes", String.valueOf(visits));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + str(a, "title") + "</title></head>"
                + "<body><h2>" + str(a, "title") + "</h2>"
                + "<p>分类：" + str(find(menus, "id", str(a, "typeId")), "name") + "　浏览：" + visits + "</p>"
                + "<img src=\"" + str(a, "picture") + "\" style=\"max-width:100%\">"
                + str(a, "content") + "</body></html>";
        sendBytes(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    // ---- files and uploads ----

    private static void file(HttpExchange ex, String name) throws IOException {
        byte[] bytes;
        synchronized (StubServer.class) {
            bytes = uploads.get(name);
        }
        File f = new File(new File(DIR, "files"), name);
        if (bytes == null && !name.contains("/") && !name.contains("..") && f.isFile()) {
            bytes = Files.readAllBytes(f.toPath());
        }
        if (bytes == null) {
            sendBytes(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = name.endsWith(".png") ? "image/png" : name.endsWith(".wav") ? "audio/wav"
                : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
        sendBytes(ex, 200, type, bytes);
    }

    /** Keeps each file part; order photos are listed on the order, a head image becomes the avatar. */
    private static JsonObject upload(String path, String type, byte[] body) {
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            return result("400", "需要multipart/form-data");
        }
        Map<String, String> fields = new HashMap<>();
        List<String> names = new ArrayList<>();
        String raw = new String(body, StandardCharsets.ISO_8859_1);   // one char a byte, so offsets match
        for (String part : raw.split("--" + Pattern.quote(boundary.group(1)))) {
            int end = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile(" name=\"([^\"]*)\"").matcher(end < 0 ? "" : part.substring(0, end));
            if (end < 0 || !name.find()) {
                continue;
            }
            String content = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, end));
            if (file.find()) {
                String fileName = "upload" + (uploads.size() + 1) + "-" + file.group(1).replaceAll("[^A-Za-z0-9._-]", "_");
                uploads.put(fileName, content.getBytes(StandardCharsets.ISO_8859_1));
                names.add(FILES_URL + fileName);
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        if (names.isEmpty()) {
            return result("400", "没有文件");
        }
        if (path.equals("/upload/headImage")) {
            engineer.add("engineerImage", GSON.toJsonTree(names.subList(0, 1)));
            return result("200", "success");
        }
        JsonObject o = order(fields.get("orderId"));
        if (o == null) {
            return result("400", "工单不存在");
        }
        JsonArray images = o.has("serviceImage") ? o.getAsJsonArray("serviceImage") : new JsonArray();
        for (String n : names) {
            images.add(n);
        }
        o.add("serviceImage", images);
        return result("200", "success");
    }

    // ---- helpers ----

    private static JsonObject page(List<JsonObject> rows, Map<String, String> p) {
        int size = Math.max(1, number(p.get("rows"), 10));
        int current = Math.max(1, number(p.get("currentPage"), 1));
        JsonArray data = new JsonArray();
        for (int i = (current - 1) * size; i < Math.min(current * size, rows.size()); i++) {
            data.add(rows.get(i));
        }
        JsonObject o = data(data);
        o.addProperty("total", String.valueOf(rows.size()));
        o.addProperty("totalPage", String.valueOf((rows.size() + size - 1) / size));
        return o;
    }

    private static int number(String s, int otherwise) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static JsonObject data(Object data) {
        JsonObject o = result("200", "success");
        o.add("data", data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        return o;
    }

    private static JsonObject result(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject error(String error, String description) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("error_description", description);
        return o;
    }

    /** The value after key in pairs (key1, value1, key2, value2...), or null. */
    private static String pick(String key, String... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            if (pairs[i].equals(key)) {
                return pairs[i + 1];
            }
        }
        return null;
    }

    private static JsonObject order(String id) {
        return find(orders, "id", id);
    }

    private static JsonObject find(List<JsonObject> list, String key, String value) {
        List<JsonObject> found = filter(list, key, value);
        return value == null || found.isEmpty() ? null : found.get(0);
    }

    /** The objects whose key holds value (as text); value null: those without the key. */
    private static List<JsonObject> filter(List<JsonObject> list, String key, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject o : list) {
            if (value == null ? !o.has(key) : value.equals(str(o, key))) {
                found.add(o);
            }
        }
        return found;
    }

    /** A copy of the named members. */
    private static JsonObject fields(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            if (from.has(k)) {
                o.add(k, from.get(k).deepCopy());
            }
        }
        return o;
    }

    private static void merge(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            into.add(e.getKey(), e.getValue().deepCopy());
        }
    }

    private static String str(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    private static List<JsonObject> list(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject().deepCopy());
        }
        return list;
    }

    private static JsonArray array(JsonElement e) {
        JsonArray a = new JsonArray();
        a.add(e);
        return a;
    }

    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return m;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            try {
                m.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return m;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, JsonObject body) throws IOException {
        sendBytes(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
