// Stands in for the app's shop back end: its data (seeded from stubs/server-data/seed.json) and the answers to each endpoint.
package com.elvotec.kris.easyrent.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * All state lives in {@link #db} (one JSON array per table, as in seed.json; keys starting with "_"
 * are never sent). Tests read it through {@link #list}, {@link #user}, {@link #smsCode} and
 * start over with {@link #reset}.
 */
public class ShopState {
    public static JsonObject db = new JsonObject();
    /** Last SMS code sent to each phone. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Login token (sent back as "key") to member id. */
    public static final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    /** Uploaded files by URL path. */
    public static final Map<String, byte[]> files = new ConcurrentHashMap<>();
    static final Map<String, Function<Req, Object>> routes = new HashMap<>();
    private static final Random RND = new Random();
    private static final Gson GSON = new Gson();

    /** Area id to its parent's id, from the app's own area tree. */
    private static final Map<Integer, Integer> areaParent = new HashMap<>();

    /** Loads the seed data (run from the project folder), dropping every change, login and upload. */
    public static synchronized void reset() {
        File seed = new File("stubs/server-data/seed.json"), areas = new File("src/main/assets/area_data.txt");
        try {
            db = new JsonParser().parse(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
            areaParent.clear();
            if (areas.exists()) parents(new JsonParser().parse(new String(Files.readAllBytes(areas.toPath()), StandardCharsets.UTF_8)), 0);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        for (String t : new String[]{"transfers", "feedback"}) db.add(t, new JsonArray());
        smsCodes.clear();
        tokens.clear();
        files.clear();
    }

    private static void parents(JsonElement list, int parent) {
        if (list == null || !list.isJsonArray()) return;
        for (JsonElement e : list.getAsJsonArray()) {
            areaParent.put(I(e.getAsJsonObject(), "area_id"), parent);
            parents(e.getAsJsonObject().get("child"), I(e.getAsJsonObject(), "area_id"));
        }
    }

    /** For tests: the next request to this endpoint key fails with HTTP 500, as a lost connection would. */
    public static synchronized void failNext(String key) {
        Function<Req, Object> real = routes.get(key);
        routes.put(key, r -> {
            routes.put(key, real);
            throw new IllegalStateException("connection lost");
        });
    }

    public static String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public static synchronized List<JsonObject> list(String table) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) l.add(e.getAsJsonObject());
        return l;
    }

    /** A user by phone, user name or member id. */
    public static JsonObject user(String who) {
        for (JsonObject u : list("users")) {
            if (who != null && (who.equals(S(u, "phone")) || who.equals(S(u, "user_name")) || who.equals(S(u, "member_id")))) return u;
        }
        return null;
    }

    static String payCode(String memberId) {
        return "PAY_" + memberId;
    }

    // ---- plumbing ----

    public static class Req {
        final Map<String, JsonElement> p = new LinkedHashMap<>();
        /** Uploaded files: {field name, file name, bytes}. */
        final List<Object[]> parts = new ArrayList<>();

        String s(String... names) {
            for (String n : names) {
                JsonElement e = p.get(n);
                if (e != null && !e.isJsonNull()) return e.isJsonPrimitive() ? e.getAsString() : e.toString();
            }
            return null;
        }

        int i(int def, String... names) {
            String v = s(names);
            try {
                return v == null || v.isEmpty() ? def : (int) Double.parseDouble(v);
            } catch (NumberFormatException e) {
                return def;
            }
        }

        JsonObject me() {
            Integer id = tokens.get(String.valueOf(s("key")));
            JsonObject u = id == null ? null : user("" + id);
            if (u == null) throw new Fail("请先登录");
            return u;
        }
    }

    static class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    /** Raw bodies (not wrapped in the envelope). */
    static class Raw {
        final JsonObject body;

        Raw(JsonObject body) {
            this.body = body;
        }
    }

    static synchronized JsonElement call(String key, Req r) {
        JsonObject o = new JsonObject();
        try {
            Object res = routes.get(key).apply(r);
            if (res instanceof Raw) return ((Raw) res).body;
            o.addProperty("success", true);
            o.addProperty("code", 200);
            o.addProperty("message", res instanceof String ? (String) res : "操作成功");
            o.add("result", clean(res instanceof String ? new JsonPrimitive((String) res) : (JsonElement) res));
        } catch (Fail f) {
            o.addProperty("success", false);
            o.addProperty("code", 100);
            o.addProperty("message", f.getMessage());
        }
        return o;
    }

    private static JsonElement clean(JsonElement e) {
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(clean(x));
            return a;
        }
        if (!e.isJsonObject()) return e;
        JsonObject o = new JsonObject();
        for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
            if (!x.getKey().startsWith("_")) o.add(x.getKey(), clean(x.getValue()));
        }
        return o;
    }

    private static void on(Function<Req, Object> h, String... keys) {
        for (String k : keys) routes.put(k, h);
    }

    static String S(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static int I(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : (int) e.getAsDouble();
    }

    static double D(JsonObject o, String f) {
        JsonElement e = o.get(f);
        return e == null || e.isJsonNull() || e.getAsString().isEmpty() ? 0 : e.getAsDouble();
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject find(String table, String idField, int id) {
        for (JsonObject o : list(table)) if (I(o, idField) == id) return o;
        return null;
    }

    private static int nextId(String table, String idField) {
        int max = 0;
        for (JsonObject o : list(table)) max = Math.max(max, I(o, idField));
        return max + 1;
    }

    private static JsonObject copy(JsonObject o) {
        return o.deepCopy();
    }

    private static JsonArray arr(Stream<? extends JsonElement> s) {
        JsonArray a = new JsonArray();
        s.forEach(a::add);
        return a;
    }

    private static <T> Stream<T> page(List<T> all, Req r) {
        int page = Math.max(1, r.i(1, "page"));
        int size = r.i(10, "pagesize");
        if (size <= 0) size = 10;
        return all.stream().skip((long) (page - 1) * size).limit(size);
    }

    private static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], GSON.toJsonTree(kv[i + 1]));
        return o;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static boolean likes(JsonObject o, JsonObject me) {
        return me != null && o.getAsJsonArray("_likes").contains(new JsonPrimitive(I(me, "member_id")));
    }

    /** The logged-in user or null (lists answer for guests too). */
    private static JsonObject meOrNull(Req r) {
        try {
            return r.me();
        } catch (Fail f) {
            return null;
        }
    }

    private static void who(JsonObject out, int memberId) {
        JsonObject u = user("" + memberId);
        out.addProperty("nickname", u == null ? "" : S(u, "user_name"));
        out.addProperty("avatar", u == null ? "" : S(u, "avatar"));
    }

    /** Whether area a is id itself or lies inside it. */
    private static boolean inArea(int a, int id) {
        for (int i = 0; i < 3 && a > 0; i++, a = areaParent.getOrDefault(a, 0)) {
            if (a == id) return true;
        }
        return false;
    }

    private static Stream<JsonObject> byArea(Stream<JsonObject> s, Req r) {
        for (String f : new String[]{"province_id", "city_id", "area_id"}) {
            int id = r.i(-1, f);
            if (id > 0) s = s.filter(o -> inArea(I(o, "area_id"), id));
        }
        return s;
    }

    private static List<JsonObject> desc(Stream<JsonObject> s, String idField) {
        return s.sorted((a, b) -> I(b, idField) - I(a, idField)).collect(Collectors.toList());
    }

    private static void notice(int to, int from, String title, String content, String type, int target, boolean invite) {
        JsonArray sched = new JsonArray();
        if (invite) sched.add("FRIEND_INVITE");
        db.getAsJsonArray("notices").add(obj("id", nextId("notices", "id"), "member_id", to, "title", title, "content", content,
                "type", type, "target", target, "from_id", from, "time", now(), "unread", true, "has_schedule", invite, "schedule_list", sched));
    }

    private static String store(String path, byte[] data) {
        files.put(path, data);
        return path;
    }

    private static String ext(String fileName) {
        int i = fileName == null ? -1 : fileName.lastIndexOf('.');
        return i < 0 ? "" : fileName.substring(i);
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    // ---- account ----

    private static JsonObject profile(JsonObject u) {
        String key = UUID.randomUUID().toString().replace("-", "");
        tokens.put(key, I(u, "member_id"));
        return obj("key", key, "member_id", I(u, "member_id"), "username", S(u, "user_name"), "user_name", S(u, "user_name"),
                "store_id", I(u, "store_id") == 0 ? "" : S(u, "store_id"), "avatar", S(u, "avatar"), "phone", S(u, "phone"));
    }

    private static String phone(Req r) {
        return r.s("phone", "username");
    }

    private static void checkCode(Req r, String phone) {
        String c = r.s("code");
        if (phone == null || c == null || !c.equals(smsCodes.get(phone))) throw new Fail("验证码错误");
        smsCodes.remove(phone);
    }

    private static JsonObject newUser(String phone, String pwd) {
        int id = nextId("users", "member_id");
        JsonObject u = obj("member_id", id, "phone", phone, "_password", pwd == null ? "" : pwd, "_paypwd", "",
                "user_name", "用户" + phone.substring(phone.length() - 4), "store_id", 0, "avatar", "http://www.shop.example/img/avatar" + id + ".png",
                "description", "", "available_predeposit", 0.0, "member_points", 0.0, "member_integral", 0.0, "frozen_rice", 0.0, "agent", "0");
        db.getAsJsonArray("users").add(u);
        return u;
    }

    static {
        on(r -> {
            String phone = phone(r), pwd = r.s("password");
            if (empty(phone) || empty(pwd)) throw new Fail("请输入手机号和密码");
            JsonObject u = user(phone);
            if (u == null) throw new Fail("用户不存在");
            if (!pwd.equals(S(u, "_password"))) throw new Fail("密码错误");
            return profile(u);
        }, "/mobile/login/index");
        on(r -> {
            tokens.remove(String.valueOf(r.s("key")));
            return "退出成功";
        }, "/mobile/logout/index");
        on(r -> {
            String phone = phone(r);
            if (phone == null || !phone.matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
            String code = String.format("%06d", RND.nextInt(1000000));
            smsCodes.put(phone, code);
            System.out.println("SMS to " + phone + ": " + code);
            return new JsonObject();
        }, "/mobile/connect/smsfs");
        on(r -> {
            String phone = phone(r), pwd = r.s("password");
            if (user(phone) != null) throw new Fail("该手机号已注册");
            checkCode(r, phone);
            if (empty(pwd) || pwd.length() < 6) throw new Fail("密码至少6位");
            return profile(newUser(phone, pwd));
        }, "/mobile/connect/sms_register");
        on(r -> {
            String phone = phone(r);
            checkCode(r, phone);
            JsonObject me = meOrNull(r), owner = user(phone);
            if (me != null) {
                if (owner != null && owner != me) throw new Fail("该手机号已被绑定");
                me.addProperty("phone", phone);
                return profile(me);
            }
            return profile(owner != null ? owner : newUser(phone, r.s("password")));
        }, "/mobile/connect/wqwregister");
        on(r -> {
            String phone = phone(r), pwd = r.s("password");
            JsonObject u = user(phone);
            if (u == null) throw new Fail("用户不存在");
            checkCode(r, phone);
            if (empty(pwd) || pwd.length() < 6) throw new Fail("密码至少6位");
            u.addProperty("_password", pwd);
            return "密码修改成功";
        }, "/mobile/connect/find_password");
        on(r -> {
            JsonObject u = r.me();
            JsonObject info = copy(u);
            info.addProperty("avator", S(u, "avatar"));
            return obj("member_info", info);
        }, "/mobile/member/index");
        on(r -> db.get("version"), "/mobile/index/version");
    }

    // ---- goods ----

    private static JsonObject goodsOut(JsonObject g) {
        JsonObject o = copy(g);
        String img = "http://www.shop.example/img/goods" + I(g, "goods_id") + ".png";
        o.addProperty("goods_image_url", img);
        o.addProperty("goods_image", img);
        return o;
    }

    private static boolean inClass(JsonObject g, int gc) {
        JsonObject c = find("classes", "gc_id", I(g, "gc_id"));
        return I(g, "gc_id") == gc || (c != null && I(c, "gc_parent_id") == gc);
    }

    private static List<JsonObject> goodsWhere(Predicate<JsonObject> p) {
        return list("goods").stream().filter(p).collect(Collectors.toList());
    }

    private static JsonObject storeOut(JsonObject st) {
        JsonObject o = copy(st);
        o.add("goods_list", arr(goodsWhere(g -> I(g, "store_id") == I(st, "store_id")).stream().map(ShopState::goodsOut)));
        return o;
    }

    static {
        on(r -> {
            Stream<JsonObject> s = list("goods").stream();
            int ic = r.i(-1, "if_ication");
            if (ic >= 0) s = s.filter(g -> I(g, "if_ication") == ic);
            if (r.i(0, "goods_freight") == 1) s = s.filter(g -> I(g, "goods_freight") == 1);
            int gc = r.i(-1, "gc_id");
            if (gc > 0) s = s.filter(g -> inClass(g, gc));
            String kw = r.s("keyword");
            if (!empty(kw)) s = s.filter(g -> S(g, "goods_name").contains(kw.trim()));
            String lv = r.s("lv_gift");
            if (!empty(lv) && !"-1".equals(lv)) s = s.filter(g -> lv.equals(S(g, "lv_gift")));
            return obj("goods_list", arr(page(s.collect(Collectors.toList()), r).map(ShopState::goodsOut)));
        }, "/mobile/goods/goods_list");
        on(r -> {
            JsonArray give = new JsonArray(), noGive = new JsonArray();
            page(list("vip_levels"), r).forEach(l -> (l.get("give").getAsBoolean() ? give : noGive).add(obj("lv_gift", S(l, "lv_gift"),
                    "list", arr(goodsWhere(g -> S(l, "lv_gift").equals(S(g, "lv_gift"))).stream().map(ShopState::goodsOut)))));
            return obj("give", give, "noGive", noGive);
        }, "/mobile/goods/vip_goods_list");
        on(r -> obj("xianshiList", arr(page(list("xianshi"), r).map(x -> {
            JsonObject o = copy(x);
            for (JsonElement e : o.getAsJsonArray("xianshigoodlist")) {
                e.getAsJsonObject().addProperty("goods_image_url", "http://www.shop.example/img/goods" + I(e.getAsJsonObject(), "goods_id") + ".png");
            }
            return o;
        }))), "/mobile/goods/pxianshilist");
        on(r -> obj("list", arr(goodsWhere(g -> inClass(g, 1202) || I(g, "if_ication") == 6).stream().map(ShopState::goodsOut)),
                "storelist", arr(list("stores").stream().map(ShopState::storeOut))), "/mobile/goods/industrialmall");
        on(r -> obj("list", arr(page(goodsWhere(g -> I(g, "high") == 1), r).map(ShopState::goodsOut))), "/mobile/goods/highrepetitionrate");
        on(r -> arr(list("classes").stream().filter(c -> I(c, "gc_parent_id") == 0)), "/mobile/goodsclass/classtu");
        on(r -> obj("class_list", arr(list("classes").stream().filter(c -> I(c, "gc_parent_id") == r.i(-1, "gc_id")))), "/mobile/goodsclass/index");
        on(r -> arr(list("banners").stream().filter(b -> S(b, "ap_id").equals(r.s("ap_id")))), "/mobile/index/adv");
        on(r -> obj("storelist", arr(page(list("stores"), r).map(ShopState::storeOut))), "/mobile/store/selectedshops");
    }

    // ---- my store ----

    private static JsonObject myStore(Req r) {
        JsonObject st = find("stores", "store_id", I(r.me(), "store_id"));
        if (st == null || I(r.me(), "store_id") == 0) throw new Fail("您还没有开通店铺");
        return st;
    }

    private static JsonObject figures(Stream<JsonObject> orders) {
        List<JsonObject> l = orders.collect(Collectors.toList());
        return obj("amount", money(l.stream().mapToDouble(o -> D(o, "order_amount")).sum()), "num", l.size());
    }

    private static Stream<JsonObject> smallgoods(JsonObject st) {
        return list("smallgoods").stream().filter(g -> I(g, "store_id") == I(st, "store_id"));
    }

    static {
        on(r -> {
            JsonObject st = myStore(r);
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, 0);
            c.set(Calendar.MINUTE, 0);
            c.set(Calendar.SECOND, 0);
            long today = c.getTimeInMillis() / 1000;
            List<JsonObject> orders = list("orders").stream().filter(o -> I(o, "store_id") == I(st, "store_id")).collect(Collectors.toList());
            return obj("shop_id", I(st, "store_id"), "shop_name", S(st, "shop_name"), "shop_description", S(st, "shop_description"),
                    "shop_avatar", S(st, "shop_avatar"), "statistic", obj("today", figures(orders.stream().filter(o -> I(o, "add_time") >= today)),
                            "all", figures(orders.stream())));
        }, "/mobile/smallshop/index");
        on(r -> {
            JsonObject st = myStore(r);
            String name = r.s("shop_name"), desc = r.s("shop_description"),
                    img = r.s("shop_avatar");
            if (name != null && name.trim().isEmpty()) throw new Fail("店铺名称不能为空");
            if (name != null) {
                st.addProperty("shop_name", name);
                st.addProperty("store_name", name);
            }
            if (desc != null) st.addProperty("shop_description", desc);
            if (!empty(img)) st.addProperty("shop_avatar", img);
            return "修改成功";
        }, "/mobile/smallshop/edit");
        on(r -> {
            int state = r.i(1, "state");
            return arr(page(smallgoods(myStore(r)).filter(g -> I(g, "state") == state).collect(Collectors.toList()), r).map(g -> {
                JsonObject o = copy(g);
                o.addProperty("goods_image_url", "http://www.shop.example/img/goods" + I(g, "goods_id") + ".png");
                return o;
            }));
        }, "/mobile/smallgoods/index");
        on(r -> {
            int id = r.i(-1, "smallgoods_id");
            JsonObject g = smallgoods(myStore(r)).filter(x -> I(x, "smallgoods_id") == id).findFirst().orElseThrow(() -> new Fail("商品不存在"));
            JsonObject o = copy(g);
            for (JsonElement e : o.getAsJsonArray("spec_list")) {
                JsonObject sp = e.getAsJsonObject();
                if (sp.has("sg_price")) sp.add("goods_marketprice", sp.get("sg_price"));
            }
            return o;
        }, "/mobile/smallgoods/info");
        on(r -> {
            int cid = r.i(-1, "goods_commonid");
            JsonObject g = smallgoods(myStore(r)).filter(x -> I(x, "goods_commonid") == cid).findFirst().orElseThrow(() -> new Fail("商品不存在"));
            g.addProperty("state", 2);
            return "已下架";
        }, "/mobile/smallgoods/modifystate");
        on(r -> {
            String name = r.s("goods_name"), sell = r.s("recommoned");
            Map<String, String> prices = new HashMap<>();
            String spec = r.s("spec");
            if (!empty(spec)) for (JsonElement e : new JsonParser().parse(spec).getAsJsonArray()) {
                prices.put(e.getAsJsonArray().get(0).getAsString(), e.getAsJsonArray().get(1).getAsString());
            }
            JsonObject g = smallgoods(myStore(r)).filter(x -> {
                for (JsonElement e : x.getAsJsonArray("spec_list")) if (prices.containsKey(S(e.getAsJsonObject(), "goods_id"))) return true;
                return S(x, "goods_name").equals(name);
            }).findFirst().orElseThrow(() -> new Fail("商品不存在"));
            for (JsonElement e : g.getAsJsonArray("spec_list")) {
                JsonObject sp = e.getAsJsonObject();
                String p = prices.get(S(sp, "goods_id"));
                if (p == null) sp.remove("sg_price");
                else {
                    if (!p.matches("\\d+(\\.\\d+)?")) throw new Fail("价格格式错误");
                    sp.addProperty("sg_price", p);
                    g.addProperty("goods_marketprice", p);
                }
            }
            if (!empty(sell)) g.addProperty("recommoned", sell);
            g.addProperty("state", 1);
            return "保存成功";
        }, "/mobile/smallgoods/editsmallgoods");
        on(r -> {
            JsonObject st = myStore(r);
            String state = r.s("state_type");
            List<JsonObject> l = desc(list("orders").stream().filter(o -> I(o, "store_id") == I(st, "store_id")
                    && (empty(state) || state.equals(S(o, "state")))), "add_time");
            JsonObject total = figures(l.stream());
            return obj("total", obj("sum", total.get("amount"), "count", total.get("num")), "order_group_list", arr(page(l, r).map(o ->
                    obj("order_id", I(o, "order_id"), "add_time", I(o, "add_time"), "order_list", arr(Stream.of(obj("order_id", I(o, "order_id"),
                            "order_amount", S(o, "order_amount"), "extend_order_goods", o.get("goods"))))))));
        }, "/mobile/memberorder/order_list");
    }

    // ---- videos ----

    private static JsonObject videoOut(JsonObject v, JsonObject me) {
        JsonObject o = copy(v);
        who(o, I(v, "member_id"));
        o.addProperty("like_num", v.getAsJsonArray("_likes").size());
        o.addProperty("is_like", likes(v, me));
        o.addProperty("comment_count", list("video_comments").stream().filter(c -> I(c, "video_id") == I(v, "id")).count());
        return o;
    }

    private static JsonObject commentOut(JsonObject c, JsonObject me) {
        JsonObject o = copy(c);
        who(o, I(c, "member_id"));
        o.addProperty("like_num", c.getAsJsonArray("_likes").size());
        o.addProperty("is_like", likes(c, me));
        return o;
    }

    private static Object toggleLike(JsonObject o, JsonObject me) {
        JsonArray l = o.getAsJsonArray("_likes");
        JsonPrimitive id = new JsonPrimitive(I(me, "member_id"));
        if (l.contains(id)) {
            l.remove(id);
            return "取消点赞";
        }
        l.add(id);
        return "点赞成功";
    }

    static {
        on(r -> {
            JsonObject me = meOrNull(r);
            int type = r.i(-1, "type"), member = r.i(-1, "member_id"), last = r.i(-1, "last_id");
            return arr(page(desc(list("videos").stream().filter(v -> (type <= 0 || I(v, "type") == type) && (member <= 0 || I(v, "member_id") == member)
                    && (last <= 0 || I(v, "id") < last) && I(v, "status") == 2), "id"), r).map(v -> videoOut(v, me)));
        }, "/mobile/member_video/index");
        on(r -> {
            JsonObject me = r.me();
            int type = r.i(-1, "type");
            return arr(page(desc(list("videos").stream().filter(v -> I(v, "member_id") == I(me, "member_id") && (type <= 0 || I(v, "type") == type)), "id"), r)
                    .map(v -> videoOut(v, me)));
        }, "/mobile/member_video/myvideo");
        on(r -> {
            JsonObject v = find("videos", "id", r.i(-1, "id"));
            if (v == null) throw new Fail("视频不存在");
            return videoOut(v, meOrNull(r));
        }, "/mobile/member_video/info");
        on(r -> {
            JsonObject me = r.me();
            String title = r.s("name"), video = r.s("url");
            if (empty(title)) throw new Fail("请输入标题");
            if (empty(video)) throw new Fail("请上传视频");
            db.getAsJsonArray("videos").add(obj("id", nextId("videos", "id"), "type", r.i(1, "type"), "member_id", I(me, "member_id"), "name", title,
                    "description", r.s("description"), "url", video, "cover_url", r.s("cover_url"),
                    "share_num", 0, "product_id", "", "status", 2, "time", now(), "is_bulletchat", r.i(-1, "is_bulletchat"), "_likes", new JsonArray()));
            return "发布成功";
        }, "/mobile/member_video/addvideo");
        on(r -> {
            JsonObject v = find("videos", "id", r.i(-1, "video_id"));
            if (v == null) throw new Fail("视频不存在");
            return toggleLike(v, r.me());
        }, "/mobile/member_video/likevideo");
        on(r -> {
            JsonObject c = find("video_comments", "id", r.i(-1, "comment_id"));
            if (c == null) throw new Fail("评论不存在");
            return toggleLike(c, r.me());
        }, "/mobile/member_video/likevideocomment");
        on(r -> {
            JsonObject me = r.me(), v = find("videos", "id", r.i(-1, "video_id"));
            String content = r.s("content");
            int pid = r.i(-1, "pid");
            if (v == null) throw new Fail("视频不存在");
            if (empty(content)) throw new Fail("请输入评论内容");
            if (pid > 0) {
                JsonObject parent = find("video_comments", "id", pid);
                if (parent == null) throw new Fail("评论不存在");
                if (I(parent, "pid") > 0) pid = I(parent, "pid");
            }
            db.getAsJsonArray("video_comments").add(obj("id", nextId("video_comments", "id"), "video_id", I(v, "id"), "member_id", I(me, "member_id"),
                    "pid", pid, "content", content, "time", now(), "_likes", new JsonArray()));
            if (I(v, "member_id") != I(me, "member_id")) {
                notice(I(v, "member_id"), I(me, "member_id"), S(me, "user_name") + "评论了你的视频", content, "VIDEO", I(v, "id"), false);
            }
            return "评论成功";
        }, "/mobile/member_video/addcomment");
        on(r -> {
            JsonObject me = meOrNull(r);
            int vid = r.i(-1, "video_id");
            List<JsonObject> all = list("video_comments").stream().filter(c -> I(c, "video_id") == vid).collect(Collectors.toList());
            return obj("count", all.size(), "list", arr(page(desc(all.stream().filter(c -> I(c, "pid") <= 0), "id"), r).map(c -> {
                JsonObject o = commentOut(c, me);
                o.add("child", arr(all.stream().filter(x -> I(x, "pid") == I(c, "id")).map(x -> commentOut(x, me))));
                o.addProperty("child_comment_count", o.getAsJsonArray("child").size() + 1);
                return o;
            })));
        }, "/mobile/member_video/commentlist");
        on(r -> {
            JsonObject me = r.me();
            return arr(page(desc(list("videos").stream().filter(v -> likes(v, me)), "id"), r).map(v -> videoOut(v, me)));
        }, "/mobile/member_video/mylike");
        on(r -> {
            JsonObject me = r.me();
            return arr(page(desc(list("video_comments").stream().filter(c -> I(c, "member_id") == I(me, "member_id")), "id"), r)
                    .map(c -> commentOut(c, me)));
        }, "/mobile/member_video/mycomment");
        on(r -> {
            JsonObject me = r.me();
            String ids = "," + r.s("ids") + ",";
            if (!removeIf("videos", v -> ids.contains("," + I(v, "id") + ",") && I(v, "member_id") == I(me, "member_id"))) {
                throw new Fail("视频不存在");
            }
            return "删除成功";
        }, "/mobile/member_video/delvideo");
    }

    private static boolean removeIf(String table, Predicate<JsonObject> p) {
        JsonArray keep = new JsonArray();
        boolean removed = false;
        for (JsonObject o : list(table)) {
            if (p.test(o)) removed = true;
            else keep.add(o);
        }
        db.add(table, keep);
        return removed;
    }

    // ---- posts, activities, search, feedback ----

    private static JsonObject postOut(JsonObject p) {
        JsonObject o = copy(p);
        who(o, I(p, "member_id"));
        o.addProperty("comment_count", list("post_comments").stream().filter(c -> I(c, "postings_id") == I(p, "id")).count());
        return o;
    }

    private static JsonObject activityOut(JsonObject a) {
        JsonObject o = copy(a);
        who(o, I(a, "member_id"));
        int min = I(a, "min_cost"), max = I(a, "max_cost");
        o.addProperty("expense", min < 0 && max < 0 ? "免费" : min < 0 ? max + "元" : max < 0 || max == min ? min + "元" : min + "-" + max + "元");
        o.addProperty("activity_time", S(a, "start_time") + " 至 " + S(a, "end_time"));
        o.addProperty("time", S(a, "start_time"));
        JsonObject cate = find("categories", "id", I(a, "cate_id"));
        o.addProperty("cate_name", cate == null ? "" : S(cate, "name"));
        o.addProperty("apply_num", a.getAsJsonArray("_applies").size());
        return o;
    }

    private static JsonArray images(Req r) {
        JsonElement e = r.p.get("images");
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static boolean follows(int a, int b) {
        return db.getAsJsonArray("follows").contains(pair(a, b));
    }

    private static JsonArray pair(int a, int b) {
        JsonArray p = new JsonArray();
        p.add(a);
        p.add(b);
        return p;
    }

    static {
        on(r -> {
            int member = r.i(-1, "member_id");
            return arr(page(desc(byArea(list("posts").stream().filter(p -> member <= 0 || I(p, "member_id") == member), r), "id"), r)
                    .map(ShopState::postOut));
        }, "/mobile/member_community_postings/index");
        on(r -> {
            JsonObject p = find("posts", "id", r.i(-1, "id"));
            if (p == null) throw new Fail("帖子不存在");
            return postOut(p);
        }, "/mobile/member_community_postings/info");
        on(r -> {
            JsonObject me = r.me();
            String title = r.s("title"), content = r.s("content");
            JsonArray images = images(r);
            if (empty(title)) throw new Fail("请输入标题");
            if (empty(content)) throw new Fail("请输入内容");
            if (r.i(-1, "area_id") <= 0) throw new Fail("请选择区域");
            if (images.size() == 0) throw new Fail("请上传图片");
            db.getAsJsonArray("posts").add(obj("id", nextId("posts", "id"), "member_id", I(me, "member_id"), "title", title, "content", content,
                    "area_id", r.i(-1, "area_id"), "images", images, "time", now(), "favorite_num", 0));
            return "发布成功";
        }, "/mobile/member_community_postings/addpostings");
        on(r -> {
            int pid = r.i(-1, "postings_id");
            return obj("list", arr(page(list("post_comments").stream().filter(c -> I(c, "postings_id") == pid).collect(Collectors.toList()), r).map(c -> {
                JsonObject o = copy(c);
                who(o, I(c, "member_id"));
                JsonObject parent = find("post_comments", "id", I(c, "parent_id"));
                if (parent != null) {
                    JsonObject po = copy(parent);
                    who(po, I(parent, "member_id"));
                    o.add("parent", po);
                }
                return o;
            })));
        }, "/mobile/member_community_postings/commentlist");
        on(r -> {
            JsonObject me = r.me(), p = find("posts", "id", r.i(-1, "postings_id"));
            String content = r.s("content");
            if (p == null) throw new Fail("帖子不存在");
            if (empty(content)) throw new Fail("请输入评论内容");
            db.getAsJsonArray("post_comments").add(obj("id", nextId("post_comments", "id"), "postings_id", I(p, "id"), "member_id", I(me, "member_id"),
                    "parent_id", r.i(-1, "parent_id"), "content", content, "time", now()));
            if (I(p, "member_id") != I(me, "member_id")) {
                notice(I(p, "member_id"), I(me, "member_id"), S(me, "user_name") + "评论了你的帖子", content, "POSTINGS", I(p, "id"), false);
            }
            return "评论成功";
        }, "/mobile/member_community_postings/addcomment");
        on(r -> obj("ad_list", db.get("forum_ads"),
                "activity_list", arr(desc(list("activities").stream(), "id").stream().limit(3).map(ShopState::activityOut)),
                "postings_list", arr(desc(list("posts").stream(), "id").stream().limit(5).map(ShopState::postOut))), "/mobile/member_community_postings/home");
        on(r -> {
            JsonObject u = user("" + r.i(-1, "member_id")), me = meOrNull(r);
            if (u == null) throw new Fail("用户不存在");
            int id = I(u, "member_id");
            int fans = 0;
            for (JsonElement f : db.getAsJsonArray("follows")) if (f.getAsJsonArray().get(1).getAsInt() == id) fans++;
            return obj("member_id", id, "avatar", S(u, "avatar"), "nikename", S(u, "user_name"), "descritpion", S(u, "description"),
                    "friend_count", fans, "is_focus", me != null && follows(I(me, "member_id"), id));
        }, "/mobile/member_community_friend/personal");
        on(r -> {
            int member = r.i(-1, "member_id");
            return arr(page(desc(byArea(list("activities").stream().filter(a -> member <= 0 || I(a, "member_id") == member), r), "id"), r)
                    .map(ShopState::activityOut));
        }, "/mobile/member_community_activity/index");
        on(r -> {
            JsonObject a = find("activities", "id", r.i(-1, "id")), me = meOrNull(r);
            if (a == null) throw new Fail("活动不存在");
            JsonObject o = activityOut(a);
            o.addProperty("is_apply", likesApply(a, me));
            return o;
        }, "/mobile/member_community_activity/info");
        on(r -> {
            JsonObject me = r.me(), a = find("activities", "id", r.i(-1, "activity_id"));
            if (a == null) throw new Fail("活动不存在");
            if (likesApply(a, me)) throw new Fail("您已报名该活动");
            a.getAsJsonArray("_applies").add(I(me, "member_id"));
            if (I(a, "member_id") != I(me, "member_id")) {
                notice(I(a, "member_id"), I(me, "member_id"), S(me, "user_name") + "报名了你的活动", S(a, "name"), "ACTIVITY", I(a, "id"), false);
            }
            return "报名成功";
        }, "/mobile/member_community_activity/apply");
        on(r -> {
            JsonObject me = r.me();
            String name = r.s("name");
            if (empty(name)) throw new Fail("请输入活动名称");
            if (r.i(-1, "area_id") <= 0) throw new Fail("请选择区域");
            db.getAsJsonArray("activities").add(obj("id", nextId("activities", "id"), "member_id", I(me, "member_id"), "name", name,
                    "image", r.s("image"), "cate_id", r.i(0, "cate_id"), "area_id", r.i(-1, "area_id"),
                    "address", r.s("address"), "contact_name", r.s("contact_name"),
                    "contact_mobile", r.s("contact_mobile"), "detail", r.s("detail"),
                    "start_time", r.s("start_time"), "end_time", r.s("end_time"), "min_cost", r.i(-1, "min_cost"), "max_cost", r.i(-1, "max_cost"),
                    "hot_line", r.s("hot_line"), "_applies", new JsonArray()));
            return "发布成功";
        }, "/mobile/member_community_activity/addactivity");
        on(r -> db.get("categories"), "/mobile/member_community_activity/category");
        on(r -> {
            String kw = String.valueOf(r.s("keyword")).trim();
            List<JsonObject> l = new ArrayList<>();
            for (JsonObject v : desc(list("videos").stream().filter(v -> I(v, "status") == 2 && S(v, "name").contains(kw)), "id")) {
                l.add(hit(v, "VIDEO", S(v, "cover_url"), S(v, "name"), S(v, "time")));
            }
            for (JsonObject p : desc(list("posts").stream().filter(p -> S(p, "title").contains(kw) || S(p, "content").contains(kw)), "id")) {
                JsonArray im = p.getAsJsonArray("images");
                l.add(hit(p, "POSTINGS", im.size() > 0 ? im.get(0).getAsString() : "", S(p, "title"), S(p, "time")));
            }
            for (JsonObject a : desc(list("activities").stream().filter(a -> S(a, "name").contains(kw)), "id")) {
                l.add(hit(a, "ACTIVITY", S(a, "image"), S(a, "name"), S(a, "start_time")));
            }
            return arr(page(l, r));
        }, "/mobile/member_community_search/index");
        on(r -> db.get("feedback_types"), "/mobile/member_community_feedback/type");
        on(r -> {
            JsonObject me = r.me();
            List<JsonObject> types = list("feedback_types");
            int type = r.i(-1, "type_id");
            String content = r.s("content");
            if (find("feedback_types", "id", type) == null) throw new Fail("请先选择举报类型");
            if (I(types.get(types.size() - 1), "id") == type && empty(content)) throw new Fail("请填写举报内容");
            db.getAsJsonArray("feedback").add(obj("member_id", I(me, "member_id"), "target_id", r.i(-1, "target_id"),
                    "target_type", r.s("target_type"), "type_id", type, "content", content == null ? "" : content, "time", now()));
            return "提交成功";
        }, "/mobile/member_community_feedback/index");
    }

    private static boolean likesApply(JsonObject a, JsonObject me) {
        return me != null && a.getAsJsonArray("_applies").contains(new JsonPrimitive(I(me, "member_id")));
    }

    private static JsonObject hit(JsonObject o, String target, String image, String name, String time) {
        JsonObject h = obj("id", I(o, "id"), "target", target, "image", image == null ? "" : image, "name", name, "time", time);
        who(h, I(o, "member_id"));
        return h;
    }

    // ---- notices and friends ----

    private static JsonObject friendOut(int id) {
        JsonObject o = obj("member_id", id);
        who(o, id);
        return o;
    }

    static {
        on(r -> {
            JsonObject me = r.me();
            List<JsonObject> mine = desc(list("notices").stream().filter(n -> I(n, "member_id") == I(me, "member_id")), "id");
            return arr(page(mine, r).map(n -> {
                JsonObject o = copy(n);
                if (I(n, "from_id") > 0) who(o, I(n, "from_id"));
                n.addProperty("unread", false);
                return o;
            }));
        }, "/mobile/member_community_notice/index");
        on(r -> {
            JsonObject me = r.me(), n = find("notices", "id", r.i(-1, "notice_id"));
            if (n == null || I(n, "member_id") != I(me, "member_id")) throw new Fail("消息不存在");
            if (!n.get("has_schedule").getAsBoolean()) throw new Fail("该消息已处理");
            if ("FRIEND_INVITE".equals(r.s("schedule_type"))) {
                int from = I(n, "from_id");
                if (!follows(I(me, "member_id"), from)) db.getAsJsonArray("follows").add(pair(I(me, "member_id"), from));
                notice(from, I(me, "member_id"), S(me, "user_name") + "同意了你的好友申请", "", "FRIEND", I(me, "member_id"), false);
            }
            n.addProperty("has_schedule", false);
            n.add("schedule_list", new JsonArray());
            return "操作成功";
        }, "/mobile/member_community_notice/schedule");
        on(r -> {
            JsonObject me = r.me();
            int id = r.i(-1, "id");
            if (!removeIf("notices", n -> I(n, "id") == id && I(n, "member_id") == I(me, "member_id"))) throw new Fail("消息不存在");
            return "删除成功";
        }, "/mobile/member_community_notice/del");
        on(r -> {
            int me = I(r.me(), "member_id");
            boolean friends = r.i(1, "each_focus") != 0;
            List<JsonObject> l = new ArrayList<>();
            for (JsonElement f : db.getAsJsonArray("follows")) {
                int a = f.getAsJsonArray().get(0).getAsInt();
                if (f.getAsJsonArray().get(1).getAsInt() == me && (!friends || follows(me, a))) l.add(friendOut(a));
            }
            return arr(page(l, r));
        }, "/mobile/member_community_friend/index");
        on(r -> {
            JsonObject me = r.me();
            int id = r.i(-1, "member_id");
            JsonObject u = id > 0 ? user("" + id) : user(r.s("mobile"));
            if (u == null) throw new Fail("用户不存在");
            int my = I(me, "member_id"), to = I(u, "member_id");
            if (to == my) throw new Fail("不能添加自己为好友");
            if (follows(my, to)) throw new Fail("已经发送过好友申请");
            db.getAsJsonArray("follows").add(pair(my, to));
            if (!follows(to, my)) notice(to, my, S(me, "user_name") + "请求添加您为好友", "", "FRIEND", my, true);
            return "申请已发送";
        }, "/mobile/member_community_friend/applyfriend");
        on(r -> {
            int my = I(r.me(), "member_id"), other = r.i(-1, "friend_id");
            JsonArray f = db.getAsJsonArray("follows");
            if (!(f.remove(pair(my, other)) | f.remove(pair(other, my)))) throw new Fail("你们还不是好友");
            return "已解除好友关系";
        }, "/mobile/member_community_friend/cancelfriendship");
    }

    // ---- payment and uploads ----

    private static JsonObject payee(Req r, JsonObject me) {
        String code = String.valueOf(r.s("code"));
        JsonObject u = code.matches("PAY_\\d+") ? user(code.substring(4)) : null;
        if (u == null) throw new Fail("无效的收款码");
        if (u == me) throw new Fail("不能向自己付款");
        return u;
    }

    static {
        on(r -> {
            String id = S(r.me(), "member_id"), url = "http://www.shop.example/qrcode/" + id + ".png";
            return obj("codeUrl", url, "code_url", url, "code", payCode(id));
        }, "/mobile/member_transfer/qrcode");
        on(r -> {
            JsonObject me = r.me(), u = payee(r, me);
            return obj("payee_name", S(u, "user_name"), "payee_truename", S(u, "user_name"), "payee_avatar", S(u, "avatar"), "transfer_fee_rank", 0,
                    "available_predeposit", D(me, "available_predeposit"), "available_point", D(me, "member_points"),
                    "predeposit_max_transfer_amount", "50000", "point_max_transfer_amount", "50000");
        }, "/mobile/member_transfer/gettransferinfo");
        on(r -> {
            JsonObject me = r.me(), u = payee(r, me);
            double amount;
            try {
                amount = Double.parseDouble(String.valueOf(r.s("amount")));
            } catch (NumberFormatException e) {
                amount = 0;
            }
            if (!(amount > 0)) throw new Fail("请输入正确的金额");
            if (!String.valueOf(r.s("password")).equals(S(me, "_paypwd"))) throw new Fail("支付密码错误");
            String field = "POINT".equals(r.s("type")) ? "member_points" : "available_predeposit";
            if (D(me, field) < amount) throw new Fail("余额不足");
            me.addProperty(field, Math.round((D(me, field) - amount) * 100) / 100.0);
            u.addProperty(field, Math.round((D(u, field) + amount) * 100) / 100.0);
            db.getAsJsonArray("transfers").add(obj("from", I(me, "member_id"), "to", I(u, "member_id"), "amount", amount,
                    "type", r.s("type"), "extra", r.s("extra"), "time", now()));
            return "支付成功";
        }, "/mobile/member_transfer/transfer");
        Function<Req, Object> yijia = r -> {
            if (tokens.get(String.valueOf(r.s("key"))) == null) return new Raw(obj("result", false, "message", "请先登录"));
            if (r.parts.isEmpty()) return new Raw(obj("result", false, "message", "没有文件"));
            List<String> urls = new ArrayList<>();
            String name = r.s("newname") == null ? UUID.randomUUID().toString().replace("-", "") : r.s("newname");
            for (Object[] f : r.parts) {
                String path = "/uploads/" + r.s("type") + "/" + r.s("sonpath") + "/" + name + (urls.isEmpty() ? "" : "_" + urls.size()) + ext((String) f[1]);
                urls.add("http://www.shop.example" + store(path.replaceAll("/+", "/"), (byte[]) f[2]));
            }
            return new Raw(obj("result", true, "message", String.join(",", urls)));
        };
        on(yijia, "/mobile/yijia/uploadfapiao", "/mobile/yijia/uploadweixiu");
        on(r -> {
            Object[] f = r.parts.stream().filter(x -> "file".equals(x[0])).findFirst().orElse(null);
            if (f == null) return new Raw(obj("code", 400, "message", "no file"));
            Calendar c = Calendar.getInstance();
            String key = r.s("save-key");
            key = (key == null ? "/uploads/{random32}{.suffix}" : key.startsWith("/") ? key : "/" + key)
                    .replace("{year}", String.format("%04d", c.get(Calendar.YEAR))).replace("{mon}", String.format("%02d", c.get(Calendar.MONTH) + 1))
                    .replace("{day}", String.format("%02d", c.get(Calendar.DAY_OF_MONTH)))
                    .replace("{random32}", UUID.randomUUID().toString().replace("-", "")).replace("{.suffix}", ext((String) f[1]));
            return new Raw(obj("code", 200, "message", "ok", "url", store(key, (byte[]) f[2]), "time", System.currentTimeMillis() / 1000));
        }, "/upload");
    }
}
