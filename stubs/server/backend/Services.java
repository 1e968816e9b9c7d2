// Stand-in for the app's backend services (the part behind ServiceConstant's URLs): the state of users,
// sessions, watches, synced tables, pictures, shares, groups and messages, and each service the coders of
// com.zalvelio.sportwatch.http.online.action call, with the request and reply fields they use.
package backend;

import cn.zalvelio.www.encrypt.ShadowEncryptUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.zalvelio.sportwatch.entity.UserExtend;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class Services {

    /** key and IV of the session id coding, as HttpUtils.decodeDES (StringUtils.decodeDES) decodes it */
    private static final String DES_KEY = "YOUR_DES_KEY_PLACEHOLDER";
    private static final String DES_IV = "01234567";
    private static final Map<String, String[]> TABLE_KEYS = new HashMap<>();

    static {
        TABLE_KEYS.put("step_count", new String[] {"watchId", "day"});
        TABLE_KEYS.put("bpm_count", new String[] {"watchId", "day", "timeZone"});
        TABLE_KEYS.put("step_checkin", new String[] {"watchId", "day", "timeZone"});
        TABLE_KEYS.put("gps_checkin", new String[] {"watchId", "day", "time"});
        TABLE_KEYS.put("gps_locus", new String[] {"watchId", "day", "startTime"});
    }

    static class User {
        JsonObject user = new JsonObject();
        JsonObject extend;
        List<JsonObject> watches = new ArrayList<>();
        boolean wechatBound;

        String loginId() {
            return user.get("loginId").getAsString();
        }

        String nickName() {
            return str(user, "nickName");
        }
    }

    static class Share {
        JsonObject json;
        Map<String, String> praise = new LinkedHashMap<>();
        List<JsonObject> comments = new ArrayList<>();
    }

    static class Group {
        JsonObject info;
        List<String> members = new ArrayList<>();
    }

    static class Message {
        String to;
        String kind;
        JsonObject json;
        boolean read;
        boolean tipped;
    }

    private final File filesDir;
    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new HashMap<>();
    private final Map<String, List<JsonObject>> rows = new HashMap<>();
    private final Map<String, byte[]> pictures = new HashMap<>();
    private final Map<String, Long> pictureTimes = new HashMap<>();
    private final List<Share> shares = new ArrayList<>();
    private final Map<Integer, Group> groups = new LinkedHashMap<>();
    private final List<JsonObject> joinRequests = new ArrayList<>();
    /** the join requests already handed to the group's master: queryAllMsg hands each one once */
    private final Set<Integer> joinRequestsSent = new LinkedHashSet<>();
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, String[]> smsChecks = new HashMap<>();
    private int nextId = 1;
    private long lastSyncTime;

    public Services(File filesDir) {
        this.filesDir = filesDir;
    }

    /** drops every session, as when they expire: the next call of a coder gets 403 */
    public synchronized void expireSessions() {
        sessions.clear();
    }

    /** the text of the last SMS sent to a phone (also in outbox/sms-PHONE.txt) */
    public synchronized String lastSms(String phone) {
        return readText(new File(filesDir, "outbox/sms-" + phone + ".txt"));
    }

    /** an account registered before the run (as user.regisUser makes it), with its plain password */
    public synchronized void addUser(String loginId, String nickName, String password) {
        JsonObject req = new JsonObject();
        req.addProperty("loginId", loginId);
        req.addProperty("nickName", nickName);
        req.addProperty("password", md5(password));
        register("", req);
        sessions.remove("");
    }

    /** the stored fields of an account, as user.getUser answers them; null when there is none */
    public synchronized JsonObject user(String loginId) {
        User u = users.get(loginId);
        return u == null ? null : u.user.deepCopy();
    }

    /** a watch bound to an account before the run (as user.userWatch "add" stores it) */
    public synchronized void addWatch(String loginId, String type, String uuid) {
        JsonObject req = new JsonObject();
        req.addProperty("action", "add");
        req.addProperty("type", type);
        req.addProperty("uuid", uuid);
        req.addProperty("name", type);
        userWatch(users.get(loginId), req);
    }

    /** marks a user as bound to WeChat, as scanning the QR code in WeChat would */
    public synchronized void bindWechat(String loginId) {
        users.get(loginId).wechatBound = true;
    }

    /** a session of another phone signed in to an account, as user.login opens one: the sid for call() */
    public synchronized String signIn(String loginId) {
        String sid = "phone" + newId();
        sessions.put(sid, loginId);
        return sid;
    }

    private final List<Message> notices = new ArrayList<>();

    /** a system notice to every account, unread until queryAllMsg with "sysNotice" reads it */
    public synchronized void postNotice(String text) {
        for (String id : users.keySet()) {
            Message m = new Message();
            m.to = id;
            m.kind = "notice";
            m.json = new JsonObject();
            m.json.addProperty("id", newId());
            m.json.addProperty("content", text);
            m.json.addProperty("createTime", now());
            notices.add(m);
        }
    }

    synchronized byte[] picture(String key) {
        return pictures.get(key);
    }

    // ---- replies

    private static JsonObject reply(String type, String msg, JsonElement data) {
        JsonObject r = new JsonObject();
        r.addProperty("type", type);
        r.addProperty("msg", msg);
        if (data != null) r.add("data", data);
        return r;
    }

    private static JsonObject ok(JsonElement data) {
        return reply("200", "success", data);
    }

    private static JsonObject ok(Object value) {
        return ok(value == null ? null : new JsonPrimitive(String.valueOf(value)));
    }

    private static JsonObject fail(String msg) {
        return reply("500", msg, null);
    }

    private static String str(JsonObject json, String key) {
        JsonElement e = json == null ? null : json.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static int num(JsonObject json, String key) {
        try {
            return (int) Double.parseDouble(str(json, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    /** the time stamps of shares, comments and their messages, as DateUtils.countTimeToNowInterval reads them */
    private static String stamp() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date());
    }

    private int newId() {
        return nextId++;
    }

    private static <T> List<T> page(List<T> list, JsonObject req) {
        int size = num(req, "pageSize");
        if (size <= 0) return list;
        int from = Math.min(list.size(), num(req, "page") * size);
        return list.subList(from, Math.min(list.size(), from + size));
    }

    private void writeOutbox(String name, String text) {
        try {
            File file = new File(filesDir, "outbox/" + name);
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String readText(File file) {
        try {
            return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim() : null;
        } catch (Exception e) {
            return null;
        }
    }

    private static String md5(String text) {
        try {
            byte[] d = java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) sb.append(String.format("%02x", b));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String encodeSid(String sid) throws Exception {
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("desede").generateSecret(new DESedeKeySpec(DES_KEY.getBytes())),
                new IvParameterSpec(DES_IV.getBytes()));
        return Base64.getEncoder().encodeToString(cipher.doFinal(sid.getBytes(StandardCharsets.UTF_8)));
    }

    // ---- dispatch

    /** one call: the service name, the session id the request carries, its json and an uploaded file */
    public synchronized JsonObject call(String service, String sid, JsonObject req, byte[] upload) throws Exception {
        if (req == null) req = new JsonObject();
        switch (service) {
            case "common.getSid": return getSid();
            case "common.checkLoginId": return ok(users.containsKey(str(req, "loginId")) ? "1" : "0");
            case "common.getPassword": return getPassword(req);
            case "common.sendSMS": return sendSms(req);
            case "common.resetPassword": return resetPassword(req);
            case "common.checkBind": {
                User u = users.get(str(req, "loginId"));
                return ok(u != null && u.wechatBound ? "1" : "0");
            }
            case "weather": return weather(req);
        }
        if (sid == null || !sessions.containsKey(sid)) return reply("403", "session unknown", null);
        if (service.equals("user.login")) return login(sid, req);
        if (service.equals("user.regisUser")) return register(sid, req);
        User me = users.get(sessions.get(sid));
        if (me == null) return reply("403", "not logged in", null);
        switch (service) {
            case "user.getUser": return ok(me.user);
            case "user.getUserExtend": return ok(me.extend);
            case "user.updateUser": return updateUser(me, req);
            case "user.modUserExtendField": return updateExtend(me, req);
            case "user.qryUserWatch": return ok(gson.toJsonTree(me.watches));
            case "user.userWatch": return userWatch(me, req);
            case "user.setPhoto": me.user.addProperty("photo", str(req, "photo")); return ok((Object) null);
            case "user.queryUserPhoto": return userPhotos(req);
            case "user.queryPicInfo": return picInfo(me, req);
            case "user.uploadPic": return uploadPic(me, req, upload);
            case "user.shareByClient": return share(me, req);
            case "user.queryNewShareInfo": return shares(req, null, req.has("id") ? num(req, "id") : -1);
            case "user.queryNewMyShare": return shares(req, me.loginId(), -1);
            case "user.queryZone": return shares(req, str(req, "loginId"), -1);
            case "user.delMyShare": return deleteShare(me, num(req, "id"));
            case "user.sharePraise": return praise(me, req);
            case "user.shareComment": return comment(me, req);
            case "user.queryAllMsgNum": return messageCounts(me);
            case "user.queryAllMsg": return allMessages(me, req);
            case "user.queryNewMsgTip": return newMessageTips(me);
            case "user.queryWeixinQrcode": {
                JsonObject qr = new JsonObject();
                qr.addProperty("qrcode", "weixin://bind/" + md5("bind" + me.loginId()));
                return ok(qr);
            }
            case "user.queryRankingList": return rankings(me.loginId(), req, null);
            case "user.queryGroupRankingList": {
                Group g = groups.get(num(req, "groupId"));
                return g == null ? fail("no such group") : rankings(me.loginId(), req, g.members);
            }
            case "user.queryPersonStatInfo": return personStat(str(req, "loginId"));
            case "user.createGroup": return createGroup(me, req.getAsJsonObject("groupInfo"));
            case "user.updateGroupInfo": return updateGroup(me, req.getAsJsonObject("groupInfo"));
            case "user.joinGroup": return joinGroup(me, req);
            case "user.leaveGroup": return leaveGroup(me, num(req, "groupId"));
            case "user.verifyJoin": return verifyJoin(me, req);
            case "user.queryGroupInfo": return groupInfo(me, req);
            case "user.queryGroupList": return groupList(me, req);
            case "user.queryGroupMembers": return groupMembers(req);
            case "user.getSysTime": return ok(System.currentTimeMillis());
            case "sync.syncTable": return syncTable(me, req);
            case "sync.syncFromService": return syncFromService(me, req);
        }
        return fail("unknown service " + service);
    }

    // ---- account

    private JsonObject getSid() throws Exception {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sid = new StringBuilder();
        for (byte x : b) sid.append(String.format("%02x", x));
        sessions.put(sid.toString(), null);
        return ok(encodeSid(sid.toString()));
    }

    private JsonObject loginEntity(User u) {
        JsonObject e = new JsonObject();
        e.add("user", u.user);
        e.add("userExtend", u.extend);
        e.add("watch", gson.toJsonTree(u.watches));
        return e;
    }

    private JsonObject login(String sid, JsonObject req) {
        User u = users.get(str(req, "loginId"));
        if (u == null) return fail("account does not exist");
        if (!str(u.user, "password").equals(str(req, "password").toLowerCase(Locale.US))) return fail("wrong password");
        sessions.put(sid, u.loginId());
        return ok(loginEntity(u));
    }

    private JsonObject register(String sid, JsonObject req) {
        String loginId = str(req, "loginId");
        if (loginId.isEmpty()) return fail("account is empty");
        if (users.containsKey(loginId)) return fail("account exists");
        User u = new User();
        int id = newId();
        u.user.addProperty("id", String.valueOf(id));
        u.user.addProperty("loginId", loginId);
        u.user.addProperty("nickName", str(req, "nickName"));
        u.user.addProperty("password", str(req, "password").toLowerCase(Locale.US));
        u.user.addProperty("phone", loginId.matches("\\d{11}") ? loginId : "");
        u.user.addProperty("signature", "");
        u.user.addProperty("age", "25");
        u.user.addProperty("userHeight", "170");
        u.user.addProperty("userWeight", "60");
        u.user.addProperty("userSex", "0");
        u.user.addProperty("userStepSize", "70");
        u.user.addProperty("photo", "");
        u.extend = gson.toJsonTree(UserExtend.defaultUserExtend()).getAsJsonObject();
        u.extend.addProperty("id", id);
        u.extend.addProperty("userId", loginId);
        users.put(loginId, u);
        sessions.put(sid, loginId);
        return ok(loginEntity(u));
    }

    private JsonObject getPassword(JsonObject req) {
        User u = users.get(str(req, "loginId"));
        if (u == null) return fail("account does not exist");
        String pwd = String.format("%06d", random.nextInt(1000000));
        u.user.addProperty("password", md5(pwd));
        writeOutbox("mail-" + u.loginId() + ".txt", pwd);
        return ok((Object) null);
    }

    private boolean signValid(JsonObject req, String phone) {
        return str(req, "sign").equals(ShadowEncryptUtils.encryptString(phone, str(req, "onceId"), str(req, "timestamp")));
    }

    private String sendCode(String phone) {
        String code = String.format("%04d", random.nextInt(10000));
        writeOutbox("sms-" + phone + ".txt", "[SportWatch] Your verification code is " + code + ".");
        return code;
    }

    private JsonObject sendSms(JsonObject req) {
        String phone = str(req, "phone");
        if (!signValid(req, phone)) return fail("sign invalid");
        return ok(sendCode(phone));
    }

    private JsonObject resetPassword(JsonObject req) {
        switch (num(req, "step")) {
            case 1001: {
                String phone = str(req, "mobileNum");
                if (!signValid(req, phone)) return fail("sign invalid");
                if (!users.containsKey(phone)) return fail("account does not exist");
                String vid = "v" + newId();
                smsChecks.put(vid, new String[] {phone, sendCode(phone), "0"});
                return ok(vid);
            }
            case 1002: {
                String[] check = smsChecks.get(str(req, "vid"));
                if (check == null || !check[1].equals(str(req, "vcode"))) return fail("wrong verification code");
                check[2] = "1";
                return ok((Object) null);
            }
            case 1003: {
                String[] check = smsChecks.get(str(req, "vid"));
                if (check == null || !"1".equals(check[2]) || !check[1].equals(str(req, "vcode"))
                        || !check[0].equals(str(req, "mobileNum"))) return fail("wrong verification code");
                users.get(check[0]).user.addProperty("password", md5(str(req, "newPassword")));
                smsChecks.remove(str(req, "vid"));
                return ok((Object) null);
            }
        }
        return fail("unknown step");
    }

    private JsonObject updateUser(User me, JsonObject req) {
        for (JsonElement e : req.getAsJsonArray("field")) {
            String name = str(e.getAsJsonObject(), "fieldName");
            if (name.equals("id") || name.equals("loginId") || !me.user.has(name)) return fail("unknown field " + name);
            String value = str(e.getAsJsonObject(), "fieldValue");
            me.user.addProperty(name, name.equals("password") ? value.toLowerCase(Locale.US) : value);
        }
        return ok((Object) null);
    }

    private JsonObject updateExtend(User me, JsonObject req) {
        for (JsonElement e : req.getAsJsonArray("field")) {
            String name = str(e.getAsJsonObject(), "fieldName");
            if (name.equals("id") || name.equals("userId")) return fail("unknown field " + name);
            me.extend.addProperty(name, str(e.getAsJsonObject(), "fieldValue"));
        }
        return ok((Object) null);
    }

    private JsonObject userWatch(User me, JsonObject req) {
        String action = str(req, "action");
        if (action.equals("add")) {
            JsonObject w = new JsonObject();
            w.addProperty("id", newId());
            for (String f : new String[] {"uuid", "type", "name", "detail"}) w.addProperty(f, str(req, f));
            w.addProperty("updateTime", new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()));
            me.watches.add(w);
            return ok(w);
        }
        for (Iterator<JsonObject> it = me.watches.iterator(); it.hasNext(); ) {
            JsonObject w = it.next();
            if (num(w, "id") != num(req, "id")) continue;
            if (action.equals("del")) {
                it.remove();
            } else if (action.equals("mod")) {
                for (String f : new String[] {"uuid", "type", "name", "detail"}) w.addProperty(f, str(req, f));
            }
            return ok((Object) null);
        }
        return fail("no such watch");
    }

    private JsonObject userPhotos(JsonObject req) {
        JsonArray list = new JsonArray();
        for (JsonElement id : req.getAsJsonArray("loginIds")) {
            User u = users.get(id.getAsString());
            if (u == null) continue;
            JsonObject p = new JsonObject();
            p.addProperty("loginId", u.loginId());
            p.addProperty("photo", str(u.user, "photo"));
            list.add(p);
        }
        return ok(list);
    }

    // ---- pictures

    private static String picKey(User me, String type, JsonObject req) {
        String id = "group".equals(type) ? str(req, "groupId") : str(req, "loginId");
        return type + "/" + (id.isEmpty() ? me.loginId() : id);
    }

    private JsonObject picInfo(User me, JsonObject req) {
        JsonArray types = req.getAsJsonArray("picType");
        String key = picKey(me, types.size() > 0 ? types.get(0).getAsString() : "", req);
        JsonObject info = new JsonObject();
        byte[] pic = pictures.get(key);
        info.addProperty("fileSize", pic == null ? 0 : pic.length);
        info.addProperty("lastModified", pic == null ? 0 : pictureTimes.get(key));
        JsonArray list = new JsonArray();
        list.add(info);
        return ok(list);
    }

    private JsonObject uploadPic(User me, JsonObject req, byte[] upload) {
        if (upload == null || upload.length == 0) return fail("no file");
        String type = str(req, "picType");
        if ("group".equals(type)) {
            Group g = groups.get(num(req, "groupId"));
            if (g == null || !str(g.info, "master").equals(me.loginId())) return fail("not the group master");
        }
        String key = picKey(me, type, req);
        pictures.put(key, upload);
        pictureTimes.put(key, System.currentTimeMillis());
        return ok("pic/" + key + ".jpg");
    }

    // ---- shares, praise, comments, messages

    private Share findShare(int id) {
        for (Share s : shares) if (num(s.json, "id") == id) return s;
        return null;
    }

    private JsonObject share(User me, JsonObject req) {
        Share s = new Share();
        s.json = new JsonObject();
        s.json.addProperty("id", newId());
        s.json.addProperty("loginId", me.loginId());
        s.json.addProperty("nickName", me.nickName());
        for (String f : new String[] {"remark", "content", "tableName", "platform", "totalMetre"}) s.json.addProperty(f, str(req, f));
        s.json.addProperty("shareTime", stamp());
        s.json.addProperty("type", 0);
        s.json.addProperty("watchId", 0);
        shares.add(0, s);
        return ok((Object) null);
    }

    private JsonObject shares(JsonObject req, String owner, int id) {
        List<Share> list = new ArrayList<>();
        for (Share s : shares) {
            if ((owner == null || owner.equals(str(s.json, "loginId"))) && (id < 0 || num(s.json, "id") <= id)) list.add(s);
        }
        JsonObject info = new JsonObject();
        JsonArray shareArray = new JsonArray();
        JsonArray praiseArray = new JsonArray();
        JsonArray commentArray = new JsonArray();
        for (Share s : page(list, req)) {
            shareArray.add(s.json);
            if (!s.praise.isEmpty()) {
                JsonObject p = new JsonObject();
                p.addProperty("num", s.praise.size());
                p.addProperty("shareId", num(s.json, "id"));
                p.addProperty("praise", "");
                p.add("idList", gson.toJsonTree(s.praise.keySet()));
                p.add("nameList", gson.toJsonTree(s.praise.values()));
                praiseArray.add(p);
            }
            for (JsonObject c : s.comments) commentArray.add(c);
        }
        info.add("shares", shareArray);
        info.add("praise", praiseArray);
        info.add("comments", commentArray);
        return ok(info);
    }

    private JsonObject deleteShare(User me, int id) {
        Share s = findShare(id);
        if (s == null || !str(s.json, "loginId").equals(me.loginId())) return fail("no such share");
        shares.remove(s);
        return ok((Object) null);
    }

    private void notify(String to, String kind, User from, Share s, JsonObject comment) {
        if (to.isEmpty() || to.equals(from.loginId())) return;
        Message m = new Message();
        m.to = to;
        m.kind = kind;
        m.json = new JsonObject();
        m.json.addProperty("id", newId());
        m.json.addProperty("shareId", num(s.json, "id"));
        m.json.addProperty("loginId", from.loginId());
        m.json.addProperty("nickName", from.nickName());
        m.json.addProperty("createTime", stamp());
        m.json.addProperty("content", str(comment, "content"));
        m.json.addProperty("retLoginId", str(comment, "retLoginId"));
        m.json.addProperty("retNickName", str(comment, "retNickName"));
        m.json.addProperty("shareContent", str(s.json, "remark"));
        m.json.addProperty("type", str(s.json, "content").isEmpty() ? 1 : "G".equals(str(s.json, "platform")) ? 3 : 2);
        messages.add(m);
    }

    private JsonObject praise(User me, JsonObject req) {
        Share s = findShare(num(req, "shareId"));
        if (s == null) return fail("no such share");
        if ("1".equals(str(req, "action"))) {
            if (s.praise.put(me.loginId(), me.nickName()) == null) notify(str(s.json, "loginId"), "praise", me, s, null);
        } else {
            s.praise.remove(me.loginId());
        }
        return ok((Object) null);
    }

    private JsonObject comment(User me, JsonObject req) {
        Share s = findShare(num(req, "shareId"));
        if (s == null) return fail("no such share");
        if (!"1".equals(str(req, "action"))) {
            for (JsonObject c : s.comments) {
                if (str(c, "id").equals(str(req, "id"))
                        && (str(c, "loginId").equals(me.loginId()) || str(s.json, "loginId").equals(me.loginId()))) {
                    s.comments.remove(c);
                    return ok(str(c, "id"));
                }
            }
            return fail("no such comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("id", String.valueOf(newId()));
        c.addProperty("shareId", num(s.json, "id"));
        c.addProperty("loginId", me.loginId());
        c.addProperty("nickName", me.nickName());
        for (String f : new String[] {"content", "retLoginId", "retNickName"}) c.addProperty(f, str(req, f));
        c.addProperty("createTime", stamp());
        s.comments.add(c);
        notify(str(s.json, "loginId"), "comments", me, s, c);
        if (!str(c, "retLoginId").equals(str(s.json, "loginId"))) notify(str(c, "retLoginId"), "comments", me, s, c);
        return ok(c);
    }

    private List<JsonObject> joinRequestsFor(User me) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject r : joinRequests) {
            Group g = groups.get(num(r, "groupId"));
            if (g != null && str(g.info, "master").equals(me.loginId())) list.add(r);
        }
        return list;
    }

    private JsonObject messageCounts(User me) {
        int unread = 0;
        for (Message m : messages) if (m.to.equals(me.loginId()) && !m.read) unread++;
        JsonObject n = new JsonObject();
        n.addProperty("praiseAndCommentsNum", unread);
        n.addProperty("joinMsgNum", joinRequestsFor(me).size());
        int notes = 0;
        for (Message m : notices) if (m.to.equals(me.loginId()) && !m.read) notes++;
        n.addProperty("sysNoticeNum", notes);
        return ok(n);
    }

    private JsonObject messagesOf(User me, boolean onlyNewTips) {
        JsonObject data = new JsonObject();
        JsonArray comments = new JsonArray();
        JsonArray praise = new JsonArray();
        for (Message m : messages) {
            if (!m.to.equals(me.loginId()) || (onlyNewTips && m.tipped)) continue;
            (m.kind.equals("praise") ? praise : comments).add(m.json);
            m.tipped = m.read = true;
        }
        data.add("comments", comments);
        data.add("praise", praise);
        return data;
    }

    private JsonObject allMessages(User me, JsonObject req) {
        Set<String> types = new LinkedHashSet<>();
        for (JsonElement t : req.getAsJsonArray("msgType")) types.add(t.getAsString());
        JsonObject data = types.contains("praiseAndcomments") ? messagesOf(me, false) : new JsonObject();
        if (types.contains("joinMsg")) {
            List<JsonObject> fresh = new ArrayList<>();
            for (JsonObject r : joinRequestsFor(me)) if (joinRequestsSent.add(num(r, "id"))) fresh.add(r);
            data.add("joinMsg", gson.toJsonTree(fresh));
        }
        if (types.contains("sysNotice")) {
            JsonArray list = new JsonArray();
            for (Message m : notices) {
                if (m.to.equals(me.loginId())) {
                    list.add(m.json);
                    m.read = true;
                }
            }
            data.add("sysNotice", list);
        }
        return ok(data);
    }

    private JsonObject newMessageTips(User me) {
        return ok(messagesOf(me, true));
    }

    // ---- synced tables, rankings, statistics

    private JsonObject syncTable(User me, JsonObject req) {
        String table = str(req, "tableName");
        JsonArray fields = req.getAsJsonArray("fields");
        long time = lastSyncTime = Math.max(System.currentTimeMillis(), lastSyncTime + 1);
        List<JsonObject> stored = rows.computeIfAbsent(table, t -> new ArrayList<>());
        for (JsonElement item : req.getAsJsonArray("items")) {
            JsonObject row = new JsonObject();
            JsonArray values = item.getAsJsonArray();
            for (int i = 0; i < fields.size() && i < values.size(); i++) row.add(fields.get(i).getAsString(), values.get(i));
            row.addProperty("owner", me.loginId());
            row.addProperty("syncTime", time);
            String[] keys = TABLE_KEYS.get(table);
            for (Iterator<JsonObject> it = stored.iterator(); it.hasNext(); ) {
                JsonObject old = it.next();
                boolean same = str(old, "owner").equals(me.loginId());
                if (keys == null) {
                    JsonObject a = old.deepCopy(), b = row.deepCopy();
                    a.remove("syncTime");
                    a.remove("id");
                    b.remove("syncTime");
                    same &= a.equals(b);
                } else {
                    for (String k : keys) same &= str(old, k).equals(str(row, k));
                }
                if (same) it.remove();
            }
            row.addProperty("id", newId());
            stored.add(row);
        }
        return ok(new JsonPrimitive(time));
    }

    private JsonObject syncFromService(User me, JsonObject req) {
        long since = 0;
        try {
            since = Long.parseLong(str(req, "syncTime"));
        } catch (NumberFormatException e) {
            since = 0;
        }
        List<JsonObject> newer = new ArrayList<>();
        for (JsonObject row : rows.getOrDefault(str(req, "tableName"), new ArrayList<>())) {
            if (str(row, "owner").equals(me.loginId()) && row.get("syncTime").getAsLong() > since) newer.add(row);
        }
        newer.sort((a, b) -> Long.compare(a.get("syncTime").getAsLong(), b.get("syncTime").getAsLong()));
        List<JsonObject> pageRows = page(newer, req);
        LinkedHashSet<String> names = new LinkedHashSet<>();
        for (JsonObject row : pageRows) names.addAll(row.keySet());
        names.remove("owner");
        JsonArray items = new JsonArray();
        for (JsonObject row : pageRows) {
            JsonArray item = new JsonArray();
            for (String n : names) item.add(row.has(n) ? row.get(n) : new JsonPrimitive(""));
            items.add(item);
        }
        JsonObject data = new JsonObject();
        data.addProperty("count", pageRows.size());
        data.add("fields", gson.toJsonTree(names));
        data.add("items", items);
        return ok(data);
    }

    private static Calendar dayOf(JsonObject row) {
        String day = str(row, "day");
        try {
            Calendar c = Calendar.getInstance();
            c.setTime(new SimpleDateFormat(day.length() == 8 ? "yyyyMMdd" : "yyMMdd", Locale.US).parse(day));
            return c;
        } catch (Exception e) {
            return null;
        }
    }

    /** period 0 today, 1 this week (from Monday), 2 this month */
    private static boolean inPeriod(Calendar day, int period) {
        Calendar now = Calendar.getInstance();
        if (day == null || day.get(Calendar.YEAR) != now.get(Calendar.YEAR)) return false;
        switch (period) {
            case 0: return day.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR);
            case 1:
                now.setFirstDayOfWeek(Calendar.MONDAY);
                day.setFirstDayOfWeek(Calendar.MONDAY);
                day.setMinimalDaysInFirstWeek(now.getMinimalDaysInFirstWeek());
                return day.get(Calendar.WEEK_OF_YEAR) == now.get(Calendar.WEEK_OF_YEAR) && !day.after(now);
            default: return day.get(Calendar.MONTH) == now.get(Calendar.MONTH);
        }
    }

    /** each user's total in the period: steps of step_count (G false) or metres of gps_locus (G true) */
    private Map<String, Long> totals(boolean g, int period, List<String> among) {
        Map<String, Long> totals = new HashMap<>();
        for (JsonObject row : rows.getOrDefault(g ? "gps_locus" : "step_count", new ArrayList<>())) {
            String owner = str(row, "owner");
            if ((among != null && !among.contains(owner)) || "1".equals(str(row, "isDelete")) || !inPeriod(dayOf(row), period)) continue;
            totals.merge(owner, (long) num(row, g ? "totalMetre" : "totalStep"), Long::sum);
        }
        totals.values().removeIf(v -> v <= 0);
        return totals;
    }

    private JsonObject rankings(String me, JsonObject req, List<String> among) {
        JsonArray holders = new JsonArray();
        for (JsonElement t : req.getAsJsonArray("queryTypeList")) {
            String type = t.getAsString();
            boolean g = type.startsWith("G");
            int period = type.endsWith("TODAY") ? 0 : type.endsWith("WEEK") ? 1 : 2;
            Map<String, Long> totals = totals(g, period, among);
            List<String> order = new ArrayList<>(totals.keySet());
            order.sort((a, b) -> Long.compare(totals.get(b), totals.get(a)));
            JsonObject holder = new JsonObject();
            holder.addProperty("rankType", type);
            holder.addProperty("myRank", String.valueOf(order.indexOf(me) + 1));
            holder.addProperty("totalData", String.valueOf(totals.getOrDefault(me, 0L)));
            JsonArray data = new JsonArray();
            for (String id : page(order, req)) {
                JsonObject r = new JsonObject();
                r.addProperty("loginId", id);
                r.addProperty("nickName", users.get(id).nickName());
                r.addProperty(g ? "totalMetre" : "totalStep", String.valueOf(totals.get(id)));
                data.add(r);
            }
            holder.add("data", data);
            holders.add(holder);
        }
        return ok(holders);
    }

    private JsonObject personStat(String loginId) {
        JsonArray list = new JsonArray();
        for (boolean g : new boolean[] {false, true}) {
            JsonObject stat = new JsonObject();
            long count = 0, kcal = 0, distance = 0, max = 0;
            for (JsonObject row : rows.getOrDefault(g ? "gps_locus" : "step_count", new ArrayList<>())) {
                if (!str(row, "owner").equals(loginId) || "1".equals(str(row, "isDelete"))) continue;
                long metre = num(row, "totalMetre");
                long value = g ? metre : num(row, "totalStep");
                count += g ? 1 : value;
                kcal += num(row, "totalKcal");
                distance += metre;
                max = Math.max(max, value);
            }
            if (count == 0) continue;
            stat.addProperty("watchType", g ? "G" : "S");
            stat.addProperty("count", count);
            stat.addProperty("kcal", kcal);
            stat.addProperty("distance", distance);
            stat.addProperty("max", max);
            list.add(stat);
        }
        return ok(list);
    }

    // ---- groups

    private JsonObject createGroup(User me, JsonObject info) {
        Group g = new Group();
        g.info = new JsonObject();
        int id = newId();
        g.info.addProperty("id", id);
        for (String f : new String[] {"province", "city", "groupName", "groupDescription"}) g.info.addProperty(f, str(info, f));
        g.info.addProperty("watchType", num(info, "watchType"));
        g.info.addProperty("joinType", num(info, "joinType"));
        g.info.addProperty("master", me.loginId());
        g.info.addProperty("createTime", new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date()));
        g.members.add(me.loginId());
        g.info.addProperty("memberNum", 1);
        groups.put(id, g);
        return ok(g.info);
    }

    private JsonObject updateGroup(User me, JsonObject info) {
        Group g = groups.get(num(info, "id"));
        if (g == null || !str(g.info, "master").equals(me.loginId())) return fail("not the group master");
        for (String f : new String[] {"province", "city", "groupName", "groupDescription"}) g.info.addProperty(f, str(info, f));
        g.info.addProperty("watchType", num(info, "watchType"));
        g.info.addProperty("joinType", num(info, "joinType"));
        return ok((Object) null);
    }

    private void addMember(Group g, String loginId) {
        if (!g.members.contains(loginId)) g.members.add(loginId);
        g.info.addProperty("memberNum", g.members.size());
    }

    private JsonObject pendingRequest(int groupId, String loginId) {
        for (JsonObject r : joinRequests) if (num(r, "groupId") == groupId && str(r, "loginId").equals(loginId)) return r;
        return null;
    }

    private JsonObject joinGroup(User me, JsonObject req) {
        Group g = groups.get(num(req, "groupId"));
        if (g == null) return fail("no such group");
        if (num(g.info, "joinType") == 0) {
            addMember(g, me.loginId());
        } else if (!g.members.contains(me.loginId()) && pendingRequest(num(req, "groupId"), me.loginId()) == null) {
            JsonObject r = new JsonObject();
            r.addProperty("id", newId());
            r.addProperty("groupId", num(req, "groupId"));
            r.addProperty("loginId", me.loginId());
            r.addProperty("nickName", me.nickName());
            r.addProperty("groupName", str(g.info, "groupName"));
            r.addProperty("createTime", now());
            r.addProperty("applicationReason", str(req, "applicationReason"));
            joinRequests.add(r);
        }
        return ok((Object) null);
    }

    private JsonObject leaveGroup(User me, int groupId) {
        Group g = groups.get(groupId);
        if (g == null) return fail("no such group");
        if (str(g.info, "master").equals(me.loginId())) {
            groups.remove(groupId);
            joinRequests.removeIf(r -> num(r, "groupId") == groupId);
        } else {
            g.members.remove(me.loginId());
            g.info.addProperty("memberNum", g.members.size());
        }
        return ok((Object) null);
    }

    private JsonObject verifyJoin(User me, JsonObject req) {
        for (JsonObject r : joinRequests) {
            Group g = groups.get(num(r, "groupId"));
            if (num(r, "id") != num(req, "id") || g == null || !str(g.info, "master").equals(me.loginId())) continue;
            joinRequests.remove(r);
            if (num(req, "result") == 1) addMember(g, str(r, "loginId"));
            return ok((Object) null);
        }
        return fail("no such request");
    }

    private JsonObject member(Group g, String loginId) {
        User u = users.get(loginId);
        JsonObject m = new JsonObject();
        m.addProperty("loginId", loginId);
        m.addProperty("nickName", u.nickName());
        m.addProperty("signature", str(u.user, "signature"));
        boolean run = num(g.info, "watchType") == 0;
        m.addProperty("monthStatData", String.valueOf(totals(run, 2, Arrays.asList(loginId)).getOrDefault(loginId, 0L)));
        return m;
    }

    private JsonObject groupInfo(User me, JsonObject req) {
        Group g = groups.get(num(req, "groupId"));
        if (g == null) return fail("no such group");
        JsonObject detail = new JsonObject();
        detail.add("groupInfo", g.info);
        detail.addProperty("relation", g.members.contains(me.loginId()) ? 1
                : pendingRequest(num(req, "groupId"), me.loginId()) != null ? 2 : 0);
        JsonArray members = new JsonArray();
        for (String id : g.members.subList(0, Math.min(g.members.size(), Math.max(num(req, "showMemberNum"), 0)))) {
            members.add(member(g, id));
        }
        detail.add("groupMembersInfo", members);
        return ok(detail);
    }

    private JsonObject groupList(User me, JsonObject req) {
        List<JsonObject> list = new ArrayList<>();
        int type = num(req, "queryType");
        for (Group g : groups.values()) {
            boolean match = type == 1 ? g.members.contains(me.loginId())
                    : type == 3 ? str(g.info, "groupName").contains(str(req, "likeText"))
                    : (str(req, "province").isEmpty() || str(req, "province").equals(str(g.info, "province")))
                            && (str(req, "city").isEmpty() || str(req, "city").equals(str(g.info, "city")));
            if (match) list.add(g.info);
        }
        return ok(gson.toJsonTree(page(list, req)));
    }

    private JsonObject groupMembers(JsonObject req) {
        Group g = groups.get(num(req, "groupId"));
        if (g == null) return fail("no such group");
        JsonArray members = new JsonArray();
        for (String id : page(g.members, req)) members.add(member(g, id));
        return ok(members);
    }

    // ---- weather

    private JsonObject weather(JsonObject req) {
        try {
            if (Math.abs(Double.parseDouble(str(req, "lat"))) > 90 || Math.abs(Double.parseDouble(str(req, "lon"))) > 180) {
                throw new NumberFormatException();
            }
        } catch (NumberFormatException e) {
            JsonObject bad = fail("bad location");
            bad.addProperty("type", 400);
            return bad;
        }
        JsonArray list = new JsonArray();
        String record = readText(new File(filesDir, "weather/" + str(req, "city") + ".json"));
        if (record != null) list.add(gson.fromJson(record, JsonObject.class));
        JsonObject r = ok(list);
        r.addProperty("type", 200);
        return r;
    }
}
