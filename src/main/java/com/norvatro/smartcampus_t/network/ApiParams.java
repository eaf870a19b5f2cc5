/*
 * Builds the JSON request bodies for the server interfaces. Each public static method uses the
 * string constant declared just above it as the request type and fills a request bean, and most of
 * them also attach the token read from PreferenceUtil. Endpoint arguments go into the bean's
 * nested DataBean, or, for the lock submission, into a list the caller builds. List queries fix
 * the page size at 10 and take the offset from the caller. Before returning the JSON, every method
 * writes the interface name and the serialized body onto the supplied BaseObserver. The class
 * holds no state of its own, so the token and user id kept by PreferenceUtil are the only shared
 * inputs, and they must be stored before any method that reads them is called.
 */
package com.norvatro.smartcampus_t.network;

import com.norvatro.smartcampus_t.bean.request.AddGroupMemberReqBean;
import com.norvatro.smartcampus_t.bean.request.AllTimeOffStudentReqBean;
import com.norvatro.smartcampus_t.bean.request.BaseReqBean;
import com.norvatro.smartcampus_t.bean.request.BindPhoneReqBean;
import com.norvatro.smartcampus_t.bean.request.ClassInfoReqBean;
import com.norvatro.smartcampus_t.bean.request.ClassInnerInfoReqBean;
import com.norvatro.smartcampus_t.bean.request.ClassReqBean;
import com.norvatro.smartcampus_t.bean.request.ClassScheduleReqBean;
import com.norvatro.smartcampus_t.bean.request.CompanyNewsDetailReqBean;
import com.norvatro.smartcampus_t.bean.request.CompanyNewsReqBean;
import com.norvatro.smartcampus_t.bean.request.CompetitionReqBean;
import com.norvatro.smartcampus_t.bean.request.ConsumptionDetailReqBean;
import com.norvatro.smartcampus_t.bean.request.ConsumptionRecordReqBean;
import com.norvatro.smartcampus_t.bean.request.CourseFileInfoReqBean;
import com.norvatro.smartcampus_t.bean.request.CourseFileReqBean;
import com.norvatro.smartcampus_t.bean.request.CutSchoolReqBean;
import com.norvatro.smartcampus_t.bean.request.DeleteCourseFileReqBean;
import com.norvatro.smartcampus_t.bean.request.ExamGradeDetailReqBean;
import com.norvatro.smartcampus_t.bean.request.ExamGradeListReqBean;
import com.norvatro.smartcampus_t.bean.request.ExamListReqBean;
import com.norvatro.smartcampus_t.bean.request.FavorSchoolNewsReqBean;
import com.norvatro.smartcampus_t.bean.request.FeedbackErrorReqBean;
import com.norvatro.smartcampus_t.bean.request.FindBackPasswordReqBean;
import com.norvatro.smartcampus_t.bean.request.FriendListReqBean;
import com.norvatro.smartcampus_t.bean.request.GroupMemberReqBean;
import com.norvatro.smartcampus_t.bean.request.GuideResourceReqBean;
import com.norvatro.smartcampus_t.bean.request.HandleTimeOffReqBean;
import com.norvatro.smartcampus_t.bean.request.HomeworkReqBean;
import com.norvatro.smartcampus_t.bean.request.IndexReqBean;
import com.norvatro.smartcampus_t.bean.request.LeadClassIdReqBean;
import com.norvatro.smartcampus_t.bean.request.LockInfoReqBean;
import com.norvatro.smartcampus_t.bean.request.LoginReqBean;
import com.norvatro.smartcampus_t.bean.request.LogoutReqBean;
import com.norvatro.smartcampus_t.bean.request.MyConsumptionReqBean;
import com.norvatro.smartcampus_t.bean.request.MyCourseFileReqBean;
import com.norvatro.smartcampus_t.bean.request.PrePayIdReqBean;
import com.norvatro.smartcampus_t.bean.request.PsychologyReqBean;
import com.norvatro.smartcampus_t.bean.request.PublishHomeworkReqBean;
import com.norvatro.smartcampus_t.bean.request.PublishMsgReqBean;
import com.norvatro.smartcampus_t.bean.request.PublishNoticeReqBean;
import com.norvatro.smartcampus_t.bean.request.PublishSchoolNewsCommentReqBean;
import com.norvatro.smartcampus_t.bean.request.PublishTeacherCommentReqBean;
import com.norvatro.smartcampus_t.bean.request.RechargeListReqBean;
import com.norvatro.smartcampus_t.bean.request.SaveExceptionReqBean;
import com.norvatro.smartcampus_t.bean.request.SchoolNewsCommentReqBean;
import com.norvatro.smartcampus_t.bean.request.SchoolNewsDetailReqBean;
import com.norvatro.smartcampus_t.bean.request.SchoolNewsReqBean;
import com.norvatro.smartcampus_t.bean.request.SchoolNoticeReqBean;
import com.norvatro.smartcampus_t.bean.request.SetArrivedReqBean;
import com.norvatro.smartcampus_t.bean.request.SignReqBean;
import com.norvatro.smartcampus_t.bean.request.SignSituationReqBean;
import com.norvatro.smartcampus_t.bean.request.SignTypeAmountReqBean;
import com.norvatro.smartcampus_t.bean.request.StudentDirectReqBean;
import com.norvatro.smartcampus_t.bean.request.SubmitAdviceReqBean;
import com.norvatro.smartcampus_t.bean.request.SubmitCourseReqBean;
import com.norvatro.smartcampus_t.bean.request.SubmitLockReqBean;
import com.norvatro.smartcampus_t.bean.request.SystemNoticeReqBean;
import com.norvatro.smartcampus_t.bean.request.TeacherNoticeReqBean;
import com.norvatro.smartcampus_t.bean.request.TeacherSubjectReqBean;
import com.norvatro.smartcampus_t.bean.request.TimeOffApplyReqBean;
import com.norvatro.smartcampus_t.bean.request.TimeOffDetailReqBean;
import com.norvatro.smartcampus_t.bean.request.TimeOffReqBean;
import com.norvatro.smartcampus_t.bean.request.UnreadMsgAmountReqBean;
import com.norvatro.smartcampus_t.bean.request.UpdateAvatarReqBean;
import com.norvatro.smartcampus_t.bean.request.UpdateNameReqBean;
import com.norvatro.smartcampus_t.bean.request.UpdateNoticeStateReqBean;
import com.norvatro.smartcampus_t.bean.request.UpdatePasswordReqBean;
import com.norvatro.smartcampus_t.bean.request.UpdatePhoneReqBean;
import com.norvatro.smartcampus_t.bean.request.UserIdReqBean;
import com.norvatro.smartcampus_t.bean.request.VerifyCodeReqBean;
import com.norvatro.smartcampus_t.bean.request.VersionCheckReqBean;
import com.norvatro.smartcampus_t.utils.JsonUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.util.List;

/**
 * Holds only constants and static builders, and is never instantiated in the shown code. None of
 * the methods sends anything. Each one builds a string, records it on the observer it is given and
 * returns it, so the caller does the actual transport with that observer and string.
 */
public class ApiParams {
    //登录
    public static final String LOGIN_NAME = "userLogin";
    /**
     * Builds the login body from the account, the password and the device id, and attaches no
     * token, unlike most builders here. It therefore reads nothing from PreferenceUtil and can run
     * before a token has been stored. The account is placed in the student number field of the
     * DataBean.
     */
    public static String getLoginJsonString(BaseObserver observer, String account, String pw,String deviceId) {
        LoginReqBean request = new LoginReqBean();
        // The same constant is written here as the request type and below as the observer's
        // interface name, so the two values always match. Every builder in this class keeps that
        // pairing, and a new builder should keep it too.
        request.setType(LOGIN_NAME);
        LoginReqBean.DataBean data = new LoginReqBean.DataBean();
        data.setStudentNo(account);
        data.setPassword(pw);
        data.setDeviceId(deviceId);
        request.setData(data);
        // The observer is dereferenced only after the bean is built and is never null-checked.
        // Passing null throws NullPointerException at this point in every builder, and nothing is
        // returned.
        observer.setInterfaceName(LOGIN_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        // Serializes the bean a second time instead of reusing the string given to the observer.
        // Nothing changes the bean between the two calls, so both strings come from the same field
        // values.
        return JsonUtil.toJsonStringFromBean(request);
    }

    //退出登录
    public static final String LOGOUT_NAME = "outLogin";
    /**
     * Logout body carrying the session token and the teacher id. The token is read when this
     * method is called, so if the stored token has already been cleared, the request carries
     * whatever getToken then returns.
     */
    public static String getLogoutJsonString(BaseObserver observer,String teacherId) {
        LogoutReqBean request = new LogoutReqBean();
        request.setType(LOGOUT_NAME);
        // The token is read fresh from PreferenceUtil on each call rather than cached in this
        // class. A token stored after login is therefore picked up by the very next builder call.
        request.setToken(PreferenceUtil.getToken());
        LogoutReqBean.DataBean data = new LogoutReqBean.DataBean();
        data.setTeacherId(teacherId);
        request.setData(data);
        observer.setInterfaceName(LOGOUT_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取班主任所带班级
    public static final String LEAD_CLASS_ID_NAME = "getLeadClassId";
    /**
     * Wraps the caller's uuid in the DataBean together with the current token. No default is
     * supplied, so a null uuid is passed to the bean setter unchanged.
     */
    public static String getLeadClassIdJsonString(BaseObserver observer, String uuid) {
        LeadClassIdReqBean request = new LeadClassIdReqBean();
        request.setType(LEAD_CLASS_ID_NAME);
        request.setToken(PreferenceUtil.getToken());
        LeadClassIdReqBean.DataBean data = new LeadClassIdReqBean.DataBean();
        data.setUuid(uuid);
        request.setData(data);
        observer.setInterfaceName(LEAD_CLASS_ID_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取行政区域数据版本
    public static final String DISTRICT_VERSION_NAME = "getCountyEdition";
    /**
     * Uses the bare BaseReqBean, which here carries only the type and the token, so the body names
     * the interface and holds no data. getDistrictDataJsonString, getSchoolJsonString and
     * getRechargeWaysJsonString are built the same way and differ only in the type string.
     */
    public static String getDistrictVersionJsonString(BaseObserver observer) {
        BaseReqBean request = new BaseReqBean();
        request.setType(DISTRICT_VERSION_NAME);
        request.setToken(PreferenceUtil.getToken());
        observer.setInterfaceName(DISTRICT_VERSION_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取行政区域数据
    public static final String DISTRICT_DATA_NAME = "getProvincesList";
    /**
     * Same token-only shape as the district version request, with a different type constant. The
     * two requests are independent, and nothing here requires one to be sent before the other.
     */
    public static String getDistrictDataJsonString(BaseObserver observer) {
        BaseReqBean request = new BaseReqBean();
        request.setType(DISTRICT_DATA_NAME);
        request.setToken(PreferenceUtil.getToken());
        observer.setInterfaceName(DISTRICT_DATA_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取所有院校
    public static final String SCHOOL_NAME = "getallschool";
    /**
     * Token-only request with no DataBean; the type constant is its only distinguishing content.
     */
    public static String getSchoolJsonString(BaseObserver observer) {
        BaseReqBean request = new BaseReqBean();
        request.setType(SCHOOL_NAME);
        request.setToken(PreferenceUtil.getToken());
        observer.setInterfaceName(SCHOOL_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //首页九宫格
    public static final String INDEX_NAME = "shouyejiugongge";
    /**
     * Sends the school id with the token. The id is taken from the caller rather than from
     * PreferenceUtil, so the caller chooses which school's grid is requested.
     */
    public static String getIndexJsonString(BaseObserver observer, String schoolId) {
        IndexReqBean request = new IndexReqBean();
        request.setType(INDEX_NAME);
        request.setToken(PreferenceUtil.getToken());
        IndexReqBean.DataBean data = new IndexReqBean.DataBean();
        data.setSchoolId(schoolId);
        request.setData(data);
        observer.setInterfaceName(INDEX_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //根据教师ID获取班级
    public static final String CLASS_NAME = "getClassId";
    /**
     * Builds a ClassReqBean holding the teacher id. getSignClassJsonString fills the same bean
     * type and field, so the two bodies differ only in their type string.
     */
    public static String getClassJsonString(BaseObserver observer,String teacherId) {
        ClassReqBean request = new ClassReqBean();
        request.setType(CLASS_NAME);
        request.setToken(PreferenceUtil.getToken());
        ClassReqBean.DataBean data = new ClassReqBean.DataBean();
        data.setTeacherId(teacherId);
        request.setData(data);
        observer.setInterfaceName(CLASS_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取签到班级
    public static final String SIGN_CLASS_NAME = "getAllClass";
    /**
     * Reuses ClassReqBean from getClassJsonString and only swaps the type constant. A change to
     * ClassReqBean's fields therefore affects both requests.
     */
    public static String getSignClassJsonString(BaseObserver observer,String teacherId) {
        ClassReqBean request = new ClassReqBean();
        request.setType(SIGN_CLASS_NAME);
        request.setToken(PreferenceUtil.getToken());
        ClassReqBean.DataBean data = new ClassReqBean.DataBean();
        data.setTeacherId(teacherId);
        request.setData(data);
        observer.setInterfaceName(SIGN_CLASS_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取班级学生列表
    public static final String ALL_TIME_OFF_STUDENT_NAME = "getclassStudentList";
    /**
     * Sends the teacher id under its own request bean type, with the current token.
     */
    public static String getAllTimeOffStudentJsonString(BaseObserver observer,String teacherId) {
        AllTimeOffStudentReqBean request = new AllTimeOffStudentReqBean();
        request.setType(ALL_TIME_OFF_STUDENT_NAME);
        request.setToken(PreferenceUtil.getToken());
        AllTimeOffStudentReqBean.DataBean data = new AllTimeOffStudentReqBean.DataBean();
        data.setTeacherId(teacherId);
        request.setData(data);
        observer.setInterfaceName(ALL_TIME_OFF_STUDENT_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取所有学生
    public static final String ALL_STUDENT_NAME = "getallstudent";

    //新增聊天群成员
    public static final String CHAT_ADD_GROUP_MEMBER = "addGroup";
    /**
     * The group id travels as a long in the gid field, next to the user name to add. The long is
     * kept as it is, so the JSON value is numeric rather than quoted, unless the bean itself
     * declares gid differently.
     */
    public static String getAddGroupMemberJsonString(BaseObserver observer,long groupId,String userName) {
        AddGroupMemberReqBean request = new AddGroupMemberReqBean();
        request.setType(CHAT_ADD_GROUP_MEMBER);
        request.setToken(PreferenceUtil.getToken());
        AddGroupMemberReqBean.DataBean data = new AddGroupMemberReqBean.DataBean();
        data.setGid(groupId);
        data.setUserName(userName);
        request.setData(data);
        observer.setInterfaceName(CHAT_ADD_GROUP_MEMBER);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //聊天群成员
    public static final String CHAT_GROUP_MEMBER = "getGroupMembers";
    /**
     * Same gid field as the add-member request, here paired with a user id instead of a user name.
     */
    public static String getGroupMemberJsonString(BaseObserver observer,long groupId,String userId) {
        GroupMemberReqBean request = new GroupMemberReqBean();
        request.setType(CHAT_GROUP_MEMBER);
        request.setToken(PreferenceUtil.getToken());
        GroupMemberReqBean.DataBean data = new GroupMemberReqBean.DataBean();
        data.setGid(groupId);
        data.setUserId(userId);
        request.setData(data);
        observer.setInterfaceName(CHAT_GROUP_MEMBER);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取好友列表
    public static final String FRIEND_LIST = "getFriendsInfo";
    /**
     * Sends the caller's own user name so the server can return that user's friends. The name goes
     * in the DataBean with the token, and no paging is requested.
     */
    public static String getFriendListJsonString(BaseObserver observer,String ownUserName) {
        FriendListReqBean request = new FriendListReqBean();
        request.setType(FRIEND_LIST);
        request.setToken(PreferenceUtil.getToken());
        FriendListReqBean.DataBean data = new FriendListReqBean.DataBean();
        data.setOwnUserName(ownUserName);
        request.setData(data);
        observer.setInterfaceName(FRIEND_LIST);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //提交请假申请
    public static final String TIME_OFF_APPLY_NAME = "saveSmartLeave";
    /**
     * The start date, end date and content are passed as strings exactly as given. Nothing here
     * parses them, checks their format or checks that the end date is not before the start date,
     * so any validation must happen before this call.
     */
    public static String getTimeOffApplyJsonString(BaseObserver observer, String studentId, String startDate, String endDate, String content) {
        TimeOffApplyReqBean request = new TimeOffApplyReqBean();
        request.setType(TIME_OFF_APPLY_NAME);
        request.setToken(PreferenceUtil.getToken());
        TimeOffApplyReqBean.DataBean data = new TimeOffApplyReqBean.DataBean();
        data.setStudentId(studentId);
        data.setStartDate(startDate);
        data.setEndDate(endDate);
        data.setContent(content);
        request.setData(data);
        observer.setInterfaceName(TIME_OFF_APPLY_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取请假详情
    public static final String TIME_OFF_DETAIL_NAME = "getSmartLeaveDetail";
    /**
     * Detail lookup keyed only by the leave id, with the current token.
     */
    public static String getTimeOffDetailJsonString(BaseObserver observer, String leaveId) {
        TimeOffDetailReqBean request = new TimeOffDetailReqBean();
        request.setType(TIME_OFF_DETAIL_NAME);
        request.setToken(PreferenceUtil.getToken());
        TimeOffDetailReqBean.DataBean data = new TimeOffDetailReqBean.DataBean();
        data.setLeaveId(leaveId);
        request.setData(data);
        observer.setInterfaceName(TIME_OFF_DETAIL_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取请假记录
    public static final String TIME_OFF_NAME = "getStudentIdLeave";
    /**
     * Paged request that takes the offset from the caller and fixes the limit. How the offset
     * advances from one page to the next is decided by the caller, not here.
     */
    public static String getTimeOffJsonString(BaseObserver observer, String studentId, int offset) {
        TimeOffReqBean request = new TimeOffReqBean();
        request.setType(TIME_OFF_NAME);
        request.setToken(PreferenceUtil.getToken());
        TimeOffReqBean.DataBean data = new TimeOffReqBean.DataBean();
        data.setStudentId(studentId);
        data.setOffset(offset);
        // The page size of 10 is hard-coded in each paged builder. Changing it here changes the
        // page size only for this endpoint's callers, and the other paged builders keep their own
        // literal 10.
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(TIME_OFF_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取签到记录
    public static final String SIGN_NAME = "ioepclist";
    /**
     * Paged sign record query for one student, limit 10. The limit is set before the offset here,
     * but the order of the setters does not affect the resulting bean.
     */
    public static String getSignJsonString(BaseObserver observer, String studentId, int offset) {
        SignReqBean request = new SignReqBean();
        request.setType(SIGN_NAME);
        request.setToken(PreferenceUtil.getToken());
        SignReqBean.DataBean data = new SignReqBean.DataBean();
        data.setStudentId(studentId);
        data.setLimit(10);
        data.setOffset(offset);
        request.setData(data);
        observer.setInterfaceName(SIGN_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }


    //获取院校通知列表
    public static final String SCHOOL_NOTICE_NAME = "schoolNotice";
    /**
     * Paged notice query with the school id and the caller's offset at a fixed limit of 10. The
     * second argument fills the DataBean's teacher id field.
     */
    public static String getSchoolNoticeJsonString(BaseObserver observer, String schoolId, String studentId, int offset) {
        SchoolNoticeReqBean request = new SchoolNoticeReqBean();
        request.setType(SCHOOL_NOTICE_NAME);
        request.setToken(PreferenceUtil.getToken());
        SchoolNoticeReqBean.DataBean data = new SchoolNoticeReqBean.DataBean();
        data.setSchoolId(schoolId);
        data.setTeacherId(studentId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(SCHOOL_NOTICE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取新生指南列表
    public static final String STUDENT_DIRECT_NAME = "freshmanGuide";
    /**
     * Paged guide list for one school, with a fixed limit of 10 and the caller's offset.
     */
    public static String getStudentDirectJsonString(BaseObserver observer, String schoolId, int offset) {
        StudentDirectReqBean request = new StudentDirectReqBean();
        request.setType(STUDENT_DIRECT_NAME);
        request.setToken(PreferenceUtil.getToken());
        StudentDirectReqBean.DataBean data = new StudentDirectReqBean.DataBean();
        data.setSchoolId(schoolId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(STUDENT_DIRECT_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //处理请假请求
    public static final String HANDLE_TIME_OFF = "updateLeaveType";
    /**
     * Puts the id, the reason text and the integer status into the DataBean fields id, beizhu and
     * states. The status value is passed through unchecked, so only the server decides which
     * values are accepted.
     */
    public static String getHandleTimeOffJsonString(BaseObserver observer, String studentId, String reason, int status) {
        HandleTimeOffReqBean request = new HandleTimeOffReqBean();
        request.setType(HANDLE_TIME_OFF);
        request.setToken(PreferenceUtil.getToken());
        HandleTimeOffReqBean.DataBean data = new HandleTimeOffReqBean.DataBean();
        data.setId(studentId);
        data.setBeizhu(reason);
        data.setStates(status);
        request.setData(data);
        observer.setInterfaceName(HANDLE_TIME_OFF);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取系统通知列表
    public static final String SYSTEM_NOTICE_NAME = "findSysMsg";
    /**
     * Paged system message query for one teacher. The token, the teacher id, the offset and the
     * fixed limit of 10 all go into the same body.
     */
    public static String getSystemNoticeJsonString(BaseObserver observer, String teacherId, int offset) {
        SystemNoticeReqBean request = new SystemNoticeReqBean();
        request.setType(SYSTEM_NOTICE_NAME);
        request.setToken(PreferenceUtil.getToken());
        SystemNoticeReqBean.DataBean data = new SystemNoticeReqBean.DataBean();
        data.setTeacherId(teacherId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(SYSTEM_NOTICE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取各签到类型的数量
    public static final String SIGN_TYPE_AMOUNT = "getSignTotal";
    /**
     * Pairs a teacher id with a class id. Neither one is checked for null or empty here, and both
     * are serialized as given.
     */
    public static String getSignTypeAmountJsonString(BaseObserver observer,String teacherId,String classId) {
        SignTypeAmountReqBean request = new SignTypeAmountReqBean();
        request.setType(SIGN_TYPE_AMOUNT);
        request.setToken(PreferenceUtil.getToken());
        SignTypeAmountReqBean.DataBean data = new SignTypeAmountReqBean.DataBean();
        data.setTeacherId(teacherId);
        data.setClassId(classId);
        request.setData(data);
        observer.setInterfaceName(SIGN_TYPE_AMOUNT);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取未读消息数量
    public static final String UNREAD_MSG_AMOUNT_NAME = "getSmartUnreadNumber";
    /**
     * The integer news type is passed through unchanged. It selects which count the server
     * returns, and this method does not restrict its range.
     */
    public static String getUnreadMsgAmountJsonString(BaseObserver observer, String userId, int newsType) {
        UnreadMsgAmountReqBean request = new UnreadMsgAmountReqBean();
        request.setType(UNREAD_MSG_AMOUNT_NAME);
        request.setToken(PreferenceUtil.getToken());
        UnreadMsgAmountReqBean.DataBean data = new UnreadMsgAmountReqBean.DataBean();
        data.setUserId(userId);
        data.setNewsType(newsType);
        request.setData(data);
        observer.setInterfaceName(UNREAD_MSG_AMOUNT_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取签到情况
    public static final String SIGN_SITUATION_NAME = "getSignStudentList";
    /**
     * Sends the class id and the integer sign type, plus the first argument in the teacher id
     * field. The sign type is not validated here.
     */
    public static String getSignSituationJsonString(BaseObserver observer, String studentId, String classId, int signType) {
        SignSituationReqBean request = new SignSituationReqBean();
        request.setType(SIGN_SITUATION_NAME);
        request.setToken(PreferenceUtil.getToken());
        SignSituationReqBean.DataBean data = new SignSituationReqBean.DataBean();
        data.setTeacherId(studentId);
        data.setClassId(classId);
        data.setSignType(signType);
        request.setData(data);
        observer.setInterfaceName(SIGN_SITUATION_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取教师的学科
    public static final String TEACHER_SUBJECT_NAME = "getTeacherSubject";
    /**
     * The class id and the teacher id together select the subjects; no paging is applied.
     */
    public static String getTeacherSubjectJsonString(BaseObserver observer,String classId,String teacherId) {
        TeacherSubjectReqBean request = new TeacherSubjectReqBean();
        request.setType(TEACHER_SUBJECT_NAME);
        request.setToken(PreferenceUtil.getToken());
        TeacherSubjectReqBean.DataBean data = new TeacherSubjectReqBean.DataBean();
        data.setClassId(classId);
        data.setTeacherId(teacherId);
        request.setData(data);
        observer.setInterfaceName(TEACHER_SUBJECT_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取老师通知列表
    public static final String TEACHER_NOTICE_NAME = "teacherNotice";
    /**
     * Paged notice list keyed by class id, fixed limit 10.
     */
    public static String getTeacherNoticeJsonString(BaseObserver observer, String classId, int offset) {
        TeacherNoticeReqBean request = new TeacherNoticeReqBean();
        request.setType(TEACHER_NOTICE_NAME);
        request.setToken(PreferenceUtil.getToken());
        TeacherNoticeReqBean.DataBean data = new TeacherNoticeReqBean.DataBean();
        data.setClassId(classId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(TEACHER_NOTICE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //提交帮助建议
    public static final String SUBMIT_ADVICE = "smartProposal";
    /**
     * Builds the same kind of body as the methods named with JsonString, despite its shorter name.
     * It sends the user id, the title and the content, with no length limit applied here.
     */
    public static String getSubmitAdviceString(BaseObserver observer, String userId, String title, String content) {
        SubmitAdviceReqBean request = new SubmitAdviceReqBean();
        request.setType(SUBMIT_ADVICE);
        request.setToken(PreferenceUtil.getToken());
        SubmitAdviceReqBean.DataBean data = new SubmitAdviceReqBean.DataBean();
        data.setUserId(userId);
        data.setTitle(title);
        data.setContent(content);
        request.setData(data);
        observer.setInterfaceName(SUBMIT_ADVICE);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取直播推流地址
    public static final String PUSH_STREAM_ADDRESS_NAME = "getPushFlowAddress";
    /**
     * Fills a UserIdReqBean, whose DataBean holds a teacher id, and sends it with the token.
     */
    public static String getPushStreamAddressString(BaseObserver observer, String teacherId) {
        UserIdReqBean request = new UserIdReqBean();
        request.setType(PUSH_STREAM_ADDRESS_NAME);
        request.setToken(PreferenceUtil.getToken());
        UserIdReqBean.DataBean data = new UserIdReqBean.DataBean();
        data.setTeacherId(teacherId);
        request.setData(data);
        observer.setInterfaceName(PUSH_STREAM_ADDRESS_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //生成预充值订单
    public static final String PRE_PAY_ID = "saveRechargeRecord";
    /**
     * The recharge amount is a String and is sent exactly as given, with no numeric parsing,
     * rounding or currency formatting. The recharge type is an int and is also passed through
     * unchecked. Both ids go into the DataBean beside them.
     */
    public static String getPrePayIdJsonString(BaseObserver observer, String id, String userId,
                                               int rechargeType, String rechargeAmount) {
        PrePayIdReqBean request = new PrePayIdReqBean();
        request.setType(PRE_PAY_ID);
        request.setToken(PreferenceUtil.getToken());
        PrePayIdReqBean.DataBean data = new PrePayIdReqBean.DataBean();
        data.setUserId(id);
        data.setRelativeId(userId);
        data.setRechargeType(rechargeType);
        data.setRechargeAmount(rechargeAmount);
        request.setData(data);
        observer.setInterfaceName(PRE_PAY_ID);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //查看新闻/资讯评论
    public static final String SCHOOL_NEWS_COMMENT_NAME = "dynamicCommentList";
    /**
     * Paged comment list for one item, keyed by its dynamic id. The limit of 10 is set before the
     * offset.
     */
    public static String getSchoolNewsCommentJsonString(BaseObserver observer, String dynamicId, int offset) {
        SchoolNewsCommentReqBean request = new SchoolNewsCommentReqBean();
        request.setType(SCHOOL_NEWS_COMMENT_NAME);
        request.setToken(PreferenceUtil.getToken());
        SchoolNewsCommentReqBean.DataBean data = new SchoolNewsCommentReqBean.DataBean();
        data.setDynamicId(dynamicId);
        data.setLimit(10);
        data.setOffset(offset);
        request.setData(data);
        observer.setInterfaceName(SCHOOL_NEWS_COMMENT_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //发布新闻/资讯评论
    public static final String PUBLISH_SCHOOL_NEWS_COMMENT_NAME = "commentSave";
    /**
     * Sends the user id, the target dynamic id and the comment text. The content is not trimmed or
     * checked for emptiness here.
     */
    public static String getPublishSchoolNewsCommentJsonString(BaseObserver observer, String userId, String dynamicId, String content) {
        PublishSchoolNewsCommentReqBean request = new PublishSchoolNewsCommentReqBean();
        request.setType(PUBLISH_SCHOOL_NEWS_COMMENT_NAME);
        request.setToken(PreferenceUtil.getToken());
        PublishSchoolNewsCommentReqBean.DataBean data = new PublishSchoolNewsCommentReqBean.DataBean();
        data.setUserId(userId);
        data.setDynamicId(dynamicId);
        data.setContent(content);
        request.setData(data);
        observer.setInterfaceName(PUBLISH_SCHOOL_NEWS_COMMENT_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //新闻/资讯点赞
    public static final String FAVOR_SCHOOL_NEWS_NAME = "dynamicPointsNumber";
    /**
     * Sends only the user id and the dynamic id. The body has no flag for whether this adds or
     * removes a like, so whatever toggle behaviour exists is decided by the server.
     */
    public static String getFavorSchoolNewsJsonString(BaseObserver observer, String userId, String dynamicId) {
        FavorSchoolNewsReqBean request = new FavorSchoolNewsReqBean();
        request.setType(FAVOR_SCHOOL_NEWS_NAME);
        request.setToken(PreferenceUtil.getToken());
        FavorSchoolNewsReqBean.DataBean data = new FavorSchoolNewsReqBean.DataBean();
        data.setUserId(userId);
        data.setDynamicId(dynamicId);
        request.setData(data);
        observer.setInterfaceName(FAVOR_SCHOOL_NEWS_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //查看资讯/活动详情
    public static final String SCHOOL_NEWS_DETAIL_NAME = "dynamicDetail";
    /**
     * Detail request sending both the user id and the dynamic id, so the server receives the
     * viewer along with the item.
     */
    public static String getSchoolNewsDetailJsonString(BaseObserver observer, String userId, String dynamicId) {
        SchoolNewsDetailReqBean request = new SchoolNewsDetailReqBean();
        request.setType(SCHOOL_NEWS_DETAIL_NAME);
        request.setToken(PreferenceUtil.getToken());
        SchoolNewsDetailReqBean.DataBean data = new SchoolNewsDetailReqBean.DataBean();
        data.setUserId(userId);
        data.setDynamicId(dynamicId);
        request.setData(data);
        observer.setInterfaceName(SCHOOL_NEWS_DETAIL_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取院校动态列表
    public static final String SCHOOL_NEWS_NAME = "dynamicList";
    /**
     * Paged dynamic list for a school, with a fixed limit of 10.
     */
    public static String getSchoolNewsJsonString(BaseObserver observer, String schoolId, int offset) {
        SchoolNewsReqBean request = new SchoolNewsReqBean();
        request.setType(SCHOOL_NEWS_NAME);
        request.setToken(PreferenceUtil.getToken());
        SchoolNewsReqBean.DataBean data = new SchoolNewsReqBean.DataBean();
        data.setSchoolId(schoolId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(SCHOOL_NEWS_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //更新消息为已读状态
    public static final String UPDATE_NOTICE_STATE = "updatesmartnewstates";
    /**
     * Marks a single message, identified by its news id, for one user. Marking several messages
     * takes one request per message.
     */
    public static String getUpdateNoticeStateJsonString(BaseObserver observer, String userId, String newsId) {
        UpdateNoticeStateReqBean request = new UpdateNoticeStateReqBean();
        request.setType(UPDATE_NOTICE_STATE);
        request.setToken(PreferenceUtil.getToken());
        UpdateNoticeStateReqBean.DataBean data = new UpdateNoticeStateReqBean.DataBean();
        data.setUserId(userId);
        data.setNewsId(newsId);
        request.setData(data);
        observer.setInterfaceName(UPDATE_NOTICE_STATE);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //发布课堂消息
    public static final String PUBLISH_MESSAGE_NAME = "classworkmsgsave";
    /**
     * Sends the class id, the teacher id, the title and the content. No pictures are attached,
     * unlike the homework and notice builders.
     */
    public static String getPublishMessageJsonString(BaseObserver observer, String classId, String teacherId, String title, String content) {
        PublishMsgReqBean request = new PublishMsgReqBean();
        request.setType(PUBLISH_MESSAGE_NAME);
        request.setToken(PreferenceUtil.getToken());
        PublishMsgReqBean.DataBean data = new PublishMsgReqBean.DataBean();
        data.setClassId(classId);
        data.setTeacherId(teacherId);
        data.setTitle(title);
        data.setContent(content);
        request.setData(data);
        observer.setInterfaceName(PUBLISH_MESSAGE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //发布作业
    public static final String PUBLISH_HOMEWORK_NAME = "smartWorkSave";
    /**
     * Unlike the other builders, takes a list of picture paths, but the body has room for only one
     * of them, in the pic field.
     */
    public static String getPublishHomeworkJsonString(BaseObserver observer, String classId, String teacherId, String subject,
                                                      String title, String content, List<String> picturePath) {
        PublishHomeworkReqBean request = new PublishHomeworkReqBean();
        request.setType(PUBLISH_HOMEWORK_NAME);
        request.setToken(PreferenceUtil.getToken());
        PublishHomeworkReqBean.DataBean data = new PublishHomeworkReqBean.DataBean();
        data.setClassId(classId);
        data.setTeacherId(teacherId);
        data.setSubject(subject);
        data.setTitle(title);
        data.setContent(content);
        // The null check runs before size(), so a null list skips the block without throwing.
        // Either a null or an empty list leaves pic unset. For ["a.jpg", "b.jpg"] only "a.jpg" is
        // sent.
        if (picturePath != null && picturePath.size() > 0) {
            data.setPic(picturePath.get(0));
        }
        request.setData(data);
        observer.setInterfaceName(PUBLISH_HOMEWORK_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //发布老师通知
    public static final String PUBLISH_NOTICE_NAME = "teacherNoticeSave";
    /**
     * Reads the teacher id from PreferenceUtil instead of taking it as an argument, so the notice
     * is attributed to the stored user. The classify argument is sent as the notice type.
     */
    public static String getPublishNoticeJsonString(BaseObserver observer, String classId, String title, String classify,
                                                    String content, List<String> picturePath) {
        PublishNoticeReqBean request = new PublishNoticeReqBean();
        request.setType(PUBLISH_NOTICE_NAME);
        request.setToken(PreferenceUtil.getToken());
        PublishNoticeReqBean.DataBean data = new PublishNoticeReqBean.DataBean();
        // If no user id has been stored yet, whatever getUserId returns goes into the teacher id
        // field unchecked.
        data.setTeacherId(PreferenceUtil.getUserId());
        data.setClassId(classId);
        data.setTitle(title);
        data.setNoticeType(classify);
        data.setContent(content);
        // Same first-element rule as the homework builder: only index 0 is sent, and a null or
        // empty list leaves pic unset.
        if (picturePath != null && picturePath.size() > 0) {
            data.setPic(picturePath.get(0));
        }
        request.setData(data);
        observer.setInterfaceName(PUBLISH_NOTICE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取班级信息
    public static final String CLASS_INFO_NAME = "classInfo";
    /**
     * Single-field request: the class id plus the token.
     */
    public static String getClassInfoJsonString(BaseObserver observer, String classId) {
        ClassInfoReqBean request = new ClassInfoReqBean();
        request.setType(CLASS_INFO_NAME);
        request.setToken(PreferenceUtil.getToken());
        ClassInfoReqBean.DataBean data = new ClassInfoReqBean.DataBean();
        data.setClassId(classId);
        request.setData(data);
        observer.setInterfaceName(CLASS_INFO_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取班级圈/班级相册
    public static final String CLASS_INNER_INFO_NAME = "photoPicWorkMsg";
    /**
     * Paged feed for one class, with the caller's offset and a fixed limit of 10.
     */
    public static String getClassInnerInfoJsonString(BaseObserver observer, String classId, int offset) {
        ClassInnerInfoReqBean request = new ClassInnerInfoReqBean();
        request.setType(CLASS_INNER_INFO_NAME);
        request.setToken(PreferenceUtil.getToken());
        ClassInnerInfoReqBean.DataBean data = new ClassInnerInfoReqBean.DataBean();
        data.setClassId(classId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(CLASS_INNER_INFO_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //验证码（带Token）
    public static final String VERIFY_CODE_WITH_TOKEN_NAME = "sendMsg";
    /**
     * Sends the phone number with the token. getVerifyCodeNoTokenJsonString builds the same
     * VerifyCodeReqBean without a token and with a different type, so the presence of a token and
     * the type string are the only differences.
     */
    public static String getVerifyCodeWithTokenJsonString(BaseObserver observer, String phone) {
        VerifyCodeReqBean request = new VerifyCodeReqBean();
        request.setType(VERIFY_CODE_WITH_TOKEN_NAME);
        request.setToken(PreferenceUtil.getToken());
        VerifyCodeReqBean.DataBean data = new VerifyCodeReqBean.DataBean();
        data.setPhone(phone);
        request.setData(data);
        observer.setInterfaceName(VERIFY_CODE_WITH_TOKEN_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取引导页资源
    public static final String GUIDE_RESOURCE_NAME = "getResources";
    /**
     * Sends no token, so it needs nothing from PreferenceUtil. The equipmentType argument is
     * written to the DataBean's resourcesType field.
     */
    public static String getGuideResourceString(BaseObserver observer, int equipmentType) {
        GuideResourceReqBean request = new GuideResourceReqBean();
        request.setType(GUIDE_RESOURCE_NAME);
        GuideResourceReqBean.DataBean data = new GuideResourceReqBean.DataBean();
        data.setResourcesType(equipmentType);
        request.setData(data);
        observer.setInterfaceName(GUIDE_RESOURCE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //验证码（不带Token）
    public static final String VERIFY_CODE_NO_TOKEN_NAME = "sendMsgBack";
    /**
     * Token-free counterpart of getVerifyCodeWithTokenJsonString. It never reads PreferenceUtil,
     * so it works when no token has been stored.
     */
    public static String getVerifyCodeNoTokenJsonString(BaseObserver observer, String phone) {
        VerifyCodeReqBean request = new VerifyCodeReqBean();
        request.setType(VERIFY_CODE_NO_TOKEN_NAME);
        VerifyCodeReqBean.DataBean data = new VerifyCodeReqBean.DataBean();
        data.setPhone(phone);
        request.setData(data);
        observer.setInterfaceName(VERIFY_CODE_NO_TOKEN_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //设置学生离校状态为到校状态
    public static final String SET_ARRIVED = "updateStudentOnSchoolStatus";
    /**
     * Sends only the student id. The body carries no status value, so the status being set is
     * implied by the type constant alone.
     */
    public static String getSetArrivedJsonString(BaseObserver observer, String studentId) {
        SetArrivedReqBean request = new SetArrivedReqBean();
        request.setType(SET_ARRIVED);
        request.setToken(PreferenceUtil.getToken());
        SetArrivedReqBean.DataBean data = new SetArrivedReqBean.DataBean();
        data.setStudentId(studentId);
        request.setData(data);
        observer.setInterfaceName(SET_ARRIVED);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //发送旷课通知
    public static final String CUT_SCHOOL = "sendSkipLessonNotice";
    /**
     * Sends the student id and the teacher id, with the current token.
     */
    public static String getCutSchoolJsonString(BaseObserver observer, String studentId, String teacherId) {
        CutSchoolReqBean request = new CutSchoolReqBean();
        request.setType(CUT_SCHOOL);
        request.setToken(PreferenceUtil.getToken());
        CutSchoolReqBean.DataBean data = new CutSchoolReqBean.DataBean();
        data.setStudentId(studentId);
        data.setTeacherId(teacherId);
        request.setData(data);
        observer.setInterfaceName(CUT_SCHOOL);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取心理健康列表
    public static final String PSYCHOLOGY_NAME = "psychological";
    /**
     * Paged list for a school, with a fixed limit of 10 and the caller's offset.
     */
    public static String getPsychologyJsonString(BaseObserver observer, String schoolId, int offset) {
        PsychologyReqBean request = new PsychologyReqBean();
        request.setType(PSYCHOLOGY_NAME);
        request.setToken(PreferenceUtil.getToken());
        PsychologyReqBean.DataBean data = new PsychologyReqBean.DataBean();
        data.setSchoolId(schoolId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(PSYCHOLOGY_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //提交锁定头像信息
    public static final String SUBMIT_LOCK_INFO_NAME = "lockHeadPic";
    /**
     * No DataBean is created here. The caller builds each SubmitLockReqBean.DataBean, and the
     * whole list becomes the data field, so several entries go in one request. A null or empty
     * list is attached without any check.
     */
    public static String getSubmitLockJsonString(BaseObserver observer, List<SubmitLockReqBean.DataBean> reqData) {
        SubmitLockReqBean request = new SubmitLockReqBean();
        request.setType(SUBMIT_LOCK_INFO_NAME);
        request.setToken(PreferenceUtil.getToken());
        request.setData(reqData);
        observer.setInterfaceName(SUBMIT_LOCK_INFO_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取锁定头像信息列表
    public static final String LOCK_INFO_NAME = "getLockInfoList";
    /**
     * The first argument fills the DataBean's class id field, and the integer lock type fills
     * lockHeadPic. Neither is validated.
     */
    public static String getLockInfoJsonString(BaseObserver observer, String schoolId, int lockType) {
        LockInfoReqBean request = new LockInfoReqBean();
        request.setType(LOCK_INFO_NAME);
        request.setToken(PreferenceUtil.getToken());
        LockInfoReqBean.DataBean data = new LockInfoReqBean.DataBean();
        data.setClassId(schoolId);
        data.setLockHeadPic(lockType);
        request.setData(data);
        observer.setInterfaceName(LOCK_INFO_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取课表
    public static final String CLASS_SCHEDULE_NAME = "getScheduleList";
    /**
     * The teacher id comes from PreferenceUtil, and only the integer week value comes from the
     * caller. The week value is sent as given, with no range check.
     */
    public static String getClassScheduleJsonString(BaseObserver observer, int weekValue) {
        ClassScheduleReqBean request = new ClassScheduleReqBean();
        request.setType(CLASS_SCHEDULE_NAME);
        request.setToken(PreferenceUtil.getToken());
        ClassScheduleReqBean.DataBean data = new ClassScheduleReqBean.DataBean();
        data.setTeacherId(PreferenceUtil.getUserId());
        data.setWeekValue(weekValue);
        request.setData(data);
        observer.setInterfaceName(CLASS_SCHEDULE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取账户余额
    public static final String MY_CONSUMPTION = "getAccountBalance";
    /**
     * Takes no arguments beyond the observer. The user id stored in PreferenceUtil is written into
     * the student id field, so the request always targets the stored user.
     */
    public static String getMyConsumptionJsonString(BaseObserver observer) {
        MyConsumptionReqBean request = new MyConsumptionReqBean();
        request.setType(MY_CONSUMPTION);
        request.setToken(PreferenceUtil.getToken());
        MyConsumptionReqBean.DataBean data = new MyConsumptionReqBean.DataBean();
        data.setStudentId(PreferenceUtil.getUserId());
        request.setData(data);
        observer.setInterfaceName(MY_CONSUMPTION);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取消费记录
    public static final String CONSUMPTION_RECORD = "getRecordsList";
    /**
     * The user id comes from PreferenceUtil. The month argument is sent as the start date and the
     * time argument as the end date, both as unparsed strings, along with the caller's offset and
     * a fixed limit of 10.
     */
    public static String getConsumptionRecordJsonString(BaseObserver observer, int offset, String month, String time) {
        ConsumptionRecordReqBean request = new ConsumptionRecordReqBean();
        request.setType(CONSUMPTION_RECORD);
        request.setToken(PreferenceUtil.getToken());
        ConsumptionRecordReqBean.DataBean data = new ConsumptionRecordReqBean.DataBean();
        data.setUserId(PreferenceUtil.getUserId());
        data.setLimit(10);
        data.setOffset(offset);
        data.setStartDate(month);
        data.setEndDate(time);
        request.setData(data);
        observer.setInterfaceName(CONSUMPTION_RECORD);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取消费记录详情
    public static final String CONSUMPTION_DETAIL = "getRecordsDetailList";
    /**
     * Detail lookup by a single record id, with the current token.
     */
    public static String getConsumptionDetailJsonString(BaseObserver observer, String id) {
        ConsumptionDetailReqBean request = new ConsumptionDetailReqBean();
        request.setType(CONSUMPTION_DETAIL);
        request.setToken(PreferenceUtil.getToken());
        ConsumptionDetailReqBean.DataBean data = new ConsumptionDetailReqBean.DataBean();
        data.setId(id);
        request.setData(data);
        observer.setInterfaceName(CONSUMPTION_DETAIL);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取充值记录
    public static final String RECHARGE_LIST = "getRechargeRecordList";
    /**
     * Paged recharge history for the stored user id, with a fixed limit of 10 and the caller's
     * offset.
     */
    public static String getRechargeListJsonString(BaseObserver observer, int offset) {
        RechargeListReqBean request = new RechargeListReqBean();
        request.setType(RECHARGE_LIST);
        request.setToken(PreferenceUtil.getToken());
        RechargeListReqBean.DataBean data = new RechargeListReqBean.DataBean();
        data.setUserId(PreferenceUtil.getUserId());
        data.setLimit(10);
        data.setOffset(offset);
        request.setData(data);
        observer.setInterfaceName(RECHARGE_LIST);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //充值方式
    public static final String RECHARGE_WAYS = "getRechargeType";
    /**
     * Token-only request with no DataBean, the same shape as the district and school builders.
     */
    public static String getRechargeWaysJsonString(BaseObserver observer) {
        BaseReqBean request = new BaseReqBean();
        request.setType(RECHARGE_WAYS);
        request.setToken(PreferenceUtil.getToken());
        observer.setInterfaceName(RECHARGE_WAYS);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //修改姓名
    public static final String UPDATE_NAME_NAME = "updateName";
    /**
     * Sends the teacher id and the new name. The name is not trimmed or length-checked here.
     */
    public static String getUpdateNameJsonString(BaseObserver observer, String teacherId, String name) {
        UpdateNameReqBean request = new UpdateNameReqBean();
        request.setType(UPDATE_NAME_NAME);
        request.setToken(PreferenceUtil.getToken());
        UpdateNameReqBean.DataBean data = new UpdateNameReqBean.DataBean();
        data.setTeacherId(teacherId);
        data.setTeacherName(name);
        request.setData(data);
        observer.setInterfaceName(UPDATE_NAME_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //更新头像
    public static final String UPDATE_AVATAR_NAME = "updateHeadImage";
    /**
     * The teacher id comes from PreferenceUtil and the avatar string from the caller; the avatar
     * goes into the pic field as given.
     */
    public static String getUpdateAvatarJsonString(BaseObserver observer, String avatar) {
        UpdateAvatarReqBean request = new UpdateAvatarReqBean();
        request.setType(UPDATE_AVATAR_NAME);
        request.setToken(PreferenceUtil.getToken());
        UpdateAvatarReqBean.DataBean data = new UpdateAvatarReqBean.DataBean();
        data.setTeacherId(PreferenceUtil.getUserId());
        data.setPic(avatar);
        request.setData(data);
        observer.setInterfaceName(UPDATE_AVATAR_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取公司动态列表
    public static final String COMPANY_NEWS_NAME = "companyDynamicList";
    /**
     * Sends no token, so this paged list can be built without a stored session. The limit is fixed
     * at 10 and the offset comes from the caller.
     */
    public static String getCompanyNewsJsonString(BaseObserver observer, int offset) {
        CompanyNewsReqBean request = new CompanyNewsReqBean();
        request.setType(COMPANY_NEWS_NAME);
        CompanyNewsReqBean.DataBean data = new CompanyNewsReqBean.DataBean();
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(COMPANY_NEWS_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取公司动态详情
    public static final String COMPANY_NEWS_DETAIL_NAME = "companyDynamicDetail";
    /**
     * Also sends no token. The id argument is written to the DataBean's dynamic id field.
     */
    public static String getCompanyNewsDetailJsonString(BaseObserver observer, String id) {
        CompanyNewsDetailReqBean request = new CompanyNewsDetailReqBean();
        request.setType(COMPANY_NEWS_DETAIL_NAME);
        CompanyNewsDetailReqBean.DataBean data = new CompanyNewsDetailReqBean.DataBean();
        data.setDynamicId(id);
        request.setData(data);
        observer.setInterfaceName(COMPANY_NEWS_DETAIL_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取我的课件
    public static final String MY_COURSE_FILE_NAME = "getMySmartCourseware";
    /**
     * Paged list of one teacher's courseware, with a fixed limit of 10. The teacher id comes from
     * the caller, not from PreferenceUtil.
     */
    public static String getMyCourseFileJsonString(BaseObserver observer, String teacherId, int offset) {
        MyCourseFileReqBean request = new MyCourseFileReqBean();
        request.setType(MY_COURSE_FILE_NAME);
        request.setToken(PreferenceUtil.getToken());
        MyCourseFileReqBean.DataBean data = new MyCourseFileReqBean.DataBean();
        data.setTeacherId(teacherId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(MY_COURSE_FILE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取课件详情
    public static final String COURSE_FILE_INFO_NAME = "getSmartCoursewareInfo";
    /**
     * Detail lookup by courseware id, with the current token.
     */
    public static String getCourseFileInfoJsonString(BaseObserver observer, String id) {
        CourseFileInfoReqBean request = new CourseFileInfoReqBean();
        request.setType(COURSE_FILE_INFO_NAME);
        request.setToken(PreferenceUtil.getToken());
        CourseFileInfoReqBean.DataBean data = new CourseFileInfoReqBean.DataBean();
        data.setId(id);
        request.setData(data);
        observer.setInterfaceName(COURSE_FILE_INFO_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取课件列表
    public static final String COURSE_FILE_NAME = "smartCourseware";
    /**
     * The widest query in the class. The productId argument fills schoolId, pointId fills
     * pointSchoolId, orderNumber goes into states and keyWord into coursewareName; the class id
     * and subject id are sent as given. The limit is fixed at 10 and the offset comes from the
     * caller. None of the filters is null-checked, so unused filters are sent with whatever value
     * the caller passes.
     */
    public static String getCourseFileJsonString(BaseObserver observer, String productId, String pointId,
                                                 String classId, String subjectId, int orderNumber, String keyWord, int offset) {
        CourseFileReqBean request = new CourseFileReqBean();
        request.setType(COURSE_FILE_NAME);
        request.setToken(PreferenceUtil.getToken());
        CourseFileReqBean.DataBean data = new CourseFileReqBean.DataBean();
        data.setSchoolId(productId);
        data.setPointSchoolId(pointId);
        data.setSubjectId(subjectId);
        data.setStates(orderNumber);
        data.setCoursewareName(keyWord);
        data.setClassId(classId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(COURSE_FILE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //删除课件
    public static final String DELETE_COURSE_FILE_NAME = "deleteSmartCourseware";
    /**
     * Delete request keyed only by the courseware id. This method builds the body and does not ask
     * for any confirmation.
     */
    public static String getDeleteCourseFileJsonString(BaseObserver observer, String id) {
        DeleteCourseFileReqBean request = new DeleteCourseFileReqBean();
        request.setType(DELETE_COURSE_FILE_NAME);
        request.setToken(PreferenceUtil.getToken());
        DeleteCourseFileReqBean.DataBean data = new DeleteCourseFileReqBean.DataBean();
        data.setId(id);
        request.setData(data);
        observer.setInterfaceName(DELETE_COURSE_FILE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //上传课件
    public static final String SUBMIT_COURSE_DATA_NAME = "saveSmartCourseware";
    /**
     * Unlike the homework and notice builders, passes the whole picture list as regionList instead
     * of only its first element. The classify argument goes into shareStates and coursewareId into
     * id. A null or empty list is passed through without a check.
     */
    public static String getSubmitCourseDataJsonString(BaseObserver observer, String courseTitle, String subjectId, String bindClass,
                                                       int classify, List<String> picturePath, String coursewareId) {
        SubmitCourseReqBean request = new SubmitCourseReqBean();
        request.setType(SUBMIT_COURSE_DATA_NAME);
        request.setToken(PreferenceUtil.getToken());
        SubmitCourseReqBean.DataBean data = new SubmitCourseReqBean.DataBean();
        data.setName(courseTitle);
        data.setSubjectId(subjectId);
        data.setClassId(bindClass);
        data.setShareStates(classify);
        data.setId(coursewareId);
        data.setRegionList(picturePath);
        request.setData(data);
        observer.setInterfaceName(SUBMIT_COURSE_DATA_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //绑定手机号
    public static final String BIND_PHONE_NAME = "updatephone";
    /**
     * Sends the phone number, the verification code and the first argument in the teacher id
     * field. The code is usually obtained first through one of the verify-code requests, but
     * nothing here enforces that order.
     */
    public static String getBindPhoneJsonString(BaseObserver observer, String studentId, String phone, String verify_code) {
        BindPhoneReqBean request = new BindPhoneReqBean();
        request.setType(BIND_PHONE_NAME);
        request.setToken(PreferenceUtil.getToken());
        BindPhoneReqBean.DataBean data = new BindPhoneReqBean.DataBean();
        data.setTeacherId(studentId);
        data.setPhone(phone);
        data.setCode(verify_code);
        request.setData(data);
        observer.setInterfaceName(BIND_PHONE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //更换手机号
    public static final String UPDATE_PHONE_NAME = "updateNewPhone";
    /**
     * Sends the current password along with the new phone number and its verification code. The
     * password string goes into the body exactly as passed, and nothing here hashes or masks it.
     */
    public static String getUpdatePhoneJsonString(BaseObserver observer, String studentId, String password, String phone, String verify_code) {
        UpdatePhoneReqBean request = new UpdatePhoneReqBean();
        request.setType(UPDATE_PHONE_NAME);
        request.setToken(PreferenceUtil.getToken());
        UpdatePhoneReqBean.DataBean data = new UpdatePhoneReqBean.DataBean();
        data.setUserId(studentId);
        data.setPassword(password);
        data.setPhone(phone);
        data.setCode(verify_code);
        request.setData(data);
        observer.setInterfaceName(UPDATE_PHONE_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //修改密码
    public static final String UPDATE_PASSWORD_NAME = "updatePassword";
    /**
     * Sends the old and new passwords exactly as given, with no comparison between them and no
     * format check.
     */
    public static String getUpdatePasswordJsonString(BaseObserver observer, String userId, String oldPw, String newPw) {
        UpdatePasswordReqBean request = new UpdatePasswordReqBean();
        request.setType(UPDATE_PASSWORD_NAME);
        request.setToken(PreferenceUtil.getToken());
        UpdatePasswordReqBean.DataBean data = new UpdatePasswordReqBean.DataBean();
        data.setTeacherId(userId);
        data.setOldPassword(oldPw);
        data.setNewPassword(newPw);
        request.setData(data);
        observer.setInterfaceName(UPDATE_PASSWORD_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        // Returns the string read back from observer.getInterfaceParam() instead of serializing
        // the bean a second time. The result is therefore whatever the observer's getter yields
        // for the value set on the line above.
        return observer.getInterfaceParam();
    }

    //获取活动列表
    public static final String COMPETITION_NAME = "smartActivites";
    /**
     * Paged list for a school, with a fixed limit of 10.
     */
    public static String getCompetitionJsonString(BaseObserver observer, String schoolId, int offset) {
        CompetitionReqBean request = new CompetitionReqBean();
        request.setType(COMPETITION_NAME);
        request.setToken(PreferenceUtil.getToken());
        CompetitionReqBean.DataBean data = new CompetitionReqBean.DataBean();
        data.setSchoolId(schoolId);
        data.setOffset(offset);
        data.setLimit(10);
        request.setData(data);
        observer.setInterfaceName(COMPETITION_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //找回密码
    public static final String FIND_BACK_PASSWORD_NAME = "updatepasswrodtophone";
    /**
     * Sends no token, so it can be built before any login. The body carries the phone number, the
     * verification code and the new password.
     */
    public static String getFindBackPasswordJsonString(BaseObserver observer, String phone, String verify_code, String newPw) {
        FindBackPasswordReqBean request = new FindBackPasswordReqBean();
        request.setType(FIND_BACK_PASSWORD_NAME);
        FindBackPasswordReqBean.DataBean data = new FindBackPasswordReqBean.DataBean();
        data.setPhone(phone);
        data.setCode(verify_code);
        data.setPassword(newPw);
        request.setData(data);
        observer.setInterfaceName(FIND_BACK_PASSWORD_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取考试列表
    public static final String EXAM_LIST = "listexamination";
    /**
     * Sends the class id only, with no paging fields.
     */
    public static String getExamListJsonString(BaseObserver observer, String classId) {
        ExamListReqBean request = new ExamListReqBean();
        request.setType(EXAM_LIST);
        request.setToken(PreferenceUtil.getToken());
        ExamListReqBean.DataBean data = new ExamListReqBean.DataBean();
        data.setClassId(classId);
        request.setData(data);
        observer.setInterfaceName(EXAM_LIST);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取考试班级成绩列表
    public static final String EXAM_GRADE_LIST = "examinationlistnew";
    /**
     * Paged grade list narrowed by both the class id and the examination id, with a fixed limit of
     * 10.
     */
    public static String getExamGradeListJsonString(BaseObserver observer, String classId,
                                                    String examinationId, int offset) {
        ExamGradeListReqBean request = new ExamGradeListReqBean();
        request.setType(EXAM_GRADE_LIST);
        request.setToken(PreferenceUtil.getToken());
        ExamGradeListReqBean.DataBean data = new ExamGradeListReqBean.DataBean();
        data.setClassId(classId);
        data.setExaminationId(examinationId);
        data.setLimit(10);
        data.setOffset(offset);
        request.setData(data);
        observer.setInterfaceName(EXAM_GRADE_LIST);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //获取个人成绩详情
    public static final String EXAM_GRADE_DETAIL = "examinationdetailnew";
    /**
     * Detail lookup for one user and one examination; the first argument fills the DataBean's user
     * id field.
     */
    public static String getExamGradeDetailJsonString(BaseObserver observer, String teacherId,
                                                      String examinationId) {
        ExamGradeDetailReqBean request = new ExamGradeDetailReqBean();
        request.setType(EXAM_GRADE_DETAIL);
        request.setToken(PreferenceUtil.getToken());
        ExamGradeDetailReqBean.DataBean data = new ExamGradeDetailReqBean.DataBean();
        data.setUserId(teacherId);
        data.setExaminationId(examinationId);
        request.setData(data);
        observer.setInterfaceName(EXAM_GRADE_DETAIL);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //接口报错反馈
    public static final String FEEDBACK_ERROR_NAME = "feedbackError";
    /**
     * Error report that attaches no token, so it can be built even when no session token is
     * stored. The integer error number, the content, the name of the failing interface and the
     * time string are all sent as given.
     */
    public static String getFeedbackErrorJsonString(BaseObserver observer, int errorNo, String content, String interfaceName, String time) {
        FeedbackErrorReqBean request = new FeedbackErrorReqBean();
        request.setType(FEEDBACK_ERROR_NAME);
        FeedbackErrorReqBean.DataBean data = new FeedbackErrorReqBean.DataBean();
        data.setErrorCode(errorNo);
        data.setContent(content);
        data.setInterfaceType(interfaceName);
        data.setErrorTime(time);
        request.setData(data);
        observer.setInterfaceName(FEEDBACK_ERROR_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //保存异常信息
    public static final String SAVE_EXCEPTION_NAME = "exceptionSave";
    /**
     * Token-free report whose only caller-supplied field is the exception text.
     */
    public static String getSaveExceptionJsonString(BaseObserver observer, String exceptionInfo) {
        SaveExceptionReqBean request = new SaveExceptionReqBean();
        request.setType(SAVE_EXCEPTION_NAME);
        SaveExceptionReqBean.DataBean data = new SaveExceptionReqBean.DataBean();
        // The equipment type is hard-coded to 12 here and in the version check rather than passed
        // in. Changing it requires editing both places.
        data.setEquipmentType(12);
        data.setExceptioninformation(exceptionInfo);
        request.setData(data);
        observer.setInterfaceName(SAVE_EXCEPTION_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

    //检测App信息更新
    public static final String VERSION_CHECK_NAME = "checkVersion";
    /**
     * Token-free version check. The integer edition comes from the caller, and the equipment type
     * is fixed below.
     */
    public static String getVersionCheckJsonString(BaseObserver observer, int edition) {
        VersionCheckReqBean request = new VersionCheckReqBean();
        request.setType(VERSION_CHECK_NAME);
        VersionCheckReqBean.DataBean data = new VersionCheckReqBean.DataBean();
        data.setEdition(edition);
        // Same fixed value of 12 as in getSaveExceptionJsonString, so the two requests always
        // report the same equipment type.
        data.setEquipmentType(12);
        request.setData(data);
        observer.setInterfaceName(VERSION_CHECK_NAME);
        observer.setInterfaceParam(JsonUtil.toJsonStringFromBean(request));
        return JsonUtil.toJsonStringFromBean(request);
    }

}
