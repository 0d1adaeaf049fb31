/*
 * Shared string and int constants that the app compares against server fields and passes in
 * requests. These include video, homework, message, class and user codes, error keys and paging
 * sizes. Almost every code is a String, so callers must compare with equals rather than ==. The
 * same text, such as "1" or "01", is reused across unrelated groups, so only the field name says
 * which meaning is intended.
 */
package cn.teltevex.appsupport;

public class MelmeTixConstant {
    /**
     * Video style codes are two-digit strings, while visibility below uses one-digit "1"/"0", so
     * the two sets cannot be mixed.
     */
    public static final String VIDEO_STYLE_LECTURE = "01";  //讲授式
    public static final String VIDEO_STYLE_EXPLORE = "02";  //探究式
    public static final String VIDEO_PUBLIC = "1";    // 公开视频
    public static final String VIDEO_PRIVATE = "0";    // 私有视频
    public static final String VIDEO_TYPE_PRE_LESSON_PREPARATION = "01"; // 课前准备
    public static final String VIDEO_TYPE_AFTER_CLASS_REVIEW = "02"; // 之后回顾
    /**
     * Teacher comment categories run "1" to "3", one per kind of comment on a video.
     */
    public static final String VIDEO_TEACHER_COMMENT_TEACHING_DESIGN = "1"; // 教学设计点评
    public static final String VIDEO_TEACHER_COMMENT_APPEAL = "2"; // 视频点评
    public static final String VIDEO_TEACHER_COMMENT_VIDEO_EFFECTS = "3"; // 视频效果点评
    /**
     * Plain int rather than a String, so it is used as a score value and not as a code.
     */
    public static final int comment_default_score = 9;

    /**
     * 作业-作答类型
     */
    public static final String HOMEWORK_ANSWER_UPLOAD = "1"; // 上传作业答案
    /**
     * Answer mode for a homework: "1" means a file upload and "2" means typed input.
     */
    public static final String HOMEWORK_ANSWER_INPUT = "2"; // 录入作业答案

    /**
     * 作业-上传类型
     */
    public static final String HOMEWORK_PUBLISH_TO_TYPE_CLASS = "1"; // 发布对象为班级
    /**
     * Target of a published homework, from widest to narrowest: class "1", group "2", single
     * student "3".
     */
    public static final String HOMEWORK_PUBLISH_TO_TYPE_GROUP = "2"; // 发布对象为小组
    public static final String HOMEWORK_PUBLISH_TO_TYPE_STUDENT = "3"; // 发布对象为学生

    /**
     * 作业-加精标记
     */
    public static final String HOMEWORK_ADD_ESSENCE_NO = "0"; // 未加精
    public static final String HOMEWORK_ADD_ESSENCE_YES = "1"; // 已加精

    /**
     * Status moves in order from "1" to "2" to "3" as a homework goes from not handed in, to
     * handed in, to graded.
     */
    public static final String HOMEWORK_STATUS_UN_SUBMIT = "1";// 作业状态：未提交
    public static final String HOMEWORK_STATUS_SUBMITED = "2";// 作业状态：已提交
    public static final String HOMEWORK_STATUS_CORRECTED = "3";// 作业状态：已批改

    /**
     * Hidden flag uses "0"/"1", the same text as the essence flag above but a separate field
     * meaning.
     */
    public static final String HOMEWORK_HIDE_NO = "0";// 未隐藏作业
    public static final String HOMEWORK_HIDE_YES = "1";// 已隐藏作业

    /**
     * Relation of a parent account to the student, coded "1" to "3".
     */
    public static final String PARENT_FATHER = "1";//父亲
    public static final String PARENT_MOTHER = "2";//母亲
    public static final String PARENT_OTHER = "3";//其他

    /**
     * Sent with a verification code request to say whether it is for registration or for a
     * password change.
     */
    public static final String SEND_CODE_REGISTER = "01";//注册验证码
    public static final String SEND_CODE_MODIFY = "02";//修改密码验证码

    /**
     * Error keys are lowercase strings made of a prefix and a four-digit number, such as
     * "yzm_0003", and are matched as whole strings.
     */
    public static final String YZM_0001 = "yzm_0001";//取验证码失败
    public static final String YZM_0002 = "yzm_0002";//验证码失效
    public static final String YZM_0003 = "yzm_0003";//验证码不匹配
    public static final String YZM_0004 = "yzm_0004";//短信发送参数
    public static final String YZM_0005 = "yzm_0005";//调用短信接口失败
    /**
     * LOGIN_0001 and USER_0001 carry the same description under different keys, so the prefix
     * tells which flow failed.
     */
    public static final String YPJ_0001 = "ypj_0001";//原密码不正确
    public static final String LOGIN_0001 = "login_0001";//系统错误!
    public static final String LOGIN_0002 = "login_0002";//用户账号不存在或者密码错误
    public static final String LOGIN_0003 = "login_0003";//登陆异常
    public static final String USER_0001 = "user_0001";//系统错误!
    public static final String USER_0002 = "user_0002";//找不到用户
    public static final String USER_0003 = "user_0003";//密码错误
    /**
     * 功能标识
     */
    public static final String GN_CODE_QFJC = "qfjc";//牵笔检测
    /**
     * Feature identifiers are short lowercase strings used as keys, not numbers.
     */
    public static final String GN_CODE_ZMKJ = "zmkj";  //知秒课件


    /* 消息推送类型 */
    public static final String PUSH_MESSAGE_TYPE_CREATE_HOMEWORK = "01"; // 布置作业
    public static final String PUSH_MESSAGE_TYPE_CORRECT_HOMEWORK = "02"; // 批改作业
    public static final String PUSH_MESSAGE_TYPE_HOMEWORK_MODIFY = "03"; // 批改后作业修改提醒
    public static final String PUSH_MESSAGE_TYPE_QIANFEN_JIANCE_REPORT = "04"; // 牵分检测报告
    public static final String PUSH_MESSAGE_TYPE_HELPEACHOTHER_MASTER = "05"; // 互助答疑提醒-学生端
    public static final String PUSH_MESSAGE_TYPE_FEEDBACK = "06"; // 答疑提醒-老师端
    public static final String PUSH_MESSAGE_TYPE_AUTHENTICATION = "08";//认证
    public static final String PUSH_MESSAGE_TYPE_PAY="11"; // 支付成功
    public static final String PUSH_MESSAGE_TYPE_HELPEACHOTHER_CLASS ="10"; // 互助答疑-班级

    /* 成功 */
    public static final String SUCCESSFUL="true";


    //测试结果
    public static final String TEST_STATE_RIGHT = "01"; //答对
    /**
     * Per-question result codes "01" to "04"; only "01" and "02" mean a graded answer.
     */
    public static final String TEST_STATE_WRONG = "02"; //答错
    public static final String TEST_STATE_NOT_CORRECT = "03"; //未批改
    public static final String TEST_STATE_NOT_SUBMIT = "04"; //未提交


    /**
     * 班级性质描述
     */
    public static final String CLASSNATURE_SJ = "0"; // 授具
    /**
     * Class nature is "0" or "1"; class status below also uses "0"/"1" but with "1" meaning
     * graduated.
     */
    public static final String CLASSNATURE_XN = "1"; // 虚拟

    /**
     * 班级状态描述
     */
    public static final String CLASSSTATUS_BY = "1"; // 班级已毕业
    public static final String CLASSSTATUS_ZC = "0"; // 班级正常

    // 教材-上新
    public static final String BOOK_UP = "01";

    // 教材-下架
    public static final String BOOK_DOWN = "02";

    // 班级是/否标识
    public static final String CLASS_YES = "1";
    /**
     * Generic yes/no flag for class fields, "1" for yes and "0" for no.
     */
    public static final String CLASS_NO = "0";

    public static final String COLLECTION_COURSE_YES = "1"; // 已收藏
    public static final String COLLECTION_COURSE_FALSE = "0";// 未收藏
    /**
     * Collection source: "1" for video-assisted study, "2" for weekend advanced study.
     */
    public static final String COLLECTION_SOURCE_VIDEO_LEARNING = "1";// 视频助学
    public static final String COLLECTION_SOURCE_WEEKEND_LEARNING = "2";// 周末进阶

    /**
     * Collected state as the text "true"/"false", unlike COLLECTION_COURSE_YES, which uses
     * "1"/"0"; each field expects its own form.
     */
    public static final String COLLECTION_YES = "true"; // 已收藏
    public static final String COLLECTION_FALSE = "false";// 未收藏
    // 机构-省
    public static final String ORGANIZATION_CODE_PROVINCE = "01";
    // 机构-市
    public static final String ORGANIZATION_CODE_CITY = "02";
    // 机构-县区
    public static final String ORGANIZATION_CODE_AREA = "03";
    // 机构-学校
    public static final String ORGANIZATION_CODE_SCHOOL = "04";

    // 每页展示10条数据
    public static final int PAGE_SIZE_10 = 10;

    /**
     * 错题攻破练习--题型
     */
    public static final String QUESTION_TYPE_SINGLE_CHOICE = "01";//01，单选；

    // 性别 1:男生 2：女生 0:未知
    public static final String SEX_MALE = "1"; // 男生
    /**
     * Only the "1" and "2" sex codes have constants.
     */
    public static final String SEX_FEMALE = "2"; // 女生

    public static final String STUDENT_APP_ID = "YOUR_WECHAT_APP_ID";

    // 班级
    public static final String CLASS_GRADE_SEVEN = "08"; // 七年级
    /**
     * Grade codes do not equal the grade number: grade seven is "08", eight is "09" and nine is
     * "10", so the code is the grade plus one.
     */
    public static final String CLASS_GRADE_EIGHT = "09"; // 八年级
    public static final String CLASS_GRADE_NINE = "10"; // 九年级
    public static final String CLASS_GS_CITY = "01"; // 市
    public static final String CLASS_GS_SCHOOL = "02"; // 学校

    // 自定义常量
    public static final String FAILED = "false"; // 异常接口返回是否成功参数
    /**
     * Read state for messages, "1" read and "0" unread.
     */
    public static final String MESAGE_READ_YES = "1"; // 已读
    public static final String MESAGE_READ_NO = "0"; // 未读
    public static final String OPERATE_1003 = "1003"; // 无作业版权
    public static final String OPERATE_1004 = "1004"; // 无作业版权
    /**
     * Exam type codes "1" to "3" (question, uploaded answer, paper) share values with
     * HOMEWORK_ANSWER_* but are a separate field.
     */
    public static final String Homework_Question = "1";//考试类型,题目类型
    public static final String Homework_File = "2";//考试类型，作答上传类型
    public static final String Homework_Paper = "3";//考试类型，试卷类型
    /**
     * Page size of 5 rows for lists that use it, half of PAGE_SIZE_10.
     */
    public static final int PAGE_SIZE = 5;

    /**
     * Student membership in a class: "0" still in the class, "1" removed from it.
     */
    public static final String STUDENT_STATE_NORMAL = "0";//学生状态正常
    public static final String STUDENT_STATE_REMOVED = "1";//学生已移除班级

    /**
     * User type codes "01" and "02" are two-digit, unlike the one-digit parent codes.
     */
    public static final String USER_TYPE_TEACHER = "01";//老师
    public static final String USER_TYPE_STUDENT = "02";//学生

    // 作业附件类型：图片
    public static final String ATTACHMENT_TYPE_IMAGE = "01";
    // 作业附件类型：音频
    public static final String ATTACHMENT_TYPE_AUDIO = "02";
    // 作业附件类型：其它
    public static final String ATTACHMENT_TYPE_OTHER = "99";

    // 模拟学业测试卷A
    public static final String ACADEMIC_TEST_PAPER_A = "01";
    // 模拟学业测试卷B
    public static final String ACADEMIC_TEST_PAPER_B = "02";
}
