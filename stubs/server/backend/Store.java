/*
 * Stand-in for the app's backend server (the real service cannot be had): the in-memory store and the
 * work of every request that the app's net tasks send (README, Stand-ins). BackendServer carries it
 * over HTTP.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/** 后台服务替身：内存数据及各接口的处理 */
public abstract class Store {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    /** Answered by handle for a path outside the protocol. */
    static final JsonElement UNKNOWN = new JsonPrimitive("unknown");
    private static final String USER = "{\"nick\":\"\",\"face\":\"\",\"phone\":\"\",\"sex\":0,\"auth\":0,\"freeze\":false,"
            + "\"punchCard\":false,\"point\":0,\"aiCoin\":0,\"fans\":0,\"follows\":0,\"birth\":0,\"starLevel\":0,"
            + "\"ratePrice\":0,\"height\":0,\"weight\":0,\"bust\":0,\"waistline\":0,\"hipline\":0,\"state\":-1}";
    private final TreeMap<Long, JsonObject> users = new TreeMap<>(), media = new TreeMap<>();
    private final Map<Long, Set<Long>> follows = new HashMap<>(), greetings = new HashMap<>();
    private final Map<Long, JsonArray> pushes = new HashMap<>(), ims = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>(), tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    /** roomId -> {caller, woman, reply: 0 none, 1 agreed, -1 refused} */
    private final Map<Integer, long[]> rooms = new HashMap<>();
    private final JsonArray banners = new JsonArray();
    private final Random random = new Random();
    private JsonObject config = obj("{\"needPunchCard\":false}"), version;
    private long nextMid = 1;
    private int nextRoom = 1000;

    public abstract int getPort();

    public synchronized long addUser(String userJson) {
        return n(create(obj(userJson)), "userId");
    }

    public synchronized long addMedia(long userId, String mediaUrl, int duration) {
        JsonObject m = new JsonObject();
        m.addProperty("mid", nextMid);
        m.addProperty("mediaUrl", mediaUrl);
        m.addProperty("duration", duration);
        m.addProperty("userId", userId);
        media.put(nextMid, m);
        return nextMid++;
    }

    public synchronized void addBanner(String bannerJson) {
        banners.add(obj(bannerJson));
    }

    public synchronized void setConfig(String configJson) {
        config = obj(configJson);
    }

    public synchronized void setVersion(String versionJson) {
        version = obj(versionJson);
    }

    public synchronized void putFile(String key, byte[] data) {
        files.put(key, data);
    }

    /** The user as stored, less the password; null when unknown. */
    public synchronized String getUserJson(long userId) {
        return users.containsKey(userId) ? without(users.get(userId), "password").toString() : null;
    }

    public synchronized List<Long> getGreetings(long fromUserId) {
        return new ArrayList<>(set(greetings, fromUserId));
    }

    public synchronized List<Long> getFollowers(long userId) {
        List<Long> ids = new ArrayList<>();
        for (Long id : users.keySet()) if (set(follows, id).contains(userId)) ids.add(id);
        return ids;
    }

    synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** Stores an upload under key (its hash when absent); null for a token this server did not issue. */
    synchronized JsonObject upload(String token, String key, byte[] data) {
        // Qiniu's upload host checks both the token's signature and its deadline. This stub only
        // checks that it issued the token, so a token past its deadline still passes.
        if (token == null || !tokens.containsKey(token)) return null;
        StringBuilder hash = new StringBuilder();
        try {
            // The hash returned here is the lowercase hex SHA-1 of the whole file. Qiniu instead
            // returns its own etag, encoded in URL-safe Base64.
            for (byte b : MessageDigest.getInstance("SHA-1").digest(data)) hash.append(String.format("%02x", b));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        if (key == null || key.isEmpty()) key = hash.toString();
        files.put(key, data);
        JsonObject o = new JsonObject();
        o.addProperty("key", key);
        o.addProperty("hash", hash.toString());
        return o;
    }

    /**
     * Does the request's work and returns the answer's data, UNKNOWN for an unknown path.
     * A refusal is an exception whose message is the reason.
     */
    synchronized JsonElement handle(String path, Map<String, String> p) {
        JsonObject u, o = new JsonObject();
        long id;
        switch (path) {
            case "sms/send": {
                String phone = s(p, "phone");
                boolean known = byPhone(phone) != null;
                if (b(p, "register") == known) throw no(known ? "该手机号已注册" : "该手机号未注册");
                codes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return null;
            }
            case "sms/last":
                return GSON.toJsonTree(codes.get(s(p, "phone")));
            case "sms/check":
                checkCode(s(p, "phone"), s(p, "code"));
                return null;
            case "user/resetPassword":
                u = byPhone(s(p, "phone"));
                if (u == null) throw no("该手机号未注册");
                checkCode(s(p, "phone"), s(p, "ccode"));
                codes.remove(s(p, "phone"));
                u.addProperty("password", s(p, "password"));
                return null;
            case "user/login":
                u = byPhone(s(p, "phone"));
                if (u == null || !s(p, "password").equals(str(u, "password"))) throw no("手机号或密码错误");
                return pub(u);
            case "user/registerFast":
                return pub(create(p));
            case "user/registerMobile":
                checkCode(s(p, "phone"), s(p, "checkCode"));
                if (byPhone(s(p, "phone")) != null) throw no("该手机号已注册");
                codes.remove(s(p, "phone"));
                return pub(create(p, "phone", "password", "face", "nick"));
            case "user/registerThird":
                String qq = opt(p, "qq", ""), wechat = opt(p, "wechat", "");
                if (qq.isEmpty() && wechat.isEmpty()) throw no("第三方账号为空");
                for (JsonObject x : users.values())
                    if (!qq.isEmpty() && qq.equals(str(x, "qq")) || !wechat.isEmpty() && wechat.equals(str(x, "wechat")))
                        return pub(x);
                return pub(create(p, "qq", "wechat", "face", "nick"));
            case "user/autoLogin":
                return pub(user(p, "userId"));
            case "user/info":
                id = l(p, "userId");
                o.add("user", pub(user(id)));
                JsonObject ext = new JsonObject(), m = newest(id, false);
                ext.addProperty("follow", set(follows, Long.parseLong(opt(p, "myId", "0"))).contains(id));
                ext.addProperty("mediaUrl", m == null ? null : str(m, "mediaUrl"));
                o.add("ext", ext);
                return o;
            case "user/updateFace":
                (u = user(p, "userId")).addProperty("face", s(p, "face"));
                return pub(u);
            case "user/price":
                (u = user(p, "userId")).addProperty("ratePrice", l(p, "price"));
                return pub(u);
            case "user/auth":
                u = user(p, "userId");
                if (str(u, "phone").isEmpty()) throw no("请先绑定手机号");
                if (n(u, "auth") != 20) u.addProperty("auth", 10);
                return pub(u);
            case "user/startWaiting":
                user(p, "userId").addProperty("state", 1);
                return null;
            case "user/punchCard":
                u = user(p, "userId");
                u.addProperty("punchCard", b(p, "punch"));
                u.addProperty("state", b(p, "punch") ? 1 : -1);
                return pub(u);
            case "user/follow": {
                u = user(p, "userId");
                JsonObject t = user(p, "tUserId");
                if (u == t) throw no("不能关注自己");
                boolean follow = b(p, "follow");
                Set<Long> ids = set(follows, n(u, "userId"));
                if (follow ? ids.add(n(t, "userId")) : ids.remove(n(t, "userId"))) {
                    u.addProperty("follows", n(u, "follows") + (follow ? 1 : -1));
                    t.addProperty("fans", n(t, "fans") + (follow ? 1 : -1));
                }
                return null;
            }
            case "user/greet":
                user(p, "userId");
                set(greetings, l(p, "userId")).add(n(user(p, "tUserId"), "userId"));
                return null;
            case "user/heart":
                user(p, "userId");
                return null;
            case "user/hot":
            case "user/follows":
            case "user/recommend": {
                Set<Long> mine = set(follows, Long.parseLong(opt(p, "userId", "0")));
                int size = Integer.parseInt(opt(p, "size", "10")), from = Math.max(0, Integer.parseInt(opt(p, "page", "1")) - 1) * size;
                JsonArray all = new JsonArray(), page = new JsonArray();
                for (JsonObject x : users.values()) {
                    id = n(x, "userId");
                    if (path.equals("user/recommend")) {
                        if (n(x, "sex") == 1) all.add(pub(x));
                    } else if (n(x, "sex") == 2 && (path.equals("user/hot") ? n(x, "auth") == 20 : mine.contains(id))) {
                        JsonObject g = new JsonObject();
                        for (String k : new String[]{"userId", "nick", "sex", "state", "ratePrice", "birth", "height"}) g.add(k, x.get(k));
                        g.add("photoUrl", x.get("face"));
                        if (path.equals("user/hot")) {
                            g.remove("birth");
                            g.remove("height");
                            g.addProperty("follow", mine.contains(id));
                        } else {
                            g.remove("ratePrice");
                            g.addProperty("hips", n(x, "bust") + "-" + n(x, "waistline") + "-" + n(x, "hipline"));
                        }
                        all.add(g);
                    }
                }
                for (int i = from; i < Math.min(all.size(), from + size); i++) page.add(all.get(i));
                return page;
            }
            case "config":
                return config.deepCopy();
            case "version":
                return version != null && n(version, "versionCode") > l(p, "versionCode") ? version.deepCopy() : null;
            case "banner/list":
                return banners.deepCopy();
            case "media/list": {
                id = n(user(p, "userId"), "userId");
                JsonArray list = new JsonArray();
                for (JsonObject x : media.values()) if (n(x, "userId") == id) list.add(without(x, "userId"));
                return list;
            }
            case "media/add":
                id = n(user(p, "userId"), "userId");
                return without(media.get(addMedia(id, s(p, "mediaUrl"), (int) l(p, "duration"))), "userId");
            case "media/delete":
                u = media.get(l(p, "mid"));
                if (u == null || n(u, "userId") != l(p, "userId")) throw no("视频不存在");
                media.remove(l(p, "mid"));
                return null;
            case "media/hot":
                u = newest(0, true);
                return u == null ? null : without(u, "userId");
            case "qiniu/token": {
                String type = s(p, "type");
                if (!type.equals("image") && !type.equals("video")) throw no("上传类型错误");
                String policy = "{\"scope\":\"xspzb-" + type + "\",\"deadline\":" + (System.currentTimeMillis() / 1000 + 3600) + "}";
                // A Qiniu upload token joins an access key, an HMAC-SHA1 signature of the encoded
                // policy, and the policy itself with colons. Here the first two parts are a fixed
                // word and a random number, so nothing signs the policy.
                String token = "stub:" + Long.toHexString(random.nextLong()) + ":"
                        + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
                tokens.put(token, type);
                o.addProperty("token", token);
                o.addProperty("upHost", "localhost:" + getPort());
                o.addProperty("domain", "http://localhost:" + getPort() + "/files/");
                return o;
            }
            case "video/apply": {
                u = user(p, "userId");
                JsonObject w = users.get(l(p, "tUserId"));
                if (w == null || n(w, "state") != 1) throw no("对方不在线");
                rooms.put(nextRoom, new long[]{n(u, "userId"), n(w, "userId"), 0});
                o.addProperty("consumeUserId", n(u, "userId"));
                o.add("nick", u.get("nick"));
                o.add("face", u.get("face"));
                o.addProperty("roomId", nextRoom);
                push(n(w, "userId"), 1, o);
                return new JsonPrimitive(nextRoom++);
            }
            case "video/reply": {
                long[] room = rooms.get((int) l(p, "roomId"));
                if (room == null) throw no("房间不存在");
                if (room[1] != l(p, "userId")) throw no("无权操作");
                room[2] = b(p, "agree") ? 1 : -1;
                o.addProperty("from", String.valueOf(room[1]));
                o.addProperty("to", String.valueOf(room[0]));
                JsonObject attributes = new JsonObject();
                attributes.addProperty("type", room[2] > 0 ? 3 : 4);
                if (room[2] > 0) attributes.addProperty("RoomNum", l(p, "roomId"));
                o.add("attributes", attributes);
                queue(ims, room[0]).add(o);
                return null;
            }
            case "video/begin": {
                long[] room = rooms.get((int) l(p, "roomId"));
                if (room == null || room[0] != l(p, "consumeUserId") || room[1] != l(p, "serveUserId")) throw no("房间不存在");
                if (room[2] != 1) throw no("对方未同意");
                return null;
            }
            case "notice/send":
                o.addProperty("serveUserId", l(p, "serveUserId"));
                o.addProperty("msg", s(p, "msg"));
                o.addProperty("displayTime", l(p, "displayTime"));
                for (Long to : users.keySet()) push(to, 2, o);
                return null;
            case "push/fetch":
            case "im/fetch":
                JsonArray taken = (path.startsWith("push") ? pushes : ims).remove(l(p, "userId"));
                return taken == null ? new JsonArray() : taken;
            default:
                return UNKNOWN;
        }
    }

    /** A new user from the given fields (strings as given, the rest as numbers). */
    private JsonObject create(Map<String, String> p, String... strings) {
        JsonObject u = new JsonObject();
        for (String k : strings) if (p.containsKey(k)) u.addProperty(k, p.get(k));
        for (String k : new String[]{"sex", "height", "weight", "birth"}) if (p.containsKey(k)) u.addProperty(k, l(p, k));
        if (l(p, "sex") != 1 && l(p, "sex") != 2) throw no("请选择性别");
        long age = Long.parseLong(opt(p, "age", "0"));
        if (age > 0 && Long.parseLong(opt(p, "birth", "0")) == 0)
            u.addProperty("birth", System.currentTimeMillis() - age * 31557600000L);
        return create(u);
    }

    private JsonObject create(JsonObject given) {
        long id = users.isEmpty() ? 1 : users.lastKey() + 1;
        JsonObject u = obj("{\"userId\":" + id + "," + USER.substring(1));
        for (Map.Entry<String, JsonElement> e : given.entrySet()) u.add(e.getKey(), e.getValue());
        u.addProperty("userId", id);
        u.remove("isMe");
        if (str(u, "nick").isEmpty()) u.addProperty("nick", "用户" + id);
        users.put(id, u);
        return u;
    }

    /** The newest video of the user, or (anyone) of any woman who is online. */
    private JsonObject newest(long userId, boolean anyone) {
        for (JsonObject m : media.descendingMap().values()) {
            JsonObject u = users.get(n(m, "userId"));
            if (anyone ? u != null && n(u, "sex") == 2 && n(u, "state") == 1 : n(m, "userId") == userId) return m;
        }
        return null;
    }

    private void push(long to, int transType, JsonObject content) {
        JsonObject t = new JsonObject();
        t.addProperty("transType", transType);
        t.addProperty("content", content.toString());
        queue(pushes, to).add(t.toString());
    }

    private static JsonArray queue(Map<Long, JsonArray> queues, long id) {
        if (!queues.containsKey(id)) queues.put(id, new JsonArray());
        return queues.get(id);
    }

    private static Set<Long> set(Map<Long, Set<Long>> sets, long id) {
        if (!sets.containsKey(id)) sets.put(id, new TreeSet<Long>());
        return sets.get(id);
    }

    private void checkCode(String phone, String code) {
        if (!code.equals(codes.get(phone))) throw no("验证码错误");
    }

    private JsonObject byPhone(String phone) {
        for (JsonObject u : users.values()) if (!phone.isEmpty() && phone.equals(str(u, "phone"))) return u;
        return null;
    }

    private JsonObject user(Map<String, String> p, String key) {
        return user(l(p, key));
    }

    private JsonObject user(long id) {
        if (!users.containsKey(id)) throw no("用户不存在");
        return users.get(id);
    }

    private static JsonObject pub(JsonObject u) {
        return without(u, "password", "qq", "wechat", "state");
    }

    private static JsonObject without(JsonObject o, String... keys) {
        JsonObject copy = o.deepCopy();
        for (String k : keys) copy.remove(k);
        return copy;
    }

    private static JsonObject obj(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static long n(JsonObject o, String key) {
        return o.get(key).getAsLong();
    }

    private static String s(Map<String, String> p, String key) {
        if (!p.containsKey(key)) throw no("缺少参数" + key);
        return p.get(key);
    }

    private static String opt(Map<String, String> p, String key, String def) {
        return p.containsKey(key) && !p.get(key).isEmpty() ? p.get(key) : def;
    }

    private static long l(Map<String, String> p, String key) {
        return Long.parseLong(s(p, key));
    }

    private static boolean b(Map<String, String> p, String key) {
        return Boolean.parseBoolean(s(p, key));
    }

    private static RuntimeException no(String reason) {
        return new IllegalArgumentException(reason);
    }
}
