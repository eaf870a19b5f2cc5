/*
 * Shows an introduction page for one module passed in the "NewFunction" intent extra: its icon,
 * its name in two places and its intro text. The title bar's forward button offers to dial a fixed
 * phone number. It first opens a confirm dialog, and the call starts only after checkPermission
 * reports back for CALL_PHONE.
 */
package com.norvatro.smartcampus_t.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.HomePageResult;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

public class NewFunctionKnowActivity extends TitleActivity {

    private HomePageResult.OtherApplicationBean data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_function_know);

        init();
        initView();
        setListener();
    }

    private void init() {
        // There is no null check here, and initView calls data.getModuleName() straight away. The
        // launching code must therefore put a HomePageResult.OtherApplicationBean under
        // "NewFunction".
        data = (HomePageResult.OtherApplicationBean) getIntent().getSerializableExtra("NewFunction");
    }

    private void initView() {
        setTitle(data.getModuleName());
        // The forward button is labelled with the dial string, and its click handler is set in
        // setListener.
        showForwardBtn(getResources().getString(R.string.dial));

        ImageView functionImg = (ImageView) findViewById(R.id.function_img);
        TextView functionName = (TextView) findViewById(R.id.function_name_text);
        TextView functionNameSecond = (TextView) findViewById(R.id.function_name_text1);
        TextView functionIntro = (TextView) findViewById(R.id.function_introduction_text);

        PictureLoader.simpleLoad(this, data.getModuleIcon(), functionImg);

        functionName.setText(data.getModuleName());
        functionNameSecond.setText(data.getModuleName());
        functionIntro.setText(data.getModuleIntro());
    }

    private void setListener() {
        setOnForwardBtnClickListener(new TitleActivity.OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUtil.showSingleActionDialog(NewFunctionKnowActivity.this,
                        getResources().getString(R.string.dial),
                        "0000-12345678",
                        getResources().getString(R.string.call),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The call is started from the permission listener rather than
                                // directly, because ACTION_CALL needs the CALL_PHONE permission at
                                // run time.
                                checkPermission(Manifest.permission.CALL_PHONE,
                                        4,
                                        new BaseActivity.OnPermissionGrantedListener() {
                                            @Override
                                            public void onGranted(boolean isAllowed) {
                                                LogUtil.i("action call");
                                                String phoneNum = "0000-12345678";
                                                // Dashes are removed before the tel: URI is built,
                                                // so "0000-12345678" becomes tel:000012345678.
                                                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNum.replace("-", "")));
                                                startActivity(intent);
                                            }
                                        });

                            }
                        });
            }
        });
    }

}
