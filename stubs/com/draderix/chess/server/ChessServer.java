// A stand-in of the app's own server, which can't be had: a small HTTP server on this machine, at
// the address of AppConstant.BASE_URL. It serves every ApiService path under "api/" and "open/",
// with its lists, config, VIP and update data from server-data.json beside it, and keeps users,
// codes, feedback, rank scores and installs in memory. The SMS gateway and billing are stand-ins
// too: a code is printed to System.out, and a pay order is never paid.
package com.draderix.chess.server;

import com.draderix.chess.global.AppConstant;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ChessServer {

    /** One account. A test may make it a member by setting memberFlag (and vipExpirationTime). */
    public static class User {
        public String phonenumber;
        public String password;
        public int memberFlag;
        /** "yyyy-MM-dd" or "yyyy-MM-dd HH:mm:ss"; null with memberFlag 1 means no end. */
        public String vipExpirationTime;
    }

    /** Where the running HttpServer is kept, so that a copy from another class loader can stop it. */
    private static final String RUNNING = "com.draderix.chess.server.running";

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Random RANDOM = new Random();
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, String> TOKENS = new ConcurrentHashMap<>();
    private static final Map<String, String> CODES = new ConcurrentHashMap<>();
    /** activityId -> phone -> total score */
    private static final Map<String, Map<String, Integer>> RANKS = new ConcurrentHashMap<>();
    private static final List<JsonObject> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final List<JsonObject> INSTALLS = new CopyOnWriteArrayList<>();
    private static JsonObject data;
    private static HttpServer server;

    /** Starts the server once (per class loader); a server left by another class loader is stopped. */
    public static synchronized void start() {
        if (server != null && System.getProperties().get(RUNNING) == server) {
            return;
        }
        try (InputStreamReader reader = new InputStreamReader(
                ChessServer.class.getResourceAsStream("server-data.json"), StandardCharsets.UTF_8)) {
            data = GSON.fromJson(reader, JsonObject.class);
            Object old = System.getProperties().get(RUNNING);
            if (old instanceof HttpServer) {
                ((HttpServer) old).stop(0);
            }
            URI uri = URI.create(AppConstant.BASE_URL);
            InetSocketAddress address = new InetSocketAddress(uri.getHost(), uri.getPort());
            HttpServer created = null;
            for (int i = 0; created == null; i++) {
                try {
                    created = HttpServer.create(address, 0);
                } catch (BindException e) {
                    if (i == 50) {
                        throw e;
                    }
                    Thread.sleep(100);
                }
            }
            ThreadPoolExecutor executor = new ThreadPoolExecutor(4, 4, 30, TimeUnit.SECONDS,
                    new LinkedBlockingQueue<Runnable>(), r -> {
                        Thread t = new Thread(r, "chess-server");
                        t.setDaemon(true);
                        return t;
                    });
            executor.allowCoreThreadTimeOut(true);
            created.setExecutor(executor);
            created.createContext("/", ChessServer::handle);
            created.start();
            server = created;
            System.getProperties().put(RUNNING, created);
            System.out.println("ChessServer listening on " + AppConstant.BASE_URL);
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("ChessServer could not start", e);
        }
    }

    /** The last verification code sent to the phone, or null. */
    public static String codeFor(String phone) {
        return CODES.get(phone);
    }

    /** The account of the phone, or null. */
    public static User user(String phone) {
        return USERS.get(phone);
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                InputStream in = ChessServer.class.getResourceAsStream(path.substring(1));
                if (in == null) {
                    send(exchange, 404, "text/plain", new byte[0]);
                    return;
                }
                String type = path.endsWith(".png") ? "image/png" : path.endsWith(".html")
                        ? "text/html; charset=utf-8" : "application/octet-stream";
                send(exchange, 200, type, readAll(in));
                return;
            }
            String route = path.replaceFirst("^/(api|open)/", "");
            String text = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            JsonObject body = text.trim().isEmpty() ? new JsonObject() : GSON.fromJson(text, JsonObject.class);
            JsonObject answer = route.equals(path) ? null : answer(route, body);
            if (answer == null) {
                send(exchange, 404, "text/plain", new byte[0]);
            } else {
                send(exchange, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    private static JsonObject answer(String route, JsonObject body) {
        if (route.startsWith("material/")) {
            String scene = str(body, "scenesAbbreviation").isEmpty() ? str(body, "type") : str(body, "scenesAbbreviation");
            return reply("200", "", materials(scene, str(body, "materialType"), str(body, "materialQuantity")));
        }
        String phone = TOKENS.get(str(body, "app_sso_token"));
        User user = phone == null ? null : USERS.get(phone);
        JsonObject out = new JsonObject();
        switch (route) {
            case "config/common":
                JsonElement value = data.getAsJsonObject("config").get(str(body, "configKey"));
                if (value != null) {
                    out.addProperty("configValue", value.getAsString().startsWith("files/") ? url(value.getAsString()) : value.getAsString());
                }
                return reply("200", "", out);
            case "config/splashAdvert":
                return reply("200", "", out);
            case "pay/status":
                out.addProperty("paySwitch", data.get("paySwitch").getAsString());
                return reply("200", "", out);
            case "app/install":
                INSTALLS.add(body);
                return reply("200", "", new JsonArray());
            case "app/update":
                JsonObject update = data.getAsJsonObject("update");
                String sent = str(body, "appVersionCode");
                if (sent.isEmpty() || number(sent) < update.get("versionCode").getAsInt()) {
                    out.addProperty("appDownloadUrl", url(update.get("appDownloadUrl").getAsString()));
                }
                return reply("200", "", out);
            case "user/sendCode":
                if (str(body, "phonenumber").isEmpty()) {
                    return reply("400", "请输入手机号", null);
                }
                String code = String.format("%06d", RANDOM.nextInt(1000000));
                CODES.put(str(body, "phonenumber"), code);
                System.out.println("ChessServer SMS to " + str(body, "phonenumber") + ": verification code " + code);
                return reply("200", "", GSON.toJsonTree("验证码已发送"));
            case "user/register":
                return register(body);
            case "user/login":
                User known = USERS.get(str(body, "phonenumber"));
                if (known == null) {
                    return reply("400", "该手机号未注册", null);
                }
                if (!known.password.equals(str(body, "password"))) {
                    return reply("400", "密码错误", null);
                }
                out.addProperty("token", newToken(known.phonenumber));
                return reply("200", "登录成功", out);
            case "user/question":
                if (str(body, "content").trim().isEmpty()) {
                    return reply("400", "请输入反馈内容", null);
                }
                FEEDBACK.add(body);
                return reply("200", "提交成功", out);
            case "vip/jurisdiction":
                return reply("200", "", data.getAsJsonArray("vipRights"));
            case "vip/meals":
                return reply("200", "", data.getAsJsonArray("meals"));
            case "game/activeInfo":
                return reply("200", "", data.getAsJsonObject("activity"));
            case "game/allRank":
                JsonArray list = new JsonArray();
                for (Map.Entry<String, Integer> e : ranking(str(body, "activityId"))) {
                    JsonObject row = new JsonObject();
                    row.addProperty("materialName", e.getKey().replaceAll("^(\\d{3})\\d*(\\d{4})$", "$1****$2"));
                    row.addProperty("materialClickVolume", String.valueOf(e.getValue()));
                    list.add(row);
                }
                return reply("200", "", list);
            default:
                break;
        }
        if (!route.matches("user/(info|changePassword|logOff)|pay/(ali|wx)|game/(upRank|thisRank)")) {
            return null;
        }
        if (user == null) {
            return reply("500", "登录已过期，请重新登录", null);
        }
        switch (route) {
            case "user/info":
                boolean member = user.memberFlag == 1 && (user.vipExpirationTime == null
                        || user.vipExpirationTime.compareTo(new SimpleDateFormat("yyyy-MM-dd").format(new Date())) >= 0);
                out.addProperty("phonenumber", user.phonenumber);
                out.addProperty("memberFlag", member ? 1 : 0);
                out.addProperty("vipExpirationTime", member ? user.vipExpirationTime : null);
                return reply("200", "", out);
            case "user/changePassword":
                if (!user.password.equals(str(body, "password"))) {
                    return reply("400", "原密码错误", null);
                }
                if (str(body, "newPassword").isEmpty()) {
                    return reply("400", "请输入新密码", null);
                }
                user.password = str(body, "newPassword");
                return reply("200", "修改成功", out);
            case "user/logOff":
                USERS.remove(phone);
                TOKENS.values().removeIf(phone::equals);
                for (Map<String, Integer> scores : RANKS.values()) {
                    scores.remove(phone);
                }
                return reply("200", "注销成功", out);
            case "pay/ali":
            case "pay/wx":
                for (JsonElement meal : data.getAsJsonArray("meals")) {
                    if (str(meal.getAsJsonObject(), "materialContent").equals(str(body, "mealId"))) {
                        return reply("201", "支付未完成", out);
                    }
                }
                return reply("400", "套餐不存在", null);
            case "game/upRank":
                if (!str(data.getAsJsonObject("activity"), "activityId").equals(str(body, "activityId"))) {
                    return reply("400", "活动不存在", null);
                }
                RANKS.computeIfAbsent(str(body, "activityId"), k -> new ConcurrentHashMap<>())
                        .merge(phone, number(str(body, "score")), Integer::sum);
                return reply("200", "成绩已提交", out);
            default:
                List<Map.Entry<String, Integer>> rows = ranking(str(body, "activityId"));
                for (int i = 0; i < rows.size(); i++) {
                    if (rows.get(i).getKey().equals(phone)) {
                        out.addProperty("ranking", i + 1);
                        out.addProperty("score", rows.get(i).getValue());
                    }
                }
                return reply("200", "", out);
        }
    }

    private static JsonObject register(JsonObject body) {
        String phone = str(body, "phonenumber");
        if (phone.isEmpty() || str(body, "password").isEmpty() || str(body, "code").isEmpty()) {
            return reply("400", "手机号、密码和验证码不能为空", null);
        }
        if (USERS.containsKey(phone)) {
            return reply("400", "该手机号已注册", null);
        }
        if (!str(body, "code").equals(CODES.get(phone))) {
            return reply("400", "验证码错误", null);
        }
        CODES.remove(phone);
        User user = new User();
        user.phonenumber = phone;
        user.password = str(body, "password");
        USERS.put(phone, user);
        JsonObject out = new JsonObject();
        out.addProperty("token", newToken(phone));
        return reply("200", "注册成功", out);
    }

    /** The scene's materials of the type (if given), at most quantity (if given), urls made absolute. */
    private static JsonArray materials(String scene, String type, String quantity) {
        JsonArray list = new JsonArray();
        JsonArray all = data.getAsJsonObject("materials").getAsJsonArray(scene);
        int max = quantity.isEmpty() ? Integer.MAX_VALUE : number(quantity);
        for (int i = 0; all != null && i < all.size() && list.size() < max; i++) {
            JsonObject m = all.get(i).getAsJsonObject();
            if (type.isEmpty() || type.equals(str(m, "materialType"))) {
                JsonObject row = new JsonObject();
                row.addProperty("materialName", str(m, "materialName"));
                row.addProperty("materialCover", url(str(m, "materialCover")));
                row.addProperty("materialContent", url(str(m, "materialContent")));
                row.addProperty("materialClickVolume", str(m, "materialClickVolume"));
                list.add(row);
            }
        }
        return list;
    }

    /** The activity's scores, highest first. */
    private static List<Map.Entry<String, Integer>> ranking(String activityId) {
        List<Map.Entry<String, Integer>> rows = new ArrayList<>(RANKS.getOrDefault(activityId, new ConcurrentHashMap<>()).entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        return rows;
    }

    private static String newToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        TOKENS.put(token, phone);
        return token;
    }

    private static JsonObject reply(String code, String msg, JsonElement payload) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("msg", msg);
        reply.add("data", payload);
        return reply;
    }

    private static String str(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private static int number(String text) {
        try {
            return (int) Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String url(String path) {
        return path.startsWith("http") ? path : AppConstant.BASE_URL + path;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
