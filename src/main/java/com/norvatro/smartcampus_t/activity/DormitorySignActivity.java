/*
 * Shows a student's dormitory sign records in a pull-to-refresh, paged list and opens the captured
 * photo of a tapped record. The student id comes from the launching intent and is sent with every
 * page request. ApiMethods.signListDormitory delivers each result to SignAdapter. The adapter
 * either replaces its list (first load, pull-down, broadcast) or advances its page counter and
 * appends the next page. Tapping a record looks for the photo in the app's external cache by file
 * name, downloads it if it is not there, then starts ImageScanActivity. Records with device type 2
 * also get a look-video handler, set on ImageScanActivity before it starts.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.SignAdapter;
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.SignExtraResult;
import com.norvatro.smartcampus_t.bean.response.SignResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.network.ProgressObserver;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

public class DormitorySignActivity extends TitleActivity {

    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private String studentId;
    /**
     * Created in initModel and handed to SignAdapter in initCtrl; item clicks read records through
     * signAdapter.getAllData() rather than this field.
     */
    private List<SignResult.ListBean> signList;
    SignAdapter signAdapter;

    /**
     * Reloads the first page as a full replace (loadType 0) whenever the broadcast registered in
     * init arrives, using the studentId stored there.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("onReceive()");
            loadData(0, 1, studentId);
        }
    };

    /**
     * Must run before initModel, because the first request reads studentId; the receiver
     * registered here is unregistered in onDestroy.
     */
    private void init() {
        studentId = getIntent().getStringExtra("StudentId");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.gykjewm.wrs.intellicampusT.updatesign");
        registerReceiver(receiver, filter);
    }

    private void initCtrl() {
        // noDataLayout is assigned in initView, so this must run after initView or the adapter
        // gets a null layout.
        signAdapter = new SignAdapter(this, signList, noDataLayout);
    }

    private void initModel() {
        // The list must exist before the adapter is built in initCtrl, since the adapter is
        // constructed with it.
        signList = new ArrayList<SignResult.ListBean>();
        loadData(0, 1, studentId);
    }

    private void initView() {
        setTitle("宿舍考勤记录");

        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * loadType 为 0、1 时刷新列表，为 2 时追加更多数据
     */
    private void loadData(final int loadType, int pageNum, String studentId) {
        // Refresh types hand the new list and the student info to pullDownUpdateData. Type 2
        // advances the adapter's page counter first, then appends the page with the total count. A
        // response whose isRequestSuccess is false leaves the adapter untouched.
        ObserverOnNextListener<BaseResult<SignResult>> observer = new ObserverOnNextListener<BaseResult<SignResult>>() {
            @Override
            public void onNext(BaseResult<SignResult> result) {
                com.alibaba.fastjson.JSON.toJSONString(result);
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        signAdapter.pullDownUpdateData(result.getData().getList(), result.getData().getStudentInfo(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        signAdapter.changePageNum();
                        signAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        // The response for this studentId and pageNum reaches the observer above; the refresh
        // layout is also given to LoadingObserver.
        ApiMethods.signListDormitory(new LoadingObserver<BaseResult<SignResult>>(this, observer, true, smartRefreshLayout), studentId, pageNum);
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-down always restarts from page 1 with a replacing load type.
                loadData(1, 1, studentId);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the page after the current counter; changePageNum is called
                // only once that page has arrived.
                loadData(2, signAdapter.getPageNum() + 1, studentId);
            }
        });
        signAdapter.setOnItemClickListener(new SignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.i("onItemClick()");
                // The position indexes the adapter's own data, so the record matches the row that
                // was tapped.
                final SignResult.ListBean bean = signAdapter.getAllData().get(position);

                String catchPicUrl = bean.getBaseImage();
                LogUtil.i("catchPicUrl: " + catchPicUrl);
                // A null or empty URL skips both cache lookup and download and ends in the toast
                // at the bottom.
                if (catchPicUrl != null && !catchPicUrl.isEmpty()) {
                    String originalName = catchPicUrl.substring(catchPicUrl.lastIndexOf("/") + 1);
                    File file = FileUtil.getExternalCacheAppDir(DormitorySignActivity.this);
                    File[] list = file.listFiles();
                    boolean isCached = false;
                    // listFiles returns null when the directory is missing or unreadable, so the
                    // null guard treats that as not cached.
                    for (int i = 0; list != null && i < list.length; i++) {
                        if (originalName.equals(list[i].getName())) {
                            LogUtil.i("磁盘已缓存此文件");
                            isCached = true;
                            break;
                        }
                    }
                    if (isCached) {
                        // Rebuilds the path from the same cache directory and the matched name
                        // instead of reusing the loop's File.
                        File saveFile = new File(FileUtil.getExternalCacheAppDir(DormitorySignActivity.this).getAbsolutePath(), originalName);
                        LogUtil.i("磁盘中的文件路径：" + saveFile.getAbsolutePath());
                        // The viewer gets a one-item list with position 0, so it opens directly on
                        // this photo.
                        ArrayList<ImageItem> imageList = new ArrayList<>();
                        ImageItem imageItem = new ImageItem();
                        imageItem.path = saveFile.getAbsolutePath();
                        imageList.add(imageItem);
                        Intent intent = new Intent(DormitorySignActivity.this, ImageScanActivity.class);
                        intent.putExtra("extra_image_items", imageList);
                        intent.putExtra("selected_image_position", 0);
                        intent.putExtra("extra_from_items", true);
                        final int signStatus = bean.getDeviceType();
                        LogUtil.i("deviceType: " + signStatus);
                        // Only device type 2 shows the look-video button; every other type passes
                        // false.
                        if (signStatus == 2) {
                            intent.putExtra("extra_is_show_look_video", true);
                            // extraInfo is parsed once at tap time and captured by the handler,
                            // which checks it and its video path before launching and shows a
                            // toast otherwise.
                            final SignExtraResult result = new Gson().fromJson(bean.getExtraInfo(), SignExtraResult.class);
                            // The handler is set on the ImageScanActivity class before
                            // startActivity, so it is in place when the viewer opens.
                            ImageScanActivity.setOnLookVideoClickListener(new ImageScanActivity.OnLookVideoClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (result != null && result.getVideoPath() != null && !result.getVideoPath().isEmpty()) {
                                        LogUtil.i("videoPath: " + result.getVideoPath());
                                        Intents.launchRecordVideo(DormitorySignActivity.this, bean);
                                    } else {
                                        ToastUtil.shortToast(DormitorySignActivity.this, "视频地址为空");
                                    }
                                }
                            });
                        } else {
                            intent.putExtra("extra_is_show_look_video", false);
                        }
                        startActivity(intent);
                    } else {
                        LogUtil.i("磁盘无此文件，需要下载");
                        // Not cached: the photo is downloaded first, and then the viewer is
                        // launched the same way as in the cached branch, using the path that the
                        // download returns.
                        ObserverOnNextListener<ResponseBody> observer = new ObserverOnNextListener<ResponseBody>() {
                            @Override
                            public void onNext(ResponseBody result) {
                                LogUtil.i("result: " + result);
                                // The response body and originalName go to DownloadFileAsync; its
                                // callback receives the resulting file path on completion.
                                new DownloadFileAsync(DormitorySignActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                    @Override
                                    public void callback(String filePath) {
                                        LogUtil.i("filePath: " + filePath);
                                        // A null or empty path means no usable file, so a toast
                                        // replaces the viewer launch.
                                        if (filePath != null && !filePath.isEmpty()) {
                                            ArrayList<ImageItem> imageList = new ArrayList<>();
                                            ImageItem imageItem = new ImageItem();
                                            imageItem.path = filePath;
                                            imageList.add(imageItem);
                                            Intent intent = new Intent(DormitorySignActivity.this, ImageScanActivity.class);
                                            intent.putExtra("extra_image_items", imageList);
                                            intent.putExtra("selected_image_position", 0);
                                            intent.putExtra("extra_from_items", true);
                                            final int signStatus = bean.getDeviceType();
                                            LogUtil.i("deviceType: " + signStatus);
                                            if (signStatus == 2) {
                                                intent.putExtra("extra_is_show_look_video", true);
                                                final SignExtraResult result = new Gson().fromJson(bean.getExtraInfo(), SignExtraResult.class);
                                                ImageScanActivity.setOnLookVideoClickListener(new ImageScanActivity.OnLookVideoClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        if (result != null && result.getVideoPath() != null && !result.getVideoPath().isEmpty()) {
                                                            LogUtil.i("videoPath: " + result.getVideoPath());
                                                            Intents.launchRecordVideo(DormitorySignActivity.this, bean);
                                                        } else {
                                                            ToastUtil.shortToast(DormitorySignActivity.this, "视频地址为空");
                                                        }
                                                    }
                                                });
                                            } else {
                                                intent.putExtra("extra_is_show_look_video", false);
                                            }
                                            startActivity(intent);
                                        } else {
                                            ToastUtil.shortToast(DormitorySignActivity.this, "图片不存在");
                                        }
                                    }
                                }).execute(originalName);
                            }
                        };
                        // The download starts here; the observer above runs only when the body
                        // arrives.
                        ApiMethods.downloadFile(new ProgressObserver<ResponseBody>(DormitorySignActivity.this, 1, observer), catchPicUrl);
                    }
                } else {
                    ToastUtil.shortToast(DormitorySignActivity.this, "图片地址为空");
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        init();
        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(signAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init so the receiver does not outlive the activity.
        unregisterReceiver(receiver);
    }
}
