/*
 * Drives the app's information-collection, face and organization screens end to end under
 * Robolectric, with each test logging in through AppDriver and then clicking through the real
 * activities. infoCollect reaches the information collection menu through main-screen module 4,
 * the class circle and its forward button, while organization logs in as admin01 and follows to
 * the organization screen. When a screen starts another one for a result (camera, album, crop,
 * upload, picture), the test builds that activity from the captured intent or writes the file
 * itself, then hands the result back with receiveResult. The assertions check both what the
 * screens show and what AppDriver.server().data() recorded.
 */
package com.norvatro.smartcampus_t;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.norvatro.smartcampus_t.activity.AvatarCropActivity;
import com.norvatro.smartcampus_t.activity.ClassCircleActivity;
import com.norvatro.smartcampus_t.activity.FaceCollectActivity;
import com.norvatro.smartcampus_t.activity.FaceFeatureCollectActivity;
import com.norvatro.smartcampus_t.activity.FacePictureActivity;
import com.norvatro.smartcampus_t.activity.FacePictureCollectActivity;
import com.norvatro.smartcampus_t.activity.FacePictureTakePhotoActivity;
import com.norvatro.smartcampus_t.activity.InfoCollectActivity;
import com.norvatro.smartcampus_t.activity.LockInfoActivity;
import com.norvatro.smartcampus_t.activity.LoginActivity;
import com.norvatro.smartcampus_t.activity.Main2Activity;
import com.norvatro.smartcampus_t.activity.UploadFacePictureActivity;
import com.norvatro.smartcampus_t.activity.OrgRegisterQRCodeActivity;
import com.norvatro.smartcampus_t.activity.OrganizationActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.server.SchoolData;
import com.norvatro.smartcampus_t.utils.FileUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs L: information collection, faces and organization, through the app's own screens against the server stand-in. */
public class FaceOrgJobsTest extends AppTest {

    /**
     * Set by every infoCollect call and read nowhere else in these tests; being static, it keeps
     * the last logged-in main screen across test instances.
     */
    private static Main2Activity main;

    /** From the start to the information collection menu: the class circle's forward button. */
    private static InfoCollectActivity infoCollect() {
        // Module index 4 is the one whose screen is ClassCircleActivity, because the follow on the
        // next line fails otherwise.
        main = AppDriver.login("teacher01", "123456");
        AppDriver.openModule(main, 4);
        ClassCircleActivity circle = AppDriver.follow(ClassCircleActivity.class);
        circle.findViewById(R.id.forward_btn).performClick();
        return AppDriver.follow(InfoCollectActivity.class);
    }

    /**
     * The window's decor view, so that AppDriver.texts and tapText search the whole screen,
     * toolbar and pages included.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    @Test
    public void L1_infoCollectMenu() {
        InfoCollectActivity menu = infoCollect();
        // The feature-collect entry is hidden for this login, so L4 and L5 open feature collection
        // through Intents instead of the menu.
        assertEquals(View.GONE, menu.findViewById(R.id.face_feature_collect_layout).getVisibility());
        menu.findViewById(R.id.face_picture_collect_layout).performClick();
        // Only the started intent is checked; the photo screen itself is built in L2.
        assertEquals(FacePictureTakePhotoActivity.class.getName(), AppDriver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void L2_facePhotoTakeUpload() throws IOException {
        infoCollect().findViewById(R.id.face_picture_collect_layout).performClick();
        FacePictureTakePhotoActivity photos = AppDriver.follow(FacePictureTakePhotoActivity.class);
        RecyclerView list = photos.findViewById(R.id.recycler_view);
        // The rows come back as letter headers, each followed by its students, so Z heads both
        // 赵六101 and 张三101.
        assertEquals("[L, 李四101, W, 王五101, Z, 赵六101, 张三101]", AppDriver.waitForRow(list, "李四101").toString());
        // a picture that is not jpg or png
        AppDriver.tapRow(list, "李四101");
        AppDriver.tapInDialog("从相册选择");
        // The format check rejects the .gif before any crop screen starts, which is why the test
        // waits for the error dialog right away.
        AppDriver.pickFromAlbum(photos, "/sdcard/DCIM/face.gif");
        AppDriver.waitForDialogText("选择的图片文件格式不正确");
        // a photo, cropped and uploaded
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.tapRow(list, "李四101");
        AppDriver.tapInDialog("拍照");
        Intent camera = AppDriver.nextStarted();
        // No real camera runs, so the test writes the JPEG itself into the camera cache dir, under
        // the last path segment of the Uri that the app put in EXTRA_OUTPUT.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        try (OutputStream out = new FileOutputStream(new File(FileUtil.getCameraCacheDir(photos), output.getLastPathSegment()))) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The result carries no data intent, so the screen has to read the photo from the file it
        // named itself.
        shadowOf(photos).receiveResult(camera, Activity.RESULT_OK, null);
        crop(photos);
        AppDriver.waitForDialogText("上传成功");
        // Student "2" is the server record behind the tapped row; stored is passed as the assert
        // message so a failure shows the value.
        String stored = AppDriver.server().data().student("2").facialPicture;
        assertTrue(stored, stored.contains("/upload/"));
    }

    @Test
    public void L3_facePhotoPerStudent() throws IOException {
        // Opens face picture collection straight from the main screen, without the menu.
        Intents.launchFacePictureCollect(AppDriver.login("teacher01", "123456"));
        FacePictureCollectActivity students = AppDriver.follow(FacePictureCollectActivity.class);
        RecyclerView list = students.findViewById(R.id.recycler_view);
        AppDriver.waitForRow(list, "李四101");
        // 李四101 has no face picture yet
        AppDriver.tapRow(list, "李四101");
        Intent toPicture = AppDriver.nextStarted();
        // setup() runs create, start and resume on the activity built from the captured intent, in
        // the same way the app would start it.
        FacePictureActivity picture = org.robolectric.Robolectric.buildActivity(FacePictureActivity.class, toPicture).setup().get();
        // The student's info has loaded once no dialog is shown any more.
        AppDriver.waitUntil("the student's info", () -> AppDriver.shownDialogViews().isEmpty());
        TextView label = picture.findViewById(R.id.upload_face_picture_text);
        // This label is the one shown when the student has no face picture yet.
        assertEquals("上传人脸照片", label.getText().toString());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        label.performClick();
        Intent toUpload = AppDriver.nextStarted();
        UploadFacePictureActivity upload = org.robolectric.Robolectric.buildActivity(UploadFacePictureActivity.class, toUpload).setup().get();
        upload.findViewById(R.id.choose_album_btn).performClick();
        File face = new File(upload.getCacheDir(), "face.jpg");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        try (OutputStream out = new FileOutputStream(face)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AppDriver.pickFromAlbum(upload, face.getPath());
        crop(upload);
        upload.findViewById(R.id.upload_btn).performClick();
        // Uploading asks for confirmation first; the stored path is read only after 确定.
        AppDriver.tapInDialog("确定");
        String stored = AppDriver.server().data().student("2").facialPicture;
        assertTrue(stored, stored.contains("/upload/"));
        // the screen returns the stored picture (the server points the app's upload host at itself)
        String returned = shadowOf(upload).getResultIntent().getStringExtra(Intents.EXTRA_UPLOADED_FACE_PIC);
        assertEquals(stored.substring(stored.indexOf("/upload/")), returned.substring(returned.indexOf("/upload/")));
        // Hands the upload screen's own result code and intent to the picture screen, which must
        // then finish with RESULT_OK.
        shadowOf(picture).receiveResult(toUpload, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertEquals(Activity.RESULT_OK, shadowOf(picture).getResultCode());
    }

    @Test
    public void L4_faceFeatureList() {
        Intents.launchFaceFeatureCollect(infoCollect());
        FaceFeatureCollectActivity features = AppDriver.follow(FaceFeatureCollectActivity.class);
        TextView notCollected = features.findViewById(R.id.not_collect_people_amount_text);
        // The counts load asynchronously, so they are read only once the text is non-empty.
        AppDriver.waitUntil("the counts", () -> notCollected.getText().length() > 0);
        // 3 not collected plus 1 collected gives the four students listed in L2.
        assertEquals("3", notCollected.getText().toString());
        assertEquals("1", ((TextView) features.findViewById(R.id.collected_people_amount_text)).getText().toString());
        AppDriver.waitUntil("the not collected students", () -> AppDriver.texts(root(features)).contains("李四101"));
        // The default page lists only students still to collect, and 张三101 is the collected one,
        // so it appears only after the collected tab is tapped.
        assertFalse(AppDriver.texts(root(features)).contains("张三101"));
        features.findViewById(R.id.collected_layout).performClick();
        AppDriver.waitUntil("the collected students", () -> AppDriver.texts(root(features)).contains("张三101"));
    }

    @Test
    public void L5_faceFeatureCollect() {
        Intents.launchFaceFeatureCollect(infoCollect());
        FaceFeatureCollectActivity features = AppDriver.follow(FaceFeatureCollectActivity.class);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AppDriver.tapText(root(features), "李四101");
        FaceCollectActivity collect = AppDriver.follow(FaceCollectActivity.class);
        // the engine stand-in was never activated (no licence): its init fails, and the screen says so
        AppDriver.waitUntil("the engine's failure", () -> "人脸引擎初始化失败，错误码：90115".equals(ShadowToast.getTextOfLatestToast()));
        // the platform's speech service is ready: the screen speaks its prompt
        ShadowTextToSpeech speech = shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance());
        // The test fires onInit with SUCCESS itself; that call is what makes the screen speak its
        // prompt.
        speech.getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AppDriver.waitUntil("the spoken prompt", () -> "正面采集，请将脸放入采集框中".equals(speech.getLastSpokenText()));
        assertEquals("正脸采集", ((TextView) collect.findViewById(R.id.collect_direction_text)).getText().toString());
        // nothing captured: no result, and no 提交
        assertFalse(collect.findViewById(R.id.collect_operate_layout).isShown());
        assertFalse(collect.findViewById(R.id.face_collect_complete_img).isShown());
    }

    @Test
    public void L6_studentInfoLock() {
        Intents.launchLockInfo(infoCollect());
        LockInfoActivity lock = AppDriver.follow(LockInfoActivity.class);
        View root = root(lock);
        AppDriver.waitUntil("the unlocked students", () -> AppDriver.texts(root).contains("赵六101"));
        // the locked list's first answer comes before the lock, so that it cannot land after the reload
        ViewPager pages = lock.findViewById(R.id.view_pager);
        AppDriver.waitUntil("the locked students", () -> AppDriver.texts(pages.getChildAt(1)).contains("张三101"));
        // The forward button first, then a row, then 锁定: the steps the screen needs before it
        // sends the lock request.
        lock.findViewById(R.id.forward_btn).performClick();
        AppDriver.tapText(root, "李四101");
        AppDriver.tapText(root, "锁定");
        // The lock counts as done only once the server record shows ifLockInfo 1.
        AppDriver.waitUntil("the student locked", () -> AppDriver.server().data().student("2").ifLockInfo == 1);
        // Page 0 is the unlocked list and page 1 the locked one: 李四101 must move from the first to
        // the second while 赵六101 stays put.
        AppDriver.waitUntil("both lists reloaded", () -> {
            List<String> unlocked = AppDriver.texts(pages.getChildAt(0));
            List<String> locked = AppDriver.texts(pages.getChildAt(1));
            return !unlocked.contains("李四101") && unlocked.contains("赵六101") && locked.contains("李四101");
        });
    }

    /** From the start to the organization screen: the "admin" login. */
    private static OrganizationActivity organization() {
        // The login screen sends this admin account to OrganizationActivity instead of the main
        // screen.
        AppDriver.launch();
        AppDriver.typeLogin(AppDriver.follow(LoginActivity.class), "admin01", "admin123");
        return AppDriver.follow(OrganizationActivity.class);
    }

    @Test
    public void L7_orgRegisteredFaces() throws IOException {
        OrganizationActivity org = organization();
        View root = root(org);
        AppDriver.waitUntil("the registered people", () -> AppDriver.texts(root).containsAll(Arrays.asList("孙明", "周红", "吴刚")));
        AppDriver.tapText(root, "周红");
        AppDriver.tapInDialog("从相册选择");
        // A PNG this time, the other accepted format.
        File picture = new File(org.getCacheDir(), "face.png");
        Bitmap photo = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GREEN);
        try (OutputStream out = new FileOutputStream(picture)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        AppDriver.pickFromAlbum(org, picture.getPath());
        crop(org);
        AppDriver.waitForDialogText("上传成功");
        // Only the record named 周红 is checked; if no record has that name, the loop asserts
        // nothing.
        for (SchoolData.Rec person : AppDriver.server().data().orgRegister) {
            if (person.s("real_name").equals("周红")) {
                assertTrue(person.s("face_image"), person.s("face_image").contains("/upload/"));
            }
        }
    }

    @Test
    public void L8_orgBodyTempRecords() {
        OrganizationActivity org = organization();
        AppDriver.tapText(root(org), "体温检测记录");
        // Tapping the tab shows page 1 of the view pager, and the records list is looked up inside
        // that page.
        RecyclerView records = AppDriver.find(((ViewPager) org.findViewById(R.id.view_pager)).getChildAt(1), RecyclerView.class);
        AppDriver.waitForRow(records, "周红 37.6℃ 异常");
        // The list must hold 10 records once the row with the abnormal temperature is shown.
        assertEquals(10, records.getAdapter().getItemCount());
    }

    @Test
    public void L9_orgRegisterQrcode() {
        organization().findViewById(R.id.qr_code_img).performClick();
        OrgRegisterQRCodeActivity qr = AppDriver.follow(OrgRegisterQRCodeActivity.class);
        qr.findViewById(R.id.share_img).performClick();
        // Item 0 of the share dialog's list is clicked; the started intent is a chooser that wraps
        // the ACTION_SEND intent in EXTRA_INTENT, which is unwrapped here.
        AppDriver.inDialog(ListView.class).performItemClick(null, 0, 0);
        Intent send = AppDriver.nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must carry the registration page link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("registerInfo.html"));
    }

    /** Follows the crop screen the app opened, crops, and hands the cropped file back to the screen. */
    private static void crop(Activity screen) {
        // The crop intent must be the next one started, so crop has to be called right after the
        // step that opens it.
        Intent toCrop = AppDriver.nextStarted();
        AvatarCropActivity crop = org.robolectric.Robolectric.buildActivity(AvatarCropActivity.class, toCrop).setup().get();
        crop.findViewById(R.id.forward_btn).performClick();
        // The crop screen's result is passed back unchanged, so the calling screen goes on as if
        // the crop screen had returned on its own.
        shadowOf(screen).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

}
