/*
 * Turns caller arguments and stored session values into request payloads, one static method per
 * call, with no state of its own beyond constants. Paged form builders share one rule: a 1-based
 * page becomes start = (page - 1) * 10 with count 10. The map builders instead pass the page index
 * through unchanged as current, with size 10. Image lists are comma-joined into a single field,
 * boolean flags become "1" or "0", and three builders first tag the passed BaseObserver with a
 * name constant. Nothing is cached between calls, so a builder should run only after the session
 * values it reads have been stored.
 */
package com.norvatro.smartcampus_t.network;

import com.norvatro.smartcampus_t.bean.request.SubmitLockReqBean;
import com.norvatro.smartcampus_t.utils.JsonUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Static builders for request payloads. They produce three shapes: form-encoded FormBody bodies,
 * JSON bodies built from a map and sent with MEDIA_TYPE_JSON, and plain maps handed back to
 * the caller. Session values such as token, school, class and user id are read from PreferenceUtil
 * on every call, so each request carries whatever is stored at the moment it is built.
 */
public class RestfulApiParams {


    /**
     * Name set on the observer by getSendUpdatePhoneVerifyCodeParams before it builds its JSON
     * body.
     */
    public static final String SEND_UPDATE_PHONE_VERIFY_CODE_NAME = "updatePhoneSendVerifyCode";
    /**
     * Name set on the observer by getResetPasswordVerifyCodeParams before it returns its parameter
     * map.
     */
    public static final String SEND_RESET_PASSWORD_VERIFY_CODE_NAME = "resetPasswordVerifyCode";
    /**
     * Name set on the observer by getSendMsgVerifyCodeParams before it builds its form body.
     */
    public static final String SEND_MSG_VERIFY_CODE_NAME = "sendMsgVerifyCode";



    /**
     * Every JsonUtil.map2json body in this class is sent with it, and its charset makes OkHttp
     * encode the string as UTF-8.
     */
    public static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=utf-8");

    /**
     * Form body with only the two credentials. Unlike most builders below, it reads nothing from
     * PreferenceUtil and adds no token.
     */
    public static RequestBody getLoginParams(String account, String password) {

        return new FormBody.Builder()
                .add("account", account)
                .add("password", password)
                .build();
    }

    /**
     * 找回密码 查询关联账号
     *
     * @param loginNumber
     * @return
     */
    public static RequestBody getFindbackPasswordRelativeParams(String loginNumber) {

        // A single loginNumber field and no token, so it can be built before any session values
        // are stored.
        return new FormBody.Builder()
                .add("loginNumber", loginNumber)
                .build();
    }

    /**
     * 重置密码
     *
     * @param phone
     * @param verifyCode
     * @param password
     * @param userId
     * @return
     */
    public static RequestBody getResetPasswordParams(String phone, String verifyCode, String password, String userId) {

        // No token is added. The user is identified only by the userId argument, together with
        // phone and verifyCode. Form fields are keyed by name, so their order here does not need
        // to match the parameter order.
        return new FormBody.Builder()
                .add("phone", phone)
                .add("verifyCode", verifyCode)
                .add("userId", userId)
                .add("password", password)
                .build();
    }

    /**
     * 重置密码 发送验证码
     *
     * @param observer
     * @param teacherId
     * @return
     */
    public static Map<String, Object> getResetPasswordVerifyCodeParams(BaseObserver observer, String teacherId) {

        // The observer is used before anything else, so it must be non-null. It is tagged with the
        // reset-password name, and that same instance should then receive this call's result.
        observer.setInterfaceName(SEND_RESET_PASSWORD_VERIFY_CODE_NAME);
        // Returns a plain map rather than a body, so the caller chooses how teacherId is encoded.
        // No token or other session value is added.
        Map<String, Object> params = new HashMap<>();
        params.put("teacherId", teacherId);
        return params;
    }

    /**
     * 发送短信验证码
     *
     * @param observer
     * @param verifyType
     * @param phoneNum
     * @return
     */
    public static RequestBody getSendMsgVerifyCodeParams(BaseObserver observer, int verifyType, String phoneNum) {

        // The observer is tagged before the body is built and must be non-null. verifyType is sent
        // as its decimal text, so 2 becomes "2".
        observer.setInterfaceName(SEND_MSG_VERIFY_CODE_NAME);
        return new FormBody.Builder()
                .add("verifyType", String.valueOf(verifyType))
                .add("phoneNum", phoneNum)
                .build();
    }

    /**
     * 获取API版本号 （RequestBody)
     *
     * @param versionCode
     * @return
     */
    public static RequestBody getCheckVersionParams(int versionCode) {

        // versionType is always String.valueOf(101), which is "101". The same literal appears as
        // versionType in getSaveExceptionParams and as resourceType in getGuideResourceParams.
        // versionCode is sent as text, so 35 becomes "35".
        return new FormBody.Builder()
                .add("versionCode", String.valueOf(versionCode))
                .add("versionType", String.valueOf(101))
                .build();
    }

    /**
     * 学生列表
     *
     * @return
     */
    public static RequestBody getStudentListParams() {

        // Both values are read at build time, so switching the stored class changes which class
        // the next body names.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classId", PreferenceUtil.getClassId())
                .build();
    }

    /**
     * 学校信息
     *
     * @return
     */
    public static RequestBody getHomePageSchoolInfoParams() {

        // Sends three stored session values and takes no arguments, so the result depends entirely
        // on what PreferenceUtil holds.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("userAccount", PreferenceUtil.getUserAccount())
                .build();
    }

    /**
     * 学校列表
     *
     * @return
     */
    public static RequestBody getSchoolListParams() {

        // schoolState is fixed at "1", and no schoolId is sent, unlike the school-info builder
        // above.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolState", "1")
                .build();
    }

    /**
     * 签到地点列表
     *
     * @return
     */
    public static RequestBody getSignAddressListParams() {

        // Token plus the stored schoolId only. No class or address narrows it.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * 班级签到统计
     *
     * @return
     */
    public static RequestBody getSignStatisParams() {

        // Sends both the stored classId and schoolId, whereas getSignAddressListParams sends only
        // the school.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classId", PreferenceUtil.getClassId())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }


    /**
     * 首页签到统计
     */
    public static RequestBody getSignStatisAllParams(String addressId) {

        // Only addressId comes from the caller. Token and school are read from the stored session.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("addressId",addressId)
                .build();
    }

    /**
     * 查询签到列表
     * @return
     */
    public static RequestBody getSignListParams(String studentId,int page) {

        // Paging worked example: page 1 gives start "0", and page 3 gives start "20", both with
        // count "10". The page is 1-based, so page 0 would give start "-10".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page-1)*10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("studentId",studentId)
                .build();
    }

    /**
     * 查询签到列表
     * @return
     */
    public static RequestBody signListDormitoryParams(String studentId, int page) {

        // Builds exactly the same field names and values as getSignListParams, so the two return
        // equivalent bodies for the same studentId and page.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("studentId",studentId)
                .build();
    }

    /**
     * 查询签到列表(学校统计点)
     * @return
     */
    public static RequestBody getSignStudentListParams(String addressId,int ioType) {

        // Scoped by the stored classId. ioType is sent as text, for example 1 becomes "1".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("addressId",addressId)
                .add("classId",PreferenceUtil.getClassId())
                .add("ioType",String.valueOf(ioType))
                .build();
    }

    /**
     * 查询签到列表(学校统计点)
     * @return
     */
    public static RequestBody getSignStudentListAllParams(String addressId,int ioType) {

        // Same as getSignStudentListParams except that the stored schoolId replaces classId.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("addressId",addressId)
                .add("schoolId",PreferenceUtil.getSchoolId())
                .add("ioType",String.valueOf(ioType))
                .build();
    }

    /**
     * 查询签到列表(学校统计点)
     * @return
     */
    public static RequestBody getSignStudentListNewParams(int ioType) {

        // Takes no addressId. It sends both the stored schoolId and classId, plus ioType as text.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId",PreferenceUtil.getSchoolId())
                .add("classId",PreferenceUtil.getClassId())
                .add("ioType",String.valueOf(ioType))
                .build();
    }


    /**
     * 通知公告详情
     *
     * @param schoolNoticeId
     * @return
     */
    public static RequestBody getSchoolNoticeDetailParams(String schoolNoticeId) {

        // The notice id comes from the caller. School and userAccount come from the session, so
        // the same id built under a different stored account gives a different body.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNoticeId", schoolNoticeId)
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("userAccount", PreferenceUtil.getUserAccount())
                .build();
    }

    /**
     * 通知公告
     *
     * @param page
     * @return
     */
    public static RequestBody getSchoolNoticeListParams(int page) {

        // Same paging rule as the other form lists: page 2 gives start "10" and count "10".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("userAccount", PreferenceUtil.getUserAccount())
                .build();
    }

    /**
     * 班级信息
     *
     * @return
     */
    public static RequestBody getClassCircleInfoParams() {

        // Sends all four stored ids (token, school, grade and class). Any of them changed in
        // PreferenceUtil shows up in the next call.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("gradeId", PreferenceUtil.getGradeId())
                .add("classId", PreferenceUtil.getClassId())
                .build();
    }

    /**
     * 课程表
     *
     * @param weekValue
     * @return
     */
    public static RequestBody getClassScheduleParams(int weekValue) {

        // The stored user id is sent under the key teacherId. weekValue is sent as its decimal
        // text, for example 5 becomes "5".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", PreferenceUtil.getUserId())
                .add("weekValue", String.valueOf(weekValue))
                .build();
    }

    /**
     * 课程表时间
     *
     * @return
     */
    public static RequestBody getClassScheduleTimeParams() {

        // Token and stored schoolId only, with no class or teacher filter.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * 班级圈(学校动态) 列表
     *
     * @param page
     * @return
     */
    public static RequestBody getSchoolDynamicListParams(int page) {

        // Paged by the shared rule and scoped by the stored schoolId. There is no account field.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * 班级圈(学校动态) 详情
     *
     * @param schoolNewsId
     * @return
     */
    public static RequestBody getSchoolDynamicDetailParams(String schoolNewsId) {

        // The stored user account goes under favorAccount, the same key and value used by
        // getSchoolDynamicFavorParams.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNewsId", schoolNewsId)
                .add("favorAccount", PreferenceUtil.getUserAccount())
                .build();
    }

    /**
     * 班级圈 获取公告评论
     *
     * @param schoolNoticeId
     * @param page
     * @return
     */
    public static RequestBody getSchoolDynamicCommentParams(String schoolNoticeId, int page) {

        // The schoolNoticeId argument is sent under the key schoolNewsId. Paging follows the
        // shared rule: page 1 gives start "0".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolNewsId", schoolNoticeId)
                .build();
    }

    /**
     * 公司动态 详情
     *
     * @param dynamicId
     * @return
     */
    public static Map<String, Object> getCompanyDynamicDetailParams(String dynamicId) {

        // Plain map with dynamicId only. No token or session value is added, so the caller
        // supplies anything else the request needs.
        Map<String, Object> params = new HashMap<>();
        params.put("dynamicId", dynamicId);
        return params;
    }

    /**
     * 公司动态 列表
     *
     * @param pageIndex
     * @return
     */
    public static Map<String, Object> getCompanyDynamicListParams(int pageIndex) {

        // pageIndex is stored unchanged as current, with size 10. For example, pageIndex 3 gives
        // current 3, not an offset of 20 as the form builders would produce.
        Map<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        return params;
    }

    /**
     * 竞赛列表
     *
     * @param page
     * @return
     */
    public static RequestBody getCompetitionListParams(int page) {

        // Paged by the shared rule and scoped by the stored schoolId, like
        // getSchoolDynamicListParams.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * 获取系统消息
     *
     * @param page
     * @return
     */
    public static RequestBody getSystemMsgListParams(int page) {

        // userType is fixed at "3", the same value most builders here send as userType or account
        // type.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("userType", "3")
                .add("userAccount", PreferenceUtil.getUserAccount())
                .build();
    }

    /**
     * 消息未读条数
     *
     * @return
     */
    public static RequestBody getUnreadMsgParams(int msgType) {

        // msgType is sent as text beside the stored account and user id, both read at build time.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("userAccount", PreferenceUtil.getUserAccount())
                .add("msgType", String.valueOf(msgType))
                .add("userType", "3")
                .add("userId", PreferenceUtil.getUserId())
                .build();
    }

    /**
     * 系统消息详情
     *
     * @return
     */
    public static RequestBody getSystemMsgDetailParams(String id) {

        // A single message id plus the fixed userType "3" and the stored account.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("id", id)
                .add("userType", "3")
                .add("userAccount", PreferenceUtil.getUserAccount())
                .build();
    }

    /**
     * 获取考试列表
     *
     * @param page
     * @return
     */
    public static RequestBody getExamListParams(int page) {

        // Paging plus the stored school, grade and class, so the list follows whatever class is
        // currently stored.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("gradeId", PreferenceUtil.getGradeId())
                .add("classId", PreferenceUtil.getClassId())
                .build();
    }

    /**
     * 获取考试成绩列表
     *
     * @param examId
     * @return
     */
    public static RequestBody getExamGradeListParams(String examId) {

        // The exam id comes from the caller. The stored school, grade and class supply the scope,
        // as in getExamListParams.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("gradeId", PreferenceUtil.getGradeId())
                .add("classId", PreferenceUtil.getClassId())
                .add("examId", examId)
                .build();
    }

    /**
     * 获取考试详情
     *
     * @param studentId
     * @param examId
     * @return
     */
    public static RequestBody getExamGradeDetailParams(String studentId, String examId) {

        // Only the two ids from the caller plus the token. No stored school or class is sent.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("studentId", studentId)
                .add("examId", examId)
                .build();
    }

    /**
     * 发布留言
     *
     * @param classMessage
     * @return
     */
    public static RequestBody getPublicClassSendWordParams(String classMessage) {

        // The stored user id is sent as teacherId, and the stored classId says where the message
        // goes.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classMessage", classMessage)
                .add("teacherId", PreferenceUtil.getUserId())
                .add("classId", PreferenceUtil.getClassId())
                .build();
    }

    /**
     * 归属老师
     *
     * @param classId
     * @return
     */
    public static RequestBody getTeacherContactParams(String classId) {

        // classId comes from the caller here, not from PreferenceUtil. The teacher is still the
        // stored user id.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classId", classId)
                .add("teacherId", PreferenceUtil.getUserId())
                .build();
    }

    /**
     * 老师下班级列表
     *
     * @return
     */
    public static RequestBody getTeacherInClassListParams() {

        // Token plus the stored user id as teacherId.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", PreferenceUtil.getUserId())
                .build();
    }

    /**
     * 班主任下班级列表
     *
     * @return
     */
    public static RequestBody getTeacherInGradeClassListParams(String teacherId) {

        // The teacher id comes from the caller, unlike getTeacherInClassListParams, which reads it
        // from the session.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", teacherId)
                .build();
    }

    /**
     * 家长老师
     *
     * @param classId
     * @return
     */
    public static RequestBody getParentContactParams(String classId) {

        // Token plus the class id passed in. getParentContactsListJust builds the same fields.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classId", classId)
                .build();
    }

    /**
     * 班级点赞
     *
     * @param schoolNewsId
     * @return
     */
    public static RequestBody getSchoolDynamicFavorParams(String schoolNewsId) {

        // favorAccountType is fixed at "3". The liker's account is the stored user account.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNewsId", schoolNewsId)
                .add("favorAccount", PreferenceUtil.getUserAccount())
                .add("favorAccountType", "3")
                .build();
    }

    /**
     * 添加评论
     *
     * @param schoolNoticeId
     * @param content
     * @return
     */
    public static RequestBody getPublicSchoolDynamicCommentParams(String schoolNoticeId, String content) {

        // The schoolNoticeId argument is sent as schoolNewsId. commentAccountType is fixed at "3",
        // matching the favor builder.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolNewsId", schoolNoticeId)
                .add("content", content)
                .add("commentAccount", PreferenceUtil.getUserAccount())
                .add("commentAccountType", "3")
                .build();
    }

    /**
     * 发布考试成绩评论
     *
     * @param examScoreId
     * @param comment
     * @return
     */
    public static RequestBody getPublishTeacherCommentParams(String examScoreId, String comment) {

        // Token plus the two caller values. Nothing else is read from the session.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("examScoreId", examScoreId)
                .add("comment", comment)
                .build();
    }

    /**
     * 发布通知
     *
     * @param noticeParentIds
     * @param noticeStudentIds
     * @param noticeTeacherIds
     * @param content
     * @param noticeAudio
     * @param duration
     * @param imgs
     * @param needConfirmFlag
     * @param noticeTeacherAccounts
     * @param noticeParentAccounts
     * @param noticeStudentAccounts
     * @return
     */
    public static RequestBody getPublishTeacherNoticeParams(String noticeParentIds, String noticeStudentIds,
                                                            String noticeTeacherIds, String content, String noticeAudio, String duration, List<String> imgs, boolean needConfirmFlag,
                                                            String noticeTeacherAccounts, String noticeParentAccounts, String noticeStudentAccounts) {
        // imgs must be non-null because size() is called directly. An empty list leaves the buffer
        // empty, so noticeImage is sent as "".
        StringBuffer buffer = new StringBuffer();
        // A comma follows every element except the last. For ["a.png", "b.png", "c.png"] the
        // result is "a.png,b.png,c.png", and a single item gets no comma.
        for (int i = 0; i < imgs.size(); i++) {
            if (i < imgs.size() - 1)
                buffer.append(imgs.get(i)).append(",");
            else
                buffer.append(imgs.get(i));
        }
        // needConfirmFlag is sent as "1" for true and "0" for false. The caller's id and account
        // strings are passed through as given.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("noticeParentIds", noticeParentIds)
                .add("noticeStudentIds", noticeStudentIds)
                .add("noticeTeacherIds", noticeTeacherIds)
                .add("content", content)
                .add("noticeAudio", noticeAudio)
                .add("noticeAudioDuration", duration)
                .add("noticeImage", buffer.toString())
                .add("needConfirmFlag", String.valueOf(needConfirmFlag ? 1 : 0))
                .add("noticeTeacherAccounts", noticeTeacherAccounts)
                .add("noticeParentAccounts", noticeParentAccounts)
                .add("noticeStudentAccounts", noticeStudentAccounts)
                .build();
    }

    /**
     * 获取教师通知列表
     *
     * @param type
     * @param current
     * @return
     */
    public static RequestBody getTeacherNoticeListParams(int type, int current) {

        // current is 1-based: current 2 gives start "10" and count "10". The type argument is sent
        // as decimal text.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((current - 1) * 10))
                .add("count", String.valueOf(10))
                .add("userId", PreferenceUtil.getUserId())
                .add("userType", "3")
                .add("type", String.valueOf(type))
                .build();
    }

    /**
     * 点赞老师通知
     *
     * @param teacherNoticeId
     * @return
     */
    public static RequestBody getFavorTeacherNoticeParams(String teacherNoticeId) {

        // The stored avatar value is sent as noticeFavorUserImages with the like, along with the
        // stored user id and userType "3".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("userId", PreferenceUtil.getUserId())
                .add("userType", "3")
                .add("teacherNoticeId", teacherNoticeId)
                .add("noticeFavorUserImages", PreferenceUtil.getUserAvatar())
                .build();
    }

    /**
     * 点赞作业
     *
     * @param homeworkId
     * @return
     */
    public static RequestBody getFavorHomeworkParams(String homeworkId) {

        // Mirrors getFavorTeacherNoticeParams, but keys on homeworkId and sends the avatar as
        // homeworkFavorUserImages.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("userId", PreferenceUtil.getUserId())
                .add("userType", "3")
                .add("homeworkId", homeworkId)
                .add("homeworkFavorUserImages", PreferenceUtil.getUserAvatar())
                .build();
    }

    /**
     * 老师通知详情
     *
     * @param teacherNoticeId
     * @return
     */
    public static RequestBody getTeacherNoticeDetailParams(String teacherNoticeId) {

        // The stored user id and userType "3" identify the viewer.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("userId", PreferenceUtil.getUserId())
                .add("userType", "3")
                .add("teacherNoticeId", teacherNoticeId)
                .build();
    }

    /**
     * 老师确认通知已读
     *
     * @param teacherNoticeId
     * @return
     */
    public static RequestBody getConfirmTeacherNoticeReadParams(String teacherNoticeId) {

        // Same four fields as getTeacherNoticeDetailParams, only in a different order, which does
        // not matter for name-keyed form fields.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherNoticeId", teacherNoticeId)
                .add("userId", PreferenceUtil.getUserId())
                .add("userType", "3")
                .build();
    }

    /**
     * 获取老师已读人员的列表信息
     *
     * @param teacherNoticeId
     * @param type
     * @return
     */
    public static RequestBody getTeacherNoticeConfirmReadPeopleListParams(String teacherNoticeId, int type) {

        // type is sent as decimal text. No user or school value from the session is added.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherNoticeId", teacherNoticeId)
                .add("type", String.valueOf(type))
                .build();
    }

    /**
     * 获取老师点赞人员的列表信息
     *
     * @param teacherNoticeId
     * @return
     */
    public static RequestBody getFavorTeacherNoticePeopleListParams(String teacherNoticeId) {

        // Token and notice id only.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherNoticeId", teacherNoticeId)
                .build();
    }

    /**
     * 获取老师提交作业人员的列表信息
     *
     * @param homeworkId
     * @param type
     * @return
     */
    public static RequestBody getSubmitHomeworkPeopleListParams(String homeworkId, int type) {

        // Follows getTeacherNoticeConfirmReadParams in shape, with homeworkId in place of the
        // notice id.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("homeworkId", homeworkId)
                .add("type", String.valueOf(type))
                .build();
    }

    /**
     * 获取作业点赞人员的列表信息
     *
     * @param homeworkId
     * @return
     */
    public static RequestBody getFavorHomeworkPeopleListParams(String homeworkId) {

        // Token and homework id only.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("homeworkId", homeworkId)
                .build();
    }

    /**
     * 获取老师通知的模版
     *
     * @return
     */
    public static RequestBody getTeacherNoticeTemplateParams() {

        // The body carries nothing but the stored token.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .build();
    }

    /**
     * 获取老师通知的类型列表
     *
     * @return
     */
    public static RequestBody getTeacherNoticeTypeListParams() {

        // dictType is the fixed string "notice_type".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("dictType", "notice_type")
                .build();
    }

    /**
     * 获取作业列表
     *
     * @param current
     * @return
     */
    public static RequestBody getHomeworkParams(int current) {

        // Paged with the shared rule. The stored user id and userType "3" identify the requester.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((current - 1) * 10))
                .add("count", String.valueOf(10))
                .add("userId", PreferenceUtil.getUserId())
                .add("userType", "3")
                .build();
    }

    /**
     * 获取作业详情
     *
     * @param homeworkId
     * @return
     */
    public static RequestBody getHomeworkDetailParams(String homeworkId) {

        // The homework id plus the stored user id and userType "3".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("homeworkId", homeworkId)
                .add("userId", PreferenceUtil.getUserId())
                .add("userType", "3")
                .build();
    }

    /**
     * 获取登陆用户的课程列表
     *
     * @return
     */
    public static RequestBody getSubjectListParams(String schoolId) {

        // The school id comes from the caller, not from PreferenceUtil.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", schoolId)
                .build();
    }

    /**
     * 获取共享班级
     *
     * @return
     */
    public static RequestBody getTeacherInClassMemberListParams() {

        // Builds exactly the same fields and values as getTeacherInClassListParams.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", PreferenceUtil.getUserId())
                .build();
    }

    /**
     * 获取老师在班级中的科目
     *
     * @return
     */
    public static RequestBody getTeacherSubjectParams(String id) {

        // The class id argument is sent as classId, and the stored user id is sent as teacherId.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", PreferenceUtil.getUserId())
                .add("classId", id)
                .build();
    }


    /**
     * 课件列表
     *
     * @return
     */
    public static RequestBody getCourseFileListParams(String classId, String schoolId, String subjectId, Integer sharedScope, String name, int current) {

        // A null sharedScope is sent as an empty string and any other value as its decimal text,
        // for example null gives "" and 2 gives "2". current 1 gives start "0".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((current - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", schoolId)
                .add("classId", classId)
                .add("subjectId", subjectId)
                .add("sharedScope", sharedScope == null ? "" : String.valueOf(sharedScope))
                .add("name", name)
                .build();
    }

    /**
     * 我的课件列表
     *
     * @return
     */
    public static RequestBody getMyCourseFileListParams(int current) {

        // Paged with the shared rule and scoped only by the stored user id as teacherId.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((current - 1) * 10))
                .add("count", String.valueOf(10))
                .add("teacherId", PreferenceUtil.getUserId())
                .build();
    }
    /**
     * 查询访客列表
     * @return
     */
    public static RequestBody getVisitorListParams(String type) {

        // JSON, not form. start and count are put as the strings "0" and "10000", so a single
        // request asks for up to 10000 rows rather than paging.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferenceUtil.getToken());
        map.put("schoolId", PreferenceUtil.getSchoolId());
        map.put("teacherId", PreferenceUtil.getUserId());
        map.put("start","0");
        map.put("count","10000");
        map.put("type",type);
        // The map is serialized by JsonUtil and sent as application/json. A HashMap gives no fixed
        // key order in the resulting JSON.
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(map));

    }

    /**
     * 拒绝访客
     *
     * @param id
     * @param reason
     * @return
     */
    public static RequestBody noAgreeVisitParams(String id,String reason) {

        // The token travels inside the JSON body here, next to the visit id and the reason text.
        Map<String, Object> map = new HashMap<>();
        map.put("token", PreferenceUtil.getToken());
        map.put("id", id);
        map.put("reason", reason);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(map));

    }

    /**
     * 删除课程课件
     *
     * @param id
     * @return
     */
    public static RequestBody getDeleteCourseFileParams(String id) {

        // Token plus the id of the item to remove.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("id", id)
                .build();
    }

    /**
     * 修改课程课件信息
     *
     * @param id
     * @param classId
     * @param subjectId
     * @param name
     * @param sharedScope
     * @return
     */
    public static RequestBody getSubmitCourseFileInfoParams(String id, String classId, String subjectId, String name,
                                                            int sharedScope, List<String> imgs) {

        // sharedScope is a primitive int here, so it needs no null check. The regions (imgs, null
        // unless the scope is district) are sent comma-joined as regionList.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; imgs != null && i < imgs.size(); i++) {
            // Puts the comma before every item after the first. For ["a", "b"], i = 0 appends "a"
            // and i = 1 appends ",b", giving "a,b". A null list fails the loop test at once and
            // leaves "".
            buffer.append(i > 0 ? "," : "").append(imgs.get(i));
        }
        // The joined regions go out as regionList, which is "" when imgs is null or empty.
        // sharedScope is sent as its decimal text.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("id", id)
                .add("classId", classId)
                .add("subjectId", subjectId)
                .add("name", name)
                .add("sharedScope", String.valueOf(sharedScope))
                .add("regionList", buffer.toString())
                .build();
    }

    /**
     * 获取引导资源请求参数
     *
     * @return
     */
    public static RequestBody getGuideResourceParams() {

        // The fixed resourceType "101" is the only field, so no token or session value is needed.
        return new FormBody.Builder()
                .add("resourceType", "101")
                .build();
    }

    /**
     * 访客列表（分页）
     *
     * @param current
     * @return
     */
    public static RequestBody getVisitorListParams(int current) {

        // Logs the values about to be sent. current is reported as offset because that is how it
        // is sent.
        LogUtil.i("teacherId: " + PreferenceUtil.getUserId()
                + ", limit: " + 10 + ", offset: " + current);
        // current becomes offset unchanged, with limit 10 as an integer. Passing 20 sends offset
        // 20, with no page-to-offset step like the form builders use.
        Map<String, Object> map = new HashMap<>();
        map.put("limit", 10);
        map.put("offset", current);
        map.put("teacherId", PreferenceUtil.getUserId());
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(map));
    }

    /**
     * 提交反馈请求参数
     *
     * @param questionType      问题类型
     * @param suggestContent    问题描述
     * @param imgs              问题截图
     * @param suggestUserPhone  用户手机号
     * @return
     */
    public static RequestBody getSubmitFeedbackParams(int questionType, String suggestContent, List<String> imgs, String suggestUserPhone) {
        // imgs must be non-null. It is joined with the same trailing-comma loop as the notice
        // builder, so ["x", "y"] gives "x,y".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < imgs.size(); i++) {
            if (i < imgs.size() - 1)
                buffer.append(imgs.get(i)).append(",");
            else
                buffer.append(imgs.get(i));
        }
        // Logs the joined image string before it is placed into the body.
        LogUtil.i("advice feedback imgs: " + buffer.toString());
        // suggestUserType is fixed at "2", while many other builders send "3". questionType is
        // sent as decimal text.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("questionType", String.valueOf(questionType))
                .add("suggestContent", suggestContent)
                .add("suggestUserId", PreferenceUtil.getUserId())
                .add("suggestUserPhone", suggestUserPhone)
                .add("suggestUserType", "2")
                .add("questionImages", buffer.toString())
                .build();
    }

    /**
     * 反馈列表
     *
     * @param current
     * @return
     */
    public static RequestBody getFeedbackListParams(int current) {

        // Uses the same suggestUserType "2" and stored user id as getSubmitFeedbackParams. Paging
        // follows the shared rule.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((current - 1) * 10))
                .add("count", String.valueOf(10))
                .add("suggestUserType", "2")
                .add("suggestUserId", PreferenceUtil.getUserId())
                .build();
    }

    /**
     * 反馈详情
     *
     * @param id
     * @return
     */
    public static RequestBody getFeedbackDetailParams(String id) {

        // Token and feedback id only.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("id", id)
                .build();
    }

    /**
     * 常见问题列表
     *
     * @param current
     * @return
     */
    public static RequestBody getUsualQuestionListParams(int current) {

        // Paged and scoped by the stored schoolId, like getCompetitionListParams.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("start", String.valueOf((current - 1) * 10))
                .add("count", String.valueOf(10))
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * 修改密码请求参数
     *
     * @param oldPassword   原密码
     * @param newPassword   新密码
     * @return
     */
    public static RequestBody getUpdatePasswordParams(String oldPassword, String newPassword) {

        // accountType is fixed at "3", and the account whose password changes is the stored user
        // account, not an argument.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("accountType", "3")
                .add("account", PreferenceUtil.getUserAccount())
                .add("oldPassword", oldPassword)
                .add("newPassword", newPassword)
                .build();
    }

    /**
     * 修改手机号请求参数
     *
     * @param newPhone
     * @param oldPassword
     * @param verifyCode
     * @return
     */
    public static RequestBody getUpdatePhoneParams(String newPhone, String oldPassword, String verifyCode) {

        // The account is read from the session. The phone, password and code come from the caller.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("newPhone", newPhone)
                .add("oldPassword", oldPassword)
                .add("verifyCode", verifyCode)
                .add("account", PreferenceUtil.getUserAccount())
                .build();
    }

    /**
     * 修改手机号 发送验证码
     *
     * @param observer
     * @param phone
     * @param password
     * @return
     */
    public static RequestBody getSendUpdatePhoneVerifyCodeParams(BaseObserver observer, String phone, String password) {

        // The observer is tagged first and must be non-null. The body is then built as JSON from
        // the password and phone, with no token added.
        observer.setInterfaceName(SEND_UPDATE_PHONE_VERIFY_CODE_NAME);
        Map<String, Object> params = new HashMap<>();
        params.put("password", password);
        params.put("phone", phone);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }

    /**
     * 更改用户名
     *
     * @param name
     * @return
     */
    public static RequestBody getUpdateUsernameParams(String name) {

        // The name argument is tied to the stored user id, sent as teacherId.
        return new FormBody.Builder()
                .add("name", name)
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", PreferenceUtil.getUserId())
                .build();
    }

    /**
     * 更改教师姓名
     *
     * @param teacherName
     * @return
     */
    public static RequestBody getUpdateNameParams(String teacherName) {

        // A JSON body holding only teacherName. No token or id is added.
        Map<String, Object> params = new HashMap<>();
        params.put("teacherName", teacherName);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }

    /**
     * 登出请求参数
     *
     * @return
     */
    public static RequestBody getLogoutParams() {

        // The body carries only the stored token, read at the moment of the call.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .build();
    }

    /**
     * 教师详情
     *
     * @return
     */
    public static RequestBody getStudentInfoParams(String id) {

        // Token plus the id passed in.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("id", id)
                .build();
    }

    /**
     * 更新头像
     *
     * @param imgUrl
     * @return
     */
    public static RequestBody getUpdateUserAvatarParams(String imgUrl) {

        // The uploaded image URL is sent as headImage for the stored user id.
        return new FormBody.Builder()
                .add("headImage", imgUrl)
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", PreferenceUtil.getUserId())
                .build();
    }

    /**
     * 修改院长照片
     *
     * @param orgId
     * @param facePictureUrl
     * @return
     */
    public static RequestBody getUpdateOrgFacePictureParams(String orgId, String facePictureUrl) {


        // No token is added. Only the image URL, as faceImage, and the id argument are sent.
        return new FormBody.Builder()
                .add("faceImage", facePictureUrl)
                .add("id", orgId)
                .build();
    }

    /**
     * 院长注册
     */

    public static RequestBody getOrgRegisterParams(String orgAccount, String orgPassword) {


        // No token is added. The credentials are sent under orgAccount and orgPassword.
        return new FormBody.Builder()
                .add("orgAccount", orgAccount)
                .add("orgPassword", orgPassword)
                .build();
    }

    /**
     * 院长登陆
     */
    public static RequestBody getOrganizationLoginParams(String orgAccount, String orgPassword) {


        // Produces the same field names and values as getOrgRegisterParams for the same arguments.
        return new FormBody.Builder()
                .add("orgAccount", orgAccount)
                .add("orgPassword", orgPassword)
                .build();
    }


    /**
     * 院长端首页 加载最新学员
     */
    public static Map<String, Object> getNewStudentDirectListParams(int pageIndex) {

        // Same shape as getCompanyDynamicListParams: pageIndex is passed unchanged as current,
        // with size 10.
        Map<String, Object> params = new HashMap<>();
        params.put("current", pageIndex);
        params.put("size", 10);
        return params;
    }

    /**
     * 院长端首页 班级选择
     */
    public static Map<String, Object> getSelectDistrictListParams(String orgId) {

        // A map with the caller's orgId stored under the key id.
        Map<String, Object> params = new HashMap<>();
        params.put("id", orgId);
        return params;
    }

    /**
     * 院长端首页 门禁选择
     */
    public static Map<String, Object> getProductionFeatureParams(int edition) {

        // deviceType is always the integer 12, and edition is passed through as an integer.
        Map<String, Object> params = new HashMap<>();
        params.put("deviceType", 12);
        params.put("edition", edition);
        return params;
    }

    /**
     * 院长端首页 校园资讯
     */

    public static RequestBody getHomePageParams(String orgId) {


        // The caller's orgId is sent as schoolId, and appModuleParent is the fixed "2".
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("schoolId", orgId)
                .add("appModuleParent", "2")
                .build();
    }

    /**
     * 院长考勤记录
     */

    public static RequestBody getOrgBodyTempCheckRecordParams(int page) {


        // The stored user id is sent as orgId, and no token is added. page 1 gives start "0" and
        // count "10".
        return new FormBody.Builder()
                .add("orgId", PreferenceUtil.getUserId())
                .add("start", String.valueOf((page - 1) * 10))
                .add("count", String.valueOf(10))
                .build();
    }


    /**
     * 院长端按班级获取考勤
     *
     * @return
     */
    public static RequestBody getBodyTempCheckDataParams(String currentTime) {

        // currentTime is sent exactly as given, with the stored classId and no token.
        return new FormBody.Builder()
                .add("currentTime", currentTime)
                .add("classId", PreferenceUtil.getClassId())
                .build();
    }

    /**
     * 家长联系
     *
     * @param classId
     * @return
     */
    public static RequestBody getParentContactsListJust(String classId) {

        // Builds the same fields as getParentContactParams.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classId", classId)
                .build();
    }

    /**
     * 获取宿舍签到学生列表
     *
     * @return
     */
    public static RequestBody getDormitorySignStudentListParams() {

        // Token plus the stored class and school ids.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("classId", PreferenceUtil.getClassId())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .build();
    }

    /**
     * 上传修改锁屏信息
     *
     * @return
     */
    public static RequestBody getEditStudentLockInfoParams(List<SubmitLockReqBean.DataBean> list) {

        // The bean list goes into the map as is under lockList, so its JSON form is whatever
        // JsonUtil produces for those beans.
        Map<String, Object> params = new HashMap<>();
        params.put("lockList", list);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }

    /**
     * 获取锁屏信息
     *
     * @return
     */
    public static Map<String, Object> getLockStudentParams(int imgType) {

        // imgType is stored under lockHeadPic as an integer, next to the stored classId.
        Map<String, Object> params = new HashMap<>();
        params.put("classId", PreferenceUtil.getClassId());
        params.put("lockHeadPic", imgType);
        return params;
    }

    /**
     * 寄宿生人脸列表：the stored class's students, with and without a collected face feature
     */
    public static Map<String, Object> getFaceFeatureStudentListParams() {

        // The only entry is the stored classId.
        Map<String, Object> params = new HashMap<>();
        params.put("classId", PreferenceUtil.getClassId());
        return params;
    }

    /**
     * 获取请假审批列表
     *
     * @return
     */
    public static Map<String, Object> getTimeOffApproveListParams(int pageIndex) {

        // Stored classId plus current set to pageIndex unchanged and size 10, as in the other
        // map-based lists.
        Map<String, Object> params = new HashMap<>();
        params.put("classId", PreferenceUtil.getClassId());
        params.put("current", pageIndex);
        params.put("size", 10);
        return params;
    }

    /**
     * 更新人脸图标
     *
     * @return
     */
    public static RequestBody getUpdateFacePictureParams(String studentId, String facePictureUrl) {

        // The picture URL goes under the key facialPictureUrl for the given student.
        return new FormBody.Builder()
                .add("facialPictureUrl", facePictureUrl)
                .add("token", PreferenceUtil.getToken())
                .add("studentId", studentId)
                .build();
    }

    /**
     * 获取请假详情
     *
     * @return
     */
    public static Map<String, Object> getTimeOffDetailParams(String leaveId) {

        // A map holding the leave id only.
        Map<String, Object> params = new HashMap<>();
        params.put("leaveId", leaveId);
        return params;
    }

    /**
     * 处理请假申请
     *
     * @return
     */
    public static RequestBody getHandleTimeOffParams(String leaveId, String remark, int status) {
        // status is placed as an integer and remark as given, in a JSON body with no token.
        Map<String, Object> params = new HashMap<>();
        params.put("leaveId", leaveId);
        params.put("remark", remark);
        params.put("status", status);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }


    /**
     * 发通知，显示老师
     */
    public static RequestBody tokenIdParams(String id) {

        // A JSON object of the stored token and the id argument.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferenceUtil.getToken());
        params.put("id", id);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }

    /**
     * 通知点赞人员
     */
    public static RequestBody getListWithAppParams(String token, String info) {

        // Sends the token read from PreferenceUtil, start 0 and count 10000 as integers, the info
        // text and the stored schoolId.
        Map<String, Object> params = new HashMap<>();
        params.put("token", PreferenceUtil.getToken());
        params.put("start", 0);
        params.put("count", 10000);
        params.put("info", info);
        params.put("schoolId", PreferenceUtil.getSchoolId());
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }

    /**
     * Builds a form body for publishing homework. Images are comma-joined, and the deadline is
     * sent only when submission is required.
     */
    public static RequestBody getPublishHomeworkParams(String homeworkParentIds, String homeworkStudentIds, String title
            , String content, String homeworkAudio, String duration, List<String> imgs
            , boolean needSubmitFlag, long deadLine, String homeworkParentAccounts
            , String homeworkStudentAccounts) {
        // imgs must be non-null. Joining works as in the notice builder: an empty list gives "".
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < imgs.size(); i++) {
            if (i < imgs.size() - 1)
                buffer.append(imgs.get(i)).append(",");
            else
                buffer.append(imgs.get(i));
        }
        // needSubmitFlag becomes "1" or "0". deadLine is sent as text only when that flag is true:
        // true with 123 gives "123", and false gives "" whatever deadLine holds. The account lists
        // go out under the noticeParentAccounts and noticeStudentAccounts keys.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("homeworkParentIds", homeworkParentIds)
                .add("homeworkStudentIds", homeworkStudentIds)
                .add("title", title)
                .add("content", content)
                .add("homeworkAudio", homeworkAudio)
                .add("homeworkAudioDuration", duration)
                .add("homeworkImage", buffer.toString())
                .add("needSubmitFlag", String.valueOf(needSubmitFlag ? 1 : 0))
                .add("deadLine", needSubmitFlag ? String.valueOf(deadLine) : "")
                .add("noticeParentAccounts", homeworkParentAccounts)
                .add("noticeStudentAccounts", homeworkStudentAccounts)
                .build();
    }

    /**
     * 新增校园资讯
     */
    public static RequestBody getPublishSchoolMessage(String title, String content, String content1, String pic, List<String> imgs) {
        // imgs must be non-null. The joined result is what gets sent under pic.
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < imgs.size(); i++) {
            if (i < imgs.size() - 1)
                buffer.append(imgs.get(i)).append(",");
            else
                buffer.append(imgs.get(i));
        }

        // The joined images go under pic. The content1 argument fills noticeAudio and the pic
        // argument fills noticeAudioDuration, while the stored user and school ids identify the
        // publisher.
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("teacherId", PreferenceUtil.getUserId())
                .add("schoolId", PreferenceUtil.getSchoolId())
                .add("title", title)
                .add("pic", buffer.toString())
                .add("content", content)
                .add("noticeAudio", content1)
                .add("noticeAudioDuration", pic)
                .build();
    }

    /**
     * A JSON body of studentId and studentAvatar, with no token.
     */
    public static RequestBody getUpdateStudentAvatarParams(String id, String picUrl) {
        Map<String, Object> params = new HashMap<>();
        params.put("studentId", id);
        params.put("studentAvatar", picUrl);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }

    /**
     * Form body of the stored token and the phone argument, sent under the key newPhone.
     */
    public static RequestBody updatePhoneBeforeParams(BaseObserver baseObserver, String oldPhone) {
        return new FormBody.Builder()
                .add("token", PreferenceUtil.getToken())
                .add("newPhone", oldPhone)
                .build();
    }


    /**
     * 收集异常信息
     *
     * @return
     */
    public static RequestBody getSaveExceptionParams(String exp) {

        // exp is placed between the quotes exactly as passed, for example "boom" gives
        // {"exceptionInfo":"boom"}. That text is then sent as an ordinary form field, not as a
        // JSON body.
        String tempExp = "{\"exceptionInfo\":\"" + exp + "\"}";
        // versionType "101" matches the value sent by getCheckVersionParams.
        return new FormBody.Builder()
                .add("content", tempExp)
                .add("versionType", "101")
                .add("token", PreferenceUtil.getToken())
                .build();
    }


    /**
     * 人脸信息录入
     *
     * @return
     */
    public static RequestBody getFaceFeatureUploadParams(Map<Integer, byte[]> map,String sId,String id,int sex,int userType) {
        // The feature map goes into the JSON as is under featuresMap, so its encoding is up to
        // JsonUtil. sex and userType are stored as integers.
        Map<String, Object> params = new HashMap<>();
        params.put("featuresMap", map);
        params.put("schoolId", sId);
        params.put("userId", id);
        params.put("userSex", sex);
        params.put("userType", userType);
        return RequestBody.create(MEDIA_TYPE_JSON, JsonUtil.map2json(params));
    }
}
