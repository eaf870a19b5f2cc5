/*
 * Shows the detail of one feedback entry whose id arrives in the launching Intent under
 * "FeedbackId". onCreate reads the id and starts the detail request in initModel, then finds the
 * views and builds the two adapters. The request's callback later fills the type, content and time
 * texts, turns each picture URL into an ImageItem for a four-column grid, and hands the reply list
 * to a vertical list. The callback reads views and adapters that are assigned after the request is
 * sent, so it depends on initView and initCtrl having run before the response is delivered.
 * Tapping a picture opens ImageScanActivity over the whole picture list.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.FeedbackDetailAdapter;
import com.norvatro.smartcampus_t.adapter.ImagePickerAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FeedbackDetailResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class FeedbackDetailActivity extends TitleActivity {

    /**
     * Id sent with the detail request; it is null when the Intent carries no "FeedbackId" extra.
     */
    private String feedbackId;

    //界面组件

    private TextView adviceTypeText;
    private TextView adviceContentText;
    private RecyclerView imageRecyclerView;
    private TextView timeText;
    private RecyclerView replyRecyclerView;

    private ImagePickerAdapter imagePickerAdapter;
    /**
     * Holds one ImageItem per picture URL from the response; the same list is handed to
     * imagePickerAdapter.
     */
    private List<ImageItem> imageItems;

    private FeedbackDetailAdapter feedbackDetailAdapter;
    /**
     * Created empty in initModel and given to FeedbackDetailAdapter in initCtrl; the callback's
     * same-named local holds the response list, which reaches the adapter through addData rather
     * than through this field.
     */
    private List<FeedbackDetailResult.CustomerReplyListBean> customerReplyListBeans;

    /**
     * 初始化数据
     */
    private void init() {
        this.feedbackId = getIntent().getStringExtra("FeedbackId");
    }

    private void initCtrl() {
        this.imagePickerAdapter = new ImagePickerAdapter(this);
        // Runs after initModel, so customerReplyListBeans is already the empty list created there
        // and not null.
        this.feedbackDetailAdapter = new FeedbackDetailAdapter(this, this.customerReplyListBeans);
    }

    private void initModel() {
        // Both lists are created before loadData so that the callback and initCtrl find them
        // non-null.
        this.imageItems = new ArrayList<>();

        this.customerReplyListBeans = new ArrayList<>();

        //加载网络数据，并初始化界面组件
        this.loadData();

    }

    /**
     * 初始化界面组件
     */
    private void initView() {
        setTitle(getResources().getString(R.string.feedback_detail));

        this.adviceTypeText = findViewById(R.id.advice_type_text);
        this.adviceContentText = findViewById(R.id.advice_content_text);

        this.imageRecyclerView = findViewById(R.id.image_recycler_view);
        // Pictures are laid out four per row. Nested scrolling is turned off on both lists so they
        // do not handle scrolling themselves inside the page.
        this.imageRecyclerView.setLayoutManager(new GridLayoutManager(this, 4));
        this.imageRecyclerView.setNestedScrollingEnabled(false);
        this.timeText = findViewById(R.id.time_text);

        this.replyRecyclerView = findViewById(R.id.reply_recycler_view);
        this.replyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        this.replyRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * 加载数据
     */
    private void loadData() {
        // Runs on each response delivered through LoadingObserver; nothing on screen changes
        // unless the result reports success.
        ObserverOnNextListener<BaseResult<FeedbackDetailResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<FeedbackDetailResult>>() {
            @Override
            public void onNext(BaseResult<FeedbackDetailResult> feedbackDetailResultBaseResult) {
                LogUtil.x("result: " + feedbackDetailResultBaseResult.toString());
                if(feedbackDetailResultBaseResult.isRequestSuccess() && feedbackDetailResultBaseResult.isRequestSuccess()) {

                    //类型 1:功能建议;2:性能问题;3:操作建议;4:UI建议;5:新需求;6:其它
                    switch (feedbackDetailResultBaseResult.getData().getBaseInfo().getQuestionType()) {
                        // Any type outside 1 to 6 leaves adviceTypeText with whatever text it
                        // already had.
                        case 1:
                            adviceTypeText.setText(getResources().getString(R.string.function_advice));
                            break;
                        case 2:
                            adviceTypeText.setText(getResources().getString(R.string.performance_question));
                            break;
                        case 3:
                            adviceTypeText.setText(getResources().getString(R.string.operation_advice));
                            break;
                        case 4:
                            adviceTypeText.setText(getResources().getString(R.string.ui_advice));
                            break;
                        case 5:
                            adviceTypeText.setText(getResources().getString(R.string.new_requirement));
                            break;
                        case 6:
                            adviceTypeText.setText(getResources().getString(R.string.other));
                            break;
                    }
                    adviceContentText.setText(feedbackDetailResultBaseResult.getData().getBaseInfo().getSuggestContent());

                    // The import time is passed to DateUtil as milliseconds, with format style 3.
                    timeText.setText(DateUtil.millisToDateString(feedbackDetailResultBaseResult.getData().getBaseInfo().getImportTime(), 3));

                    // Each picture URL becomes the path of a new ImageItem; an empty list leaves
                    // the grid with no items.
                    for (String imgUrl: feedbackDetailResultBaseResult.getData().getQuestionPicsList()) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = imgUrl;
                        imageItems.add(imageItem);
                    }

                    // Adapters are attached only here, after data arrives, so both lists have no
                    // adapter until a successful response.
                    imagePickerAdapter.addData(imageItems, imageItems.size());
                    imageRecyclerView.setAdapter(imagePickerAdapter);

                    // This local shadows the field, and the response list goes straight to the
                    // adapter.
                    List<FeedbackDetailResult.CustomerReplyListBean> customerReplyListBeans = feedbackDetailResultBaseResult.getData().getCustomerReplyList();
                    feedbackDetailAdapter.addData(customerReplyListBeans);
                    replyRecyclerView.setAdapter(feedbackDetailAdapter);
                }
            }
        };

        //发起http请求
        ApiMethods.getFeedbackDetailData(new LoadingObserver<BaseResult<FeedbackDetailResult>>(this, observerOnNextListener), feedbackId);
    }

    private void setListener() {
        // The adapter must already exist from initCtrl, so setListener has to run after it.
        this.imagePickerAdapter.setOnItemClickListener(new ImagePickerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 浏览图片
                Intent intent = new Intent(FeedbackDetailActivity.this, ImageScanActivity.class);
                // The adapter's whole data list is passed along with the tapped index; the result
                // comes back under REQUEST_IMAGE_PREVIEW.
                intent.putExtra("extra_image_items", (ArrayList) imagePickerAdapter.getData());
                intent.putExtra("selected_image_position", position);
                intent.putExtra("extra_from_items", true);
                startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_detail);
        // init must come first because loadData, called from initModel, sends feedbackId.
        init();
        initModel();    //加载网络数据时，包含了控件的初始化
        initView();
        initCtrl();
        setListener();
    }
}
