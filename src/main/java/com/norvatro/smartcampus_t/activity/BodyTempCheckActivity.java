/*
 * Shows one day's body temperature checks as two lists, normal and abnormal, and lets the user
 * switch between them, pick another date, or pull to refresh. onCreate runs initModel, initView,
 * initCtrl and setListener in that order. Each load asks ApiMethods for the selected date's data,
 * then setData sorts the response into normalBeans and abnormalBeans and updates the counts. The
 * onNext callback then copies whichever list showFlag names into bodyTempCheckBeans, the list the
 * adapter was built with. Tab clicks copy from the same two cached lists without a network call.
 */
package com.norvatro.smartcampus_t.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.BodyTempCheckAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.BodyTempCheckBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BodyTempCheckResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class BodyTempCheckActivity extends TitleActivity {

    /**
     * Values for showFlag, which says which cached list is copied into the displayed list after
     * each load.
     */
    private static final int SHOW_NORMAL = 0;
    private static final int SHOW_ABNORMAL = 1;

    private TextView bodyTempCheckAmountText;
    private LinearLayout bodyTempCheckLayout;
    private LinearLayout bodyTempNormalLayout;
    private TextView bodyTempNormalText;
    private TextView bodyTempNormalPeopleAmountText;
    private LinearLayout bodyTempAbnormalLayout;
    private TextView bodyTempAbnormalText;
    private TextView bodyTempAbnormalPeopleAmountText;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    /**
     * The list passed to the adapter; it is only cleared and refilled, never replaced, so the
     * adapter and this field keep the same list object.
     */
    private List<BodyTempCheckBean> bodyTempCheckBeans;
    /**
     * Cached result of the latest load for each category; setData rebuilds both on every response.
     */
    private List<BodyTempCheckBean> normalBeans;
    private List<BodyTempCheckBean> abnormalBeans;
    private BodyTempCheckAdapter bodyTempCheckAdapter;

    //选择的时间
    private String selectedTime;
    //时间选择器
    private com.bigkoo.pickerview.TimePickerView timePickerView;
    //显示哪条数据，刷新用
    private int showFlag = SHOW_ABNORMAL;

    /**
     * The order matters: initModel creates the lists and sets selectedTime, initView reads
     * selectedTime for the title, initCtrl needs both the list and noDataLayout, and setListener
     * needs the views and the picker.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_body_temp_check);

        initModel();
        initView();
        initCtrl();
        setListener();

        // Attached only here, because bodyTempCheckAdapter does not exist until initCtrl has run.
        recyclerView.setAdapter(bodyTempCheckAdapter);
    }

    private void initCtrl(){
        bodyTempCheckAdapter = new BodyTempCheckAdapter(BodyTempCheckActivity.this, bodyTempCheckBeans, noDataLayout);
    }

    /**
     * Starts with the current date from DateUtil and empty lists, then sends the first request
     * with flag 0, the same flag used after a date is picked.
     */
    private void initModel() {
        selectedTime = DateUtil.getCurrentDateString(1);
        bodyTempCheckBeans = new ArrayList<>();
        normalBeans = new ArrayList<>();
        abnormalBeans = new ArrayList<>();
        loadData(0);
    }

    /**
     * Builds the date wheel once; setListener shows it when the title area is tapped.
     */
    private void initTimePicker() {
        //时间选择器，滚轮
        Calendar selectedDate = Calendar.getInstance();
        //起始时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so this is 1 January 2018 and the end date is 31 December
        // 2028.
        startDate.set(2018, 0, 1);
        //结束时间
        Calendar endDate = Calendar.getInstance();
        endDate.set(2028, 11, 31);
        //时间选择器
        com.bigkoo.pickerview.TimePickerView.Builder builder = new com.bigkoo.pickerview.TimePickerView.Builder(BodyTempCheckActivity.this, new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Stores the picked date as a string, shows it as the title, and reloads with flag
                // 0; showFlag is left as it is, so the same tab stays in view.
                selectedTime = DateUtil.dateToDateString(date);
                //标题
                getTitleText().setText(selectedTime);
                //重新加载数据
                loadData(0);
            }
        });
        //设置“年”“月”“日”的显示
        builder.setType(new boolean[]{true, true, true, false, false, false});
        //返回按钮显示文字
        builder.setCancelText(getResources().getString(R.string.cancel));
        //返回按钮字体颜色
        builder.setCancelColor(getResources().getColor(R.color.primaryColor));
        //确定按钮显示文字
        builder.setSubmitText(getResources().getString(R.string.confirm));
        //确定按钮字体颜色
        builder.setSubmitColor(getResources().getColor(R.color.primaryColor));
        //年，月，日的后缀
        builder.setLabel("年", "月", "日", "", "", "");
        builder.isCenterLabel(false);
        builder.setDividerColor(-12303292);
        builder.setContentSize(21);
        //设置默认时间
        builder.setDate(selectedDate);
        //设置起始时间
        builder.setRangDate(startDate, endDate);
        //创建时间选择器
        timePickerView = builder.build();
    }

    /**
     * The picker is built here so that timePickerView exists before setListener adds the title
     * click that shows it.
     */
    private void initView() {
        //标题栏
        setTitle(selectedTime);
        showSelectableImg();
        initTimePicker();
        //检测总数
        bodyTempCheckAmountText = (TextView) findViewById(R.id.body_temp_check_amount_text);
        //检测详情
        bodyTempCheckLayout = (LinearLayout) findViewById(R.id.body_temp_check_layout);
        // Puts a white background with a blue-tinted shadow behind the summary card; the sizes in
        // dp are turned into pixels first.
        com.sxu.shadowdrawable.ShadowDrawable.setShadowDrawable(bodyTempCheckLayout, Color.parseColor("#FFFFFF"),
                DisplayUtil.dip2px(BodyTempCheckActivity.this, 8.0F),
                Color.parseColor("#996790FE"), DisplayUtil.dip2px(BodyTempCheckActivity.this, 10.0F),
                0,0);
        //正常
        bodyTempNormalLayout = (LinearLayout) findViewById(R.id.body_temp_normal_layout);
        bodyTempNormalText = (TextView) findViewById(R.id.body_temp_normal_text);
        bodyTempNormalPeopleAmountText = (TextView) findViewById(R.id.body_temp_normal_people_amount_text);
        //异常
        bodyTempAbnormalLayout = (LinearLayout) findViewById(R.id.body_temp_abnormal_layout);
        bodyTempAbnormalText = (TextView) findViewById(R.id.body_temp_abnormal_text);
        // The abnormal tab starts selected, which matches the starting value of showFlag.
        bodyTempAbnormalText.setSelected(true);
        bodyTempAbnormalPeopleAmountText = (TextView) findViewById(R.id.body_temp_abnormal_people_amount_text);
        bodyTempAbnormalPeopleAmountText.setSelected(true);
        //刷新框
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        //体温检测列表
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(BodyTempCheckActivity.this));
        //无数据界面
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * refreshFlag is 0 for the first load and for a date pick, and 1 for pull to refresh.
     */
    private void loadData(final int refreshFlag) {
        ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult<BodyTempCheckResult>>() {
            @Override
            public void onNext(BaseResult<BodyTempCheckResult> bodyTempCheckResultBaseResult) {
                // Ends the pull-to-refresh animation before the data is filled in.
                smartRefreshLayout.finishRefresh(true);
                setData(bodyTempCheckResultBaseResult.getData());
                // Fills the displayed list from the tab the user last chose, so a reload or a date
                // change keeps the current tab.
                switch (showFlag) {
                    case SHOW_NORMAL:
                        bodyTempCheckBeans.clear();
                        bodyTempCheckBeans.addAll(normalBeans);
                        bodyTempCheckAdapter.notifyDataSetChanged();
                        break;
                    case SHOW_ABNORMAL:
                        bodyTempCheckBeans.clear();
                        bodyTempCheckBeans.addAll(abnormalBeans);
                        bodyTempCheckAdapter.notifyDataSetChanged();
                        break;
                }
            }
        };
        // The boolean passed to LoadingObserver is true only for flag 0, so the first load and
        // date picks differ from pull to refresh here.
        LoadingObserver<BaseResult<BodyTempCheckResult>> loadingObserver = new LoadingObserver<>(BodyTempCheckActivity.this, onNextListener, refreshFlag == 0, smartRefreshLayout);
        ApiMethods.getBodyTempCheckData(loadingObserver, selectedTime);
    }

    /**
     * Turns both response arrays into adapter beans, with type 0 for normal and 1 for abnormal,
     * and writes the counts; it does not touch the displayed list.
     */
    private void setData(BodyTempCheckResult bodyTempCheckResult) {
        normalBeans.clear();
        abnormalBeans.clear();
        //正常
        for (BodyTempCheckResult.NormalBean normalBean : bodyTempCheckResult.getNormal()) {
            BodyTempCheckBean temp = new BodyTempCheckBean();
            temp.setType(0);
            temp.setStudentId(normalBean.getStudentId());
            temp.setStudentName(normalBean.getStudentName());
            temp.setStudentAvatar(normalBean.getHeadImage());
            temp.setCheckTime(normalBean.getIoTime());
            temp.setTemp(normalBean.getTemp());
            normalBeans.add(temp);
        }
        //异常
        for (BodyTempCheckResult.AbnormalBean abnormalBean : bodyTempCheckResult.getAbnormal()) {
            BodyTempCheckBean temp = new BodyTempCheckBean();
            temp.setType(1);
            temp.setStudentId(abnormalBean.getStudentId());
            temp.setStudentName(abnormalBean.getStudentName());
            temp.setStudentAvatar(abnormalBean.getHeadImage());
            temp.setCheckTime(abnormalBean.getIoTime());
            temp.setTemp(abnormalBean.getTemp());
            abnormalBeans.add(temp);
        }
        //人数
        bodyTempNormalPeopleAmountText.setText(String.valueOf(normalBeans.size()));
        bodyTempAbnormalPeopleAmountText.setText(String.valueOf(abnormalBeans.size()));
        //总数
        bodyTempCheckAmountText.setText(String.valueOf(normalBeans.size() + abnormalBeans.size()));
    }

    /**
     * Adds the two tab clicks, the title date picker and pull to refresh.
     */
    private void setListener() {
        //正常
        bodyTempNormalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the normal tab as selected and clears the abnormal one, then shows the
                // cached normal list.
                bodyTempNormalText.setSelected(true);
                bodyTempNormalPeopleAmountText.setSelected(true);
                bodyTempAbnormalText.setSelected(false);
                bodyTempAbnormalPeopleAmountText.setSelected(false);
                bodyTempCheckBeans.clear();
                bodyTempCheckBeans.addAll(normalBeans);
                bodyTempCheckAdapter.notifyDataSetChanged();
                // Saved so that the next loadData response refills this tab instead of the
                // abnormal one.
                showFlag = SHOW_NORMAL;
            }
        });
        //异常
        bodyTempAbnormalLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bodyTempNormalText.setSelected(false);
                bodyTempNormalPeopleAmountText.setSelected(false);
                bodyTempAbnormalText.setSelected(true);
                bodyTempAbnormalPeopleAmountText.setSelected(true);
                bodyTempCheckBeans.clear();
                bodyTempCheckBeans.addAll(abnormalBeans);
                bodyTempCheckAdapter.notifyDataSetChanged();
                showFlag = SHOW_ABNORMAL;
            }
        });
        //日期选择
        setOnTitleSelectableLayoutClickListener(new TitleActivity.OnTitleSelectableLayoutClickListener() {
            @Override
            public void onClick(View v) {
                //日期选择滚轮
                timePickerView.show();
            }
        });
        //下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Reloads the same date with flag 1; finishRefresh in onNext ends the refresh
                // animation.
                loadData(1);
            }
        });
    }

}
