/*
 * Shows who liked a teacher notice or a homework item. The intent extras FavorPeopleFlag and
 * MessageId pick the endpoint and the item. The response list is appended to listBeans, which the
 * adapter displays, and the adapter is then notified.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.FavorPeopleAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FavorPeopleResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：点赞人员。
 */
public class FavorPeopleActivity extends TitleActivity {

    /**
     * Read from the "FavorPeopleFlag" extra and defaults to 0 when the extra is absent.
     */
    private int flag;    // 0 表示老师通知，其他表示作业。
    private String messageId; // 通知或者作业 id。

    /**
     * The same list instance is passed to FavorPeopleAdapter, so rows appended in onNext appear
     * after notifyDataSetChanged.
     */
    private List<FavorPeopleResult.ListBean> listBeans;

    private FavorPeopleAdapter favorPeopleAdapter;

    private RecyclerView recyclerView;

    /**
     * messageId is null if the MessageId extra is missing, and it is passed to the API as it is.
     */
    private void init() {
        Intent intent = getIntent();
        flag = intent.getIntExtra("FavorPeopleFlag", 0);
        messageId = intent.getStringExtra("MessageId");
    }

    private void initModel() {
        listBeans = new ArrayList<>();

        // 加载数据。
        loadData();
    }

    private void initCtrl() {
        favorPeopleAdapter = new FavorPeopleAdapter(FavorPeopleActivity.this, listBeans);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.favor_people));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(FavorPeopleActivity.this));
    }

    /**
     * Both branches handle the response the same way and differ only in the API call; an
     * unsuccessful result adds nothing and leaves the list empty.
     */
    private void loadData() {
        if (flag == 0) { // 点赞老师通知人员列表。
            ObserverOnNextListener<BaseResult<FavorPeopleResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<FavorPeopleResult>>() {
                @Override
                public void onNext(BaseResult<FavorPeopleResult> result) {
                    if (result.isRequestSuccess()) {
                        listBeans.addAll(result.getData().getList());
                        favorPeopleAdapter.notifyDataSetChanged();
                    }
                }
            };
            ApiMethods.favorTeacherNoticePeopleList(new LoadingObserver<>(FavorPeopleActivity.this, observerOnNextListener), messageId);
        } else { // 点赞作业人员列表。
            ObserverOnNextListener<BaseResult<FavorPeopleResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<FavorPeopleResult>>() {
                @Override
                public void onNext(BaseResult<FavorPeopleResult> result) {
                    if (result.isRequestSuccess()) {
                        listBeans.addAll(result.getData().getList());
                        favorPeopleAdapter.notifyDataSetChanged();
                    }
                }
            };
            ApiMethods.favorHomeworkPeopleList(new LoadingObserver<>(FavorPeopleActivity.this, observerOnNextListener), messageId);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favor_people);

        // init must run before initModel because loadData reads flag and messageId.
        init();
        initModel();
        initCtrl();
        initView();

        recyclerView.setAdapter(favorPeopleAdapter);
    }

}
