/*
 * Stand-in for the app's HTTP backend (stubs/server, see README): a small working server on
 * NanoHTTPD that keeps its state in memory, seeded from stubs/server/seed.json, and serves the
 * images under stubs/server/upload. It answers the routes and fields that the app's code uses, by
 * the app's reply rules: a JSON object with an int "code" (1000 = success), "des" always, a string
 * "sessionid", 32-bit ints only, dates as yyyy-MM-dd HH:mm:ss.
 */
package stubserver;

import fi.iki.elonen.NanoHTTPD;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;

public final class BackendServer extends NanoHTTPD {

    /** The port that the app's server address strings name. */
    public static final int PORT = 18080;

    private static final File HOME = new File("stubs/server");

    /** Where this server keeps what is uploaded to it, served beside the seeded images. */
    private final File uploaded = Files.createTempDirectory("stub-uploads").toFile();

    private final Random random = new Random();
    private final Map<String, Integer> sessions = new HashMap<>();
    private final Map<String, String> pendingPhones = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> smsPasswords = new HashMap<>();
    private final Map<String, JSONObject> uploads = new HashMap<>();
    private final Set<String> keeps = new HashSet<>();
    private final Set<String> praises = new HashSet<>();
    private final List<JSONObject> users = new ArrayList<>();
    private final List<JSONObject> activities = new ArrayList<>();
    private final List<JSONObject> news = new ArrayList<>();
    private final List<JSONObject> pictures = new ArrayList<>();
    private final List<JSONObject> comments = new ArrayList<>();
    public final List<JSONObject> feedback = new ArrayList<>();
    public final List<String> log = new ArrayList<>();
    private JSONObject version;
    private int nextId = 100;

    public BackendServer() throws IOException, JSONException {
        super("127.0.0.1", PORT);
        // Uploads are kept only in a temporary folder that is removed when the JVM exits, and
        // every other piece of state lives in memory, so nothing done against this stub outlives
        // the process.
        uploaded.deleteOnExit();
        JSONObject seed = new JSONObject(read("seed.json"));
        version = seed.getJSONObject("version");
        addAll(users, seed.getJSONArray("users"));
        addAll(activities, seed.getJSONArray("activities"));
        addAll(news, seed.getJSONArray("news"));
        addAll(pictures, seed.getJSONArray("pictures"));
        addAll(comments, seed.getJSONArray("comments"));
    }

    public BackendServer begin() throws IOException {
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        return this;
    }

    /** The SMS code last sent to the phone, as a phone would show it. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The new password last sent to the phone by a reset, as a phone would show it. */
    public synchronized String smsPassword(String phone) {
        return smsPasswords.get(phone);
    }

    /** A session for the user, as a sign-in gives it. */
    public synchronized String openSession(int userId) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, userId);
        return sid;
    }

    /** The version that the version route reports. */
    public synchronized void setVersion(int id, String name) throws JSONException {
        version.put("Version_ID", id);
        version.put("Version_Name", name);
    }

    public synchronized JSONObject user(int id) {
        for (JSONObject u : users) {
            if (u.optInt("User_ID") == id) {
                return u;
            }
        }
        return null;
    }

    public synchronized int pictureCount() {
        return pictures.size();
    }

    @Override
    public Response serve(IHTTPSession session) {
        Map<String, String> files = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) {
                session.parseBody(files);
            }
            String path = session.getUri().replaceAll("^/+", "");
            if (path.startsWith("upload/") || path.startsWith("download/")) {
                return file(path);
            }
            if (path.startsWith("news/page/")) {
                return newsPage(path.substring("news/page/".length()));
            }
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                String value = e.getValue().get(0);
                if (value == null && files.containsKey(e.getKey())) {
                    // NanoHTTPD keeps a text part that has its own Content-Type (as the app's
                    // multipart client sends them) in a file; its content is the value.
                    value = new String(Files.readAllBytes(new File(files.remove(e.getKey())).toPath()),
                            StandardCharsets.UTF_8);
                }
                p.put(e.getKey(), value);
            }
            synchronized (this) {
                log.add(path + " " + p.keySet());
                JSONObject reply = route(path, p, files, session);
                if (reply == null) {
                    return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no route");
                }
                return newFixedLengthResponse(Response.Status.OK, "application/json; charset=utf-8",
                        reply.toString());
            }
        } catch (Exception e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, "text/plain", e.toString());
        }
    }

    private JSONObject route(String path, Map<String, String> p, Map<String, String> files,
            IHTTPSession session) throws Exception {
        // Sessions here are a plain in-memory map with no expiry. A session ends only when
        // user/logout removes it or when the process stops.
        Integer me = sessions.get(p.get("User_SessionID"));
        String sid = me != null ? p.get("User_SessionID") : "";
        switch (path) {
            case "home/index": {
                if (signedOutWithId(p, me)) {
                    return fail(1001, "未登录");
                }
                JSONObject res = new JSONObject();
                res.put("UserPicture", pictureList(pictures, me));
                res.put("Activity", activityList(activities, me));
                res.put("News", new JSONArray(news));
                return ok(sid).put("res", res);
            }
            case "activity/activityinfo": {
                JSONObject a = activity(p.get("Activity_ID"));
                if (a == null) {
                    return fail(2004, "活动不存在");
                }
                JSONObject res = activityItem(a, me);
                res.put("JoinIn", joined(me, a.getInt("Activity_ID")) ? 1 : 0);
                return ok(sid).put("res", res);
            }
            case "activity/allactivity":
                return page(activityList(activities, me), p, sid);
            case "activity/mykeep": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                List<JSONObject> kept = new ArrayList<>();
                for (JSONObject a : activities) {
                    if (keeps.contains(me + ":" + a.getInt("Activity_ID"))) {
                        kept.add(a);
                    }
                }
                return page(activityList(kept, me), p, sid);
            }
            case "activity/keepactivity": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                String key = me + ":" + p.get("Activity_ID");
                boolean kept = keeps.add(key);
                if (!kept) {
                    keeps.remove(key);
                }
                return ok(sid).put("des", kept ? "关注成功" : "取消关注");
            }
            case "activity/myact": {
                Integer user = intOrNull(p.get("User_ID"));
                JSONArray list = new JSONArray();
                for (JSONObject a : activities) {
                    list.put(activityItem(a, me).put("IsCJ", joined(user, a.getInt("Activity_ID")) ? 1 : 0));
                }
                return page(list, p, sid);
            }
            case "activity/myjoin": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                JSONArray list = new JSONArray();
                for (JSONObject a : activities) {
                    List<JSONObject> mine = new ArrayList<>();
                    for (JSONObject pic : pictures) {
                        if (pic.getInt("User_ID") == me && pic.getInt("fk_activityID") == a.getInt("Activity_ID")) {
                            mine.add(pic);
                        }
                    }
                    if (!mine.isEmpty()) {
                        list.put(activityItem(a, me).put("UserPicture", pictureList(mine, me)));
                    }
                }
                return page(list, p, sid);
            }
            case "picture/pics":
            case "picture/winpics": {
                Integer act = intOrNull(p.get("fk_activityID"));
                Integer level = intOrNull(p.get("fk_levelID"));
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject pic : pictures) {
                    if ((act == null || pic.getInt("fk_activityID") == act)
                            && (level == null || pic.getInt("fk_levelID") == level)
                            && (path.equals("picture/pics") || pic.optInt("Award") == 1)) {
                        list.add(pic);
                    }
                }
                return page(pictureList(list, me), p, sid);
            }
            case "picture/mylaudpic": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject pic : pictures) {
                    if (praises.contains(me + ":" + pic.getInt("UserPicture_ID"))) {
                        list.add(pic);
                    }
                }
                return page(pictureList(list, me), p, sid);
            }
            case "picture/picinfo": {
                JSONObject pic = picture(p.get("UserPicture_ID"));
                if (pic == null) {
                    return fail(2005, "图片不存在");
                }
                JSONObject info = pictureItem(pic, me);
                info.put("User", userItem(user(pic.getInt("User_ID"))));
                JSONObject act = activity(String.valueOf(pic.getInt("fk_activityID")));
                info.put("IsActivity", act != null ? "1" : "0");
                if (act != null) {
                    info.put("Activity", new JSONObject().put("Activity_Title", act.getString("Activity_Title")));
                }
                JSONArray list = new JSONArray();
                for (JSONObject c : comments) {
                    if (c.getInt("UserPicture_ID") == pic.getInt("UserPicture_ID")) {
                        list.put(new JSONObject(c.toString()).put("User", userItem(user(c.getInt("User_ID")))));
                    }
                }
                return ok(sid).put("res", new JSONObject().put("PicInfo", info).put("PicComment", list));
            }
            case "picture/laudpic": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                JSONObject pic = picture(p.get("UserPicture_ID"));
                String key = me + ":" + pic.getInt("UserPicture_ID");
                if (!praises.add(key)) {
                    praises.remove(key);
                }
                JSONObject item = pictureItem(pic, me);
                return ok(sid).put("res", new JSONObject().put("IsPraise", item.getInt("IsPraise"))
                        .put("UserPicture_Poll", item.getInt("UserPicture_Poll")));
            }
            case "picture/commentpic": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                if (picture(p.get("UserPicture_ID")) == null) {
                    return fail(2005, "图片不存在");
                }
                comments.add(new JSONObject().put("UserPicture_ID", Integer.parseInt(p.get("UserPicture_ID")))
                        .put("User_ID", me).put("PicComment_Content", p.get("PicComment_Content"))
                        .put("PicComment_Time", now()));
                return ok(sid).put("des", "评论成功");
            }
            case "picture/deletepic": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                JSONObject pic = picture(p.get("UserPicture_ID"));
                if (pic == null || pic.getInt("User_ID") != me) {
                    return fail(2006, "删除失败");
                }
                pictures.remove(pic);
                return ok(sid).put("des", "删除成功");
            }
            case "picture/upload": {
                if (me == null) {
                    return fail(1001, "未登录");
                }
                int count = 0;
                for (Map.Entry<String, String> f : files.entrySet()) {
                    String name = store(f.getValue(), ".jpg");
                    JSONObject pic = new JSONObject().put("UserPicture_ID", nextId++).put("User_ID", me)
                            .put("fk_activityID", parseInt(p.get("fk_activityID"), 0))
                            .put("fk_levelID", parseInt(p.get("fk_levelID"), 0))
                            .put("UserPicture_Img", name).put("UserPicture_BreviaryImg", name)
                            .put("UserPicture_Detail", p.containsKey("UserPicture_Detail") ? p.get("UserPicture_Detail") : "")
                            .put("UserPicture_Time", now()).put("Award", 0);
                    pictures.add(pic);
                    count++;
                }
                if (count == 0) {
                    return fail(2007, "没有图片");
                }
                return ok(sid).put("des", "上传成功");
            }
            case "user/login": {
                JSONObject u = byPhone(p.get("User_Phone"));
                if (u == null || !u.getString("User_Code").equals(p.get("User_Code"))) {
                    return fail(2001, "手机号或密码错误");
                }
                return signIn(u);
            }
            case "user/otherlogin": {
                String other = p.get("User_OtherName") + ":" + p.get("User_OtherId");
                JSONObject u = null;
                for (JSONObject x : users) {
                    if (other.equals(x.optString("Other"))) {
                        u = x;
                    }
                }
                if (u == null) {
                    u = newUser(null, null, p.get("User_nicheng")).put("Other", other);
                }
                return signIn(u);
            }
            case "user/sendcode": {
                String phone = p.get("User_Phone");
                if (phone == null || phone.isEmpty()) {
                    return fail(2002, "请输入手机号");
                }
                if (byPhone(phone) != null) {
                    return fail(2002, "该手机号已注册");
                }
                String code = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(phone, code);
                // No SMS is sent in this stub. The six-digit code is printed to standard output
                // and kept for smsCode, which a test reads in place of a phone.
                System.out.println("[stub server] SMS code for " + phone + ": " + code);
                return ok("").put("des", "验证码已发送");
            }
            case "user/verifycode": {
                String phone = p.get("User_Phone");
                String code = smsCodes.get(phone);
                if (code == null || !code.equals(p.get("User_VCode"))) {
                    return fail(2003, "验证码错误");
                }
                String pending = UUID.randomUUID().toString().replace("-", "");
                pendingPhones.put(pending, phone);
                return ok(pending);
            }
            case "user/upinformation":
                return userData(p, files, me, sid);
            case "user/findpwd": {
                String phone = p.get("User_Phone");
                JSONObject u = byPhone(phone);
                if (u == null) {
                    return fail(2009, "该手机号未注册");
                }
                String password = String.format("%06d", random.nextInt(1000000));
                u.put("User_Code", password);
                smsPasswords.put(phone, password);
                // The reset password is likewise only printed and kept for smsPassword. It
                // replaces User_Code at once, so the old password stops working before anyone
                // reads the new one.
                System.out.println("[stub server] new password for " + phone + ": " + password);
                return ok("").put("des", "密码已发送到您的手机");
            }
            case "user/logout":
                sessions.remove(p.get("User_SessionID"));
                return ok("").put("des", "已退出登录");
            case "user/information": {
                JSONObject u = user(parseInt(p.get("User_ID"), -1));
                if (u == null) {
                    return fail(2008, "用户不存在");
                }
                return ok(sid).put("res", userItem(u));
            }
            case "user/timeline":
            case "user/mymemery": {
                int user = parseInt(p.get("User_ID"), -1);
                Map<String, JSONArray> days = new LinkedHashMap<>();
                List<JSONObject> mine = new ArrayList<>();
                for (JSONObject pic : pictures) {
                    if (pic.getInt("User_ID") == user) {
                        mine.add(pic);
                    }
                }
                mine.sort((a, b) -> b.optString("UserPicture_Time").compareTo(a.optString("UserPicture_Time")));
                for (JSONObject pic : mine) {
                    String day = pic.getString("UserPicture_Time").substring(0, 10);
                    days.computeIfAbsent(day, k -> new JSONArray()).put(pictureItem(pic, me));
                }
                JSONArray list = new JSONArray();
                for (Map.Entry<String, JSONArray> d : days.entrySet()) {
                    JSONObject day = new JSONObject().put("Date", d.getKey());
                    if (path.equals("user/timeline")) {
                        day.put("Week", week(d.getKey())).put("Image", d.getValue());
                    } else {
                        String time = d.getValue().getJSONObject(0).getString("UserPicture_Time").substring(11, 16);
                        day.put("Con", new JSONArray().put(new JSONObject().put("Time", time).put("Image", d.getValue())));
                    }
                    list.put(day);
                }
                return page(list, p, sid);
            }
            case "other/feedback":
                feedback.add(new JSONObject(p));
                return ok(sid).put("des", "感谢您的反馈");
            case "other/version": {
                JSONObject res = new JSONObject(version.toString());
                res.put("Version_DownloadUrl", "http://127.0.0.1:" + PORT + "/download/app.apk");
                return ok("").put("res", res);
            }
            default:
                return null;
        }
    }

    private JSONObject userData(Map<String, String> p, Map<String, String> files, Integer me, String sid)
            throws Exception {
        String pending = pendingPhones.remove(p.get("User_SessionID"));
        if (pending != null) {
            String name = p.get("User_nicheng");
            String code = p.get("User_Code");
            if (name == null || name.isEmpty() || code == null || code.length() < 6) {
                return fail(2010, "资料不完整");
            }
            return signIn(newUser(pending, code, name));
        }
        if (me == null) {
            return fail(1001, "未登录");
        }
        JSONObject u = user(me);
        for (String field : new String[] {"User_nicheng", "User_Mark"}) {
            if (p.containsKey(field)) {
                u.put(field, p.get(field));
            }
        }
        if (p.containsKey("User_Sex")) {
            u.put("User_Sex", parseInt(p.get("User_Sex"), 0));
        }
        if (files.containsKey("User_touxiang")) {
            u.put("User_touxiangBreviaryImg", store(files.get("User_touxiang"), ".jpg"));
        }
        if (files.containsKey("User_beijing")) {
            u.put("User_beijingBreviaryImg", store(files.get("User_beijing"), ".jpg"));
        }
        return ok(sid).put("des", "修改成功").put("res", userItem(u));
    }

    private JSONObject signIn(JSONObject u) throws JSONException {
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, u.getInt("User_ID"));
        return ok(sid).put("des", "登录成功").put("res", userItem(u));
    }

    private JSONObject newUser(String phone, String code, String name) throws JSONException {
        JSONObject u = new JSONObject().put("User_ID", nextId++).put("User_nicheng", name).put("User_Sex", 1)
                .put("User_Mark", "").put("User_touxiangBreviaryImg", "avatar1.png")
                .put("User_beijingBreviaryImg", "bg1.png");
        if (phone != null) {
            u.put("User_Phone", phone).put("User_Code", code);
        }
        users.add(u);
        return u;
    }

    private static JSONObject userItem(JSONObject u) throws JSONException {
        JSONObject item = new JSONObject();
        for (String k : new String[] {"User_ID", "User_nicheng", "User_Sex", "User_Mark",
                "User_touxiangBreviaryImg", "User_beijingBreviaryImg"}) {
            item.put(k, u.get(k));
        }
        return item;
    }

    private JSONArray activityList(List<JSONObject> list, Integer me) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject a : list) {
            out.put(activityItem(a, me));
        }
        return out;
    }

    private JSONObject activityItem(JSONObject a, Integer me) throws JSONException {
        return new JSONObject(a.toString()).put("IsKeep", me != null && keeps.contains(me + ":" + a.getInt("Activity_ID")) ? 1 : 0);
    }

    private JSONArray pictureList(List<JSONObject> list, Integer me) throws JSONException {
        JSONArray out = new JSONArray();
        for (JSONObject pic : list) {
            out.put(pictureItem(pic, me));
        }
        return out;
    }

    private JSONObject pictureItem(JSONObject pic, Integer me) throws JSONException {
        int id = pic.getInt("UserPicture_ID");
        int poll = 0;
        for (String key : praises) {
            if (key.endsWith(":" + id)) {
                poll++;
            }
        }
        return new JSONObject(pic.toString()).put("UserPicture_Poll", poll)
                .put("IsPraise", me != null && praises.contains(me + ":" + id) ? 1 : 0);
    }

    private boolean joined(Integer user, int activityId) throws JSONException {
        for (JSONObject pic : pictures) {
            if (user != null && pic.getInt("User_ID") == user && pic.getInt("fk_activityID") == activityId) {
                return true;
            }
        }
        return false;
    }

    /** PageIndex is a row offset and Count the page size; Total counts every row. */
    private static JSONObject page(JSONArray all, Map<String, String> p, String sid) throws JSONException {
        int from = parseInt(p.get("PageIndex"), 0);
        int count = parseInt(p.get("Count"), all.length());
        JSONArray rows = new JSONArray();
        for (int i = from; i < Math.min(all.length(), from + count); i++) {
            rows.put(all.get(i));
        }
        return ok(sid).put("Total", all.length()).put("res", rows);
    }

    private boolean signedOutWithId(Map<String, String> p, Integer me) {
        String given = p.get("User_SessionID");
        return given != null && given.length() > 1 && me == null;
    }

    private JSONObject activity(String id) throws JSONException {
        for (JSONObject a : activities) {
            if (String.valueOf(a.getInt("Activity_ID")).equals(id)) {
                return a;
            }
        }
        return null;
    }

    private JSONObject picture(String id) throws JSONException {
        for (JSONObject pic : pictures) {
            if (String.valueOf(pic.getInt("UserPicture_ID")).equals(id)) {
                return pic;
            }
        }
        return null;
    }

    private JSONObject byPhone(String phone) {
        for (JSONObject u : users) {
            if (phone != null && phone.equals(u.optString("User_Phone"))) {
                return u;
            }
        }
        return null;
    }

    private String store(String tempPath, String suffix) throws IOException {
        String name = "u" + (nextId++) + suffix;
        File file = new File(uploaded, name);
        Files.copy(new File(tempPath).toPath(), file.toPath());
        file.deleteOnExit();
        return name;
    }

    private Response file(String path) throws IOException {
        File f = new File(uploaded, path.substring(path.indexOf('/') + 1));
        if (!f.isFile()) {
            f = new File(HOME, path);
        }
        byte[] data;
        if (path.equals("download/app.apk")) {
            // The apk download in this stub is a short UTF-8 text naming the current Version_ID,
            // not an installable package, so only the fetch can be checked.
            data = ("stand-in package, version " + version.optInt("Version_ID")).getBytes(StandardCharsets.UTF_8);
        } else if (f.isFile()) {
            data = Files.readAllBytes(f.toPath());
        } else {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no file");
        }
        String type = path.endsWith(".png") ? "image/png" : path.endsWith(".apk")
                ? "application/vnd.android.package-archive" : "image/jpeg";
        return newFixedLengthResponse(Response.Status.OK, type, new ByteArrayInputStream(data), data.length);
    }

    /** The web page of one news item, as the news screen shows it. */
    private synchronized Response newsPage(String id) throws JSONException {
        for (JSONObject n : news) {
            if (String.valueOf(n.getInt("News_ID")).equals(id)) {
                String html = "<html><head><meta charset=\"utf-8\"><title>" + n.getString("News_Title")
                        + "</title></head><body><h1>" + n.getString("News_Title") + "</h1><img src=\"/upload/"
                        + n.getString("News_Img") + "\"><p>" + n.getString("News_Content") + "</p></body></html>";
                log.add("news/page/" + id);
                return newFixedLengthResponse(Response.Status.OK, "text/html; charset=utf-8", html);
            }
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "no news");
    }

    private static JSONObject ok(String sid) throws JSONException {
        return new JSONObject().put("code", 1000).put("des", "成功").put("sessionid", sid);
    }

    private static JSONObject fail(int code, String des) throws JSONException {
        return new JSONObject().put("code", code).put("des", des).put("sessionid", "");
    }

    private static Integer intOrNull(String s) {
        try {
            return Integer.valueOf(s.trim());
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static int parseInt(String s, int otherwise) {
        Integer i = intOrNull(s);
        return i == null ? otherwise : i;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String week(String day) {
        try {
            return new SimpleDateFormat("EEEE", java.util.Locale.CHINA).format(
                    new SimpleDateFormat("yyyy-MM-dd").parse(day));
        } catch (java.text.ParseException e) {
            return "";
        }
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(new File(HOME, name).toPath()), StandardCharsets.UTF_8);
    }

    private static void addAll(List<JSONObject> to, JSONArray from) throws JSONException {
        for (int i = 0; i < from.length(); i++) {
            to.add(from.getJSONObject(i));
        }
    }
}
