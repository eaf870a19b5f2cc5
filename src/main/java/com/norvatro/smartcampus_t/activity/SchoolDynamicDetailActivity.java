/*
 * Shows one school dynamic, whose id comes from the "SchoolDynamicDetailId" intent extra, with its
 * favor state and count, its body and a paged comment list. The detail request decides how the
 * body is shown. A reference URL is loaded into the web view, and comments load once the page
 * completes. Plain text is shown directly, and comments load at once. Comments are typed in a
 * popup that is placed just above the soft keyboard when the keyboard appears and dismissed when
 * it hides, and a successful publish reloads the first comment page.
 */
package com.norvatro.smartcampus_t.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.SchoolDynamicCommentAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FavorResult;
import com.norvatro.smartcampus_t.bean.response.SchoolDynamicCommentResult;
import com.norvatro.smartcampus_t.bean.response.SchoolDynamicDetailResult;
import com.norvatro.smartcampus_t.listener.SoftKeyBoardListener;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;
import com.norvatro.smartcampus_t.view.load.ProgressWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class SchoolDynamicDetailActivity extends TitleActivity {
    /**
     * 全局控件
     */
    private TextView dynamicContentText;
    private ImageView favorImg;
    private TextView favorAmountText;
    private LinearLayout favorLayout;
    private LinearLayout allCommentLayout;
    private ProgressWebView webView;
    private Button publishBtn;
    private EditText commentEdit;
    private LinearLayout commentLayout;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private FrameLayout baseLayout;
    private SchoolDynamicCommentAdapter schoolDynamicCommentAdapter;
    /**
     * Backing list for the comment adapter. initModel creates it and initCtrl hands it to the
     * adapter, so initModel must run first.
     */
    private List<SchoolDynamicCommentResult.ListBean> schoolNewsCommentList;
    /**
     * Read once in init and sent with every request made here: detail, comment list, publish and
     * favor.
     */
    private String dynamicId;
    /**
     * Built in setCommentPopupWindow. keyBoardShow shows it, and it is dismissed when the keyboard
     * hides or after a successful publish.
     */
    private PopupWindow commentPopupWindow;

    /**
     * 获取不含底部虚拟按键的屏幕高度
     */
    public int getNoHasVirtualKey() {
        return getWindowManager().getDefaultDisplay().getHeight();
    }

    /**
     * Full physical display height, including any navigation bar, read by calling
     * Display.getRealMetrics through reflection. If the lookup or the call throws, the stack trace
     * is printed and 0 is returned.
     */
    private int getHasVirtualKey() {
        int h = 0;
        WindowManager wm = getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        Class c;
        try {
            c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            h = dm.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }

    /**
     * Height of on-screen navigation keys, worked out as real height minus usable height, e.g.
     * 2340 - 2214 = 126. When getHasVirtualKey returns 0 the result is negative, and keyBoardShow
     * then leaves it out of the offset. Each call queries the display several times for logging.
     */
    private int getVirtualKeyHeight() {
        LogUtil.i("getNoHasVirtualKey(): " + getNoHasVirtualKey());
        LogUtil.i("getHasVirtualKey(): " + getHasVirtualKey());
        LogUtil.i("getHasVirtualKey() - getNoHasVirtualKey(): " + (getHasVirtualKey() - getNoHasVirtualKey()));
        return getHasVirtualKey() - getNoHasVirtualKey();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_school_dynamic_detail);
        // The order matters. initModel creates the comment list and starts the detail request.
        // initView finds the views and builds the popup that owns publishBtn and commentEdit.
        // initCtrl needs the list and noDataLayout, and setListener needs publishBtn, the web view
        // and the adapter.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        // Attached last, because the adapter only exists after initCtrl; initView sets just the
        // layout manager.
        recyclerView.setAdapter(schoolDynamicCommentAdapter);
    }

    private void init() {
        // May be null when the extra is absent; the value is passed as it is to every request.
        dynamicId = getIntent().getStringExtra("SchoolDynamicDetailId");
    }

    private void initCtrl() {
        schoolDynamicCommentAdapter = new SchoolDynamicCommentAdapter(this, schoolNewsCommentList, noDataLayout);
    }

    private void initModel() {
        schoolNewsCommentList = new ArrayList<>();

        loadData();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initView() {
        setTitle(getResources().getString(R.string.dynamic_detail));
        dynamicContentText = (TextView) findViewById(R.id.dynamic_content_text);
        webView = (ProgressWebView) findViewById(R.id.web_view);
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        //扩大比例的缩放
        webSettings.setSupportZoom(true);
        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // Returning false lets the web view load each navigated URL itself instead of handing it
        // to another app.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String s) {
                return false;
            }
        });
        // Consumes every touch, so the page does not scroll, zoom or follow taps; its content is
        // for display only.
        webView.setOnTouchListener(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                return true;
            }
        });

        favorImg = (ImageView) findViewById(R.id.favor_img);
        favorAmountText = (TextView) findViewById(R.id.favor_amount_text);
        favorLayout = (LinearLayout) findViewById(R.id.favor_layout);
        allCommentLayout = (LinearLayout) findViewById(R.id.all_comment_layout);
        // Stays hidden until a body is shown. loadData reveals it for a text body and the
        // load-complete callback does so for a URL body; for any other reference type it is never
        // shown.
        allCommentLayout.setVisibility(View.INVISIBLE);
        commentLayout = (LinearLayout) findViewById(R.id.comment_layout);
        smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
        baseLayout = (FrameLayout) findViewById(R.id.base_layout);

        setCommentPopupWindow();
    }

    private void setCommentPopupWindow() {
        // Inflated with no parent, so the width and height given to the PopupWindow below decide
        // its size.
        View contentView = LayoutInflater.from(this).inflate(R.layout.popup_school_news_comment, null);

        // The last argument makes the popup focusable, which lets its EditText receive keyboard
        // input.
        commentPopupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        commentEdit = (EditText) contentView.findViewById(R.id.comment_edit);
        commentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The line count follows the EditText's current width and wrapping, so the limit
                // is on displayed lines, not on newline characters.
                if (commentEdit.getLineCount() > 5) {
                    String str = editable.toString();
                    int selEndIndex = commentEdit.getSelectionStart();
                    // Each removal fires afterTextChanged again, so removal repeats one character
                    // at a time until the line count is 5 or less. A removal inside the text keeps
                    // the caret just after the next character to remove; after a removal at the
                    // end, the caret is moved to the end.
                    if (selEndIndex == commentEdit.getSelectionEnd() && (selEndIndex < str.length()) && (selEndIndex >= 1)) {
                        editable.delete(selEndIndex - 1, selEndIndex);
                    } else {
                        // Also taken when a range is selected, when the caret is at 0 or when it
                        // is at the end, so in these cases the last character is the one removed.
                        str = str.substring(0, editable.length() - 1);
                        commentEdit.setText(str);
                        commentEdit.setSelection(commentEdit.getText().length());
                    }
                    // Shown on every trimming pass, so one oversized paste can raise it several
                    // times.
                    ToastUtil.shortToast(SchoolDynamicDetailActivity.this, "已达到最大行数");
                }
            }
        });

        publishBtn = (Button) contentView.findViewById(R.id.publish_btn);

        commentPopupWindow.setTouchable(true);
        // Returning false leaves each touch to the popup's normal handling.
        commentPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    private void loadData() {
        ObserverOnNextListener<BaseResult<SchoolDynamicDetailResult>> observer = new ObserverOnNextListener<BaseResult<SchoolDynamicDetailResult>>() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onNext(BaseResult<SchoolDynamicDetailResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    SchoolDynamicDetailResult detailResult = result.getData();
                    switch (detailResult.getFavorStatus()) {
                        case 0:
                            favorImg.setSelected(false);
                            break;
                        case 1:
                            favorImg.setSelected(true);
                            break;
                    }
                    favorAmountText.setText(String.valueOf(detailResult.getFavorTotal()));

                    // 判断是否详情引用，1表示引用地址，2表示引用文本
                    if (result.getData().getIsReference() == 1) {
                        LogUtil.i("web url: " + detailResult.getReferenceUrl());
                        webView.setVisibility(View.VISIBLE);
                        webView.loadUrl(detailResult.getReferenceUrl());
                    } else if (result.getData().getIsReference() == 2) {
                        allCommentLayout.setVisibility(View.VISIBLE);
                        dynamicContentText.setVisibility(View.VISIBLE);
                        dynamicContentText.setText(detailResult.getContent());
                        // Text bodies load comments straight away with loadType 0; URL bodies wait
                        // for onComplete, registered in setListener.
                        loadCommentListData(0, 1);
                    }
                }
            }
        };
        ApiMethods.getSchoolDynamicDetailData(new LoadingObserver<BaseResult<SchoolDynamicDetailResult>>(this, observer), dynamicId);
    }

    private void setListener() {
        publishBtn.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                // Trimmed, so a comment of only spaces or newlines is rejected and surrounding
                // whitespace is not sent.
                String comment = commentEdit.getText().toString().trim();
                LogUtil.i("comment: " + comment);
                if (comment.isEmpty()) {
                    ToastUtil.shortToast(SchoolDynamicDetailActivity.this, "评论内容不能为空");
                    return;
                }
                // 根据id，评论内容发布评论
                ObserverOnNextListener<BaseResult> observer = new ObserverOnNextListener<BaseResult>() {
                    @Override
                    public void onNext(BaseResult result) {
                        LogUtil.x("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            // Clearing, dismissing and reloading happen only on success, so on
                            // failure the typed text stays in the popup. The reload uses loadType
                            // 1 and page 1, which replaces the list so the new comment can appear.
                            commentEdit.setText("");
                            commentPopupWindow.dismiss();
                            loadCommentListData(1, 1);
                        }
                    }
                };
                ApiMethods.publishSchoolDynamicComment(new LoadingObserver<BaseResult>(SchoolDynamicDetailActivity.this, observer), dynamicId, comment);
            }
        });

        // The popup follows the keyboard. A click on commentLayout raises the keyboard, this
        // listener shows the popup above it, and hiding the keyboard dismisses it.
        SoftKeyBoardListener.setListener(this, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LogUtil.i("keyBoardShow height: " + height);
                int virtualKeyHeight = getVirtualKeyHeight();
                // The y offset lifts the popup over the keyboard and, when present, the navigation
                // keys. For example, an 800 px keyboard and 126 px keys give y = 926 from the
                // bottom of baseLayout.
                if (virtualKeyHeight > 0) {
                    commentPopupWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0, height + virtualKeyHeight);
                } else {
                    commentPopupWindow.showAtLocation(baseLayout, Gravity.BOTTOM, 0, height);
                }
            }

            @Override
            public void keyBoardHide(int height) {
                LogUtil.i("keyBoardHide height: " + height);
                commentPopupWindow.dismiss();
            }
        });

        // Fires only for URL bodies, since only they are loaded into the web view. It reveals the
        // comment section and loads page 1.
        webView.setOnLoadComplete(new ProgressWebView.OnLoadComplete() {
            @Override
            public void onComplete() {
                allCommentLayout.setVisibility(View.VISIBLE);
                loadCommentListData(0, 1);
            }
        });

        favorLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap sends a favor request. The server's reply sets the selected state and
                // total, so the screen changes only after a successful response.
                ObserverOnNextListener<BaseResult<FavorResult>> observer = new ObserverOnNextListener<BaseResult<FavorResult>>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(BaseResult<FavorResult> result) {
                        LogUtil.x("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            switch (result.getData().getFavorStatus()) {
                                case 0:
                                    favorImg.setSelected(false);
                                    break;
                                case 1:
                                    favorImg.setSelected(true);
                                    break;
                            }
                            favorAmountText.setText(String.valueOf(result.getData().getFavorTotal()));
                        }
                    }
                };
                ApiMethods.schoolDynamicFavor(new LoadingObserver<BaseResult<FavorResult>>(SchoolDynamicDetailActivity.this, observer), dynamicId);
            }
        });

        smartRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                LogUtil.i("onLoadMore()");
                // The next page is requested; the adapter's page number is advanced once it arrives.
                loadCommentListData(2, schoolDynamicCommentAdapter.getPageNum() + 1);
            }
        });

        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Focus goes to the popup's EditText first, so the keyboard types into it, and the
                // keyboard appearing then triggers keyBoardShow. toggleSoftInput hides the
                // keyboard instead if it is already showing.
                commentEdit.requestFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        });
    }

    /**
     * @param loadType 0表示第一次初始化加载，1表示头部刷新加载,2表示底部上拉加载
     */
    private void loadCommentListData(final int loadType, int pageNum) {
        ObserverOnNextListener<BaseResult<SchoolDynamicCommentResult>> observer = new ObserverOnNextListener<BaseResult<SchoolDynamicCommentResult>>() {
            @Override
            public void onNext(BaseResult<SchoolDynamicCommentResult> result) {
                LogUtil.x("result: " + result.toString());
                if (result.isRequestSuccess()) {
                    if (loadType == 0 || loadType == 1) {
                        schoolDynamicCommentAdapter.pullDownUpdateData(result.getData().getList(), smartRefreshLayout);
                    } else if (loadType == 2) {
                        schoolDynamicCommentAdapter.changePageNum();
                        schoolDynamicCommentAdapter.pullUpLoadMoreData(result.getData().getList(), result.getData().getTotalCount(), smartRefreshLayout);
                    }
                }
            }
        };
        ApiMethods.getSchoolDynamicComment(new LoadingObserver<BaseResult<SchoolDynamicCommentResult>>(this, observer, true, smartRefreshLayout), dynamicId, pageNum);
    }
}
