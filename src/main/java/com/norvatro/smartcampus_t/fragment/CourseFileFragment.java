/*
 * Shows a paged, pull-to-refresh list of course files and opens an entry when it is tapped.
 * onCreateView reads the flag argument, binds the views, sends the first page request, builds the
 * adapter over courseFileList, then wires the refresh, load-more and item-click listeners. Every
 * request goes through loadData, whose callback hands the returned rows to the adapter, and the
 * adapter keeps the current page number. Tapping a file or image entry first looks for a copy in
 * the app's external cache directory. It opens that copy directly, or else downloads the file
 * under the same name.
 */
package com.norvatro.smartcampus_t.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.ImageScanActivity;
import com.norvatro.smartcampus_t.adapter.CourseFileItemAdapter;
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.IntentUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * @Description: 课件资料Fragment
 */

public class CourseFileFragment extends Fragment {
    /**
     * The three load types share one request path in loadData. They differ only in how the result
     * is applied and in the LoadingObserver's third argument, which is true only for DATA_TYPE_0.
     */
    private static final int DATA_TYPE_0 = 0;  //加载数据类型一：首次加载数据
    private static final int DATA_TYPE_1 = 1;  //加载数据类型二：下拉刷新数据
    private static final int DATA_TYPE_2 = 2;  //加载数据类型三：上拉加载时追加数据

    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout noDataLayout;
    private CourseFileItemAdapter courseFileItemAdapter;
    private List<CourseFileResult.ListBean> courseFileList;
    /**
     * Selects which query loadData sends. 0, 1 and 2 each map to a different parameter set, and
     * any other value sends no request at all.
     */
    private int courseFileFlag;

    private void init() {
        // Must run before initModel, because the first load passes this flag on.
        courseFileFlag = getArguments().getInt("CourseFileFlag");
    }

    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = (LinearLayout) view.findViewById(R.id.no_data_layout);
    }

    private void initModel() {
        courseFileList = new ArrayList<>();
        // The first load always asks for page 1. Its callback reads the courseFileItemAdapter
        // field when it fires, not when it is created, and initCtrl assigns that field right after
        // this call in onCreateView.
        loadData(DATA_TYPE_0, 1, courseFileFlag);
    }

    private void initCtrl() {
        // The adapter is given courseFileList, the list created in initModel, and noDataLayout,
        // the empty-state view.
        courseFileItemAdapter = new CourseFileItemAdapter(getActivity(), courseFileList, noDataLayout);
    }

    /**
     * pageNum is the page to request. The adapter's own page counter advances only in the
     * DATA_TYPE_2 branch, after a successful response. A result whose isRequestSuccess is false is
     * logged and otherwise ignored.
     */
    private void loadData(final int loadType, int pageNum, int flag) {
        ObserverOnNextListener<BaseResult<CourseFileResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<CourseFileResult>>() {
            @Override
            public void onNext(BaseResult<CourseFileResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    switch (loadType) {
                        // First load and pull-down refresh are handled the same way here: both
                        // replace the shown data through pullDownUpdateData.
                        case DATA_TYPE_0:
                            courseFileItemAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                            break;
                        case DATA_TYPE_1:
                            courseFileItemAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                            break;
                        case DATA_TYPE_2:
                            // The page counter is advanced first, and then the new rows are passed
                            // together with getTotalCount, the overall size the server reports.
                            courseFileItemAdapter.changePageNum();
                            courseFileItemAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                            break;
                    }
                }
            }
        };

        // Flag 0 sends the stored class id with type 2, flag 1 sends the stored school id with
        // type 3, and flag 2 sends neither id with type 4. The other string arguments are always
        // empty. For example, a refresh with flag 1 sends ("", schoolId, "", 3, "", 1).
        if (flag == 0) {
            ApiMethods.getCourseFileData(new LoadingObserver<>(getActivity(), observerOnNextListener, loadType == DATA_TYPE_0,
                    smartRefreshLayout), PreferenceUtil.getClassId(), "", "", 2, "", pageNum);
        } else if (flag == 1) {
            ApiMethods.getCourseFileData(new LoadingObserver<>(getActivity(), observerOnNextListener, loadType == DATA_TYPE_0,
                    smartRefreshLayout), "", PreferenceUtil.getSchoolId(), "", 3, "", pageNum);
        } else if (flag == 2) {
            ApiMethods.getCourseFileData(new LoadingObserver<>(getActivity(), observerOnNextListener, loadType == DATA_TYPE_0,
                    smartRefreshLayout), "", "", "", 4, "", pageNum);
        }
    }

    public static Fragment newInstance() {
        Fragment fragment = new CourseFileFragment();
        return fragment;
    }

    private void setListener() {
        // Pull-down refresh restarts from page 1 and replaces the list.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(DATA_TYPE_1, 1, courseFileFlag);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The request asks for the page after the adapter's page number; changePageNum runs
                // only once that page has arrived.
                loadData(DATA_TYPE_2, courseFileItemAdapter.getPageNum() + 1, courseFileFlag);
            }
        });
        courseFileItemAdapter.setOnItemClickListener(new CourseFileItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                // position indexes the adapter's getAllData() list. The entry's type picks the
                // branch below: 1 file, 2 video, 3 audio, 4 image. Any other type does nothing.
                final CourseFileResult.ListBean listBean = (CourseFileResult.ListBean) courseFileItemAdapter.getAllData().get(position);
                final String courseFileUrl = listBean.getFilepath();

                if (courseFileUrl == null || courseFileUrl.isEmpty()) { //有些课件资源地址为空，点击提示
                    ToastUtil.shortToast(getActivity(), "无法打开，课件资源地址为空");
                } else {
                    LogUtil.i("position: " + position + ", courseFileUrl: " + courseFileUrl);
                    LogUtil.i("courseFile type: " + listBean.getType());
                    //1表示文件
                    if (listBean.getType() == 1) {
                        // The cache name joins the item name and the last URL path segment with an
                        // underscore. For example, name Lecture1 and URL .../upload/notes.pdf give
                        // Lecture1_notes.pdf. The scan below and the download both use this name,
                        // so they must build it the same way.
                        final String courseFileName = ((CourseFileResult.ListBean) courseFileItemAdapter.getAllData().get(position)).getName() +
                                "_" + courseFileUrl.substring(courseFileUrl.lastIndexOf("/") + 1);

                        File[] files = FileUtil.getExternalCacheAppDir(getActivity()).listFiles();
                        int j = 0;
                        // j is declared outside the loop so the check after it can tell whether a
                        // break happened: j equals files.length only when no cached name matched.
                        for (j = 0; j < files.length; j++) {
                            if (courseFileName.equals(files[j].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                File file = new File(FileUtil.getExternalCacheAppDir(getActivity()).getAbsolutePath()
                                        , courseFileName);
                                Intent intent = null;
                                // The extension is the text after the last dot, lowercased, so
                                // Lecture1_notes.PDF still selects the PDF intent.
                                String endStr = courseFileName.substring(courseFileName.lastIndexOf(".") + 1).toLowerCase();
                                if (endStr.equals("doc") || endStr.equals("docx")) {
                                    intent = IntentUtil.getWordFileIntent(getActivity(), file.getAbsolutePath());
                                } else if (endStr.equals("ppt") || endStr.equals("pptx")) {
                                    intent = IntentUtil.getPPTFileIntent(getActivity(), file.getAbsolutePath());
                                } else if (endStr.equals("xls") || endStr.equals("xlsx")) {
                                    intent = IntentUtil.getExcelFileIntent(getActivity(), file.getAbsolutePath());
                                } else if (endStr.equals("pdf")) {
                                    intent = IntentUtil.getPdfFileIntent(getActivity(), file.getAbsolutePath());
                                } else if (endStr.equals("txt")) {
                                    intent = IntentUtil.getTextFileIntent(getActivity(), file.getAbsolutePath());
                                }
                                // return leaves onItemClick entirely, so a cached file of an
                                // unsupported type neither opens nor triggers the download below.
                                if (intent == null) { //不支持的文件类型，不做处理
                                    return;
                                }
                                startActivity(intent);
                                break;
                            }
                        }

                        if (j == files.length) { //如果遍历完了缓存文件，都没有找到
                            LogUtil.i("磁盘无此文件，需要下载");
                            ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);
                                    // DownloadFileAsync receives the response body plus
                                    // courseFileName, the same name the scan above looks for. No
                                    // completion callback is passed in this branch, so the file is
                                    // not opened from here.
                                    new DownloadFileAsync(getActivity(), result).execute(courseFileName);
                                }
                            };
                            // The three-argument constructor is used here, while the list requests
                            // use the four-argument form with smartRefreshLayout.
                            LoadingObserver<ResponseBody> downloadLoadingObserver = new LoadingObserver<>(getActivity(),
                                    observerOnNextListener, false);
                            ApiMethods.downloadFile(downloadLoadingObserver, courseFileUrl);
                        }
                    } else if (listBean.getType() == 2) { //2表示视频
                        // Videos skip the cache lookup; the whole list bean is passed to the video
                        // launch with the value 2.
                        Intents.launchVideoActivity(getActivity(), 2, listBean);
                    } else if (listBean.getType() == 3) { //3表示音频
                        ToastUtil.shortToast(getActivity(), "音频文件暂时无法打开");
                    } else if (listBean.getType() == 4) { //4表示图片
                        // Images use the same cache naming and scan as files, but they always open
                        // in ImageScanActivity, whether found in the cache or downloaded.
                        final String courseFileName = ((CourseFileResult.ListBean) courseFileItemAdapter.getAllData().get(position)).getName() +
                                "_" + courseFileUrl.substring(courseFileUrl.lastIndexOf("/") + 1);

                        File[] files = FileUtil.getExternalCacheAppDir(getActivity()).listFiles();
                        int j = 0;
                        for (j = 0; j < files.length; j++) {
                            if (courseFileName.equals(files[j].getName())) {
                                LogUtil.i("磁盘已缓存此文件");
                                File file = new File(FileUtil.getExternalCacheAppDir(getActivity()).getAbsolutePath()
                                        , courseFileName);
                                LogUtil.i("磁盘中的文件路径：" + file.getAbsolutePath());
                                // The preview takes a list of ImageItem, so the single cached
                                // image is wrapped in a one-item list and shown at index 0.
                                List<ImageItem> imageItemList = new ArrayList<>();
                                ImageItem imageItem = new ImageItem();
                                imageItem.path = file.getAbsolutePath();
                                imageItemList.add(imageItem);
                                Intent intent = new Intent(getActivity(), ImageScanActivity.class);
                                // These three extras and REQUEST_IMAGE_PREVIEW_CODE are repeated
                                // in the download callback below. Keep both places in step.
                                intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItemList);
                                intent.putExtra("selected_image_position", 0);
                                intent.putExtra("extra_from_items", true);
                                startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                                break;
                            }
                        }

                        if (j == files.length) { //如果遍历完了缓存文件，都没有找到
                            LogUtil.i("磁盘无此文件，需要下载");
                            ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {
                                @Override
                                public void onNext(ResponseBody result) {
                                    LogUtil.i("result: " + result);
                                    // Here the download is given a callback, and the preview opens
                                    // the path that the callback reports instead of a path built
                                    // from the cache directory.
                                    new DownloadFileAsync(getActivity(), result, new DownloadFileAsync.DownloadCompleteCallback() {
                                        @Override
                                        public void callback(String path) {
                                            List<ImageItem> imageItemList = new ArrayList<>();
                                            ImageItem imageItem = new ImageItem();
                                            imageItem.path = path;
                                            imageItemList.add(imageItem);
                                            Intent intent = new Intent(getActivity(), ImageScanActivity.class);
                                            intent.putExtra("extra_image_items", (ArrayList<ImageItem>) imageItemList);
                                            intent.putExtra("selected_image_position", 0);
                                            intent.putExtra("extra_from_items", true);
                                            startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
                                        }
                                    }).execute(courseFileName);
                                }
                            };
                            LoadingObserver<ResponseBody> downloadLoadingObserver = new LoadingObserver<>(getActivity(),
                                    observerOnNextListener, false);
                            ApiMethods.downloadFile(downloadLoadingObserver, courseFileUrl);
                        }
                    }
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        // These steps must keep this order. init supplies the flag to initModel, initModel creates
        // the list that initCtrl hands to the adapter, and setListener needs both the adapter and
        // smartRefreshLayout.
        View view = inflater.inflate(R.layout.fragment_course_file, container, false);
        init();
        initView(view);
        initModel();
        initCtrl();
        setListener();
        recyclerView.setAdapter(courseFileItemAdapter);
        return view;
    }

}
