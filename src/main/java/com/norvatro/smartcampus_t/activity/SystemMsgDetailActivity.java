package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.SystemMsgDetailResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one system notice. Opening an unread one reports RESULT_OK to the caller and updates the
 * global unread count.
 */
public class SystemMsgDetailActivity extends TitleActivity {

    /**
     * UI相关
     */
    private ImageView noticeImg;
    private TextView contentText;

    /**
     * 数据相关
     */
    private String noticeId;
    private String imgPath;
    private List<ImageItem> imageItems = new ArrayList<>();

    /**
     * 已读类型，0 表示未读
     */
    private int readType;

    private void init() {
        Intent intent = this.getIntent();
        noticeId = intent.getStringExtra("NoticeId");
        // A missing extra defaults to 0, which is treated as unread.
        readType = intent.getIntExtra("NoticeReadType", 0);
    }

    private void initModel() {
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.notice_detail));
        noticeImg = findViewById(R.id.notice_img);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noticeImg.getLayoutParams();
        // Width is the screen width minus 15dp on each side, and height keeps a 4:3 ratio. If 15dp
        // is 45px on a 1080px screen, width is 990 and height is 990*3/4 = 742 after integer
        // division.
        layoutParams.width = DisplayUtil.getDisplayWidth(this) - DisplayUtil.dip2px(this, 15.0F) * 2;
        layoutParams.height = layoutParams.width * 3 / 4;
        noticeImg.setLayoutParams(layoutParams);
        noticeImg.setImageResource(R.drawable.img_notice_place_holder_big);
        contentText = findViewById(R.id.content_text);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<SystemMsgDetailResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<SystemMsgDetailResult>>() {
            @Override
            public void onNext(BaseResult<SystemMsgDetailResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    // 消息未读才设置setResult
                    if (readType == 0) {
                        setResult(RESULT_OK);
                        // The stored count is updated before the broadcast goes out.
                        IntelliApplication.systemMsgUnreadAmount = result.getData().getUnreadTotal();
                        IntelliApplication.getInstance().sendUpdateUnreadBroadcast(8);
                    }

                    PictureLoader.pointCacheDirLoad(SystemMsgDetailActivity.this, result.getData().getSendImage(), R.drawable.img_notice_place_holder_big, noticeImg);
                    PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
                        @Override
                        public void onFinish(String path) {
                            // imgPath stays null until the image has been stored, so taps before
                            // then do nothing.
                            imgPath = path;
                            ImageItem imageItem = new ImageItem();
                            imageItem.path = imgPath;
                            imageItems.add(imageItem);
                        }
                    });

                    // The tap handler is attached only when the notice carries a non-empty image.
                    if (result.getData().getSendImage() != null && !result.getData().getSendImage().isEmpty()) {
                        noticeImg.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (imgPath != null) {
                                    Intent intent = new Intent(SystemMsgDetailActivity.this, ImageScanActivity.class);
                                    // The cast selects the Serializable putExtra overload. The
                                    // field is always an ArrayList.
                                    intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                                    // Only the one notice image is passed, so the viewer starts at
                                    // index 0.
                                    intent.putExtra("selected_image_position", 0);
                                    intent.putExtra("extra_from_items", true);
                                    startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                                }
                            }
                        });
                    }
                    contentText.setText(result.getData().getSendContent());
                }
            }
        };
        LoadingObserver<BaseResult<SystemMsgDetailResult>> loadingObserver = new LoadingObserver<>(this, observerOnNextListener);
        ApiMethods.getSystemMsgDetail(loadingObserver, noticeId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_msg_detail);

        init();
        initModel();
        initView();
    }

    @Override
    protected void onDestroy() {
        PictureLoader.setOnStorageFinishCallback(null);
        super.onDestroy();
    }
}
