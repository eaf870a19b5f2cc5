/*
 * Wraps the app's server calls in static methods. Each method takes an RxJava observer plus the
 * call's arguments and returns nothing. Each method gets a service instance from
 * ServiceGenerator.createService: ApiService, RestfulApiService, or FileUploadService for the one
 * multipart message upload. It usually builds the request input with a matching ApiParams or
 * RestfulApiParams helper, then passes the resulting Observable to apiSubscribe. apiSubscribe is
 * the single place that sets threading: every call subscribes on the IO scheduler and reports on
 * the Android main thread. The class holds no state, so results and errors reach callers only
 * through the observer they pass in.
 */
package com.norvatro.smartcampus_t.network;

import com.norvatro.smartcampus_t.bean.request.SubmitLockReqBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.BodyTempCheckResult;
import com.norvatro.smartcampus_t.bean.response.ClassCircleResult;
import com.norvatro.smartcampus_t.bean.response.ClassInfoResult;
import com.norvatro.smartcampus_t.bean.response.ClassResult;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleTimeResult;
import com.norvatro.smartcampus_t.bean.response.CompanyDynamicDetailResult;
import com.norvatro.smartcampus_t.bean.response.CompetitionResult;
import com.norvatro.smartcampus_t.bean.response.ConsumptionDetailResult;
import com.norvatro.smartcampus_t.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.bean.response.DistrictResult;
import com.norvatro.smartcampus_t.bean.response.DistrictVersionResult;
import com.norvatro.smartcampus_t.bean.response.DormitoryListEntity;
import com.norvatro.smartcampus_t.bean.response.DormitoryListTeacherEntity;
import com.norvatro.smartcampus_t.bean.response.DynamicResult;
import com.norvatro.smartcampus_t.bean.response.ExamGradeDetailResult;
import com.norvatro.smartcampus_t.bean.response.ExamGradeResult;
import com.norvatro.smartcampus_t.bean.response.ExamListResult;
import com.norvatro.smartcampus_t.bean.response.FaceFeatureStudentResult;
import com.norvatro.smartcampus_t.bean.response.FavorPeopleResult;
import com.norvatro.smartcampus_t.bean.response.FavorResult;
import com.norvatro.smartcampus_t.bean.response.FeedbackDetailResult;
import com.norvatro.smartcampus_t.bean.response.FeedbackResult;
import com.norvatro.smartcampus_t.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus_t.bean.response.FriendResult;
import com.norvatro.smartcampus_t.bean.response.GradeResult;
import com.norvatro.smartcampus_t.bean.response.GroupMemberResult;
import com.norvatro.smartcampus_t.bean.response.GuideResourceResult;
import com.norvatro.smartcampus_t.bean.response.HandleTimeOffResult;
import com.norvatro.smartcampus_t.bean.response.HomePageResult;
import com.norvatro.smartcampus_t.bean.response.HomePageSchoolInfoResult;
import com.norvatro.smartcampus_t.bean.response.HomeworkDetailResult;
import com.norvatro.smartcampus_t.bean.response.HomeworkResult;
import com.norvatro.smartcampus_t.bean.response.LeadClassIdResult;
import com.norvatro.smartcampus_t.bean.response.LockInfoResult;
import com.norvatro.smartcampus_t.bean.response.LoginResult;
import com.norvatro.smartcampus_t.bean.response.MsgStateResult;
import com.norvatro.smartcampus_t.bean.response.MyConsumptionResult;
import com.norvatro.smartcampus_t.bean.response.NoticeReadSituationResult;
import com.norvatro.smartcampus_t.bean.response.NoticeResult;
import com.norvatro.smartcampus_t.bean.response.OrgBodyTempCheckRecordResult;
import com.norvatro.smartcampus_t.bean.response.OrgRegisterResult;
import com.norvatro.smartcampus_t.bean.response.OrganizationResult;
import com.norvatro.smartcampus_t.bean.response.ParentContactResult;
import com.norvatro.smartcampus_t.bean.response.ProductionFeatureResult;
import com.norvatro.smartcampus_t.bean.response.PublicKeyResult;
import com.norvatro.smartcampus_t.bean.response.PushAddressResult;
import com.norvatro.smartcampus_t.bean.response.RechargeListResult;
import com.norvatro.smartcampus_t.bean.response.RechargeResult;
import com.norvatro.smartcampus_t.bean.response.RechargeWaysResult;
import com.norvatro.smartcampus_t.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus_t.bean.response.SchoolDynamicDetailResult;
import com.norvatro.smartcampus_t.bean.response.SchoolNoticeDetailResult;
import com.norvatro.smartcampus_t.bean.response.SchoolNoticeResult;
import com.norvatro.smartcampus_t.bean.response.SchoolResult;
import com.norvatro.smartcampus_t.bean.response.SignAddressResult;
import com.norvatro.smartcampus_t.bean.response.SignResult;
import com.norvatro.smartcampus_t.bean.response.SignStatisResult;
import com.norvatro.smartcampus_t.bean.response.SignStudentAllResult;
import com.norvatro.smartcampus_t.bean.response.SignStudentResult;
import com.norvatro.smartcampus_t.bean.response.StudentDirectResult;
import com.norvatro.smartcampus_t.bean.response.StudentInfoResult;
import com.norvatro.smartcampus_t.bean.response.SubjectResult;
import com.norvatro.smartcampus_t.bean.response.SystemMsgDetailResult;
import com.norvatro.smartcampus_t.bean.response.SystemMsgResult;
import com.norvatro.smartcampus_t.bean.response.TeacherContactResult;
import com.norvatro.smartcampus_t.bean.response.TeacherInClassMemberResult;
import com.norvatro.smartcampus_t.bean.response.TeacherInGradeClassListResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeDetailResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeTemplateResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeTypeResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffDetailResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffMsgResult;
import com.norvatro.smartcampus_t.bean.response.TopResult;
import com.norvatro.smartcampus_t.bean.response.UnreadMsgResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.bean.response.UsualQuestionResult;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.bean.response.VisitorArrangeInfoEntity;
import com.norvatro.smartcampus_t.bean.response.VisitorArrangeInfoListEntity;
import com.norvatro.smartcampus_t.bean.response.VisitorResult;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;

/**
 * Holds only static methods and no fields. Callers may start a request from any thread, because
 * the worker thread is chosen in apiSubscribe, not by the caller.
 */
public class ApiMethods {
    /**
     * Takes a raw Observable and a raw Observer, so the compiler does not check that the
     * observer's element type matches what the service call emits. That agreement rests only on
     * the signatures of the public methods below. subscribeOn(io) starts the upstream request on
     * an IO worker. observeOn(mainThread) moves onNext, onError and onComplete to the Android main
     * thread, so observers may touch views. unsubscribeOn(io) runs upstream disposal on an IO
     * worker rather than on the disposing thread.
     */
    private static void apiSubscribe(Observable observable, Observer observer) {
        // subscribe(observer) starts the request at once, and the observer's onSubscribe runs
        // synchronously on the caller's thread before this returns. No handle is returned, so the
        // only way to cancel is the Disposable the observer gets in onSubscribe.
        observable
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * 验证手机与绑号是否一致（用于更换手机）
     */
    public static void verifyPhone(BaseObserver<BaseResult> observer,
                                   String uuid, String phone, String verifyCode) {
        // The request goes to bindPhoneRequest. The observer is handed to the ApiParams builder as
        // well as to apiSubscribe, and uuid, phone and verifyCode are forwarded in that order.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .bindPhoneRequest(ApiParams.getBindPhoneJsonString(observer, uuid, phone, verifyCode));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取手机验证码(未登录)
     */
    public static void getVerifyCodeDataNoToken(BaseObserver<BaseResult> observer, String phone) {
        // Only the phone number is sent, with no uuid or account field, unlike verifyPhone. The
        // observer is typed with raw BaseResult, so no payload type is declared for the reply.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .verifyCodeRequest(ApiParams.getVerifyCodeNoTokenJsonString(observer, phone));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取学生列表
     */
    public static void getStudentList(BaseObserver<BaseResults<StudentInfoResult>> observer) {
        // The RestfulApiParams builder takes no arguments, so nothing from the caller shapes this
        // request. The answer comes as BaseResults of StudentInfoResult, while getStudentInfo
        // wraps the same type in BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .studentListRequest(RestfulApiParams.getStudentListParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 获取家长联系人列表
     */
    public static void getParentContactList(BaseObserver<BaseResults<ParentContactResult>> observer, String classId) {
        // classId goes only to getParentContactParams. getParentContactsListJust, further down,
        // hits a different service method with the teacher-contact builder, though both deliver
        // BaseResults of ParentContactResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getParentContact(RestfulApiParams.getParentContactParams(classId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取已选择的区域列表
     */
    public static void getSelectDistrictList(BaseObserver<BaseResult<List<String>>> observer, String districtId) {
        // The payload is a plain List of String inside BaseResult, so no dedicated bean is
        // involved. districtId is the single value passed on.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getSelectDistrictList(RestfulApiParams.getSelectDistrictListParams(districtId));

        apiSubscribe(observable, observer);
    }

    /**
     * 重置密码
     */
    public static void resetPasswordData(BaseObserver<BaseResult> observer,
                                         String uuid, String phone, String verifyCode, String newPassword) {
        // Unlike the verify-code senders, this builder is not given the observer. uuid, phone,
        // verifyCode and newPassword are all Strings forwarded by position, so swapping two of
        // them at a call site still compiles but fills the wrong fields.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .resetPasswordRequest(RestfulApiParams.getResetPasswordParams(uuid, phone, verifyCode, newPassword));

        apiSubscribe(observable, observer);
    }

    /**
     * 发送绑定手机验证码
     */
    public static void sendUpdatePhoneVerifyCode(BaseObserver<BaseResult> observer,
                                                 String appSecret, String phone) {
        // One of the RestfulApiParams builders that also receives the observer, as the ApiParams
        // builders do. appSecret and phone are forwarded unchanged, in that order.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .sendUpdatePhoneVerifyCodeRequest(RestfulApiParams.getSendUpdatePhoneVerifyCodeParams(observer, appSecret, phone));

        apiSubscribe(observable, observer);
    }

    /**
     * 验证绑定手机验证码
     */
    public static void updatePhoneBefore(BaseObserver<BaseResult> observer, String phone) {
        // Only phone goes to the builder, together with the observer; no verification code is
        // among the arguments. updatePhone is the call here that carries a verifyCode for a phone
        // change.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updatePhoneBeforeRequest(RestfulApiParams.updatePhoneBeforeParams(observer, phone));

        apiSubscribe(observable, observer);
    }

    /**
     * 发送重置密码验证码
     */
    public static void sendResetPasswordVerifyCode(BaseObserver<BaseResult> observer, String phone) {
        // Sends just the phone, again passing the observer into the builder. resetPasswordData is
        // the method in this class that takes a verifyCode together with a new password.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .sendResetPasswordVerifyCodeRequest(RestfulApiParams.getResetPasswordVerifyCodeParams(observer, phone));

        apiSubscribe(observable, observer);
    }

    /**
     * 修改手机号码
     */
    public static void updatePhone(BaseObserver<BaseResult> observer, String authkey, String phone, String verifyCode) {
        // authkey, phone and verifyCode are forwarded in that order. Unlike updatePhoneBefore and
        // sendUpdatePhoneVerifyCode, the observer is not passed to the builder.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updatePhoneRequest(RestfulApiParams.getUpdatePhoneParams(authkey, phone, verifyCode));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取当前区域信息
     */
    public static void getDistrictData(BaseObserver<BaseResults<DistrictResult>> observer) {
        // The service method takes no arguments and no params builder is used, so only the
        // observer varies between calls. getDistrictVersionCode reads a single
        // DistrictVersionResult instead of BaseResults of DistrictResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .districtDataRequest();

        apiSubscribe(observable, observer);
    }

    /**
     * 上传文件
     */
    public static void uploadFile(Observer<? extends BaseResult> observer, @Body MultipartBody body) {
        // The observer type is looser than elsewhere: any Observer whose element type extends
        // BaseResult, not only BaseObserver. The caller must assemble the MultipartBody
        // completely, because this method adds no parts and hands it to uploadManyFile as given.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .uploadManyFile(body);

        apiSubscribe(observable, observer);
    }

    /**
     * 发布班级消息
     */
    public static void publishMessage(BaseObserver<BaseResult> observer, String classId, String teacherId, String title,
                                      String content, List<String> picturePath, String audioPath) {
        // Builds one part per path in picturePath, in list order. A null list throws
        // NullPointerException here before any request exists. An empty list gives a zero-length
        // array, which is still passed to the upload call.
        MultipartBody.Part[] pictures = new MultipartBody.Part[picturePath.size()];
        for (int i = 0; i < pictures.length; i++) {
            // Each part reuses the form field name file, and the file name sent is only
            // File.getName(). So /a/1.jpg and /b/1.jpg both reach the server as 1.jpg. The content
            // type is fixed at image/jpg whatever the real format is.
            File picture = new File(picturePath.get(i));
            // RequestBody.create with a File reads the file when OkHttp writes the body on the IO
            // thread, not at this point. The file must still exist when the upload actually runs.
            pictures[i] = MultipartBody.Part.createFormData("file", picture.getName(),
                    RequestBody.create(MediaType.parse("image/jpg"), picture));
        }
        // Without a kept recording (audioPath null) no audio part is sent.
        MultipartBody.Part audio = null;
        // A non-null path is not checked for existence here. The audio part uses field name audio
        // and content type multipart/form-data.
        if (audioPath != null) {
            File audioFile = new File(audioPath);
            audio = MultipartBody.Part.createFormData("audio", audioFile.getName(),
                    RequestBody.create(MediaType.parse("multipart/form-data"), audioFile));
        }
        // Both text parts use text/plain. The first carries the ApiParams result built from
        // classId, teacherId, title and content; the second repeats title on its own.
        MediaType text = MediaType.parse("text/plain");
        // This is the only use of FileUploadService in the class. Arguments go to
        // uploadPicAudioFiles in the order message body, title, picture array, audio part, and the
        // audio part may be null.
        Observable observable = ServiceGenerator.createService(FileUploadService.class)
                .uploadPicAudioFiles(RequestBody.create(text, ApiParams.getPublishMessageJsonString(observer, classId,
                        teacherId, title, content)), RequestBody.create(text, title), pictures, audio);

        apiSubscribe(observable, observer);
    }

    /**
     * 切换学校
     */
    public static void getCutSchoolData(BaseObserver<BaseResult> observer, String uuid, String districtId) {
        // uuid and districtId go to the ApiParams builder together with the observer. The reply is
        // read only as a raw BaseResult, with no payload type.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .cutSchoolRequest(ApiParams.getCutSchoolJsonString(observer, uuid, districtId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取课表
     */
    public static void getClassSchedule(BaseObserver<BaseResults<ClassScheduleResult>> observer, int gradeId) {
        // gradeId is an int here, while getSubjectList, getSignClassData and
        // getTeacherInGradeClassList take the grade id as a String. Callers may need to convert
        // between the two forms.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .classScheduleRequest(RestfulApiParams.getClassScheduleParams(gradeId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取班级通讯录
     */
    public static void getTeacherContactList(BaseObserver<BaseResults<TeacherContactResult>> observer, String classId) {
        // The same getTeacherContactParams builder also feeds getParentContactsListJust, so a
        // change to what it produces affects both calls.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getTeacherContact(RestfulApiParams.getTeacherContactParams(classId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取学生直通分数列表
     */
    public static void getStudentDirectData(BaseObserver<BaseResult<StudentDirectResult>> observer, int page) {
        // Paged by a single page number with no page size argument. The request goes to
        // newStudentDirectRequest through the new list params builder.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .newStudentDirectRequest(RestfulApiParams.getNewStudentDirectListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 好友列表
     */
    public static void getFriendList(BaseObserver<BaseResults<FriendResult>> observer, String uuid) {
        // Goes through ApiService. uuid is the only input besides the observer, which the
        // ApiParams builder also receives.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .friendListRequest(ApiParams.getFriendListJsonString(observer, uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 系统消息列表
     */
    public static void getSystemMsgData(BaseObserver<BaseResult<SystemMsgResult>> observer, int page) {
        // Only page is sent; the page size is not a parameter of this method. The reply arrives as
        // one SystemMsgResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .systemMsgRequest(RestfulApiParams.getSystemMsgListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 控制类：是否解除防沉迷
     */
    public static void getLockInfoData(BaseObserver<BaseResults<LockInfoResult>> observer, int stuId) {
        // stuId is an int. submitLockData sends lock changes as a list of
        // SubmitLockReqBean.DataBean rather than by a single student id.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .lockStudentInfoRequest(RestfulApiParams.getLockStudentParams(stuId));

        apiSubscribe(observable, observer);
    }

    /**
     * 我的消费记录
     */
    public static void getMyConsumptionData(BaseObserver<BaseResult<MyConsumptionResult>> observer) {
        // The ApiParams builder gets only the observer, so no student or user id comes from the
        // caller. getConsumptionRecord, by contrast, needs stuId and a time range.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .myConsumptionRequest(ApiParams.getMyConsumptionJsonString(observer));

        apiSubscribe(observable, observer);
    }

    /**
     * Returns the same DynamicResult type as getSchoolDynamicList, but from companyDynamicRequest,
     * so one observer type fits both feeds. Only page is sent.
     */
    public static void getCompanyNewsData(BaseObserver<BaseResult<DynamicResult>> observer, int page) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .companyDynamicRequest(RestfulApiParams.getCompanyDynamicListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 公司动态详情
     */
    public static void getCompanyDynamicDetail(BaseObserver<BaseResult<CompanyDynamicDetailResult>> observer, String newsId) {
        // newsId is a String key, while the company list call pages by int. The detail arrives as
        // CompanyDynamicDetailResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .companyDynamicDetailRequest(RestfulApiParams.getCompanyDynamicDetailParams(newsId));

        apiSubscribe(observable, observer);
    }

    /**
     * 消费记录
     */
    public static void getConsumptionRecord(BaseObserver<BaseResults<ConsumptionRecordResult>> observer, int stuId, String startTime, String endTime) {
        // startTime and endTime are passed as Strings, so their format is whatever the ApiParams
        // builder and server expect. Nothing here checks that the start precedes the end.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .consumptionRecordRequest(ApiParams.getConsumptionRecordJsonString(observer, stuId, startTime, endTime));

        apiSubscribe(observable, observer);
    }

    /**
     * 消费详情
     */
    public static void getConsumptionDetail(BaseObserver<BaseResults<ConsumptionDetailResult>> observer, String recordId) {
        // recordId is a String, while records are listed by int stuId. The result is BaseResults
        // of ConsumptionDetailResult.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .consumptionDetailRequest(ApiParams.getConsumptionDetailJsonString(observer, recordId));

        apiSubscribe(observable, observer);
    }

    /**
     * 充值方式
     */
    public static void getRechargeWays(BaseObserver<BaseResults<RechargeWaysResult>> observer) {
        // Needs no input beyond the observer, which the ApiParams builder still receives.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .rechargeWaysRequest(ApiParams.getRechargeWaysJsonString(observer));

        apiSubscribe(observable, observer);
    }

    /**
     * 充值记录列表
     */
    public static void getRechargeList(BaseObserver<BaseResults<RechargeListResult>> observer, int stuId) {
        // Lists entries for one student, keyed by int stuId, through ApiService.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .rechargeListRequest(ApiParams.getRechargeListJsonString(observer, stuId));

        apiSubscribe(observable, observer);
    }

    /**
     * fee is an int forwarded unchanged, so no rounding or unit conversion happens in this class.
     * rechargeFor, rechargeAccount and payChannel are plain Strings forwarded in that order, so
     * their allowed values are set outside this method.
     */
    public static void getPrePayId(BaseObserver<BaseResult<RechargeResult>> observer, String rechargeFor, String rechargeAccount,
                                   int fee, String payChannel) {
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .prePayIdRequest(ApiParams.getPrePayIdJsonString(observer, rechargeFor, rechargeAccount, fee, payChannel));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取上课时间表
     */
    public static void getClassScheduleTime(BaseObserver<BaseResults<ClassScheduleTimeResult>> observer) {
        // The builder takes no arguments, so nothing from the caller shapes this request. Results
        // come as BaseResults of ClassScheduleTimeResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .classScheduleTimeRequest(RestfulApiParams.getClassScheduleTimeParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 退出登录
     */
    public static void getLogoutData(BaseObserver<BaseResult> observer) {
        // Follows the same apiSubscribe path as every other call, so the observer hears the
        // server's answer on the main thread. This method clears no local session state itself.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .logoutRequest(RestfulApiParams.getLogoutParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 获取系统通知
     */
    public static void getSystemNoticeData(BaseObserver<BaseResults<NoticeResult>> observer, String classId, int studentId) {
        // classId is a String and studentId an int. Both go to the ApiParams builder together with
        // the observer.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .systemNoticeRequest(ApiParams.getSystemNoticeJsonString(observer, classId, studentId));

        apiSubscribe(observable, observer);
    }

    /**
     * 设置学生已到校
     */
    public static void setArrived(BaseObserver<BaseResult> observer, String studentId) {
        // studentId is a String here, while several other calls take an int student id, so callers
        // holding an int must convert it.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .setArrivedRequest(ApiParams.getSetArrivedJsonString(observer, studentId));

        apiSubscribe(observable, observer);
    }

    /**
     * 查询简易区域信息
     */
    public static void getDistrictVersionCode(BaseObserver<BaseResult<DistrictVersionResult>> observer) {
        // Keeps the service in a local variable before calling it; the effect is the same as the
        // chained form used elsewhere. The service method takes no arguments.
        RestfulApiService restfulApiService = ServiceGenerator.createService(RestfulApiService.class);
        Observable observable = restfulApiService.districtVersionRequest();

        apiSubscribe(observable, observer);
    }

    /**
     * 获取班级列表-教师
     */
    public static void getTeacherClassList(BaseObserver<BaseResults<ClassResult>> observer) {
        // The params come from getTeacherInClassListParams, which takes no caller input. Results
        // are BaseResults of ClassResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherClassListRequest(RestfulApiParams.getTeacherInClassListParams());

        apiSubscribe(observable, observer);
    }

    /**
     * Sends no caller input and receives BaseResults of TeacherInClassMemberResult.
     * getGroupMemberData, by contrast, takes a groupId and a classId.
     */
    public static void getTeacherInClassMemberList(BaseObserver<BaseResults<TeacherInClassMemberResult>> observer) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getTeacherInClassMemberList(RestfulApiParams.getTeacherInClassMemberListParams());

        apiSubscribe(observable, observer);
    }

    /**
     * The only paged call in this class that takes pageSize alongside page. Every other list call
     * sends a page number without a size.
     */
    public static void getTeacherNoticeData(BaseObserver<BaseResult<TeacherNoticeResult>> observer, int page, int pageSize) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherNoticeRequest(RestfulApiParams.getTeacherNoticeListParams(page, pageSize));

        apiSubscribe(observable, observer);
    }

    /**
     * 发送留言
     */
    public static void publishSchoolMessage(LoadingObserver<BaseResult> observer, String uuid, String content, String from, String to,
                                            List<String> picList) {
        // Takes a LoadingObserver instead of a BaseObserver; apiSubscribe accepts any raw
        // Observer, so the type matters only to callers. No multipart parts are built here, unlike
        // publishMessage. picList holds Strings that are forwarded as they are.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .publishSchoolMessage(RestfulApiParams.getPublishSchoolMessage(uuid, content, from, to, picList));

        apiSubscribe(observable, observer);
    }

    /**
     * 老师发布作业
     */
    public static void publishHomeworkData(BaseObserver<BaseResult> observer, String title, String content, String startDate,
                                           String endDate, String dateDeadEnd, String range, List<String> picKey, boolean notify,
                                           long classId, String classTitle, String subjectId) {
        // Eleven values are forwarded by position, eight of them Strings, so a swapped pair still
        // compiles. classId is a long here, while publishNoticeData takes classId as a String.
        // picKey is a list of Strings, not files turned into parts.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .publishHomeworkRequest(RestfulApiParams.getPublishHomeworkParams(title, content, startDate, endDate, dateDeadEnd, range, picKey,
                        notify, classId, classTitle, subjectId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取老师发布通知的模板
     */
    public static void getTeacherNoticeTemplate(BaseObserver<BaseResult<TeacherNoticeTemplateResult>> observer) {
        // No caller input. The template comes back as one TeacherNoticeTemplateResult inside
        // BaseResult rather than BaseResults.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherNoticeTemplateRequest(RestfulApiParams.getTeacherNoticeTemplateParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 获取老师通知类型列表
     */
    public static void getTeacherNoticeTypeList(BaseObserver<BaseResults<TeacherNoticeTypeResult>> observer) {
        // No caller input. Results come as BaseResults of TeacherNoticeTypeResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherNoticeTypeListRequest(RestfulApiParams.getTeacherNoticeTypeListParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 发布教师通知
     */
    public static void publishNoticeData(BaseObserver<BaseResult> observer, String noticeType, String title, String content,
                                         String begin, String end, String dateDeadend, List<String> picList, boolean notify,
                                         String classId, String classTitle, String childId) {
        // Eleven values are forwarded in positional order. begin, end and dateDeadend are Strings,
        // so their format and ordering are left to the builder and server. notify is a primitive
        // boolean and cannot be left unset.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .publishTeacherNoticeRequest(RestfulApiParams.getPublishTeacherNoticeParams(noticeType, title, content, begin,
                        end, dateDeadend, picList, notify, classId, classTitle, childId));

        apiSubscribe(observable, observer);
    }

    /**
     * 老师端通知详情
     */
    public static void teacherNoticeDetail(BaseObserver<BaseResult<TeacherNoticeDetailResult>> observer, String noticeUuid) {
        // noticeUuid is the single key sent. publishTeacherComment also takes a noticeUuid, and
        // the favor and confirm-read calls take a uuid.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherNoticeDetailRequest(RestfulApiParams.getTeacherNoticeDetailParams(noticeUuid));

        apiSubscribe(observable, observer);
    }

    /**
     * Returns FavorResult, the same payload type as favorHomework and schoolDynamicFavor, each
     * reached through its own service method and params builder. Each call sends the uuid again;
     * how a repeated favor is treated is up to the server.
     */
    public static void favorTeacherNotice(BaseObserver<BaseResult<FavorResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorTeacherNoticeRequest(RestfulApiParams.getFavorTeacherNoticeParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * Takes a uuid as favorTeacherNotice does. Returns FavorPeopleResult, the type also used by
     * favorHomeworkPeopleList.
     */
    public static void favorTeacherNoticePeopleList(BaseObserver<BaseResult<FavorPeopleResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorTeacherNoticePeopleListRequest(RestfulApiParams.getFavorTeacherNoticePeopleListParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 确认教师通知已读
     */
    public static void confirmTeacherNoticeRead(BaseObserver<BaseResult> observer, String uuid) {
        // No payload type is declared, and the observer is not given to the builder. Only the uuid
        // is sent.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .confirmTeacherNoticeReadRequest(RestfulApiParams.getConfirmTeacherNoticeReadParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 教师通知发布评论
     */
    public static void publishTeacherComment(BaseObserver<BaseResult> observer, String noticeUuid, String content) {
        // noticeUuid and content are forwarded unchanged. No length or empty-content check is made
        // here.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .publishTeacherCommentRequest(RestfulApiParams.getPublishTeacherCommentParams(noticeUuid, content));

        apiSubscribe(observable, observer);
    }

    /**
     * Goes through ApiService; uuid and the observer build the request. The answer is BaseResults
     * of LeadClassIdResult.
     */
    public static void getLeadClassId(BaseObserver<BaseResults<LeadClassIdResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .leadClassIdRequest(ApiParams.getLeadClassIdJsonString(observer, uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 提交错误反馈
     */
    public static void getFeedbackError(BaseObserver<TopResult> observer, int type, String title, String place, String content) {
        // The observer is typed with TopResult rather than BaseResult, so callers read this reply
        // through a different bean. type is an int forwarded as given, followed by title, place
        // and content.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .feedbackError(ApiParams.getFeedbackErrorJsonString(observer, type, title, place, content));

        apiSubscribe(observable, observer);
    }

    /**
     * 提交建议
     */
    public static void submitAdvice(BaseObserver<BaseResult> observer, String uuid, String content, String phone) {
        // uuid, content and phone are forwarded in that order through ApiService.
        // submitFeedbackData is a separate RestfulApiService path that also takes an int type and
        // picture URLs.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .submitAdviceRequest(ApiParams.getSubmitAdviceString(observer, uuid, content, phone));

        apiSubscribe(observable, observer);
    }

    /**
     * 全员通知
     */
    public static void getSchoolNoticeData(BaseObserver<BaseResult<SchoolNoticeResult>> observer, int page) {
        // Paged by page only. schoolNoticeDetail fetches a single entry by uuid.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolNoticeRequest(RestfulApiParams.getSchoolNoticeListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 全员通知详情
     */
    public static void schoolNoticeDetail(BaseObserver<BaseResult<SchoolNoticeDetailResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolNoticeDetailRequest(RestfulApiParams.getSchoolNoticeDetailParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取签到数据
     */
    public static void getSignData(BaseObserver<BaseResult<SignResult>> observer, String date, int type) {
        // date is a String and type an int, both forwarded as given. signListDormitory, near the
        // end, also returns SignResult but takes time and page.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .signListRequest(RestfulApiParams.getSignListParams(date, type));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取签到学生列表
     */
    public static void getSignStudentList(BaseObserver<BaseResults<SignStudentResult>> observer, String uuid, int type) {
        // Overloaded. With a uuid, this version calls signStudentListRequest; the int-only
        // overload further down calls signStudentListNewRequest. Both deliver BaseResults of
        // SignStudentResult, so the endpoint reached depends only on which arguments are passed.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .signStudentListRequest(RestfulApiParams.getSignStudentListParams(uuid, type));

        apiSubscribe(observable, observer);
    }

    /**
     * 签到获取所有时间列表
     */
    public static void getSignStudentListAll(BaseObserver<BaseResults<SignStudentAllResult>> observer, String uuid, int type) {
        // Takes the same uuid and type pair as the first getSignStudentList overload. It returns
        // SignStudentAllResult from a different service method.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getSignStudentListAllRequest(RestfulApiParams.getSignStudentListAllParams(uuid, type));

        apiSubscribe(observable, observer);
    }

    /**
     * 签到统计
     */
    public static void getSignStatis(BaseObserver<BaseResult<SignStatisResult>> observer) {
        // No arguments. getSignStatisAll sends a uuid instead and returns the same
        // SignStatisResult type, so one observer type serves both.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .signStatisRequest(RestfulApiParams.getSignStatisParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 签到统计另一个接口
     */
    public static void getSignStatisAll(BaseObserver<BaseResult<SignStatisResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getSignStatisAllRequest(RestfulApiParams.getSignStatisAllParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取签到班级
     */
    public static void getSignClassData(BaseObserver<BaseResults<GradeResult>> observer, String gradeId) {
        // Delivers BaseResults of GradeResult. gradeId is a String and goes with the observer to
        // the ApiParams builder.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .signClassRequest(ApiParams.getSignClassJsonString(observer, gradeId));

        apiSubscribe(observable, observer);
    }

    /**
     * 新版获取签到学生列表
     */
    public static void getSignStudentList(BaseObserver<BaseResults<SignStudentResult>> observer, int type) {
        // This overload is chosen when only an int type follows the observer. It reaches
        // signStudentListNewRequest, not the endpoint of the uuid overload above.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .signStudentListNewRequest(RestfulApiParams.getSignStudentListNewParams(type));

        apiSubscribe(observable, observer);
    }

    /**
     * 签到地点列表
     */
    public static void getSignAddressList(BaseObserver<BaseResults<SignAddressResult>> observer) {
        // No caller input. Results are BaseResults of SignAddressResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .signAddressListRequest(RestfulApiParams.getSignAddressListParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 更新通知状态
     */
    public static void getUpdateNoticeStateData(BaseObserver<BaseResult<MsgStateResult>> observer, String msgId, String studentId) {
        // msgId and studentId are both Strings, forwarded in that order, so swapping them still
        // compiles. The reply is MsgStateResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .updateNoticeStateRequest(ApiParams.getUpdateNoticeStateJsonString(observer, msgId, studentId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取服务器公钥
     */
    public static void getPublicKey(BaseObserver<BaseResult<PublicKeyResult>> observer) {
        // The service method takes no arguments and no params builder is used. The key reaches the
        // observer on the main thread; this class keeps no copy of it, so any later use needs the
        // caller to store it.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getPublicKeyRequest();

        apiSubscribe(observable, observer);
    }

    /**
     * 提交登录密码
     */
    public static void login(BaseObserver<BaseResult<LoginResult>> observer, String phone, String password) {
        // phone and password are forwarded to getLoginParams as given. This method does no
        // encoding of the password; any transformation is left to that builder.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .loginRequest(RestfulApiParams.getLoginParams(phone, password));

        apiSubscribe(observable, observer);
    }

    /**
     * 检查版本更新
     */
    public static void checkVersion(BaseObserver<BaseResult<VersionCheckResult>> observer, int versionCode) {
        // versionCode is an int forwarded unchanged. Any comparison is left to the server and to
        // the caller reading VersionCheckResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .checkVersionRequest(RestfulApiParams.getCheckVersionParams(versionCode));

        apiSubscribe(observable, observer);
    }

    /**
     * 首页
     */
    public static void getHomePageData(BaseObserver<BaseResult<HomePageResult>> observer, String uuid) {
        // uuid is the only input. getHomePageSchoolInfoData makes a separate request that takes no
        // caller input.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .homePageRequest(RestfulApiParams.getHomePageParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 首页学校数据
     */
    public static void getHomePageSchoolInfoData(BaseObserver<BaseResult<HomePageSchoolInfoResult>> observer) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .homePageSchoolInfoRequest(RestfulApiParams.getHomePageSchoolInfoParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 批量修改学生锁定信息
     */
    public static void submitLockData(BaseObserver<BaseResult> observer, List<SubmitLockReqBean.DataBean> data) {
        // Sends the whole list in one request. An empty list is forwarded as is, because this
        // method does not skip the call when there are no entries.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .editStudentLockInfoRequest(RestfulApiParams.getEditStudentLockInfoParams(data));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取教师科目列表
     */
    public static void getTeacherSubjectList(BaseObserver<BaseResults<SubjectResult>> observer, String uuid) {
        // Keyed by uuid, whereas getSubjectList is keyed by a String gradeId. Both deliver
        // BaseResults of SubjectResult, so the same observer type works for either.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherSubjectRequest(RestfulApiParams.getTeacherSubjectParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取科目列表
     */
    public static void getSubjectList(BaseObserver<BaseResults<SubjectResult>> observer, String gradeId) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .subjectRequest(RestfulApiParams.getSubjectListParams(gradeId));

        apiSubscribe(observable, observer);
    }

    /**
     * 新增请假条
     */
    public static void getTimeOffApplyData(BaseObserver<BaseResult> observer, String studentId, String startTime,
                                           String endTime, String reason) {
        // studentId, startTime, endTime and reason are forwarded in that order with the observer.
        // None is checked here, so an end before the start reaches the server unchanged.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .timeOffApplyRequest(ApiParams.getTimeOffApplyJsonString(observer, studentId, startTime, endTime, reason));

        apiSubscribe(observable, observer);
    }

    /**
     * 请假条消息
     */
    public static void getTimeOffData(BaseObserver<BaseResults<TimeOffMsgResult>> observer, String classId, int stuId) {
        // classId is a String and stuId an int. getTimeOffApproveList also returns
        // TimeOffMsgResult, but inside BaseResult rather than BaseResults, and it takes only
        // stuId.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .timeOffRequest(ApiParams.getTimeOffJsonString(observer, classId, stuId));

        apiSubscribe(observable, observer);
    }

    /**
     * 请假条详情
     */
    public static void getTimeOffDetailData(BaseObserver<BaseResult<TimeOffDetailResult>> observer, String uuid) {
        // Uses RestfulApiService, while the apply and list calls for leave notes above go through
        // ApiService.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .timeOffDetailRequest(RestfulApiParams.getTimeOffDetailParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 处理请假条
     */
    public static void handleTimeOffData(BaseObserver<BaseResult<HandleTimeOffResult>> observer, String messageId,
                                         String stuId, int type) {
        // type is an int forwarded as given. stuId is a String here, while getTimeOffData takes it
        // as an int.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .handleTimeOffRequest(RestfulApiParams.getHandleTimeOffParams(messageId, stuId, type));

        apiSubscribe(observable, observer);
    }

    /**
     * 发送验证码
     */
    public static void sendMsgVerifyCode(BaseObserver<BaseResult> observer, int type, String phone) {
        // type and phone go to the builder together with the observer. The int type is forwarded
        // with no range check in this class.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .sendMsgVerifyCodeRequest(RestfulApiParams.getSendMsgVerifyCodeParams(observer, type, phone));

        apiSubscribe(observable, observer);
    }

    /**
     * 修改个人信息
     */
    public static void getUpdateUserAvatar(BaseObserver<BaseResult> observer, String avatarUrl) {
        // Shares updateUserDataRequest with getUpdateUsername. The two differ only in which params
        // builder fills the request, so the endpoint is the same and only the request content
        // changes.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateUserDataRequest(RestfulApiParams.getUpdateUserAvatarParams(avatarUrl));

        apiSubscribe(observable, observer);
    }

    /**
     * 修改个人信息
     */
    public static void getUpdateUsername(BaseObserver<BaseResult> observer, String username) {
        // Same endpoint as the avatar update. getUpdateNameData, further down, takes a username
        // too but goes to a separate updateNameRequest.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateUserDataRequest(RestfulApiParams.getUpdateUsernameParams(username));

        apiSubscribe(observable, observer);
    }

    /**
     * 修改登录密码
     */
    public static void getUpdatePasswordData(BaseObserver<BaseResult> observer, String oldPassword, String newPassword) {
        // oldPassword comes first and newPassword second; both are Strings, so swapping them
        // compiles. No equality or strength check is made here.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updatePasswordRequest(RestfulApiParams.getUpdatePasswordParams(oldPassword, newPassword));

        apiSubscribe(observable, observer);
    }

    /**
     * 修改昵称
     */
    public static void getUpdateNameData(BaseObserver<BaseResult> observer, String username) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateNameRequest(RestfulApiParams.getUpdateNameParams(username));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取班级圈信息
     */
    public static void getClassCircleInfo(BaseObserver<BaseResult<ClassCircleResult>> observer) {
        // No caller input. The reply is one ClassCircleResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .classCircleInfoRequest(RestfulApiParams.getClassCircleInfoParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 获取班级空间
     */
    public static void getClassInfoData(BaseObserver<BaseResult<ClassInfoResult>> observer, String classId) {
        // classId goes through ApiService, with the observer also given to the builder.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .classInfoRequest(ApiParams.getClassInfoJsonString(observer, classId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取作业详情
     */
    public static void homeworkDetail(BaseObserver<BaseResult<HomeworkDetailResult>> observer, String uuid) {
        // The uuid here is the same kind of key that favorHomework, favorHomeworkPeopleList and
        // submitHomeworkPeopleList take.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .homeworkDetailRequest(RestfulApiParams.getHomeworkDetailParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 作业点赞
     */
    public static void favorHomework(BaseObserver<BaseResult<FavorResult>> observer, String uuid) {
        // Sends the uuid on each call and does nothing to stop repeated calls. How a second favor
        // is handled is decided by the server.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorHomeworkRequest(RestfulApiParams.getFavorHomeworkParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 作业点赞人员列表
     */
    public static void favorHomeworkPeopleList(BaseObserver<BaseResult<FavorPeopleResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .favorHomeworkPeopleListRequest(RestfulApiParams.getFavorHomeworkPeopleListParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 作业未读已读人员列表
     */
    public static void submitHomeworkPeopleList(BaseObserver<BaseResult<NoticeReadSituationResult>> observer, String uuid, int readStatus) {
        // readStatus is forwarded as an int without checks. The result type
        // NoticeReadSituationResult is shared with teacherNoticeConfirmReadPeopleList.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .submitHomeworkPeopleListRequest(RestfulApiParams.getSubmitHomeworkPeopleListParams(uuid, readStatus));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取我的课程文件
     */
    public static void getMyCourseFileList(BaseObserver<BaseResult<CourseFileResult>> observer, int page) {
        // Paged by page alone. It returns CourseFileResult, the same type as the filtered
        // getCourseFileData.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .myCourseFileRequest(RestfulApiParams.getMyCourseFileListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取课程文件
     */
    public static void getCourseFileData(BaseObserver<BaseResult<CourseFileResult>> observer, String gradeId,
                                         String classId, String subjectId, Integer fileType, String keyword, int page) {
        // fileType is a boxed Integer, unlike the other numeric inputs in this class, so callers
        // can pass null. gradeId, classId, subjectId and keyword are Strings forwarded in that
        // order, with page last.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .courseFileRequest(RestfulApiParams.getCourseFileListParams(gradeId, classId, subjectId, fileType, keyword, page));

        apiSubscribe(observable, observer);
    }

    /**
     * 删除课程文件
     */
    public static void deleteCourseFile(BaseObserver<BaseResult> observer, String uuid) {
        // Only the uuid is sent, and the call returns no list. A refreshed view needs a new
        // getMyCourseFileList or getCourseFileData request.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .deleteCourseFileRequest(RestfulApiParams.getDeleteCourseFileParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 保存课程文件（课程文件提交）
     */
    public static void submitCourseData(BaseObserver<BaseResult> observer, String coverPicId, String title,
                                        String remark, String classId, int shareScope, List<String> fileIdList) {
        // coverPicId and fileIdList take ids as Strings, not paths, so files are referenced here
        // rather than uploaded. shareScope is an int forwarded as given.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .submitCourseRequest(RestfulApiParams.getSubmitCourseFileInfoParams(coverPicId, title, remark, classId, shareScope, fileIdList));

        apiSubscribe(observable, observer);
    }

    /**
     * 查看未读系统消息数量
     */
    public static void getUnreadMsgAmount(BaseObserver<BaseResult<UnreadMsgResult>> observer, int msgType) {
        // msgType is the only value sent; the count comes back in UnreadMsgResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .unreadMsgAmountRequest(RestfulApiParams.getUnreadMsgParams(msgType));

        apiSubscribe(observable, observer);
    }

    /**
     * 系统消息详情
     */
    public static void getSystemMsgDetail(BaseObserver<BaseResult<SystemMsgDetailResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .systemMsgDetailRequest(RestfulApiParams.getSystemMsgDetailParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取考试列表
     */
    public static void getExamListData(BaseObserver<BaseResult<ExamListResult>> observer, int page) {
        // Paged by page only; the reply is ExamListResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .examListRequest(RestfulApiParams.getExamListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取考试成绩列表
     */
    public static void getExamGradeListData(BaseObserver<BaseResults<ExamGradeResult>> observer, String uuid) {
        // uuid is the single key. getExamGradeDetailData takes a uuid plus a classId.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .examGradeListRequest(RestfulApiParams.getExamGradeListParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取考试成绩详情
     */
    public static void getExamGradeDetailData(BaseObserver<BaseResults<ExamGradeDetailResult>> observer, String uuid,
                                              String classId) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .examGradeDetailRequest(RestfulApiParams.getExamGradeDetailParams(uuid, classId));

        apiSubscribe(observable, observer);
    }

    /**
     * Paged by page only, with CompetitionResult inside BaseResult.
     */
    public static void getCompetitionList(BaseObserver<BaseResult<CompetitionResult>> observer, int page) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .competitionRequest(RestfulApiParams.getCompetitionListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取班级内全体成员
     */
    public static void getGroupMemberData(BaseObserver<BaseResults<GroupMemberResult>> observer, long groupId,
                                          String classId) {
        // Calls ApiService.studentListRequest. That method shares its name with the
        // RestfulApiService method used by getStudentList, but it belongs to the other interface
        // and is fed by the ApiParams group-member builder. groupId is a long.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .studentListRequest(ApiParams.getGroupMemberJsonString(observer, groupId, classId));

        apiSubscribe(observable, observer);
    }

    /**
     * 添加群成员
     */
    public static void addGroupMember(BaseObserver<BaseResult> observer, long groupId,
                                      String studentId) {

        // groupId is a long and studentId a String, both forwarded with the observer. Nothing here
        // prevents adding the same student twice.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .addGroupMemberRequest(ApiParams.getAddGroupMemberJsonString(observer, groupId, studentId));
        apiSubscribe(observable, observer);
    }

    /**
     * 通知确认已读人员列表
     */
    public static void teacherNoticeConfirmReadPeopleList(BaseObserver<BaseResult<NoticeReadSituationResult>> observer, String uuid, int readStatus) {
        // Same argument shape and result type as submitHomeworkPeopleList, but it uses its own
        // builder and service method.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .teacherNoticeConfirmReadPeopleListRequest(RestfulApiParams.getTeacherNoticeConfirmReadPeopleListParams(uuid, readStatus));

        apiSubscribe(observable, observer);
    }

    /**
     * 下载文件
     */
    public static void downloadFile(Observer<ResponseBody> observer, String url) {
        // url goes straight to the service method with no params builder. Because of apiSubscribe,
        // the observer gets the raw ResponseBody on the main thread, so reading its stream in
        // onNext runs that I/O there. Closing the body is left to the observer.
        Observable observable = ServiceGenerator.createService(ApiService.class)
                .downloadFile(url);

        apiSubscribe(observable, observer);
    }

    /**
     * 获取意见反馈列表
     */
    public static void getFeedbackListData(BaseObserver<BaseResult<FeedbackResult>> observer, int page) {
        // Paged by page only; the reply is FeedbackResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .feedbackListRequest(RestfulApiParams.getFeedbackListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 常见问题列表
     */
    public static void getUsualQuestionList(BaseObserver<BaseResult<UsualQuestionResult>> observer, int page) {
        // Paged by page only; the reply is UsualQuestionResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .usualQuestionRequest(RestfulApiParams.getUsualQuestionListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 提交意见反馈
     */
    public static void submitFeedbackData(BaseObserver<BaseResult> observer, int feedbackType, String content,
                                          List<String> picUrlList, String telephone) {
        // picUrlList holds Strings, so images are referenced rather than sent as parts.
        // feedbackType, content, picUrlList and telephone are forwarded in that order.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .submitFeedbackRequest(RestfulApiParams.getSubmitFeedbackParams(feedbackType, content, picUrlList, telephone));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取意见反馈详情
     */
    public static void getFeedbackDetailData(BaseObserver<BaseResult<FeedbackDetailResult>> observer, String uuid) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .feedbackDetailRequest(RestfulApiParams.getFeedbackDetailParams(uuid));

        apiSubscribe(observable, observer);
    }

    /**
     * 上报异常信息
     */
    public static void saveExceptionData(BaseObserver<BaseResult> observer, String exceptionInfo) {
        // exceptionInfo is a single String, so any stack-trace formatting happens before this
        // call. The report uses the same IO-then-main-thread path as every other request.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .saveExceptionRequest(RestfulApiParams.getSaveExceptionParams(exceptionInfo));

        apiSubscribe(observable, observer);
    }

    /**
     * 作业列表请求
     */
    public static void getHomeworkList(BaseObserver<BaseResult<HomeworkResult>> observer, int page) {
        // Paged by page only. homeworkDetail fetches one entry by uuid.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .homeworkRequest(RestfulApiParams.getHomeworkParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 进校门体温检测记录
     */
    public static void getOrgBodyTempCheckRecord(BaseObserver<BaseResult<OrgBodyTempCheckRecordResult>> observer,
                                                 int page) {
        // Paged by page only. getBodyTempCheckData takes a studentId instead and returns
        // BodyTempCheckResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .orgBodyTempCheckRecordRequest(RestfulApiParams.getOrgBodyTempCheckRecordParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 体温检测记录
     */
    public static void getBodyTempCheckData(BaseObserver<BaseResult<BodyTempCheckResult>> observer, String studentId) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .bodyTempCheckDataRequest(RestfulApiParams.getBodyTempCheckDataParams(studentId));

        apiSubscribe(observable, observer);
    }

    /**
     * Takes username and password, unlike login, which takes phone and password. The two use
     * different builders and service methods and return OrganizationResult versus LoginResult.
     */
    public static void organizationLogin(BaseObserver<BaseResult<OrganizationResult>> observer, String username, String password) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .organizationLoginRequest(RestfulApiParams.getOrganizationLoginParams(username, password));

        apiSubscribe(observable, observer);
    }

    /**
     * 验证码注册
     */
    public static void getOrgRegister(BaseObserver<BaseResult<OrgRegisterResult>> observer,
                                      String appSecret, String code) {
        // appSecret and code are forwarded as given. The observer is not passed to this builder.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .orgRegisterRequest(RestfulApiParams.getOrgRegisterParams(appSecret, code));

        apiSubscribe(observable, observer);
    }

    /**
     * 找回密码关联账号
     */
    public static void getFindBackPasswordRelativeData(BaseObserver<BaseResult<FindBackPasswordAccountResult>> observer,
                                                       String phone) {
        // phone is the only input. Results are FindBackPasswordAccountResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .findBackPasswordRelativeRequest(RestfulApiParams.getFindbackPasswordRelativeParams(phone));

        apiSubscribe(observable, observer);
    }

    /**
     * 教师请假条审批列表
     */
    public static void getTimeOffApproveList(BaseObserver<BaseResult<TimeOffMsgResult>> observer,
                                             int stuId) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getTimeOffApproveList(RestfulApiParams.getTimeOffApproveListParams(stuId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取引导资源
     */
    public static void getGuideResourceData(BaseObserver<BaseResults<GuideResourceResult>> observer) {
        // No caller input. Results are BaseResults of GuideResourceResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getGuideResourceRequest(RestfulApiParams.getGuideResourceParams());

        apiSubscribe(observable, observer);
    }


    /**
     * The observer receives DormitoryListEntity directly rather than a BaseResult wrapper.
     * studentId and startTime are both Strings, forwarded in that order.
     */
    public static void getListWithApp(BaseObserver<DormitoryListEntity> observer, String studentId,
                                      String startTime) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getListWithApp(RestfulApiParams.getListWithAppParams(studentId, startTime));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取直播推流地址
     */
    public static void getPushStreamAddress(BaseObserver<BaseResult<PushAddressResult>> observer) {
        // No arguments and no params builder. The address arrives in PushAddressResult on the main
        // thread.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .pushStreamAddress();

        apiSubscribe(observable, observer);
    }

    /**
     * 更新人脸照片
     */
    public static void updateFacePicture(BaseObserver<BaseResult> observer, String fullPath, String relativePath) {
        // Both fullPath and relativePath are sent. updateOrgFacePicture has the same shape but
        // uses its own builder and service method.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateFacePictureRequest(RestfulApiParams.getUpdateFacePictureParams(fullPath, relativePath));

        apiSubscribe(observable, observer);
    }

    /**
     * 更新机构端人脸照片
     */
    public static void updateOrgFacePicture(BaseObserver<BaseResult> observer, String fullPath, String relativePath) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .updateOrgFacePictureRequest(RestfulApiParams.getUpdateOrgFacePictureParams(fullPath, relativePath));

        apiSubscribe(observable, observer);
    }


    /**
     * 获取寄宿生人脸列表
     */
    public static void getFaceFeatureStudentList(BaseObserver<BaseResult<FaceFeatureStudentResult>> observer) {
        // No caller input. The reply is FaceFeatureStudentResult inside BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .faceFeatureStudentListRequest(RestfulApiParams.getFaceFeatureStudentListParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 人脸特征向量批量上传
     */
    public static void faceFeatureUpload(BaseObserver<BaseResult> observer,
                                         Map<Integer, byte[]> faceFeatureMap, String facePicPath,
                                         String imei, int pageType, int devType) {
        // The map from Integer keys to byte arrays goes to the builder as is, so its encoding for
        // transport is done there. facePicPath, imei, pageType and devType follow in that order.
        // An empty map is not rejected here.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .faceFeatureUploadRequest(
                        RestfulApiParams.getFaceFeatureUploadParams(faceFeatureMap, facePicPath, imei, pageType, devType));

        apiSubscribe(observable, observer);
    }


    /**
     * 生产用机人脸列表
     */
    public static void getProductionFeature(BaseObserver<BaseResult<ProductionFeatureResult>> observer, int pageType) {
        // pageType is the only input. It is an int, as in faceFeatureUpload.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .productionFeatureRequest(RestfulApiParams.getProductionFeatureParams(pageType));

        apiSubscribe(observable, observer);
    }

    /**
     * 发布班级喊话
     */
    public static void publishClassSendWord(BaseObserver<BaseResult> observer, String content) {
        // content is the only input. No empty check is made here.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .publishClassSendWordRequest(RestfulApiParams.getPublicClassSendWordParams(content));

        apiSubscribe(observable, observer);
    }

    /**
     * 学校动态列表
     */
    public static void getSchoolDynamicList(BaseObserver<BaseResult<DynamicResult>> observer, int page) {
        // Paged by page only. It shares DynamicResult with getCompanyNewsData.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolDynamicRequest(RestfulApiParams.getSchoolDynamicListParams(page));

        apiSubscribe(observable, observer);
    }

    /**
     * 学校动态详情
     */
    public static void getSchoolDynamicDetailData(BaseObserver<BaseResult<SchoolDynamicDetailResult>> observer, String schoolDynamicId) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolDynamicDetailRequest(RestfulApiParams.getSchoolDynamicDetailParams(schoolDynamicId));

        apiSubscribe(observable, observer);
    }

    /**
     * 学校动态 评论
     */
    public static void publishSchoolDynamicComment(BaseObserver<BaseResult> observer,
                                                   String schoolDynamicId, String content) {
        // schoolDynamicId comes first and content second. getSchoolDynamicComment lists comments
        // by id and page.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .publishSchoolDynamicCommentRequest(
                        RestfulApiParams.getPublicSchoolDynamicCommentParams(schoolDynamicId, content));

        apiSubscribe(observable, observer);
    }

    /**
     * 学校动态点赞
     */
    public static void schoolDynamicFavor(BaseObserver<BaseResult<FavorResult>> observer, String dynamicId) {
        // dynamicId is sent on each call, so repeated calls each reach the server. The reply is
        // FavorResult, as for the other favor calls.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolDynamicFavorRequest(RestfulApiParams.getSchoolDynamicFavorParams(dynamicId));

        apiSubscribe(observable, observer);
    }

    /**
     * 学校动态评论列表
     */
    public static void getSchoolDynamicComment(BaseObserver<BaseResult<SchoolDynamicCommentResult>> observer, String id, int page) {
        // id and page are forwarded in that order. Results are SchoolDynamicCommentResult inside
        // BaseResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolDynamicCommentRequest(RestfulApiParams.getSchoolDynamicCommentParams(id, page));

        apiSubscribe(observable, observer);
    }

    /**
     * 学校列表
     */
    public static void getSchoolList(BaseObserver<BaseResults<SchoolResult>> observer) {
        // No caller input. Results are BaseResults of SchoolResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .schoolListRequest(RestfulApiParams.getSchoolListParams());

        apiSubscribe(observable, observer);
    }

    /**
     * 学生信息
     */
    public static void getStudentInfo(BaseObserver<BaseResult<StudentInfoResult>> observer, String studentId) {
        // Returns one StudentInfoResult inside BaseResult, while getStudentList returns
        // BaseResults of the same type.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .studentInfoRequest(RestfulApiParams.getStudentInfoParams(studentId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取家长联系人列表（使用教师通讯录参数）
     */
    public static void getParentContactsListJust(BaseObserver<BaseResults<ParentContactResult>> observer, String classId) {
        // The service method is getParentContactsListJust, not the getParentContact used by
        // getParentContactList, even though both return ParentContactResult lists.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getParentContactsListJust(RestfulApiParams.getTeacherContactParams(classId));

        apiSubscribe(observable, observer);
    }

    /**
     * 获取教师所在年级的班级列表
     */
    public static void getTeacherInGradeClassList(BaseObserver<BaseResults<TeacherInGradeClassListResult>> observer,
                                                  String gradeId) {
        // gradeId is a String here. Results are BaseResults of TeacherInGradeClassListResult.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getTeacherInGradeClassListRequest(RestfulApiParams.getTeacherInGradeClassListParams(gradeId));

        apiSubscribe(observable, observer);
    }

    /**
     * Overloaded with the String-token getVisitorList further down. An int argument selects this
     * one, which calls visitorListRequest and yields BaseResults of VisitorResult. A String
     * selects the other endpoint and a VisitorArrangeInfoListEntity. A null second argument
     * compiles only against the String overload.
     */
    public static void getVisitorList(BaseObserver<BaseResults<VisitorResult>> observer, int type) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .visitorListRequest(RestfulApiParams.getVisitorListParams(type));

        apiSubscribe(observable, observer);
    }

    /**
     * 允许访问
     */
    public static void visitAgree(BaseObserver<BaseResult> observer, String token) {

        // The token is wrapped by tokenIdParams, the same builder getArrangeInfoById uses.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .visitAgree(RestfulApiParams.tokenIdParams(token));

        apiSubscribe(observable, observer);
    }


    /**
     * 禁止访问
     */
    public static void visitNoAgree(BaseObserver<BaseResult> observer, String token, String reason) {

        // token and reason go to noAgreeVisitParams. visitAgree sends no reason.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .visitNoAgree(RestfulApiParams.noAgreeVisitParams(token,reason));

        apiSubscribe(observable, observer);
    }

    /**
     * The observer receives VisitorArrangeInfoListEntity directly, not a BaseResult wrapper.
     */
    public static void getVisitorList(BaseObserver<VisitorArrangeInfoListEntity> observer, String token) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getVisitorList(RestfulApiParams.getVisitorListParams(token));

        apiSubscribe(observable, observer);
    }


    /**
     * 访客链接随机码
     */
    public static void sendVisitorLinkRandom(BaseObserver<BaseResult> observer, String token) {
        // The token is passed straight to visitorRandomRequest without a params builder, unlike
        // the other visitor calls, which wrap it through RestfulApiParams helpers.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .visitorRandomRequest(token);

        apiSubscribe(observable, observer);
    }

    /**
     * 访客申请信息接口
     */
    public static void getArrangeInfoById(BaseObserver<VisitorArrangeInfoEntity> observer, String token) {
        // Receives VisitorArrangeInfoEntity directly, with no BaseResult wrapper. It shares
        // tokenIdParams with visitAgree.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getArrangeInfoById(RestfulApiParams.tokenIdParams(token));

        apiSubscribe(observable, observer);
    }
    /**
     * 宿舍签到列表
     */
    public static void signListDormitory(BaseObserver<BaseResult<SignResult>> observer, String time, int page) {
        // time is a String and page an int, forwarded in that order. The reply type SignResult is
        // shared with getSignData.
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .signListDormitory(RestfulApiParams.signListDormitoryParams(time, page));

        apiSubscribe(observable, observer);
    }

    /**
     * No caller input. DormitoryListTeacherEntity is delivered unwrapped, like DormitoryListEntity
     * in getListWithApp.
     */
    public static void getDormitorySignStudentList(BaseObserver<DormitoryListTeacherEntity> observer) {
        Observable observable = ServiceGenerator.createService(RestfulApiService.class)
                .getDormitorySignStudentList(RestfulApiParams.getDormitorySignStudentListParams());

        apiSubscribe(observable, observer);
    }
}
