/*
 * Lets the user set a student's face picture. The user takes a camera photo or picks one from the
 * album, and the picture is cropped before anything else. onActivityResult chains the steps: a
 * camera or album result opens the crop screen, and the crop result is previewed and enables
 * upload. The upload button sends the cropped file with uploadPic, whose success calls
 * updateFacePicture with the returned URL. That call shows a dialog, and closing it returns the
 * URL to the caller. cameraPicPath is kept in the saved instance state so the camera result can
 * still be found after the activity is recreated.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 上传人脸照片 for the student in "StudentId": take or choose a photo, crop it, upload it and save it
 * as the student's face picture; returns RESULT_OK with the picture url under "UploadedFacePic".
 */
public class UploadFacePictureActivity extends TitleActivity {

    private String studentId;
    /**
     * Set just before the camera is launched and read when its result returns, so it must survive
     * recreation; onSaveInstanceState stores it under "cameraPicPath".
     */
    private String cameraPicPath;
    /**
     * The cropped picture waiting to be uploaded.
     */
    private String croppedPicPath;

    private ImageView facePictureImg;
    private Button uploadBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_face_picture);
        studentId = getIntent().getStringExtra(Intents.EXTRA_STUDENT_ID);
        // The activity can be recreated while the camera app is in front; without this the crop
        // step would get a null path.
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("cameraPicPath");
        }

        initView();
        setListener();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPicPath", cameraPicPath);
    }

    private void initView() {
        setTitle("上传人脸照片");
        facePictureImg = (ImageView) findViewById(R.id.face_picture_img);
        uploadBtn = (Button) findViewById(R.id.upload_btn);
        // The button stays disabled until a crop succeeds, so uploadPic is reached only once
        // croppedPicPath is set.
        uploadBtn.setEnabled(false);
    }

    private void setListener() {
        findViewById(R.id.take_photo_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the screen that opens this one has already been given the CAMERA permission
                cameraPicPath = FileUtil.getCameraCacheFilePath(UploadFacePictureActivity.this);
                // The camera writes the photo to cameraPicPath; onActivityResult then sends that
                // path to cropping.
                Intents.launchCamera(UploadFacePictureActivity.this, cameraPicPath);
            }
        });
        findViewById(R.id.choose_album_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchAlbum(UploadFacePictureActivity.this);
            }
        });
        uploadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                uploadPic(croppedPicPath);
            }
        });
    }

    /**
     * Sends the file as a one-part multipart form, with the part named "file" and the image/jpg
     * type. LoadingObserver wraps the request; if the request fails or the list of returned paths
     * is empty, nothing further happens.
     */
    private void uploadPic(String picPath) {
        File file = new File(picPath);
        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/jpg"), file))
                .build();
        ObserverOnNextListener<BaseResult<UploadManyFileResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResult<UploadManyFileResult>>() {
                    @Override
                    public void onNext(BaseResult<UploadManyFileResult> result) {
                        LogUtil.i("result: " + result.toString());
                        // Only the first returned path is used, because a single file was sent.
                        if (result.isRequestSuccess() && !result.getData().getFileUrlList().isEmpty()) {
                            // the server answers with paths; the full url is what gets saved
                            updateFacePicture("http://upload.example:8888/smart-campus-tool/"
                                    + result.getData().getFileUrlList().get(0));
                        }
                    }
                };
        ApiMethods.uploadFile(new LoadingObserver<BaseResult<UploadManyFileResult>>(this, observerOnNextListener), multipartBody);
    }

    /**
     * Saves picUrl as studentId's face picture. The result is set and the screen closed only when
     * the user dismisses the success dialog; a failed request leaves the screen open so the user
     * can upload again.
     */
    private void updateFacePicture(final String picUrl) {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    DialogUtil.showTipDialog(UploadFacePictureActivity.this, "上传成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtra(Intents.EXTRA_UPLOADED_FACE_PIC, picUrl);
                            // The caller reads the URL from the result intent under
                            // EXTRA_UPLOADED_FACE_PIC.
                            setResult(RESULT_OK, intent);
                            finish();
                        }
                    });
                }
            }
        };
        ApiMethods.updateFacePicture(new LoadingObserver<BaseResult>(this, observerOnNextListener), studentId, picUrl);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera, album or crop screen leaves the current state as it is.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == Intents.REQUEST_AVATAR_CAMERA) {
            // Crops the file the camera wrote to the path set before launch.
            Intents.launchAvatarCrop(this, cameraPicPath);
        } else if (requestCode == Intents.REQUEST_ALBUM) {
            if (data == null || data.getData() == null) {
                return;
            }
            // Maps the album's content URI to a file path through its DATA column, so the crop
            // screen can work on a plain path.
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(data.getData(), projection, null, null, null);
            String photoPath = null;
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    photoPath = cursor.getString(cursor.getColumnIndex(projection[0]));
                }
                cursor.close();
            }
            // A missing path becomes "", which fails the extension check and shows the format
            // dialog. The check ignores case, so "IMG_1.JPG" passes as ".jpg".
            String lowerPath = photoPath == null ? "" : photoPath.toLowerCase();
            if (!lowerPath.endsWith(".png") && !lowerPath.endsWith(".jpg") && !lowerPath.endsWith(".jpeg")) {
                DialogUtil.showTipDialog(this, "选择的图片文件格式不正确");
                return;
            }
            Intents.launchAvatarCrop(this, photoPath);
        } else if (requestCode == Intents.REQUEST_AVATAR_CROP && data != null) {
            croppedPicPath = data.getStringExtra(Intents.EXTRA_AVATAR_CACHE_PATH);
            if (croppedPicPath == null) {
                ToastUtil.shortToast(this, "裁剪失败");
                return;
            }
            // The cropped file is decoded only for the preview; the upload reads the file again
            // from disk.
            facePictureImg.setImageBitmap(BitmapFactory.decodeFile(croppedPicPath));
            // From here the upload button can be pressed again for the same cropped file.
            uploadBtn.setEnabled(true);
        }
    }
}
