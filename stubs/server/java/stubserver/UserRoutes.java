/*
 * The stand-in server's account and common routes: login and SMS codes (it stands in for the SMS gateway and
 * prints each code), passwords, phone change, account closing, real name and profile, certificates, uploads,
 * feedback, class lookup, dictionaries, regions, update check, news, messages, teaching material, audio
 * playlists and the invigilator's live sessions. Seed: stubs/server/seed/user.json.
 * Store keys: users (uuid, woa_uuid for the examination server, phone, password as SHA-1 hex, user_type 1 金牌培训师 /
 * 10 考官 / 2 监考, none 普通用户), smsCodes, files (uploads), feedbacks, certificates, dicts, regions, appVersion,
 * newsCategories, news, notifications, courses, audioDetails, audioTasks, lives; it reads trainClasses and trainApplies.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.TreeSet;

import javax.imageio.ImageIO;
import javax.sound.sampled.AudioFileFormat;
import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;

import stubserver.StubServer.Req;
import stubserver.StubServer.Route;
import stubserver.StubServer.UpFile;

import static stubserver.ExamRoutes.W;
import static stubserver.GoldTeacherRoutes.J;
import static stubserver.GoldTeacherRoutes.obj;
import static stubserver.GoldTeacherRoutes.on;
import static stubserver.GoldTeacherRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public class UserRoutes {

    static final Random RANDOM = new Random();

    public static void register(StubServer s) throws IOException {
        seedFiles(s);
        Store db = s.store;

        // 登录与验证码
        on(s, J + "send_mobile_code", r -> {
            String phone = r.param("user", "");
            if (!phone.matches("1\\d{10}")) return fail("请输入正确的手机号");
            sendCode(db, phone);
            return ok();
        });
        on(s, J + "check_mobile_code/v2.2.7", r ->
                codeOk(db, r.param("phone"), r.param("code", "")) ? ok() : fail("验证码错误或已失效"));
        on(s, J + "login/v2.1.0", r -> {
            String type = r.param("type", ""), account = r.param("1".equals(type) ? "phone" : "user", "");
            JsonObject u = db.find("users", "phone", account);
            switch (type) {
                case "1":
                    if (!codeOk(db, account, r.param("code", ""))) return fail("验证码错误或已失效");
                    if (u == null) u = newUser(s, account);
                    break;
                case "2":
                    if (u == null) return fail("账号不存在");
                    if (str(u, "password").isEmpty()) return fail("该账号未设置密码，请使用验证码登录");
                    if (!pwdOk(u, r.param("password", ""))) return fail("账号或密码错误");
                    break;
                default:
                    return fail("一键登录暂不可用，请通过发送验证码登录");
            }
            return ok(pick(u, "uuid", "token", "phone", "modify_pass", "is_hasAuth", "woa_uuid", "user_type"));
        });
        on(s, J + "forget_password", r -> {
            JsonObject u = db.find("users", "phone", r.param("phone"));
            if (u == null) return fail("该手机号未注册");
            String pwd = r.param("password", "");
            if (pwd.isEmpty() || !pwd.equals(r.param("repeat_password"))) return fail("两次输入的密码不一致");
            if (!codeOk(db, str(u, "phone"), r.param("code", ""))) return fail("验证码错误或已失效");
            u.addProperty("password", pwd);
            u.addProperty("modify_pass", "1");
            return ok();
        });
        Route updatePwd = r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            String pwd = r.param("password", "");
            if (pwd.isEmpty() || !pwd.equals(r.param("repeat_password"))) return fail("两次输入的密码不一致");
            // 已有密码时须校验原密码
            if (!str(u, "password").isEmpty() && !pwdOk(u, r.param("old_password", ""))) return fail("原密码错误");
            u.addProperty("password", pwd);
            u.addProperty("modify_pass", "1");
            return ok();
        };
        on(s, J + "update_password", updatePwd);
        on(s, W + "update_password", updatePwd);
        on(s, J + "closeAccount/v2.2.7", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            if (r.param("reason", "").isEmpty()) return fail("请输入注销原因");
            db.remove("users", "uuid", str(u, "uuid"));
            return ok();
        });
        on(s, J + "userTypeList", r -> {
            JsonObject u = me(r);
            return u == null ? relogin() : ok(pick(u, "user_type"));
        });

        // 更换手机号：先核对原手机号的身份信息，再给新手机号发验证码
        on(s, J + "check_parameter", r -> {
            String err = checkPhoneChange(db, r);
            if (err != null) return fail(err);
            sendCode(db, r.param("newPhone"));
            return ok();
        });
        on(s, J + "change_phone", r -> {
            String err = checkPhoneChange(db, r);
            if (err != null) return fail(err);
            if (!codeOk(db, r.param("newPhone"), r.param("code", ""))) return fail("验证码错误或已失效");
            db.find("users", "phone", r.param("oldPhone")).addProperty("phone", r.param("newPhone"));
            return ok();
        });

        // 实名认证与资料
        on(s, J + "teacherAuthentication", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            if ("1".equals(str(u, "is_hasAuth"))) return fail("已完成实名认证，不可修改");
            String name = r.param("name", ""), number = r.param("number", "").toUpperCase();
            if (name.isEmpty()) return fail("请输入姓名");
            if (!number.matches("\\d{17}[\\dX]")) return fail("身份证号码格式不正确");
            u.addProperty("name", name);
            u.addProperty("id_number", number);
            u.addProperty("id_type", "身份证");
            u.addProperty("id_type_id", "1");
            u.addProperty("nationality", "中国");
            u.addProperty("birthday", number.substring(6, 10) + "-" + number.substring(10, 12) + "-" + number.substring(12, 14));
            u.addProperty("gender", (number.charAt(16) - '0') % 2 == 1 ? "0" : "1");
            u.addProperty("is_hasAuth", "1");
            return ok();
        });
        on(s, J + "teacher_update", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            JsonObject nation = dict(db, "nationality", r.param("nationality_id"));
            JsonObject idType = dict(db, "id_type", r.param("id_type_id"));
            if (nation == null) return fail("请选择地区");
            if (idType == null) return fail("请设置证件类型");
            String passport = r.param("passport", "");
            JsonObject file = db.find("files", "id", passport);
            if (!passport.isEmpty() && file == null) return fail("证件照片不存在，请重新上传");
            for (String k : new String[]{"name", "gender", "birthday", "id_number", "id_type_id"}) {
                u.addProperty(k, r.param(k, ""));
            }
            u.addProperty("id_type", str(idType, "value"));
            u.addProperty("nationality", str(nation, "value"));
            if (file != null) u.addProperty("passport", str(file, "filePath"));
            u.addProperty("is_hasAuth", "1");
            return ok();
        });
        on(s, J + "teacher_query", r -> {
            JsonObject u = me(r);
            return u == null ? relogin()
                    : ok(pick(u, "name", "avatar", "gender", "birthday", "nationality", "id_number", "id_type", "passport"));
        });

        // 证书
        on(s, J + "teacher_query_certificate_list", r -> {
            JsonObject u = me(r);
            return u == null ? relogin() : ok(obj("results", db.where("certificates", "uuid", str(u, "uuid"))));
        });
        on(s, J + "apply_certificate_query_new", r -> {
            String field = "1".equals(r.param("numberType")) ? "certificateNumber" : "idNumber";
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : db.where("certificates", field, r.param("number", ""))) {
                if (r.param("name", "").isEmpty() || r.param("name").equals(str(c, "name"))) list.add(c);
            }
            return list.isEmpty() ? fail("未查询到证书信息，请核对后重试") : ok(list);
        });

        // 上传与意见反馈
        on(s, J + "upload", r -> r.files.isEmpty() ? fail("请选择文件") : ok(keepFile(s, r, r.files.get(0))));
        Route uploadFiles = r -> {
            if (r.files.isEmpty()) return fail("请选择文件");
            List<String> ids = new ArrayList<>();
            for (UpFile f : r.files) ids.add(str(keepFile(s, r, f), "id"));
            return ok(obj("files", String.join(",", ids)));
        };
        on(s, J + "filesReportNew", uploadFiles);
        on(s, W + "filesReportNew", uploadFiles);
        on(s, J + "feedback/add2", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            if (r.param("content", "").isEmpty()) return fail("请填写内容");
            JsonObject o = pick(u, "uuid");
            o.addProperty("id", s.newId());
            o.addProperty("type", r.param("type", ""));
            o.addProperty("content", r.param("content"));
            o.addProperty("files", r.param("files", ""));
            o.addProperty("createTime", now());
            db.add("feedbacks", o);
            return ok();
        });

        // 培训班查询、字典、地区、版本
        on(s, J + "teacher_query_class", r -> {
            JsonObject c = db.find("trainClasses", "number", r.param("number", ""));
            if (c == null) return fail("培训班编号不存在，请核对后重新输入");
            JsonObject o = pick(c, "apply_state", "train_level_id", "address", "organization", "train_date", "is_China", "nation",
                    "id_picture_img", "dance_type_id", "responsible_person", "responsible_phone", "is_need_upload_pic",
                    "certificate_78_url", "dacenTypeName", "trainLevelName");
            // 已报过同一级别的，可重复报名（5）
            for (JsonObject a : db.where("trainApplies", "uuid", r.param("uuid", ""))) {
                JsonObject ac = db.find("trainClasses", "id", str(a, "classId"));
                if ("0".equals(str(c, "apply_state")) && ac != null && str(ac, "train_level_id").equals(str(c, "train_level_id"))) {
                    o.addProperty("apply_state", "5");
                }
            }
            return ok(o);
        });
        on(s, J + "query_dictionaries", r -> {
            JsonArray list = db.object("dicts").getAsJsonArray(r.param("type", ""));
            return ok(obj("dictionaries", list == null ? new JsonArray() : list));
        });
        on(s, J + "query_regions", r -> ok(db.where("regions", "parentId", r.param("parent_id", "1"))));
        on(s, J + "jkt/moveversion/query", r -> {
            JsonObject v = db.object("appVersion");
            return ok(obj("flag", newer(str(v, "version"), r.param("app_version", "")), "content", str(v, "content")));
        });

        // 新闻与消息
        on(s, J + "news_category", r -> ok(db.list("newsCategories")));
        on(s, J + "query_news", r -> {
            int limit = num(r.param("limit"), 20);
            List<JsonObject> list = db.where("news", "categoryId", r.param("categoryId", null));
            return ok(slice(list, (num(r.param("start"), 1) - 1) * limit, limit));
        });
        on(s, J + "query_brief", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            int unread = 0;
            for (JsonObject n : db.where("notifications", "uuid", str(u, "uuid"))) {
                if (!"1".equals(str(n, "read"))) unread++;
            }
            return ok(String.valueOf(unread));
        });
        Route notifications = r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            List<JsonObject> list = db.where("notifications", "uuid", str(u, "uuid"));
            for (JsonObject n : list) n.addProperty("read", "1");
            return ok(obj("notifications", slice(list, num(r.param("start"), 0), num(r.param("limit"), 20))));
        };
        on(s, J + "query_notifications", notifications);
        on(s, W + "query_notifications", notifications);

        // 教材
        on(s, J + "multi/getVisibleCourse", r -> ok(db.where("courses", "danceTypeId", r.param("danceType", ""))));

        // 音频播放列表
        on(s, J + "jkt/audiovideo/levels", r -> {
            TreeSet<Integer> levels = new TreeSet<>();
            for (JsonObject a : db.where("audioDetails", "audioVideoId", r.param("audioVideoId", ""))) {
                levels.add(a.get("level").getAsInt());
            }
            return ok(levels);
        });
        on(s, J + "jkt/audiovideo/combinations", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : db.where("audioDetails", "audioVideoId", r.param("audioVideoId", ""))) {
                if (r.param("level", "").isEmpty() || r.param("level").equals(str(a, "level"))) {
                    if (str(a, "singleName").contains(r.param("singleName", ""))) list.add(a);
                }
            }
            return ok(list);
        });
        on(s, J + "jkt/audiovideo/task", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            JsonObject data = JsonParser.parseString(r.param("data", "{}")).getAsJsonObject();
            if (str(data, "taskName").isEmpty()) return fail("请填写播放列表名称");
            JsonArray items = new JsonArray();
            for (JsonElement e : data.has("items") ? data.getAsJsonArray("items") : new JsonArray()) {
                JsonObject i = e.getAsJsonObject();
                if (db.find("audioDetails", "id", str(i, "audioVideoDetailId")) == null) return fail("音频不存在，请重新选择");
                items.add(obj("audioVideoDetailId", str(i, "audioVideoDetailId"), "sortNo", i.get("sortNo").getAsInt()));
            }
            if (items.size() == 0) return fail("播放队列为空");
            JsonObject t = obj("id", s.newId(), "uuid", str(u, "uuid"), "taskName", str(data, "taskName"),
                    "type", num(str(data, "type"), 1), "createTime", now(), "items", items);
            db.add("audioTasks", t);
            return ok(pick(t, "id"));
        });
        on(s, J + "jkt/audiovideo/task/page", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            List<JsonObject> list = db.where("audioTasks", "uuid", str(u, "uuid"));
            Collections.reverse(list);
            int limit = num(r.param("limit"), 20);
            return ok(obj("total", list.size(), "list", slice(list, (num(r.param("page"), 1) - 1) * limit, limit)));
        });
        on(s, J + "jkt/audiovideo/task/detail", r -> {
            JsonObject t = own(r, "audioTasks", r.param("audioVideoTaskId", ""));
            if (t == null) return fail("播放队列不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : t.getAsJsonArray("items")) {
                JsonObject a = db.find("audioDetails", "id", str(e.getAsJsonObject(), "audioVideoDetailId"));
                if (a == null) continue;
                JsonObject o = pick(a, "linkUrl", "singleName", "duration");
                o.add("sortNo", e.getAsJsonObject().get("sortNo"));
                list.add(o);
            }
            return ok(list);
        });
        on(s, J + "jkt/audiovideo/task/delete", r -> {
            int n = 0;
            for (String id : r.param("ids", "").split(",")) {
                if (own(r, "audioTasks", id) != null) n += db.remove("audioTasks", "id", id);
            }
            return n == 0 ? fail("播放队列不存在") : ok();
        });

        // 监考录制
        on(s, J + "jkt/live/page", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            List<String> status = Arrays.asList(r.param("status").split(","));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject l : db.where("lives", "uuid", str(u, "uuid"))) {
                if (status.contains(str(l, "status"))) list.add(l);
            }
            return ok(obj("list", slice(list, num(r.param("start"), 0), num(r.param("limit"), 500))));
        });
        on(s, J + "jkt/live", r -> {
            JsonObject u = me(r);
            if (u == null) return relogin();
            if (r.param("examSerialNo", "").isEmpty()) return fail("请填写活动编号");
            JsonObject l = obj("id", s.newId(), "uuid", str(u, "uuid"), "status", 1);
            for (String k : new String[]{"examSerialNo", "examSerialName", "beginDate", "responsibleName", "responsiblePhone"}) {
                l.addProperty(k, r.param(k, ""));
            }
            db.add("lives", l);
            return ok();
        });
        on(s, J + "jkt/live/start", r -> {
            JsonObject l = own(r, "lives", r.param("liveId", ""));
            if (l == null) return fail("录制信息不存在");
            if (l.get("status").getAsInt() == 4) return fail("录制已提交，不能再开始");
            l.addProperty("status", 2);
            return ok("rtmp://127.0.0.1/live/" + str(l, "id"));
        });
        on(s, J + "jkt/live/stop", r -> {
            JsonObject l = own(r, "lives", r.param("liveId", ""));
            if (l == null) return fail("录制信息不存在");
            l.addProperty("status", 4);
            return ok();
        });
        on(s, J + "jkt/live/del", r -> {
            JsonObject l = own(r, "lives", r.param("id", ""));
            if (l == null) return fail("录制信息不存在");
            if (l.get("status").getAsInt() != 1) return fail("只能删除未开始的录制");
            db.remove("lives", "id", str(l, "id"));
            return ok();
        });
        s.onPrefix(J + "jkt/live/", GoldTeacherRoutes.served(s, r -> {
            JsonObject l = own(r, "lives", r.tail);
            return l == null ? fail("录制信息不存在") : ok(l);
        }));
    }

    /** Keeps the seed's picture, sound and news pages as files; "{img}", "{audio}" (in any seed) and detailUrl get their paths. */
    static void seedFiles(StubServer s) throws IOException {
        BufferedImage im = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 300; x++) im.setRGB(x, y, (x / 25 + y / 25) % 2 == 0 ? 0x4A90D9 : 0xF5A623);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(im, "png", png);
        ByteArrayOutputStream wav = new ByteArrayOutputStream();
        AudioSystem.write(new AudioInputStream(new ByteArrayInputStream(new byte[16000]), new AudioFormat(8000, 16, 1, true, false), 8000),
                AudioFileFormat.Type.WAVE, wav);
        String img = serverPath(s, "seed.png", png.toByteArray()), audio = serverPath(s, "seed.wav", wav.toByteArray());
        for (String key : new ArrayList<>(s.store.data.keySet())) {
            String text = s.store.data.get(key).toString();
            if (text.contains("{img}") || text.contains("{audio}")) {
                s.store.data.add(key, JsonParser.parseString(text.replace("{img}", img).replace("{audio}", audio)));
            }
        }
        for (JsonObject n : s.store.where("news", "id", null)) {
            String html = "<html><head><meta charset=\"utf-8\"><title>" + str(n, "title") + "</title></head><body><h3>"
                    + str(n, "title") + "</h3><p>" + str(n, "publishTime") + "</p><p>" + str(n, "content") + "</p></body></html>";
            n.addProperty("detailUrl", serverPath(s, "news" + str(n, "id") + ".html", html.getBytes(StandardCharsets.UTF_8)));
        }
    }

    static String serverPath(StubServer s, String name, byte[] data) throws IOException {
        UpFile f = new UpFile();
        f.fileName = name;
        f.data = data;
        String url = s.keep(f);
        return url.substring(url.indexOf("/files/"));
    }

    static JsonObject keepFile(StubServer s, Req r, UpFile f) throws IOException {
        String name = f.fileName.replaceAll(".*[/\\\\]", "");
        JsonObject o = obj("id", s.newId(), "filePath", s.keep(f), "fileSize", f.data.length,
                "fileSuffix", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "", "fileOriginalName", name);
        for (String k : new String[]{"dictPid", "dictValue", "dictName", "dictPname", "uuid"}) o.addProperty(k, r.param(k, ""));
        s.store.add("files", o);
        return o;
    }

    /** The caller: the user whose uuid, or woa_uuid on the examination server, the request names. */
    static JsonObject me(Req r) {
        if (r.param("uuid", "").isEmpty()) return null;
        JsonObject u = r.user();
        return u != null ? u : r.server.store.find("users", "woa_uuid", r.param("uuid"));
    }

    /** The record of list key with id that belongs to the caller, or null. */
    static JsonObject own(Req r, String key, String id) {
        JsonObject u = me(r), o = r.server.store.find(key, "id", id);
        return u != null && o != null && str(o, "uuid").equals(str(u, "uuid")) ? o : null;
    }

    static JsonObject relogin() {
        return fail("99", "登录已失效，请重新登录");
    }

    static JsonObject newUser(StubServer s, String phone) {
        JsonObject u = obj("uuid", "u" + s.newId(), "token", "t" + s.newId(), "phone", phone, "password", "",
                "user_type", new JsonArray(), "modify_pass", "0", "is_hasAuth", "0", "woa_uuid", "");
        s.store.add("users", u);
        return u;
    }

    static void sendCode(Store db, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        db.remove("smsCodes", "phone", phone);
        db.add("smsCodes", obj("phone", phone, "code", code));
        System.out.println("[短信] " + phone + " 验证码: " + code);
    }

    /** Whether code is the one last sent to phone; a right code is used up. */
    static boolean codeOk(Store db, String phone, String code) {
        JsonObject c = db.find("smsCodes", "phone", phone);
        if (c == null || !str(c, "code").equals(code)) return false;
        db.remove("smsCodes", "phone", phone);
        return true;
    }

    /** Passwords are kept as the app sends them, SHA-1 lowercase hex. */
    static boolean pwdOk(JsonObject u, String pwd) {
        return str(u, "password").equals(pwd);
    }

    static String checkPhoneChange(Store db, Req r) {
        JsonObject u = db.find("users", "phone", r.param("oldPhone", ""));
        if (u == null) return "原手机号未注册";
        if (!r.param("name", "").equals(str(u, "name")) || !r.param("idTypeId", "").equals(str(u, "id_type_id"))
                || !r.param("idNumber", "").equalsIgnoreCase(str(u, "id_number"))) return "身份信息与原手机号不符";
        if (!r.param("newPhone", "").matches("1\\d{10}")) return "请输入正确的新手机号";
        if (db.find("users", "phone", r.param("newPhone")) != null) return "新手机号已被注册";
        return null;
    }

    static JsonObject dict(Store db, String type, String id) {
        JsonArray list = db.object("dicts").getAsJsonArray(type);
        for (JsonElement e : list == null ? new JsonArray() : list) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Whether version latest is above version app. */
    static boolean newer(String latest, String app) {
        String[] a = latest.split("\\."), b = app.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? num(a[i], 0) : 0, y = i < b.length ? num(b[i], 0) : 0;
            if (x != y) return x > y;
        }
        return false;
    }

    static String sha1(String text) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) b.append(String.format("%02x", x));
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static int num(String v, int def) {
        try {
            return Integer.parseInt(v.trim());
        } catch (RuntimeException e) {
            return def;
        }
    }

    static List<JsonObject> slice(List<JsonObject> list, int from, int limit) {
        return list.subList(Math.min(Math.max(from, 0), list.size()), Math.min(Math.max(from, 0) + Math.max(limit, 0), list.size()));
    }

    /** A copy of the fields keys of o, "" where o has none. */
    static JsonObject pick(JsonObject o, String... keys) {
        JsonObject p = new JsonObject();
        for (String k : keys) p.add(k, o.has(k) && !o.get(k).isJsonNull() ? o.get(k) : StubServer.GSON.toJsonTree(""));
        return p;
    }
}
