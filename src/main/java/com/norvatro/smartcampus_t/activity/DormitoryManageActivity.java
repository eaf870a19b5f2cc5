/*
 * Shows a dormitory's sign-in counts and a tabbed list of its students, split into not arrived and
 * arrived, from the DormitoryInfoBean passed in the intent. onCreate runs initModel to read the
 * bean, initView to find the views and fill the counts, initCtrl to build the first list, and
 * setListener for the tabs. initView must come before initCtrl, which needs recyclerView and
 * noDataLayout. Each tab switch regroups the matching list from the bean with getRealData and
 * installs a fresh adapter, and tapping a student opens the sign screen with that student's id.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.DormitoryManageAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.common.DormitoryInfoBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.sxu.shadowdrawable.ShadowDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DormitoryManageActivity extends TitleActivity {

    private LinearLayout arrivedLayout;
    private TextView arrivedText;
    private TextView arrivedPeopleAmountText;
    private LinearLayout noArrivedLayout;
    private TextView noArrivedText;
    private TextView noArrivedPeopleAmountText;
    private TextView signTotalAmountText;
    private RecyclerView recyclerView;
    private DormitoryManageAdapter manageAdapter;


    private LinearLayout noDataLayout;
    /**
     * Chooses the list initCtrl shows: 1 reads getOutList and 2 reads getInList. It starts at 1,
     * matching the tab that initView marks selected.
     */
    private int signType=1;//1为未到，2为已到

    private DormitoryInfoBean dormitoryInfoBean;
    /**
     * Rows the current adapter shows, header rows included.
     */
    private ArrayList<DormitoryInfoBean.StudentBean> studentBeans;

    /**
     * Builds an alphabetically grouped row list. Each student gets its pinyin initials, and the
     * input list is sorted in place by the bean's own ordering. Before the first student of each
     * letter a header row is added (type 0, sort set to the letter), and every student then gets
     * one item row (type 1). Example: sorted initials A, A, B give five rows: A header, A, A, B
     * header, B. All rows are new objects, so the bean's own lists only change order.
     */
    private ArrayList<DormitoryInfoBean.StudentBean> getRealData(ArrayList<DormitoryInfoBean.StudentBean> beans) {
        //添加拼音
        for (DormitoryInfoBean.StudentBean studentBean : beans) {
            studentBean.setNameFirstLetter(PinYinUtil.getFirstLetterString(studentBean.getStudentName()));
        }
        //排序
        Collections.sort(beans);
        ArrayList<DormitoryInfoBean.StudentBean> realDatas = new ArrayList<>();
        ArrayList<String> tempLetters = new ArrayList<>();
        for (DormitoryInfoBean.StudentBean studentBean : beans) {
            //处理数据 按首字母添加分组用
            String firstLetter = studentBean.getNameFirstLetter().substring(0, 1);
            // tempLetters keeps at most one header per initial.
            if (!tempLetters.contains(firstLetter)) {
                // Besides its letter, the header row copies the first student's id, picture, name,
                // class and grade.
                DormitoryInfoBean.StudentBean student = new DormitoryInfoBean.StudentBean();
                student.setType(0);
                student.setSort(firstLetter);

                student.setId(studentBean.getId());
                student.setFacialPicture(studentBean.getFacialPicture());
                student.setStudentName(studentBean.getStudentName());
                student.setClassName(studentBean.getClassName());
                student.setGradeName(studentBean.getGradeName());

                realDatas.add(student);
                tempLetters.add(firstLetter);
            }
            DormitoryInfoBean.StudentBean stu = new DormitoryInfoBean.StudentBean();
            stu.setType(1);
            stu.setId(studentBean.getId());
            stu.setFacialPicture(studentBean.getFacialPicture());
            stu.setStudentName(studentBean.getStudentName());
            stu.setClassName(studentBean.getClassName());
            stu.setGradeName(studentBean.getGradeName());
            realDatas.add(stu);
        }


        return realDatas;
    }

    /**
     * 初始化控制
     */
    private void initCtrl() {
        // The casts require the bean's lists to be ArrayLists at runtime; any other List type
        // throws ClassCastException.
        if(signType==1){
            List<DormitoryInfoBean.StudentBean> list = dormitoryInfoBean.getOutList();
            studentBeans = getRealData((ArrayList<DormitoryInfoBean.StudentBean>) list);
        }else if(signType==2){
            List<DormitoryInfoBean.StudentBean> list = dormitoryInfoBean.getInList();
            studentBeans = getRealData((ArrayList<DormitoryInfoBean.StudentBean>) list);
        }
        manageAdapter = new DormitoryManageAdapter(this, studentBeans, noDataLayout);
        recyclerView.setAdapter(manageAdapter);
        manageAdapter.setOnItemClickListener(new DormitoryManageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, DormitoryInfoBean.StudentBean studentBean) {
                // The numeric student id is converted to a string for the sign screen.
                Intents.launchDormitorySign(DormitoryManageActivity.this,studentBean.getId()+"");
            }

        });
    }

    /**
     * 初始化数据
     */
    private void initModel() {
        Intent intent = getIntent();
        dormitoryInfoBean = (DormitoryInfoBean) intent.getSerializableExtra("DormitoryInfo");
        if(dormitoryInfoBean!=null){
            // initCtrl overwrites this with the regrouped out list for the default tab.
            studentBeans = (ArrayList<DormitoryInfoBean.StudentBean>) dormitoryInfoBean.getInList();
            JSON.toJSON(dormitoryInfoBean);
        }

    }

    /**
     * 初始化界面
     */
    @SuppressLint("SetTextI18n")
    private void initView() {
        setTitle("宿舍签到");
        LinearLayout signSituationLayout = (LinearLayout) findViewById(R.id.sign_situation_layout);
        ShadowDrawable.setShadowDrawable(signSituationLayout,Color.parseColor("#FFFFFF"),DisplayUtil.dip2px(this, 8f),
                Color.parseColor("#996790FE"), DisplayUtil.dip2px(this, 10f),0,0);

        signTotalAmountText = (TextView) findViewById(R.id.sign_total_amount_text);
        arrivedLayout = (LinearLayout) findViewById(R.id.arrived_layout);
        arrivedText = (TextView) findViewById(R.id.arrived_text);
        arrivedPeopleAmountText = (TextView) findViewById(R.id.arrived_people_amount_text);
        noArrivedLayout = (LinearLayout) findViewById(R.id.no_arrived_layout);
        noArrivedText = (TextView) findViewById(R.id.no_arrived_text);
        noArrivedPeopleAmountText = (TextView) findViewById(R.id.no_arrived_people_amount_text);
        // The counts come from the bean's count fields, not from list sizes, and keep the layout
        // defaults when there is no bean.
        if(dormitoryInfoBean!=null){
            signTotalAmountText.setText(dormitoryInfoBean.getStudentCount()+"");
            arrivedPeopleAmountText.setText(dormitoryInfoBean.getInListCount()+"");
            noArrivedPeopleAmountText.setText(dormitoryInfoBean.getOutListCount()+"");
        }

        // The not-arrived tab starts selected, in line with signType 1.
        noArrivedText.setSelected(true);
        noArrivedPeopleAmountText.setSelected(true);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(DormitoryManageActivity.this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * 设置数据监听处理
     */
    private void setListener() {
        arrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tab click selects its own text pair and clears the other. The rows are
                // rebuilt from the bean's list rather than from studentBeans, so header rows never
                // pile up across switches.
                arrivedText.setSelected(true);
                arrivedPeopleAmountText.setSelected(true);
                noArrivedText.setSelected(false);
                noArrivedPeopleAmountText.setSelected(false);
                signType=2;
                studentBeans = getRealData((ArrayList<DormitoryInfoBean.StudentBean>) dormitoryInfoBean.getInList());
                // A new adapter has no listener, so the click handler is registered again on every
                // switch.
                manageAdapter = new DormitoryManageAdapter(DormitoryManageActivity.this, studentBeans, noDataLayout);
                recyclerView.setAdapter(manageAdapter);
                manageAdapter.setOnItemClickListener(new DormitoryManageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, DormitoryInfoBean.StudentBean studentBean) {
                        Intents.launchDormitorySign(DormitoryManageActivity.this,studentBean.getId()+"");
                    }
                });
            }
        });
        noArrivedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                arrivedText.setSelected(false);
                arrivedPeopleAmountText.setSelected(false);
                noArrivedText.setSelected(true);
                noArrivedPeopleAmountText.setSelected(true);
                signType=1;
                studentBeans = getRealData((ArrayList<DormitoryInfoBean.StudentBean>) dormitoryInfoBean.getOutList());
                manageAdapter = new DormitoryManageAdapter(DormitoryManageActivity.this, studentBeans, noDataLayout);
                recyclerView.setAdapter(manageAdapter);
                manageAdapter.setOnItemClickListener(new DormitoryManageAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, DormitoryInfoBean.StudentBean studentBean) {
                        Intents.launchDormitorySign(DormitoryManageActivity.this,studentBean.getId()+"");
                    }
                });
            }
        });
    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dormitory_manage);

        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(manageAdapter);
    }
}
