/*
 * The gold teacher's (金牌培训师) endpoints of the stand-in server: class invitations, unavailable dates,
 * organisations, accepted classes, clock-in, trainees, leave, attendance, results, reports, dance levels,
 * personal data and registration. Also the small helpers UserRoutes and ExamRoutes share.
 * Store keys: trainClasses (gold_uuid owns, invite_status 0/1/2/3), trainApplies (trainees' applications),
 * goldTeachers, goldSigns, goldLeaves, goldOrgInvites, goldLevels; uploads are kept in files.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

public class GoldTeacherRoutes {

    static final String J = "/jkt-api/";
    static final String[] REPORT = {"gold_teacher_organization_satisfaction", "gold_teacher_summary_report",
            "gold_teacher_summary_report_image", "gold_teacher_teacher_picture"};

    public static void register(StubServer s) {
        Store st = s.store;
        // 进行中的班级按今天排出培训日
        for (JsonObject c : st.where("trainClasses", null, null)) {
            if (!c.has("dayOffsets")) continue;
            List<String> days = new ArrayList<>();
            for (String d : str(c, "dayOffsets").split(",")) days.add(LocalDate.now().plusDays(Integer.parseInt(d.trim())).toString());
            c.addProperty("days", String.join(",", days));
            c.addProperty("train_date", days.get(0) + "至" + days.get(days.size() - 1));
        }

        on(s, J + "gold_teacher_query_invited_train_classes_counts", req ->
                ok(obj("counts", invites(req, "0").size() + "", "goldCount", invites(req, "1").size() + "")));
        on(s, J + "gold_teacher_base_info", req -> {
            JsonObject p = profile(req);
            return ok(obj("name", p.get("name"), "avatar", p.get("avatar")));
        });
        on(s, J + "gold_teacher_upload_avatar", req -> avatar(req, profile(req)));

        // 培训班邀请
        on(s, J + "gold_teacher_query_invited_train_classes", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : invites(req, req.param("status", "0"))) out.add(merge(c, obj("status", c.get("invite_status"))));
            return ok(obj("classes", out));
        });
        on(s, J + "gold_teacher_invited", req -> {
            JsonObject c = find(invites(req, "0"), "number", req.param("number"));
            if (c == null) return fail("邀请不存在或已处理");
            if ("1".equals(req.param("gold_teacher_state"))) {
                c.addProperty("invite_status", "1");
                return ok(obj("number", invites(req, "1").size() + ""));
            }
            c.addProperty("invite_status", "2");
            c.addProperty("gold_teacher_refuse_reason", req.param("gold_teacher_refuse_reason", ""));
            return ok();
        });
        on(s, J + "gold_teacher_query_invited_dates", req -> ok(obj("invited_dates", str(profile(req), "invited_dates"))));
        on(s, J + "gold_teacher_set_invited_date", req -> {
            List<String> dates = new ArrayList<>();
            for (String d : req.param("invited_dates", "").split(",")) {
                if (d.isEmpty()) continue;
                try {
                    LocalDate.parse(d);
                } catch (DateTimeParseException e) {
                    return fail("日期格式错误: " + d);
                }
                dates.add(d);
            }
            profile(req).addProperty("invited_dates", String.join(",", dates));
            return ok();
        });

        // 合作单位
        on(s, J + "gold_teacher_cooperation_record", req -> ok(filter(mine(req, "goldOrgInvites", "uuid"), o -> str(o, "status").equals("1"))));
        on(s, J + "gold_teacher_invitation_operation", req -> {
            JsonObject o = find(mine(req, "goldOrgInvites", "uuid"), "id", req.param("invitation_id"));
            if (o == null || !str(o, "status").equals("0")) return fail("该邀请不存在或已处理");
            o.addProperty("status", "1".equals(req.param("type")) ? 1 : 2);
            return ok();
        });

        // 已接受的培训班
        on(s, J + "gold_teacher_query_accept_train_classes", req -> ok(obj("applications", accepted(req))));
        on(s, J + "gold_teacher_query_accept_train_class_detail", req -> {
            JsonObject c = myClass(req, "id", req.param("class_id"));
            return c == null ? fail("培训班不存在") : ok(c);
        });
        on(s, J + "getGoldTeacherSignInfoByClassNo", GoldTeacherRoutes::signDays);
        on(s, J + "goldTeacherSignInfo", GoldTeacherRoutes::signDays);
        on(s, J + "goldTeacherSignIn", req -> {
            JsonObject c = myClass(req, "number", req.param("number"));
            if (c == null || !"2".equals(str(c, "train_state"))) return fail("当前班级状态不可签到");
            String[] t = req.param("signTime", "").split(" ");
            if (t.length != 2) return fail("签到时间错误");
            if ("1".equals(req.param("signType"))) {
                JsonObject sign = find(st.where("goldSigns", "number", str(c, "number")), "signId", req.param("signId"));
                if (sign == null) return fail("请先签到");
                if (!str(sign, "endTime").isEmpty()) return fail("今日已签退");
                sign.addProperty("endTime", t[1]);
                return ok();
            }
            if (!Arrays.asList(str(c, "days").split(",")).contains(t[0])) return fail("今天不是培训日");
            if (sign(st, c, t[0]) != null) return fail("今日已签到");
            st.add("goldSigns", obj("signId", s.newId(), "number", str(c, "number"), "date", t[0], "beginTime", t[1], "endTime", ""));
            return ok();
        });

        // 学员、考勤、成绩
        on(s, J + "gold_teacher_query_teachers_sign_up_list", req -> students(req, a -> true));
        on(s, J + "gold_teacher_query_apply_teachers", req -> students(req, a -> true));
        on(s, J + "gold_teacher_query_pass_attendance_teachers", req -> students(req, a -> !"1".equals(str(a, "attendance"))));
        on(s, J + "gold_teacher_check_attendance", req -> {
            List<String[]> marks = entries(req.param("apply_ids_attendances", ""));
            if (marks.isEmpty()) return fail("考勤为空");
            for (String[] m : marks) if (myApply(req, m[0]) == null) return fail("学员不存在: " + m[0]);
            for (String[] m : marks) {
                JsonObject a = myApply(req, m[0]);
                a.addProperty("attendance", m[1]);
                if (m[1].equals("1")) setResult(a, "2", "考勤不合格");
                st.find("trainClasses", "id", str(a, "classId")).addProperty("is_attendance", "1");
            }
            return ok();
        });
        on(s, J + "gold_teacher_set_result", req -> {
            List<String[]> results = entries(req.param("apply_ids_results", ""));
            if (results.isEmpty()) return fail("成绩为空");
            for (String[] r : results) if (myApply(req, r[0]) == null) return fail("学员不存在: " + r[0]);
            for (String[] r : results) {
                JsonObject a = myApply(req, r[0]);
                setResult(a, r[1], r[1].equals("0") ? "" : r[2]);
                JsonObject c = st.find("trainClasses", "id", str(a, "classId"));
                c.addProperty("train_state", "0");
                c.addProperty("is_attendance", "0");
            }
            return ok();
        });
        on(s, J + "gold_teacher_query_teachers_result", req -> {
            JsonObject c = myClass(req, "id", req.param("class_id"));
            if (c == null) return fail("培训班不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : trainees(st, c)) {
                if (a.has("gold_result")) out.add(obj("serial_number", a.get("serial_number"), "name", a.get("name"), "result", a.get("gold_result")));
            }
            return ok(obj("results", out));
        });

        // 请假
        on(s, J + "gold_teacher_leave", req -> {
            JsonObject c = myClass(req, "id", req.param("class_id"));
            if (c == null || !"3".equals(str(c, "train_state"))) return fail("当前班级状态不可请假");
            if (req.param("reason", "").trim().isEmpty()) return fail("请输入请假原因");
            st.add("goldLeaves", obj("uuid", uuid(req), "number", str(c, "number"), "reason", req.param("reason"),
                    "audit_state", "0", "audit_refuse_reason", "", "leave_date", LocalDate.now().toString()));
            c.addProperty("train_state", "5");
            return ok();
        });
        on(s, J + "gold_teacher_query_leave_records", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject l : mine(req, "goldLeaves", "uuid")) out.add(merge(st.find("trainClasses", "number", str(l, "number")), l));
            return ok(obj("records", out));
        });

        // 总结报告
        on(s, J + "filesReport", req -> ok(obj(
                "gold_teacher_summary_report_image", join(keepAll(req, "gold_teacher_summary_report_image"), "filePath"),
                "gold_teacher_teacher_picture", join(keepAll(req, "gold_teacher_teacher_picture"), "filePath"))));
        on(s, J + "gold_teacher_finish_report", req -> {
            JsonObject c = myClass(req, "id", req.param("class_id"));
            if (c == null || !"0".equals(str(c, "train_state"))) return fail("当前班级状态不可提交报告");
            if (req.param("gold_teacher_summary_report", "").trim().isEmpty()) return fail("请填写总结报告");
            for (String k : REPORT) c.addProperty(k, req.param(k, ""));
            c.addProperty("report_date", LocalDate.now().toString());
            c.addProperty("train_state", "1");
            return ok();
        });
        on(s, J + "gold_teacher_finish_report_query", req -> {
            JsonObject c = myClass(req, "id", req.param("class_id"));
            return c == null || !c.has("report_date") ? fail("报告未提交") : ok(c);
        });

        // 已结束的培训班
        on(s, J + "gold_teacher_query_finish_train_classes", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : filter(accepted(req), c -> "1".equals(str(c, "train_state")))) {
                out.add(merge(c, obj("danceType", c.get("danceTypeName"), "avgScore", score(st, c))));
            }
            return ok(obj("classes", out));
        });
        on(s, J + "goldTeacherFinishReportEvaluateList", req -> {
            JsonObject c = myClass(req, "number", req.param("number"));
            if (c == null) return fail("培训班不存在");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : filter(trainees(st, c), a -> "1".equals(str(a, "isEvaluate")))) {
                out.add(obj("evaluateLevel", a.get("evaluateLevel"), "evaluateContent", a.get("evaluateContent")));
            }
            return ok(obj("score", score(st, c), "evaluateList", out));
        });

        // 舞种等级
        on(s, J + "jkt/goldteacherdancetype/page", req -> ok(obj("list", mine(req, "goldLevels", "uuid"))));
        on(s, J + "jkt/goldteacherdancetype", req -> {
            JsonObject l = obj("id", s.newId(), "uuid", uuid(req));
            Object bad = setLevel(req, l);
            if (bad != null) return bad;
            st.add("goldLevels", l);
            return ok();
        });
        on(s, J + "jkt/goldteacherdancetype/update", req -> {
            JsonObject l = find(mine(req, "goldLevels", "uuid"), "id", req.param("id"));
            if (l == null) return fail("等级不存在");
            Object bad = setLevel(req, l);
            return bad != null ? bad : ok();
        });
        on(s, J + "jkt/goldteacherdancetype/del", req -> {
            JsonObject l = find(mine(req, "goldLevels", "uuid"), "id", req.param("ids"));
            if (l == null) return fail("等级不存在");
            st.remove("goldLevels", "id", str(l, "id"));
            return ok();
        });
        s.onPrefix(J + "jkt/goldteacherdancetype/", served(s, req -> {
            JsonObject l = find(mine(req, "goldLevels", "uuid"), "id", req.tail);
            return l == null ? fail("等级不存在") : ok(l);
        }));

        // 个人资料、注册
        on(s, J + "gold_teacher_query", req -> ok(profile(req)));
        on(s, J + "gold_teacher_update", req -> {
            JsonObject p = profile(req);
            for (String k : new String[]{"resume", "education", "street", "province_id", "city_id", "district_id", "nation_id",
                    "level1", "level2", "level3", "level4", "gender"}) {
                if (req.param(k) != null) p.addProperty(k, req.param(k));
            }
            for (String k : new String[]{"id_front", "id_picture"}) {
                if (req.param(k) != null) p.addProperty(k, fileUrl(st, req.param(k)));
            }
            for (String k : new String[]{"province", "city", "district"}) {
                JsonObject r = st.find("regions", "regionId", req.param(k + "_id"));
                if (r != null) p.addProperty(k + "_name", str(r, "regionName"));
            }
            JsonObject n = UserRoutes.dict(st, "nation", req.param("nation_id"));
            if (n != null) p.addProperty("nation", str(n, "value"));
            return ok();
        });
        on(s, J + "gold_teacher_register", req -> {
            String phone = req.param("phone", ""), name = req.param("name", ""), idCard = req.param("IdCard", "");
            if (name.isEmpty() || !idCard.matches("\\d{17}[\\dXx]")) return fail("请填写姓名和正确的身份证号");
            if (!phone.matches("1\\d{10}")) return fail("手机号格式错误");
            JsonObject code = st.find("smsCodes", "phone", phone);
            if (code == null || !str(code, "code").equals(req.param("code"))) return fail("验证码错误");
            if (st.find("users", "phone", phone) != null) return fail("该手机号已注册");
            JsonObject u = UserRoutes.newUser(s, phone);
            String uuid = str(u, "uuid"), password = idCard.substring(12);
            u.add("user_type", StubServer.GSON.toJsonTree(new String[]{"1"}));
            u.addProperty("name", name);
            u.addProperty("password", UserRoutes.sha1(password));
            st.add("goldTeachers", obj("uuid", uuid, "name", name, "phone", phone, "id_number", idCard,
                    "id_front", fileUrl(st, req.param("idCardImg", "")), "id_picture", fileUrl(st, req.param("idPicture", "")),
                    "danceType", req.param("danceType", "").replaceAll(",$", ""), "invited_dates", ""));
            return ok(obj("uuid", uuid, "password", password));
        });
    }

    /** This gold teacher's classes with invite_status status. */
    static List<JsonObject> invites(StubServer.Req req, String status) {
        return filter(mine(req, "trainClasses", "gold_uuid"), c -> status.equals(str(c, "invite_status")));
    }

    /** The classes this gold teacher accepted (cancelled ones included). */
    static List<JsonObject> accepted(StubServer.Req req) {
        return filter(mine(req, "trainClasses", "gold_uuid"), c -> str(c, "invite_status").matches("[13]"));
    }

    static JsonObject myClass(StubServer.Req req, String field, String value) {
        return find(accepted(req), field, value);
    }

    /** An application to one of this gold teacher's classes. */
    static JsonObject myApply(StubServer.Req req, String id) {
        JsonObject a = req.server.store.find("trainApplies", "id", id);
        return a != null && myClass(req, "id", str(a, "classId")) != null ? a : null;
    }

    /** The approved trainees of class c. */
    static List<JsonObject> trainees(Store st, JsonObject c) {
        return filter(st.where("trainApplies", "classId", str(c, "id")), a -> "1".equals(str(a, "audit_state")));
    }

    static Object students(StubServer.Req req, Predicate<JsonObject> which) {
        JsonObject c = myClass(req, "id", req.param("class_id"));
        if (c == null) return fail("培训班不存在");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : filter(trainees(req.server.store, c), which)) {
            out.add(obj("id", a.get("id"), "name", a.get("name"), "serial_number", a.get("serial_number"), "id_picture", a.get("id_picture_img")));
        }
        return ok(obj("teachers", out));
    }

    /** Gold result 0 合格, 1 不合格, 2 考勤不合格; the trainee sees 0 合格 or 1 不合格. */
    static void setResult(JsonObject a, String goldResult, String reason) {
        boolean pass = goldResult.equals("0");
        a.addProperty("gold_result", goldResult);
        a.addProperty("result", pass ? "0" : "1");
        a.addProperty("result_label", pass ? "合格" : "不合格");
        a.addProperty("resultBackInfo", reason == null ? "" : reason);
    }

    static JsonObject sign(Store st, JsonObject c, String day) {
        return find(st.where("goldSigns", "number", str(c, "number")), "date", day);
    }

    /** The class's days with their clock-in: attentionStatus 2 past, 1 today, 0 not yet. */
    static Object signDays(StubServer.Req req) {
        JsonObject c = myClass(req, "number", req.param("number"));
        if (c == null) return fail("培训班不存在");
        List<JsonObject> out = new ArrayList<>();
        String today = LocalDate.now().toString();
        String[] days = str(c, "days").split(",");
        for (int i = 0; i < days.length; i++) {
            int cmp = days[i].compareTo(today);
            JsonObject day = obj("numberDay", "第" + (i + 1) + "天", "dateText", days[i], "attentionStatus", cmp < 0 ? "2" : cmp == 0 ? "1" : "0",
                    "signId", "", "beginTime", "", "endTime", "");
            JsonObject sign = sign(req.server.store, c, days[i]);
            out.add(sign == null ? day : merge(day, sign));
        }
        return ok(out);
    }

    /** The trainees' average evaluation (0-10) of class c. */
    static String score(Store st, JsonObject c) {
        List<JsonObject> done = filter(trainees(st, c), a -> "1".equals(str(a, "isEvaluate")));
        double sum = 0;
        for (JsonObject a : done) sum += Double.parseDouble(str(a, "evaluateLevel"));
        return done.isEmpty() ? "0" : String.format("%.1f", sum / done.size());
    }

    static Object setLevel(StubServer.Req req, JsonObject l) {
        String certPic = req.param("certPic", "").replaceAll(",$", "");
        if (req.param("danceTypeName", "").isEmpty()) return fail("请输入舞种");
        if (req.param("level", "").isEmpty()) return fail("请完善等级");
        if (certPic.isEmpty()) return fail("请上传资格证书");
        List<JsonObject> files = new ArrayList<>();
        for (String id : certPic.split(",")) {
            JsonObject had = l.has("fileList") ? find(list(l, "fileList"), "id", id) : null;
            files.add(had != null ? had : obj("id", id, "filePath", fileUrl(req.server.store, id)));
        }
        l.addProperty("danceTypeName", req.param("danceTypeName"));
        l.addProperty("level", req.param("level"));
        l.add("fileList", StubServer.GSON.toJsonTree(files));
        return null;
    }

    /** This user's gold-teacher record, made from the users record on first use. */
    static JsonObject profile(StubServer.Req req) {
        JsonObject p = req.server.store.find("goldTeachers", "uuid", uuid(req));
        if (p == null) {
            JsonObject u = req.user();
            p = obj("uuid", uuid(req), "name", u == null ? null : u.get("name"), "phone", u == null ? null : u.get("phone"), "invited_dates", "");
            req.server.store.add("goldTeachers", p);
        }
        return p;
    }

    /** Keeps the uploaded avatar as record's avatar. */
    static Object avatar(StubServer.Req req, JsonObject record) throws IOException {
        List<JsonObject> kept = keepAll(req, "avatar");
        if (kept.isEmpty()) return fail("请选择头像");
        record.addProperty("avatar", str(kept.get(0), "filePath"));
        return ok(obj("avatar", record.get("avatar")));
    }

    // ---- helpers shared with UserRoutes and ExamRoutes ----

    /** Registers a route whose seed paths ("/files/…", "/jkt-api/…") are answered as URLs of this server. */
    static void on(StubServer s, String path, StubServer.Route route) {
        s.on(path, served(s, route));
    }

    static StubServer.Route served(StubServer s, StubServer.Route route) {
        return req -> {
            Object reply = route.handle(req);
            return reply instanceof JsonElement ? absolute(s.base(), (JsonElement) reply) : reply;
        };
    }

    static JsonElement absolute(String base, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) o.add(en.getKey(), absolute(base, en.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            com.google.gson.JsonArray a = new com.google.gson.JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(absolute(base, x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()
                && (e.getAsString().startsWith("/files/") || e.getAsString().startsWith(J))) {
            return new JsonPrimitive(base + e.getAsString());
        }
        return e;
    }

    static String uuid(StubServer.Req req) {
        return req.param("uuid", "");
    }

    /** The records of list key that the request's user owns through ownerField. */
    static List<JsonObject> mine(StubServer.Req req, String key, String ownerField) {
        return req.server.store.where(key, ownerField, uuid(req));
    }

    static List<JsonObject> filter(List<JsonObject> list, Predicate<JsonObject> which) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list) if (which.test(o)) out.add(o);
        return out;
    }

    static JsonObject find(List<JsonObject> list, String field, String value) {
        for (JsonObject o : list) if (str(o, field).equals(value)) return o;
        return null;
    }

    /** The objects of an array field. */
    static List<JsonObject> list(JsonObject o, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : o.getAsJsonArray(field)) out.add(e.getAsJsonObject());
        return out;
    }

    /** A field as a string, "" when missing or null. */
    static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** An object from key/value pairs; values go through Gson. */
    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            o.add((String) kv[i], v == null ? JsonNull.INSTANCE : v instanceof JsonElement ? (JsonElement) v : StubServer.GSON.toJsonTree(v));
        }
        return o;
    }

    /** A new object with the fields of parts, later ones winning. */
    static JsonObject merge(JsonObject... parts) {
        JsonObject o = new JsonObject();
        for (JsonObject p : parts) {
            if (p != null) for (Map.Entry<String, JsonElement> en : p.entrySet()) o.add(en.getKey(), en.getValue());
        }
        return o;
    }

    private static final Pattern ENTRY = Pattern.compile("([^,=|]+)=(\\d)(?:[=|](.*?))?(?:,|$)(?=[^,=|]+=\\d|$)", Pattern.DOTALL);

    /** Parses "id=code,id=code=text,…" (or "id=code|a|b,") into {id, code, text}; text may hold commas. */
    static List<String[]> entries(String s) {
        List<String[]> out = new ArrayList<>();
        Matcher m = ENTRY.matcher(s);
        while (m.find()) out.add(new String[]{m.group(1), m.group(2), m.group(3)});
        return out;
    }

    /** Keeps the request's files of part field; each gets an id in the store's "files" list. */
    static List<JsonObject> keepAll(StubServer.Req req, String field) throws IOException {
        List<JsonObject> out = new ArrayList<>();
        for (StubServer.UpFile f : req.files) {
            if (field.equals(f.field)) out.add(UserRoutes.keepFile(req.server, req, f));
        }
        return out;
    }

    static String join(List<JsonObject> records, String field) {
        List<String> out = new ArrayList<>();
        for (JsonObject r : records) out.add(str(r, field));
        return String.join(",", out);
    }

    /** The URL of an uploaded file id (the id itself when it is not one). */
    static String fileUrl(Store st, String id) {
        JsonObject f = st.find("files", "id", id);
        return f == null ? id : str(f, "filePath");
    }
}
