/*
 * Shows a two-tab screen of visitor bookings and lets the user share a visit link through a bottom
 * dialog. onCreate runs initModel, initView, initCtrl and setListener in that order. It then
 * attaches the pager adapter and replaces the tab strip with two fixed tabs. Tapping the share
 * text opens a dialog that sends one UMWeb link to QQ or WEIXIN, with outcomes reported as toasts
 * by CustomShareListener. Both the title-bar back button and the hardware back key start
 * Main2Activity if AppUtil says it is absent, then finish this screen.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ClassSchedulePagerAdapter;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.bean.response.ClassScheduleTimeResult;
import com.norvatro.smartcampus_t.fragment.ArrangeOnlineFragment;
import com.norvatro.smartcampus_t.fragment.ArrangeSceneFragment;
import com.norvatro.smartcampus_t.utils.AppUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VisitorArrangeListActivity extends BaseActivity {

    private TextView title;
    private TextView shareText;
    private TabLayout arrangeListTabLayout;
    private ViewPager viewPager;
    private ClassSchedulePagerAdapter pagerAdapter;
    /**
     * Pages shown by the pager: index 0 is the scene fragment and index 1 the online fragment, so
     * this order must match the tabs added in onCreate.
     */
    private List<Fragment> fragments;
    /**
     * Starts empty and is passed by reference to the pager adapter, so anything added later is
     * seen by the same list the adapter holds.
     */
    private List<ClassScheduleTimeResult> classScheduleTimeResults;


    /**
     * Created once in setListener and reused as the callback for every share started from the
     * dialog.
     */
    private UMShareListener mShareListener;

    /**
     * Built once when the activity instance is constructed, from the PreferenceUtil values at that
     * moment, so later preference changes are not seen by this instance.
     */
    private String shareUrl =  "http://visit.example:8888/smartCampus/others/visitweb/visit.html?id=" +
    PreferenceUtil.getUserId() + "&schoolId=" + PreferenceUtil.getSchoolId() + "&name=" +
    PreferenceUtil.getUsername() + "&img=" + PreferenceUtil.getUserAvatar();

    /**
     * The order matters: initCtrl reads the fragments list that initModel fills, and setListener
     * needs shareText, which initView looks up.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_arrange_list);
        initModel();
        initView();
        initCtrl();
        setListener();
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager first fills tabs from the adapter, then removeAllTabs clears them so
        // only the two tabs below remain; TabLayout maps tab position to pager page.
        arrangeListTabLayout.setupWithViewPager(viewPager);
        arrangeListTabLayout.removeAllTabs();
        // The scene tab is added first and the online tab second, matching fragments indexes 0 and
        // 1.
        TabLayout.Tab tab1 = arrangeListTabLayout.newTab();
        tab1.setText(getResources().getString(R.string.arrange_scene));
        arrangeListTabLayout.addTab(tab1);
        TabLayout.Tab tab2 = arrangeListTabLayout.newTab();
        tab2.setText(getResources().getString(R.string.arrange_online));
        arrangeListTabLayout.addTab(tab2);
    }

    private void initModel() {
        fragments = new ArrayList<>();
        fragments.add(ArrangeSceneFragment.newInstance());
        fragments.add(ArrangeOnlineFragment.newInstance());

        classScheduleTimeResults = new ArrayList<>();
        loadData();
    }

    /**
     * Must run after initModel, since the adapter receives the fragments and
     * classScheduleTimeResults lists built there.
     */
    private void initCtrl() {
        pagerAdapter = new ClassSchedulePagerAdapter(getSupportFragmentManager(), fragments, classScheduleTimeResults);
    }

    private void initView() {
        title = (TextView) findViewById(R.id.title_text);
        title.setText(getResources().getString(R.string.title_visitor_arrange_list));
        shareText = (TextView) findViewById(R.id.share_text);
        shareText.setText(getResources().getString(R.string.title_right_visitor_arrange_list));
        arrangeListTabLayout = findViewById(R.id.visitor_arrange_list_tab_layout);
        viewPager = (ViewPager) findViewById(R.id.visitor_arrange_list_view_pager);
    }

    private void loadData() {

    }

    private void setListener() {
        // The listener holds only a weak reference to this activity.
        mShareListener = new CustomShareListener(this);

        shareText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               showShareDialog();
            }
        });

        // Same logic as onKeyDown for the back key; keep the two in step when changing either.
        findViewById(R.id.backward_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Main2Activity is started only when AppUtil.isExistActivity reports it absent;
                // this activity finishes in either case.
                if (!AppUtil.isExistActivity(VisitorArrangeListActivity.this, Main2Activity.class)) {
                    startActivity(new Intent(VisitorArrangeListActivity.this, Main2Activity.class));
                }
                VisitorArrangeListActivity.this.finish();
            }
        });
    }

    /**
     * Inflates dialog_share_url into a Dialog with the common_dialog style and wires its three
     * buttons to one listener.
     */
    private void showShareDialog() {
        View contentView = LayoutInflater.from(this)
                .inflate(R.layout.dialog_share_url, null);
        final Dialog dialog = new Dialog(this, R.style.common_dialog);
        dialog.setContentView(contentView);
        dialog.show();

        // One listener serves all three buttons. The cancel button's id matches no case, so it
        // skips the switch and only dismisses the dialog.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh UMWeb is built on every click, with shareUrl, the url_title and
                // url_content strings and the logo drawable as thumbnail.
                UMWeb web = new UMWeb(shareUrl);
                web.setTitle(getString(R.string.url_title));//标题
                web.setDescription(getString(R.string.url_content));//描述
                web.setThumb(new UMImage(VisitorArrangeListActivity.this, R.drawable.icon_right_angle_logo));

                switch (v.getId()) {
                    case R.id.view_share_qq:
                        new ShareAction(VisitorArrangeListActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.QQ)
                                .setCallback(mShareListener)
                                .share();
                        break;
                    case R.id.view_share_weixin:
                        new ShareAction(VisitorArrangeListActivity.this).withMedia(web)
                                .setPlatform(SHARE_MEDIA.WEIXIN)
                                .setCallback(mShareListener)
                                .share();
                        break;
                }
                // Runs after the share is started or after cancel, so the dialog closes whichever
                // button was tapped.
                dialog.dismiss();
            }
        };
        ViewGroup weixin = (ViewGroup) contentView.findViewById(R.id.view_share_weixin);
        ViewGroup qq = (ViewGroup) contentView.findViewById(R.id.view_share_qq);
        TextView cancel = (TextView) contentView.findViewById(R.id.share_cancel_btn);

        weixin.setOnClickListener(onClickListener);
        qq.setOnClickListener(onClickListener);
        cancel.setOnClickListener(onClickListener);

        Window window = dialog.getWindow();
        //去除外边框，保证样式的效果
        window.getDecorView().setPadding(0, 0, 0, 0);
        // Full width with bottom gravity pins the dialog to the bottom edge of the screen; these
        // attributes are applied after show().
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    /**
     * Static nested class with a WeakReference, so a pending share callback does not keep the
     * activity alive.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<VisitorArrangeListActivity> mActivity;

        private CustomShareListener(VisitorArrangeListActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * A platform named "WEIXIN_FAVORITE" always gets the success toast. Any other platform
         * gets it only if it is not in the excluded list below.
         */
        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), platform + " 分享成功啦", Toast.LENGTH_SHORT).show();
            } else {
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

        /**
         * Uses the same excluded list as onResult; for the others the toast adds the Throwable's
         * message after the text.
         */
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
                Toast.makeText(mActivity.get(), platform + " 分享失败啦" + t.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Unlike success and error, a cancel is reported for every platform, with no exclusions.
         */
        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Toast.makeText(mActivity.get(), platform + " 分享取消了", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Returning true consumes the back key, so super does not handle it a second time; all other
     * keys go to super.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK){
            if (!AppUtil.isExistActivity(VisitorArrangeListActivity.this, Main2Activity.class)) {
                startActivity(new Intent(VisitorArrangeListActivity.this, Main2Activity.class));
            }
            VisitorArrangeListActivity.this.finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
