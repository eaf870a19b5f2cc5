/*
 * Shows notice templates fetched from the server in five grids of three columns each, one grid per
 * template category, and returns the tapped template's title and content to the screen that opened
 * this one. onCreate sets things up in a fixed order: lists, then views, then adapters, then click
 * listeners, and finally attaches each adapter to its grid. Each adapter is built on the same list
 * object that the request callback later appends to, so appending and calling notifyDataSetChanged
 * refreshes a grid without replacing its adapter. A tap in any grid puts the chosen item into the
 * result Intent and closes the page.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.TeacherNoticeTemplateAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.TeacherNoticeTemplateResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 教师发布通知页面选择模板页面
 */
public class TeacherNoticeTemplateSelectActivity extends TitleActivity {
    /**
     * Each grid is paired by its digit with the adapter of the same digit, and that adapter with
     * the list it is built on in initCtrl.
     */
    private RecyclerView recyclerView1, recyclerView2, recyclerView3, recyclerView4, recyclerView5;
    /**
     * Created empty in initModel and never reassigned, so the adapters built on them in initCtrl
     * stay bound to the same lists that the response fills.
     */
    private List<TeacherNoticeTemplateResult.RecommendTemplateBean> recommendTemplateBeans;
    private List<TeacherNoticeTemplateResult.DailyRemindBean> dailyRemindBeans;
    private List<TeacherNoticeTemplateResult.SafeEnjoinBean> safeEnjoinBeans;
    private List<TeacherNoticeTemplateResult.HolidayEnjoinBean> holidayEnjoinBeans;
    private List<TeacherNoticeTemplateResult.ActivityNoticeBean> activityNoticeBeans;
    /**
     * Each adapter gets its category list plus a distinct integer from 1 to 5. The same digit
     * links it to a RecyclerView in onCreate and to a click listener in setListener.
     */
    private TeacherNoticeTemplateAdapter<TeacherNoticeTemplateResult.RecommendTemplateBean> teacherNoticeTemplateAdapter1;
    private TeacherNoticeTemplateAdapter<TeacherNoticeTemplateResult.DailyRemindBean> teacherNoticeTemplateAdapter2;
    private TeacherNoticeTemplateAdapter<TeacherNoticeTemplateResult.SafeEnjoinBean> teacherNoticeTemplateAdapter3;
    private TeacherNoticeTemplateAdapter<TeacherNoticeTemplateResult.HolidayEnjoinBean> teacherNoticeTemplateAdapter4;
    private TeacherNoticeTemplateAdapter<TeacherNoticeTemplateResult.ActivityNoticeBean> teacherNoticeTemplateAdapter5;

    /**
     * Must run after initModel, so each adapter receives the list instance that loadData's
     * callback appends to. It must also run before setListener and the setAdapter calls in
     * onCreate, which use these fields.
     */
    private void initCtrl() {
        teacherNoticeTemplateAdapter1 = new TeacherNoticeTemplateAdapter<>(this, recommendTemplateBeans, 1);
        teacherNoticeTemplateAdapter2 = new TeacherNoticeTemplateAdapter<>(this, dailyRemindBeans, 2);
        teacherNoticeTemplateAdapter3 = new TeacherNoticeTemplateAdapter<>(this, safeEnjoinBeans, 3);
        teacherNoticeTemplateAdapter4 = new TeacherNoticeTemplateAdapter<>(this, holidayEnjoinBeans, 4);
        teacherNoticeTemplateAdapter5 = new TeacherNoticeTemplateAdapter<>(this, activityNoticeBeans, 5);
    }

    /**
     * Allocates the five lists before the request starts, because the response callback appends to
     * them with addAll.
     */
    private void initModel() {
        recommendTemplateBeans = new ArrayList<>();
        dailyRemindBeans = new ArrayList<>();
        safeEnjoinBeans = new ArrayList<>();
        holidayEnjoinBeans = new ArrayList<>();
        activityNoticeBeans = new ArrayList<>();
        // The request starts here, before the views and adapters are set up; its callback uses the
        // adapters created later by initCtrl.
        loadData();
    }

    /**
     * Every grid uses three columns; for example, seven templates in one category lay out as rows
     * of 3, 3 and 1.
     */
    private void initView() {
        setTitle(getResources().getString(R.string.notice_template));
        recyclerView1 = (RecyclerView) findViewById(R.id.recycler_view1);
        recyclerView1.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView2 = (RecyclerView) findViewById(R.id.recycler_view2);
        recyclerView2.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView3 = (RecyclerView) findViewById(R.id.recycler_view3);
        recyclerView3.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView4 = (RecyclerView) findViewById(R.id.recycler_view4);
        recyclerView4.setLayoutManager(new GridLayoutManager(this, 3));
        recyclerView5 = (RecyclerView) findViewById(R.id.recycler_view5);
        recyclerView5.setLayoutManager(new GridLayoutManager(this, 3));
    }

    /**
     * Fetches all five categories in one request through a LoadingObserver tied to this activity,
     * which passes the response to the listener.
     */
    private void loadData() {
        ObserverOnNextListener onNextListener = new ObserverOnNextListener<BaseResult<TeacherNoticeTemplateResult>>() {
            @Override
            public void onNext(BaseResult<TeacherNoticeTemplateResult> result) {
                // If the request is not reported successful, nothing is appended and every grid
                // stays empty.
                if (result.isRequestSuccess()) {
                    // Each category is appended to its list and its adapter is notified in turn.
                    // Because the adapters hold these same list objects, the grids redraw with the
                    // new items.
                    recommendTemplateBeans.addAll(result.getData().getRecommendTemplate());
                    teacherNoticeTemplateAdapter1.notifyDataSetChanged();
                    dailyRemindBeans.addAll(result.getData().getDailyRemind());
                    teacherNoticeTemplateAdapter2.notifyDataSetChanged();
                    safeEnjoinBeans.addAll(result.getData().getSafeEnjoin());
                    teacherNoticeTemplateAdapter3.notifyDataSetChanged();
                    holidayEnjoinBeans.addAll(result.getData().getHolidayEnjoin());
                    teacherNoticeTemplateAdapter4.notifyDataSetChanged();
                    activityNoticeBeans.addAll(result.getData().getActivityNotice());
                    teacherNoticeTemplateAdapter5.notifyDataSetChanged();
                }
            }
        };
        ApiMethods.getTeacherNoticeTemplate(new LoadingObserver<BaseResult<TeacherNoticeTemplateResult>>(this, onNextListener));
    }

    /**
     * The five listeners differ only in which list they read. The position an adapter reports
     * indexes the list that adapter was built on.
     */
    private void setListener() {
        teacherNoticeTemplateAdapter1.setOnItemClickListener(new TeacherNoticeTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                // These two extra keys are the names under which the caller must read the title
                // and content from the returned Intent.
                intent.putExtra("TeacherNoticeTemplateTitle", recommendTemplateBeans.get(position).getTemplateTitle());
                intent.putExtra("TeacherNoticeTemplateContent", recommendTemplateBeans.get(position).getTemplateContent());
                // RESULT_OK with the Intent, followed by finish(), hands the chosen template back
                // and closes the picker.
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        teacherNoticeTemplateAdapter2.setOnItemClickListener(new TeacherNoticeTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("TeacherNoticeTemplateTitle", dailyRemindBeans.get(position).getTemplateTitle());
                intent.putExtra("TeacherNoticeTemplateContent", dailyRemindBeans.get(position).getTemplateContent());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        teacherNoticeTemplateAdapter3.setOnItemClickListener(new TeacherNoticeTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("TeacherNoticeTemplateTitle", safeEnjoinBeans.get(position).getTemplateTitle());
                intent.putExtra("TeacherNoticeTemplateContent", safeEnjoinBeans.get(position).getTemplateContent());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        teacherNoticeTemplateAdapter4.setOnItemClickListener(new TeacherNoticeTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("TeacherNoticeTemplateTitle", holidayEnjoinBeans.get(position).getTemplateTitle());
                intent.putExtra("TeacherNoticeTemplateContent", holidayEnjoinBeans.get(position).getTemplateContent());
                setResult(RESULT_OK, intent);
                finish();
            }
        });

        teacherNoticeTemplateAdapter5.setOnItemClickListener(new TeacherNoticeTemplateAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.putExtra("TeacherNoticeTemplateTitle", activityNoticeBeans.get(position).getTemplateTitle());
                intent.putExtra("TeacherNoticeTemplateContent", activityNoticeBeans.get(position).getTemplateContent());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_notice_template_select);

        // The order matters: lists before adapters, and adapters before the listeners and before
        // they are attached to their grids below.
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView1.setAdapter(teacherNoticeTemplateAdapter1);
        recyclerView2.setAdapter(teacherNoticeTemplateAdapter2);
        recyclerView3.setAdapter(teacherNoticeTemplateAdapter3);
        recyclerView4.setAdapter(teacherNoticeTemplateAdapter4);
        recyclerView5.setAdapter(teacherNoticeTemplateAdapter5);
    }
}
