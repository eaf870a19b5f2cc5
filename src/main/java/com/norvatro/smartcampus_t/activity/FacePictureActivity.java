/*
 * Shows one student's face picture and lets the teacher replace it. loadData fetches the student's
 * info by the id from the launching intent and shows any existing picture. Tapping the label asks
 * for camera permission and opens the upload screen. An OK result from that screen loads the new
 * picture and sets this activity's own result to OK.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.StudentInfoResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;

public class FacePictureActivity extends TitleActivity {
  private ImageView facePictureImg;
  private TextView uploadFacePictureText;

  /**
   * Read from the "StudentId" extra in init, which runs before initModel so the first request
   * already has it. It is used for the info request and for the upload screen.
   */
  private String studentId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_face_picture);
    init();
    initModel();
    initView();
    setListener();
  }

  private void init() {
    studentId = getIntent().getStringExtra("StudentId");
  }

  private void initModel() {
    loadData();
  }

  private void initView() {
    setTitle(getResources().getString(R.string.upload_face_picture));

    uploadFacePictureText = (TextView) findViewById(R.id.upload_face_picture_text);
    facePictureImg = (ImageView) findViewById(R.id.face_picture_img);
  }

  private void loadData() {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<StudentInfoResult>>() {
      @Override
      public void onNext(BaseResult<StudentInfoResult> result) {
        // A missing or empty picture URL leaves the default upload label and an empty image. Only an
        // existing picture switches the label to the update text.
        String facialPicture = result.isRequestSuccess() ? result.getData().getFacialPicture() : null;
        if (facialPicture != null && !facialPicture.isEmpty()) {
          uploadFacePictureText.setText(getResources().getString(R.string.update_face_picture));
          PictureLoader.simpleLoad(FacePictureActivity.this, result.getData().getFacialPicture(), facePictureImg);
        }
      }
    };
    ApiMethods.getStudentInfo(new LoadingObserver<BaseResult<StudentInfoResult>>(this, observerOnNextListener), studentId);
  }

  private void setListener() {
    uploadFacePictureText.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // 2 is the request code given to checkPermission; the callback opens the upload screen for
        // the same student.
        checkPermission(Manifest.permission.CAMERA, 2, new BaseActivity.OnPermissionGrantedListener() {
          @Override
          public void onGranted(boolean isGranted) {
            Intents.launchUploadFacePicture(FacePictureActivity.this, studentId);
          }
        });
      }
    });
  }
  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case Intents.REQUEST_UPDATE_FACE_PICTURE:
        // Needs a non-empty "UploadedFacePic" extra; otherwise the image stays as it was and no
        // result is set.
        if (data != null && data.getStringExtra("UploadedFacePic") != null && !data.getStringExtra("UploadedFacePic").isEmpty()) {
          PictureLoader.simpleLoad(this, data.getStringExtra("UploadedFacePic"), facePictureImg);
          // Set only after a new picture came back, so the activity that opened this one sees
          // RESULT_OK only when the picture changed.
          setResult(RESULT_OK);
        }
    }
  }
}
