/*
 * Shows a help screen with three contact rows: one places a phone call, one opens a chat link
 * through a custom URI scheme, and one hands off to Intents.launchFocusUs. onCreate inflates the
 * layout, then initView looks up the rows and setListener attaches their click handlers. The call
 * and chat rows first show a DialogUtil confirmation whose single action button fires the matching
 * intent.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DialogUtil;

/**
 * 帮助 页面
 */
public class HelpActivity extends TitleActivity {

    /**
     *  联系我们
     */

    private RelativeLayout dialLayout; // 电话
    private RelativeLayout qqContactLayout; // QQ客服
    private RelativeLayout officialAccountLayout; // 关注微信公众号


    /**
     * Also sets the screen title; the row fields must be filled here before setListener
     * dereferences them.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.help));

        dialLayout = (RelativeLayout) findViewById(R.id.dial_layout);
        qqContactLayout = (RelativeLayout) findViewById(R.id.qq_contact_layout);
        officialAccountLayout = (RelativeLayout) findViewById(R.id.official_account_layout);
    }

    private void setListener() {
        dialLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is left empty and the number itself is the dialog message, with the
                // call string as the button label, so tapping the row alone never dials.
                DialogUtil.showSingleActionDialog(HelpActivity.this, "", "0000-00000000",
                        getResources().getString(R.string.call), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // checkPermission, inherited from TitleActivity, takes request
                                // code 4 and a callback; the call intent is only built inside that
                                // callback.
                                checkPermission(Manifest.permission.CALL_PHONE, 4, new OnPermissionGrantedListener() {
                                    @Override
                                    public void onGranted(boolean granted) {
                                        // Dashes are stripped so the tel: URI carries digits only.
                                        // ACTION_CALL places the call directly instead of opening the
                                        // dialer, which Android allows only with the CALL_PHONE
                                        // permission, so that permission is asked for first.
                                        Intent intent = new Intent(Intent.ACTION_CALL, Uri
                                                .parse("tel:" + "0000-00000000".replace("-", "")));
                                        startActivity(intent);
                                    }
                                });
                            }
                        });
            }
        });

        qqContactLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtil.showSingleActionDialog(HelpActivity.this, "", getResources().getString(R.string.intelliCampus_want_open_qq),
                        getResources().getString(R.string.open), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + "10000";//uin是发送过去的qq号码
                                // ACTION_VIEW on this scheme resolves only if an installed app
                                // handles it; otherwise the exception below is caught and the tap
                                // has no effect.
                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                } catch (ActivityNotFoundException e) {
                                    // No app on this device can open the chat link.
                                }
                            }
                        });
            }
        });

        officialAccountLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the other rows, this one opens its target directly with no confirmation
                // dialog.
                Intents.launchFocusUs(HelpActivity.this);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help);

        // initView must run before setListener, which would otherwise call setOnClickListener on
        // null fields.
        initView();
        setListener();
    }
}
