/*
 * Lists the dormitories of the current school and opens a sign-in management screen for the one
 * tapped. onCreate binds views with ButterKnife, then initData attaches the adapter before it
 * starts the request, and initListener registers the tap handler on that adapter. The response
 * fills dormitoryInfoBeans, which both the adapter and the tap handler read.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.DormitoryListAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.DormitoryInfoBean;
import com.norvatro.smartcampus_t.bean.response.DormitoryListEntity;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class DormitoryActivity extends TitleActivity {

    private ArrayList<DormitoryInfoBean> dormitoryInfoBeans;
    private DormitoryListAdapter listAdapter;
    @BindView(R.id.dormitory_list)
    RecyclerView dormitoryList;
    @BindView(R.id.no_data_layout)
    LinearLayout noDataLayout;

    /**
     * The list exists from construction, so the adapter and the click handler hold the same
     * non-null instance.
     */
    public DormitoryActivity() {
        dormitoryInfoBeans = new ArrayList<>();
    }

    /**
     * 获取宿舍列表数据
     */
    private void getHeadmasterData() {
        // On code 0 the entries are appended, not replaced, and the list is shown. On any other
        // code the server message appears in a dialog and the empty-state layout takes the place
        // of the list.
        ObserverOnNextListener<DormitoryListEntity> onNextListener = new ObserverOnNextListener<DormitoryListEntity>() {
            @Override
            public void onNext(DormitoryListEntity listEntity) {
                if (listEntity.getCode() == 0) {
                    dormitoryInfoBeans.addAll(listEntity.getData().getList());
                    listAdapter.notifyDataSetChanged();
                    noDataLayout.setVisibility(View.GONE);
                    dormitoryList.setVisibility(View.VISIBLE);
                } else {
                    DialogUtil.showTipDialog(DormitoryActivity.this, listEntity.getMessage());
                    noDataLayout.setVisibility(View.VISIBLE);
                    dormitoryList.setVisibility(View.GONE);
                }
            }
        };
        // LoadingObserver wraps the listener, and the stored school id selects which dormitories
        // are requested.
        ApiMethods.getListWithApp(new LoadingObserver<>(this, onNextListener), PreferenceUtil.getSchoolId(), "");
    }

    private void initData() {
        listAdapter = new DormitoryListAdapter(DormitoryActivity.this, dormitoryInfoBeans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(DormitoryActivity.this);
        dormitoryList.setLayoutManager(layoutManager);
        dormitoryList.setAdapter(listAdapter);
        getHeadmasterData();
    }

    private void initListener() {
        listAdapter.setOnItemClickListener(new DormitoryListAdapter.OnItemClickListener() {
            @Override
            public void onClick(int position) {
                Intent intent = new Intent(DormitoryActivity.this, DormitoryManageActivity.class);
                Bundle bundle = new Bundle();
                // The bean goes out as a Serializable extra under "DormitoryInfo", the key
                // DormitoryManageActivity reads. position indexes the same list the adapter
                // displays.
                bundle.putSerializable("DormitoryInfo", (Serializable) dormitoryInfoBeans.get(position));
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    private void initUI() {
        setTitle(getString(R.string.title_activity_dormitory));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dormitory);
        ButterKnife.bind(this);
        initUI();
        // initData must come before initListener, which dereferences listAdapter.
        initData();
        initListener();
    }
}
