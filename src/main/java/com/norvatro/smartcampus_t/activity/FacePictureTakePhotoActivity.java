/*
 * Lists students grouped under first-letter headers and lets the user replace a student's face
 * photo. Tapping a row stores that student and its position, then an action sheet starts the
 * camera (after a permission check) or the album. Both results go to the crop screen, whose output
 * is uploaded as multipart, turned into full URLs and sent to updateFacePicture. On success a tip
 * dialog reloads the list with loadType 1, which scrolls back to the tapped row. cameraPicPath and
 * selectedStudent are shared across these asynchronous steps and are saved in onSaveInstanceState
 * so a recreated activity can still finish the flow.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.StudentAdapter;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.bean.adapter.ContactStudentBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.StudentInfoResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.norvatro.smartcampus_t.view.dialog.ActionSheetDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 功能：人脸照相。
 */
public class FacePictureTakePhotoActivity extends TitleActivity {

    /**
     * Passed to StudentAdapter in initCtrl, so initView must assign it before initCtrl runs, as
     * onCreate does.
     */
    private LinearLayout noDataLayout;
    private RecyclerView recyclerView;
    private StudentAdapter studentAdapter;
    /**
     * Created empty in initModel and handed to StudentAdapter; the row click handler reads the
     * tapped student from it by adapter position.
     */
    private List<ContactStudentBean> studentResults;

    /**
     * Set just before the camera is launched. The REQUEST_AVATAR_CAMERA result reads it back as
     * the photo to crop.
     */
    private String cameraPicPath;

    /**
     * The student whose photo is being changed; set on row click and read when the upload result
     * is sent. After recreation it holds only the id restored in onCreate, and the id is all
     * updateFacePicture reads.
     */
    private ContactStudentBean selectedStudent;
    /**
     * Adapter position of the last tapped row; loadData(1) scrolls back to it after a successful
     * upload. It is not saved in onSaveInstanceState, so after recreation it is 0.
     */
    private int selectedPosition;

    /**
     * Creates the list before initCtrl hands it to the adapter, and starts the first load with
     * loadType 0.
     */
    private void initModel() {
        studentResults = new ArrayList<>();

        // 加载数据。
        loadData(0);
    }

    private void initCtrl() {
        studentAdapter = new StudentAdapter(FacePictureTakePhotoActivity.this, studentResults, noDataLayout);
    }

    private void setListener() {
        // Each row click builds a four-entry action sheet: a title (type 0), take photo (1),
        // choose from album (2) and cancel (3).
        studentAdapter.setOnItemClickListener(new StudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                selectedStudent = studentResults.get(position);
                selectedPosition = position;

                List<ActionSheetBean> actionSheetBeans = new ArrayList<>();
                ActionSheetBean actionSheetBean = new ActionSheetBean();
                actionSheetBean.setType(0);
                actionSheetBean.setContent(getResources().getString(R.string.please_choose_pic_source));
                actionSheetBeans.add(actionSheetBean);

                actionSheetBean = new ActionSheetBean();
                actionSheetBean.setType(1);
                actionSheetBean.setContent(getResources().getString(R.string.take_photo));
                actionSheetBeans.add(actionSheetBean);

                actionSheetBean = new ActionSheetBean();
                actionSheetBean.setType(2);
                actionSheetBean.setContent(getResources().getString(R.string.choose_from_album));
                actionSheetBeans.add(actionSheetBean);

                actionSheetBean = new ActionSheetBean();
                actionSheetBean.setType(3);
                actionSheetBean.setContent(getResources().getString(R.string.cancel));
                actionSheetBeans.add(actionSheetBean);

                final ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(FacePictureTakePhotoActivity.this, actionSheetBeans);
                actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int selectedActionSheet) {
                        // Only 1 and 2 start anything; any other value, such as the cancel entry,
                        // falls through to dismiss the dialog.
                        if (selectedActionSheet == 1) { // 拍照。
                            // The photo file path is created only after camera permission is
                            // granted, and kept in cameraPicPath because the camera branch of
                            // onActivityResult reads the path from that field rather than from the
                            // result Intent.
                            checkPermission(Manifest.permission.CAMERA, 2, new BaseActivity.OnPermissionGrantedListener() {
                                @Override
                                public void onGranted(boolean hasPermission) {
                                    cameraPicPath = FileUtil.getCameraCacheFilePath(FacePictureTakePhotoActivity.this);
                                    Intents.launchCamera(FacePictureTakePhotoActivity.this, cameraPicPath);
                                }
                            });
                        } else if (selectedActionSheet == 2) { // 相册。
                            Intents.launchAlbum(FacePictureTakePhotoActivity.this);
                        }
                        actionSheetDialog.dismiss();
                    }
                });
                actionSheetDialog.show();
            }
        });
    }

    private void initView() {
        setTitle(getResources().getString(R.string.face_picture_take_photo));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(FacePictureTakePhotoActivity.this));

        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * loadType 0 is the first load from initModel and is the only case that passes true to
     * LoadingObserver. loadType 1 is the reload after an upload and also scrolls to
     * selectedPosition once the rows are added. A failed request leaves the list untouched.
     */
    private void loadData(final int loadType) {
        ObserverOnNextListener<BaseResults<StudentInfoResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<StudentInfoResult>>() {
            @Override
            public void onNext(BaseResults<StudentInfoResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    studentAdapter.addData(getRealData(result.getData()));

                    if (loadType == 1) {
                        recyclerView.scrollToPosition(selectedPosition);
                    }
                }
            }
        };
        ApiMethods.getStudentList(new LoadingObserver(FacePictureTakePhotoActivity.this, observerOnNextListener, loadType == 0));
    }

    /**
     * Each student gets a first-letter string from PinYinUtil, and the records are then sorted by
     * StudentInfoResult's own ordering. A header row (type 0) is inserted before the first student
     * whose letter has not been seen yet. For example, students with letters A, A, B give: header
     * A, student, student, header B, student. The setter calls and the sort modify the input list
     * in place.
     */
    private List<ContactStudentBean> getRealData(List<StudentInfoResult> studentInfoResults) {
        // 获取到拼音。
        for (StudentInfoResult studentInfoResult : studentInfoResults) {
            studentInfoResult.setNameFirstLetter(PinYinUtil.getFirstLetterString(studentInfoResult.getStudentName()));
        }

        Collections.sort(studentInfoResults);

        List<ContactStudentBean> list = new ArrayList<>();
        List<String> letterList = new ArrayList<>();
        for (StudentInfoResult studentInfoResult : studentInfoResults) {
            // Takes the first character only, so an empty first-letter string would throw
            // StringIndexOutOfBoundsException.
            String firstLetter = studentInfoResult.getNameFirstLetter().substring(0, 1);

            if (!letterList.contains(firstLetter)) {
                ContactStudentBean contactStudentBean = new ContactStudentBean();
                contactStudentBean.setType(0);
                contactStudentBean.setSort(firstLetter);
                list.add(contactStudentBean);

                letterList.add(firstLetter);
            }

            // Student row (type 1) carrying the id, the current facial picture URL and the name.
            ContactStudentBean contactStudentBean = new ContactStudentBean();
            contactStudentBean.setType(1);
            contactStudentBean.setId(studentInfoResult.getId());
            contactStudentBean.setAvatarUrl(studentInfoResult.getFacialPicture());
            contactStudentBean.setName(studentInfoResult.getStudentName());
            list.add(contactStudentBean);
        }

        return list;
    }

    /**
     * Sends the first URL in picPathList together with selectedStudent's id.
     */
    private void updateFacePicture(String studentId, List<String> picPathList) {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());

                if (result.isRequestSuccess()) {
                    // The reload runs only when the user clicks the success dialog's button;
                    // loadType 1 keeps the loading flag false and scrolls back to the tapped row.
                    DialogUtil.showTipDialog(FacePictureTakePhotoActivity.this, "上传成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            loadData(1);
                        }
                    });
                }
            }
        };
        ApiMethods.updateFacePicture(new LoadingObserver<>(FacePictureTakePhotoActivity.this, observerOnNextListener), selectedStudent.getId(), picPathList.get(0));
    }

    /**
     * Builds a multipart form with one part named "file" per path, each typed image/jpg whatever
     * its extension. The crop branch always passes a single path.
     */
    private void uploadPic(List<String> picPathList) {
        List<File> files = new ArrayList<>();
        for (String picPath : picPathList) {
            File file = new File(picPath);
            files.add(file);
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        // 设置通用类型。
        builder.setType(MultipartBody.FORM);
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), requestBody);
        }

        MultipartBody multipartBody = builder.build();
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    List<String> filePathList = new ArrayList<>();
                    // The cast expects the upload response's data to be an UploadManyFileResult.
                    // Each returned relative path is prefixed with a fixed server base to form an
                    // absolute URL.
                    UploadManyFileResult uploadManyFileResult = (UploadManyFileResult) result.getData();
                    for (String filePath : uploadManyFileResult.getFileUrlList()) {
                        filePathList.add("http://upload.example:8888/smart-campus-tool/" + filePath);
                    }
                    updateFacePicture(selectedStudent.getId(), filePathList);
                }
            }
        };
        ApiMethods.uploadFile(new LoadingObserver<>(FacePictureTakePhotoActivity.this, observerOnNextListener), multipartBody);
    }

    /**
     * Drives the pick, crop and upload chain: camera and album results lead to the crop screen,
     * and the crop result starts the upload. Any result other than RESULT_OK, including a
     * cancelled camera or crop, ends the chain here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d("onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        String photoPath;
        // Both the camera and album branches end at the crop screen with photoPath. The crop
        // result uploads and returns early.
        if (requestCode == Intents.REQUEST_AVATAR_CAMERA) { // 调用系统相机程序，拍照获取图片。
            photoPath = cameraPicPath;
        } else if (requestCode == Intents.REQUEST_ALBUM) { // 调用系统相册程序，选择图片。
            // Returns without showing anything when the album gives no URI; the logging records
            // only which part was missing.
            if (data == null || data.getData() == null) {
                LogUtil.d("data: " + data);
                if (data != null) {
                    LogUtil.d("data.getData(): " + data.getData());
                }
                return;
            }
            Uri uri = data.getData();
            // Resolves the content URI to a file path through the MediaStore DATA column;
            // photoPath stays null if the query returns no cursor.
            String[] proj = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(uri, proj, null, null, null);
            photoPath = null;
            if (cursor != null) {
                try {
                    // 根据索引值获取到图片路径。
                    int columnIndex = cursor.getColumnIndex(proj[0]);
                    cursor.moveToFirst();
                    photoPath = cursor.getString(columnIndex);
                } finally {
                    cursor.close();
                }
            }

            LogUtil.d("photoPath: " + photoPath);
            // Accepts only .png, .jpg and .jpeg in all-lower or all-upper case. For example,
            // "a.JPG" passes, while "a.Jpg" or "a.webp" shows the format tip and stops.
            if (photoPath == null || !(photoPath.endsWith(".png") || photoPath.endsWith(".PNG") || photoPath.endsWith(".jpg") || photoPath.endsWith(".JPG") || photoPath.endsWith(".jpeg") || photoPath.endsWith(".JPEG"))) {
                DialogUtil.showTipDialog(FacePictureTakePhotoActivity.this, "选择的图片文件格式不正确");
                return;
            }
        } else if (requestCode == Intents.REQUEST_AVATAR_CROP) { // 裁剪图片。
            // The crop screen returns the cropped file path in the "AvatarCachePath" extra, which
            // is wrapped in a one-item list for uploadPic.
            String avatarCachePath = data.getStringExtra("AvatarCachePath");
            List<String> picPathList = new ArrayList<>();
            picPathList.add(avatarCachePath);
            uploadPic(picPathList);
            return;
        } else {
            return;
        }

        Intents.launchAvatarCrop(FacePictureTakePhotoActivity.this, photoPath);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restores what onSaveInstanceState wrote, so a camera or crop result delivered to a
        // recreated activity still has a path and a student id.
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("cameraPicPath");
            if (savedInstanceState.getString("selectedStudentId") != null) {
                selectedStudent = new ContactStudentBean();
                selectedStudent.setId(savedInstanceState.getString("selectedStudentId"));
            }
        }
        setContentView(R.layout.activity_face_picture_take_photo);

        // This order matters: initCtrl needs noDataLayout from initView, and setListener needs the
        // adapter from initCtrl.
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(studentAdapter);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPicPath", cameraPicPath);
        if (selectedStudent != null) {
            outState.putString("selectedStudentId", selectedStudent.getId());
        }
    }

}
