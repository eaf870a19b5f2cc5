/*
 * Declares the teacher-side HTTP endpoints as a Retrofit interface, each method returning an
 * RxJava Observable that performs its request when subscribed. Every method except downloadFile
 * posts a form-encoded body with a single field named by KEY to the same relative PATH. On the
 * wire, calls differ only by the params string the caller builds. Replies are converted into
 * BaseResult, BaseResults or TopResult types chosen per method, while downloadFile and
 * saveExceptionRequest hand back the unconverted ResponseBody. The base URL and converters come
 * from whichever Retrofit instance creates the implementation.
 */
package com.norvatro.smartcampus_t.network;

import com.norvatro.smartcampus_t.bean.response.AllTimeOffStudentResult;
import com.norvatro.smartcampus_t.bean.response.AvatarResult;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ChatGroupInfoResult;
import com.norvatro.smartcampus_t.bean.response.ChatRegisterResult;
import com.norvatro.smartcampus_t.bean.response.ClassInfoResult;
import com.norvatro.smartcampus_t.bean.response.ClassInnerMsgResult;
import com.norvatro.smartcampus_t.bean.response.ClassResult;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus_t.bean.response.CompetitionResult;
import com.norvatro.smartcampus_t.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus_t.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileInfoResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.bean.response.DistrictResult;
import com.norvatro.smartcampus_t.bean.response.DistrictVersionResult;
import com.norvatro.smartcampus_t.bean.response.DynamicResult;
import com.norvatro.smartcampus_t.bean.response.ExamGradeDetailResult;
import com.norvatro.smartcampus_t.bean.response.ExamGradeResult;
import com.norvatro.smartcampus_t.bean.response.ExamListResult;
import com.norvatro.smartcampus_t.bean.response.FavorResult;
import com.norvatro.smartcampus_t.bean.response.FriendResult;
import com.norvatro.smartcampus_t.bean.response.GradeResult;
import com.norvatro.smartcampus_t.bean.response.GroupMemberResult;
import com.norvatro.smartcampus_t.bean.response.GuideResourceResult;
import com.norvatro.smartcampus_t.bean.response.HomeworkResult;
import com.norvatro.smartcampus_t.bean.response.IndexResult;
import com.norvatro.smartcampus_t.bean.response.LeadClassIdResult;
import com.norvatro.smartcampus_t.bean.response.LockInfoResult;
import com.norvatro.smartcampus_t.bean.response.LoginResult;
import com.norvatro.smartcampus_t.bean.response.MsgStateResult;
import com.norvatro.smartcampus_t.bean.response.MyConsumptionResult;
import com.norvatro.smartcampus_t.bean.response.NoticeResult;
import com.norvatro.smartcampus_t.bean.response.PushAddressResult;
import com.norvatro.smartcampus_t.bean.response.RechargeListResult;
import com.norvatro.smartcampus_t.bean.response.RechargeResult;
import com.norvatro.smartcampus_t.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus_t.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus_t.bean.response.SchoolDynamicDetailResult;
import com.norvatro.smartcampus_t.bean.response.SchoolResult;
import com.norvatro.smartcampus_t.bean.response.SignResult;
import com.norvatro.smartcampus_t.bean.response.SignSituationResult;
import com.norvatro.smartcampus_t.bean.response.SignTypeAmountResult;
import com.norvatro.smartcampus_t.bean.response.StudentDirectResult;
import com.norvatro.smartcampus_t.bean.response.SubjectResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffDetailResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffMsgResult;
import com.norvatro.smartcampus_t.bean.response.TopResult;
import com.norvatro.smartcampus_t.bean.response.UnreadMsgResult;
import com.norvatro.smartcampus_t.bean.response.UsualQuestionResult;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit builds each call from its method's annotations and passes the params argument as it is.
 * Each caller therefore has to produce the exact string the server expects under that one field.
 */
public interface ApiService {

    /**
     * This relative path has no leading slash, so Retrofit resolves it against the base URL's
     * directory. The base URL needs a trailing slash, or its last segment would be replaced by
     * this path.
     */
    String PATH = "appInterface/teacher/main";

    String KEY = "key";
    /**
     * This evaluates to "appInterface/teacher/main?key=", a prefix for a URL whose query value is
     * appended by plain concatenation. Nothing here escapes what gets appended.
     */
    String INTERFACE_PATH = PATH + "?" + KEY + "=";

    /**
     * Retrofit form-encodes the field value itself because encoded is left false, so callers pass
     * the params string unescaped. A null value is left out of the body entirely.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<LoginResult>> loginRequest(@Field(KEY) String params);
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult<VersionCheckResult>> checkVersionRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<IndexResult>> indexRequest(@Field(KEY) String params);
    /**
     * This call and companyNewsRequest both parse into BaseResults<DynamicResult>, so changing
     * that bean affects both calls.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<DynamicResult>> schoolNewsRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<SchoolDynamicDetailResult>> schoolNewsDetailRequest(@Field(KEY) String params);
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult<FavorResult>> favorSchoolNewsRequest(@Field(KEY) String params);
    /**
     * This returns TopResult itself rather than a BaseResult wrapper, so the reply JSON is mapped
     * onto TopResult at the top level. feedbackError is declared the same way.
     */
    @POST(PATH)
    @FormUrlEncoded
    Observable<TopResult> publishSchoolNewsCommentRequest(@Field(KEY) String params);
    /**
     * NoticeResult is shared with schoolNoticeRequest and teacherNoticeRequest, so all three calls
     * rely on that bean's shape.
     */
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResults<NoticeResult>> systemNoticeRequest(@Field(KEY) String params);
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult<MsgStateResult>> updateNoticeStateRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<FriendResult>> friendListRequest(@Field(KEY) String params);
    /**
     * With the type argument left off, the converter has no bean type for BaseResult's generic
     * parameter.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> addGroupMemberRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ClassResult>> classRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ClassInnerMsgResult>> classInnerInfoRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> publishMessageRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SchoolResult>> schoolRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<NoticeResult>> schoolNoticeRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SchoolDynamicCommentResult>> schoolNewsCommentRequest(@Field(KEY) String params);
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult<ChatRegisterResult>> registerJMessageRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<GroupMemberResult>> studentListRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ClassInfoResult>> classInfoRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ClassScheduleResult>> classScheduleRequest(@Field(KEY) String params);

    /**
     * teacherSubjectRequest at the end of the interface parses into the same SubjectResult bean.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SubjectResult>> subjectRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<DistrictVersionResult>> districtVersionRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<DistrictResult>> districtDataRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> cutSchoolRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<HomeworkResult>> homeworkRequest(@Field(KEY) String params);
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResults<TimeOffMsgResult>> timeOffRequest(@Field(KEY) String params);
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResults<SignResult>> signRequest(@Field(KEY) String params);
    /**
     * Here the generic payload is read as a plain String rather than a bean.
     */
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult<String>> companyNewsDetailRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> submitAdviceRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<TopResult> feedbackError(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> publishNoticeRequest(@Field(KEY) String params);
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> updatePhoneRequest(@Field(KEY) String params);

    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult<PushAddressResult>> pushStreamAddress(@Field(KEY) String params);
    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResults<ConsumptionRecordResult>> consumptionRecordRequest(@Field(KEY) String params);

    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult> updateNameRequest(@Field(KEY) String params);

    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResults<CompetitionResult>> competitionRequest(@Field(KEY) String params);

    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> updatePasswordRequest(@Field(KEY) String params);

    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult> submitCourseRequest(@Field(KEY) String params);

    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult> publishTeacherCommentRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> findBackPasswordRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> verifyCodeRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> setArrivedRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> submitLockRequest(@Field(KEY) String params);

    /**
     * The reply here and in timeOffDetailRequest below is parsed into the same
     * TimeOffDetailResult.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<TimeOffDetailResult>> handleTimeOffRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> timeOffApplyRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<TimeOffDetailResult>> timeOffDetailRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<NoticeResult>> teacherNoticeRequest(@Field(KEY) String params);
    /**
     * No converter parses this reply, so the subscriber receives the raw ResponseBody and should
     * close it to release the connection.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<ResponseBody> saveExceptionRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<UnreadMsgResult>>unreadMsgAmountRequest(@Field(KEY) String params);

    @POST(PATH)
    @FormUrlEncoded
    Observable<BaseResult<ChatGroupInfoResult>>createGroupRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<AllTimeOffStudentResult>> allTimeOffStudentRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<AvatarResult>> avatarRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> bindPhoneRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<DynamicResult>> companyNewsRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ConsumptionDetailResult>> consumptionDetailRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<CourseFileInfoResult>> courseFileInfoRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<CourseFileResult>> courseFileRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> deleteCourseFileRequest(@Field(KEY) String params);

    /**
     * This detail call expects a single-item BaseResult, while examGradeListRequest below uses
     * BaseResults. Both are sent identically and differ only in params and in parsing.
     */
    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<ExamGradeDetailResult>> examGradeDetailRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ExamGradeResult>> examGradeListRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<ExamListResult>> examListRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<GuideResourceResult>> guideResourceRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<LeadClassIdResult>> leadClassIdRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<LockInfoResult>> lockInfoRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> logoutRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<MyConsumptionResult>> myConsumptionRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<RechargeResult>> prePayIdRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<UsualQuestionResult>> psychologyRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult> publishHomeworkRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<RechargeListResult>> rechargeListRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<RechargeWaysResult>> rechargeWaysRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<GradeResult>> signClassRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SignSituationResult>> signSituationRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResult<SignTypeAmountResult>> signTypeAmountRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<StudentDirectResult>> studentDirectRequest(@Field(KEY) String params);

    @FormUrlEncoded
    @POST(PATH)
    Observable<BaseResults<SubjectResult>> teacherSubjectRequest(@Field(KEY) String params);
}
