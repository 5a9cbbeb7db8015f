/*
 * The trainee's (普通用户) and the exam teacher's (考官) endpoints of the stand-in server: applications,
 * results and certificates, evaluations of gold teachers, course packages; exam invitations, activities,
 * sites, groups, scores, result sheets, reports and profile (under /woa-api/).
 * Store keys: trainApplies and trainClasses (shared with GoldTeacherRoutes), textbooks, videoTokens,
 * examActivities (uuid owns, inviteStatus 0/1/2), examSites, examStudents, examTeachers.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.GoldTeacherRoutes.J;
import static stubserver.GoldTeacherRoutes.entries;
import static stubserver.GoldTeacherRoutes.filter;
import static stubserver.GoldTeacherRoutes.find;
import static stubserver.GoldTeacherRoutes.merge;
import static stubserver.GoldTeacherRoutes.mine;
import static stubserver.GoldTeacherRoutes.obj;
import static stubserver.GoldTeacherRoutes.on;
import static stubserver.GoldTeacherRoutes.str;
import static stubserver.StubServer.fail;
import static stubserver.StubServer.ok;

/**
 * Registers the trainee and exam-teacher routes on a StubServer. Every handler keeps its records
 * in the server's Store and answers either ok with a payload or fail with a Chinese message. Each
 * handler checks its preconditions in turn, so the first one that fails decides the reply. An exam
 * activity moves through classStatus "1" (invited, can sign in), "5" (signed in, results may be
 * saved), "2" (results committed, report due) and "3" (report filed), and each step is guarded by
 * its handler.
 */
public class ExamRoutes {

    /**
     * Path prefix of the exam-teacher endpoints; the trainee endpoints use J from
     * GoldTeacherRoutes instead.
     */
    static final String W = "/woa-api/";
    /**
     * Labels indexed by a class's numeric train_state, so "1" reads 已结束, the same state ended()
     * treats as finished; a train_state outside 0 to 7 makes view throw
     * ArrayIndexOutOfBoundsException.
     */
    static final String[] CLASS_STATES = {"未提交报告", "已结束", "进行中", "未开始", "取消开班", "请假审核中", "推迟开班", "成绩退回"};
    /**
     * The four site ratings examTeacherFinishReport takes, each a single digit from 1 to 5, with
     * "5" used when the parameter is absent.
     */
    static final String[] SCORES = {"site_area_environment_score", "site_exam_organize_score", "site_teaching_quality_score", "cb_coordination_score"};

    public static void register(StubServer s) {
        // Captured by every handler below, so all routes of one server read and write the same
        // records.
        Store st = s.store;

        // 普通用户：报名
        on(s, J + "teacher_upload_avatar", req -> req.user() == null ? fail("用户不存在") : GoldTeacherRoutes.avatar(req, req.user()));
        on(s, J + "teacher_query_applications", req -> {
            // One entry per application of the caller, each widened by view with its class's
            // fields; apply_status is always true.
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject a : mine(req, "trainApplies", "uuid")) out.add(view(st, a));
            return ok(obj("apply_status", true, "applications", out));
        });
        // Applying is matched by class number, and the checks run in order, so a closed class
        // fails before a duplicate or a missing photo is reported.
        on(s, J + "teacher_apply", req -> {
            JsonObject c = st.find("trainClasses", "number", req.param("number"));
            if (c == null) return fail("培训班不存在");
            // String.matches tests the whole value, so only an apply_state of exactly "0" or "5"
            // is open; "05" or "1" fail.
            if (!str(c, "apply_state").matches("[05]")) return fail("该培训班不在报名期");
            // A second application by the same caller to the same class number is refused.
            if (find(mine(req, "trainApplies", "uuid"), "number", str(c, "number")) != null) return fail("您已报名该培训班");
            if (req.param("id_picture_img", "").isEmpty()) return fail("请上传证件照");
            // The 7-8 level certificate is required only when the class sets is_need_upload_pic to
            // "1", and the nation is required only when is_China is "0".
            if ("1".equals(str(c, "is_need_upload_pic")) && req.param("certificate_78_url", "").isEmpty()) return fail("请上传7-8级证书照片");
            if ("0".equals(str(c, "is_China")) && req.param("nation", "").isEmpty()) return fail("请选择民族");
            JsonObject u = req.user();
            // serial_number is the class's application count before this one is added, plus one:
            // with two applications already on the class, the new one gets "3". A new application
            // starts under audit (audit_state "0"), in training (result "2") and not evaluated.
            st.add("trainApplies", obj("id", s.newId(), "uuid", GoldTeacherRoutes.uuid(req), "number", str(c, "number"), "classId", str(c, "id"),
                    "name", u == null ? "" : str(u, "name"), "serial_number", st.where("trainApplies", "classId", str(c, "id")).size() + 1 + "",
                    "id_picture_img", req.param("id_picture_img"), "certificate78url", req.param("certificate_78_url", ""), "nation", req.param("nation", ""),
                    "audit_state", "0", "audit_state_label", "审核中", "audit_refuse_reason", "", "cancel_show", "1", "payStatus", 0,
                    "result", "2", "result_label", "培训中", "resultBackInfo", "", "certificate", "", "member_certificate", "", "isEvaluate", "0"));
            return ok();
        });
        on(s, J + "teacher_apply_del", req -> {
            // Cancelling finds the caller's application by class number and is allowed only while
            // audit_state is "0" or "1"; the record is then removed by its id.
            JsonObject a = find(mine(req, "trainApplies", "uuid"), "number", req.param("number"));
            if (a == null) return fail("报名记录不存在");
            if (!str(a, "audit_state").matches("[01]")) return fail("当前状态不可取消报名");
            st.remove("trainApplies", "id", str(a, "id"));
            return ok();
        });

        // 普通用户：成绩、评价
        on(s, J + "teacher_query_results", req -> {
            List<JsonObject> out = new ArrayList<>();
            // Only applications with audit_state "1" appear among the results; evaluation_show is
            // "1" when the class has ended and the application is not yet evaluated.
            for (JsonObject a : filter(mine(req, "trainApplies", "uuid"), a -> "1".equals(str(a, "audit_state")))) {
                boolean canEvaluate = ended(st, a) && !"1".equals(str(a, "isEvaluate"));
                out.add(merge(view(st, a), obj("evaluation_show", canEvaluate ? "1" : "0")));
            }
            return ok(obj("results", out));
        });
        on(s, J + "myEvaluateList", req -> {
            List<JsonObject> out = new ArrayList<>();
            // isEvaluate defaults to "0", so without it the list holds ended classes still
            // awaiting evaluation, while "1" lists the evaluated ones; the payload is the list
            // itself, not an object.
            String isEvaluate = req.param("isEvaluate", "0");
            for (JsonObject a : filter(mine(req, "trainApplies", "uuid"), a -> ended(st, a) && isEvaluate.equals(str(a, "isEvaluate")))) {
                JsonObject c = st.find("trainClasses", "id", str(a, "classId"));
                out.add(obj("classSerialNo", a.get("number"), "trainDate", c.get("train_date"), "result", a.get("result"), "result_label", a.get("result_label"),
                        "danceTypeName", c.get("danceTypeName"), "dance_type", c.get("dance_type"), "isEvaluate", a.get("isEvaluate")));
            }
            return ok(out);
        });
        on(s, J + "myEvaluateInfo", req -> {
            JsonObject a = find(mine(req, "trainApplies", "uuid"), "number", req.param("number"));
            if (a == null) return fail("培训记录不存在");
            JsonObject c = st.find("trainClasses", "id", str(a, "classId"));
            // Levels never set read as "0"; the address, contacts and gold teacher come from the
            // class record the application points to.
            return ok(obj("classSerialNo", a.get("number"), "trainDate", c.get("train_date"), "organization", c.get("organization"),
                    "trainAddress", c.get("address"), "linkPerson", c.get("responsible_person"), "linkPhone", c.get("responsible_phone"),
                    "goldTeacherName", goldName(st, c), "danceLevel", c.get("train_level"), "danceType", c.get("danceTypeName"),
                    "evaluateLevel", str(a, "evaluateLevel").isEmpty() ? "0" : str(a, "evaluateLevel"), "evaluateContent", str(a, "evaluateContent"),
                    "trainSiteEvaluateLevel", str(a, "trainSiteEvaluateLevel").isEmpty() ? "0" : str(a, "trainSiteEvaluateLevel"),
                    "trainSiteEvaluateContent", str(a, "trainSiteEvaluateContent")));
        });
        on(s, J + "teacherEvaluateGoldTeacher", req -> {
            JsonObject a = find(mine(req, "trainApplies", "uuid"), "number", req.param("number"));
            // Evaluation needs the caller's application to a class that has ended, and is allowed
            // once: isEvaluate "1" blocks a second attempt.
            if (a == null || !ended(st, a)) return fail("培训未结束，不可评价");
            if ("1".equals(str(a, "isEvaluate"))) return fail("已评价");
            for (String k : new String[]{"evaluateLevel", "trainSiteEvaluateLevel"}) {
                // Each level defaults to "10" when absent and must match a single digit or "10" in
                // full, so 0 to 10 pass while "11" or "-1" fail with 评分应为0到10.
                if (!req.param(k, "10").matches("\\d|10")) return fail("评分应为0到10");
                a.addProperty(k, req.param(k, "10"));
            }
            a.addProperty("evaluateContent", req.param("evaluateContent", ""));
            a.addProperty("trainSiteEvaluateContent", req.param("trainSiteEvaluateContent", ""));
            a.addProperty("isEvaluate", "1");
            return ok();
        });

        // 课程包
        on(s, J + "jkt/textbook/page", req -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject t : st.where("textbooks", null, null)) {
                // With status "1" only the textbooks the caller bought are listed, and any other
                // status or none lists them all; each entry carries status "1" when bought, else
                // "0".
                if (!"1".equals(req.param("status")) || bought(req, t)) out.add(merge(t, obj("status", bought(req, t) ? "1" : "0")));
            }
            return ok(obj("list", out));
        });
        on(s, J + "jkt/textbook/info", req -> {
            JsonObject t = st.find("textbooks", "id", req.param("id"));
            return t == null ? fail("课程不存在") : ok(merge(t, obj("status", bought(req, t) ? "1" : "0")));
        });
        on(s, J + "jkt/textbook/play", req -> {
            JsonObject t = st.find("textbooks", "id", req.param("textbookId"));
            // The media id must be in the textbook's mediaList before the purchase is checked, so
            // an unknown video fails with 视频不存在 even for a buyer.
            if (t == null || find(GoldTeacherRoutes.list(t, "mediaList"), "id", req.param("mediaId")) == null) return fail("视频不存在");
            if (!bought(req, t)) return fail("请联系客服购买课程");
            // Each play call stores a fresh token that ties the caller to the textbook; the key
            // route below looks the textbook up through this token.
            String token = s.newId();
            st.add("videoTokens", obj("token", token, "uuid", GoldTeacherRoutes.uuid(req), "textbookId", str(t, "id")));
            return ok(token);
        });
        // 播放器取的 AES-128 密钥（16 字节）
        on(s, J + "jkt/textbook/key", req -> {
            JsonObject v = st.find("videoTokens", "token", req.param("videoToken"));
            // The textbook's key field is returned as the whole reply rather than through ok; an
            // unknown token gets fail instead.
            return v == null ? fail("无效的播放凭证") : str(st.find("textbooks", "id", str(v, "textbookId")), "key");
        });
        // Any path under this prefix gets a one-segment, ten-second playlist whose key URI is
        // jktm3u8 and whose segment name is the path tail with slashes turned into underscores,
        // e.g. tail "12/3" gives "12_3.ts".
        s.onPrefix(J + "jkt/textbook/m3u8/", req -> "#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:10\n"
                + "#EXT-X-KEY:METHOD=AES-128,URI=\"jktm3u8\"\n#EXTINF:10.0,\n" + req.tail.replace('/', '_') + ".ts\n#EXT-X-ENDLIST\n");

        // 考官：邀请、考级活动
        on(s, W + "examTeacherQueryInvitedGradeClasses", req -> {
            String status = req.param("inviteStatus");
            // inviteStatus "3" is not a stored value: it selects accepted invitations
            // (inviteStatus "1") whose activity has classStatus "3", the report filed; any other
            // value is compared with the stored inviteStatus as it is.
            return ok(filter(mine(req, "examActivities", "uuid"), a -> status.equals("3")
                    ? "1".equals(str(a, "inviteStatus")) && "3".equals(str(a, "classStatus")) : status.equals(str(a, "inviteStatus"))));
        });
        // counts is the number of pending invitations (inviteStatus "0") and goldCount the number
        // accepted ("1"), both sent as strings.
        on(s, W + "examTeacherInvitedCount", req -> ok(obj("counts", filter(mine(req, "examActivities", "uuid"), a -> "0".equals(str(a, "inviteStatus"))).size() + "",
                "goldCount", filter(mine(req, "examActivities", "uuid"), a -> "1".equals(str(a, "inviteStatus"))).size() + "")));
        on(s, W + "examTeacherInvited", req -> {
            JsonObject a = find(mine(req, "examActivities", "uuid"), "gradeActivityNumber", req.param("number"));
            // Only a pending invitation can be answered, so accepting or refusing it a second time
            // fails.
            if (a == null || !"0".equals(str(a, "inviteStatus"))) return fail("邀请不存在或已处理");
            // examTeacherState "1" accepts and replies with the caller's new count of accepted
            // activities, this one included; any other value is a refusal, which needs a non-blank
            // reason and sets inviteStatus "2".
            if ("1".equals(req.param("examTeacherState"))) {
                a.addProperty("inviteStatus", "1");
                return ok(obj("number", filter(mine(req, "examActivities", "uuid"), x -> "1".equals(str(x, "inviteStatus"))).size() + ""));
            }
            if (req.param("examTeacherRefuseReason", "").trim().isEmpty()) return fail("请填写拒绝原因");
            a.addProperty("inviteStatus", "2");
            a.addProperty("examTeacherRefuseReason", req.param("examTeacherRefuseReason"));
            return ok();
        });
        on(s, W + "examClassInfo", req -> {
            // activity only finds accepted invitations, so a pending or refused one fails here as
            // missing; the activity number arrives in the parameter sitNumber.
            JsonObject a = activity(req, "gradeActivityNumber", req.param("sitNumber"));
            if (a == null) return fail("考级活动不存在");
            List<JsonObject> sites = new ArrayList<>();
            for (JsonObject site : st.where("examSites", "gradeActivityNumber", str(a, "gradeActivityNumber"))) {
                List<JsonObject> students = st.where("examStudents", "siteId", str(site, "siteId"));
                // Each site is reported with its student count, and with resultIsSave "1" once
                // every student there has a result.
                sites.add(merge(site, obj("studentCount", students.size() + "", "resultIsSave", saved(students))));
            }
            return ok(merge(a, obj("gradeSiteList", sites)));
        });
        on(s, W + "examTeacherSign", req -> {
            JsonObject a = activity(req, "gradeActivityNumber", req.param("sitNumber"));
            // Sign-in is allowed only from classStatus "1" and moves the activity to "5", the only
            // state in which results can be saved or committed; signTime is today's date in ISO
            // form (yyyy-MM-dd).
            if (a == null || !"1".equals(str(a, "classStatus"))) return fail("当前考级活动不可签到");
            a.addProperty("classStatus", "5");
            a.addProperty("signTime", LocalDate.now().toString());
            return ok();
        });

        // 考官：分组、成绩
        on(s, W + "examClassGroupCount", req -> {
            JsonObject a = activity(req, "gradeActivityNumber", req.param("sitNumber"));
            if (a == null) return fail("考级活动不存在");
            List<JsonObject> out = new ArrayList<>();
            // One entry per group number at the given site, in the order the groups first appear
            // among the activity's students, each saying whether all its students have a result.
            for (Map.Entry<String, List<JsonObject>> g : groups(st, a, req.param("gradeSiteId")).entrySet()) {
                out.add(obj("groupNo", g.getKey(), "resultIsSave", saved(g.getValue())));
            }
            return ok(out);
        });
        on(s, W + "examClassGroupInfoById", req -> {
            JsonObject a = activity(req, "gradeActivityNumber", req.param("sitNumber"));
            // The site must belong to this activity and groupId must name a group with students at
            // that site; the reply is a one-element list.
            JsonObject site = a == null ? null : find(st.where("examSites", "gradeActivityNumber", str(a, "gradeActivityNumber")), "siteId", req.param("gradeSiteId"));
            if (site == null) return fail("考点不存在");
            List<JsonObject> students = groups(st, a, str(site, "siteId")).get(req.param("groupId"));
            if (students == null) return fail("分组不存在");
            List<JsonObject> out = new ArrayList<>();
            out.add(group(a, site, req.param("groupId"), students));
            return ok(out);
        });
        on(s, W + "examTeacherSaveResult", req -> {
            // Each entry is read as applyId, result and evaluation (r[0] to r[2]); every entry is
            // validated before any is written, so one bad entry leaves all students unchanged.
            List<String[]> results = entries(req.param("apply_ids_results", ""));
            if (results.isEmpty()) return fail("成绩为空");
            for (String[] r : results) {
                JsonObject x = st.find("examStudents", "applyId", r[0]);
                // The student's activity must be one the caller accepted and signed in to
                // (classStatus "5"), and a result above 4 is refused.
                JsonObject a = x == null ? null : activity(req, "gradeActivityNumber", str(x, "gradeActivityNumber"));
                if (a == null) return fail("考生不存在: " + r[0]);
                if (!"5".equals(str(a, "classStatus"))) return fail("当前考级活动不可录入成绩");
                if (Integer.parseInt(r[1]) > 4) return fail("成绩错误: " + r[1]);
            }
            for (String[] r : results) {
                JsonObject x = st.find("examStudents", "applyId", r[0]);
                // The evaluation splits at its first "|": "A|good form" stores examTeacherEval "A"
                // and content "good form"; with no "|" or no evaluation at all, the content is "".
                String[] eval = (r[2] == null ? "" : r[2]).split("\\|", 2);
                // The result is stored as a number, which saved and passed later read back through
                // str.
                x.addProperty("result", Integer.parseInt(r[1]));
                x.addProperty("examTeacherEval", eval[0]);
                x.addProperty("examTeacherEvalContent", eval.length > 1 ? eval[1] : "");
            }
            return ok();
        });
        on(s, W + "newResultList", req -> {
            JsonObject a = activity(req, "gradeActivityNumber", req.param("siteNumber"));
            if (a == null) return fail("考级活动不存在");
            List<JsonObject> orgs = new ArrayList<>();
            // Per-site pass and fail counts are summed into the totals, e.g. sites with 3/1 and
            // 2/0 give totalPassCount 5 and totalNoPassCount 1; the totals go out as numbers, the
            // per-site counts as strings.
            int pass = 0, noPass = 0;
            for (JsonObject site : st.where("examSites", "gradeActivityNumber", str(a, "gradeActivityNumber"))) {
                List<JsonObject> groups = new ArrayList<>();
                // Each site lists all its groups in the same form examClassGroupInfoById gives for
                // one.
                for (Map.Entry<String, List<JsonObject>> g : groups(st, a, str(site, "siteId")).entrySet()) groups.add(group(a, site, g.getKey(), g.getValue()));
                List<JsonObject> students = st.where("examStudents", "siteId", str(site, "siteId"));
                int p = passed(students, true), n = passed(students, false);
                pass += p;
                noPass += n;
                orgs.add(obj("orgName", site.get("orgName"), "orgPassCount", p + "", "orgNotPassCount", n + "", "groupDictList", groups));
            }
            return ok(obj("totalPassCount", pass, "totalNoPassCount", noPass, "list", orgs));
        });
        on(s, W + "examTeacherCommitResult", req -> {
            JsonObject a = activity(req, "gradeActivityNumber", req.param("sitNumber"));
            // Committing needs classStatus "5" and a result for every student of the activity
            // across all its sites; it then moves the activity to "2", ready for the report.
            if (a == null || !"5".equals(str(a, "classStatus"))) return fail("当前考级活动不可提交成绩");
            if ("0".equals(saved(st.where("examStudents", "gradeActivityNumber", str(a, "gradeActivityNumber"))))) return fail("还有考生成绩未保存");
            a.addProperty("classStatus", "2");
            return ok();
        });

        // 考官：总结报告、个人资料
        on(s, W + "examTeacherFinishReport", req -> {
            // This activity is looked up by gradeSiteNumber, where the neighbouring routes match
            // gradeActivityNumber; the value arrives in sitNumber.
            JsonObject a = activity(req, "gradeSiteNumber", req.param("sitNumber"));
            // Only a committed activity (classStatus "2") takes a report, and its summary must not
            // be blank.
            if (a == null || !"2".equals(str(a, "classStatus"))) return fail("当前考级活动不可提交报告");
            if (req.param("summary", "").trim().isEmpty()) return fail("请填写总结");
            for (String k : SCORES) {
                if (!req.param(k, "5").matches("[1-5]")) return fail("评分应为1到5");
                a.addProperty(k, req.param(k, "5"));
            }
            List<JsonObject> files = new ArrayList<>();
            // fileIds is a comma list whose empty pieces are skipped: "7,,9" attaches two files,
            // each with the path fileUrl gives for its id.
            for (String id : req.param("fileIds", "").split(",")) {
                if (!id.isEmpty()) files.add(obj("id", id, "filePath", GoldTeacherRoutes.fileUrl(st, id)));
            }
            a.addProperty("summary", req.param("summary"));
            a.add("files", StubServer.GSON.toJsonTree(files));
            a.addProperty("report_date", LocalDate.now().toString());
            // classStatus "3" marks the report as filed, which is what inviteStatus "3" in
            // examTeacherQueryInvitedGradeClasses selects on.
            a.addProperty("classStatus", "3");
            return ok();
        });
        on(s, W + "examTeacherFinishReportQuery", req -> {
            JsonObject a = activity(req, "gradeActivityNumber", req.param("siteNumber"));
            // report_date is set only by examTeacherFinishReport, so its presence marks a filed
            // report; the reply is the whole activity record.
            return a == null || !a.has("report_date") ? fail("报告未提交") : ok(a);
        });
        on(s, W + "examTeacherUploadAvatar", req -> {
            // The exam teacher's profile is matched by the caller's uuid; without such a record
            // both the avatar upload and the detail route fail with 考官资料不存在.
            JsonObject p = st.find("examTeachers", "uuid", GoldTeacherRoutes.uuid(req));
            return p == null ? fail("考官资料不存在") : GoldTeacherRoutes.avatar(req, p);
        });
        on(s, W + "detailExamTeacher", req -> {
            JsonObject p = st.find("examTeachers", "uuid", GoldTeacherRoutes.uuid(req));
            return p == null ? fail("考官资料不存在") : ok(p);
        });
    }

    /** An application as the trainee's lists read it: its class's fields, then its own. */
    static JsonObject view(Store st, JsonObject a) {
        JsonObject c = st.find("trainClasses", "id", str(a, "classId"));
        // train_state is parsed as an integer to pick the label, so a non-numeric value throws
        // NumberFormatException; the fields added after c and a set classId to the class's id,
        // copy is_China as isChina and add the gold teacher's name.
        int state = Integer.parseInt(str(c, "train_state"));
        return merge(c, a, obj("classId", c.get("id"), "isChina", c.get("is_China"), "gold_teacher", goldName(st, c),
                "classStatusLabel", CLASS_STATES[state]));
    }

    static boolean ended(Store st, JsonObject a) {
        // "1" is the 已结束 entry of CLASS_STATES.
        return "1".equals(str(st.find("trainClasses", "id", str(a, "classId")), "train_state"));
    }

    static String goldName(Store st, JsonObject c) {
        // A class without a matching goldTeachers record gets "" as its gold teacher name.
        JsonObject p = st.find("goldTeachers", "uuid", str(c, "gold_uuid"));
        return p == null ? "" : str(p, "name");
    }

    static boolean bought(StubServer.Req req, JsonObject t) {
        // The caller counts as a buyer when the textbook's buyers array holds its uuid as a JSON
        // string.
        return t.getAsJsonArray("buyers").contains(new com.google.gson.JsonPrimitive(GoldTeacherRoutes.uuid(req)));
    }

    /** This exam teacher's accepted activity whose field equals value. */
    static JsonObject activity(StubServer.Req req, String field, String value) {
        // Pending ("0") and refused ("2") invitations are left out, so every exam-teacher route
        // that goes through here treats them as missing.
        return find(filter(mine(req, "examActivities", "uuid"), a -> "1".equals(str(a, "inviteStatus"))), field, value);
    }

    /** The students of a site of activity a, by group number. */
    static Map<String, List<JsonObject>> groups(Store st, JsonObject a, String siteId) {
        // The LinkedHashMap keeps the groups in the order their first student appears; students of
        // other sites are skipped.
        Map<String, List<JsonObject>> out = new LinkedHashMap<>();
        for (JsonObject x : st.where("examStudents", "gradeActivityNumber", str(a, "gradeActivityNumber"))) {
            if (str(x, "siteId").equals(siteId)) out.computeIfAbsent(str(x, "groupNo"), k -> new ArrayList<>()).add(x);
        }
        return out;
    }

    static JsonObject group(JsonObject a, JsonObject site, String groupNo, List<JsonObject> students) {
        List<JsonObject> teachers = new ArrayList<>();
        // teacherUrl is the site's first certificate, or "" when the teacherCertificate array is
        // empty.
        teachers.add(obj("teacherName", site.get("teacherName"), "teacherUrl", site.getAsJsonArray("teacherCertificate").size() > 0
                ? site.getAsJsonArray("teacherCertificate").get(0) : ""));
        return obj("groupNo", groupNo, "level", a.get("gradeLevel"), "personCount", students.size() + "", "orgName", site.get("orgName"),
                "teacherName", site.get("teacherName"), "responsibleName", site.get("responsiblePerson"), "responsiblePhone", site.get("responsiblePhone"),
                "passCount", passed(students, true) + "", "noPassCount", passed(students, false) + "", "resultIsSave", saved(students),
                "teacherNameAndUrl", teachers, "teacherCertificateUrlList", site.get("teacherCertificate"), "studentList", students);
    }

    /** "1" when every student has a result. */
    static String saved(List<JsonObject> students) {
        // A student with an empty result makes "0", and an empty list gives "1", so a site or
        // group without students counts as saved.
        return filter(students, x -> str(x, "result").isEmpty()).isEmpty() ? "1" : "0";
    }

    /** Results 0 优秀, 3 良好, 1 合格 pass; 2 不合格 and 4 do not. */
    static int passed(List<JsonObject> students, boolean pass) {
        // Results 0, 1 and 3 pass while 2 and 4 do not, and students with no result count in
        // neither: results 0, 2, 3 and none give 2 passed and 1 not.
        return filter(students, x -> !str(x, "result").isEmpty() && "013".contains(str(x, "result")) == pass).size();
    }
}
