/*
 * A small working replacement of the app's backend server, which the project does not have.
 * It is a plain JDK HTTP server on 127.0.0.1. Users are kept in memory only, and every answer
 * is computed from the request and that state; nothing is canned.
 *
 * Start: java -cp <classes>:<gson jar> backend.BackendServer [port=8080] [minVersion=1]
 * Point LoginActivity.loginUrl at url() and WifiFragment.imagUrl at url() + "/adbanner".
 * The SMS is a stand-in: a login code is printed as "code for <mobile>: <code>" and is
 * readable through sentCode(mobile).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BackendServer {

    // Reply codes: 0 is success everywhere.
    static final int OK = 0, BAD_REQUEST = 1, REFUSED = 2, OLD_VERSION = 100, UNKNOWN_TOKEN = 300;

    static final long HOUR = 3_600_000L, DAY = 24 * HOUR;
    /** exchangeflow type 1..6: gold cost and Wi-Fi time bought (1 hour, 1, 2, 5, 10, 15 days). */
    static final int[] EXCHANGE_COST = {2000, 10000, 19000, 45000, 80000, 105000};
    static final long[] EXCHANGE_TIME = {HOUR, DAY, 2 * DAY, 5 * DAY, 10 * DAY, 15 * DAY};
    static final int[] PRIZES = {500, 200, 10000, 5000, 2000, 1000};
    static final int[] MILESTONE_DAYS = {2, 5, 10, 15, 30, 60, 80, 100, 200};
    static final int[] MILESTONE_GOLD = {1000, 3000, 6000, 10000, 20000, 40000, 60000, 80000, 200000};
    static final int SIGN_GOLD = 1500, TASK_GOLD = 1000, TASKS = 5;

    static final Set<String> TOKEN_PATHS = Set.of("/getuserdata", "/getuserinfo", "/setuserinfo",
            "/awardinfo", "/awardrandom", "/signininfo", "/signin", "/committask", "/exchangeflow",
            "/exchangerecode", "/feedback");
    static final Color[] BANNER_COLOURS = {new Color(0xE5, 0x39, 0x35), new Color(0x43, 0xA0, 0x47),
            new Color(0x1E, 0x88, 0xE5), new Color(0xFB, 0x8C, 0x00), new Color(0x8E, 0x24, 0xAA)};
    static final String[] BANNER_TITLES = {"免费WiFi", "每日签到", "幸运抽奖"};

    static final class Record {
        final int type, cost;
        final long time; // epoch millis

        Record(int type, int cost, long time) { this.type = type; this.cost = cost; this.time = time; }
    }

    static final class User {
        final int id;
        final String mobile;
        String token;
        int gold, totalExchange;
        final boolean[] tasks = new boolean[TASKS];
        long expiry; // epoch millis; free Wi-Fi lasts until then
        LocalDate day = LocalDate.now();
        int todayGain, tasksToday, drawsToday; // counted for `day` only
        int signDays, paidMilestone;
        LocalDate lastSign;
        String name = "", job = "", interest = "", loveGameType = "";
        int sex, age;
        final List<Record> exchanges = new ArrayList<>();
        final List<String> feedback = new ArrayList<>();

        User(int id, String mobile) { this.id = id; this.mobile = mobile; }

        /** Starts a new day's counters once the calendar day has changed. */
        void roll() {
            LocalDate today = LocalDate.now();
            if (!today.equals(day)) { day = today; todayGain = tasksToday = drawsToday = 0; }
        }

        void earn(int amount) { roll(); gold += amount; todayGain += amount; }

        int drawsLeft() { roll(); return Math.max(0, 1 + tasksToday - drawsToday); }

        String taskString() {
            StringBuilder sb = new StringBuilder();
            for (boolean done : tasks) sb.append(done ? '1' : '0');
            return sb.toString();
        }
    }

    private final int minVersion;
    private final HttpServer server;
    private final ExecutorService executor;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final SecureRandom secure = new SecureRandom();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, String> pendingCodes = new HashMap<>(); // mobile -> unused code
    private final Map<String, String> sentCodes = new HashMap<>();    // mobile -> last code sent
    private final Map<Integer, byte[]> banners = new HashMap<>();
    private int nextUserId = 1;

    public BackendServer(int port, int minVersion) throws IOException {
        System.setProperty("java.awt.headless", "true");
        this.minVersion = minVersion;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-http");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    public int port() { return server.getAddress().getPort(); }

    public String url() { return "http://127.0.0.1:" + port(); }

    /** The last login code the stand-in SMS sent to this mobile, or null. */
    public synchronized String sentCode(String mobile) { return sentCodes.get(mobile); }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        int minVersion = args.length > 1 ? Integer.parseInt(args[1]) : 1;
        BackendServer s = new BackendServer(port, minVersion);
        s.start();
        System.out.println("backend listening on " + s.url() + " (minimum version " + minVersion + ")");
    }

    // ---- HTTP plumbing ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            Map<String, String> q = parseQuery(ex.getRequestURI().getRawQuery());
            if (path.equals("/CheckLogin")) {
                send(ex, 200, "text/plain; charset=utf-8", checkLogin(q));
            } else if (path.equals("/autologin")) {
                json(ex, autoLogin(q));
            } else if (path.equals("/adbanner")) {
                json(ex, adBanner());
            } else if (path.equals("/download")) {
                send(ex, 200, "text/plain; charset=utf-8",
                        "请下载安装最新版本的应用 (minimum version " + minVersion + ").\n");
            } else if (path.matches("/banner/[1-5]\\.png")) {
                send(ex, 200, "image/png", banner(path.charAt(8) - '0'));
            } else if (TOKEN_PATHS.contains(path)) {
                json(ex, withUser(path, q));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found\n");
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", "server error: " + e + "\n");
        } finally {
            ex.close();
        }
    }

    private void json(HttpExchange ex, Object reply) throws IOException {
        send(ex, 200, "application/json; charset=utf-8", gson.toJson(reply));
    }

    private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    /** Splits the raw query on '&' and each piece at its first '='; values are percent-decoded. */
    static Map<String, String> parseQuery(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String piece : raw.split("&")) {
            if (piece.isEmpty()) continue;
            int eq = piece.indexOf('=');
            String key = eq < 0 ? piece : piece.substring(0, eq);
            q.put(decode(key), eq < 0 ? "" : decode(piece.substring(eq + 1)));
        }
        return q;
    }

    /**
     * Percent-decodes as UTF-8 and leaves '+' alone (a Base64 token keeps its '+'). A character up
     * to U+00FF counts as the byte the JDK server read it from (it reads the request line byte by
     * byte); a '%' not followed by two hex digits stays as it is. (Most raw, unencoded UTF-8 never
     * gets here: the JDK server itself answers such a request line with 400.)
     */
    static String decode(String s) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
                bytes.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
                i += 2;
            } else if (c <= 0xFF) {
                bytes.write(c);
            } else {
                bytes.writeBytes(String.valueOf(c).getBytes(StandardCharsets.UTF_8));
            }
        }
        return new String(bytes.toByteArray(), StandardCharsets.UTF_8);
    }

    private static int hex(char c) { return Character.digit(c, 16); }

    private static Map<String, Object> reply(int code, String msg) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("code", code);
        r.put("msg", msg);
        return r;
    }

    private static Integer intParam(Map<String, String> q, String key) {
        try {
            return Integer.valueOf(q.get(key).trim());
        } catch (RuntimeException e) {
            return null; // missing or not a number
        }
    }

    // ---- login ----

    private synchronized String checkLogin(Map<String, String> q) {
        String action = q.getOrDefault("actions", "");
        String mobile = q.getOrDefault("mobile", "");
        if (!action.equals("get") && !action.equals("check")) return "0@@@未知的操作";
        if (!mobile.matches("\\d{11}")) return "0@@@手机号码格式不正确,请输入11位数字";
        if (action.equals("get")) {
            String code = String.format("%06d", secure.nextInt(1_000_000));
            pendingCodes.put(mobile, code);
            sentCodes.put(mobile, code);
            System.out.println("code for " + mobile + ": " + code); // stand-in SMS
            return "1@@@验证码已发送";
        }
        String ycode = q.getOrDefault("ycode", "");
        String expected = pendingCodes.get(mobile);
        if (expected == null) return "0@@@请先获取验证码";
        if (!expected.equals(ycode.trim())) return "0@@@验证码错误";
        pendingCodes.remove(mobile);
        User u = usersByMobile.computeIfAbsent(mobile, m -> new User(nextUserId++, m));
        u.token = newToken();
        return "1@@@" + u.id + "@@@" + u.token;
    }

    private String newToken() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder sb = new StringBuilder(32);
        for (int i = 0; i < 32; i++) sb.append(chars.charAt(secure.nextInt(chars.length())));
        return sb.toString();
    }

    /** The token is Base64(mobile + "&" + token); null unless both match a user. */
    private User userFor(String token) {
        if (token == null) return null;
        String plain;
        try {
            plain = new String(Base64.getMimeDecoder().decode(token.trim()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
        int amp = plain.indexOf('&');
        if (amp < 0) return null;
        User u = usersByMobile.get(plain.substring(0, amp));
        return u != null && plain.substring(amp + 1).equals(u.token) ? u : null;
    }

    private synchronized Map<String, Object> autoLogin(Map<String, String> q) {
        Integer version = intParam(q, "version");
        if (version == null || version < minVersion) {
            Map<String, Object> r = reply(OLD_VERSION, url() + "/download");
            r.put("identify", 0);
            return r;
        }
        User u = userFor(q.get("token"));
        if (u == null) return reply(UNKNOWN_TOKEN, "登录已失效,请重新登录");
        Map<String, Object> r = reply(OK, "登录成功");
        r.put("identify", u.id);
        return r;
    }

    // ---- paths that need a token ----

    private synchronized Map<String, Object> withUser(String path, Map<String, String> q) {
        User u = userFor(q.get("token"));
        if (u == null) return reply(UNKNOWN_TOKEN, "登录已失效,请重新登录");
        u.roll();
        switch (path) {
            case "/getuserdata": return userData(u);
            case "/getuserinfo": return userInfo(u);
            case "/setuserinfo": return setUserInfo(u, q);
            case "/awardinfo": {
                Map<String, Object> r = reply(OK, "获取成功");
                r.put("remaintimes", u.drawsLeft());
                return r;
            }
            case "/awardrandom": return draw(u);
            case "/signininfo": return signInInfo(u);
            case "/signin": return signIn(u, q);
            case "/committask": return commitTask(u, q);
            case "/exchangeflow": return exchange(u, q);
            case "/exchangerecode": {
                List<Record> newestFirst = new ArrayList<>(u.exchanges); // kept in order made
                Collections.reverse(newestFirst);
                Map<String, Object> r = reply(OK, "获取成功");
                r.put("data", newestFirst);
                return r;
            }
            case "/feedback": {
                String msg = q.getOrDefault("msg", "").trim();
                if (msg.isEmpty()) return reply(BAD_REQUEST, "反馈内容不能为空");
                u.feedback.add(msg);
                return reply(OK, "感谢您的反馈");
            }
            default: throw new IllegalStateException(path);
        }
    }

    private static Map<String, Object> userData(User u) {
        Map<String, Object> r = reply(OK, "获取成功");
        r.put("gold", u.gold);
        r.put("task", u.taskString());
        r.put("remaintime", (int) Math.max(0, (u.expiry - System.currentTimeMillis()) / 1000));
        r.put("todaygain", u.todayGain);
        r.put("total_exchange", u.totalExchange);
        return r;
    }

    private static Map<String, Object> userInfo(User u) {
        Map<String, Object> r = reply(OK, "获取成功");
        r.put("name", u.name);
        r.put("sex", u.sex);
        r.put("age", u.age);
        r.put("job", u.job);
        r.put("interest", u.interest);
        r.put("lovegametype", u.loveGameType);
        return r;
    }

    private static Map<String, Object> setUserInfo(User u, Map<String, String> q) {
        for (String key : new String[] {"name", "sex", "age", "job", "interest", "lovegametype"}) {
            if (!q.containsKey(key)) return reply(BAD_REQUEST, "缺少参数: " + key);
        }
        Integer sex = intParam(q, "sex"), age = intParam(q, "age");
        if (sex == null || sex < 0 || sex > 2) return reply(BAD_REQUEST, "性别不正确");
        if (age == null || age < 0 || age > 150) return reply(BAD_REQUEST, "年龄不正确");
        u.name = q.get("name").trim();
        u.sex = sex;
        u.age = age;
        u.job = q.get("job").trim();
        u.interest = q.get("interest").trim();
        u.loveGameType = q.get("lovegametype").trim();
        return reply(OK, "更新成功");
    }

    private Map<String, Object> draw(User u) {
        if (u.drawsLeft() <= 0) return reply(REFUSED, "今日抽奖次数已用完");
        int prize = PRIZES[random.nextInt(PRIZES.length)];
        u.drawsToday++;
        u.earn(prize);
        Map<String, Object> r = reply(OK, "恭喜获得" + prize + "金币");
        r.put("gold", prize);
        r.put("remaintimes", u.drawsLeft());
        return r;
    }

    private static Map<String, Object> signInInfo(User u) {
        Map<String, Object> r = reply(OK, "获取成功");
        r.put("signin", LocalDate.now().equals(u.lastSign) ? 1 : 0);
        r.put("signindays", u.signDays);
        r.put("getdays", u.paidMilestone);
        return r;
    }

    private static Map<String, Object> signIn(User u, Map<String, String> q) {
        Integer type = intParam(q, "type");
        if (type != null && type == 1) {
            LocalDate today = LocalDate.now();
            if (today.equals(u.lastSign)) return reply(REFUSED, "今天已经签到过了");
            u.lastSign = today;
            u.signDays++;
            u.earn(SIGN_GOLD);
            return reply(OK, "签到成功,获得" + SIGN_GOLD + "金币");
        }
        if (type != null && type == 2) {
            int reached = -1; // index of the highest milestone reached
            for (int i = 0; i < MILESTONE_DAYS.length; i++) if (u.signDays >= MILESTONE_DAYS[i]) reached = i;
            if (reached < 0) return reply(REFUSED, "累计签到不足" + MILESTONE_DAYS[0] + "天,暂无奖励可领取");
            if (MILESTONE_DAYS[reached] <= u.paidMilestone) {
                return reply(REFUSED, "累计签到" + u.paidMilestone + "天的奖励已领取过了");
            }
            u.paidMilestone = MILESTONE_DAYS[reached];
            u.earn(MILESTONE_GOLD[reached]);
            return reply(OK, "累计签到" + MILESTONE_DAYS[reached] + "天,获得" + MILESTONE_GOLD[reached] + "金币");
        }
        return reply(BAD_REQUEST, "签到类型不正确");
    }

    private static Map<String, Object> commitTask(User u, Map<String, String> q) {
        Integer id = intParam(q, "taskid");
        if (id == null || id < 1 || id > TASKS) return reply(BAD_REQUEST, "任务编号不正确");
        if (u.tasks[id - 1]) return reply(REFUSED, "该任务已完成");
        u.tasks[id - 1] = true;
        u.tasksToday++; // one more draw today
        u.earn(TASK_GOLD);
        return reply(OK, "任务完成,获得" + TASK_GOLD + "金币");
    }

    private static Map<String, Object> exchange(User u, Map<String, String> q) {
        Integer type = intParam(q, "type");
        if (type == null || type < 1 || type > EXCHANGE_COST.length) return reply(BAD_REQUEST, "兑换类型不正确");
        int cost = EXCHANGE_COST[type - 1];
        if (u.gold < cost) return reply(REFUSED, "金币不足");
        long now = System.currentTimeMillis();
        u.gold -= cost;
        u.totalExchange += cost;
        u.expiry = Math.max(now, u.expiry) + EXCHANGE_TIME[type - 1];
        u.exchanges.add(new Record(type, cost, now));
        Map<String, Object> r = reply(OK, "兑换成功");
        r.put("expiration", (int) (u.expiry / 1000));
        r.put("gold", u.gold);
        return r;
    }

    // ---- banners ----

    private Map<String, Object> adBanner() {
        List<Map<String, Object>> data = new ArrayList<>();
        for (int i = 1; i <= BANNER_TITLES.length; i++) {
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", i);
            item.put("title", BANNER_TITLES[i - 1]);
            item.put("url", url() + "/banner/" + i + ".png");
            data.add(item);
        }
        Map<String, Object> r = reply(OK, "获取成功");
        r.put("data", data);
        return r;
    }

    /** A 64x32 PNG of one solid colour, made once per banner number (1..5). */
    private synchronized byte[] banner(int n) {
        return banners.computeIfAbsent(n, k -> {
            BufferedImage img = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(BANNER_COLOURS[k - 1]);
            g.fillRect(0, 0, 64, 32);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }
}
