/*
 * The search button trims the keyword, rejects an empty one and loads page 1; pull-to-refresh
 * loads page 1 again and load-more asks for the adapter's page plus one, all through loadData with
 * the same keyword field. loadData picks the query scope from searchPosition and passes results to
 * CourseFileItemAdapter, which fills courseFileList and tracks the page number. Tapping an item
 * calls openCourseFile, which branches on the item's type: videos go to the player, while
 * documents and pictures open from a cache file or are downloaded first. Pictures are shown alone
 * in ImageScanActivity.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.imagepicker.bean.ImageItem;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.CourseFileItemAdapter;
import com.norvatro.smartcampus_t.async.DownloadFileAsync;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.CourseFileResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.IntentUtil;
import com.norvatro.smartcampus_t.utils.KeyboardUtil;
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
 * 课件资料搜索：searches the course files of the tab it was opened from ("SearchPosition": 0 class,
 * 1 school, 2 all) by keyword, and opens a result the way the course file list does.
 */
public class CourseFileSearchActivity extends TitleActivity {

    private EditText searchEdit;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    /**
     * Filled by the adapter; item clicks index into it directly.
     */
    private List<CourseFileResult.ListBean> courseFileList;
    private CourseFileItemAdapter courseFileItemAdapter;
    private int searchPosition;
    /**
     * Set only by the search button, so refresh and load-more reuse the last submitted keyword.
     */
    private String keyword = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_file_search);
        // Defaults to 0, the class scope, when the extra is absent.
        searchPosition = getIntent().getIntExtra(Intents.EXTRA_SEARCH_POSITION, 0);

        initModel();
        initView();
        initCtrl();
        setListener();
        recyclerView.setAdapter(courseFileItemAdapter);
    }

    private void initModel() {
        courseFileList = new ArrayList<>();
    }

    private void initView() {
        setTitle("搜索课件资料");
        searchEdit = (EditText) findViewById(R.id.search_edit);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        // Gets the list built in initModel, which must run first.
        courseFileItemAdapter = new CourseFileItemAdapter(this, courseFileList, noDataLayout);
    }

    /**
     * The same query as the tab's list (CourseFileFragment), with the keyword.
     *
     * @param loadType 0 新搜索 1 下拉刷新 2 上拉加载更多
     */
    private void loadData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<CourseFileResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<CourseFileResult>>() {
            @Override
            public void onNext(BaseResult<CourseFileResult> result) {
                // A failed request leaves the list as it was.
                if (result.isRequestSuccess()) {
                    // Only load-more advances the adapter's page number and passes the total
                    // count; a new search and a refresh hand over page 1 through
                    // pullDownUpdateData.
                    if (loadType == 2) {
                        courseFileItemAdapter.changePageNum();
                        courseFileItemAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    } else {
                        courseFileItemAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    }
                }
            }
        };
        // The flag is true only for a new search; refresh and load-more pass false.
        LoadingObserver<BaseResult<CourseFileResult>> observer = new LoadingObserver<>(this, observerOnNextListener,
                loadType == 0, smartRefreshLayout);
        // Scope 0 sends the stored class id with code 2, scope 1 the school id with code 3, and
        // any other value no ids with code 4.
        if (searchPosition == 0) {
            ApiMethods.getCourseFileData(observer, PreferenceUtil.getClassId(), "", "", 2, keyword, pageNum);
        } else if (searchPosition == 1) {
            ApiMethods.getCourseFileData(observer, "", PreferenceUtil.getSchoolId(), "", 3, keyword, pageNum);
        } else {
            ApiMethods.getCourseFileData(observer, "", "", "", 4, keyword, pageNum);
        }
    }

    private void setListener() {
        findViewById(R.id.search_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed, so input of only spaces counts as empty and is rejected.
                keyword = searchEdit.getText().toString().trim();
                if (keyword.isEmpty()) {
                    ToastUtil.shortToast(CourseFileSearchActivity.this, "请输入搜索内容");
                    return;
                }
                KeyboardUtil.closeKeyboard(CourseFileSearchActivity.this);
                loadData(0, 1);
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1, 1);
            }
        });
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Requests the page after the adapter's current one, e.g. page 3 once two pages
                // are loaded.
                loadData(2, courseFileItemAdapter.getPageNum() + 1);
            }
        });
        courseFileItemAdapter.setOnItemClickListener(new CourseFileItemAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the shared list, whose order matches the adapter's rows.
                openCourseFile(courseFileList.get(position));
            }
        });
    }

    /**
     * 1 document and 4 picture: opened from the download cache, else downloaded first; 2 video: played;
     * 3 audio: not supported.
     */
    private void openCourseFile(CourseFileResult.ListBean listBean) {
        String courseFileUrl = listBean.getFilepath();
        // An empty address stops every type, videos included.
        if (courseFileUrl == null || courseFileUrl.isEmpty()) {
            ToastUtil.shortToast(this, "无法打开，课件资源地址为空");
            return;
        }
        if (listBean.getType() == 2) {
            Intents.launchVideoActivity(this, 2, listBean);
            return;
        } else if (listBean.getType() == 3) {
            ToastUtil.shortToast(this, "音频文件暂时无法打开");
            return;
        } else if (listBean.getType() != 1 && listBean.getType() != 4) {
            return;
        }
        final boolean isPicture = listBean.getType() == 4;
        // the same cache name as the course file list: name, "_" and the last url segment
        String courseFileName = listBean.getName() + "_" + courseFileUrl.substring(courseFileUrl.lastIndexOf("/") + 1);
        File cachedFile = new File(FileUtil.getExternalCacheAppDir(this), courseFileName);
        // A cached file opens without any network request.
        if (cachedFile.exists()) {
            if (isPicture) {
                showPicture(cachedFile.getAbsolutePath());
            } else {
                openDocument(cachedFile);
            }
            return;
        }
        // Final copy of the name so the anonymous callback below can use it.
        final String downloadName = courseFileName;
        ObserverOnNextListener<ResponseBody> observerOnNextListener = new ObserverOnNextListener<ResponseBody>() {
            @Override
            public void onNext(ResponseBody result) {
                // documents are opened by DownloadFileAsync itself; pictures come back to the callback
                new DownloadFileAsync(CourseFileSearchActivity.this, result, new DownloadFileAsync.DownloadCompleteCallback() {
                    @Override
                    public void callback(String path) {
                        // Only pictures with a non-null path are shown here.
                        if (isPicture && path != null) {
                            showPicture(path);
                        }
                    }
                }).execute(downloadName);
            }
        };
        ApiMethods.downloadFile(new LoadingObserver<ResponseBody>(this, observerOnNextListener, false), courseFileUrl);
    }

    private void openDocument(File file) {
        // Extension after the last dot, lower-cased; a name without a dot yields the whole name,
        // which matches no branch.
        String endStr = file.getName().substring(file.getName().lastIndexOf(".") + 1).toLowerCase();
        Intent intent = null;
        if (endStr.equals("doc") || endStr.equals("docx")) {
            intent = IntentUtil.getWordFileIntent(this, file.getAbsolutePath());
        } else if (endStr.equals("ppt") || endStr.equals("pptx")) {
            intent = IntentUtil.getPPTFileIntent(this, file.getAbsolutePath());
        } else if (endStr.equals("xls") || endStr.equals("xlsx")) {
            intent = IntentUtil.getExcelFileIntent(this, file.getAbsolutePath());
        } else if (endStr.equals("pdf")) {
            intent = IntentUtil.getPdfFileIntent(this, file.getAbsolutePath());
        } else if (endStr.equals("txt")) {
            intent = IntentUtil.getTextFileIntent(this, file.getAbsolutePath());
        }
        // Any other extension leaves intent null, and nothing opens, with no message.
        if (intent != null) {
            startActivity(intent);
        }
    }

    private void showPicture(String path) {
        // A one-item list opened at position 0, under the same extra keys the preview base class
        // reads.
        ArrayList<ImageItem> imageItemList = new ArrayList<>();
        ImageItem imageItem = new ImageItem();
        imageItem.path = path;
        imageItemList.add(imageItem);
        Intent intent = new Intent(this, ImageScanActivity.class);
        intent.putExtra("extra_image_items", imageItemList);
        intent.putExtra("selected_image_position", 0);
        intent.putExtra("extra_from_items", true);
        startActivityForResult(intent, Intents.REQUEST_IMAGE_PREVIEW_CODE);
    }
}
