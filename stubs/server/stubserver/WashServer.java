// Stands in for the app's server (API at www.washapp.example, pages, images and upload at www.laundry.example).
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.Signature;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class WashServer {
    static final String IMG = "https://www.laundry.example/img/", WEB = "https://www.laundry.example/1bd/";
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final Map<String, String> LISTS = Map.of("P_SearchFullOrderList", "", "P_waitForPayOrderList", ",1,2,",
            "P_waitForTokeList", ",3,4,17,19,", "P_waitForReceiveList", ",5,6,7,8,9,10,11,12,13,",
            "P_waitFoeEvakuateList", ",15,", "P_AfterSalesOrderList", ",14,16,");
    static final Map<String, Integer> COUPONS = Map.of("P_queryCouponUnused", 0, "P_queryCouponUsed", 1, "P_queryCouponStale", 2);
    static final int[] MAIN = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 15, 20};
    static final Map<Integer, String> STEP = new HashMap<>();

    static {
        for (String x : ("1=订单已生成;2=订单已提交，等待支付;3=支付成功，等待取件;4=快递员已接单，正在上门取件;5=衣物已取件;"
                + "6=衣物已送达洗衣店;7=洗衣店已接收衣物;8=衣物清洗中;9=清洗完成，质检中;10=质检完成，等待配送;11=快递员已接单，准备配送;"
                + "12=衣物配送中;13=衣物已送达，等待签收;14=订单已取消，退款处理中;15=已签收，等待评价;16=已拒收，售后处理中;"
                + "17=取件核验发现差价，等待支付差价;19=已拒绝支付差价;20=已评价，订单完成").split(";")) {
            STEP.put(Integer.valueOf(x.split("=")[0]), x.split("=")[1]);
        }
    }

    static class City { String n; double lng, lat; }
    static class User { String id, phone, pwd, pay = "", nick, name = "", sex = "1", tel, city = "", street = "", iiuv, avatar, created; double beans; }
    static class Addr { String id, uid, name, phone, city, street; double lng, lat; boolean def; }
    static class Shop { String id, name, pic, tel, city, street, owner; double lng, lat, rate = 1; }
    static class Goods { String id, n, u = ""; double p; Double a; }
    static class Cat { String type, name, pic; List<Goods> goods; }
    static class Coupon { String id, uid, name, until, created; double disc, min; boolean used; }
    static class Rec { String id, uid, n, pt; double a, h; }
    static class Svc { String id, name; double price; }
    static class Courier { String id, name, tel; }
    static class Banner { String img, page; }
    static class Page { String t, b, img, share; }
    static class Diff { String n; int num; double p; }
    static class SeedOrder { String id, uid, shop, fa, sa, note = "", coupon = ""; int st, type = 1; double h; LinkedHashMap<String, Integer> goods, svc; List<Diff> diff; List<JsonObject> ev; }
    static class Seed {
        Map<String, String> app; Map<String, City> cities; Map<String, Page> pages; List<User> users; List<Addr> addrs; List<Shop> shops;
        List<Cat> cats; List<Coupon> coupons; List<Rec> recs; List<Svc> svcs; List<Courier> couriers; List<Banner> big, small; List<SeedOrder> orders;
    }
    static class Line { String uid, gid, name; double price; int count, state; }
    static class Order {
        String id, uid, shop, note = "", coupon = "", fd = "", sd = ""; int st, type = 1; long time, noteTime; double total;
        JsonObject fa, sa; Courier fc, sc; List<Diff> diff = new ArrayList<>(); List<Line> lines = new ArrayList<>();
        List<JsonObject> svcs = new ArrayList<>(), steps = new ArrayList<>(), shopNotes = new ArrayList<>(), courierNotes = new ArrayList<>(), evals = new ArrayList<>();
    }
    static class Cart { LinkedHashMap<String, int[]> lines = new LinkedHashMap<>(); String shop; Map<String, Integer> svc = new HashMap<>(); }
    static class Fail extends RuntimeException {
        final String code;
        Fail(String code, String msg) { super(msg); this.code = code; }
    }

    final Seed s;
    final Map<String, Goods> goods = new LinkedHashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> payOk = new HashSet<>();
    final Map<String, Cart> carts = new HashMap<>();
    final LinkedHashMap<String, String[]> sms = new LinkedHashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    final List<String[]> feedback = new ArrayList<>();
    final Random rnd = new SecureRandom();
    final List<String> log = new ArrayList<>();
    int seq = 5000;
    KeyPair rsa;
    HttpServer http;
    HttpsServer https;
    ServerSocket proxy;
    ExecutorService pool;

    WashServer(Seed seed) {
        s = seed;
        for (Cat c : s.cats) for (Goods g : c.goods) goods.put(g.id, g);
        long now = now();
        for (SeedOrder so : s.orders) {
            Order o = new Order();
            o.id = so.id; o.uid = so.uid; o.shop = so.shop; o.type = so.type; o.coupon = so.coupon; o.time = now - (long) (so.h * 3600);
            o.note = so.note; o.noteTime = o.time;
            so.goods.forEach((g, n) -> addLine(o, goods.get(g), n, shop(so.shop)));
            if (so.svc != null) so.svc.forEach((id, n) -> addSvc(o, svc(id), n));
            if (so.diff != null) o.diff = so.diff;
            List<Integer> path = path(so.st);
            long dt = (now - o.time) / (path.size() + 1), t = o.time;
            for (int st : path) {
                if (st == 2) {
                    o.fa = addr(addrById(so.fa)); o.sa = addr(addrById(so.sa));
                    o.fd = day(o.time + 7200).substring(0, 14) + "00";
                    o.sd = day(o.time + 7200 + 86400L * Integer.parseInt(app("diffDays"))).substring(0, 14) + "00";
                }
                advance(o, st, t);
                t += dt;
            }
            if (so.ev != null) o.evals = so.ev;
            orders.add(o);
        }
    }

    public static WashServer start(int port) {
        try {
            WashServer w = new WashServer(G.fromJson(new String(file("seed.json"), StandardCharsets.UTF_8), Seed.class));
            w.http = HttpServer.create(new InetSocketAddress(port), 0);
            w.pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "wash-server"); t.setDaemon(true); return t; });
            w.http.setExecutor(w.pool);
            w.http.createContext("/", w::handle);
            w.http.start();
            // wash.p12: keytool -genkeypair -keystore wash.p12 -storetype PKCS12 -storepass washpass -alias wash -keyalg RSA -keysize 2048
            //   -validity 7300 -dname CN=www.washapp.example -ext SAN=dns:www.washapp.example,dns:www.laundry.example
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(new ByteArrayInputStream(file("wash.p12")), "washpass".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(ks, "washpass".toCharArray());
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            w.https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            w.https.setHttpsConfigurator(new HttpsConfigurator(tls));
            w.https.setExecutor(w.pool);
            w.https.createContext("/", w::handle);
            w.https.start();
            w.proxy = new ServerSocket(0);
            w.pool.execute(w::tunnel);
            return w;
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public int port() { return http.getAddress().getPort(); }

    /** An HTTPS proxy (https.proxyHost/https.proxyPort): every CONNECT tunnels to the HTTPS server. */
    public int proxyPort() { return proxy.getLocalPort(); }

    public void stop() { try { proxy.close(); } catch (IOException ignored) { } http.stop(0); https.stop(0); pool.shutdownNow(); }

    /** Answers each CONNECT and then pipes the bytes both ways between the client and the HTTPS server. */
    void tunnel() {
        while (!proxy.isClosed()) {
            try {
                Socket c = proxy.accept();
                pool.execute(() -> {
                    try (c; Socket t = new Socket("127.0.0.1", https.getAddress().getPort())) {
                        InputStream in = c.getInputStream();
                        // Reads and drops the CONNECT request one byte at a time until n, which
                        // holds the last four bytes read, equals CR LF CR LF, the blank line that
                        // ends the headers. The requested host and port are never read, whereas a
                        // real HTTP proxy connects to them, so every tunnel ends at this server's
                        // own HTTPS listener.
                        for (int n = 0, b; n != 0x0d0a0d0a && (b = in.read()) >= 0; ) n = n << 8 | b;
                        c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                        pool.execute(() -> { try { in.transferTo(t.getOutputStream()); t.shutdownOutput(); } catch (IOException ignored) { } });
                        t.getInputStream().transferTo(c.getOutputStream());
                    } catch (Exception ignored) { }
                });
            } catch (Exception ignored) { }
        }
    }

    public synchronized String lastSmsCode(String phone) { return lastSms.get(phone); }

    /** The _task of every API request so far, in order. */
    public synchronized List<String> tasks() { return new ArrayList<>(log); }

    public static void main(String[] args) throws InterruptedException {
        WashServer w = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("WashServer listening on port " + w.port() + ", HTTPS proxy on port " + w.proxyPort());
        Thread.currentThread().join();
    }

    static byte[] file(String name) throws IOException {
        try (InputStream in = WashServer.class.getResourceAsStream("/stubserver/" + name)) {
            if (in != null) return in.readAllBytes();
        }
        Path p = Paths.get("stubs/server/stubserver", name);
        return Files.exists(p) ? Files.readAllBytes(p) : null;
    }

    // ---- HTTP ----

    void handle(HttpExchange x) throws IOException {
        try {
            String path = x.getRequestURI().getRawPath();
            Map<String, String> q = form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
            if (path.startsWith("/img/") && path.matches("/img/[\\w.-]+")) {
                String n = path.substring(5);
                byte[] b;
                synchronized (this) { b = uploads.get(n); }
                if (b == null) b = file("img/" + n);
                if (b == null) send(x, 404, "text/plain", new byte[0]);
                else send(x, 200, b[0] == (byte) 0x89 ? "image/png" : "image/jpeg", b);
            } else if (path.startsWith("/apk/")) {
                send(x, 200, "application/vnd.android.package-archive", apk());
            } else if (path.startsWith("/1bd/doit")) {
                String html = html(q);
                send(x, html == null ? 404 : 200, "text/html; charset=utf-8", html == null ? new byte[0] : html.getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/1bd")) {
                if (ct.startsWith("multipart/form-data")) {
                    send(x, 200, "application/json; charset=utf-8", G.toJson(upload(multipart(body, ct))).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                String p = q.get("_params");
                if (p == null) p = form(new String(body, StandardCharsets.UTF_8)).get("_params");
                JsonObject r = params(p == null ? "" : p);
                JsonObject res = api(r);
                // The app shows share_ad's reply as it is: the server answers it with the message alone.
                String out = "share_ad".equals(q(r, "_task")) ? q(res, "RESP_MSG") : G.toJson(res);
                send(x, 200, "text/plain; charset=utf-8", Base64.getEncoder().encode(out.getBytes(StandardCharsets.UTF_8)));
            } else {
                send(x, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(x, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange x, int code, String type, byte[] b) throws IOException {
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
        try (OutputStream os = x.getResponseBody()) { os.write(b); }
    }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) m.put(URLDecoder.decode(kv.substring(0, i), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(i + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static JsonObject params(String p) {
        p = p.trim().replace(' ', '+').replaceAll("\\s", "").replace('-', '+').replace('_', '/');
        while (p.length() % 4 != 0) p += "=";
        JsonElement e = p.isEmpty() ? null : JsonParser.parseString(new String(Base64.getDecoder().decode(p), StandardCharsets.UTF_8));
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static Map<String, Object> multipart(byte[] body, String ct) {
        String b = "--" + ct.replaceAll("(?s).*boundary=\"?([^\";]+).*", "$1").trim();
        Map<String, Object> m = new HashMap<>();
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : new String(body, StandardCharsets.ISO_8859_1).split(Pattern.quote(b))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h), data = part.substring(h + 4);
            Matcher n = name.matcher(head);
            if (!n.find()) continue;
            if (data.endsWith("\r\n")) data = data.substring(0, data.length() - 2);
            byte[] bytes = data.getBytes(StandardCharsets.ISO_8859_1);
            m.put(n.group(1), head.contains("filename=") ? bytes : new String(bytes, StandardCharsets.UTF_8));
        }
        return m;
    }

    synchronized JsonObject upload(Map<String, Object> f) {
        User u = user(tokens.get(String.valueOf(f.get("login_id"))));
        if (u == null) return reply("2", "登录已失效，请重新登录", o());
        if (!"e_updateAvatar".equals(f.get("_task"))) return reply("3", "未知的请求", o());
        if (!(f.get("imageAndroid") instanceof byte[] b) || b.length == 0) return reply("3", "请选择图片", o());
        String n = "avatar_" + u.id + "_" + (++seq) + (b[0] == (byte) 0x89 ? ".png" : ".jpg");
        uploads.put(n, b);
        u.avatar = IMG + n;
        return reply("1", "头像上传成功", o("IMGUID", u.avatar));
    }

    synchronized String html(Map<String, String> q) {
        Page p = "goto".equals(q.get("_task")) ? s.pages.get(q.get("_page")) : null;
        if (p == null) return null;
        StringBuilder h = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(p.t).append("</title></head><body><h3>").append(p.t).append("</h3>").append(p.b);
        if (p.share != null) {
            User u = user(tokens.get(q.get("login_id")));
            String url = WEB + "doit?_task=goto&_page=" + q.get("_page") + (u == null ? "" : "&iiuv=" + u.iiuv);
            String js = G.toJson(o("image", IMG + p.img, "title", p.t, "content", p.share, "url", url));
            h.append("<p><a href=\"share:").append(Base64.getEncoder().encodeToString(js.getBytes(StandardCharsets.UTF_8))).append("\">分享给好友</a></p>");
        }
        return h.append("</body></html>").toString();
    }

    /**
     * The download is a zip whose only entry is a repeated version line, sent with the APK content
     * type. A real APK also holds a manifest, compiled code and a signature, so Android's package
     * installer won't install this file.
     */
    byte[] apk() throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(b)) {
            z.putNextEntry(new ZipEntry("version.txt"));
            z.write(("version " + app("version") + " code " + app("code") + "\n").repeat(200).getBytes(StandardCharsets.UTF_8));
        }
        return b.toByteArray();
    }

    // ---- API ----

    synchronized JsonObject api(JsonObject r) {
        String t = q(r, "_task");
        log.add(t);
        try {
            if (LISTS.containsKey(t)) return orderList(me(r), r, LISTS.get(t));
            if (COUPONS.containsKey(t)) {
                User u = me(r);
                List<JsonObject> rows = new ArrayList<>();
                for (Coupon c : s.coupons) if (c.uid.equals(u.id) && state(c) == COUPONS.get(t)) rows.add(coupon(c));
                return reply("1", "操作成功", page(rows, r));
            }
            return task(t, r);
        } catch (Fail f) {
            return reply(f.code, f.getMessage(), o());
        }
    }

    JsonObject task(String t, JsonObject r) {
        switch (t) {
            case "getVersion":
                return ok("app_code", app("code"), "app_update", app("update"), "url", "https://www.laundry.example/apk/wash-" + app("version") + ".apk", "version", app("version"));
            case "p_interiorVersion":
                return ok("version", app("imgVersion") + "." + uploads.size());
            case "ybd_getVersionNumber":
                return ok("version", app("catVersion"));
            case "share_ad":
                me(r);
                return okMsg("分享成功");
            case "feedbackList": {
                if (q(r, "feedback_content").trim().isEmpty()) throw fail("请输入反馈内容");
                feedback.add(new String[]{q(r, "login_id"), q(r, "imei"), q(r, "feedback_content"), q(r, "phone"), q(r, "email")});
                return okMsg("感谢您的反馈");
            }
            case "P_login": {
                User u = byPhone(q(r, "account"));
                if (u == null || !u.pwd.equals(q(r, "password"))) throw fail("账号或密码错误");
                tokens.values().removeIf(u.id::equals);
                payOk.remove(u.id);
                String id = UUID.randomUUID().toString().replace("-", "");
                tokens.put(id, u.id);
                Addr a = defAddr(u);
                return okMsg("登录成功", "list", o("LOGIN_ID", id, "USER_ID", u.id, "ACCOUNT", u.phone, "NICK_NAME", u.nick, "AVATAR", u.avatar,
                        "PAY_PASSWORD", u.pay.isEmpty() ? "0" : "1", "login_id", id),
                        "userMap", a == null ? o() : o("ADDR_ID", a.id, "CITY", city(a.city), "STREET_NAME", a.street));
            }
            case "ybd_sendSmsCode": {
                String tel = q(r, "tel_num"), type = q(r, "type");
                if (!tel.matches("1\\d{10}")) throw fail("手机号格式不正确");
                if (type.equals("1") && byPhone(tel) != null) throw fail("该手机号已注册");
                if (type.equals("2") && byPhone(tel) == null) throw fail("该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000)), id = "M" + (++seq);
                sms.put(id, new String[]{tel, type, code});
                lastSms.put(tel, code);
                System.out.println("[sms] to " + tel + " (type " + type + "): code " + code);
                return okMsg("验证码已发送", "code_id", o("msg_id", id));
            }
            case "P_regist": {
                String tel = q(r, "account"), pwd = q(r, "password"), iiuv = q(r, "iiuv");
                if (!tel.matches("1\\d{10}")) throw fail("手机号格式不正确");
                if (byPhone(tel) != null) throw fail("该手机号已注册");
                if (!q(r, "user_type").equals("1")) throw fail("用户类型错误");
                password(pwd, pwd);
                if (!iiuv.isEmpty() && s.users.stream().noneMatch(x -> x.iiuv.equalsIgnoreCase(iiuv))) throw fail("推荐码不存在");
                checkSms(tel, "1", r);
                User u = new User();
                u.id = "U" + (++seq); u.phone = u.tel = tel; u.pwd = pwd; u.nick = "用户" + tel.substring(7); u.avatar = IMG + "avatar.png";
                u.iiuv = Long.toString(0x10000000L + rnd.nextInt(0x7fffffff), 36).toUpperCase().substring(0, 6); u.created = day(now());
                s.users.add(u);
                return okMsg("注册成功");
            }
            case "P_ForgotPassword": {
                User u = byPhone(q(r, "account"));
                if (u == null) throw fail("该手机号未注册");
                password(q(r, "new_password"), q(r, "new_password_again"));
                checkSms(u.phone, "2", r);
                u.pwd = q(r, "new_password");
                tokens.values().removeIf(u.id::equals);
                return okMsg("密码已重置");
            }
            case "P_UpdatePassword": {
                User u = me(r);
                if (!u.pwd.equals(q(r, "old_password"))) throw fail("原密码错误");
                password(q(r, "new_password"), q(r, "new_password_again"));
                u.pwd = q(r, "new_password");
                tokens.values().removeIf(u.id::equals);
                return okMsg("密码修改成功，请重新登录");
            }
            case "P_setYdouPassword": {
                User u = me(r);
                String p = q(r, "new_password");
                if (!p.matches("\\d{6}")) throw fail("支付密码为6位数字");
                if (!p.equals(q(r, "new_password_again"))) throw fail("两次输入的密码不一致");
                checkSms(q(r, "account").isEmpty() ? u.phone : q(r, "account"), "3", r);
                u.pay = p;
                return okMsg("支付密码设置成功");
            }
            case "P_getPersInfo": {
                User u = me(r);
                return ok("personInfoMap", o("NICK_NAME", u.nick, "NAME", u.name, "SEX", u.sex, "PHONE", u.tel, "CITY", city(u.city), "CODE", u.city,
                        "STREET_NAME", u.street, "IIUV", u.iiuv, "AVATAR", u.avatar));
            }
            case "P_updatePersInfo": {
                User u = me(r);
                String nick = q(r, "nick_name"), c = q(r, "city");
                if (nick.length() < 2 || nick.length() > 6) throw fail("昵称长度为2-6个字符");
                if (!q(r, "phone").matches("1\\d{10}")) throw fail("联系电话格式不正确");
                if (!c.isEmpty() && !s.cities.containsKey(c)) throw fail("城市不存在");
                u.city = c;
                u.nick = nick; u.name = q(r, "name"); u.sex = q(r, "sex").equals("2") ? "2" : "1"; u.tel = q(r, "phone"); u.street = q(r, "street_name");
                return okMsg("保存成功");
            }
            // ---- addresses ----
            case "P_findAllAddress": {
                JsonArray a = new JsonArray();
                for (Addr x : addrs(me(r))) a.add(addr(x));
                return ok("addressList", a);
            }
            case "P_addAddress":
            case "P_updateAddress": {
                User u = me(r);
                Addr a = t.equals("P_addAddress") ? new Addr() : myAddr(u, q(r, "addr_id"));
                City c = s.cities.get(q(r, "city"));
                if (q(r, "name").trim().isEmpty()) throw fail("请输入联系人姓名");
                if (!q(r, "phone").matches("1\\d{10}")) throw fail("手机号格式不正确");
                if (c == null) throw fail("请选择城市");
                if (q(r, "street_name").trim().isEmpty()) throw fail("请输入详细地址");
                if (a.id == null) { a.id = "A" + (++seq); a.uid = u.id; s.addrs.add(a); }
                if (!q(r, "city").equals(a.city)) { a.lng = c.lng; a.lat = c.lat; }
                a.name = q(r, "name"); a.phone = q(r, "phone"); a.city = q(r, "city"); a.street = q(r, "street_name");
                if (q(r, "DEFAULT_ADDRESS").equals("1") || addrs(u).size() == 1) setDefault(u, a);
                else a.def = false;
                return okMsg("地址已保存");
            }
            case "P_deleteAddress": {
                User u = me(r);
                Addr a = myAddr(u, q(r, "addr_id"));
                s.addrs.remove(a);
                if (a.def && !addrs(u).isEmpty()) addrs(u).get(0).def = true;
                return okMsg("地址已删除");
            }
            case "P_updateDefaultAddress": {
                User u = me(r);
                setDefault(u, myAddr(u, q(r, "addr_id")));
                return okMsg("默认地址已设置");
            }
            // ---- home ----
            case "pub_AdvertiseList":
                return ok("list", banners(s.big));
            case "pub_AdvertiseListSmall":
                return ok("list", banners(s.small));
            case "P_category": {
                JsonArray a = new JsonArray();
                for (Cat c : s.cats) a.add(o("CATEGORY_TYPE", c.type, "CATEGORY_NAME", c.name, "PIC", IMG + c.pic));
                return ok("list", a);
            }
            case "P_getCategories": {
                JsonArray a = new JsonArray();
                for (Cat c : s.cats) {
                    JsonArray g = new JsonArray();
                    for (Goods x : c.goods) {
                        JsonObject j = o("GOODS_ID", x.id, "GOODS_NAME", x.n, "PIC", IMG + "goods.png", "UNIT", x.u, "default_wash_price", num(x.p));
                        if (x.a != null) j.addProperty("ACTIVITY_PRICE", num(x.a));
                        g.add(j);
                    }
                    a.add(o("CATEGORY_TYPE", c.type, "CATEGORY_NAME", c.name, "goods", g));
                }
                return ok("shop_id", s.shops.get(0).id, "list", a);
            }
            // ---- cart ----
            case "P_BatchAddShoppingCart": {
                Cart c = cart(r);
                Map<String, Integer> add = new LinkedHashMap<>();
                for (JsonElement e : arr(r, "json")) {
                    if (!e.isJsonObject()) continue;
                    String id = q(e.getAsJsonObject(), "goods_id");
                    int n = num(q(e.getAsJsonObject(), "num"));
                    if (id.isEmpty() || n <= 0) continue;
                    if (!goods.containsKey(id)) throw fail("商品不存在：" + id);
                    add.merge(id, n, Integer::sum);
                }
                if (add.isEmpty()) throw fail("请选择要清洗的衣物");
                add.forEach((id, n) -> c.lines.computeIfAbsent(id, k -> new int[]{0, 1})[0] += n);
                return okMsg("已加入洗衣篮");
            }
            case "p_queryShoppingCartList": {
                Cart c = cart(r);
                Shop sh = shop(c.shop);
                List<JsonObject> rows = new ArrayList<>();
                c.lines.forEach((id, v) -> {
                    Goods g = goods.get(id);
                    rows.add(o("GOODS_ID", id, "GOODS_NAME", g.n, "PIC", IMG + "goods.png", "PRICE", Math.max(0, g.p), "REAL_PRICE", price(g, sh),
                            "NUM", v[0], "GOODS_STATUS", v[1] == 1 ? "1" : "0"));
                });
                JsonObject out = page(rows, r);
                out.add("list1", list(o("SHOP_ID", sh.id, "SHOP_NAME", sh.name)));
                return reply("1", "操作成功", out);
            }
            case "P_AddGoodsNum":
                line(cart(r), r)[0]++;
                return ok();
            case "P_ReducGoodsNum": {
                int[] l = line(cart(r), r);
                if (l[0] <= 1) throw fail("数量不能少于1件");
                l[0]--;
                return ok();
            }
            case "P_updateCheck":
                line(cart(r), r)[1] = q(r, "goods_status").equals("1") ? 1 : 0;
                return ok();
            case "p_allChoosesAndCancel":
                for (int[] l : cart(r).lines.values()) l[1] = q(r, "tag").equals("1") ? 1 : 0;
                return ok();
            case "P_DeleteShoppingCart": {
                Cart c = cart(r);
                line(c, r);
                c.lines.remove(q(r, "goods_id"));
                return okMsg("已删除");
            }
            case "p_queryShopList": {
                User u = me(r);
                Cart c = cart(r);
                List<String> ids = strs(arr(r, "json"));
                if (ids.isEmpty()) c.lines.forEach((id, v) -> { if (v[1] == 1) ids.add(id); });
                Addr a = defAddr(u);
                List<Shop> shops = new ArrayList<>(s.shops);
                if (a != null) shops.sort(Comparator.comparingDouble(x -> km(a, x)));
                List<JsonObject> rows = new ArrayList<>();
                for (Shop x : shops) {
                    double sum = 0;
                    for (String id : ids) if (c.lines.containsKey(id)) sum += c.lines.get(id)[0] * price(goods.get(id), x);
                    rows.add(o("SHOP_ID", x.id, "SHOP_NAME", x.name, "SHOP_PIC", IMG + x.pic, "SHOP_PRIC", r2(sum),
                            "DIATANCE", rows.isEmpty() ? "0" : a == null ? "" : String.format(Locale.ROOT, "%.1f", km(a, x)),
                            "BUSINESS_TEL", x.tel, "SHOP_CITY", city(x.city), "SHOP_STREET", x.street, "NAME", x.owner));
                }
                JsonObject out = page(rows, r);
                out.add("addressMap", a == null ? o() : o("DEFAULT_ADDRESS", "1", "CITY", city(a.city), "STREET_NAME", a.street));
                return reply("1", "操作成功", out);
            }
            case "p_updateWashShop": {
                me(r);
                cart(r).shop = shop(q(r, "shop_id")).id;
                return okMsg("已更换门店");
            }
            case "P_GetNotes": {
                Cart c = cart(r);
                JsonArray a = new JsonArray();
                for (Svc x : s.svcs) a.add(o("S_ID", x.id, "S_NAME", x.name, "PRICE", num(x.price), "NUM", c.svc.getOrDefault(x.id, 0)));
                return ok("list", a);
            }
            case "P_addServiceNum":
            case "P_decServiceNum": {
                Cart c = cart(r);
                String id = svc(q(r, "s_id")).id;
                int n = c.svc.getOrDefault(id, 0) + (t.equals("P_addServiceNum") ? 1 : -1);
                if (n < 0) throw fail("数量不能少于0");
                c.svc.put(id, n);
                return ok();
            }
            // ---- orders ----
            case "p_generateOrderX": {
                User u = me(r);
                Cart c = cart(r);
                List<String> ids = strs(arr(r, "json"));
                ids.retainAll(c.lines.keySet());
                if (ids.isEmpty()) throw fail("请选择要清洗的衣物");
                Order o = new Order();
                o.id = String.valueOf(orders.stream().mapToLong(x -> Long.parseLong(x.id)).max().orElse(10000) + 1);
                o.uid = u.id; o.shop = c.shop; o.time = now();
                for (String id : new LinkedHashSet<>(ids)) addLine(o, goods.get(id), c.lines.remove(id)[0], shop(c.shop));
                c.svc.forEach((id, n) -> { if (n > 0) addSvc(o, svc(id), n); });
                c.svc.clear();
                advance(o, 1, o.time);
                orders.add(o);
                return ok("orderMap", o("ORDER_ID", o.id, "GOODS_COUNT", String.valueOf(count(o)), "TOTAL_AMOUNT", m(o.total),
                        "REAL_AMOUNT", m(real(o)), "ORDER_TIME", String.valueOf(o.time)));
            }
            case "P_OrderDetails": {
                User u = me(r);
                Order o = order(u, r);
                Shop sh = shop(o.shop);
                Addr d = o.st == 1 ? defAddr(u) : null;
                JsonObject fa = o.fa != null ? o.fa : d != null ? addr(d) : o(), sa = o.sa != null ? o.sa : d != null ? addr(d) : o();
                return ok("pic", o.lines.isEmpty() ? "" : IMG + "goods.png",
                        "orderMap", o("ORDER_ID", o.id, "GOODS_COUNT", count(o), "TOTAL_AMOUNT", m(o.total), "REAL_AMOUNT", m(real(o)), "ORDER_STATUS", o.st,
                                "ORDER_TYPE", o.type, "ORDER_TIME", String.valueOf(o.time), "FETCH_DATE", o.fd, "SEND_DATE", o.sd, "DIFFERENCETIME", app("diffDays")),
                        "fetchAddrMap", fa, "sendAddressMap", sa,
                        "UserNoteList", o.note.isEmpty() ? list() : list(note(o, o.note, o.noteTime)),
                        "userMap", o("NICK_NAME", u.nick, "AVATAR", u.avatar),
                        "shopMap", o("SHOP_ID", sh.id, "SHOP_NAME", sh.name, "SHOP_PIC", IMG + sh.pic, "BUSINESS_TEL", sh.tel),
                        "fetchCourierList", courier(o.fc), "sendCourierList", courier(o.sc),
                        "ShopNoteList", o.shopNotes, "CourierNoteList", o.courierNotes, "orderEvalList", o.evals);
            }
            case "P_OrderGoodsInfo": {
                Order o = order(me(r), r);
                JsonArray a = new JsonArray();
                for (Line l : o.lines) a.add(o("GOODS_ID", l.gid, "GOODS_NAME", l.name, "PIC", IMG + "goods.png", "PRICE", m(l.price), "COUNT", String.valueOf(l.count)));
                return ok("list", a, "list1", o.svcs);
            }
            case "P_OrderNote": {
                Order o = order(me(r), r);
                String n = q(r, "note_content").trim();
                if (n.length() > 200) throw fail("备注不能超过200字");
                o.note = n;
                o.noteTime = now();
                return okMsg("备注已保存");
            }
            case "P_queryPubCoupon": {
                User u = me(r);
                Order o = order(u, r);
                JsonArray a = new JsonArray();
                for (Coupon c : s.coupons) {
                    if (!c.uid.equals(u.id) || state(c) != 0 || c.min > o.total) continue;
                    JsonObject j = coupon(c);
                    j.addProperty("UID", c.id);
                    j.addProperty("COUPON_TAG", c.id.equals(o.coupon) ? "1" : "0");
                    a.add(j);
                }
                return ok("list", a);
            }
            case "P_chooseCoupon": {
                User u = me(r);
                Order o = order(u, r);
                if (o.st > 2) throw fail("订单已支付");
                Coupon c = usable(u, o, q(r, "uid").isEmpty() ? q(r, "coupon_id") : q(r, "uid"));
                o.coupon = c.id;
                return ok("map", o("amount", r2(real(o)), "dis_amount", r2(o.total - real(o)), "flag", true));
            }
            case "P_UpdateOrder": {
                User u = me(r);
                Order o = order(u, r);
                if (o.st != 1 && o.st != 2) throw fail("订单状态已变更，请刷新");
                if (q(r, "fetch_time").isEmpty()) throw fail("请选择取件时间");
                if (q(r, "send_time").isEmpty()) throw fail("请选择送件时间");
                Addr fa = myAddr(u, q(r, "fetch_addr_id")), sa = myAddr(u, q(r, "send_addr_id"));
                String cid = q(r, "coupon_id");
                if (!cid.isEmpty()) usable(u, o, cid);
                o.coupon = cid; o.fd = q(r, "fetch_time"); o.sd = q(r, "send_time"); o.fa = addr(fa); o.sa = addr(sa);
                if (o.st == 1) advance(o, 2, now());
                return ok("list", o("order_id", o.id, "real_amount", r2(real(o))), "message", "应付 ¥" + m(real(o)) + "，Y豆余额 " + m(u.beans));
            }
            case "P_getOrderNumByStatus": {
                User u = me(r);
                return ok("map", o("UNPAID", n(u, "P_waitForPayOrderList"), "UNPICKUP", n(u, "P_waitForTokeList"), "UNRECEIVE", n(u, "P_waitForReceiveList"),
                        "UNEVALUATE", n(u, "P_waitFoeEvakuateList"), "ANOMALY", n(u, "P_AfterSalesOrderList")));
            }
            case "P_OrderProcess": {
                Order o = order(me(r), r);
                JsonArray a = new JsonArray();
                for (JsonObject st : o.steps) {
                    JsonObject j = st.deepCopy();
                    j.addProperty("PROCESS_STATUS", st == o.steps.get(o.steps.size() - 1) && o.st != 20 ? "processing" : "finished");
                    a.add(j);
                }
                return ok("list", a);
            }
            case "P_DeleteOrder": {
                Order o = order(me(r), r);
                if (o.st != 1 && o.st != 2) throw fail("该订单不能删除");
                orders.remove(o);
                return okMsg("订单已删除");
            }
            case "P_CancelTheOrder": {
                Order o = status(order(me(r), r), 3, 4);
                return okMsg("订单已支付 ¥" + m(real(o)) + "，取消后将全额退款");
            }
            case "P_CancelOrder": {
                Order o = status(order(me(r), r), 3, 4);
                advance(o, 14, now());
                return okMsg("订单已取消，¥" + m(real(o)) + " 将在1-3个工作日内退回");
            }
            case "P_queryReceptionDetail": {
                Order o = orders.stream().filter(x -> x.id.equals(q(r, "order_id"))).findFirst().orElseThrow(() -> fail("订单不存在"));
                status(o, 13);
                JsonArray a = new JsonArray();
                for (Line l : o.lines) if (l.state == 0) a.add(o("UID", l.uid, "GOODS_ID", l.gid, "COUNT", l.count, "GOODS_NAME", l.name, "PIC", IMG + "goods.png", "ORDER_STATUS", o.st));
                return ok("list", a);
            }
            case "P_ConfirmRecevie":
            case "P_RefuseRecevie": {
                Order o = status(order(me(r), r), 13);
                boolean refuse = t.equals("P_RefuseRecevie");
                if (refuse && q(r, "refuse_reason").trim().isEmpty()) throw fail("请输入拒收原因");
                List<Line> sel = new ArrayList<>();
                for (String uid : strs(arr(r, "json")))
                    sel.add(o.lines.stream().filter(l -> l.uid.equals(uid) && l.state == 0).findFirst().orElseThrow(() -> fail("衣物不存在或已处理")));
                if (sel.isEmpty()) throw fail("请选择衣物");
                for (Line l : sel) l.state = refuse ? 2 : 1;
                if (refuse) {
                    o.shopNotes.add(note(o, "用户拒收" + sel.size() + "件：" + q(r, "refuse_reason"), now()));
                    advance(o, 16, now());
                    return okMsg("已提交拒收，客服将尽快处理");
                }
                if (o.lines.stream().noneMatch(l -> l.state == 0)) advance(o, 15, now());
                return okMsg("已确认收件");
            }
            case "P_Difference": {
                Order o = status(order(me(r), r), 17);
                JsonArray a = new JsonArray();
                for (Diff d : o.diff) a.add(o("S_NAME", d.n, "NUM", d.num, "TOTAL_PRICE", m(d.num * d.p)));
                return ok("SUM", m(diff(o)), "list", a);
            }
            case "P_Difference_no": {
                Order o = status(order(me(r), r), 17);
                o.shopNotes.add(note(o, "用户拒绝支付差价：" + q(r, "note_content"), now()));
                advance(o, 19, now());
                return okMsg("已拒绝支付差价");
            }
            case "P_GoEvaluation": {
                Order o = status(order(me(r), r), 15);
                Shop sh = shop(o.shop);
                o.evals = new ArrayList<>(List.of(
                        o("NAME", sh.name, "NOTE", q(r, "wash_shop_degree_note"), "DEGREE", String.valueOf(num(q(r, "wash_shop_degree")))),
                        o("NAME", o.fc == null ? "取件快递员" : o.fc.name, "NOTE", q(r, "fetch_courier_note"), "DEGREE", String.valueOf(num(q(r, "fetch_courier_degree")))),
                        o("NAME", o.sc == null ? "送件快递员" : o.sc.name, "NOTE", q(r, "send_courier_note"), "DEGREE", String.valueOf(num(q(r, "send_courier_degree"))))));
                advance(o, 20, now());
                return okMsg("评价成功，感谢您的反馈");
            }
            // ---- pay and beans ----
            case "YDou_pay": {
                User u = me(r);
                Order o = orders.stream().filter(x -> x.uid.equals(u.id) && x.id.equals(q(r, "order_id"))).findFirst().orElse(null);
                if (u.pay.isEmpty()) return ok("PAY_PASSWORD", "0");
                if (u.beans < (o == null ? amount(q(r, "price")) : due(o))) throw fail("Y豆余额不足，请选择其他支付方式");
                return ok("PAY_PASSWORD", "1");
            }
            case "P_isYdouPassword": {
                User u = me(r);
                if (u.pay.isEmpty()) throw fail("请先设置支付密码");
                if (!u.pay.equals(q(r, "password"))) throw fail("支付密码错误");
                payOk.add(u.id);
                return okMsg("验证成功");
            }
            case "pay_price":
                return pay(r);
            case "P_YBalance": {
                User u = me(r);
                return ok("YDouInfor", list(o("YDOU", m(u.beans), "CAN_EXTRACT_BALANCE", m(u.beans), "CREATION_TIME", u.created)));
            }
            case "P_YRecord": {
                User u = me(r);
                List<JsonObject> rows = new ArrayList<>();
                s.recs.stream().filter(x -> x.uid.equals(u.id)).sorted(Comparator.comparingDouble(x -> x.h)).forEach(x ->
                        rows.add(o("TRADE_ID", x.id, "TRADE_NAME", x.n, "TRADE_TYPE", x.a >= 0 ? "0" : "1", "PAY_AMOUNT", (x.a >= 0 ? "+" : "") + m(x.a),
                                "PAY_TYPE", x.pt, "PAY_TIME", day(now() - (long) (x.h * 3600)))));
                return reply("1", "操作成功", page(rows, r));
            }
            default:
                throw fail("未知的请求：" + t);
        }
    }

    JsonObject pay(JsonObject r) {
        String pt = q(r, "pay_type"), tt = q(r, "trade_type");
        User u;
        try {
            u = me(r);
        } catch (Fail f) {
            throw pt.equals("0") ? new Fail("0", f.getMessage()) : f;
        }
        Order o = null;
        double amt;
        if (tt.equals("0")) {
            if (pt.equals("0")) throw fail("Y豆不能用于充值");
            amt = amount(q(r, "pay_total"));
            if (amt <= 0) throw fail("请输入充值金额");
        } else {
            o = status(order(u, r), tt.equals("3") ? 17 : 2);
            amt = due(o);
        }
        String no = o == null ? "R" + (++seq) : o.id + (tt.equals("3") ? "D" : ""), subject = o == null ? "Y豆充值" : tt.equals("3") ? "洗衣订单差价" : "洗衣订单";
        if (pt.equals("0")) {
            if (!payOk.remove(u.id)) throw fail("请先输入支付密码");
            if (u.beans < amt) throw fail("Y豆余额不足");
            u.beans = r2(u.beans - amt);
            Rec rec = new Rec();
            rec.id = "T" + (++seq); rec.uid = u.id; rec.n = tt.equals("3") ? "差价支付" : "订单支付"; rec.pt = "Y"; rec.a = -amt; rec.h = 0;
            s.recs.add(rec);
            if (tt.equals("3")) {
                o.total += amt;
                advance(o, 5, now());
            } else {
                advance(o, 3, now());
            }
            return okMsg("支付成功");
        }
        if (pt.equals("2")) {
            Map<String, String> p = new TreeMap<>(Map.of("app_id", app("aliApp"), "charset", "utf-8", "method", "alipay.trade.app.pay", "sign_type", "RSA2",
                    "timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()), "version", "1.0",
                    "biz_content", G.toJson(o("out_trade_no", no, "total_amount", m(amt), "subject", subject, "product_code", "QUICK_MSECURITY_PAY"))));
            StringBuilder plain = new StringBuilder(), enc = new StringBuilder();
            p.forEach((k, v) -> { plain.append(plain.length() > 0 ? "&" : "").append(k).append('=').append(v); enc.append(k).append('=').append(URLEncoder.encode(v, StandardCharsets.UTF_8)).append('&'); });
            return ok("AliCallPayParams", enc + "sign=" + URLEncoder.encode(rsaSign(plain.toString()), StandardCharsets.UTF_8));
        }
        // prepayid is built from the current time and the trade number; a real server gets it from
        // WeChat Pay's unified-order API. The sign still follows WeChat's scheme: keys sorted,
        // joined as k=v&, the merchant key appended, then MD5 in upper-case hex.
        Map<String, String> p = new TreeMap<>(Map.of("appid", app("wxAppId"), "partnerid", app("wxMch"), "package", "Sign=WXPay",
                "prepayid", "wx" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + no, "noncestr", Long.toHexString(rnd.nextLong()) + Long.toHexString(rnd.nextLong()),
                "timestamp", String.valueOf(now())));
        StringBuilder plain = new StringBuilder();
        p.forEach((k, v) -> plain.append(k).append('=').append(v).append('&'));
        p.put("sign", md5(plain + "key=" + app("wxKey")));
        p.remove("package");
        return ok("WXCallPayParams", G.toJsonTree(p));
    }

    // ---- state helpers ----

    String app(String k) { return s.app.get(k); }

    User me(JsonObject r) {
        User u = user(tokens.get(q(r, "login_id")));
        if (u == null) throw new Fail("2", "登录已失效，请重新登录");
        return u;
    }

    User user(String id) { return id == null ? null : s.users.stream().filter(x -> x.id.equals(id)).findFirst().orElse(null); }

    User byPhone(String p) { return s.users.stream().filter(x -> x.phone.equals(p)).findFirst().orElse(null); }

    void password(String p, String again) {
        if (p.length() < 6 || p.length() > 16) throw fail("密码长度为6-16位");
        if (!p.equals(again)) throw fail("两次输入的密码不一致");
    }

    void checkSms(String tel, String type, JsonObject r) {
        String id = q(r, "code_id");
        String[] m = null;
        if (id.isEmpty() || id.equals("null")) {
            for (String[] x : sms.values()) if (x[0].equals(tel) && x[1].equals(type)) m = x;
        } else m = sms.get(id);
        if (m == null || !m[0].equals(tel) || !m[1].equals(type) || !m[2].equals(q(r, "code"))) throw fail("验证码错误");
        sms.values().remove(m);
    }

    List<Addr> addrs(User u) {
        List<Addr> l = new ArrayList<>();
        for (Addr a : s.addrs) if (a.uid.equals(u.id)) l.add(a);
        return l;
    }

    Addr defAddr(User u) { return addrs(u).stream().filter(a -> a.def).findFirst().orElse(null); }

    Addr addrById(String id) { return s.addrs.stream().filter(a -> a.id.equals(id)).findFirst().orElseThrow(); }

    Addr myAddr(User u, String id) { return addrs(u).stream().filter(a -> a.id.equals(id)).findFirst().orElseThrow(() -> fail("地址不存在")); }

    void setDefault(User u, Addr a) { for (Addr x : addrs(u)) x.def = x == a; }

    JsonObject addr(Addr a) {
        return o("ADDR_ID", a.id, "NAME", a.name, "PHONE", a.phone, "CODE", a.city, "CITY", city(a.city), "STREET_NAME", a.street,
                "DEFAULT_ADDRESS", a.def ? "1" : "0", "LONGITUDE", String.valueOf(a.lng), "DIMENSION", String.valueOf(a.lat));
    }

    String city(String code) { City c = code == null ? null : s.cities.get(code); return c == null ? "" : c.n; }

    Shop shop(String id) { return s.shops.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("门店不存在")); }

    Svc svc(String id) { return s.svcs.stream().filter(x -> x.id.equals(id)).findFirst().orElseThrow(() -> fail("服务项目不存在")); }

    static double km(Addr a, Shop x) {
        double la = Math.toRadians(x.lat - a.lat), lo = Math.toRadians(x.lng - a.lng);
        double h = Math.pow(Math.sin(la / 2), 2) + Math.cos(Math.toRadians(a.lat)) * Math.cos(Math.toRadians(x.lat)) * Math.pow(Math.sin(lo / 2), 2);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    static double price(Goods g, Shop sh) { return r2(Math.max(0, g.a != null ? g.a : g.p) * sh.rate); }

    Cart cart(JsonObject r) {
        return carts.computeIfAbsent(q(r, "imei"), k -> { Cart c = new Cart(); c.shop = s.shops.get(0).id; return c; });
    }

    int[] line(Cart c, JsonObject r) {
        int[] l = c.lines.get(q(r, "goods_id"));
        if (l == null) throw fail("洗衣篮中没有该衣物");
        return l;
    }

    JsonArray banners(List<Banner> l) {
        JsonArray a = new JsonArray();
        for (Banner b : l) a.add(o("IMG", IMG + b.img, "URL", "doit?_task=goto&_page=page/laundry/banner/" + b.page + ".html&login_id=#login_id#"));
        return a;
    }

    int state(Coupon c) { return c.used ? 1 : c.until.compareTo(day(now())) < 0 ? 2 : 0; }

    JsonObject coupon(Coupon c) {
        return o("COUPON_ID", c.id, "COUPON_NAME", c.name, "COUPON_SYMBOL", "¥", "COUPON_DISCOUNT", num(c.disc),
                "COUPON_AMOUNT", c.min > 0 ? "满" + num(c.min) + "元可用" : "无门槛", "COUPON_PIG", IMG + "coupon.png", "TIME", "有效期至 " + c.until,
                "CREATION_TIME", c.created, "RECHARGE_TIME", "", "COUPON_STATUS", state(c));
    }

    Coupon coupon(User u, String id) {
        return s.coupons.stream().filter(c -> c.uid.equals(u.id) && c.id.equals(id)).findFirst().orElseThrow(() -> fail("优惠券不存在"));
    }

    Coupon usable(User u, Order o, String id) {
        Coupon c = coupon(u, id);
        if (state(c) != 0) throw fail("优惠券已使用或已过期");
        if (o.total < c.min) throw fail("订单金额未满" + num(c.min) + "元，不能使用该优惠券");
        return c;
    }

    Order order(User u, JsonObject r) {
        return orders.stream().filter(x -> x.uid.equals(u.id) && x.id.equals(q(r, "order_id"))).findFirst().orElseThrow(() -> fail("订单不存在"));
    }

    static Order status(Order o, int... st) {
        for (int x : st) if (o.st == x) return o;
        throw fail("当前订单状态不能进行此操作");
    }

    void addLine(Order o, Goods g, int n, Shop sh) {
        Line l = new Line();
        l.uid = o.id + "-" + (o.lines.size() + 1); l.gid = g.id; l.name = g.n; l.price = price(g, sh); l.count = n;
        o.lines.add(l);
        o.total = r2(o.total + l.price * n);
    }

    void addSvc(Order o, Svc v, int n) {
        int p = (int) Math.round(v.price * n);
        o.svcs.add(o("S_NAME", v.name, "NUM", n, "TOTAL_PRICE", p));
        o.total += p;
    }

    static int count(Order o) { return o.lines.stream().mapToInt(l -> l.count).sum(); }

    double real(Order o) {
        Coupon c = o.coupon.isEmpty() ? null : s.coupons.stream().filter(x -> x.id.equals(o.coupon)).findFirst().orElse(null);
        return r2(Math.max(0, o.total - (c == null ? 0 : Math.min(c.disc, o.total))));
    }

    static double diff(Order o) { return r2(o.diff.stream().mapToDouble(d -> d.num * d.p).sum()); }

    double due(Order o) { return o.st == 17 ? diff(o) : real(o); }

    static List<Integer> path(int st) {
        int last = st == 14 ? 3 : st == 17 || st == 19 ? 4 : st == 16 ? 13 : st;
        List<Integer> p = new ArrayList<>();
        for (int x : MAIN) { p.add(x); if (x == last) break; }
        if (st == 17 || st == 19) p.add(17);
        if (st == 19 || st == 14 || st == 16) p.add(st);
        return p;
    }

    void advance(Order o, int st, long t) {
        o.st = st;
        o.steps.add(o("PROCESS_ID", o.id + "-" + (o.steps.size() + 1), "PROCESS_NUMBER", String.valueOf(o.steps.size() + 1), "PROCESS_NAME", STEP.get(st),
                "PARENT_PROCESS_ID", "0", "ORDER_ID", o.id, "OPR_TIME", String.valueOf(t)));
        if (st == 3 && !o.coupon.isEmpty()) s.coupons.stream().filter(c -> c.id.equals(o.coupon)).forEach(c -> c.used = true);
        if (st == 4) { o.fc = s.couriers.get(0); o.courierNotes.add(note(o, "取件员" + o.fc.name + "已接单，将按预约时间上门", t)); }
        if (st == 5) o.shopNotes.add(note(o, "衣物已收到，开始为您处理", t));
        if (st == 11) { o.sc = s.couriers.get(s.couriers.size() - 1); o.courierNotes.add(note(o, "送件员" + o.sc.name + "已接单，将按预约时间送达", t)); }
        if (st == 16 && o.lines.stream().noneMatch(l -> l.state == 2)) o.lines.get(0).state = 2;
        if (st == 15 || st == 16 || st == 20) for (Line l : o.lines) if (l.state == 0) l.state = 1;
    }

    static JsonObject note(Order o, String text, long t) {
        return o("NOTE_ID", o.id + "-" + t + "-" + text.length(), "ORDER_ID", o.id, "NOTE_TIME", day(t), "NOTE_CONTENT", text);
    }

    static JsonArray courier(Courier c) {
        return c == null ? new JsonArray() : list(o("NAME", c.name, "TEL_NUM", c.tel, "AVATAR", IMG + "courier.png"));
    }

    JsonObject orderList(User u, JsonObject r, String sts) {
        List<JsonObject> rows = new ArrayList<>();
        orders.stream().filter(o -> o.uid.equals(u.id) && (sts.isEmpty() || sts.contains("," + o.st + ","))).sorted(Comparator.comparingLong(o -> -o.time)).forEach(o -> {
            Shop sh = shop(o.shop);
            rows.add(o("ORDER_ID", o.id, "ORDER_STATUS", o.st, "ORDER_TYPE", o.type, "GOODS_COUNT", count(o), "REAL_AMOUNT", m(real(o)), "ORDER_TIME", String.valueOf(o.time),
                    "AVATAR", IMG + sh.pic, "NAME", sh.owner, "SHOP_NAME", sh.name, "SHOP_CITY", city(sh.city), "SHOP_STREET", sh.street, "USER_ID", o.uid));
        });
        return reply("1", "操作成功", page(rows, r));
    }

    String n(User u, String task) { return String.valueOf(orders.stream().filter(o -> o.uid.equals(u.id) && LISTS.get(task).contains("," + o.st + ",")).count()); }

    // ---- JSON helpers ----

    static String q(JsonObject r, String k) {
        JsonElement e = r.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonArray arr(JsonObject r, String k) {
        JsonElement e = r.get(k);
        if (e != null && e.isJsonPrimitive()) {
            String v = e.getAsString().trim();
            if (v.startsWith("[")) e = JsonParser.parseString(v);
            else { JsonArray a = new JsonArray(); for (String x : v.split("\\s*,\\s*")) if (!x.isEmpty()) a.add(x); e = a; }
        }
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static List<String> strs(JsonArray a) {
        List<String> l = new ArrayList<>();
        for (JsonElement e : a) if (e.isJsonPrimitive()) l.add(e.getAsString());
        return l;
    }

    static JsonObject page(List<JsonObject> rows, JsonObject r) {
        int p = Math.max(1, num(q(r, "pageindex"))), n = rows.size();
        List<JsonObject> sub = rows.subList(Math.min(n, (p - 1) * 10), Math.min(n, p * 10));
        return o("TOTALPAGE", Math.max(1, (n + 9) / 10), "PAGEINDEX", p, "PAGESIZE", 10, "TOTALROWS", n, "DATASIZE", sub.size(), "list", sub);
    }

    static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) j.add((String) kv[i], kv[i + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[i + 1]));
        return j;
    }

    static JsonArray list(JsonObject... items) {
        JsonArray a = new JsonArray();
        for (JsonObject x : items) a.add(x);
        return a;
    }

    static JsonObject reply(String code, String msg, JsonObject out) { return o("RESP_CODE", code, "RESP_MSG", msg, "OUTPUT", out); }

    static JsonObject ok(Object... kv) { return reply("1", "操作成功", o(kv)); }

    static JsonObject okMsg(String msg, Object... kv) { return reply("1", msg, o(kv)); }

    static Fail fail(String msg) { return new Fail("3", msg); }

    static int num(String v) {
        try { return (int) Double.parseDouble(v.trim()); } catch (NumberFormatException e) { return 0; }
    }

    static double amount(String v) {
        try { return r2(Double.parseDouble(v.replaceAll("[^0-9.]", ""))); } catch (NumberFormatException e) { return 0; }
    }

    static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    static String m(double v) { return String.format(Locale.ROOT, "%.2f", v); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static long now() { return System.currentTimeMillis() / 1000; }

    static String day(long secs) { return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(secs * 1000)); }

    static String md5(String v) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(v.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02X", x));
            return b.toString();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The RSA key pair is generated on the first call and kept only in memory, so no key
     * registered with Alipay verifies these signatures. A real server signs with the merchant
     * private key whose public half Alipay holds.
     */
    String rsaSign(String v) {
        try {
            if (rsa == null) { KeyPairGenerator g = KeyPairGenerator.getInstance("RSA"); g.initialize(2048); rsa = g.generateKeyPair(); }
            Signature sg = Signature.getInstance("SHA256withRSA");
            sg.initSign(rsa.getPrivate());
            sg.update(v.getBytes(StandardCharsets.UTF_8));
            return Base64.getEncoder().encodeToString(sg.sign());
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
