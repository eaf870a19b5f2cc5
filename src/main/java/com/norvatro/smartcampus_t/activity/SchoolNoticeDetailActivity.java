package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.SchoolNoticeDetailAdapter;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.SchoolNoticeDetailResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DateUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Shows one school notice fetched by the id passed in the intent. If the notice was opened as
 * unread, it also returns that id to the caller and refreshes the app-wide unread count.
 */
public class SchoolNoticeDetailActivity extends TitleActivity {

    private String noticeId;
    private RecyclerView noticeRv;
    private TextView contentText;
    private TextView dateText;
    private int readType;
    private LinearLayoutManager linearLayoutManager;
    private SchoolNoticeDetailAdapter schoolNoticeDetailAdapter;
    private List<ImageItem> imageItems = new ArrayList<>();
    private String imgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        // init must come first because loadData reads noticeId and readType. initCtrl must come
        // before initView and initListener because both use the adapter.
        init();
        initModel();
        initCtrl();
        initView();
        initListener();
    }

    @Override
    protected void onDestroy() {
        PictureLoader.setOnStorageFinishCallback(null);
        super.onDestroy();
    }

    private void init() {

        Intent intent = getIntent();
        noticeId = intent.getStringExtra("NoticeId");
        // A missing extra gives 0, which loadData treats as unread.
        readType = intent.getIntExtra("NoticeReadType",0);
    }

    private void initModel() {
        loadData();
    }

    private void initCtrl() {
        schoolNoticeDetailAdapter = new SchoolNoticeDetailAdapter(getApplicationContext());
    }

    private void initView() {
        setTitle(getResources().getString(R.string.notice_detail));
        noticeRv = findViewById(R.id.notice_rv);
        noticeRv.setNestedScrollingEnabled(false);
        linearLayoutManager = new LinearLayoutManager(this);
        noticeRv.setLayoutManager(linearLayoutManager);
        noticeRv.setAdapter(schoolNoticeDetailAdapter);

        contentText = findViewById(R.id.content_text);
        dateText = findViewById(R.id.date_text);

    }

    private void initListener(){
        schoolNoticeDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // imgPath is set only once PictureLoader reports a stored file, so clicks do
                // nothing until then. The viewer always opens at position 0, whatever item was
                // clicked.
                if(imgPath != null)
                {
                    Intent intent = new Intent(SchoolNoticeDetailActivity.this, ImageScanActivity.class);
                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                    intent.putExtra("selected_image_position", 0);
                    intent.putExtra("extra_from_items", true);
                    startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                }
            }
        });
    }

    private void loadData(){

        ObserverOnNextListener<BaseResult<SchoolNoticeDetailResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<SchoolNoticeDetailResult>>() {
            @Override
            public void onNext(BaseResult<SchoolNoticeDetailResult> o) {
                LogUtil.x("result: " + o.toString());
                if (o.isRequestSuccess()) {
                    // readType 0 marks an unread notice. The caller gets NoticeId with RESULT_OK,
                    // and the global unread total is replaced by the server's value, not
                    // decremented.
                    if(readType == 0)
                    {
                        Intent intent = new Intent();
                        intent.putExtra("NoticeId", noticeId);
                        setResult(RESULT_OK, intent);
                        IntelliApplication.schoolNoticeUnreadAmount = o.getData().getUnreadTotal();
                        IntelliApplication.getInstance().sendUpdateUnreadBroadcast(1);
                    }

                    // The callback is set through a static setter on PictureLoader. Each finished
                    // store appends one ImageItem, so imageItems grows by one per stored picture.
                    PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
                        @Override
                        public void onFinish(String filePath) {
                            imgPath = filePath;

                            ImageItem imageItem = new ImageItem();
                            imageItem.path = imgPath;
                            imageItems.add(imageItem);
                        }
                    });

                    // pic is a comma-separated list, e.g. "a.jpg,b.jpg" gives two items, and
                    // "a.jpg," gives one because split drops trailing empties. A null or empty pic
                    // leaves the adapter's data unchanged.
                    if(o.getData().getPic() != null && !o.getData().getPic().isEmpty())
                    {
                        List<String> items = Arrays.asList(o.getData().getPic().split(","));
                        schoolNoticeDetailAdapter.setNewData(items);
                    }

                    contentText.setText(o.getData().getContent());
                    dateText.setText(DateUtil.millisToDateString(o.getData().getImportTime(), 3));

                    TextView noticeNameTV = findViewById(R.id.school_notice_name);
                    noticeNameTV.setText(o.getData().getTitle());
                }
            }
        };

        LoadingObserver<BaseResult<SchoolNoticeDetailResult>> subscriber = new LoadingObserver<>(this, observerOnNextListener);
        ApiMethods.schoolNoticeDetail(subscriber, noticeId);
    }

}
