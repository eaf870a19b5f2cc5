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
import com.norvatro.smartcampus_t.adapter.ManagerSignStudentAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.OptionBean;
import com.norvatro.smartcampus_t.bean.adapter.SignStudentAllBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.SignAddressResult;
import com.norvatro.smartcampus_t.bean.response.SignStatisResult;
import com.norvatro.smartcampus_t.bean.response.SignStudentAllResult;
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

public class ManagerSignSituationActivity extends TitleActivity {
    private LinearLayout signSituationLayout;
    private TextView signTotalAmountText;
    private LinearLayout arrivedLayout;
    private TextView arrivedText;
    private TextView arrivedPeopleAmountText;
    private LinearLayout noArrivedLayout;
    private TextView noArrivedText;
    private TextView noArrivedPeopleAmountText;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private ManagerSignStudentAdapter signStudentAdapter;
    private LinearLayout noDataLayout;
    private int signType = 1;    //签到类型：1-未到，2-已到
    /**
     * Per-tab caches: signStudentResults1 holds the rows for "not arrived" (signType 1) and
     * signStudentResults2 the rows for "arrived" (signType 2). signStudentResults is the list
     * handed to the adapter and read by the item click handler.
     */
    private List<SignStudentAllBean> signStudentResults, signStudentResults1, signStudentResults2;
    private String selectedAddressId, selectedAddressName;    //选中考勤地址

    /**
     * Builds grouped list rows from a non-null server list. Each name gets its pinyin first-letter
     * string and the results are sorted. A type-0 header row is added the first time a letter
     * appears, then one type-1 row per student. Example: strings "LM", "LS", "WX" give five rows:
     * header L, LM, LS, header W, WX.
     */
    private List<SignStudentAllBean> getRealData (List<SignStudentAllResult> results) {
        for (SignStudentAllResult result : results) {
            result.setNameFirstLetter(PinYinUtil.getFirstLetterString(result.getStudentName()));
        }
        Collections.sort(results);
        List<SignStudentAllBean> totalResults = new ArrayList<>();
        List<String> firstLetters = new ArrayList<>();
        for (SignStudentAllResult result : results) {
            // Only the first character groups rows. An empty first-letter string makes
            // substring(0, 1) throw.
            String firstLetter = result.getNameFirstLetter().substring(0, 1);
            if (!firstLetters.contains(firstLetter)) {
                // The header row also copies the first student's id and name fields, even though
                // its type is 0.
                SignStudentAllBean signStudentAllBean = new SignStudentAllBean();
                signStudentAllBean.setType(0);
                signStudentAllBean.setSort(firstLetter);
                signStudentAllBean.setId(result.getId());
                signStudentAllBean.setFacialPicture(result.getFacialPicture());
                signStudentAllBean.setStudentName(result.getStudentName());
                signStudentAllBean.setClassName(result.getClassName());
                signStudentAllBean.setGradeName(result.getGradeName());
                totalResults.add(signStudentAllBean);
                firstLetters.add(firstLetter);
            }

            SignStudentAllBean signStudentAllBean = new SignStudentAllBean();
            signStudentAllBean.setType(1);
            signStudentAllBean.setId(result.getId());
            signStudentAllBean.setFacialPicture(result.getFacialPicture());
            signStudentAllBean.setStudentName(result.getStudentName());
            signStudentAllBean.setClassName(result.getClassName());
            signStudentAllBean.setGradeName(result.getGradeName());
            totalResults.add(signStudentAllBean);
        }
        return totalResults;
    }

    /*
         初始化Ctrl
     */
    private void initCtrl () {
        // Runs after initModel so that the adapter receives the list created there.
        signStudentAdapter = new ManagerSignStudentAdapter(ManagerSignSituationActivity.this, signStudentResults, noDataLayout);
    }

    /*
            初始化Model
         */
    private void initModel () {
        signStudentResults = new ArrayList<>();
        signStudentResults1 = new ArrayList<>();
        signStudentResults2 = new ArrayList<>();

        // Type 0 selects the first address without asking the user.
        loadSignAddress(0);
    }

    /*
            初始化View
         */
    private void initView () {
        setTitle("考勤签到");
        signTotalAmountText = (TextView) findViewById(R.id.sign_total_amount_text);
        signSituationLayout = (LinearLayout) findViewById(R.id.sign_situation_layout);
        com.sxu.shadowdrawable.ShadowDrawable.setShadowDrawable(signSituationLayout, Color.parseColor("#FFFFFF"), DisplayUtil.dip2px(ManagerSignSituationActivity.this, 8), Color.parseColor("#996790FE"),
                DisplayUtil.dip2px(ManagerSignSituationActivity.this, 10), 0, 0);

        arrivedLayout = (LinearLayout) findViewById(R.id.arrived_layout);
        arrivedText = (TextView) findViewById(R.id.arrived_text);
        arrivedPeopleAmountText = (TextView) findViewById(R.id.arrived_people_amount_text);

        noArrivedLayout = (LinearLayout) findViewById(R.id.no_arrived_layout);
        noArrivedText = (TextView) findViewById(R.id.no_arrived_text);
        noArrivedPeopleAmountText = (TextView) findViewById(R.id.no_arrived_people_amount_text);

        noArrivedText.setSelected(true);
        noArrivedPeopleAmountText.setSelected(true);

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(ManagerSignSituationActivity.this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /*
        获取考勤地址列表
        加载类型：0-初次加载，1-切换考勤地址
     */
    private void loadSignAddress (final int loadType) {
        ObserverOnNextListener<BaseResults<SignAddressResult>> onNextListener = new ObserverOnNextListener<BaseResults<SignAddressResult>>() {
            @Override
            public void onNext(BaseResults<SignAddressResult> results) {
                final List<SignAddressResult> signAddressResults = results.getData();
                if (signAddressResults == null || signAddressResults.size() == 0) {
                    DialogUtil.showTipDialog(ManagerSignSituationActivity.this, "学校没有安装考勤设备", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            finish();
                        }
                    });
                } else {
                    if (loadType == 0) {
                        selectedAddressId = signAddressResults.get(0).getAddressNo();
                        selectedAddressName = signAddressResults.get(0).getAddressName();
                        loadSignStatis(selectedAddressId, signType, 0);
                    } else if (loadType == 1) {
                        final List<OptionBean> optionBeans = new ArrayList<>();
                        for (SignAddressResult result : results.getData()) {
                            OptionBean optionBean = new OptionBean();
                            optionBean.setName(result.getAddressName());
                            optionBean.setId(result.getAddressNo());
                            optionBeans.add(optionBean);
                        }
                        DialogUtil.showSingleOptionDialog(ManagerSignSituationActivity.this, optionBeans, new DialogUtil.OnSureBtnClickListener() {
                            @Override
                            public void onClick(OptionBean optionBean) {
                                // Both caches belong to the old address and must be emptied.
                                // Otherwise loadSignStudent would show the old rows instead of
                                // fetching new ones.
                                signStudentResults1.clear();
                                signStudentResults2.clear();
                                noArrivedText.setSelected(true);
                                noArrivedPeopleAmountText.setSelected(true);
                                arrivedText.setSelected(false);
                                arrivedPeopleAmountText.setSelected(false);
                                // Every address change starts on the "not arrived" tab, matching
                                // the selected states set just above.
                                signType = 1;
                                // With no option chosen, the first address is used.
                                if (optionBean == null) {
                                    selectedAddressId = optionBeans.get(0).getId();
                                    selectedAddressName = optionBeans.get(0).getName();

                                } else {
                                    selectedAddressId = optionBean.getId();
                                    selectedAddressName = optionBean.getName();
                                }
                                loadSignStatis(selectedAddressId, signType, 0);
                            }
                        });
                    }
                }
            }
        };
        ApiMethods.getSignAddressList(new LoadingObserver<BaseResults<SignAddressResult>>(ManagerSignSituationActivity.this, onNextListener));
    }

    /*
        获取考勤统计数据
        1.参数：考勤地址编号、签到类型、请求类型：0-初次请求，1-刷新请求
     */
    private void loadSignStatis (final String addressNo, final int signType, final int loadType) {
        ObserverOnNextListener<BaseResult<SignStatisResult>> onNextListener = new ObserverOnNextListener<BaseResult<SignStatisResult>>() {
            @Override
            public void onNext(BaseResult<SignStatisResult> signStatisResult) {
                signTotalAmountText.setText(signStatisResult.getData().getStudentTotal());
                arrivedPeopleAmountText.setText(signStatisResult.getData().getInAmount());
                noArrivedPeopleAmountText.setText(signStatisResult.getData().getOutAmount());

                if (loadType == 0) {
                    loadSignStudent(selectedAddressId, 0, signType);
                } else if (loadType == 1) {
                    loadSignStudent(selectedAddressId, 1, signType);
                }

            }
        };
        ApiMethods.getSignStatisAll(new LoadingObserver<BaseResult<SignStatisResult>>(ManagerSignSituationActivity.this, onNextListener), addressNo);
    }

    /*
        获取考勤学生列表数据
        1.参数：考勤地址编号、加载类型、签到类型
        2.当状态在1-未到，2-已到之间切换时，不需要刷新
        3.当前状态的数据，如果数据不为0时，便不需要刷新
     */
    private void loadSignStudent (String addressNo, final int loadType, final int signType) {
        if (loadType == 1) {
            signStudentResults1.clear();
            signStudentResults2.clear();
        } else if (loadType == 0) {
            if (signType == 1) {
                if (signStudentResults1.size() != 0) {
                    signStudentAdapter.pullDownUpdateData(signStudentResults1, smartRefreshLayout);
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
        ObserverOnNextListener<BaseResults<SignStudentAllResult>> onNextListener = new ObserverOnNextListener<BaseResults<SignStudentAllResult>>() {
            @Override
            public void onNext(BaseResults<SignStudentAllResult> results) {
                if (signType == 1) {
                    // addAll appends, so this cache must be empty here. Both paths above guarantee
                    // that before the request is sent.
                    signStudentResults1.addAll(getRealData(results.getData()));
                    signStudentAdapter.pullDownUpdateData(signStudentResults1, smartRefreshLayout);
                } else if (signType == 2) {
                    signStudentResults2.addAll(getRealData(results.getData()));
                    signStudentAdapter.pullDownUpdateData(signStudentResults2, smartRefreshLayout);
                }
                smartRefreshLayout.setEnableLoadMore(false);
            }
        };
        ApiMethods.getSignStudentListAll(new LoadingObserver<BaseResults<SignStudentAllResult>>(ManagerSignSituationActivity.this, onNextListener), addressNo, signType);
    }

    /*
            设置监听
         */
    private void setListener () {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refreshing goes through the statistics call so the counters update too. Type 1
                // clears both caches so neither tab keeps stale rows.
                loadSignStatis(selectedAddressId, signType, 1);
            }
        });
        signStudentAdapter.setOnItemClickListener(new ManagerSignStudentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intents.launchSign(ManagerSignSituationActivity.this, signStudentResults.get(position).getStudentName(), signStudentResults.get(position).getId());
            }
        });
        arrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrivedText.setSelected(true);
                arrivedPeopleAmountText.setSelected(true);
                noArrivedText.setSelected(false);
                noArrivedPeopleAmountText.setSelected(false);

                signType = 2;
                // Type 0 lets switching back to a tab reuse its cached rows.
                loadSignStudent(selectedAddressId, 0, signType);
            }
        });
        noArrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                arrivedText.setSelected(false);
                arrivedPeopleAmountText.setSelected(false);
                noArrivedText.setSelected(true);
                noArrivedPeopleAmountText.setSelected(true);

                signType = 1;
                loadSignStudent(selectedAddressId, 0, signType);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manager_sign_situation);
        // The lists must exist before initCtrl passes one of them to the adapter.
        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(signStudentAdapter);
    }
}
