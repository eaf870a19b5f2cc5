/*
 * Lets the user replace their avatar with a camera shot or an album picture, then crops it,
 * uploads it and publishes the new address. The flow runs through activity results: the action
 * sheet starts the camera or album, onActivityResult sends the chosen file to the crop screen, and
 * the crop result goes to uploadPic. uploadPic then chains into updateOrgFacePicture, which runs
 * only after the upload succeeds. The fields cameraPicPath, avatarCachePath and updatedAvatarUrl
 * carry state between these asynchronous steps, and updatedAvatarUrl is returned to the caller
 * when the screen closes.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.api.BasicCallback;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.MyFragment;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.view.dialog.ActionSheetDialog;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UpdateAvatarActivity extends BaseActivity {

    private TextView titleText;

    private Button backwardBtn;
    private Button forwardBtn;
    private ImageView avatarImg;

    /**
     * File the camera writes to; set just before the camera launches and read again when the
     * camera result arrives.
     */
    private String cameraPicPath;
    /**
     * Stays null until the server accepts a new avatar; only then do the back button and the back
     * key return it as "AvatarUrl".
     */
    private String updatedAvatarUrl;
    /**
     * Local cropped file taken from the crop result; it is uploaded and later handed to the IM
     * client.
     */
    private String avatarCachePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_avatar);
        // The activity can be recreated while the camera app is in front, and without this restore
        // the camera result would have no path to crop.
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult()");
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed results from any of the three requests end here with nothing
        // changed.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case Intents.REQUEST_ALBUM: {
                if (data == null || data.getData() == null) {
                    LogUtil.i("data: " + data);
                    if (data != null) {
                        LogUtil.i("data.getData(): " + data.getData());
                    }
                    return;
                }

                Uri selectedPhotoUri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                // Resolves the content URI to a file path through the media DATA column; if the
                // query returns no cursor, photoPath stays null.
                Cursor cursor = getContentResolver().query(selectedPhotoUri,  projection, null, null, null);
                String photoPath = null;
                if (cursor != null) {
                    try {
                        int columnIndex = cursor.getColumnIndex(projection[0]);
                        cursor.moveToFirst();
                        photoPath = cursor.getString(columnIndex);
                    } finally {
                        cursor.close();
                    }
                }
                LogUtil.i("photoPath: " + photoPath);

                // Only these exact case variants pass, so "a.jpg" and "a.JPEG" are accepted but
                // "a.Jpg" and "a.gif" show the format tip, as does a null path.
                if (photoPath == null || (!photoPath.endsWith(".png") && !photoPath.endsWith(".PNG") &&
                        !photoPath.endsWith(".jpg")&& !photoPath.endsWith(".JPG") &&
                        !photoPath.endsWith(".jpeg") && !photoPath.endsWith(".JPEG"))) {
                    DialogUtil.showTipDialog(UpdateAvatarActivity.this, "选择的图片文件格式不正确");
                    return;
                }

                Intents.launchAvatarCrop(this, photoPath);
                return;
            }
            case Intents.REQUEST_AVATAR_CROP: {
                // The crop screen returns its output file under this extra, and that file becomes
                // the only entry in the upload list.
                avatarCachePath = data.getStringExtra("AvatarCachePath");

                List<String> path = new ArrayList<>();
                path.add(avatarCachePath);
                uploadPic(path);
                return;
            }
            // The camera sends back no data here; the photo is read from cameraPicPath, which was
            // chosen before launch or restored in onCreate.
            case Intents.REQUEST_AVATAR_CAMERA:
                Intents.launchAvatarCrop(this, cameraPicPath);
                return;
        }
    }

    private void initView() {
        avatarImg = (ImageView) findViewById(R.id.avatar_img);
        ViewGroup.LayoutParams layoutParams = avatarImg.getLayoutParams();
        // Both sides are set to the display width, so the preview is a square as wide as the
        // screen.
        layoutParams.width = layoutParams.height = DisplayUtil.getDisplayWidth(this);
        avatarImg.setLayoutParams(layoutParams);
        // Shows the stored avatar until an upload replaces it.
        PictureLoader.simpleLoad(this, PreferenceUtil.getUserAvatar(), avatarImg);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(getResources().getString(R.string.update_avatar));

        backwardBtn = (Button) findViewById(R.id.backward_btn);
        forwardBtn = (Button) findViewById(R.id.forward_btn);
    }

    private void setListener() {
        backwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A result is set only after a successful update, so closing without one leaves
                // the default result.
                if(updatedAvatarUrl != null && !updatedAvatarUrl.isEmpty()) {
                    Intent intent = new Intent();
                    intent.putExtra("AvatarUrl", updatedAvatarUrl);
                    setResult(Activity.RESULT_OK, intent);
                }

                finish();
            }
        });

        forwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Item order fixes the click positions: 0 is the prompt header, 1 the camera, 2
                // the album and 3 cancel.
                List<ActionSheetBean> actionItems = new ArrayList<>();

                ActionSheetBean headActionBean = new ActionSheetBean();
                headActionBean.setType(0);
                headActionBean.setContent(getResources().getString(R.string.please_choose_pic_source));
                actionItems.add(headActionBean);

                ActionSheetBean actionBean = new ActionSheetBean();
                actionBean.setType(1);
                actionBean.setContent(getResources().getString(R.string.take_photo));
                actionItems.add(actionBean);

                actionBean = new ActionSheetBean();
                actionBean.setType(2);
                actionBean.setContent(getResources().getString(R.string.choose_from_album));
                actionItems.add(actionBean);

                actionBean = new ActionSheetBean();
                actionBean.setType(3);
                actionBean.setContent(getResources().getString(R.string.cancel));
                actionItems.add(actionBean);

                final ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(UpdateAvatarActivity.this, actionItems);
                actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions 0 and 3 start nothing and only dismiss the sheet.
                        if (position == 1) {
                            checkPermission(Manifest.permission.CAMERA, 2, new OnPermissionGrantedListener() {
                                @Override
                                public void onGranted(boolean alwaysDenied) {
                                    // A fresh cache path is made on every camera launch and kept
                                    // in the field for onActivityResult.
                                    cameraPicPath = FileUtil.getCameraCacheFilePath(UpdateAvatarActivity.this);
                                    Intents.launchCamera(UpdateAvatarActivity.this, cameraPicPath);
                                }
                            });
                        } else if (position == 2) {
                            Intents.launchAlbum(UpdateAvatarActivity.this);
                        }

                        actionSheetDialog.dismiss();
                    }
                });

                actionSheetDialog.show();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Sets the same result as the back button before the base class handles the key.
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            if(updatedAvatarUrl != null && !updatedAvatarUrl.isEmpty()) {
                Intent intent = new Intent();
                intent.putExtra("AvatarUrl", updatedAvatarUrl);
                setResult(Activity.RESULT_OK, intent);
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Each path becomes one multipart form part named "file" with an image/jpg type; this screen
     * always passes a single cropped file.
     */
    private void uploadPic(final List<String> listPicUrl) {
        List<File> files = new ArrayList<File>();
        for (String str : listPicUrl) {
            files.add(new File(str));
        }

        MultipartBody.Builder requestBodyBuilder = new MultipartBody.Builder();
        requestBodyBuilder.setType(MultipartBody.FORM);
        for (File file : files) {
            RequestBody requestBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            requestBodyBuilder.addFormDataPart("file", file.getName(), requestBody);
        }

        MultipartBody multipartBody = requestBodyBuilder.build();

        ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    List<String> urlList = new ArrayList<>();
                    // The server returns relative paths, and each one is prefixed with the fixed
                    // file-server base to make the full address, so a returned "x.jpg" becomes
                    // that base followed by "x.jpg".
                    List<String> resultFileUrlList = (((UploadManyFileResult) result.getData()).getFileUrlList());
                    for (String url : resultFileUrlList) {
                        urlList.add("http://files.example:8888/smart-campus-tool/" + url);
                    }

                    // The avatar record is updated only after the upload has succeeded, using the
                    // full addresses.
                    updateOrgFacePicture(urlList);
                }
            }
        };
        ApiMethods.uploadFile(new LoadingObserver<BaseResult>(this, observer), multipartBody);
    }

    /**
     * Only the first address is sent and stored; updatedAvatarUrl is set only when this second
     * request succeeds as well.
     */
    private void updateOrgFacePicture(final List<String> listPicUrl) {
        ObserverOnNextListener observer = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());
                if (result.isRequestSuccess()){
                    // Assigned before the notification below, because that emission reads this
                    // field.
                    updatedAvatarUrl = listPicUrl.get(0);
                    PreferenceUtil.setUserAvatar(updatedAvatarUrl);

                    PictureLoader.simpleLoad(UpdateAvatarActivity.this, updatedAvatarUrl, avatarImg);

                    // Emits a single map {"avatar": url} to MyFragment's observer and then
                    // completes, so that fragment can refresh its avatar.
                    // MyFragment clears its observer when its views are destroyed.
                    if (MyFragment.observer != null)
                    Observable.create(new ObservableOnSubscribe<Map<String, String>>() {
                        @Override
                        public void subscribe(ObservableEmitter<Map<String, String>> observableEmitter) throws Exception {
                            Map<String, String> map = new HashMap<>();
                            map.put("avatar", updatedAvatarUrl);

                            observableEmitter.onNext(map);
                            observableEmitter.onComplete();
                        }
                    }).subscribe(MyFragment.observer);

                    // the IM takes the avatar as a local file: the cropped one that was uploaded
                    JMessageClient.updateUserAvatar(new File(avatarCachePath), new BasicCallback() {
                        @Override
                        public void gotResult(int code, String responseMsg) {
                            if (code == 0) { // 0 means success
                                LogUtil.i("jim update avatar success");
                            } else {
                                LogUtil.i("jim update avatar responseMsg: " + responseMsg);
                            }
                        }
                    });
                }
            }
        };
        // The request carries only the first uploaded address.
        ApiMethods.getUpdateUserAvatar(new LoadingObserver<BaseResult>(this, observer), listPicUrl.get(0));
    }

}
