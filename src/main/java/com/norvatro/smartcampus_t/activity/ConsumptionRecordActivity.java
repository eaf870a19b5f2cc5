/*
 * Shows the user's consumption records in a paged RecyclerView that can be filtered by a date
 * range. onCreate builds the list, views, adapter and listeners in that order, and initModel
 * already asks for page 1 with no dates. Scrolling down to the end fetches the next page. The
 * query button checks the picked dates, empties the list and reloads page 1. Every request goes
 * through loadData, whose callback puts results at the front or the back of the adapter's data
 * depending on the load type.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ConsumptionRecordAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ConsumptionRecordResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.DialogUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ConsumptionRecordActivity extends TitleActivity {
    /**
     * Load-type codes passed to loadData and checked in its callback: PULL_DOWN_LOAD puts a page
     * at the front of the adapter's data, and PULL_UP_LOAD appends it and advances pageNum.
     */
    private static final int PULL_DOWN_LOAD = 0;
    private static final int PULL_UP_LOAD = 1;

    private RecyclerView recyclerView;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout noDataLayout;
    private TextView startDateText;
    private TextView endDateText;
    private Button queryBtn;

    private ConsumptionRecordAdapter consumptionRecordAdapter;
    private List<ConsumptionRecordResult> consumptionRecordResults;

    private com.bigkoo.pickerview.TimePickerView timePickerView;
    private com.bigkoo.pickerview.TimePickerView.Builder timeBuilder;
    private Calendar initStartDate;
    private Calendar initEndDate;

    /**
     * startTime and endTime hold what the picker last set. startDate and endDate hold the range of
     * the last submitted query, which pull-up paging keeps reusing, so dates picked but not yet
     * queried don't affect later pages.
     */
    private String startTime;
    private String endTime;
    private String startDate;
    private String endDate;
    /**
     * Position of the last visible row, refreshed on every scroll and compared with the adapter's
     * item count when scrolling stops.
     */
    private int lastVisibleItem;
    /**
     * Last page loaded into the list. It starts at 1 and moves forward only after a pull-up page
     * arrives, so a request that fails asks for the same next page again.
     */
    private int pageNum = 1;
    /**
     * True while the most recent scroll moved the content up (dy > 0). It gates the load-more
     * check, so stopping at the end after an upward drag does not fetch.
     */
    private boolean isExistPullUpDistance = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consumption_record);
        initModel();
        initView();
        initCtrl();
        setListener();
        // Attached last, after initCtrl has created the adapter and setListener has wired it.
        recyclerView.setAdapter(consumptionRecordAdapter);
    }

    private void initModel() {
        consumptionRecordResults = new ArrayList<>();
        loadData(pageNum, PULL_DOWN_LOAD, null, null);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.consumption_record));
        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        noDataLayout = findViewById(R.id.no_data_layout);
        startDateText = findViewById(R.id.start_date_text);
        endDateText = findViewById(R.id.end_date_text);
        queryBtn = findViewById(R.id.query_btn);
        initTimePicker();
    }

    private void initCtrl() {
        consumptionRecordAdapter = new ConsumptionRecordAdapter(this,
                consumptionRecordResults, noDataLayout);
    }

    private void setListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // newState 0 is RecyclerView.SCROLL_STATE_IDLE. A page is fetched only when
                // scrolling has stopped, the last scroll went downward and the last visible
                // position is the adapter's final item. For example, with 20 items,
                // lastVisibleItem 19 triggers the fetch.
                if (isExistPullUpDistance && newState == 0 &&
                        lastVisibleItem + 1 == consumptionRecordAdapter.getItemCount()) {
                    // Cleared before the request so further idle events start no second load until
                    // the user scrolls down again.
                    isExistPullUpDistance = false;
                    consumptionRecordAdapter.updateFooterState();
                    // Asks for the page after the last loaded one, using the range of the last
                    // query rather than the picker's current values.
                    loadData(pageNum + 1, PULL_UP_LOAD, startDate, endDate);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isExistPullUpDistance = dy > 0;
                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
        consumptionRecordAdapter.setOnItemClickListener(new ConsumptionRecordAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The row's object is taken from the adapter's own data list by position and cast
                // for the detail screen.
                Intents.launchConsumptionDetail(ConsumptionRecordActivity.this,
                        (ConsumptionRecordResult) consumptionRecordAdapter.getAdapterData().get(position));
            }
        });
        queryBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing when neither date has been picked. One date alone is enough to
                // query, and the unpicked one is sent as null.
                if ((startTime != null && !startTime.isEmpty())
                        || (endTime != null && !endTime.isEmpty())) {
                    // When both dates are set, they are compared as strings. A start after the end
                    // shows a tip dialog and returns without touching the list or paging.
                    if (startTime != null && !startTime.isEmpty()
                            && endTime != null && !endTime.isEmpty()
                            && startTime.compareTo(endTime) > 0) {
                        DialogUtil.showTipDialog(ConsumptionRecordActivity.this,
                                "开始时间不能晚于结束时间");
                        return;
                    }
                    // Commits the range, resets paging to page 1 and empties the list before the
                    // new first page is requested.
                    startDate = startTime;
                    endDate = endTime;
                    pageNum = 1;
                    consumptionRecordResults.clear();
                    consumptionRecordAdapter.notifyDataSetChanged();
                    loadData(pageNum, PULL_DOWN_LOAD, startDate, endDate);
                }
            }
        });
        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both date fields open the same picker, and the clicked view is passed along so
                // onTimeSelect can tell which field it came from.
                timePickerView.show(view);
            }
        });
        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                timePickerView.show(view);
            }
        });
    }

    /**
     * Builds one year-month-day picker whose range runs from 1 January 2018 (Calendar months count
     * from 0) to the current time, opening on today.
     */
    private void initTimePicker() {
        // 默认选中日期及可选范围的Calendar
        Calendar selectedDate = Calendar.getInstance();
        initStartDate = Calendar.getInstance();
        initStartDate.set(2018, 0, 1);
        initEndDate = Calendar.getInstance();
        //时间选择器
        timeBuilder = new com.bigkoo.pickerview.TimePickerView.Builder(this,
                new com.bigkoo.pickerview.TimePickerView.OnTimeSelectListener() {
                    //选中事件回调
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The view's id decides whether startTime or endTime receives the
                        // formatted date. The same text is then shown in that TextView.
                        switch (v.getId()) {
                            case R.id.start_date_text:
                                startTime = DateUtil.dateToDateString(date);
                                break;
                            case R.id.end_date_text:
                                endTime = DateUtil.dateToDateString(date);
                                break;
                        }
                        ((TextView) v).setText(DateUtil.dateToDateString(date));
                    }
                });
        //年月日时分秒 的显示与否
        timeBuilder.setType(new boolean[]{true, true, true,
                false, false, false});
        timeBuilder.setCancelText(getResources().getString(R.string.cancel));
        timeBuilder.setCancelColor(getResources().getColor(R.color.brightGreen));
        timeBuilder.setSubmitText(getResources().getString(R.string.confirm));
        timeBuilder.setSubmitColor(getResources().getColor(R.color.brightGreen));
        // Units shown after year, month and day. The hidden hour, minute and second columns get
        // empty labels.
        timeBuilder.setLabel("年", "月", "日", "", "", "");
        timeBuilder.isCenterLabel(false);
        timeBuilder.setDividerColor(0xFF444444);
        timeBuilder.setContentSize(21);
        timeBuilder.setDate(selectedDate);
        timeBuilder.setRangDate(initStartDate, initEndDate);
        timePickerView = timeBuilder.build();
    }

    /**
     * The pageNum parameter shadows the field, so the callback writes the field through
     * ConsumptionRecordActivity.this. Only responses reporting success reach the adapter.
     */
    private void loadData(final int pageNum, final int loadType, String startDate, String endDate) {
        ObserverOnNextListener<BaseResults<ConsumptionRecordResult>> observerOnNextListener =
                new ObserverOnNextListener<BaseResults<ConsumptionRecordResult>>() {
                    @Override
                    public void onNext(BaseResults<ConsumptionRecordResult> consumptionRecordResultBaseResults) {
                        if (consumptionRecordResultBaseResults.isRequestSuccess()) {
                            if (consumptionRecordResultBaseResults.isRequestSuccess()) {
                                switch (loadType) {
                                    case PULL_DOWN_LOAD:
                                        // A pull-down page (the first load or a new query) goes to
                                        // the front of the list and leaves pageNum unchanged.
                                        consumptionRecordAdapter.addDataFront(consumptionRecordResultBaseResults.getData());
                                        break;
                                    case PULL_UP_LOAD:
                                        // The page number is recorded only once that page's data
                                        // has arrived.
                                        ConsumptionRecordActivity.this.pageNum = pageNum;
                                        consumptionRecordAdapter.addDataBehind(consumptionRecordResultBaseResults.getData());
                                        break;
                                }
                            }
                        }
                    }
                };
        LoadingObserver<BaseResults<ConsumptionRecordResult>> observer = new LoadingObserver<>
                (this, observerOnNextListener);
        ApiMethods.getConsumptionRecord(observer, pageNum, startDate, endDate);
    }
}
