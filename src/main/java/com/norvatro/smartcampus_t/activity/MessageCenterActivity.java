package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;

public class MessageCenterActivity extends TitleActivity {
    private RelativeLayout systemMsgLayout;

    /*
        初始化View
     */
    private void initView () {
        setTitle(getResources().getString(R.string.message_center));
        systemMsgLayout = (RelativeLayout) findViewById(R.id.system_msg_layout);

        TextView systemMsgUnreadAmountText = (TextView) findViewById(R.id.system_msg_unread_amount_text);
        // The application keeps a reference to this view so that unread-count changes elsewhere
        // can update it. The current count is painted immediately so the badge is correct before
        // any later update.
        IntelliApplication.getInstance().getUnreadMsgViewBean().setSystemMsgUnreadView(systemMsgUnreadAmountText);
        IntelliApplication.updateUnreadMsgView(IntelliApplication.getInstance().getUnreadMsgViewBean().getSystemMsgUnreadView(), IntelliApplication.systemMsgUnreadAmount);
    }

    /*
            设置监听
         */
    private void setListener () {
        systemMsgLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intents.launchSystemMsg(MessageCenterActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_center);
        initView();
        setListener();
    }
}
