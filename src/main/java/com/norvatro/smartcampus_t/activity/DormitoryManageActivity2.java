/*
 * Shows a teacher's dormitory sign-in screen with a count summary and a student list that switches
 * between students who have not arrived and students who have. onCreate binds views and click
 * handlers, then getTeacherData requests the list once. A successful response is cached in
 * dormitoryInfoBean and fills the three counters. Each list goes through getRealData, which sorts
 * students by the first letters of their names and inserts a letter header row before each group.
 * Tapping either count block re-filters the cached response without a new request, and tapping a
 * student opens the sign screen with that student's id.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.DormitoryManageAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.DormitoryInfoBean;
import com.norvatro.smartcampus_t.bean.response.DormitoryListTeacherEntity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.norvatro.smartcampus_t.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.Collections;

public class DormitoryManageActivity2 extends TitleActivity {

    private TextView signTotalAmountText;
    private LinearLayout arrivedLayout;
    private TextView arrivedText;
    private TextView arrivedPeopleAmountText;
    private LinearLayout noArrivedLayout;
    private TextView noArrivedText;
    private TextView noArrivedPeopleAmountText;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * Last response with code 0; stays null until then, and both tab handlers return early while
     * it is null.
     */
    private DormitoryListTeacherEntity dormitoryInfoBean;
    private DormitoryManageAdapter manageAdapter;
    /**
     * Rows the adapter currently shows: header rows (type 0) mixed with student rows (type 1), as
     * built by getRealData.
     */
    private ArrayList<DormitoryInfoBean.StudentBean> studentBeans;
    private int signType = 1;               // 1未到人数 2已到数

    /**
     * 数据处理：按姓名首字母排序，并在每组前插入字母分组项
     */
    private ArrayList<DormitoryInfoBean.StudentBean> getRealData(ArrayList<DormitoryInfoBean.StudentBean> beans) {
        // Mutates the caller's beans: each gets its first-letter string here and is then sorted in
        // place, so the response's own list is reordered too.
        for (DormitoryInfoBean.StudentBean studentBean : beans) {
            studentBean.setNameFirstLetter(PinYinUtil.getFirstLetterString(studentBean.getStudentName()));
        }

        // Uses the beans' natural ordering; grouping below only produces one header per letter run
        // if this sort keeps equal first letters adjacent.
        Collections.sort(beans);
        ArrayList<DormitoryInfoBean.StudentBean> realDatas = new ArrayList<>();
        ArrayList<String> tempLetters = new ArrayList<>();
        for (DormitoryInfoBean.StudentBean studentBean : beans) {
            // The first-letter string must be non-empty, because substring(0, 1) throws on an
            // empty string.
            String firstLetter = studentBean.getNameFirstLetter().substring(0, 1);
            // A header is added only the first time a letter is seen. For sorted first-letter
            // strings "LS", "LW", "ZS", the output is header L, LS, LW, header Z, ZS, which is
            // five rows.
            if (!tempLetters.contains(firstLetter)) {
                // The header row copies the fields of the first student in its group, and its sort
                // value holds the single letter to display.
                DormitoryInfoBean.StudentBean tempBean = new DormitoryInfoBean.StudentBean();
                tempBean.setType(0);
                tempBean.setSort(firstLetter);
                tempBean.setId(studentBean.getId());
                tempBean.setFacialPicture(studentBean.getFacialPicture());
                tempBean.setStudentName(studentBean.getStudentName());
                tempBean.setClassName(studentBean.getClassName());
                tempBean.setGradeName(studentBean.getGradeName());
                realDatas.add(tempBean);
                tempLetters.add(firstLetter);
            }
            // Every student also gets a fresh type 1 row, so the returned list never shares bean
            // objects with the input.
            DormitoryInfoBean.StudentBean tempBean = new DormitoryInfoBean.StudentBean();
            tempBean.setType(1);
            tempBean.setId(studentBean.getId());
            tempBean.setFacialPicture(studentBean.getFacialPicture());
            tempBean.setStudentName(studentBean.getStudentName());
            tempBean.setClassName(studentBean.getClassName());
            tempBean.setGradeName(studentBean.getGradeName());
            realDatas.add(tempBean);
        }
        return realDatas;
    }

    /**
     * 获取宿舍签到学生列表数据
     */
    private void getTeacherData() {
        ObserverOnNextListener listener = new ObserverOnNextListener<DormitoryListTeacherEntity>() {
            @Override
            public void onNext(DormitoryListTeacherEntity dormitoryListTeacherEntity) {
                com.alibaba.fastjson.JSON.toJSONString(dormitoryListTeacherEntity);
                // Code 0 is treated as success; any other code only shows the server message in a
                // dialog, and the cached data and list stay as they were.
                if (dormitoryListTeacherEntity.getCode() == 0) {
                    dormitoryInfoBean = dormitoryListTeacherEntity;

                    if (signType == 1) {
                        studentBeans = getRealData(dormitoryListTeacherEntity.getData().getOutList());
                    } else if (signType == 2) {
                        studentBeans = getRealData(dormitoryListTeacherEntity.getData().getInList());
                    }
                    manageAdapter = new DormitoryManageAdapter(DormitoryManageActivity2.this, studentBeans, noDataLayout);

                    // Counters use the server's count fields rather than the list sizes; the total
                    // is their sum, for example 30 arrived and 5 not arrived shows 35.
                    int arrivedPeopleAmount = dormitoryInfoBean.getData().getInListCount();
                    int noArrivedPeopleAmount = dormitoryInfoBean.getData().getOutListCount();
                    signTotalAmountText.setText((arrivedPeopleAmount + noArrivedPeopleAmount) + "");
                    arrivedPeopleAmountText.setText(arrivedPeopleAmount + "");
                    noArrivedPeopleAmountText.setText(noArrivedPeopleAmount + "");

                    // Builds the list for whichever tab signType currently selects: 1 uses the out
                    // list (not arrived) and 2 uses the in list (arrived).
                    if (signType == 1) {
                        studentBeans = getRealData(dormitoryInfoBean.getData().getOutList());
                        manageAdapter = new DormitoryManageAdapter(DormitoryManageActivity2.this, studentBeans, noDataLayout);
                        recyclerView.setAdapter(manageAdapter);
                    } else if (signType == 2) {
                        studentBeans = getRealData(dormitoryInfoBean.getData().getInList());
                        manageAdapter = new DormitoryManageAdapter(DormitoryManageActivity2.this, studentBeans, noDataLayout);
                        recyclerView.setAdapter(manageAdapter);
                    }

                    // Every tap on a row sends the row's id, converted to a string, to the sign
                    // screen.
                    manageAdapter.setOnItemClickListener(new DormitoryManageAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, DormitoryInfoBean.StudentBean studentBean) {
                            Intents.launchDormitorySign(DormitoryManageActivity2.this, studentBean.getId() + "");
                        }
                    });
                } else {
                    DialogUtil.showTipDialog(DormitoryManageActivity2.this, dormitoryListTeacherEntity.getMessage());
                }
            }

        };
        // The response reaches listener.onNext through LoadingObserver.
        ApiMethods.getDormitorySignStudentList(new LoadingObserver<DormitoryListTeacherEntity>(this, listener));
    }

    @SuppressLint("SetTextI18n")
    private void initView() {
        setTitle("宿舍签到");

        //签到情况layout
        com.sxu.shadowdrawable.ShadowDrawable.setShadowDrawable((LinearLayout) findViewById(R.id.sign_situation_layout), Color.parseColor("#FFFFFF"), DisplayUtil.dip2px(this, 8), Color.parseColor("#996790FE"), DisplayUtil.dip2px(this, 10), 0, 0);
        signTotalAmountText = (TextView) findViewById(R.id.sign_total_amount_text);
        arrivedLayout = (LinearLayout) findViewById(R.id.arrived_layout);
        arrivedText = (TextView) findViewById(R.id.arrived_text);
        arrivedPeopleAmountText = (TextView) findViewById(R.id.arrived_people_amount_text);
        noArrivedLayout = (LinearLayout) findViewById(R.id.no_arrived_layout);
        noArrivedText = (TextView) findViewById(R.id.no_arrived_text);
        noArrivedPeopleAmountText = (TextView) findViewById(R.id.no_arrived_people_amount_text);
        // The initial highlight is on the not-arrived block, matching the default signType of 1.
        noArrivedText.setSelected(true);
        noArrivedPeopleAmountText.setSelected(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void setListener() {
        //已到人数
        arrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据尚未加载成功
                if (dormitoryInfoBean == null) {
                    return;
                }
                // Selected state swaps the highlight so that only the arrived block's two texts
                // are marked.
                arrivedText.setSelected(true);
                arrivedPeopleAmountText.setSelected(true);
                noArrivedText.setSelected(false);
                noArrivedPeopleAmountText.setSelected(false);
                // Recording the tab lets a later response rebuild the same list.
                signType = 2;
                // Rebuilds from the cached response, so switching tabs sends no network request; a
                // new adapter and click listener replace the old ones.
                studentBeans = getRealData(dormitoryInfoBean.getData().getInList());
                manageAdapter = new DormitoryManageAdapter(DormitoryManageActivity2.this, studentBeans, noDataLayout);
                recyclerView.setAdapter(manageAdapter);
                manageAdapter.setOnItemClickListener(new DormitoryManageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, DormitoryInfoBean.StudentBean studentBean) {
                        Intents.launchDormitorySign(DormitoryManageActivity2.this, studentBean.getId() + "");
                    }
                });
            }
        });

        //未到人数
        noArrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 数据尚未加载成功
                if (dormitoryInfoBean == null) {
                    return;
                }
                // Mirror of the arrived handler: highlights the not-arrived block and switches to
                // the out list.
                arrivedText.setSelected(false);
                arrivedPeopleAmountText.setSelected(false);
                noArrivedText.setSelected(true);
                noArrivedPeopleAmountText.setSelected(true);
                signType = 1;
                // getRealData sorts the cached out list in place again, which reapplies the same
                // ordering.
                studentBeans = getRealData(dormitoryInfoBean.getData().getOutList());
                manageAdapter = new DormitoryManageAdapter(DormitoryManageActivity2.this, studentBeans, noDataLayout);
                recyclerView.setAdapter(manageAdapter);
                manageAdapter.setOnItemClickListener(new DormitoryManageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, DormitoryInfoBean.StudentBean studentBean) {
                        Intents.launchDormitorySign(DormitoryManageActivity2.this, studentBean.getId() + "");
                    }
                });
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dormitory_manage);

        // Views must be bound before setListener, because the listeners are attached to
        // arrivedLayout and noArrivedLayout.
        initView();
        setListener();
        // manageAdapter is still null at this point, so the list has no adapter until the first
        // successful response sets one.
        recyclerView.setAdapter(manageAdapter);
        // Runs last so that every view the response handler writes to is already bound.
        getTeacherData();
    }
}
