/*
 * Shows a teacher the attendance picture for one sign-in location: how many students in total, how
 * many have arrived and how many have not, plus a list of students for whichever of the two tabs
 * is selected. Loading is chained: loadSignAddress picks a location, loadSignStatis then fills the
 * three counts, and loadSignStudent then fills the list. Each tab's student list is cached in its
 * own field, and switching tabs serves that cache when it is non-empty. Pull-down refresh and
 * picking another location clear both caches so the lists are fetched again. getRealData turns the
 * raw student records into list rows, with a letter header before each group of students.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.SignStudentAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.OptionBean;
import com.norvatro.smartcampus_t.bean.adapter.SignStudentBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.SignAddressResult;
import com.norvatro.smartcampus_t.bean.response.SignStatisResult;
import com.norvatro.smartcampus_t.bean.response.SignStudentResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SignSituationActivity extends TitleActivity {
    private TextView signTotalAmountText;
    private LinearLayout signSituationLayout, arrivedLayout, noArrivedLayout, noDataLayout;
    private TextView arrivedText, arrivedPeopleAmountText, noArrivedText, noArrivedPeopleAmountText;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * The adapter is given this list when it is built, and the item click handler reads the tapped
     * student's name and id from it by adapter position.
     */
    private List<SignStudentBean> signStudentResults;
    /**
     * Per-tab caches: the first holds the not-arrived students (signType 1) and the second holds
     * the arrived ones (signType 2). An empty cache counts as not loaded yet, so the next switch
     * to that tab fetches again.
     */
    private List<SignStudentBean> signStudentResults1, signStudentResults2;
    private SignStudentAdapter signStudentAdapter;
    /**
     * Set from the first location on startup or from the user's choice in the location dialog.
     * Every later statistics or student request and every refresh reuses selectedAddressId.
     */
    private String selectedAddressId, selectedAddressName;
    // 1: 未到, 2: 已到
    private int signType = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_situation);

        // initModel issues the first request before initView and initCtrl assign the views and
        // adapter that its callbacks use, so those callbacks must not be delivered until onCreate
        // has returned.
        initModel();
        initView();
        initCtrl();
        setListener();

        // The adapter is attached only after setListener has registered the item click handler on
        // it.
        recyclerView.setAdapter(signStudentAdapter);
    }

    private void initModel() {
        signStudentResults = new ArrayList<>();
        signStudentResults1 = new ArrayList<>();
        signStudentResults2 = new ArrayList<>();

        // loadType 0 selects the first location without asking and then continues the chain to the
        // counts and the list.
        loadSignAddress(0);
    }

    private void initView() {
        setTitle("考勤签到");

        signTotalAmountText = findViewById(R.id.sign_total_amount_text);
        signSituationLayout = findViewById(R.id.sign_situation_layout);
        com.sxu.shadowdrawable.ShadowDrawable.setShadowDrawable(signSituationLayout, Color.parseColor("#FFFFFF"), DisplayUtil.dip2px(SignSituationActivity.this, 8), Color.parseColor("#996790FE"), DisplayUtil.dip2px(SignSituationActivity.this, 10), 0, 0);
        arrivedLayout = findViewById(R.id.arrived_layout);
        arrivedText = findViewById(R.id.arrived_text);
        arrivedPeopleAmountText = findViewById(R.id.arrived_people_amount_text);
        noArrivedLayout = findViewById(R.id.no_arrived_layout);
        noArrivedText = findViewById(R.id.no_arrived_text);
        noArrivedPeopleAmountText = findViewById(R.id.no_arrived_people_amount_text);
        // The not-arrived tab starts selected, which matches the initial signType of 1.
        noArrivedText.setSelected(true);
        noArrivedPeopleAmountText.setSelected(true);

        smartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        // The adapter receives the shared list and the empty-state layout it is shown with.
        signStudentAdapter = new SignStudentAdapter(this, signStudentResults, noDataLayout);

    }

    private void setListener() {
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // loadType 1 refreshes the counts and then reloads the current tab with both
                // caches cleared, so a refresh always goes to the server.
                loadSignStatis(selectedAddressId, signType, 1);
            }
        });

        // 签到
        signStudentAdapter.setOnItemClickListener(new SignStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int adapterPosition) {
                // The same adapter position indexes signStudentResults, and that list also
                // contains the letter header rows.
                Intents.launchSign(SignSituationActivity.this, signStudentResults.get(adapterPosition).getStudentName(), signStudentResults.get(adapterPosition).getStudentId());
            }
        });

        // 已到
        arrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrivedText.setSelected(true);
                arrivedPeopleAmountText.setSelected(true);
                noArrivedText.setSelected(false);
                noArrivedPeopleAmountText.setSelected(false);

                // loadType 0 lets loadSignStudent show the cached arrived list when one exists,
                // and only hits the network otherwise.
                signType = 2;

                loadSignStudent(selectedAddressId, 0, signType);
            }
        });

        // 未到
        noArrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrivedText.setSelected(false);
                arrivedPeopleAmountText.setSelected(false);
                noArrivedText.setSelected(true);
                noArrivedPeopleAmountText.setSelected(true);

                // This mirrors the arrived handler. With loadType 0 a non-empty not-arrived cache
                // is shown directly.
                signType = 1;

                loadSignStudent(selectedAddressId, 0, signType);
            }
        });
    }

    private void loadSignAddress(int loadType) {
        ObserverOnNextListener<BaseResults<SignAddressResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<SignAddressResult>>() {
            @Override
            public void onNext(BaseResults<SignAddressResult> result) {
                // A null or empty location list means there is nothing to show, so the tip
                // dialog's button closes the activity.
                if (result.getData() == null || result.getData().size() == 0) {
                    DialogUtil.showTipDialog(SignSituationActivity.this, "学校没有安装考勤设备", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    if (loadType == 0) {
                        // The first returned location becomes the selection. The tab is left as it
                        // is, which is 1 on startup.
                        selectedAddressId = result.getData().get(0).getAddressNo();
                        selectedAddressName = result.getData().get(0).getAddressName();

                        setTitle("考勤签到");

                        loadSignStatis(selectedAddressId, signType, 0);
                    } else if (loadType == 1) {
                        // loadType 1 turns every location into an option, with the location number
                        // as its id, so the user can pick one.
                        List<OptionBean> dataList = new ArrayList<>();
                        for (SignAddressResult data : result.getData()) {
                            OptionBean bean = new OptionBean();
                            bean.setName(data.getAddressName());
                            bean.setId(data.getAddressNo());

                            dataList.add(bean);
                        }
                        DialogUtil.showSingleOptionDialog(SignSituationActivity.this, dataList, new DialogUtil.OnSureBtnClickListener() {
                            @Override
                            public void onClick(OptionBean selectedBean) {
                                // Both caches hold students of the previous location. Without
                                // clearing them, loadSignStudent with loadType 0 would show that
                                // stale list for the new location.
                                signStudentResults1.clear();
                                signStudentResults2.clear();

                                noArrivedText.setSelected(true);
                                noArrivedPeopleAmountText.setSelected(true);
                                arrivedText.setSelected(false);
                                arrivedPeopleAmountText.setSelected(false);

                                // Choosing a location always returns to the not-arrived tab, which
                                // matches the selection states set just above.
                                signType = 1;

                                // If the dialog hands back no selection, the first option is used,
                                // just as with loadType 0.
                                if (selectedBean == null) {
                                    selectedAddressId = dataList.get(0).getId();
                                    selectedAddressName = dataList.get(0).getName();
                                } else {
                                    selectedAddressId = selectedBean.getId();
                                    selectedAddressName = selectedBean.getName();
                                }
                                loadSignStatis(selectedAddressId, signType, 0);
                            }
                        });
                    }
                }
            }
        };
        ApiMethods.getSignAddressList(new LoadingObserver<>(this, observerOnNextListener));
    }

    private void loadSignStatis(String addressNo, int signType, int loadType) {
        ObserverOnNextListener<BaseResult<SignStatisResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<SignStatisResult>>() {
            @Override
            public void onNext(BaseResult<SignStatisResult> result) {
                com.alibaba.fastjson.JSON.toJSONString(result);

                // The three labels are overwritten with the server's total, arrived (in) and
                // not-arrived (out) counts.
                signTotalAmountText.setText(result.getData().getStudentTotal());
                arrivedPeopleAmountText.setText(result.getData().getInAmount());
                noArrivedPeopleAmountText.setText(result.getData().getOutAmount());

                // loadType is passed on: 0 allows the cache to be used, while 1 (pull-down
                // refresh) forces a fresh list.
                if (loadType == 0) {
                    loadSignStudent(selectedAddressId, 0, signType);
                } else if (loadType == 1) {
                    loadSignStudent(selectedAddressId, 1, signType);
                }
            }
        };
        ApiMethods.getSignStatis(new LoadingObserver<>(this, observerOnNextListener));
    }

    private void loadSignStudent(String addressNo, int loadType, int signType) {
        // A forced reload empties both caches, so the tab that is not shown is also fetched again
        // on its next selection.
        if (loadType == 1) {
            signStudentResults1.clear();
            signStudentResults2.clear();
        } else if (loadType == 0) {
            // 已有缓存数据时直接显示
            if (signType == 1) {
                // A non-empty cache is shown at once and no request is made. An empty cache falls
                // through to the fetch below.
                if (signStudentResults1.size() != 0) {
                    signStudentAdapter.pullDownUpdateData(signStudentResults1, smartRefreshLayout);
                    // The whole list comes back in one response, so load-more stays disabled.
                    smartRefreshLayout.setEnableLoadMore(false);
                    return;
                }
            } else if (signType == 2) {
                if (signStudentResults2.size() != 0) {
                    signStudentAdapter.pullDownUpdateData(signStudentResults2, smartRefreshLayout);
                    smartRefreshLayout.setEnableLoadMore(false);
                    return;
                }
            }
        }

        // Results are appended with addAll. Every path that reaches the fetch has an empty or
        // freshly cleared cache, so the list ends up holding exactly this response.
        ObserverOnNextListener<BaseResults<SignStudentResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<SignStudentResult>>() {
            @Override
            public void onNext(BaseResults<SignStudentResult> result) {
                if (signType == 1) {
                    signStudentResults1.addAll(getRealData(result.getData()));
                    signStudentAdapter.pullDownUpdateData(signStudentResults1, smartRefreshLayout);
                } else if (signType == 2) {
                    signStudentResults2.addAll(getRealData(result.getData()));
                    signStudentAdapter.pullDownUpdateData(signStudentResults2, smartRefreshLayout);
                }
                smartRefreshLayout.setEnableLoadMore(false);
            }
        };
        // Only the tab type goes into the request.
        ApiMethods.getSignStudentList(new LoadingObserver<>(this, observerOnNextListener), signType);
    }

    /**
     * Builds adapter rows from raw records, inserting a type 0 header with the leading letter
     * before the first student of each letter and a type 1 row for each student.
     */
    private List<SignStudentBean> getRealData(List<SignStudentResult> data) {
        // 计算姓名首字母
        for (SignStudentResult studentResult : data) {
            studentResult.setNameFirstLetter(PinYinUtil.getFirstLetterString(studentResult.getStudentName()));
        }

        // 排序，并按首字母插入分类标题
        Collections.sort(data);

        List<SignStudentBean> dataList = new ArrayList<>();
        List<String> tempList = new ArrayList<>();
        for (SignStudentResult studentResult : data) {
            // Each name must yield a first-letter string of at least one character, because
            // substring(0, 1) throws on an empty string.
            String sort = studentResult.getNameFirstLetter().substring(0, 1);
            // Example: for sorted letters "L", "L", "W" the rows are header L, student, student,
            // header W, student. A letter that comes back later gets no second header, because
            // tempList remembers it.
            if (!tempList.contains(sort)) {
                SignStudentBean type0Bean = new SignStudentBean();
                type0Bean.setType(0);
                type0Bean.setSort(sort);
                dataList.add(type0Bean);

                tempList.add(sort);
            }

            SignStudentBean type1Bean = new SignStudentBean();
            type1Bean.setType(1);
            type1Bean.setStudentId(studentResult.getId());
            type1Bean.setStudentAvatar(studentResult.getFacialPicture());
            type1Bean.setStudentName(studentResult.getStudentName());
            dataList.add(type1Bean);
        }

        return dataList;
    }
}
