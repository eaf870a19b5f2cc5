package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.TeacherNoticePagerAdapter;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.fragment.PublishNoticeFragment;
import com.norvatro.smartcampus_t.fragment.ReceiveNoticeFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Two tabs over a ViewPager: received notices, which carry the unread badge, and published
 * notices.
 */
public class TeacherNoticeActivity extends TitleActivity {

    /**
     * UI相关
     */
    private TabLayout tabLayout;
    private ViewPager viewPager;

    /**
     * 数据相关
     */
    private List<Fragment> fragments;
    private TeacherNoticePagerAdapter pagerAdapter;

    private View getTabView(int position) {
        View view = LayoutInflater.from(this).inflate(R.layout.item_teacher_notice_tab, null);
        TextView tabText = view.findViewById(R.id.tab_text);
        // The string array must hold an entry for each tab position, 0 and 1.
        tabText.setText(getResources().getStringArray(R.array.teacherNoticeTabName)[position]);

        if (position == 0) {
            TextView unreadMsgAmountText = view.findViewById(R.id.unread_msg_amount_text);

            // 适配未读消息view
            IntelliApplication.getInstance().getUnreadMsgViewBean().setiReceivedTeacherNoticeUnreadView(unreadMsgAmountText);
            // Fills the badge with the current count right away instead of waiting for the next
            // update.
            IntelliApplication.updateUnreadMsgView(
                    IntelliApplication.getInstance().getUnreadMsgViewBean().getiReceivedTeacherNoticeUnreadView(),
                    IntelliApplication.teacherNoticeUnreadAmount);
        }
        return view;
    }

    private void initCtrl() {
        pagerAdapter = new TeacherNoticePagerAdapter(getSupportFragmentManager(), fragments);
    }

    private void initModel() {
        // Order matters: index 0 must be received and index 1 published, matching the tab views
        // built in onCreate.
        fragments = new ArrayList<>();
        // 0——收到的通知界面
        fragments.add(ReceiveNoticeFragment.newInstance());
        // 1——发布的通知界面
        fragments.add(PublishNoticeFragment.newInstance());
    }

    private void initView() {
        setTitle(getResources().getString(R.string.teacher_notice));
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.view_pager);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice);

        initModel();
        initView();
        initCtrl();

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // Custom tab views are added in the same order as the fragments, so tab 0 carries the
        // unread badge.
        tabLayout.removeAllTabs();
        TabLayout.Tab received = tabLayout.newTab();
        received.setCustomView(getTabView(0));
        tabLayout.addTab(received);
        TabLayout.Tab published = tabLayout.newTab();
        published.setCustomView(getTabView(1));
        tabLayout.addTab(published);
        // The screen opens on the published tab (index 1) rather than the received one.
        viewPager.setCurrentItem(1);
    }
}
