/*
 * Builds three entries in a fixed order, shows them in a three-column grid and maps a tap by its
 * position to a destination, so the list order and the click switch must change together. onCreate
 * runs the steps in sequence: the model first because the adapter is built from the list, the view
 * before the adapter is attached, and the listener once the adapter exists. Help and the official
 * account open through Intents helpers, and the clause opens ShowClauseActivity directly.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.AboutUsAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.AboutUsBean;
import com.norvatro.smartcampus_t.common.Intents;

import java.util.ArrayList;
import java.util.List;

/**
 * 关于我们 (reached from the login screen): who makes the app, and a grid leading to help, the official
 * account and the privacy clause.
 */
public class AboutUsActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private List<AboutUsBean> datas;
    private AboutUsAdapter aboutUsAdapter;

    /**
     * Index 0 help, 1 official account, 2 clause; the click switch depends on this order.
     */
    private void initModel() {
        datas = new ArrayList<>();
        datas.add(newItem(R.drawable.icon_logo, "帮助"));
        datas.add(newItem(R.drawable.img_official_account, "关注我们"));
        datas.add(newItem(R.drawable.icon_right_angle_logo, "隐私条款"));
    }

    private AboutUsBean newItem(int imgResId, String itemName) {
        AboutUsBean bean = new AboutUsBean();
        bean.setImgResId(imgResId);
        bean.setItemName(itemName);
        return bean;
    }

    private void initView() {
        setTitle("关于我们");
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        // Three columns, so the three entries fill a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
    }

    private void initCtrl() {
        // Built with the list from initModel, which must run first.
        aboutUsAdapter = new AboutUsAdapter(this, datas);
    }

    private void setListener() {
        aboutUsAdapter.setOnItemClickListener(new AboutUsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Positions match the order of the entries added in initModel.
                switch (position) {
                    case 0:
                        Intents.launchHelp(AboutUsActivity.this);
                        break;
                    case 1:
                        Intents.launchFocusUs(AboutUsActivity.this);
                        break;
                    case 2:
                        startActivity(new Intent(AboutUsActivity.this, ShowClauseActivity.class));
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);

        initModel();
        initView();
        initCtrl();
        setListener();

        // Attached last, once the adapter and its click listener are ready.
        recyclerView.setAdapter(aboutUsAdapter);
    }
}
