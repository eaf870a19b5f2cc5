/*
 * Shows one class message passed in the intent: content text, creation date, an optional voice
 * clip and a vertical stack of images with dividers. The voice clip plays from the app's external
 * cache when a file of the same name is there; otherwise it is downloaded, and the body goes to
 * DownloadVoiceAsync. Images load through PictureLoader, whose storage callback collects local
 * paths by file name. Once each distinct name has arrived, the callback builds imageItems in
 * display order, and only then does tapping an image open ImageScanActivity. onDestroy clears the
 * callback on PictureLoader.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.async.DownloadVoiceAsync;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ClassInnerMsgBean;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.AudioPlayUtil;
import com.norvatro.smartcampus_t.utils.DisplayUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

public class ClassInnerMsgDetailActivity extends TitleActivity {

    private ClassInnerMsgBean data;


    //消息详情
    private TextView contentText;
    //日期
    private TextView dateText;
    //语音
    private ImageView voiceImg;
    //贴图Layout
    private LinearLayout classInnerMsgImgLayout;

    //图片列表名称
    private List<String> picNames;
    //图片项列表
    private List<ImageItem> imageItems;
    /**
     * Keyed by file name (text after the last '/'), so images sharing a name share one entry.
     */
    private Map<String, ImageItem> imageMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_inner_msg_detail);

        init();
        initModel();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Clears the callback registered on PictureLoader in initView, whose body refers to this
        // activity's collections, so nothing is delivered to them after destruction.
        PictureLoader.setOnStorageFinishCallback(null);
        super.onDestroy();
    }

    private void init() {
        // Must be present under "ClassInnerMsgDetailData"; initView dereferences it right away.
        data = (ClassInnerMsgBean) getIntent().getSerializableExtra("ClassInnerMsgDetailData");

    }

    private void initModel() {
        picNames = new ArrayList<>();
        imageItems = new ArrayList<>();
        imageMap = new HashMap<>();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.message_detail));
        //语音
        voiceImg = (ImageView) findViewById(R.id.voice_img);

        final String voiceUrl = data.getVoice();

        // A null or empty voice URL hides the voice icon, and then no click handler is set.
        if (voiceUrl == null || voiceUrl.isEmpty()){
            voiceImg.setVisibility(View.GONE);
        } else {
            voiceImg.setVisibility(View.VISIBLE);
            voiceImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cache is matched by the name after the last '/'; for example "x/y/z.mp3"
                    // looks for "z.mp3".
                    final String voiceFileName = voiceUrl.substring(voiceUrl.lastIndexOf("/") + 1);
                    File[] files = FileUtil.getExternalCacheAppDir(ClassInnerMsgDetailActivity.this).listFiles();
                    // listFiles may return null, for example when the directory does not exist;
                    // the guard then skips straight to the download.
                    for (int i = 0; files != null && i < files.length; i++) {
                        if (voiceFileName.equals(files[i].getName())) {
                            //存在已下载
                            LogUtil.i("磁盘已缓存此文件");
                            // Plays the cached file and returns so no download starts.
                            AudioPlayUtil.playVoice(new File(FileUtil.getExternalCacheAppDir(ClassInnerMsgDetailActivity.this).getAbsolutePath(), voiceFileName).getAbsolutePath(),voiceImg);
                            return;
                        }
                    }
                    //不存在，则下载
                    LogUtil.i("磁盘无此文件，需要下载");

                    ObserverOnNextListener<ResponseBody> downloadFileListener =
                            new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    //  打印调试
                                    LogUtil.i("result: " + result);
                                    // Hands the response body, the voice icon and the file name to
                                    // DownloadVoiceAsync.
                                    new DownloadVoiceAsync(ClassInnerMsgDetailActivity.this, result, voiceImg).execute(voiceFileName);
                                }
                            };
                    ApiMethods.downloadFile(new LoadingObserver<>(ClassInnerMsgDetailActivity.this, downloadFileListener, false), voiceUrl);

                }
            });
        }

        //图片
        classInnerMsgImgLayout = (LinearLayout) findViewById(R.id.class_inner_msg_img_layout);

        //遍历显示图片
        if (data.getPicList() != null) {
            for (int i = 0; i < data.getPicList().size(); i++) {
                final String imgUrl = data.getPicList().get(i).getName();
                final String fileName = imgUrl.substring(imgUrl.lastIndexOf("/") + 1);

                //储存图片名至列表（包括后缀）
                picNames.add(fileName);

                // Width is the display width minus 15dp on each side, and height is three quarters
                // of it; for example, 1080px at 3x density gives 1080 − 90 = 990 wide and 990 × 3
                // / 4 = 742 high with integer division.
                View childView = new ImageView(ClassInnerMsgDetailActivity.this);
                ((ImageView)childView).setScaleType(ImageView.ScaleType.CENTER_CROP);
                //设置ImageView的宽高
                int layoutWith = DisplayUtil.getDisplayWidth(ClassInnerMsgDetailActivity.this) - 2 * DisplayUtil.dip2px(ClassInnerMsgDetailActivity.this, 15);
                int layoutHeight = layoutWith * 3 / 4;
                childView.setLayoutParams(new ViewGroup.LayoutParams(layoutWith, layoutHeight));
                //判断沙盒中是否url的图片已下载，已下载用Glide加载本地图，否则Glide加载网络图
                PictureLoader.pointCacheDirLoad(this,imgUrl,R.drawable.img_notice_place_holder_big,((ImageView) childView));

                //设置下载好的回调
                PictureLoader.setOnStorageFinishCallback(new PictureLoader.OnStorageFinishCallback() {
                    @Override
                    public void onFinish(String absolutePath) {
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = absolutePath;
                        //取出URL的图片名
                        String key = absolutePath.substring(absolutePath.lastIndexOf("/") + 1);

                        // A later image with the same file name overwrites the earlier entry.
                        imageMap.put(key,imageItem);

                        // Runs once: it builds only while imageItems is empty and the map holds
                        // each distinct name. Example: names [a.jpg, b.jpg, a.jpg] form a set of
                        // 2, so after a.jpg and b.jpg are stored the list becomes [a, b, a], three
                        // items matching the three pictures.
                        if (imageItems.isEmpty() && imageMap.size() == new HashSet<>(picNames).size()) {
                            //遍历
                            for (int j = 0; j < picNames.size(); j++) {
                                imageItems.add(imageMap.get(picNames.get(j)));
                            }
                        }
                    }
                });


                //添加点击事件
                childView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Taps do nothing until every picture has been stored and imageItems is
                        // complete.
                        if (imageItems.size() == data.getPicList().size()) {
                            Intent intent = new Intent(ClassInnerMsgDetailActivity.this, ImageScanActivity.class);
                            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItems);
                            // The tag set below holds the loop index, so the viewer opens at the
                            // tapped picture.
                            intent.putExtra("selected_image_position", (int) v.getTag());
                            intent.putExtra("extra_from_items", true);
                            startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                        }
                    }
                });

                childView.setTag(i);
                classInnerMsgImgLayout.addView(childView);

                // A divider goes between images but not after the last; it is 0.5dp high with 15dp
                // above and below.
                if (i != data.getPicList().size() - 1) {
                    //创建线
                    View lineView = new View(ClassInnerMsgDetailActivity.this);
                    lineView.setBackgroundColor(getResources().getColor(R.color.primaryLineColor));
                    LinearLayout.LayoutParams lineParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil.dip2px(ClassInnerMsgDetailActivity.this, 0.5f));
                    int topMargin = DisplayUtil.dip2px(ClassInnerMsgDetailActivity.this, 15);
                    lineParams.setMargins(0, topMargin, 0, topMargin);
                    lineView.setLayoutParams(lineParams);
                    classInnerMsgImgLayout.addView(lineView);
                }
            }
        }

        //消息详情
        contentText = (TextView) findViewById(R.id.content_text);
        // Content and date are filled after the images, straight from the intent data with no
        // request.
        contentText.setText(data.getContent());
        //日期
        dateText = (TextView) findViewById(R.id.date_text);
        dateText.setText(data.getGmtCreate());
    }

}
