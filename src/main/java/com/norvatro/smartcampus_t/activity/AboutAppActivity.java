/*
 * Shows a titled screen whose version label is filled with the installed package's versionName
 * from the package manager. If the lookup fails, the stack trace is printed and the label shows
 * the prefix with an empty version.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.R;

/**
 * 关于应用：the app's name, installed version and what it is for.
 */
public class AboutAppActivity extends TitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_app);
        setTitle("关于应用");

        TextView versionText = (TextView) findViewById(R.id.version_text);
        String versionName = "";
        try {
            // Flags 0: only the basic package information that holds versionName is needed.
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        versionText.setText("版本号：" + versionName);
    }
}
