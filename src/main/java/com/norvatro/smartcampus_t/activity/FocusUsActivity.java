/*
 * Shows a full-width square QR code image with actions to go back, share a download link, and save
 * a bundled image (R.drawable.img_official_account) to the gallery. Sharing goes through the Umeng
 * share SDK. Tapping the share text opens a board limited to WeChat and QQ, the chosen platform
 * receives a web card for shareUrl, and CustomShareListener reports the outcome with toasts.
 * onActivityResult forwards results to UMShareAPI, and onDestroy releases it.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.network.download.FileUtils;
import com.norvatro.treelistview.util.DisplayUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

public class FocusUsActivity extends BaseActivity {

    private ImageView qrCodeImg;
    private Button saveQRCode;
    private TextView shareText;

    private TextView titleText;
    private Button backwardBtn;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;

    /**
     * Link placed in every shared web card.
     */
    private String shareUrl = "http://app-download.example/smartCampus/others/download/download.html";

    private void initView() {
        qrCodeImg = findViewById(R.id.qr_code_img);
        // Width and height are both the screen width minus dip2px(30), which keeps the image
        // square. For example, if dip2px returns 90, a 1080px-wide screen gets 990px sides.
        RelativeLayout.LayoutParams qrCodeLayoutParmas = (RelativeLayout.LayoutParams) qrCodeImg.getLayoutParams();
        int screenWidth = DisplayUtil.getDisplayWidth(this);
        qrCodeLayoutParmas.width = screenWidth - DisplayUtil.dip2px(this, 30);
        qrCodeLayoutParmas.height = screenWidth - DisplayUtil.dip2px(this, 30);
        qrCodeImg.setLayoutParams(qrCodeLayoutParmas);

        titleText = findViewById(R.id.title_text);
        titleText.setText(getResources().getString(R.string.focus_us));

        backwardBtn = findViewById(R.id.backward_btn);

        shareText = findViewById(R.id.share_text);


        // Only WeChat and QQ appear on the board, and the callback runs when the user picks one.
        mShareAction = new ShareAction(this).setDisplayList(
                SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // A new web card and a new ShareAction are built for each pick, and
                        // mShareListener is read at that moment. setListener has assigned it
                        // before the board can be opened.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("下载云上智慧校园APP");//标题
                        web.setDescription("点击下载云上智慧校园APP，实时掌握学生动态。");//描述
                        UMImage image = new UMImage(FocusUsActivity.this, R.drawable.icon_right_angle_logo);
                        web.setThumb(image);  //缩略图
                        new ShareAction(FocusUsActivity.this).withMedia(web)
                        .setPlatform(share_media)
                        .setCallback(mShareListener).share();
                    }
                });

        saveQRCode = findViewById(R.id.qr_code_save);

    }

    private void setListener() {
        // Assigned before shareText gets its listener, so it already exists whenever the board can
        // open.
        mShareListener = new FocusUsActivity.CustomShareListener(this);

        backwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareAction.open();
            }
        });

        saveQRCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The image is decoded from resources on every tap, on the UI thread, and saved
                // through FileUtils.
                FileUtils.saveImageToGallery(FocusUsActivity.this, BitmapFactory.decodeResource(getResources(), R.drawable.img_official_account));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_focus_us);
        initView();
        setListener();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to UMShareAPI so the share SDK can complete flows it started in
        // other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the share SDK's resources tied to this screen.
        UMShareAPI.get(this).release();
    }

    /**
     * Static and holding only a WeakReference, so a pending share callback does not keep the
     * activity reachable.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<FocusUsActivity> mActivity;

        private CustomShareListener(FocusUsActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Saving to WeChat favorites gets its own toast; the check compares the enum name as a
            // string.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // No success toast is shown for the listed platforms.
                if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            // The same listed platforms get no failure toast, and the Throwable is never shown.
            if (platform != SHARE_MEDIA.MORE && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST

                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), platform + " 分享失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancellation is shown as a toast for every platform, with no exclusion list.
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }
}
