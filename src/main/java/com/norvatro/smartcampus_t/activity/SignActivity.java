/*
 * Shows the attendance records of one student in a list that can be pulled down to refresh and
 * pulled up to load further pages, and opens the captured photo of a record when it is tapped. The
 * student comes from the launching intent, and every data response goes through loadData into
 * SignAdapter, which keeps the rows and the page counter. A registered broadcast reloads the first
 * page whenever the update action arrives, and the receiver stays registered until onDestroy. A
 * tapped photo is looked up in the app's external cache directory first and downloaded only if it
 * is not there, then shown in ImageScanActivity.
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

/**
 * @describe:考勤记录页
 */
public class SignActivity extends TitleActivity {

    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    SignAdapter signAdapter;

    /**
     * Starts as an empty list in initModel and is handed to the adapter in initCtrl, so initModel
     * has to run first.
     */
    private List<SignResult.ListBean> signList;

    private String studentName; //此记录为:xxx的考勤记录
    /**
     * Read from the launching intent and sent with every page request in loadData.
     */
    private String studentId;

    private SmartRefreshLayout smartRefreshLayout;

    /**
     * Any broadcast with the update action discards the shown rows and asks again for page 1,
     * using the same path as the first load.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("onReceive()");
            loadData(0, 1);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign);

        //(1)获取值
        init();

        //(2)初始化数据并加载
        initModel();

        //(3)初始化布局
        initView();

        //(4)初始化适配器
        initCtrl();

        //(5)设置监听
        setListener();

        //(6)设置适配器
        recyclerView.setAdapter(signAdapter);
    }

    /**
     * Registers the receiver here, and onDestroy unregisters it, so the two calls stay paired for
     * the life of the activity.
     */
    private void init() {
        Intent intent = getIntent();
        studentName = intent.getStringExtra("SignStudentName");
        studentId = intent.getStringExtra("StudentId");

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updatesign");
        registerReceiver(receiver, intentFilter);
    }

    private void initCtrl() {
        signAdapter = new SignAdapter(this, signList, noDataLayout);
    }

    private void initModel() {
        signList = new ArrayList<>();
        loadData(0, 1);
    }

    private void initView() {
        // The name comes from the intent, so a missing extra shows the literal text "null" in
        // front of the suffix.
        setTitle(studentName + "的考勤记录");
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    /**
     * loadType selects what happens to the response: 0 is the first load, 1 is a pull-down refresh
     * and 2 is a pull-up load-more, while page is the page number sent to the server. Any other
     * loadType sends the request but leaves the list unchanged.
     */
    private void loadData(int loadType, int page) {
        ObserverOnNextListener<BaseResult<SignResult>> listener =
                new ObserverOnNextListener<BaseResult<SignResult>>() {
                    @Override
                    public void onNext(BaseResult<SignResult> result) {
                        // A response that does not report success is dropped here, so the list and
                        // the page counter stay as they were.
                        if (result.isRequestSuccess()) {
                            LogUtil.i("data size: " + result.getData().getList().size());
                            LogUtil.i("loadType: " + loadType);
                            //0、1为刷新，2为加载更多
                            if (loadType == 0 || loadType == 1) {
                                // Both refresh kinds replace the adapter's rows with this page
                                // together with the student info. That fits because refreshes
                                // always ask for page 1.
                                signAdapter.pullDownUpdateData(result.getData().getList(),
                                        result.getData().getStudentInfo(), smartRefreshLayout);
                            } else if (loadType == 2) {
                                // The page counter only moves on once the requested page has arrived.
                                signAdapter.changePageNum();
                                signAdapter.pullUpLoadMoreData(result.getData().getList(),
                                        result.getData().getTotalCount(), smartRefreshLayout);
                            }
                        }
                    }
                };

        // The listener above reads signAdapter and smartRefreshLayout only when the response
        // arrives, not when the request is made.
        ApiMethods.getSignData(new LoadingObserver<BaseResult<SignResult>>(SignActivity.this, listener, true, smartRefreshLayout),
                studentId, page);
    }

    private void setListener() {

        // A pull-down always restarts from page 1, whatever page the list has reached.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // This request asks for the page after the current counter, so it gets the
                // next page and not the one already shown.
                loadData(2, signAdapter.getPageNum() + 1);
            }
        });
        // A tap on a row opens that record's photo, using a cached copy when one exists and
        // downloading it otherwise.
        signAdapter.setOnItemClickListener(new SignAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                LogUtil.i("onItemClick()");

                // Position indexes the adapter's current data, which holds the rows from every
                // page loaded so far.
                final SignResult.ListBean bean = signAdapter.getAllData().get(position);
                final String catchPicUrl = bean.getBaseImage();
                LogUtil.i("catchPicUrl: " + catchPicUrl);
                if ((catchPicUrl != null) && !catchPicUrl.isEmpty()) {
                    // The cache key is the text after the last slash, so "a/b/photo.jpg" becomes
                    // "photo.jpg". A URL with no slash gives -1 here, and the whole URL is used as
                    // the name.
                    int startIndex = catchPicUrl.lastIndexOf("/");
                    final String fileName = catchPicUrl.substring(startIndex + 1);
                    //判断有没有缓存此文件
                    boolean isCached = false;
                    File cacheDir = FileUtil.getExternalCacheAppDir(SignActivity.this);
                    // listFiles returns null when the directory cannot be read, and the loop guard
                    // then treats the file as not cached.
                    File[] files = cacheDir.listFiles();
                    for (int i = 0; files != null && i < files.length; i++) {
                        if (fileName.equals(files[i].getName())) {
                            isCached = true;
                            break;
                        }
                    }

                    // A match is made on the file name alone, so two URLs that end in the same
                    // name share one cached file.
                    if (isCached) {
                        LogUtil.i("磁盘已缓存此文件");
                        //打开图片查看页
                        File file = new File(FileUtil.getExternalCacheAppDir(SignActivity.this).getAbsolutePath(),
                                fileName);
                        LogUtil.i("磁盘中的文件路径：" + file.getAbsolutePath());
                        ArrayList<ImageItem> selectedImages = new ArrayList<>();
                        ImageItem item = new ImageItem();
                        item.path = file.getAbsolutePath();
                        selectedImages.add(item);
                        Intent intent = new Intent(SignActivity.this, ImageScanActivity.class);
                        intent.putExtra("extra_image_items", selectedImages);
                        // A one-item list opened at position 0, so the viewer shows just this
                        // photo.
                        intent.putExtra("selected_image_position", 0);
                        intent.putExtra("extra_from_items", true);
                        LogUtil.i("deviceType: " + bean.getDeviceType());
                        // Only records whose deviceType is 2 get the look-video button in the
                        // viewer. Every other value hides it.
                        if (bean.getDeviceType() == 2) {
                            intent.putExtra("extra_is_show_look_video", true);
                            Gson gson = new Gson();
                            // Gson returns null for a null extraInfo string, and the click handler
                            // checks for that case.
                            SignExtraResult result = gson.fromJson(bean.getExtraInfo(), SignExtraResult.class);
                            // The listener is stored statically on ImageScanActivity, so it must
                            // be set before startActivity. It keeps this record's bean until
                            // another tap replaces it.
                            ImageScanActivity.setOnLookVideoClickListener(new ImageScanActivity.OnLookVideoClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // A missing, unparsable or empty video path only shows a toast
                                    // and never launches the player.
                                    if ((result == null) || (result.getVideoPath() == null) || result.getVideoPath().isEmpty()) {
                                        ToastUtil.shortToast(SignActivity.this, "视频地址为空");
                                        return;
                                    }
                                    LogUtil.i("videoPath: " + result.getVideoPath());
                                    // The player receives the whole record bean, not the path that
                                    // was checked above.
                                    Intents.launchRecordVideo(SignActivity.this, bean);
                                }
                            });

                        } else {
                            intent.putExtra("extra_is_show_look_video", false);
                        }
                        startActivity(intent);
                    } else {
                        LogUtil.i("磁盘无此文件，需要下载");
                        // The response body goes to DownloadFileAsync, which writes it out in the
                        // background and reports the saved path back through its callback.
                        ObserverOnNextListener<ResponseBody> listener =
                                new ObserverOnNextListener<ResponseBody>() {
                                    @Override
                                    public void onNext(final ResponseBody result) {
                                        LogUtil.i("result: " + result);

                                        // The callback repeats the cached branch's viewer setup,
                                        // using the path reported by the download in place of the
                                        // cache path.
                                        DownloadFileAsync downloadFileAsync =
                                                new DownloadFileAsync(SignActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                                                    @Override
                                                    public void callback(String filePath) {
                                                        LogUtil.i("filePath: " + filePath);
                                                        // A null or empty path means the download produced
                                                        // no file, so the user gets a toast instead of an
                                                        // empty viewer.
                                                        if ((filePath != null) && !filePath.isEmpty()) {
                                                            ArrayList<ImageItem> selectedImages = new ArrayList<>();
                                                            ImageItem item = new ImageItem();
                                                            item.path = filePath;
                                                            selectedImages.add(item);
                                                            Intent intent = new Intent(SignActivity.this, ImageScanActivity.class);
                                                            intent.putExtra("extra_image_items", selectedImages);
                                                            intent.putExtra("selected_image_position", 0);
                                                            intent.putExtra("extra_from_items", true);
                                                            LogUtil.i("deviceType: " + bean.getDeviceType());
                                                            if (bean.getDeviceType() == 2) {
                                                                intent.putExtra("extra_is_show_look_video", true);
                                                                Gson gson = new Gson();
                                                                SignExtraResult result = gson.fromJson(bean.getExtraInfo(), SignExtraResult.class);
                                                                ImageScanActivity.setOnLookVideoClickListener(new ImageScanActivity.OnLookVideoClickListener() {
                                                                    @Override
                                                                    public void onClick(View v) {
                                                                        if ((result == null) || (result.getVideoPath() == null) || result.getVideoPath().isEmpty()) {
                                                                            ToastUtil.shortToast(SignActivity.this, "视频地址为空");
                                                                            return;
                                                                        }
                                                                        LogUtil.i("videoPath: " + result.getVideoPath());
                                                                        Intents.launchRecordVideo(SignActivity.this, bean);
                                                                    }
                                                                });
                                                            } else {
                                                                intent.putExtra("extra_is_show_look_video", false);
                                                            }
                                                            startActivity(intent);
                                                        } else {
                                                            ToastUtil.shortToast(SignActivity.this, "图片不存在");
                                                        }
                                                    }
                                                });
                                        // The same name that the cache scan compares against is
                                        // passed as the save name for the download.
                                        downloadFileAsync.execute(fileName); //fileName:确定下载后保存的文件名
                                    }
                                };

                        // The whole URL from the record is requested, while only its last segment
                        // is used as the file name.
                        ApiMethods.downloadFile(new ProgressObserver<ResponseBody>(SignActivity.this, 1, listener), catchPicUrl);
                    }

                } else {
                    // A record with no photo URL only shows a toast and makes no request.
                    ToastUtil.shortToast(SignActivity.this, "图片地址为空");
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here balances the registerReceiver call in init.
        unregisterReceiver(receiver);
    }
}
