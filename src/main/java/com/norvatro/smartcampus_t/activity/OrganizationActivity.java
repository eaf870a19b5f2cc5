/*
 * Shows an organization screen with two tabbed pages, a logout button and an entry to the
 * registration QR code, and runs the face picture pipeline for a registered person. An album pick
 * or camera shot goes to a crop screen. The cropped file is uploaded as a multipart form, each
 * returned relative URL is prefixed with a fixed base address, and the first one is sent as the
 * face picture for the register ID currently selected in orgRegisterFragment. On success, a
 * broadcast tells listeners to refresh. cameraPicPath survives recreation through the saved
 * instance state, and onCreate must build the fragment list before the adapter that wraps it.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.OrgPagerAdapter;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.UploadManyFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.OrgBodyTempCheckFragment;
import com.norvatro.smartcampus_t.fragment.OrgRegisterFragment;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.StatusBarUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class OrganizationActivity extends BaseActivity {

    private RelativeLayout titleLayout;
    private TextView titleText;
    private ImageView qrcodeImg;
    private Button logoutBtn;
    private ViewPager viewPager;
    private TabLayout orgTabLayout;
    private List<Fragment> fragments;
    private OrgPagerAdapter pagerAdapter;

    /**
     * Kept as a field because updateOrgFacePicture reads its selectOrgRegisterId when sending the
     * uploaded picture.
     */
    private OrgRegisterFragment orgRegisterFragment;

    /**
     * Path of the camera photo. The REQUEST_AVATAR_CAMERA case in onActivityResult passes it to the
     * crop screen unchanged, so it must be assigned before that result arrives.
     */
    public String cameraPicPath;

    /**
     * Wraps the fragment list in the pager adapter, so it must run after initModel; otherwise the
     * adapter gets a null list.
     */
    private void initCtrl() {
        pagerAdapter = new OrgPagerAdapter(getSupportFragmentManager(), fragments);
    }

    /**
     * List order fixes page order: index 0 is the register page and index 1 is the temperature
     * check page. This matches the order in which onCreate adds the two tabs.
     */
    private void initModel() {
        fragments = new ArrayList<>();

        orgRegisterFragment = (OrgRegisterFragment) OrgRegisterFragment.newInstance();
        OrgBodyTempCheckFragment orgBodyTempCheckFragment = (OrgBodyTempCheckFragment) OrgBodyTempCheckFragment.newInstance();

        fragments.add(orgRegisterFragment);
        fragments.add(orgBodyTempCheckFragment);
    }

    /**
     * The title text is the stored username, and the gradient status bar color is applied to the
     * title layout.
     */
    private void initView() {
        titleLayout = (RelativeLayout) findViewById(R.id.title_layout);
        StatusBarUtil.setGradientColor(this, titleLayout);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(PreferenceUtil.getUsername());

        qrcodeImg = (ImageView) findViewById(R.id.qr_code_img);
        logoutBtn = (Button) findViewById(R.id.logout_btn);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
        orgTabLayout = (TabLayout) findViewById(R.id.org_tab_layout);
    }

    private void setListener() {
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Login state is reset first, then the login screen is launched, and only then
                // does the application finish all activities, so a new screen is already started
                // before the stack is cleared.
                IntelliApplication.getInstance().initLoginState();

                Intents.launchLogin(OrganizationActivity.this);
                IntelliApplication.getInstance().finishAllActivities();
            }
        });

        qrcodeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchOrgRegisterQRCode(OrganizationActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_organization);
        // Restores the camera path after recreation, so a REQUEST_AVATAR_CAMERA result that
        // arrives in a new instance still has the file to crop.
        if (savedInstanceState != null) {
            cameraPicPath = savedInstanceState.getString("cameraPicPath");
        }

        initModel();
        initView();
        initCtrl();
        setListener();

        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager fills the tabs from the adapter. They are then removed and replaced
        // by two tabs with string resource titles, which must stay in the same order as the
        // fragments list.
        orgTabLayout.setupWithViewPager(viewPager);

        orgTabLayout.removeAllTabs();
        TabLayout.Tab registedTab = orgTabLayout.newTab();
        registedTab.setText(getResources().getString(R.string.registed_people));
        orgTabLayout.addTab(registedTab);

        TabLayout.Tab bodyTempCheckTab = orgTabLayout.newTab();
        bodyTempCheckTab.setText(getResources().getString(R.string.body_check_record));
        orgTabLayout.addTab(bodyTempCheckTab);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onCreate.
        outState.putString("cameraPicPath", cameraPicPath);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // On back, when AppUtil.isExitDoubleClick() is false, only the toast shows and super is
        // skipped, so the activity stays. Otherwise the default back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!AppUtil.isExitDoubleClick()) {
                Toast.makeText(this,"再次点击退出应用", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled; cancelled picks, shots or crops fall through and do
        // nothing.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 选择头像
                case Intents.REQUEST_ALBUM:
                    String photoPath = null;
                    if (data != null && data.getData() != null) {
                        Uri uri = data.getData();
                        // The content URI is resolved to a file path through the MediaStore DATA
                        // column. If the query returns no cursor, photoPath stays null and the
                        // format tip dialog is shown.
                        String[] proj = {MediaStore.Images.Media.DATA};
                        Cursor actualImageCursor = getContentResolver().query(uri, proj, null, null, null);
                        if (actualImageCursor != null) {
                            try {
                                int actual_image_column_index = actualImageCursor.getColumnIndex(proj[0]);
                                actualImageCursor.moveToFirst();
                                photoPath = actualImageCursor.getString(actual_image_column_index);
                            } finally {
                                actualImageCursor.close();
                            }
                        }

                        LogUtil.d("photoPath: " + photoPath);

                        // Only the exact lowercase or uppercase extensions pass. For example,
                        // "a.JPG" goes to the crop screen, while "a.Jpg" or a null path shows the
                        // tip dialog.
                        if (photoPath != null && (photoPath.endsWith(".png") || photoPath.endsWith(".PNG") || photoPath.endsWith(".jpg") || photoPath.endsWith(".JPG") || photoPath.endsWith(".jpeg") || photoPath.endsWith(".JPEG"))) {
                            Intents.launchAvatarCrop(this, photoPath);
                        }else {
                            DialogUtil.showTipDialog(this, "选择的图片文件格式不正确");
                        }
                    }else {
                        // With no URI, nothing is shown to the user; the intent is only logged.
                        LogUtil.d("data: " + data);
                        if (data != null) {
                            LogUtil.d("data.getData(): " + data.getData());
                        }
                    }

                    break;
                // 相机拍照
                case Intents.REQUEST_AVATAR_CAMERA:
                    Intents.launchAvatarCrop(this, cameraPicPath);
                    break;
                // 裁剪结果
                case Intents.REQUEST_AVATAR_CROP:
                    // The crop screen returns a cached file path under "AvatarCachePath", which is
                    // wrapped in a one-element list for uploadPic.
                    String avatarCachePath = data.getStringExtra("AvatarCachePath");

                    List<String> strings = new ArrayList<>();
                    strings.add(avatarCachePath);
                    uploadPic(strings);
                    break;
            }
        }
    }

    /**
     * Each path becomes a File part under the form field "file", all with the media type image/jpg
     * whatever the extension. For example, one cropped path gives a form with one part.
     */
    private void uploadPic(final List<String> pathList) {
        List<File> fileList = new ArrayList<>();
        for (String path:pathList) {
            fileList.add(new File(path));
        }

        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        for (File file : fileList) {
            RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
            builder.addFormDataPart("file", file.getName(), imageBody);
        }
        MultipartBody requestBody = builder.build();

        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());

                // Only a successful result goes on to the face picture update; otherwise this
                // listener does nothing more.
                if (result.isRequestSuccess()) {
                    List<String> resultList = new ArrayList<>();

                    // The result data is cast to UploadManyFileResult, so the upload endpoint must
                    // return that type here, or the cast throws ClassCastException.
                    UploadManyFileResult uploadManyFileResult = (UploadManyFileResult) result.getData();
                    for (String url: uploadManyFileResult.getFileUrlList()) {
                        // Each relative URL returned by the server is turned into a full address
                        // by prefixing the fixed base.
                        resultList.add("http://files.example:8888/smart-campus-tool/" + url);
                    }

                    updateOrgFacePicture(resultList);
                }
            }
        };

        // LoadingObserver is given this activity and the listener; the listener's onNext receives
        // the upload response.
        ApiMethods.uploadFile(new LoadingObserver<>(this, observerOnNextListener), requestBody);
    }

    /**
     * Only the first URL is sent, so urlList must not be empty; get(0) on an empty list throws
     * IndexOutOfBoundsException.
     */
    private void updateOrgFacePicture(List<String> urlList) {
        ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult result) {
                LogUtil.i("result: " + result.toString());

                if (result.isRequestSuccess()) {
                    DialogUtil.showTipDialog(OrganizationActivity.this, "上传成功", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The refresh broadcast is sent only when the user presses the tip
                            // dialog's button, not when the request succeeds. Its action string
                            // must match the receiver's filter.
                            Intent intent = new Intent();
                            intent.setAction("com.gykjewm.wrs.intellicampusT.updateorgregister");
                            sendBroadcast(intent);
                        }
                    });
                }
            }
        };

        ApiMethods.updateOrgFacePicture(new LoadingObserver<>(this, observerOnNextListener), orgRegisterFragment.selectOrgRegisterId, urlList.get(0));
    }
}
