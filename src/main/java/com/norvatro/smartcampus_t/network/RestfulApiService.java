package com.norvatro.smartcampus_t.network;

import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.BodyTempCheckResult;
import com.norvatro.smartcampus_t.bean.response.ClassCircleResult;
import com.norvatro.smartcampus_t.bean.response.ClassResult;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleResult;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleTimeResult;
import com.norvatro.smartcampus_t.bean.response.CompanyDynamicDetailResult;
import com.norvatro.smartcampus_t.bean.response.CompetitionResult;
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
import com.norvatro.smartcampus_t.bean.response.GuideResourceResult;
import com.norvatro.smartcampus_t.bean.response.HandleTimeOffResult;
import com.norvatro.smartcampus_t.bean.response.HomePageResult;
import com.norvatro.smartcampus_t.bean.response.HomePageSchoolInfoResult;
import com.norvatro.smartcampus_t.bean.response.HomeworkDetailResult;
import com.norvatro.smartcampus_t.bean.response.HomeworkResult;
import com.norvatro.smartcampus_t.bean.response.LockInfoResult;
import com.norvatro.smartcampus_t.bean.response.LoginResult;
import com.norvatro.smartcampus_t.bean.response.NoticeReadSituationResult;
import com.norvatro.smartcampus_t.bean.response.OrgBodyTempCheckRecordResult;
import com.norvatro.smartcampus_t.bean.response.OrgRegisterResult;
import com.norvatro.smartcampus_t.bean.response.OrganizationResult;
import com.norvatro.smartcampus_t.bean.response.ParentContactResult;
import com.norvatro.smartcampus_t.bean.response.ProductionFeatureResult;
import com.norvatro.smartcampus_t.bean.response.PublicKeyResult;
import com.norvatro.smartcampus_t.bean.response.PushAddressResult;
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
import com.norvatro.smartcampus_t.bean.response.UnreadMsgResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.bean.response.UsualQuestionResult;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.bean.response.VisitorArrangeInfoEntity;
import com.norvatro.smartcampus_t.bean.response.VisitorArrangeInfoListEntity;
import com.norvatro.smartcampus_t.bean.response.VisitorResult;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * @description 网络请求部分
 * <p>
 * {@link Streaming} 可以用于下载文件
 */
public interface RestfulApiService {
    /**
     * 获取版本更新信息
     */
    @POST("smart-campus-base/app/version/checkVersion")
    Observable<BaseResult<VersionCheckResult>> checkVersionRequest(@Body RequestBody requestBody);

    /**
     * 村/镇/区级别版本
     */
    @GET("teacher/county/getCountyEdition")
    Observable<BaseResult<DistrictVersionResult>> districtVersionRequest();

    /**
     * 省、市、村/镇/区列表
     */
    @GET("teacher/county/getProvincesList")
    Observable<BaseResults<DistrictResult>> districtDataRequest();


    /**
     * 老师登录
     */
    @POST("smart-campus-teach/teacher/login")
    Observable<BaseResult<LoginResult>> loginRequest(@Body RequestBody requestBody);


    /**
     * 机构登录
     */
    @POST("smart-campus-base/organization/login")
    Observable<BaseResult<OrganizationResult>> organizationLoginRequest(@Body RequestBody requestBody);

    /**
     * 获取签到公钥
     */
    @POST("smart-campus-base/system/user/getPublicKey")
    Observable<BaseResult<PublicKeyResult>> getPublicKeyRequest();

    /**
     * 机构H5注册
     */
    @POST("smart-campus-base/organization/login")
    Observable<BaseResult<OrgRegisterResult>> orgRegisterRequest(@Body RequestBody requestBody);


    /**
     * 机构H5更新人脸图片
     */
    @POST("smart-campus-base/organization/register/updateFaceImage")
    Observable<BaseResult> updateOrgFacePictureRequest(@Body RequestBody params);


    /**
     * 机构体温采集列表
     */
    @POST("smart-campus-base/organization/record/getList")
    Observable<BaseResult<OrgBodyTempCheckRecordResult>> orgBodyTempCheckRecordRequest(@Body RequestBody params);

    /**
     * 发送短信code
     */
    @GET("teacher/teacher/sengMsgBack")
    Observable<BaseResult> sendResetPasswordVerifyCodeRequest(@QueryMap Map<String, Object> params);



    /**
     * 发送短信code（不同模块在一块，有标志）
     */
    @POST("smart-campus-base/sms/sendMsgVerifyCode")
    Observable<BaseResult> sendMsgVerifyCodeRequest(@Body RequestBody params);

    /**
     * 更新姓名
     */
    @POST("teacher/teacher/updateName")
    Observable<BaseResult> updateNameRequest(@Body RequestBody params);

    /**
     * 更新绑定手机第一步：验证身份
     */
    @POST("teacher/teacher/sendUpdatePhoneVerifyCode")
    Observable<BaseResult> sendUpdatePhoneVerifyCodeRequest(@Body RequestBody params);

    /**
     * 更新绑定手机第二步：输入新手机号码
     */
    @POST("smart-campus-teach/app/api/teacher/updatePhone")
    Observable<BaseResult> updatePhoneRequest(@Body RequestBody params);

    /**
     * 登出
     */
    @POST("smart-campus-teach/app/api/teacher/logout")
    Observable<BaseResult> logoutRequest(@Body RequestBody params);

    /**
     * 老师今日班级课程表
     */
    @POST("smart-campus-teach/app/api/teacher/teacherClassSchedule")
    Observable<BaseResults<ClassScheduleResult>> classScheduleRequest(@Body RequestBody params);

    /**
     * 老师班级课程表时间
     */
    @POST("smart-campus-teach/app/api/teacher/getClassTimeList")
    Observable<BaseResults<ClassScheduleTimeResult>> classScheduleTimeRequest(@Body RequestBody params);

    /**
     * 老师班级列表
     */
    @POST("smart-campus-teach/app/api/teacher/getTeacherInClassList")
    Observable<BaseResults<ClassResult>> teacherClassListRequest(@Body RequestBody params);

    /**
     * 老师年级班级
     */
    @POST("smart-campus-teach/app/api/teacher/getTeacherInGradeClassList")
    Observable<BaseResults<TeacherInGradeClassListResult>> getTeacherInGradeClassListRequest(@Body RequestBody params);

    /**
     * 老师班级科目列表
     */
    @POST("smart-campus-teach/app/api/teacher/getTeacherInClassSubjectList")
    Observable<BaseResults<SubjectResult>> teacherSubjectRequest(@Body RequestBody params);

    /**
     * 老师班级人员
     */
    @POST("smart-campus-teach/app/api/teacher/teacherInClassMemberList")
    Observable<BaseResults<TeacherInClassMemberResult>> getTeacherInClassMemberList(@Body RequestBody params);

    /**
     * 获取教师通讯录
     */
    @POST("smart-campus-teach/app/api/teacher/teacherContactsList")
    Observable<BaseResults<TeacherContactResult>> getTeacherContact(@Body RequestBody params);

    /**
     * 获取学生家长通讯录
     */
    @POST("smart-campus-teach/app/api/teacher/parentContactsList")
    Observable<BaseResults<ParentContactResult>> getParentContact(@Body RequestBody params);


    /**
     * 获取学生家长通讯录(Just 只返回家长信息)
     */
    @POST("/smart-campus-teach/app/api/teacher/parentContactsListJust")
    Observable<BaseResults<ParentContactResult>> getParentContactsListJust(@Body RequestBody params);


    /**
     * 班级留言消息
     */
    @POST("smart-campus-teach/app/api/teacher/publishClassSendWord")
    Observable<BaseResult> publishClassSendWordRequest(@Body RequestBody params);

    /**
     * 学校列表
     */
    @POST("smart-campus-teach/app/api/parent/schoolList")
    Observable<BaseResults<SchoolResult>> schoolListRequest(@Body RequestBody params);

    /**
     * 销假信息
     */
    @GET("teacher/smartleave/getTimeOffApproveList")
    Observable<BaseResult<TimeOffMsgResult>> getTimeOffApproveList(@QueryMap Map<String, Object> params);

    /**
     * 销假信息详情
     */
    @GET("teacher/smartleave/getTimeOffDetail")
    Observable<BaseResult<TimeOffDetailResult>> timeOffDetailRequest(@QueryMap Map<String, Object> params);

    /**
     * 销假审批
     */
    @POST("teacher/smartleave/handleTimeOff")
    Observable<BaseResult<HandleTimeOffResult>> handleTimeOffRequest(@Body RequestBody params);

    /**
     * 学校动态
     */
    @POST("smart-campus-teach/app/api/parent/schoolDynamicList")
    Observable<BaseResult<DynamicResult>> schoolDynamicRequest(@Body RequestBody params);

    /**
     * 用户签到
     */
    @POST("smart-campus-teach/app/api/teacher/signList")
    Observable<BaseResult<SignResult>> signListRequest(@Body RequestBody params);


    /**
     * 用户签到  代替signListRequest
     */
    @POST("/smart-campus-teach/app/api/teacher/signListDormitory")
    Observable<BaseResult<SignResult>> signListDormitory(@Body RequestBody params);


    /**
     * 获取签到地址列表
     */
    @POST("smart-campus-teach/app/api/teacher/getSignAddressList")
    Observable<BaseResults<SignAddressResult>> signAddressListRequest(@Body RequestBody params);

    /**
     * 签到（新，可获取详细学生信息）
     */
    @POST("smart-campus-teach/app/api/teacher/getSignStudentListNew")
    Observable<BaseResults<SignStudentResult>> signStudentListNewRequest(@Body RequestBody params);

    /**
     * 签到学生列表
     */
    @POST("smart-campus-teach/app/api/teacher/getSignStudentList")
    Observable<BaseResults<SignStudentResult>> signStudentListRequest(@Body RequestBody params);

    /**
     * 签到统计
     */
    @POST("smart-campus-teach/app/api/teacher/getSignStatisNew")
    Observable<BaseResult<SignStatisResult>> signStatisRequest(@Body RequestBody params);


    /**
     * 签到统计(所有角色)
     */
    @POST("smart-campus-teach/app/api/teacher/getSignStatisAll")
    Observable<BaseResult<SignStatisResult>> getSignStatisAllRequest(@Body RequestBody params);

    /**
     * 签到学生列表(所有角色)
     */
    @POST("smart-campus-teach/app/api/teacher/getSignStudentListAll")
    Observable<BaseResults<SignStudentAllResult>> getSignStudentListAllRequest(@Body RequestBody params);

    /**
     * 学校动态详情
     */
    @POST("smart-campus-teach/app/api/parent/schoolDynamicDetail")
    Observable<BaseResult<SchoolDynamicDetailResult>> schoolDynamicDetailRequest(@Body RequestBody params);

    /**
     * 心得评论-老师
     */
    @POST("smart-campus-teach/app/api/teacher/publishGradeComment")
    Observable<BaseResult> publishTeacherCommentRequest(@Body RequestBody params);

    /**
     * 评价学校动态
     */
    @POST("smart-campus-teach/app/api/parent/schoolDynamicComment")
    Observable<BaseResult> publishSchoolDynamicCommentRequest(@Body RequestBody params);

    /**
     * 学校动态评论列表
     */
    @POST("smart-campus-teach/app/api/parent/schoolDynamicCommentList")
    Observable<BaseResult<SchoolDynamicCommentResult>> schoolDynamicCommentRequest(@Body RequestBody params);

    /**
     * 学校动态-点赞
     */
    @POST("smart-campus-teach/app/api/parent/updateSchoolDynamicFavor")
    Observable<BaseResult<FavorResult>> schoolDynamicFavorRequest(@Body RequestBody params);

    /**
     * 系统消息
     */
    @POST("smart-campus-teach/app/api/parent/systemMsgList")
    Observable<BaseResult<SystemMsgResult>> systemMsgRequest(@Body RequestBody params);

    /**
     * 系统消息详情
     */
    @POST("smart-campus-teach/app/api/parent/systemMsgDetail")
    Observable<BaseResult<SystemMsgDetailResult>> systemMsgDetailRequest(@Body RequestBody params);

    /**
     * 老师通知
     */
    @POST("smart-campus-teach/app/api/parent/teacherNoticeListNew")
    Observable<BaseResult<TeacherNoticeResult>> teacherNoticeRequest(@Body RequestBody params);

    /**
     * 老师通知详情
     */
    @POST("smart-campus-teach/app/api/parent/teacherNoticeDetailNew")
    Observable<BaseResult<TeacherNoticeDetailResult>> teacherNoticeDetailRequest(@Body RequestBody params);

    /**
     * 老师通知点赞
     */
    @POST("smart-campus-teach/app/api/parent/favorTeacherNotice")
    Observable<BaseResult<FavorResult>> favorTeacherNoticeRequest(@Body RequestBody params);

    /**
     * 老师通知点赞人员列表
     */
    @POST("smart-campus-teach/app/api/parent/favorTeacherNoticePeopleList")
    Observable<BaseResult<FavorPeopleResult>> favorTeacherNoticePeopleListRequest(@Body RequestBody params);

    /**
     * 作业点赞人员列表
     */
    @POST("smart-campus-teach/app/api/parent/favorHomeworkPeopleList")
    Observable<BaseResult<FavorPeopleResult>> favorHomeworkPeopleListRequest(@Body RequestBody params);

    /**
     * 作业提交人员列表
     */
    @POST("smart-campus-teach/app/api/parent/submitHomeworkPeopleList")
    Observable<BaseResult<NoticeReadSituationResult>> submitHomeworkPeopleListRequest(@Body RequestBody params);


    /**
     * 作业点赞
     */
    @POST("smart-campus-teach/app/api/parent/favorHomework")
    Observable<BaseResult<FavorResult>> favorHomeworkRequest(@Body RequestBody params);

    /**
     * 学校通知
     */
    @POST("smart-campus-teach/app/api/parent/schoolNoticeList")
    Observable<BaseResult<SchoolNoticeResult>> schoolNoticeRequest(@Body RequestBody params);

    /**
     * 学校通知详情
     */
    @POST("smart-campus-teach/app/api/parent/schoolNoticeDetail")
    Observable<BaseResult<SchoolNoticeDetailResult>> schoolNoticeDetailRequest(@Body RequestBody params);

    /**
     * 一键上传
     */
    @POST("smart-campus-tool/upload/uploadManyFile")
    Observable<BaseResult<UploadManyFileResult>> uploadManyFile(@Body MultipartBody multipartBody);

    /**
     * 发布通知
     */
    @POST("smart-campus-teach/app/api/teacher/publishTeacherNotice")
    Observable<BaseResult> publishTeacherNoticeRequest(@Body RequestBody params);

    /**
     * 发布学校通知
     */
    @POST("smart-campus-teach/app/api/teacher/publishSchoolNotice")
    Observable<BaseResult> publishSchoolMessage(@Body RequestBody params);

    /**
     * 获取版通知模板
     */
    @POST("smart-campus-base/app/api/teacher/teacherNoticeTemplateList")
    Observable<BaseResult<TeacherNoticeTemplateResult>> teacherNoticeTemplateRequest(@Body RequestBody requestBody);

    /**
     * 获取发布通知时候的标题列表
     */
    @POST("smart-campus-teach/app/api/teacher/getDictList")
    Observable<BaseResults<TeacherNoticeTypeResult>> teacherNoticeTypeListRequest(@Body RequestBody params);

    /**
     * 未读信息总量
     */
    @POST("smart-campus-teach/app/api/parent/unreadMsgAmountNew")
    Observable<BaseResult<UnreadMsgResult>> unreadMsgAmountRequest(@Body RequestBody params);

    /**
     * 发布作业
     */
    @POST("smart-campus-teach/app/api/teacher/publishHomework")
    Observable<BaseResult> publishHomeworkRequest(@Body RequestBody params);

    /**
     * 作业
     */
    @POST("smart-campus-teach/app/api/parent/homeworkListNew")
    Observable<BaseResult<HomeworkResult>> homeworkRequest(@Body RequestBody params);

    /**
     * 作业详情
     */
    @POST("smart-campus-teach/app/api/parent/homeworkDetailNew")
    Observable<BaseResult<HomeworkDetailResult>> homeworkDetailRequest(@Body RequestBody params);

    /**
     * 批量查询科目
     */
    @POST("smart-campus-teach/app/api/parent/subjectList")
    Observable<BaseResults<SubjectResult>> subjectRequest(@Body RequestBody params);

    /**
     * 模拟访客登录获取UUID
     */
    @GET("visitor/parent/pushRandom/{uuid}")
    Observable<BaseResult> visitorRandomRequest(@Path("uuid") String uuid);


    /**
     * 模拟访客列表
     */
    @POST("visitor/visitor/tlist")
    Observable<BaseResults<VisitorResult>> visitorListRequest(@Body RequestBody params);

    /**
     * 更改签到头像
     */
    @POST("smart-campus-teach/student/updateFacialPicture")
    Observable<BaseResult> updateFacePictureRequest(@Body RequestBody params);


    /**
     * 首页广告
     */
    @POST("smart-campus-base/app/api/parent/homePage")
    Observable<BaseResult<HomePageResult>> homePageRequest(@Body RequestBody params);


    /**
     * 首页学校广告
     */
    @POST("smart-campus-teach/app/api/parent/homePageSchoolInfo")
    Observable<BaseResult<HomePageSchoolInfoResult>> homePageSchoolInfoRequest(@Body RequestBody params);

    /**
     * 提交课程资料
     */
    @POST("smart-campus-teach/app/api/teacher/submitCourseFile")
    Observable<BaseResult> submitCourseRequest(@Body RequestBody params);

    /**
     * 课程资料列表
     */
    @POST("smart-campus-teach/app/api/parent/courseFileList")
    Observable<BaseResult<CourseFileResult>> courseFileRequest(@Body RequestBody params);

    /**
     * 我的课程资料列表
     */
    @POST("smart-campus-teach/app/api/teacher/myCourseFileList")
    Observable<BaseResult<CourseFileResult>> myCourseFileRequest(@Body RequestBody params);

    /**
     * 删除课程资料
     */
    @POST("smart-campus-teach/app/api/teacher/deleteCourseFile")
    Observable<BaseResult> deleteCourseFileRequest(@Body RequestBody params);


    /**
     * 保存异常信息
     */
    @POST("smart-campus-base/app/api/parent/saveException")
    Observable<BaseResult> saveExceptionRequest(@Body RequestBody params);


    /**
     * 访客确认
     */
    @POST("/smart-campus-visitor/visit/agree")
    Observable<BaseResult> visitAgree(@Body RequestBody params);


    /**
     * 访客拒绝
     */
    @POST("/smart-campus-visitor/visit/noAgree")
    Observable<BaseResult> visitNoAgree(@Body RequestBody params);

    /**
     * 访客
     */
    @POST("/smart-campus-visitor/visit/getById")
    Observable<VisitorArrangeInfoEntity> getArrangeInfoById(@Body RequestBody body);


    /**
     * 访客
     */
    @POST("/smart-campus-visitor/visit/getVisitList")
    Observable<VisitorArrangeInfoListEntity> getVisitorList(@Body RequestBody body);

    /**
     * 推流地址
     */
    @GET("teacher/smartcourseware/getPushFlowAddress")
    Observable<BaseResult<PushAddressResult>> pushStreamAddress();

    /**
     * 蓝牙锁学生列表
     */
    @GET("teacher/student/getLockStudentInfo")
    Observable<BaseResults<LockInfoResult>> lockStudentInfoRequest(@QueryMap Map<String, Object> params);


    /**
     * 学生信息（新人报道）
     */
    @GET("teacher/freshmanguide/newStudentDirectList")
    Observable<BaseResult<StudentDirectResult>> newStudentDirectRequest(@QueryMap Map<String, Object> params);

    /**
     * 旷课报警学生列表
     */
    @POST("smart-campus-teach/app/api/teacher/getClassStudent")
    Observable<BaseResults<StudentInfoResult>> studentListRequest(@Body RequestBody params);

    /**
     * 学生蓝牙锁信息详情
     */
    @POST("smart-campus-teach/student/getStudentInfo")
    Observable<BaseResult<StudentInfoResult>> studentInfoRequest(@Body RequestBody params);

    /**
     * 编辑学生锁信息
     */
    @POST("teacher/student/editStudentLockInfo")
    Observable<BaseResult> editStudentLockInfoRequest(@Body RequestBody params);

    /**
     * 体温实时数据
     */
    @POST("smart-campus-device/getTemperatureByClassIdAndTime")
    Observable<BaseResult<BodyTempCheckResult>> bodyTempCheckDataRequest(@Body RequestBody params);

    /**
     * 班级圈信息
     */
    @POST("smart-campus-teach/app/api/parent/classCircle")
    Observable<BaseResult<ClassCircleResult>> classCircleInfoRequest(@Body RequestBody requestBody);


    /**
     * 考试列表
     */
    @POST("smart-campus-teach/exam/getList")
    Observable<BaseResult<ExamListResult>> examListRequest(@Body RequestBody requestBody);

    /**
     * 成绩列表
     */
    @POST("smart-campus-teach/app/api/parent/examGradeList")
    Observable<BaseResults<ExamGradeResult>> examGradeListRequest(@Body RequestBody requestBody);

    /**
     * 成绩详情
     */
    @POST("smart-campus-teach/app/api/parent/examGradeDetail")
    Observable<BaseResults<ExamGradeDetailResult>> examGradeDetailRequest(@Body RequestBody requestBody);

    /**
     * 下载文件
     */
    @Streaming //大文件时要加不然会OOM
    @GET
    Observable<ResponseBody> downloadFileWithUrlSync(@Url String url);

    /**
     * 忘记密码相关 1
     */
    @POST("smart-campus-teach/app/api/teacher/findbackPassFirstStep")
    Observable<BaseResult<FindBackPasswordAccountResult>> findBackPasswordRelativeRequest(@Body RequestBody requestBody);


    /**
     * 忘记密码相关 2
     */
    @POST("smart-campus-teach/app/api/teacher/findbackPassSecondStep")
    Observable<BaseResult> resetPasswordRequest(@Body RequestBody requestBody);

    /**
     * 系统指南
     */
    @POST("smart-campus-base/system/resource/systemIntroductionRes")
    Observable<BaseResults<GuideResourceResult>> getGuideResourceRequest(@Body RequestBody requestBody);

    /**
     * 上传一键注册的人脸信息
     */
    @POST("api/face/batchAdd")
    Observable<BaseResult> faceFeatureUploadRequest(@Body RequestBody requestBody);


    /**
     * 一键注册的人脸信息数据
     */
    @GET("teacher/class/faceFeatureStudentList")
    Observable<BaseResult<FaceFeatureStudentResult>> faceFeatureStudentListRequest(@QueryMap Map<String, Object> params);

    /**
     * 学生头像
     */
    @POST("teacher/class/updateStudentAvatar")
    Observable<BaseResult> updateStudentAvatarRequest(@Body RequestBody requestBody);

    /**
     * 常见问题
     */
    @POST("smart-campus-teach/question/getList")
    Observable<BaseResult<UsualQuestionResult>> usualQuestionRequest(@Body RequestBody requestBody);


    /**
     * 课程区域列表
     */
    @GET("teacher/smartcourseware/getCourseRegionList")
    Observable<BaseResult> getSelectDistrictList(@QueryMap Map<String, Object> params);

    /**
     * 宿舍楼栋 管理员
     */
    @POST("/smart-campus-visitor/dormitory/build/getListWithApp")
    Observable<DormitoryListEntity> getListWithApp(@Body RequestBody body);


    /**
     * 宿舍楼栋 老师
     */
    @POST("/smart-campus-teach/app/api/teacher/getDormitorySignStudentList")
    Observable<DormitoryListTeacherEntity> getDormitorySignStudentList(@Body RequestBody body);

    /**
     * 提交问题反馈
     */
    @POST("smart-campus-base/app/suggest/addOrUpdate")
    Observable<BaseResult> submitFeedbackRequest(@Body RequestBody requestBody);

    /**
     * 问题反馈
     */
    @POST("smart-campus-base/app/suggest/getList")
    Observable<BaseResult<FeedbackResult>> feedbackListRequest(@Body RequestBody params);

    /**
     * 问题反馈详情
     */
    @POST("smart-campus-base/app/suggest/adviceFeedbackDetail")
    Observable<BaseResult<FeedbackDetailResult>> feedbackDetailRequest(@Body RequestBody params);

    /**
     * 产品功能
     */
    @GET("teacher/smartappsketch/getProductFeature")
    Observable<BaseResult<ProductionFeatureResult>> productionFeatureRequest(@QueryMap Map<String, Object> params);

    /**
     * 公司动态
     */
    @GET("teacher/schoolDynamic/getCompanyDynamicList")
    Observable<BaseResult<DynamicResult>> companyDynamicRequest(@QueryMap Map<String, Object> params);

    /**
     * 公司动态详情
     */
    @GET("teacher/schoolDynamic/companyDynamicDetail")
    Observable<BaseResult<CompanyDynamicDetailResult>> companyDynamicDetailRequest(@QueryMap Map<String, Object> params);

    /**
     * 学校活动
     */
    @POST("smart-campus-teach/school/activities/getList")
    Observable<BaseResult<CompetitionResult>> competitionRequest(@Body RequestBody requestBody);

    /**
     * 更新登录密码
     */
    @POST("smart-campus-teach/app/api/parent/updatePassword")
    Observable<BaseResult> updatePasswordRequest(@Body RequestBody requestBody);

    /**
     * 说明确认已阅读
     */
    @POST("smart-campus-teach/app/api/parent/confirmTeacherNoticeRead")
    Observable<BaseResult> confirmTeacherNoticeReadRequest(@Body RequestBody requestBody);

    /**
     * 通知阅读率
     */
    @POST("smart-campus-teach/app/api/teacher/teacherNoticeConfirmReadPeopleList")
    Observable<BaseResult<NoticeReadSituationResult>> teacherNoticeConfirmReadPeopleListRequest(@Body RequestBody requestBody);


    //---------------以下是更改手机号码

    /**
     * 确认修改手机号码
     * 根据原电话和新电话修改
     */
    @POST("smart-campus-teach/app/api/teacher/updatePhoneBefore")
    Observable<BaseResult<BaseResult>> updatePhoneBeforeRequest(@Body RequestBody requestBody);

    /**
     * 同步数据到服务器（上半部分）
     */
    @POST("smart-campus-teach/app/api/teacher/updateUserData")
    Observable<BaseResult> updateUserDataRequest(@Body RequestBody requestBody);


}
