/*
 * Lists the user's visitors with pull-to-refresh and page-by-page loading, and lets the user send
 * a visitor registration link through a share board. Every request runs through loadData. Its
 * callback puts a refreshed first page in front of the list, or appends a next page behind it and
 * records that page number. A scroll listener starts the next-page request when the list settles
 * after a scroll with dy > 0 and its last item is visible. The forward button first registers a
 * random id with the server; only on success does it open the share board, which shares a web link
 * built from that id.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.VisitorAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.VisitorResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

public class VisitorActivity extends TitleActivity {
    /**
     * Page requested on create and on every pull-down refresh.
     */
    private static final int FIRST_PAGE = 1;

    /**
     * Load types that choose where a response goes: PULL_DOWN_LOAD puts it at the front,
     * PULL_UP_LOAD at the back.
     */
    private static final int PULL_DOWN_LOAD = 0;
    private static final int PULL_UP_LOAD = 1;

    private RecyclerView recyclerView;
    private VisitorAdapter visitorAdapter;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayout noDataLayout;

    private List<VisitorResult> visitorResults;

    private ShareAction mShareAction;
    private UMShareListener mShareListener;
    /**
     * Rebuilt on each forward-button click and read later by the share board callback, so it
     * always holds the link from the latest click.
     */
    private String shareUrl;

    /**
     * Last page loaded by a pull-up; it starts at 1 for the first page, and refreshes do not
     * change it.
     */
    private int pageNum = 1;
    /**
     * Both values are updated in onScrolled and read when scrolling stops; the flag is true only
     * if the last scroll step had dy > 0.
     */
    private int lastVisibleItem;
    private boolean isExistPullUpDistance = false;

    private SwipeRefreshLayout refreshLayout;

    private void initCtrl() {
        // noDataLayout must already have been found by initView before the adapter is built.
        visitorAdapter = new VisitorAdapter(this, visitorResults, noDataLayout);
    }

    private void initModel() {
        visitorResults = new ArrayList<>();
        // Started before initView and initCtrl run; the callback reads visitorAdapter only when
        // the response arrives.
        loadData(FIRST_PAGE, PULL_DOWN_LOAD);
    }

    private void initView() {
        setTitle(getResources().getString(R.string.my_visitor));
        showForwardBtn(getResources().getString(R.string.send_visitor_link));

        // The board offers only WeChat and QQ. Choosing one builds a separate ShareAction for that
        // platform, which reports to mShareListener.
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        // shareUrl is read at tap time, so it holds the link from the
                        // forward-button click that opened this board.
                        UMWeb web = new UMWeb(shareUrl);
                        web.setTitle("云上智慧校园APP");
                        web.setDescription("点击填写访客信息");
                        web.setThumb(new UMImage(VisitorActivity.this, R.drawable.icon_right_angle_logo));
                        new ShareAction(VisitorActivity.this).withMedia(web).setPlatform(share_media).setCallback(mShareListener).share();
                    }
                });

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        noDataLayout = findViewById(R.id.no_data_layout);
    }

    /**
     * The pageNum parameter shadows the field: the request uses the parameter, and the callback
     * captures it to store on success.
     */
    private void loadData(int pageNum, final int loadType) {
        ObserverOnNextListener<BaseResults<VisitorResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<VisitorResult>>() {
            @Override
            public void onNext(BaseResults<VisitorResult> baseResults) {
                // A failed response adds nothing. For PULL_UP_LOAD the pageNum field advances only
                // once the requested page has loaded.
                if (baseResults.isRequestSuccess()) {
                    switch (loadType) {
                        case PULL_DOWN_LOAD:
                            visitorAdapter.addDataFront(baseResults.getData());
                            break;
                        case PULL_UP_LOAD:
                            visitorAdapter.addDataBehind(baseResults.getData());
                            VisitorActivity.this.pageNum = pageNum;
                            break;
                        default:
                            break;
                    }
                }
            }
        };

        LoadingObserver<BaseResults<VisitorResult>> loadingObserver = new LoadingObserver<>(this, observerOnNextListener);
        ApiMethods.getVisitorList(loadingObserver, pageNum);
    }

    private void setListener() {
        mShareListener = new CustomShareListener(this);

        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                // rid is the 14-digit timestamp followed by the 36-character UUID string, 50
                // characters in all. It is sent to the server and also ends shareUrl.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                String currentTime = simpleDateFormat.format(new Date());
                String uuid = UUID.randomUUID().toString();
                LogUtil.i("uuid: " + uuid);
                String rid = currentTime + uuid;
                // The link path ends with the user id, File.separator and then rid.
                shareUrl = "http://visitor.example/visitor/visitorUrl/" + PreferenceUtil.getUserId() + File.separator + rid;
                LogUtil.i("shareUrl: " + shareUrl);

                ObserverOnNextListener<BaseResult> observerOnNextListener = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult baseResult) {
                        // The share board opens only after the server has accepted rid; on failure
                        // nothing is shown.
                        if (baseResult.isRequestSuccess()) {
                            ShareBoardConfig config = new ShareBoardConfig();
                            config.setTitleText(getResources().getString(R.string.choose_link_send_platform));
                            config.setCancelButtonText(getResources().getString(R.string.cancel));
                            mShareAction.open(config);
                        }
                    }
                };

                LoadingObserver<BaseResult> loadingObserver = new LoadingObserver<>(VisitorActivity.this, observerOnNextListener);
                ApiMethods.sendVisitorLinkRandom(loadingObserver, rid);
            }
        });

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The swipe spinner stops at once, and the request runs through its own
                // LoadingObserver. A refresh asks for page 1 as PULL_DOWN_LOAD, which leaves
                // pageNum unchanged.
                refreshLayout.setRefreshing(false);
                loadData(FIRST_PAGE, PULL_DOWN_LOAD);
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Fires only when the list stops with the last adapter position visible after a
                // scroll with dy > 0. For example, with getItemCount() of 11, lastVisibleItem must
                // be 10.
                if (isExistPullUpDistance && newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == visitorAdapter.getItemCount()) {
                    // Cleared before loading, so a later idle event with no new scroll of dy > 0
                    // does not request the page again.
                    isExistPullUpDistance = false;

                    visitorAdapter.updateFooterState();

                    // Requests the next page; the counter advances when that page loads. After page
                    // 1 has loaded, the next request is for page 2.
                    loadData(pageNum + 1, PULL_UP_LOAD);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                isExistPullUpDistance = dy > 0;

                lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, which needs them to finish share flows
        // started from this screen.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);

        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(visitorAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the share SDK resources tied to this activity.
        UMShareAPI.get(this).release();
    }

    /**
     * Static, with a weak reference, so the listener does not keep the activity reachable;
     * mActivity.get() returns null once the activity has been collected.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<VisitorActivity> mActivity;

        private CustomShareListener(VisitorActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // WeChat favorites are matched by enum name and get a "saved" message instead of a
            // "sent" one.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                Toast.makeText(mActivity.get(), share_media + " 收藏成功啦", Toast.LENGTH_SHORT).show();
            } else {
                // The listed platforms get no success toast; every other platform gets one.
                if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                        && share_media != SHARE_MEDIA.EMAIL
                        && share_media != SHARE_MEDIA.FLICKR
                        && share_media != SHARE_MEDIA.FOURSQUARE
                        && share_media != SHARE_MEDIA.TUMBLR
                        && share_media != SHARE_MEDIA.POCKET
                        && share_media != SHARE_MEDIA.PINTEREST
                        && share_media != SHARE_MEDIA.INSTAGRAM
                        && share_media != SHARE_MEDIA.GOOGLEPLUS
                        && share_media != SHARE_MEDIA.YNOTE
                        && share_media != SHARE_MEDIA.EVERNOTE) {
                    Toast.makeText(mActivity.get(), share_media + " 发送成功啦", Toast.LENGTH_SHORT).show();
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // Uses the same platform exclusions as onResult, here for the failure toast.
            if (share_media != SHARE_MEDIA.MORE && share_media != SHARE_MEDIA.SMS
                    && share_media != SHARE_MEDIA.EMAIL
                    && share_media != SHARE_MEDIA.FLICKR
                    && share_media != SHARE_MEDIA.FOURSQUARE
                    && share_media != SHARE_MEDIA.TUMBLR
                    && share_media != SHARE_MEDIA.POCKET
                    && share_media != SHARE_MEDIA.PINTEREST
                    && share_media != SHARE_MEDIA.INSTAGRAM
                    && share_media != SHARE_MEDIA.GOOGLEPLUS
                    && share_media != SHARE_MEDIA.YNOTE
                    && share_media != SHARE_MEDIA.EVERNOTE) {
                Toast.makeText(mActivity.get(), share_media + " 发送失败啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancellation is reported for every platform, with no exclusions.
            Toast.makeText(mActivity.get(), share_media + " 发送取消了", Toast.LENGTH_SHORT).show();
        }

    }

}
