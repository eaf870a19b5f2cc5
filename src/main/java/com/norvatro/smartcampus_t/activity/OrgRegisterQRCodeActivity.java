package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;

/**
 * Shows a square registration QR code and shares a registration link to WeChat or QQ through the
 * share SDK.
 */
public class OrgRegisterQRCodeActivity extends BaseActivity {

    private ImageView qrCodeImg;

    private TextView titleText;

    private Button backwardBtn;

    private ImageView shareImg;

    /**
     * 友盟分享
     */
    private UMShareListener mShareListener;

    /**
     * 友盟分享
     */
    private ShareAction mShareAction;

    private String shareUrl = "http://portal.campus-host.example/smartCampus/others/heath/registerInfo.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_org_register_qrcode);
        initView();
        setListener();
    }

    /**
     * 初始化view
     */
    private void initView(){
        qrCodeImg = findViewById(R.id.qr_code_img);
        // The cast requires the image's parent in the layout to be a RelativeLayout; otherwise it
        // throws ClassCastException.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) qrCodeImg.getLayoutParams();
        // Keeps the image square and 30dp narrower than the screen. For example, on a 1080px-wide
        // screen where 30dp is 90px, the image is 990×990.
        params.width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 30);
        params.height = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 30);
        qrCodeImg.setLayoutParams(params);

        titleText = findViewById(R.id.title_text);
        titleText.setText("注册机构人员");
        backwardBtn = findViewById(R.id.backward_btn);
        shareImg = findViewById(R.id.share_img);

        // The board only picks a platform. Each pick builds a fresh ShareAction carrying the web
        // link for that platform.
        mShareAction = new ShareAction(this)
                .setDisplayList(SHARE_MEDIA.WEIXIN,  SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("机构人员注册");//标题
                        web.setDescription("点击注册机构人员信息");//描述
                        web.setThumb(new UMImage(OrgRegisterQRCodeActivity.this, R.drawable.icon_right_angle_logo));
                        // mShareListener is read at click time, so it is already set by
                        // setListener even though initView runs first.
                        new ShareAction(OrgRegisterQRCodeActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                });
    }

    /**
     * 部分事件监听
     */
    private void setListener(){
        // Must be created before the share board can be opened by the click below.
        mShareListener = new CustomShareListener(this);
        backwardBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        shareImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mShareAction.open();
            }
        });
    }


    /**
     * Static, with a weak reference, so a listener kept by the share SDK does not hold the
     * activity alive.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<OrgRegisterQRCodeActivity> mActivity;

        private CustomShareListener(OrgRegisterQRCodeActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            // Compared by name rather than by constant. WeChat favourites get a "saved" toast
            // instead of a "shared" one.
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // Platforms in this list get no success toast. The same list suppresses the
                // failure toast in onError, while cancel is toasted for every platform.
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
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results from platform apps back to the SDK so it can call the share listener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the SDK drop what it holds for this activity.
        UMShareAPI.get(this).release();
    }

}
