/*
 * Builds and starts the app's screen transitions from one static helper, and holds the shared keys
 * those transitions use. Each launch method creates an explicit Intent for a target Activity, or
 * an implicit one for the gallery, a camera app or system settings. It attaches arguments under
 * the EXTRA_ constants, then calls startActivity or startActivityForResult. Methods that expect an
 * answer pass one of the REQUEST_ codes, and the calling Activity gets that same code back in
 * onActivityResult, so sender and receiver must agree on both the key strings and the code
 * numbers. The ACTION_ strings name broadcasts; none of the launch methods here sends or receives
 * them.
 */
package com.norvatro.smartcampus_t.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.Settings;

import androidx.core.content.FileProvider;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.AboutAppActivity;
import com.norvatro.smartcampus_t.activity.AboutUsActivity;
import com.norvatro.smartcampus_t.activity.AvatarCropActivity;
import com.norvatro.smartcampus_t.activity.BodyTempCheckActivity;
import com.norvatro.smartcampus_t.activity.ChatContactActivity;
import com.norvatro.smartcampus_t.activity.ChatContactSearchActivity;
import com.norvatro.smartcampus_t.activity.ChatSettingActivity;
import com.norvatro.smartcampus_t.activity.ClassCircleActivity;
import com.norvatro.smartcampus_t.activity.ClassInfoActivity;
import com.norvatro.smartcampus_t.activity.ClassInnerMsgDetailActivity;
import com.norvatro.smartcampus_t.activity.ClassScheduleActivity;
import com.norvatro.smartcampus_t.activity.ClassSelectActivity;
import com.norvatro.smartcampus_t.activity.CompanyDynamicActivity;
import com.norvatro.smartcampus_t.activity.CompanyDynamicDetailActivity;
import com.norvatro.smartcampus_t.activity.CompetitionActivity;
import com.norvatro.smartcampus_t.activity.CompetitionDetailActivity;
import com.norvatro.smartcampus_t.activity.ConsumptionDetailActivity;
import com.norvatro.smartcampus_t.activity.ConsumptionRecordActivity;
import com.norvatro.smartcampus_t.activity.CourseFileActivity;
import com.norvatro.smartcampus_t.activity.CourseFileContentActivity;
import com.norvatro.smartcampus_t.activity.CourseFileRecordActivity;
import com.norvatro.smartcampus_t.activity.CourseFileSearchActivity;
import com.norvatro.smartcampus_t.activity.DeleteGroupMemberActivity;
import com.norvatro.smartcampus_t.activity.DetailInfoActivity;
import com.norvatro.smartcampus_t.activity.DormitoryActivity;
import com.norvatro.smartcampus_t.activity.DormitoryManageActivity2;
import com.norvatro.smartcampus_t.activity.DormitorySignActivity;
import com.norvatro.smartcampus_t.activity.ExamGradeDetailActivity;
import com.norvatro.smartcampus_t.activity.ExamGradeListActivity;
import com.norvatro.smartcampus_t.activity.ExamListActivity;
import com.norvatro.smartcampus_t.activity.FaceCollectActivity;
import com.norvatro.smartcampus_t.activity.FaceFeatureCollectActivity;
import com.norvatro.smartcampus_t.activity.FacePictureActivity;
import com.norvatro.smartcampus_t.activity.FacePictureCollectActivity;
import com.norvatro.smartcampus_t.activity.FacePictureTakePhotoActivity;
import com.norvatro.smartcampus_t.activity.FavorPeopleActivity;
import com.norvatro.smartcampus_t.activity.FeedbackActivity;
import com.norvatro.smartcampus_t.activity.FeedbackDetailActivity;
import com.norvatro.smartcampus_t.activity.FindBackPasswordActivity;
import com.norvatro.smartcampus_t.activity.FocusUsActivity;
import com.norvatro.smartcampus_t.activity.GroupChatActivity;
import com.norvatro.smartcampus_t.activity.GroupInfoActivity;
import com.norvatro.smartcampus_t.activity.GroupListActivity;
import com.norvatro.smartcampus_t.activity.HelpActivity;
import com.norvatro.smartcampus_t.activity.HomeworkActivity;
import com.norvatro.smartcampus_t.activity.HomeworkDetailActivity;
import com.norvatro.smartcampus_t.activity.HomeworkSubmitSituationActivity;
import com.norvatro.smartcampus_t.activity.IWantFeedbackActivity;
import com.norvatro.smartcampus_t.activity.InfoCollectActivity;
import com.norvatro.smartcampus_t.activity.LockInfoActivity;
import com.norvatro.smartcampus_t.activity.LoginActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.ManagerSignSituationActivity;
import com.norvatro.smartcampus_t.activity.MessageCenterActivity;
import com.norvatro.smartcampus_t.activity.MyConsumptionActivity;
import com.norvatro.smartcampus_t.activity.MyCourseFileActivity;
import com.norvatro.smartcampus_t.activity.NewFriendActivity;
import com.norvatro.smartcampus_t.activity.NewFunctionKnowActivity;
import com.norvatro.smartcampus_t.activity.NoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.NoticeReadSituationActivity;
import com.norvatro.smartcampus_t.activity.OrgRegisterQRCodeActivity;
import com.norvatro.smartcampus_t.activity.OrganizationActivity;
import com.norvatro.smartcampus_t.activity.PersonAmountStatisticsActivity;
import com.norvatro.smartcampus_t.activity.PersonalInfoActivity;
import com.norvatro.smartcampus_t.activity.PublishHomeworkActivity;
import com.norvatro.smartcampus_t.activity.PublishMessageActivity;
import com.norvatro.smartcampus_t.activity.PublishNoticeActivity;
import com.norvatro.smartcampus_t.activity.PublishSchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.RechargeListActivity;
import com.norvatro.smartcampus_t.activity.RecordAudioActivity;
import com.norvatro.smartcampus_t.activity.RecordVideoActivity;
import com.norvatro.smartcampus_t.activity.ResetPasswordActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicActivity;
import com.norvatro.smartcampus_t.activity.SchoolDynamicDetailActivity;
import com.norvatro.smartcampus_t.activity.SchoolMessageActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeActivity;
import com.norvatro.smartcampus_t.activity.SchoolNoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.SettingActivity;
import com.norvatro.smartcampus_t.activity.SignActivity;
import com.norvatro.smartcampus_t.activity.SignSituationActivity;
import com.norvatro.smartcampus_t.activity.StudentDirectActivity;
import com.norvatro.smartcampus_t.activity.StudentDirectDetailActivity;
import com.norvatro.smartcampus_t.activity.SubmitCourseFileActivity;
import com.norvatro.smartcampus_t.activity.SystemMsgActivity;
import com.norvatro.smartcampus_t.activity.SystemMsgDetailActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeDetailActivity;
import com.norvatro.smartcampus_t.activity.TeacherNoticeTemplateSelectActivity;
import com.norvatro.smartcampus_t.activity.TimeOffDetailActivity;
import com.norvatro.smartcampus_t.activity.TimeOffHandleActivity;
import com.norvatro.smartcampus_t.activity.TimeOffMsgActivity;
import com.norvatro.smartcampus_t.activity.UpdateAvatarActivity;
import com.norvatro.smartcampus_t.activity.UpdatePasswordActivity;
import com.norvatro.smartcampus_t.activity.UpdatePhoneActivity;
import com.norvatro.smartcampus_t.activity.UploadCourseFileActivity;
import com.norvatro.smartcampus_t.activity.UploadFacePictureActivity;
import com.norvatro.smartcampus_t.activity.UsualQuestionActivity;
import com.norvatro.smartcampus_t.activity.UsualQuestionDetailActivity;
import com.norvatro.smartcampus_t.activity.VideoActivity;
import com.norvatro.smartcampus_t.activity.VideoGuideActivity;
import com.norvatro.smartcampus_t.activity.VideoGuideDetailActivity;
import com.norvatro.smartcampus_t.activity.VisitorActivity;
import com.norvatro.smartcampus_t.activity.VisitorArrangeListActivity;
import com.norvatro.smartcampus_t.activity.VisitorInfoFillActivity;
import com.norvatro.smartcampus_t.bean.adapter.ChatContactBean;
import com.norvatro.smartcampus_t.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus_t.bean.adapter.ClassItemBean;
import com.norvatro.smartcampus_t.bean.adapter.NoticeBean;
import com.norvatro.smartcampus_t.bean.response.CompetitionResult;
import com.norvatro.smartcampus_t.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.bean.response.ExamGradeResult;
import com.norvatro.smartcampus_t.bean.response.ExamListResult;
import com.norvatro.smartcampus_t.bean.response.FaceFeatureStudentResult;
import com.norvatro.smartcampus_t.bean.response.FindBackPasswordAccountResult;
import com.norvatro.smartcampus_t.bean.response.GuideResourceResult;
import com.norvatro.smartcampus_t.bean.response.HomePageResult;
import com.norvatro.smartcampus_t.bean.response.SignResult;
import com.norvatro.smartcampus_t.bean.response.StudentDirectResult;
import com.norvatro.smartcampus_t.bean.response.TimeOffMsgResult;
import com.norvatro.smartcampus_t.bean.response.UsualQuestionResult;
import com.norvatro.smartcampus_t.bean.response.VersionCheckResult;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.wxapi.WXPayEntryActivity;

import java.io.File;
import java.io.Serializable;
import java.util.List;

/**
 * Every declared member is static and the class keeps no state, so the methods can be called from
 * anywhere in any order. Request codes run from 0 to 35. startActivityForResult returns a result
 * only for codes of zero or more, and FragmentActivity also limits codes to 16 bits, which these
 * all fit. Extra keys are plain strings matched exactly, so a receiver reading a differently
 * spelled key gets null or its default value instead of an error. Methods that cast the Context to
 * Activity throw ClassCastException when given any other Context, such as the application context.
 */
public class Intents {

    /***** ActivityRequestCode *****/

    //Request default code
    public static final int REQUEST_DEFAULT_CODE = 0;
    //Request album
    public static final int REQUEST_ALBUM = 1;
    //Request avatar crop
    public static final int REQUEST_AVATAR_CROP = 2;
    //Request update avatar
    public static final int REQUEST_UPDATE_AVATAR = 3;
    //Request avatar camera
    public static final int REQUEST_AVATAR_CAMERA = 4;
    //Request select image
    public static final int REQUEST_IMAGE_SELECT_CODE = 5;
    //Request preview image
    public static final int REQUEST_IMAGE_PREVIEW_CODE = 6;
    //Request time off handle(假条处理)
    public static final int REQUEST_TIME_OFF_HANDLE = 7;
    //Request bind phone
    public static final int REQUEST_BIND_PHONE = 8;
    //Request publish notice
    public static final int REQUEST_PUBLISH_NOTICE = 9;
    //Request publish homework
    public static final int REQUEST_PUBLISH_HOMEWORK = 10;
    //Request permissions for audio
    public static final int REQUEST_PERMISSIONS_FOR_AUDIO = 11;
    //Request publish class inner message
    public static final int REQUEST_PUBLISH_CLASS_INNER_MESSAGE = 12;
    //Request add group member
    public static final int REQUEST_ADD_GROUP_MEMBER = 13;
    //Request more
    public static final int REQUEST_MORE = 14;
    //Request update phone
    public static final int REQUEST_UPDATE_PHONE = 15;
    //Request finish course file record(完成课程说明上传)
    public static final int REQUEST_FINISH_COURSE_FILE_RECORD = 16;
    //Request update my course file(更新我的课程说明)
    public static final int REQUEST_UPDATE_MY_COURSE_FILE = 17;
    //Request wxpay
    public static final int REQUEST_WX_PAY = 18;
    //Request update cut school(更新是否离校信息)
    public static final int REQUEST_UPDATE_CUT_SCHOOL = 19;
    //Request update arrived amount
    public static final int REQUEST_UPDATE_ARRIVED_AMOUNT = 20;
    //Request update school msg list
    public static final int REQUEST_UPDATE_SCHOOL_MSG_LIST = 21;
    //Request update time off list
    public static final int REQUEST_UPDATE_TIME_OFF_LIST = 22;
    //Request select image
    public static final int REQUEST_IMAGE_SELECT = 23;
    //Request image preview
    public static final int REQUEST_IMAGE_PREVIEW = 24;
    //Request update feedback
    public static final int REQUEST_UPDATE_FEEDBACK = 25;
    //Request update system msg list
    public static final int REQUEST_UPDATE_SYSTEM_MSG_LIST = 26;
    //Request reset password
    public static final int REQUEST_RESET_PASSWORD = 27;
    //Request install apk
    public static final int REQUEST_INSTALL_APK = 28;
    //Request get install apk permission
    public static final int REQUEST_GET_INSTALL_APK_PERMISSION = 29;
    //Request update face feature collect
    public static final int REQUEST_UPDATE_FACE_FEATURE_COLLECT = 30;
    //Request update face picture
    public static final int REQUEST_UPDATE_FACE_PICTURE = 31;
    //Request dissolve group
    public static final int REQUEST_DISSOLVE_GROUP = 32;
    //Request show select class description
    public static final int REQUEST_SHOW_SELECT_CLASS_DESCRIPTION = 33;
    //Request callback teacher notice template
    public static final int REQUEST_CALLBACK_TEACHER_NOTICE_TEMPLATE = 34;
    //Request record audio complete
    public static final int REQUEST_RECORD_AUDIO_COMPLETE = 35;

    /***** Intent Extra *****/

    //Launch main version update
    public static final String EXTRA_LAUNCH_MAIN_VERSION_UPDATE = "LaunchMainVersionUpdate";
    //Launch login version update
    public static final String EXTRA_LAUNCH_LOGIN_VERSION_UPDATE = "LaunchLoginVersionUpdate";
    //Album avatar crop avatar path
    public static final String EXTRA_ALBUM_AVATAR_CROP_AVATAR_PATH = "AlbumAvatarCropAvatarPath";
    //Avatar cache path
    public static final String EXTRA_AVATAR_CACHE_PATH = "AvatarCachePath";
    //Avatar url
    public static final String EXTRA_AVATAR_URL = "AvatarUrl";
    //Picture url
    public static final String EXTRA_PICTURE_URL = "PictureUrl";
    //Exam list data
    public static final String EXTRA_EXAM_LIST_DATA = "ExamListData";
    //Login bind phone data
    public static final String EXTRA_LOGIN_BIND_PHONE_DATA = "LoginBindPhoneData";
    //Exam type
    public static final String EXTRA_EXAM_TYPE = "ExamType";
    //Exam id
    public static final String EXTRA_EXAM_ID = "ExamId";
    //Company news detail id
    public static final String EXTRA_COMPANY_NEWS_DETAIL_ID = "CompanyNewsDetailId";
    //Class list type
    public static final String EXTRA_CLASS_LIST_TYPE = "ClassListType";
    //Class data
    public static final String EXTRA_CLASS_DATA = "ClassData";
    //Class id
    public static final String EXTRA_CLASS_ID = "ClassId";
    //Student id
    public static final String EXTRA_STUDENT_ID = "StudentId";
    //Teacher type
    public static final String EXTRA_TEACHER_TYPE = "TeacherType";
    //Homework detail data
    public static final String EXTRA_HOMEWORK_DETAIL_DATA = "HomeworkDetailData";
    //Homework id
    public static final String EXTRA_HOMEWORK_ID = "HomeworkId";
    //Notice data
    public static final String EXTRA_NOTICE_DATA = "NoticeData";
    //Notice flag
    public static final String EXTRA_NOTICE_FLAG = "NoticeFlag";
    //Notice id
    public static final String EXTRA_NOTICE_ID = "NoticeId";
    //Notice message id
    public static final String EXTRA_NOTICE_MESSAGE_ID = "NoticeMessageId";
    //Class inner msg detail data
    public static final String EXTRA_CLASS_INNER_MSG_DETAIL_DATA = "ClassInnerMsgDetailData";
    //Notice detail data
    public static final String EXTRA_NOTICE_DETAIL_DATA = "NoticeDetailData";
    //Chat group id
    public static final String EXTRA_CHAT_GROUP_ID = "ChatGroupId";
    //Chat user data
    public static final String EXTRA_CHAT_USER_DATA = "ChatUserData";
    //Chat friend data
    public static final String EXTRA_CHAT_FRIEND_DATA = "ChatFriendData";
    //Class select flag
    public static final String EXTRA_CLASS_SELECT_FLAG = "ClassSelectFlag";
    //Class select node id list
    public static final String EXTRA_CLASS_SELECT_NODE_ID = "ClassSelectNodeId";
    //Class select teacher id
    public static final String EXTRA_CLASS_SELECT_TEACHER_ID = "ClassSelectTeacherId";
    //Class select parent id
    public static final String EXTRA_CLASS_SELECT_PARENT_ID = "ClassSelectParentId";
    //Class select student id
    public static final String EXTRA_CLASS_SELECT_STUDENT_ID = "ClassSelectStudentId";
    //Class select student account
    public static final String EXTRA_CLASS_SELECT_STUDENT_ACCOUNT = "ClassSelectStudentAccount";
    //Class select parent account
    public static final String EXTRA_CLASS_SELECT_PARENT_ACCOUNT = "ClassSelectParentAccount";
    //Class select teacher account
    public static final String EXTRA_CLASS_SELECT_TEACHER_ACCOUNT = "ClassSelectTeacherAccount";
    //Already exist JIM username list
    public static final String EXTRA_ALREADY_EXIST_JIMUSERNAME_LIST = "AlreadyExistJIMUsernameList";
    //Selected JIM username list
    public static final String EXTRA_SELECTED_JIMUSERNAME_LIST = "SelectedJIMUsernameList";
    //Chat contact list
    public static final String EXTRA_CHAT_CONTACT_LIST = "ChatContactList";
    //Group create flag
    public static final String EXTRA_GROUP_CREATE_FLAG = "GroupCreateFlag";
    //Updated phone
    public static final String EXTRA_UPDATED_PHONE = "UpdatedPhone";
    //Video guide url
    public static final String EXTRA_VIDEO_GUIDE_URL = "VideoGuideUrl";
    //Video data
    public static final String EXTRA_VIDEO_DATA = "VideoData";
    //Video url
    public static final String EXTRA_VIDEO_URL = "VideoUrl";
    //Skip video flag
    public static final String EXTRA_SKIP_VIDEO_FLAG = "SkipVideoFlag";
    //Course file data
    public static final String EXTRA_COURSE_FILE_DATA = "CourseFileData";
    //Course file id
    public static final String EXTRA_COURSE_FILE_ID = "CourseFileId";
    //Course file skip flag
    public static final String EXTRA_COURSE_FILE_SKIP_FLAG = "CourseFileSkipFlag";
    //Course file detail data
    public static final String EXTRA_COURSE_FILE_DETAIL_DATA = "CourseFileDetailData";
    //Course file flag
    public static final String EXTRA_COURSE_FILE_FLAG = "CourseFileFlag";
    //Competition detail data
    public static final String EXTRA_COMPETITION_DETAIL_DATA = "CompetitionDetailData";
    //Consumption detail
    public static final String EXTRA_CONSUMPTION_DETAIL = "ConsumptionDetail";
    //Schedule flag
    public static final String EXTRA_CLASS_SCHEDULE_FLAG = "ClassScheduleFlag";
    //Schedule time
    public static final String EXTRA_CLASS_SCHEDULE_TIME = "ClassScheduleTime";
    //Student direct detail data
    public static final String EXTRA_STUDENT_DIRECT_DETAIL_DATA = "StudentDirectDetailData";
    //Update unread flag
    public static final String EXTRA_UPDATE_UNREAD_FLAG = "UpdateUnreadFlag";
    //Sign student name
    public static final String EXTRA_SIGN_STUDENT_NAME = "SignStudentName";
    //Sign address id
    public static final String EXTRA_SIGN_ADDRESS_ID = "SignAddressId";
    //Sign address name
    public static final String EXTRA_SIGN_ADDRESS_NAME = "SignAddressName";
    //Sign flag
    public static final String EXTRA_SIGN_FLAG = "SignFlag";
    //Sign
    public static final String EXTRA_SIGN = "Sign";
    //Message Id
    public static final String EXTRA_MESSAGE_ID = "MessageId";
    //Jim username
    public static final String EXTRA_JIM_USERNAME = "JIMUsername";
    //Jim user appkey
    public static final String EXTRA_JIM_USER_APPKEY = "JIMUserAppkey";
    //Jim user display name
    public static final String EXTRA_JIM_USER_DISPLAY_NAME = "JIMUserDisplayName";
    //Record audio file path for intent
    public static final String EXTRA_RECORD_AUDIO_FILE_PATH = "RecordAudioFilePath";
    //Record audio duration for intent
    public static final String EXTRA_RECORD_AUDIO_DURATION = "RecordAudioDuration";
    //Notice read type
    public static final String EXTRA_NOTICE_READ_TYPE = "NoticeReadType";
    //Time off detail
    public static final String EXTRA_TIME_OFF_DETAIL = "TimeOffDetail";
    //Sign situation data
    public static final String EXTRA_SIGN_SITUATION_DATA = "SignSituationData";
    //Time off handle
    public static final String EXTRA_TIME_OFF_HANDLE = "TimeOffHandle";
    //New function
    public static final String EXTRA_NEW_FUNCTION = "NewFunction";
    //School dynamic detail id
    public static final String EXTRA_SCHOOL_DYNAMIC_DETAIL_ID = "SchoolDynamicDetailId";
    //Search position
    public static final String EXTRA_SEARCH_POSITION = "SearchPosition";
    //WX pay data
    public static final String EXTRA_WX_PAY_DATA = "WXPayData";
    //Psychology detail data
    public static final String EXTRA_PSYCHOLOGY_DETAIL_DATA = "PsychologyDetailData";
    //Feedback id
    public static final String EXTRA_FEEDBACK_ID = "FeedbackId";
    //Feedback data
    public static final String EXTRA_FEEDBACK_DATA = "FeedbackData";
    //Find back password relative data
    public static final String EXTRA_FIND_BACK_PASSWORD_RELATIVE_DATA = "FindBackPasswordRelativeData";
    //Uploaded face picture
    public static final String EXTRA_UPLOADED_FACE_PIC = "UploadedFacePic";
    //Face collect flag
    public static final String EXTRA_FACE_COLLECT_FLAG = "FaceCollectFlag";
    //Face student data
    public static final String EXTRA_FACE_STUDENT_DATA = "FaceStudentData";
    //Lock flag
    public static final String EXTRA_LOCK_FLAG = "LockFlag";
    //Group info data
    public static final String EXTRA_GROUP_INFO_DATA = "GroupInfoData";
    //Update bind phone flag
    public static final String EXTRA_UPDATE_BIND_PHONE_FLAG = "UpdateBindPhoneFlag";
    //Class select description
    public static final String EXTRA_CLASS_SELECT_DESCRIPTION = "ClassSelectDescription";
    //Select teacher notice template title
    public static final String EXTRA_SELECT_TEACHER_NOTICE_TEMPLATE_TITLE = "TeacherNoticeTemplateTitle";
    //Select teacher notice template content
    public static final String EXTRA_SELECT_TEACHER_NOTICE_TEMPLATE_CONTENT = "TeacherNoticeTemplateContent";
    //Exam detail flag
    public static final String EXTRA_EXAM_DETAIL_FLAG = "ExamDetailFlag";
    //Exam grade detail
    public static final String EXTRA_EXAM_GRADE_DETAIL = "ExamGradeDetail";
    //Favor people flag
    public static final String EXTRA_FAVOR_PEOPLE_FLAG = "FavorPeopleFlag";

    /***** Broadcast Action *****/

    //Action update conversation list
    public static final String ACTION_UPDATE_CONVERSATION = "com.gykjewm.wrs.intellicampusT.updateconversation";
    //Action update class inner msg
    public static final String ACTION_UPDATE_CLASS_INNER_MSG = "com.gykjewm.wrs.intellicampusT.updateclassinnermsg";
    //Action check signed
    public static final String ACTION_CHECK_SIGN = "com.gykjewm.wrs.intellicampusT.checksign";
    //Action update sign
    public static final String ACTION_UPDATE_SIGN = "com.gykjewm.wrs.intellicampusT.updatesign";
    //Action update unread msg amount
    public static final String ACTION_UPDATE_UNREAD_MSG_AMOUNT = "com.gykjewm.wrs.intellicampusT.updateunreadmsgamount";
    //Action update teacher notice
    public static final String ACTION_UPDATE_TEACHER_NOTICE = "com.gykjewm.wrs.intellicampusT.updateteachernotice";
    //Action update school notice
    public static final String ACTION_UPDATE_SCHOOL_NOTICE = "com.gykjewm.wrs.intellicampusT.updateschoolnotice";
    //Action update system notice
    public static final String ACTION_UPDATE_SYSTEM_NOTICE = "com.gykjewm.wrs.intellicampusT.updatesystemnotice";
    //Action update time off handle
    public static final String ACTION_UPDATE_TIME_OFF_HANDLE = "com.gykjewm.wrs.intellicampusT.updatetimeoffhandle";
    //Action update time off msg
    public static final String ACTION_UPDATE_TIME_OFF_MSG = "com.gykjewm.wrs.intellicampusT.updatetimeoffmsg";
    //Action update org register
    public static final String ACTION_UPDATE_ORG_REGISTER = "com.gykjewm.wrs.intellicampusT.updateorgregister";
    //Action update sign situation fragment
    public static final String ACTION_UPDATE_SIGN_SITUATION_FRAGMENT = "com.gykjewm.wrs.intellicampusT.updatesituationfragment";
    //Action update friend add apply
    public static final String ACTION_UPDATE_FRIEND_ADD_APPLY = "com.gykjewm.wrs.intellicampus.updatesfriendaddapply";
    //Action update no lock fragment
    public static final String ACTION_UPDATE_NO_LOCK_FRAGMENT = "com.gykjewm.wrs.intellicampusT.updatenolockfragment";
    //Action update lock fragment
    public static final String ACTION_UPDATE_LOCK_FRAGMENT = "com.gykjewm.wrs.intellicampusT.updatelockfragment";
    //Action update my course file(更新我的课程说明)
    public static final String ACTION_UPDATE_MY_COURSE_FILE = "com.gykjewm.wrs.intellicampusT.updatemycoursefile";
    //Action update face feature collect(更新人脸数据采集)
    public static final String ACTION_UPDATE_FACE_FEATURE_COLLECT = "com.gykjewm.wrs.intellicampusT.updatefacefeaturecollect";

    /***** Intent Launch *****/

    public static void launchMain(Context context) {
        // FLAG_ACTIVITY_NEW_TASK lets this overload open Main2Activity from a Context that is not
        // an Activity, such as a service or the application context, because the platform needs a
        // task to put the new screen in when the caller has none.
        Intent intent = new Intent(context, Main2Activity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the version check result to Main2Activity under EXTRA_LAUNCH_MAIN_VERSION_UPDATE.
     * Unlike the one-argument overload it adds no FLAG_ACTIVITY_NEW_TASK, so the caller should
     * pass an Activity context.
     */
    public static void launchMain(Context context, VersionCheckResult versionCheckResult) {
        Intent intent = new Intent(context, Main2Activity.class);
        intent.putExtra(EXTRA_LAUNCH_MAIN_VERSION_UPDATE, versionCheckResult);
        context.startActivity(intent);
    }

    /**
     * Starts LoginActivity with no extras, so a read of EXTRA_LAUNCH_LOGIN_VERSION_UPDATE on the
     * receiving side returns null, unlike after the overload below.
     */
    public static void launchLogin(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same target as the plain overload, but the version check result goes under
     * EXTRA_LAUNCH_LOGIN_VERSION_UPDATE. launchMain sends the same type under a different key, so
     * each screen must read its own key.
     */
    public static void launchLogin(Context context, VersionCheckResult versionCheckResult) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.putExtra(EXTRA_LAUNCH_LOGIN_VERSION_UPDATE, versionCheckResult);
        context.startActivity(intent);
    }

    /**
     * Opens whichever installed app answers ACTION_PICK for any image MIME type; no component is
     * named. The picked image's Uri comes back as the data of the result Intent under
     * REQUEST_ALBUM (1). If no app handles the action, startActivityForResult throws
     * ActivityNotFoundException, and a non-Activity Context fails at the cast before that.
     */
    public static void launchAlbum(Context context) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        ((Activity) context).startActivityForResult(intent, REQUEST_ALBUM);
    }

    /**
     * Sends a local image path to AvatarCropActivity as a plain string under
     * EXTRA_ALBUM_AVATAR_CROP_AVATAR_PATH and waits for REQUEST_AVATAR_CROP (2). The path must
     * name a file the crop screen can read. The log line only records that the method ran.
     */
    public static void launchAvatarCrop(Context context, String path) {
        LogUtil.i("launchAvatarCrop()");
        Intent intent = new Intent(context, AvatarCropActivity.class);
        intent.putExtra(EXTRA_ALBUM_AVATAR_CROP_AVATAR_PATH, path);
        ((Activity) context).startActivityForResult(intent, REQUEST_AVATAR_CROP);
    }

    /**
     * Opens UpdateAvatarActivity for a result. The caller's onActivityResult receives whatever
     * that screen sets, keyed by REQUEST_UPDATE_AVATAR (3). If the screen finishes without calling
     * setResult, the result code is RESULT_CANCELED.
     */
    public static void launchUpdateAvatar(Context context) {
        Intent intent = new Intent(context, UpdateAvatarActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_AVATAR);
    }

    /**
     * Asks a camera app to write the full-size photo into the file at cachePath. FileProvider
     * wraps that file in a content Uri under the authority packageName + ".fileprovider". That
     * authority must match a provider declared in the manifest whose configured paths cover
     * cachePath, otherwise getUriForFile throws IllegalArgumentException and no camera opens. For
     * example, package name "a.b" gives the authority "a.b.fileprovider".
     */
    public static void launchCamera(Context context, String cachePath) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File file = new File(cachePath);
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        // EXTRA_OUTPUT tells the camera where to store the image. With it set, the result Intent's
        // data may be empty, so when REQUEST_AVATAR_CAMERA (4) returns, the caller reads the photo
        // from cachePath itself.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        ((Activity) context).startActivityForResult(intent, REQUEST_AVATAR_CAMERA);
    }

    /**
     * Plain start with no extras and no result; the personal info screen loads whatever it shows
     * by itself.
     */
    public static void launchPersonalInfo(Context context) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * No extras and no request code, so when the password screen closes the caller is not told
     * whether the password changed.
     */
    public static void launchUpdatePassword(Context context) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        context.startActivity(intent);
    }

    public static void launchSetting(Context context){
        Intent intent = new Intent(context, SettingActivity.class);
        context.startActivity(intent);
    }


    public static void launchAboutUs(Context context){
        Intent intent = new Intent(context, AboutUsActivity.class);
        context.startActivity(intent);
    }
    public static void launchAboutApp(Context context){
        Intent intent = new Intent(context, AboutAppActivity.class);
        context.startActivity(intent);
    }

    public static void launchHelp(Context context) {
        Intent intent = new Intent(context, HelpActivity.class);
        context.startActivity(intent);
    }

    public static void launchNewFriend(Context context) {
        Intent intent = new Intent(context, NewFriendActivity.class);
        context.startActivity(intent);
    }

    public static void launchFocusUs(Context context) {
        Intent intent = new Intent(context, FocusUsActivity.class);
        context.startActivity(intent);
    }

    public static void launchVisitor(Context context) {
        Intent intent = new Intent(context, VisitorActivity.class);
        context.startActivity(intent);
    }

    public static void launchVisitorInfoFill(Context context) {
        Intent intent = new Intent(context, VisitorInfoFillActivity.class);
        context.startActivity(intent);
    }

    public static void launchInfoCollect(Context context) {
        Intent intent = new Intent(context, InfoCollectActivity.class);
        context.startActivity(intent);
    }
    

    /**
     * Opens the message center from its own entry point; the notice and system message lists below
     * have separate launchers that add FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchMessageCenter(Context context) {
        Intent intent = new Intent(context, MessageCenterActivity.class);
        context.startActivity(intent);
    }

    /**
     * Starts VideoActivity with a flag saying where the video comes from and, for known flags, the
     * data object. Flag 1 expects a GuideResourceResult and flag 2 a CourseFileResult.ListBean.
     * The casts pick a typed putExtra overload because Intent has none for Object, and an object
     * of the wrong type throws ClassCastException before anything starts. Any other flag sends
     * only EXTRA_SKIP_VIDEO_FLAG and no EXTRA_VIDEO_DATA. Example: flag 2 with a ListBean gives
     * the extras SkipVideoFlag=2 and VideoData=bean.
     */
    public static void launchVideoActivity(Context context, int skipVideoFlag, Object object) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra(EXTRA_SKIP_VIDEO_FLAG, skipVideoFlag);
        switch (skipVideoFlag) {
            case 1: {
                // guide resource video
                intent.putExtra(EXTRA_VIDEO_DATA, (GuideResourceResult) object);
                break;
            }
            case 2: {
                // course file video
                intent.putExtra(EXTRA_VIDEO_DATA, (CourseFileResult.ListBean) object);
                break;
            }
        }
        // The start happens after the switch, so every flag value, known or not, still opens
        // VideoActivity.
        context.startActivity(intent);
    }

    /**
     * Sends the address under EXTRA_VIDEO_URL instead of EXTRA_VIDEO_DATA. The flag 99 lies
     * outside the 1 and 2 of the object overload, so VideoActivity has to branch on
     * EXTRA_SKIP_VIDEO_FLAG to know which extra to read.
     */
    public static void launchVideoActivity(Context context, String url){
        Intent intent = new Intent(context, VideoActivity.class);
        // 99: play the video from a plain url
        intent.putExtra(EXTRA_SKIP_VIDEO_FLAG, 99);
        intent.putExtra(EXTRA_VIDEO_URL,url);
        context.startActivity(intent);
    }

    public static void launchVideoGuide(Context context) {
        Intent intent = new Intent(context, VideoGuideActivity.class);
        context.startActivity(intent);
    }

    /**
     * The guide address goes under EXTRA_VIDEO_GUIDE_URL, a key separate from EXTRA_VIDEO_URL, and
     * the target is VideoGuideDetailActivity rather than VideoActivity.
     */
    public static void launchVideoGuideDetail(Context context, String url) {
        Intent intent = new Intent(context, VideoGuideDetailActivity.class);
        intent.putExtra(EXTRA_VIDEO_GUIDE_URL, url);
        context.startActivity(intent);
    }


    /**
     * The target is SchoolDynamicActivity; its detail screen is opened by
     * launchSchoolDynamicDetail, which takes an id string.
     */
    public static void launchSchoolNews(Context context){
        Intent intent = new Intent(context, SchoolDynamicActivity.class);
        context.startActivity(intent);
    }

    public static void launchCompanyDynamic(Context context) {
        Intent intent = new Intent(context, CompanyDynamicActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the id string travels, under EXTRA_COMPANY_NEWS_DETAIL_ID, so the detail screen has to
     * fetch the rest itself; a null id arrives as null.
     */
    public static void launchCompanyDynamicDetail(Context context, String id) {
        Intent intent = new Intent(context, CompanyDynamicDetailActivity.class);
        intent.putExtra(EXTRA_COMPANY_NEWS_DETAIL_ID, id);
        context.startActivity(intent);
    }

    /**
     * Sends the whole ClassItemBean under EXTRA_CLASS_DATA. launchPublishMessage uses the same key
     * for the same type, so both screens read the bean the same way.
     */
    public static void launchClassInfo(Context context, ClassItemBean classItemBean) {
        Intent intent = new Intent(context, ClassInfoActivity.class);
        intent.putExtra(EXTRA_CLASS_DATA, classItemBean);
        context.startActivity(intent);
    }

    /**
     * No extras and no result; the sign situation screens have this launcher and
     * launchSignSituation as separate entry points.
     */
    public static void launchManagerSignSituationActivity(Context context) {
        Intent intent = new Intent(context, ManagerSignSituationActivity.class);
        context.startActivity(intent);
    }

    public static void launchOrganization(Context context) {
        Intent intent = new Intent(context, OrganizationActivity.class);
        context.startActivity(intent);
    }

    public static void launchOrgRegisterQRCode(Context context) {
        Intent intent = new Intent(context, OrgRegisterQRCodeActivity.class);
        context.startActivity(intent);
    }

    public static void launchLockInfo(Context context) {
        Intent intent = new Intent(context, LockInfoActivity.class);
        context.startActivity(intent);
    }

    /**
     * The dynamic id goes under EXTRA_SCHOOL_DYNAMIC_DETAIL_ID, a key separate from the company
     * detail's EXTRA_COMPANY_NEWS_DETAIL_ID, although both are plain strings.
     */
    public static void launchSchoolDynamicDetail(Context context, String dynamicDetailId) {
        Intent intent = new Intent(context, SchoolDynamicDetailActivity.class);
        intent.putExtra(EXTRA_SCHOOL_DYNAMIC_DETAIL_ID, dynamicDetailId);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK, as in launchMain, lets callers outside an Activity open the school
     * notice list.
     */
    public static void launchSchoolNotice(Context context) {
        Intent intent = new Intent(context, SchoolNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Chooses the start mode by caller type. From SchoolNoticeActivity it waits for
     * REQUEST_UPDATE_SCHOOL_MSG_LIST (21), so that list gets a result back once the detail closes.
     * From any other Context it starts plainly and no result is delivered. The instanceof test
     * also guards the Activity cast, so a non-Activity Context never reaches it. readType goes
     * under EXTRA_NOTICE_READ_TYPE as an int.
     */
    public static void launchSchoolNoticeDetail(Context context,
                                                String noticeId, int readType) {
        Intent intent = new Intent(context, SchoolNoticeDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, noticeId);
        intent.putExtra(EXTRA_NOTICE_READ_TYPE, readType);
        if (context instanceof SchoolNoticeActivity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_SCHOOL_MSG_LIST);
        } else {
            context.startActivity(intent);
        }
    }


    public static void launchSchoolMessage(Context context) {
        Intent intent = new Intent(context, SchoolMessageActivity.class);
        context.startActivity(intent);
    }

    public static void launchSchoolPublishMessage(Context context) {
        Intent intent = new Intent(context, PublishSchoolMessageActivity.class);
        context.startActivity(intent);
    }

    public static void launchSignSituation(Context context) {
        Intent intent = new Intent(context, SignSituationActivity.class);
        context.startActivity(intent);
    }

    /**
     * No extras; the list screen decides what to load, and single notices are opened through
     * launchTeacherNoticeDetail.
     */
    public static void launchTeacherNotice(Context context) {
        Intent intent = new Intent(context, TeacherNoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Shares EXTRA_NOTICE_ID with the school and system detail launchers, but sends fromFlag under
     * EXTRA_NOTICE_FLAG and always starts without a result, whoever the caller is.
     */
    public static void launchTeacherNoticeDetail(Context context,
                                                 String noticeId, int fromFlag) {
        Intent intent = new Intent(context, TeacherNoticeDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, noticeId);
        intent.putExtra(EXTRA_NOTICE_FLAG, fromFlag);
        context.startActivity(intent);
    }


    /**
     * setFlags replaces every flag on the Intent rather than adding one. On this freshly built
     * Intent the outcome is the same as addFlags: only FLAG_ACTIVITY_NEW_TASK is set.
     */
    public static void launchSystemMsg(Context context) {
        Intent intent = new Intent(context, SystemMsgActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Works like launchSchoolNoticeDetail. A SystemMsgActivity caller gets
     * REQUEST_UPDATE_SYSTEM_MSG_LIST (26) back, and any other caller starts without a result. The
     * id and read type use the same two keys as the school notice detail.
     */
    public static void launchSystemMsgDetail(Context context,
                                             String noticeId, int readType) {
        Intent intent = new Intent(context, SystemMsgDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, noticeId);
        intent.putExtra(EXTRA_NOTICE_READ_TYPE, readType);
        if (context instanceof SystemMsgActivity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_SYSTEM_MSG_LIST);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * Starts the pay entry screen for REQUEST_WX_PAY (18). The outcome reaches the caller's
     * onActivityResult as RESULT_CANCELED unless WXPayEntryActivity calls setResult before it
     * finishes.
     */
    public static void launchWXPayEntry(Context context) {
        Intent intent = new Intent(context, WXPayEntryActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_WX_PAY);
    }

    /**
     * skipFlag decides both what is sent and how the screen starts. Flag 0 sends courseId under
     * EXTRA_COURSE_FILE_ID and waits for REQUEST_FINISH_COURSE_FILE_RECORD (16). Flag 1 sends
     * listBean under EXTRA_COURSE_FILE_DATA and waits for REQUEST_UPDATE_MY_COURSE_FILE (17). Flag
     * 2 sends listBean and starts with no result. Any other value builds the Intent but starts
     * nothing. The argument a case does not read may be null, for example listBean when skipFlag
     * is 0.
     */
    public static void launchSubmitCourseFile(Context context, int skipFlag,
                                              String courseId, CourseFileResult.ListBean listBean) {
        Intent intent = new Intent(context, SubmitCourseFileActivity.class);
        // The flag is written before the switch, so whichever case starts the screen, the receiver
        // can read EXTRA_COURSE_FILE_SKIP_FLAG to know which of courseId or listBean to expect.
        intent.putExtra(EXTRA_COURSE_FILE_SKIP_FLAG, skipFlag);
        switch (skipFlag) {
            case 0: {
                // input a new course file
                intent.putExtra(EXTRA_COURSE_FILE_ID, courseId);
                ((Activity) context).startActivityForResult(intent, REQUEST_FINISH_COURSE_FILE_RECORD);
                break;
            }
            case 1: {
                // update my course file
                intent.putExtra(EXTRA_COURSE_FILE_DATA, listBean);
                ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_MY_COURSE_FILE);
                break;
            }
            // Case 2 calls startActivity without the Activity cast and registers no request code,
            // so this path alone works from any Context that can start activities.
            case 2: {
                intent.putExtra(EXTRA_COURSE_FILE_DATA, listBean);
                context.startActivity(intent);
                break;
            }
        }
    }

    /**
     * Sends the home page application bean under EXTRA_NEW_FUNCTION; the bean's type must be
     * Serializable or Parcelable for this putExtra call to compile.
     */
    public static void launchNewFunctionKnow(Context context,
                                             HomePageResult.OtherApplicationBean otherApplicationBean) {
        Intent intent = new Intent(context, NewFunctionKnowActivity.class);
        intent.putExtra(EXTRA_NEW_FUNCTION, otherApplicationBean);
        context.startActivity(intent);
    }

    public static void launchPersonAmountStatistics(Context context) {
        Intent intent = new Intent(context, PersonAmountStatisticsActivity.class);
        context.startActivity(intent);
    }

    /**
     * Plain start with no arguments; any data the temperature check screen shows is gathered
     * inside that screen.
     */
    public static void launchBodyTempCheck(Context context) {
        Intent intent = new Intent(context, BodyTempCheckActivity.class);
        context.startActivity(intent);
    }

    /**
     * The target is UsualQuestionActivity, and the matching detail launcher below sends its bean
     * under EXTRA_PSYCHOLOGY_DETAIL_DATA.
     */
    public static void launchPsychology(Context context) {
        Intent intent = new Intent(context, UsualQuestionActivity.class);
        context.startActivity(intent);
    }

    /**
     * The detail screen receives the whole list item rather than an id, so it can show the entry
     * without another lookup.
     */
    public static void launchUsualQuestionDetail(Context context, UsualQuestionResult.ListBean listBean) {
        Intent intent = new Intent(context, UsualQuestionDetailActivity.class);
        intent.putExtra(EXTRA_PSYCHOLOGY_DETAIL_DATA, listBean);
        context.startActivity(intent);
    }

    public static void launchFeedback(Context context) {
        Intent intent = new Intent(context, FeedbackActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the feedback id string travels, under EXTRA_FEEDBACK_ID; EXTRA_FEEDBACK_DATA is not set
     * here.
     */
    public static void launchFeedbackDetail(Context context, String feedbackId) {
        Intent intent = new Intent(context, FeedbackDetailActivity.class);
        intent.putExtra(EXTRA_FEEDBACK_ID, feedbackId);
        context.startActivity(intent);
    }

    /**
     * The new-feedback screen reports back under REQUEST_UPDATE_FEEDBACK (25), which needs the
     * caller to be an Activity for the cast.
     */
    public static void launchIWantFeedback(Context context) {
        Intent intent = new Intent(context, IWantFeedbackActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_FEEDBACK);
    }

    public static void launchFindBackPassword(Context context) {
        Intent intent = new Intent(context, FindBackPasswordActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the account lookup result under EXTRA_FIND_BACK_PASSWORD_RELATIVE_DATA and waits for
     * REQUEST_RESET_PASSWORD (27), so the calling screen learns in onActivityResult when the reset
     * screen ends.
     */
    public static void launchResetPassword(Context context,
                                           FindBackPasswordAccountResult result) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.putExtra(EXTRA_FIND_BACK_PASSWORD_RELATIVE_DATA, result);
        ((Activity) context).startActivityForResult(intent, REQUEST_RESET_PASSWORD);
    }

    /**
     * Opens the system page where the user allows this app to install packages from unknown
     * sources. The "package:" Uri scopes the page to this app's own package name.
     * Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES exists from API 26, so callers should reach this
     * only on those versions. The parameter is already an Activity, so no cast is needed, and the
     * return comes under REQUEST_GET_INSTALL_APK_PERMISSION (29).
     */
    public static void launchInstallPermissionSettingActivity(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                Uri.parse("package:" + activity.getPackageName()));
        activity.startActivityForResult(intent, REQUEST_GET_INSTALL_APK_PERMISSION);
    }

    /**
     * Plain start; per-student collection is opened from there through launchFaceCollect, which
     * does return a result.
     */
    public static void launchFaceFeatureCollect(Context context) {
        Intent intent = new Intent(context, FaceFeatureCollectActivity.class);
        context.startActivity(intent);
    }

    /**
     * Flag 0 selects notCollectedBean; any other value, not only 1, selects collectedBean. Both go
     * under the same key EXTRA_FACE_STUDENT_DATA, so the receiver must read
     * EXTRA_FACE_COLLECT_FLAG to know which type it holds. Example: flag 1 with (null, bean) sends
     * bean. The result returns under REQUEST_UPDATE_FACE_FEATURE_COLLECT (30).
     */
    public static void launchFaceCollect(Context context, int flag,
                                         FaceFeatureStudentResult.NotCollectedBean notCollectedBean,
                                         FaceFeatureStudentResult.CollectedBean collectedBean) {
        Intent intent = new Intent(context, FaceCollectActivity.class);
        intent.putExtra(EXTRA_FACE_COLLECT_FLAG, flag);
        // 0: student whose face is not collected yet
        if (flag == 0) {
            intent.putExtra(EXTRA_FACE_STUDENT_DATA, notCollectedBean);
        } else {
            intent.putExtra(EXTRA_FACE_STUDENT_DATA, collectedBean);
        }
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_FACE_FEATURE_COLLECT);
    }

    public static void launchFacePictureCollect(Context context) {
        Intent intent = new Intent(context, FacePictureCollectActivity.class);
        context.startActivity(intent);
    }

    /**
     * The student id goes under EXTRA_STUDENT_ID and the result under REQUEST_UPDATE_FACE_PICTURE
     * (31).
     */
    public static void launchUploadFacePicture(Context context, String studentId) {
        Intent intent = new Intent(context, UploadFacePictureActivity.class);
        intent.putExtra(EXTRA_STUDENT_ID, studentId);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_FACE_PICTURE);
    }

    /**
     * Uses the same request code, 31, as launchUploadFacePicture, so a caller that starts both
     * gets the same code from either screen.
     */
    public static void launchFacePicture(Context context, String studentId) {
        Intent intent = new Intent(context, FacePictureActivity.class);
        intent.putExtra(EXTRA_STUDENT_ID, studentId);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_FACE_PICTURE);
    }

    /**
     * Plain start with no student id, unlike the two face picture launchers above.
     */
    public static void launchFacePictureTakePhoto(Context context) {
        Intent intent = new Intent(context, FacePictureTakePhotoActivity.class);
        context.startActivity(intent);
    }

    /**
     * chatGroupId is a long, so the receiver must read it with getLongExtra; getIntExtra on this
     * key returns its default. FLAG_ACTIVITY_NEW_TASK lets the chat open from outside an Activity.
     */
    public static void launchGroupChat(Context context, long chatGroupId) {
        Intent intent = new Intent(context, GroupChatActivity.class);
        intent.putExtra(EXTRA_CHAT_GROUP_ID, chatGroupId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK like launchGroupChat, so the group list can also be opened from
     * a non-Activity Context.
     */
    public static void launchGroupList(Context context) {
        Intent intent = new Intent(context, GroupListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Sends the long group id and waits for REQUEST_DISSOLVE_GROUP (32); the caller sees that code
     * whenever GroupInfoActivity closes, together with the result code it set.
     */
    public static void launchGroupInfo(Context context, long chatGroupId) {
        Intent intent = new Intent(context, GroupInfoActivity.class);
        intent.putExtra(EXTRA_CHAT_GROUP_ID, chatGroupId);
        ((Activity) context).startActivityForResult(intent, REQUEST_DISSOLVE_GROUP);
    }

    public static void launchChatSetting(Context context){
        Intent intent = new Intent(context, ChatSettingActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends only groupCreateFlag. The longer overload adds the class id, group id and existing
     * member list, so the receiver must handle those extras being absent: null for the strings and
     * list, and its given default for the long.
     */
    public static void launchChatContact(Context context, int groupCreateFlag) {
        Intent intent = new Intent(context, ChatContactActivity.class);
        intent.putExtra(EXTRA_GROUP_CREATE_FLAG, groupCreateFlag);
        context.startActivity(intent);
    }

    /**
     * The List is cast to Serializable because Intent has no List overload. The cast succeeds only
     * for Serializable implementations such as ArrayList; others throw ClassCastException. A null
     * list casts without error and is stored as null.
     */
    public static void launchChatContact(Context context, int groupCreateFlag,
                                         String classId, long chatGroupId,
                                         List<String> alreadyExistJIMUsernameList) {
        Intent intent = new Intent(context, ChatContactActivity.class);
        intent.putExtra(EXTRA_GROUP_CREATE_FLAG, groupCreateFlag);
        intent.putExtra(EXTRA_CHAT_GROUP_ID, chatGroupId);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_ALREADY_EXIST_JIMUSERNAME_LIST, (Serializable) alreadyExistJIMUsernameList);
        context.startActivity(intent);
    }

    /**
     * Sends the contact list, the current selection and the same group arguments as
     * launchChatContact. All three lists follow the Serializable cast rule. Their elements, such
     * as ChatContactBean, must themselves be Serializable, or writing the Intent fails at runtime.
     */
    public static void launchChatContactSearch(Context context,
                                               List<ChatContactBean> chatContactList,
                                               List<String> selectedJIMUsernameList,
                                               int groupCreateFlag, String classId,
                                               long chatGroupId,
                                               List<String> alreadyExistJIMUsernameList) {
        Intent intent = new Intent(context, ChatContactSearchActivity.class);
        intent.putExtra(EXTRA_CHAT_CONTACT_LIST, (Serializable) chatContactList);
        intent.putExtra(EXTRA_SELECTED_JIMUSERNAME_LIST, (Serializable) selectedJIMUsernameList);
        intent.putExtra(EXTRA_GROUP_CREATE_FLAG, groupCreateFlag);
        intent.putExtra(EXTRA_CLASS_ID, classId);
        intent.putExtra(EXTRA_CHAT_GROUP_ID, chatGroupId);
        intent.putExtra(EXTRA_ALREADY_EXIST_JIMUSERNAME_LIST, (Serializable) alreadyExistJIMUsernameList);
        context.startActivity(intent);
    }

    /**
     * All three arguments are Strings stored under separate EXTRA_JIM_ keys. The compiler cannot
     * catch a swapped username, appkey or display name at the call site, so the order must match
     * the declaration.
     */
    public static void launchDetailInfo(Context context,
                                        String JIMUsername,
                                        String JIMUserAppkey,
                                        String JIMUserDisplayName) {
        Intent intent = new Intent(context, DetailInfoActivity.class);
        intent.putExtra(EXTRA_JIM_USERNAME, JIMUsername);
        intent.putExtra(EXTRA_JIM_USER_APPKEY, JIMUserAppkey);
        intent.putExtra(EXTRA_JIM_USER_DISPLAY_NAME, JIMUserDisplayName);
        context.startActivity(intent);
    }

    /**
     * Sends only the long group id; member selection happens inside the delete screen, and no
     * result comes back.
     */
    public static void launchDeleteGroupMember(Context context, long chatGroupId) {
        Intent intent = new Intent(context, DeleteGroupMemberActivity.class);
        intent.putExtra(EXTRA_CHAT_GROUP_ID, chatGroupId);
        context.startActivity(intent);
    }

    public static void launchClassSchedule(Context context) {
        Intent intent = new Intent(context, ClassScheduleActivity.class);
        context.startActivity(intent);
    }

    public static void launchConsumptionRecord(Context context) {
        Intent intent = new Intent(context, ConsumptionRecordActivity.class);
        context.startActivity(intent);
    }

    public static void launchCourseFileContent(Context context) {
        Intent intent = new Intent(context, CourseFileContentActivity.class);
        context.startActivity(intent);
    }

    public static void launchVisitorArrangeList(Context context) {
        Intent intent = new Intent(context, VisitorArrangeListActivity.class);
        context.startActivity(intent);
    }

    public static void launchDormitory(Context context) {
        Intent intent = new Intent(context, DormitoryActivity.class);
        context.startActivity(intent);
    }

    /**
     * studentAccount is stored under EXTRA_STUDENT_ID, the same key launchSign uses for a student
     * id. The result returns as REQUEST_UPDATE_CUT_SCHOOL (19).
     */
    public static void launchDormitorySign(Context context, String studentAccount) {
        Intent intent = new Intent(context, DormitorySignActivity.class);
        intent.putExtra(EXTRA_STUDENT_ID, studentAccount);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_CUT_SCHOOL);
    }

    public static void launchDormitoryManage(Context context){
        Intent intent = new Intent(context, DormitoryManageActivity2.class);
        context.startActivity(intent);
    }

    public static void launchExamList(Context context) {
        Intent intent = new Intent(context, ExamListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The exam list item travels whole under EXTRA_EXAM_LIST_DATA; the grade detail screen gets an
     * ExamGradeResult under its own key through launchExamGradeDetail.
     */
    public static void launchExamGradeList(Context context, ExamListResult.ListBean listBean) {
        Intent intent = new Intent(context, ExamGradeListActivity.class);
        intent.putExtra(EXTRA_EXAM_LIST_DATA, listBean);
        context.startActivity(intent);
    }

    /**
     * Parameters come in the order (name, id), while the extras are written id first. Both are
     * Strings, so swapping them at the call site compiles without warning. The result code
     * REQUEST_UPDATE_CUT_SCHOOL is shared with launchDormitorySign.
     */
    public static void launchSign(Context context, String studentName, String studentId) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_STUDENT_ID, studentId);
        intent.putExtra(EXTRA_SIGN_STUDENT_NAME, studentName);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_CUT_SCHOOL);
    }

    /**
     * Same screen and request code as the other launchSign, but this one sends the address id and
     * name instead of the student name. On return, the request code alone does not show which
     * overload started the screen.
     */
    public static void launchSign(Context context,
                                  String addressId, String addressName, String studentId) {
        Intent intent = new Intent(context, SignActivity.class);
        intent.putExtra(EXTRA_STUDENT_ID, studentId);
        intent.putExtra(EXTRA_SIGN_ADDRESS_ID, addressId);
        intent.putExtra(EXTRA_SIGN_ADDRESS_NAME, addressName);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_CUT_SCHOOL);
    }

    public static void launchRechargeList(Context context) {
        Intent intent = new Intent(context, RechargeListActivity.class);
        context.startActivity(intent);
    }

    /**
     * The whole consumption record goes under EXTRA_CONSUMPTION_DETAIL, so the detail screen shows
     * exactly what the list held.
     */
    public static void launchConsumptionDetail(Context context, ConsumptionRecordResult consumptionDetail) {
        Intent intent = new Intent(context, ConsumptionDetailActivity.class);
        intent.putExtra(EXTRA_CONSUMPTION_DETAIL, consumptionDetail);
        context.startActivity(intent);
    }

    /**
     * Sends the grade result under EXTRA_EXAM_GRADE_DETAIL; EXTRA_EXAM_DETAIL_FLAG is not set by
     * this launcher.
     */
    public static void launchExamGradeDetail(Context context, ExamGradeResult examGradeResult) {
        Intent intent = new Intent(context, ExamGradeDetailActivity.class);
        intent.putExtra(EXTRA_EXAM_GRADE_DETAIL, examGradeResult);
        context.startActivity(intent);
    }

    public static void launchMyConsumption(Context context) {
        Intent intent = new Intent(context, MyConsumptionActivity.class);
        context.startActivity(intent);
    }

    public static void launchCompetition(Context context) {
        Intent intent = new Intent(context, CompetitionActivity.class);
        context.startActivity(intent);
    }

    /**
     * The competition item goes under EXTRA_COMPETITION_DETAIL_DATA; no id is sent separately.
     */
    public static void launchCompetitionDetail(Context context, CompetitionResult.ListBean listBean) {
        Intent intent = new Intent(context, CompetitionDetailActivity.class);
        intent.putExtra(EXTRA_COMPETITION_DETAIL_DATA, listBean);
        context.startActivity(intent);
    }

    public static void launchCourseFile(Context context) {
        Intent intent = new Intent(context, CourseFileActivity.class);
        context.startActivity(intent);
    }

    public static void launchCourseFileRecord(Context context) {
        Intent intent = new Intent(context, CourseFileRecordActivity.class);
        context.startActivity(intent);
    }

    /**
     * The position is an int under EXTRA_SEARCH_POSITION, so the receiver reads it with
     * getIntExtra and gets its chosen default if the key is missing.
     */
    public static void launchCourseFileSearch(Context context, int position) {
        Intent intent = new Intent(context, CourseFileSearchActivity.class);
        intent.putExtra(EXTRA_SEARCH_POSITION, position);
        context.startActivity(intent);
    }

    public static void launchMyCourseFile(Context context) {
        Intent intent = new Intent(context, MyCourseFileActivity.class);
        context.startActivity(intent);
    }

    /**
     * The flag goes under EXTRA_UPDATE_BIND_PHONE_FLAG and the result under REQUEST_UPDATE_PHONE
     * (15); EXTRA_UPDATED_PHONE is the key defined for the new number.
     */
    public static void launchUpdatePhone(Context context, int updateBindPhoneFlag) {
        Intent intent = new Intent(context, UpdatePhoneActivity.class);
        intent.putExtra(EXTRA_UPDATE_BIND_PHONE_FLAG, updateBindPhoneFlag);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_PHONE);
    }

    public static void launchUploadCourseFile(Context context) {
        Intent intent = new Intent(context, UploadCourseFileActivity.class);
        context.startActivity(intent);
    }

    public static void launchClassCircle(Context context) {
        Intent intent = new Intent(context, ClassCircleActivity.class);
        context.startActivity(intent);
    }

    //class msg
    public static void launchPublishHomework(Context context) {
        // Plain start with no class data and no request code, so nothing comes back to the caller
        // when publishing ends.
        Intent intent = new Intent(context, PublishHomeworkActivity.class);
        context.startActivity(intent);
    }

    /**
     * Only the homework id travels, under EXTRA_HOMEWORK_ID; the submit situation launcher below
     * reuses the same key.
     */
    public static void launchHomeworkDetail(Context context, String homeworkId) {
        Intent intent = new Intent(context, HomeworkDetailActivity.class);
        intent.putExtra(EXTRA_HOMEWORK_ID, homeworkId);
        context.startActivity(intent);
    }

    public static void launchHomeworkSubmitSituation(Context context, String homeworkId) {
        Intent intent = new Intent(context, HomeworkSubmitSituationActivity.class);
        intent.putExtra(EXTRA_HOMEWORK_ID, homeworkId);
        context.startActivity(intent);
    }

    public static void launchStudentDirect(Context context) {
        Intent intent = new Intent(context, StudentDirectActivity.class);
        context.startActivity(intent);
    }

    /**
     * The whole record bean goes under EXTRA_STUDENT_DIRECT_DETAIL_DATA rather than an id.
     */
    public static void launchStudentDirectDetail(Context context, StudentDirectResult.RecordsBean recordsBean) {
        Intent intent = new Intent(context, StudentDirectDetailActivity.class);
        intent.putExtra(EXTRA_STUDENT_DIRECT_DETAIL_DATA, recordsBean);
        context.startActivity(intent);
    }

    /**
     * The node id list is cast to Serializable under the same rule as the chat lists, so an
     * ArrayList or null works. The flag is an int, and the result comes back as
     * REQUEST_SHOW_SELECT_CLASS_DESCRIPTION (33).
     */
    public static void launchClassSelect(Context context, int flag, List<String> nodeIdList) {
        Intent intent = new Intent(context, ClassSelectActivity.class);
        intent.putExtra(EXTRA_CLASS_SELECT_NODE_ID, (Serializable) nodeIdList);
        intent.putExtra(EXTRA_CLASS_SELECT_FLAG, flag);
        ((Activity) context).startActivityForResult(intent, REQUEST_SHOW_SELECT_CLASS_DESCRIPTION);
    }

    /**
     * Sends the class bean under EXTRA_CLASS_DATA and waits for
     * REQUEST_PUBLISH_CLASS_INNER_MESSAGE (12), so the class screen hears back when publishing
     * ends.
     */
    public static void launchPublishMessage(Context context, ClassItemBean classItemBean) {
        Intent intent = new Intent(context, PublishMessageActivity.class);
        intent.putExtra(EXTRA_CLASS_DATA, classItemBean);
        ((Activity) context).startActivityForResult(intent, REQUEST_PUBLISH_CLASS_INNER_MESSAGE);
    }

    //notice
    public static void launchPublishNotice(Context context) {
        // No extras and no result, unlike launchPublishMessage, which is started for a result.
        Intent intent = new Intent(context, PublishNoticeActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the notice bean under EXTRA_NOTICE_DETAIL_DATA, not EXTRA_NOTICE_DATA.
     */
    public static void launchNoticeDetail(Context context, NoticeBean noticeBean) {
        Intent intent = new Intent(context, NoticeDetailActivity.class);
        intent.putExtra(EXTRA_NOTICE_DETAIL_DATA, noticeBean);
        context.startActivity(intent);
    }

    /**
     * Reuses EXTRA_NOTICE_ID, the same key the notice detail launchers use for their id.
     */
    public static void launchNoticeReadSituation(Context context, String noticeId) {
        Intent intent = new Intent(context, NoticeReadSituationActivity.class);
        intent.putExtra(EXTRA_NOTICE_ID, noticeId);
        context.startActivity(intent);
    }

    public static void launchClassInnerMsgDetail(Context context, ClassInnerMsgBean classInnerMsgBean) {
        Intent intent = new Intent(context, ClassInnerMsgDetailActivity.class);
        intent.putExtra(EXTRA_CLASS_INNER_MSG_DETAIL_DATA, classInnerMsgBean);
        context.startActivity(intent);
    }

    /**
     * Sends an int flag and the message id under EXTRA_MESSAGE_ID; the flag is an int, so the
     * receiver needs getIntExtra.
     */
    public static void launchFavorPeople(Context context, int favorPeopleFlag, String messageId) {
        Intent intent = new Intent(context, FavorPeopleActivity.class);
        intent.putExtra(EXTRA_FAVOR_PEOPLE_FLAG, favorPeopleFlag);
        intent.putExtra(EXTRA_MESSAGE_ID, messageId);
        context.startActivity(intent);
    }

    public static void launchTeacherNoticeTemplateSelect(Context context) {
        // The template screen returns under REQUEST_CALLBACK_TEACHER_NOTICE_TEMPLATE (34); the
        // caller must be an Activity for the cast.
        Intent intent = new Intent(context, TeacherNoticeTemplateSelectActivity.class);
        ((Activity) context).startActivityForResult(intent, REQUEST_CALLBACK_TEACHER_NOTICE_TEMPLATE);
    }

    //time off msg
    public static void launchTimeOffMsg(Context context) {
        // Plain start; single requests are then opened through the handle or detail launcher
        // below.
        Intent intent = new Intent(context, TimeOffMsgActivity.class);
        context.startActivity(intent);
    }

    /**
     * Sends the request record under EXTRA_TIME_OFF_HANDLE and waits for
     * REQUEST_UPDATE_TIME_OFF_LIST (22), so the list gets a result after the request is handled.
     */
    public static void launchTimeOffHandle(Context context,
                                           TimeOffMsgResult.RecordsBean recordsBean) {
        Intent intent = new Intent(context, TimeOffHandleActivity.class);
        intent.putExtra(EXTRA_TIME_OFF_HANDLE, recordsBean);
        ((Activity) context).startActivityForResult(intent, REQUEST_UPDATE_TIME_OFF_LIST);
    }

    /**
     * Takes the same bean type as launchTimeOffHandle but uses the key EXTRA_TIME_OFF_DETAIL, and
     * it starts without a result.
     */
    public static void launchTimeOffDetail(Context context,
                                           TimeOffMsgResult.RecordsBean recordsBean) {
        Intent intent = new Intent(context, TimeOffDetailActivity.class);
        intent.putExtra(EXTRA_TIME_OFF_DETAIL, recordsBean);
        context.startActivity(intent);
    }

    //homework
    public static void launchHomework(Context context) {
        // Plain start of the homework list; publishing and detail screens have their own launchers
        // above.
        Intent intent = new Intent(context, HomeworkActivity.class);
        context.startActivity(intent);
    }

    /**
     * Uses EXTRA_VIDEO_DATA, the key VideoActivity's launcher uses for other bean types; keys
     * belong to each Intent, so the same key carrying different types does not clash.
     */
    public static void launchRecordVideo(Context context, SignResult.ListBean listBean) {
        Intent intent = new Intent(context, RecordVideoActivity.class);
        intent.putExtra(EXTRA_VIDEO_DATA, listBean);
        context.startActivity(intent);
    }

    //record audio(录音)
    public static void launchRecordAudio(Context context) {
        // Waits for REQUEST_RECORD_AUDIO_COMPLETE (35); EXTRA_RECORD_AUDIO_FILE_PATH and
        // EXTRA_RECORD_AUDIO_DURATION are the keys defined for a recording's path and duration.
        // overridePendingTransition must follow the start call directly to apply to this
        // transition: it slides the new screen in with from_bottom_in and gives the current screen
        // no exit animation, which is what the 0 means.
        Intent intent = new Intent(context, RecordAudioActivity.class);
        ((Activity)context).startActivityForResult(intent, REQUEST_RECORD_AUDIO_COMPLETE);
        ((Activity)context).overridePendingTransition(R.anim.from_bottom_in, 0);
    }
}
