/*
 * Collects the server endpoints the app calls as string constants. Most of them are made by
 * joining a relative path to one of the base URLs declared in the class: BASE for the main API and
 * BASE_EXAM for the exam service, with BASE_H5 declared beside them. Every field is a string
 * literal or a literal joined to another constant, so each is a compile-time constant that the
 * compiler copies into the classes that read it. A changed value therefore reaches a caller only
 * when that caller is recompiled. Nothing changes at run time, and no call order matters.
 */
package com.bradalio.jkt.utils;

/**
 * Holds only public static final fields and no methods. Callers use a field directly, for example
 * URLUtils.LOGIN, instead of building the path themselves.
 */
public class URLUtils {
    /**
     * Ends with a slash, so each path joined to it below is written without a leading one. A path
     * that starts with a slash would give a double slash: BASE + "/x" yields "...jkt-api//x".
     */
    public static final String BASE = "https://203.0.113.10/jkt-api/";
    public static final String CHECK_UPDATE = BASE + "jkt/moveversion/query";
    public static final String GET_CODE =  BASE + "send_mobile_code";
    /**
     * The version segment is part of the path string. Pointing login at another server version
     * means editing this literal, and CHECK_CODE and CANCEL_ACCOUNT carry their versions the same
     * way.
     */
    public static final String LOGIN =  BASE + "login/v2.1.0";
    public static final String UPDATE_PWD =  BASE + "update_password";

    public static final String QUERY_CER =  BASE + "apply_certificate_query_new";
    public static final String USER_DATA =  BASE + "teacher_query";//获取考评员基本数据
    public static final String GOLDTEACHER_DATA =  BASE + "gold_teacher_query";//获取金牌老师基本数据
    public static final String USER_REAL_NAME =  BASE + "teacherAuthentication";//实名认证
    public static final String USER_POST_AVATAR =  BASE + "teacher_upload_avatar";//修改考评员头像
    public static final String GOLDTEACHER_POST_ICON =  BASE + "gold_teacher_upload_avatar";//修改金牌老师头像
    public static final String GOLDTEACHER_POST_DATA =  BASE + "gold_teacher_update";//修改金牌老师信息

    /**
     * Refers to BASE_EXAM, which is declared further down. The qualified name URLUtils.BASE_EXAM
     * makes this forward reference legal, and because BASE_EXAM is a constant its text is folded
     * in here when compiling. If BASE_EXAM stopped being a constant expression, this field would
     * be set up before it and read null, giving a URL that begins with "null".
     */
    public static final String EXAM_TEACHER_POST_ICON =  URLUtils.BASE_EXAM + "examTeacherUploadAvatar";//修改教练员头像
    public static final String EXAM_TEACHER_DATA =  URLUtils.BASE_EXAM + "detailExamTeacher";//获取教练员信息
    /**
     * This field and TEACHER_POST_OTHER_DATA share a description but post to different paths,
     * teacher_update and teacherinfo_update, so they are not interchangeable.
     */
    public static final String NO_ID_CARD_USER_DATA =  BASE + "teacher_update";//修改考评员不含身份证信息
    public static final String TEACHER_POST_OTHER_DATA =  BASE + "teacherinfo_update";//修改考评员不含身份证信息

    public static final String GOLD_TEACHER_SIMPLE_DATA = BASE + "gold_teacher_base_info";//获取金牌老师首页数据
    public static final String GOLD_TEACHER_ORGA_INVITE_UNTREATED = BASE + "gold_teacher_invitation_gold_record";//获取金牌老师未处理的邀请
    public static final String GOLD_TEACHER_ORGA_INVITE_PROCESSED = BASE + "gold_teacher_cooperation_record";//获取金牌老师已处理的邀请
    public static final String GOLD_TEACHER_ORGA_INVITE_OPERATION = BASE + "gold_teacher_invitation_operation";//处理机构邀请
    public static final String GOLD_TEACHER_ORGA_INVITE_RESCIND = BASE + "gold_teacher_cooperation_operation";//解除与机构的合作关系
    public static final String GOLD_TEACHER_INVITE_NUM = BASE + "gold_teacher_query_invited_train_classes_counts";//获取待接受和邀请数量

    public static final String NORMAL_TEACHER_GET_SITE_INFO =  BASE + "teacher_query_class";
    /**
     * Uses the same endpoint name as the unprefixed teacher call above, differing only by the bbb/
     * sub-path. All six teacher paths (class, apply, apply_del, results, certificate list,
     * applications) are repeated under bbb/ this way.
     */
    public static final String NORMAL_TEACHER_BAO_GET_SITE_INFO =  BASE + "bbb/teacher_query_class";
    public static final String STUDENT_GET_SITE_INFO =  BASE + "student_query_class_site";
    public static final String NORMAL_TEACHER_APPLY =  BASE + "teacher_apply";
    public static final String NORMAL_TEACHER_CANCEL =  BASE + "teacher_apply_del";
    public static final String NORMAL_TEACHER_BAO_APPLY =  BASE + "bbb/teacher_apply";
    public static final String NORMAL_TEACHER_BAO_CANCEL = BASE + "bbb/teacher_apply_del";
    public static final String STUDENT_APPLY =  BASE + "student_apply";
    public static final String STUDENT_CANCEL =  BASE + "student_apply_del";
    public static final String TEACHER_RESULT_LIST =  BASE + "teacher_query_results";
    public static final String TEACHER_BAO_RESULT_LIST =  BASE + "bbb/teacher_query_results";
    public static final String STUDENT_RESULT_LIST =  BASE + "student_query_results";
    public static final String TEACHER_CERTIFICATE_LIST =  BASE + "teacher_query_certificate_list";//获取考评员能梧证信息
    public static final String BAO_CERTIFICATE_LIST =  BASE + "bbb/teacher_query_certificate_list";//获取宝宝舞(金牌老师4阶)能梧证信息
    public static final String NORMAL_TEACHER_GET_BAO_APPLICATIONS =  BASE + "bbb/teacher_query_applications";
    public static final String NORMAL_TEACHER_GET_APPLICATIONS =  BASE + "teacher_query_applications";
    public static final String STUDENT_GET_APPLICATIONS =  BASE + "student_query_applications";
    public static final String STUDENT_CERTIFICATE_LIST =  BASE + "student_query_certificates";

    //教材视频
    public static final String NORMAL_TEACHER_GET_VIDEO_LIST =  BASE + "jkt/textbook/page";
    public static final String NORMAL_TEACHER_GET_VIDEO_DETAIL =  BASE + "jkt/textbook/info";
    public static final String NORMAL_TEACHER_GET_VIDEO_PLAY_TIMES =  BASE + "jkt/textbook/play";

    //健康颜随新加按钮
    public static final String NORMAL_TEACHER_GET_JKYS_APPLICATIONS =  BASE + "jkys/teacher_query_applications";
    /**
     * Together with the applications path just above, the jkys/ fields repeat those same six
     * teacher suffixes under their own prefix.
     */
    public static final String NORMAL_TEACHER_JKYS_GET_SITE_INFO =  BASE + "jkys/teacher_query_class";
    public static final String NORMAL_TEACHER_JKYS_APPLY =  BASE + "jkys/teacher_apply";
    public static final String NORMAL_TEACHER_JKYS_CANCEL =  BASE + "jkys/teacher_apply_del";
    public static final String TEACHER_JKYS_RESULT_LIST =  BASE + "jkys/teacher_query_results";
    public static final String JKYS_CERTIFICATE_LIST =  BASE + "jkys/teacher_query_certificate_list";//获取健康颜随能力证书列表

    //体适能健侣新加按钮
    public static final String NORMAL_TEACHER_GET_TSBL_APPLICATIONS =  BASE + "tsbl/teacher_query_applications";
    /**
     * The tsbl/ group follows the same six-suffix layout as jkys/ and bbb/. Only the prefix
     * distinguishes which program a request is for.
     */
    public static final String NORMAL_TEACHER_TSBL_GET_SITE_INFO =  BASE + "tsbl/teacher_query_class";
    public static final String NORMAL_TEACHER_TSBL_APPLY =  BASE + "tsbl/teacher_apply";
    public static final String NORMAL_TEACHER_TSBL_CANCEL =  BASE + "tsbl/teacher_apply_del";
    public static final String TEACHER_TSBL_RESULT_LIST =  BASE + "tsbl/teacher_query_results";
    public static final String TSBL_CERTIFICATE_LIST =  BASE + "tsbl/teacher_query_certificate_list";//获取体适能健侣能梧证信息



    public static final String NEWS =  BASE + "query_news";//查询新闻列表（含关于我们，点击获取新闻详情）
    public static final String NEWS_CATEGORY = BASE + "news_category";//获取新闻分类、返回的id，需要作为参数给查询新闻列表的接口
    public static final String SEND_OPINION =  BASE + "feedback/add2";//发送意见反馈
    public static final String CHECK_NOTIFICATION =  BASE + "query_brief";//判断是否有未读信息
    public static final String MY_MESSAGE =  BASE + "query_notifications";//我的消息列表
    public static final String REGIONS =  BASE + "query_regions";//获取省市区信息
    public static final String USER_TEACHERING_MATERIAL_LIST =  BASE + "multi/getCourseMaterial";//获取素材列表(多媒体功能）
    public static final String USER_TEACHERING_VISIBLE_MATERIAL_LIST =  BASE + "multi/getVisibleCourse";//获取可见课程列表(多媒体功能）
    public static final String GET_ROLE_LIST =  BASE + "userTypeList";
    public static final String CHECK_CODE =  BASE + "check_mobile_code/v2.2.7";
    public static final String RETRIEVE =  BASE + "forget_password";//忘记密码
    public static final String CANCEL_ACCOUNT =  BASE + "closeAccount/v2.2.7";
    public static final String CHANGE_PHONE = BASE + "change_phone"; //修改手机号
    public static final String GET_CHANGE_PHONE_CODE = BASE + "check_parameter"; //获取修改手机号验证码（一步验证）
    public static final String UPLOAD =  BASE + "upload";//上传文件
    public static final String DICTIONARIES =  BASE + "query_dictionaries";//数据字典，点击退出登录后，需要调用此接口获取

    /**
     * Second host, used for the exam service. The EXAM_TEACHER_* paths below are built on it, and
     * so are the two declared higher up, which can read it early only because it is a constant.
     */
    public static final String BASE_EXAM = "https://exam.example/woa-api/";
    public static final String BASE_H5 = "https://exam.example/woa-h5/";

    public static final String EXAM_TEACHER_CLASS_LIST =  BASE_EXAM + "examTeacherQueryInvitedGradeClasses";
    public static final String EXAM_TEACHER_GROUP_LIST =  BASE_EXAM + "examClassGroupCount";
    public static final String EXAM_TEACHER_STUDENT_GROUP_BY_ID =  BASE_EXAM + "examClassGroupInfoById";
    public static final String EXAM_TEACHER_REPORT =  BASE_EXAM + "examTeacherFinishReport";
    public static final String EXAM_TEACHER_RESULT_LIST =  BASE_EXAM + "newResultList";
    public static final String EXAM_TEACHER_SAVE_STUDENT_RESULT =  BASE_EXAM + "examTeacherSaveResult";
    /**
     * Holds the same string as EXAM_TEACHER_RESULT_LIST, since both add newResultList to
     * BASE_EXAM. Editing one literal does not change the other.
     */
    public static final String EXAM_TEACHER_GET_RESULT =  BASE_EXAM + "newResultList";
    public static final String EXAM_TEACHER_COMMIT_RESULT =  BASE_EXAM + "examTeacherCommitResult";
    public static final String EXAM_TEACHER_CLASS_DETAIL =  BASE_EXAM + "examClassInfo";
    public static final String EXAM_TEACHER_CLICK_IN =  BASE_EXAM + "examTeacherSign";
    public static final String EXAM_TEACHER_ACCEPT_INVITE =  BASE_EXAM + "examTeacherInvited";
    /**
     * This field and the next reuse the path names of UPDATE_PWD and MY_MESSAGE but join them to
     * BASE_EXAM, so a request through them goes to the exam host instead of the main API.
     */
    public static final String EXAM_TEACHER_UPDATE_PWD =  BASE_EXAM + "update_password";
    public static final String EXAM_TEACHER_MY_MESSAGE =  BASE_EXAM + "query_notifications";//我的消息列表
    public static final String EXAM_TEACHER_INVITE_NUM =  BASE_EXAM + "examTeacherInvitedCount";//获取待接受和已接受考评班
    public static final String EXAM_TEACHER_GET_REPORT =  BASE_EXAM + "examTeacherFinishReportQuery";//获取考评总结
    /**
     * Has the same path, filesReportNew, as EXAM_TEACHER_UPLOAD_FILES but on BASE, so the two
     * reach different hosts. UPLOAD above is a separate path on BASE.
     */
    public static final String UPLOAD_FILES =  BASE + "filesReportNew";//上传文件
    public static final String EXAM_TEACHER_UPLOAD_FILES =  BASE_EXAM + "filesReportNew";//上传文件

    public static final String GOLD_TEACHER_REGISTER =  BASE + "gold_teacher_register";//入职报名(已含实名认证）
    public static final String GOLDTEACHER_GET_DATE =  BASE + "gold_teacher_query_invited_dates";//获取已邀请排期对应的日期列表
    public static final String GOLDTEACHER_SET_DATE = BASE + "gold_teacher_set_invited_date";
    public static final String GOLDTEACHER_INVITE_RESULT =  BASE + "gold_teacher_invited";
    public static final String GOLDTEACHER_LEVEL_LIST =  BASE + "jkt/goldteacherdancetype/page";//列表
    /**
     * This field and GOLDTEACHER_LEVEL_ADD hold the identical string jkt/goldteacherdancetype, so
     * the URL alone does not tell them apart. Update and delete add /update and /del instead.
     */
    public static final String GOLDTEACHER_LEVEL_DETAIL =  BASE + "jkt/goldteacherdancetype";//详情

    public static final String GOLDTEACHER_LEVEL_ADD =  BASE + "jkt/goldteacherdancetype";//新增
    public static final String GOLDTEACHER_LEVEL_UPDATE =  BASE + "jkt/goldteacherdancetype/update";//更新
    public static final String GOLDTEACHER_LEVEL_DELETE =  BASE + "jkt/goldteacherdancetype/del";//删除
    public static final String INVIGILATOR_LIST =  BASE + "jkt/live/page";//列表
    /**
     * The only path here ending in a slash, unlike the bare jkt/live used for adding. Text
     * appended by a caller lands as a sub-path, e.g. BASE + "jkt/live/" + "7" gives
     * ".../jkt/live/7".
     */
    public static final String INVIGILATOR_DETAIL =  BASE + "jkt/live/";//详情
    public static final String INVIGILATOR_STOP =  BASE + "jkt/live/stop";//关闭直播
    public static final String INVIGILATOR_START =  BASE + "jkt/live/start";//开启直播
    public static final String INVIGILATOR_DELETE =  BASE + "jkt/live/del";//删除直播
    public static final String INVIGILATOR_ADD =  BASE + "jkt/live";//添加直播

    /**
     * These four submit gold-teacher class records to the main API, and the query fields that
     * follow read them back. For example, the report is posted to gold_teacher_finish_report and
     * read from gold_teacher_finish_report_query, which adds _query to the same stem.
     */
    public static final String GOLDTEACHER_POST_KAOQIN =  BASE + "gold_teacher_check_attendance";//提交考勤
    public static final String GOLDTEACHER_POST_REPORT_DATA =  BASE + "gold_teacher_finish_report";//提交总结报告
    public static final String GOLDTEACHER_POST_RESULT =  BASE + "gold_teacher_set_result";//提交学生评价结果
    public static final String GOLDTEACHER_POST_RECORD =  BASE + "gold_teacher_leave";//提交请假记录

    public static final String GOLDTEACHER_CLASS_DETAIL =  BASE + "gold_teacher_query_accept_train_class_detail";
    public static final String GOLDTEACHER_GET_CLASS_LIST =  BASE + "gold_teacher_query_accept_train_classes";
    public static final String GOLDTEACHER_GET_STUDENT_LIST =  BASE + "gold_teacher_query_apply_teachers";
    public static final String GOLDTEACHER_GET_TEACHER_LIST =  BASE + "gold_teacher_query_pass_attendance_teachers";
    public static final String GOLDTEACHER_GET_INVITE =  BASE + "gold_teacher_query_invited_train_classes";
    public static final String GOLDTEACHER_GET_CLOSE_CLASS =  BASE + "gold_teacher_query_finish_train_classes";
    public static final String GOLDTEACHER_GET_RESULT_LIST =  BASE + "gold_teacher_query_teachers_result";
    public static final String GOLDTEACHER_GET_REPORT =  BASE + "gold_teacher_finish_report_query";
    public static final String GOLDTEACHER_RECORD =  BASE + "gold_teacher_query_leave_records";
    public static final String GOLDTEACHER_CLASS_SIGNUP_STUDENT =  BASE + "gold_teacher_query_teachers_sign_up_list";
    /**
     * From here on, several paths switch from the snake_case pattern above to camelCase names such
     * as goldTeacherSignIn, so each must be copied exactly as the server spells it rather than
     * derived from its neighbours.
     */
    public static final String GOLDTEACHER_CLASS_CLOCKIN_DETAIL =  BASE + "getGoldTeacherSignInfoByClassNo";
    public static final String GOLDTEACHER_CLOCK_IN =  BASE + "goldTeacherSignIn";
    public static final String GOLDTEACHER_GET_CLOCKIN_HISTORY =  BASE + "goldTeacherSignInfo";
    public static final String TEACHER_GET_EVALUATE_LIST =  BASE + "myEvaluateList";
    public static final String TEACHER_GET_EVALUATE_DETAIL =  BASE + "myEvaluateInfo";
    public static final String GOLDTEACHER_GET_COMMENT_LIST =  BASE + "goldTeacherFinishReportEvaluateList";
    /**
     * The last of the flat BASE paths. The audio-video constants after it also build on BASE under
     * jkt/audiovideo/, while the course id stands apart as a bare literal with no base URL.
     */
    public static final String TEACHER_COMMIT_EVALUATE =  BASE + "teacherEvaluateGoldTeacher";



//直播源ID
    public static final String AUDIO_VIDEO_COURSE_ID = "2109480747870013333";
    //场次列表
    public static final String AUDIO_VIDEO_LEVELS = BASE + "jkt/audiovideo/levels";
    //获取课程相关的组合拳
    public static final String AUDIO_VIDEO_COMBINATIONS = BASE + "jkt/audiovideo/combinations";
    //创建直播任务
    public static final String AUDIO_VIDEO_TASK_CREATE = BASE + "jkt/audiovideo/task";
    //获取任务列表分页
    public static final String AUDIO_VIDEO_TASK_PAGE = BASE + "jkt/audiovideo/task/page";
    //获取任务详细
    public static final String AUDIO_VIDEO_TASK_DETAIL = BASE + "jkt/audiovideo/task/detail";
    //删除直播任务
    public static final String AUDIO_VIDEO_TASK_DELETE = BASE + "jkt/audiovideo/task/delete";

}
