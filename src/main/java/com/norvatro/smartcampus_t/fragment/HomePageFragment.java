package com.norvatro.smartcampus_t.fragment;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.AdvertisementAdapter;
import com.norvatro.smartcampus_t.adapter.IndexBaseFunctionAdapter;
import com.norvatro.smartcampus_t.adapter.IndexNoticeAdapter;
import com.norvatro.smartcampus_t.adapter.IndexOtherFunctionAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.base.IntelliApplication;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.HomePageResult;
import com.norvatro.smartcampus_t.bean.response.HomePageSchoolInfoResult;
import com.norvatro.smartcampus_t.bean.response.UnreadMsgResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.glide.PictureLoader;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.treelistview.util.DisplayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页界面
 */
public class HomePageFragment extends BaseFragment {

    public SmartRefreshLayout smartRefreshLayout;
    private ViewPager viewPager;
    private LinearLayout potLayout;
    private List<HomePageSchoolInfoResult.SchoolDynamicBean> schoolDynamics;
    private List<ImageView> schoolDynamicImageViews;
    private AdvertisementAdapter advertisementAdapter;
    private FrameLayout schoolDynamicLayout;

    private RelativeLayout schoolNoticeLayout;
    private List<HomePageSchoolInfoResult.SchoolNoticeBean> schoolNotice;
    private List<TextView> schoolNoticeTexts;
    private IndexNoticeAdapter indexNoticeAdapter;
    private VerticalViewPager noticeViewPager;

    private FrameLayout yiqingLayout;
    private ImageView yiqingImg;
    private RecyclerView baseFunctionRecyclerView;
    private IndexBaseFunctionAdapter indexBaseFunctionAdapter;
    private List<HomePageResult.BaseApplicationBean> baseFunctionResults;
    private RecyclerView otherFunctionRecyclerView;
    private IndexOtherFunctionAdapter indexOtherFunctionAdapter;
    private List<HomePageResult.OtherApplicationBean> otherFunctionResults;
    private FloatingActionButton primaryActionFloatingActionBtn;
    private PopupWindow primaryActionPopupWindow;

    // 首页广告
    private int viewCount = 0;
    private boolean isDragging = false;
    private int delayMillis = 3000;
    private int viewSize;
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            viewCount += 1;
            viewPager.setCurrentItem(viewCount % viewSize);
            handler.sendEmptyMessageDelayed(0, delayMillis);
        }
    };

    // 公告轮播
    private int noticeViewCount = 0;
    private int noticeViewDelayMillis = 4000;
    private int noticeViewSize;
    @SuppressLint("HandlerLeak")
    private Handler noticeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            noticeViewCount += 1;
            noticeViewPager.setCurrentItem(noticeViewCount % noticeViewSize);
            noticeHandler.sendEmptyMessageDelayed(0, noticeViewDelayMillis);
        }
    };

    public static Fragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_home_page, container, false);
        initModel();
        initView(view);
        initCtrl();
        setListener();
        viewPager.setAdapter(advertisementAdapter);
        baseFunctionRecyclerView.setAdapter(indexBaseFunctionAdapter);
        otherFunctionRecyclerView.setAdapter(indexOtherFunctionAdapter);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.i("onDestroy()");
    }

    /**
     * 初始化持久层数据
     */
    private void initModel() {
        baseFunctionResults = new ArrayList<>();
        otherFunctionResults = new ArrayList<>();
        schoolDynamics = new ArrayList<>();
        schoolDynamicImageViews = new ArrayList<>();
        schoolNotice = new ArrayList<>();
        schoolNoticeTexts = new ArrayList<>();
        // 加载数据
        loadData(0);
        loadUnreadMsgAmount();
    }

    /**
     * 初始化View控件
     */
    private void initView(View view) {
        smartRefreshLayout = (SmartRefreshLayout) view.findViewById(R.id.smart_refresh_layout);
        viewPager = (ViewPager) view.findViewById(R.id.view_pager);
        potLayout = (LinearLayout) view.findViewById(R.id.pot_layout);
        schoolDynamicLayout = (FrameLayout) view.findViewById(R.id.school_dynamic_layout);
        schoolNoticeLayout = (RelativeLayout) view.findViewById(R.id.school_notice_layout);
        noticeViewPager = (VerticalViewPager) view.findViewById(R.id.notice_view_pager);
        yiqingLayout = (FrameLayout) view.findViewById(R.id.yiqing_layout);
        yiqingImg = (ImageView) view.findViewById(R.id.yiqing_img);
        baseFunctionRecyclerView = (RecyclerView) view.findViewById(R.id.base_function_recycler_view);
        otherFunctionRecyclerView = (RecyclerView) view.findViewById(R.id.other_function_recycler_view);
        baseFunctionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        otherFunctionRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        baseFunctionRecyclerView.setNestedScrollingEnabled(false);// 禁止嵌套滑动
        otherFunctionRecyclerView.setNestedScrollingEnabled(false);
        primaryActionFloatingActionBtn = (FloatingActionButton) view.findViewById(R.id.primary_action_floating_action_btn);
        setPrimaryActionPopupWindow();


        // =======================================================================================
        // ************************************** 绑定手机号提示弹框 **************************************
        if (!PreferenceUtil.getUserPhone().isEmpty() || PreferenceUtil.getNoMoreTipBindPhone() != 0) return;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() == null) return;
                DialogUtil.showNoMoreTipDialog(getActivity(), "绑定提示", "绑定手机号之后，可以使用手机号登录和找回密码，" +
                                "马上去绑定？", "您也可以在“我的”>“个人资料”>“手机号”中绑定手机号", "算了吧",
                        "好的", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intents.launchUpdatePhone(getActivity(), 1);
                            }
                        });
            }
        }, 1000);
        // =======================================================================================


    }

    private void initCtrl() {
        advertisementAdapter = new AdvertisementAdapter(getActivity(), schoolDynamicImageViews);
        indexBaseFunctionAdapter = new IndexBaseFunctionAdapter(getActivity(), baseFunctionResults);
        indexOtherFunctionAdapter = new IndexOtherFunctionAdapter(getActivity(), otherFunctionResults);
    }

    /**
     * 设置监听
     */
    private void setListener() {

        // 早检测
        yiqingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchBodyTempCheck(getActivity());
            }
        });

        primaryActionFloatingActionBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                primaryActionPopupWindow.showAtLocation(smartRefreshLayout, Gravity.BOTTOM, 0, 0);
            }
        });
        // 下拉刷新
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
                loadUnreadMsgAmount();
            }
        });

        advertisementAdapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = (int) v.getTag();
                if (schoolDynamics == null || schoolDynamics.size() == 0) return;
                Intents.launchSchoolDynamicDetail(getActivity(), schoolDynamics.get(position).getId());
            }
        });

        advertisementAdapter.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case MotionEvent.ACTION_UP:
                        // 开始轮播
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(0, delayMillis);
                        break;
                }
                return false;
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < schoolDynamicImageViews.size(); i++) {
                    View childView = potLayout.getChildAt(i);
                    if (i == position) {
                        childView.setSelected(true);
                    } else {
                        childView.setSelected(false);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                switch (state) {
                    case 1: // 拖动中
                        isDragging = true;
                        handler.removeCallbacksAndMessages(null);
                        break;
                    case 2: // 惯性滑动中

                        break;
                    case 0: // 静止
                        if (!isDragging) {
                            return;
                        }
                        isDragging = false;
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(0, delayMillis);
                        break;
                }
            }
        });

        // 首页基本功能事件
        indexBaseFunctionAdapter.setOnItemClickListener(new IndexBaseFunctionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (position == 1) {
                    Intents.launchTeacherNotice(getActivity());
                } else if (position == 2) {
                    Intents.launchSchoolNotice(getActivity());
                } else if (position == 3) {
                    Intents.launchSchoolMessage(getActivity());
                } else if (position == 4) {
                    Intents.launchClassCircle(getActivity());
                } else if (position == 5) {
                    Intents.launchClassSchedule(getActivity());
                } else if (position == 6) {
                    Intents.launchExamList(getActivity());
                } else if (position == 7) {

                    if (PreferenceUtil.getUserType() == 1) {
                        Intents.launchSignSituation(getActivity());
                    } else if (PreferenceUtil.getUserType() == 2) {
                        Intents.launchManagerSignSituationActivity(getActivity());
                    }

                } else if (position == 8) {
                    Intents.launchTimeOffMsg(getActivity());
                } else if (position == 9) {
                    Intents.launchCourseFileContent(getActivity());
                } else if (position == 10) {
                    Intents.launchHomework(getActivity());
                } else if (position == 11) {
                    Intents.launchVisitorArrangeList(getActivity());
                } else if (position == 12) {

                } else if (position == 13) {
                    Intents.launchMyConsumption(getActivity());
                } else if (position == 14) {

                } else if (position == 15) {

                } else if (position == 16) {

                } else if (position == 17) {

                } else if (position == 18) {

                } else if (position == 19) {

                } else if (position == 24) {

                } else if (position == 25) {

                } else if (position == 27) {
                    if (PreferenceUtil.getUserType() == 1) {
                        Intents.launchDormitoryManage(getActivity());
                    } else if (PreferenceUtil.getUserType() == 2) {
                        Intents.launchDormitory(getActivity());
                    }
                }
            }
        });

        // 尚未开通的功能事件
        indexOtherFunctionAdapter.setOnItemClickListener(new IndexOtherFunctionAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                DialogUtil.showUnopenedFunctionDialog(getActivity(), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Intents.launchNewFunctionKnow(getActivity(), indexOtherFunctionAdapter.getPointIdData(position));
                    }
                });
            }
        });
    }

    /**
     * 设置FloatingActionBtn的PopupWindow
     */
    private void setPrimaryActionPopupWindow() {
        View popupWindowView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_primary_action, null);
        primaryActionPopupWindow = new PopupWindow(popupWindowView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        ImageView sendNoticeImg = (ImageView) popupWindowView.findViewById(R.id.send_notice_img);
        ImageView arrangeHomeworkImg = (ImageView) popupWindowView.findViewById(R.id.arrange_homework_img);
        ImageView dismissImg = (ImageView) popupWindowView.findViewById(R.id.dismiss_img);
        sendNoticeImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchPublishNotice(getActivity());
                primaryActionPopupWindow.dismiss();
            }
        });
        arrangeHomeworkImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intents.launchPublishHomework(getActivity());
                primaryActionPopupWindow.dismiss();
            }
        });
        dismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                primaryActionPopupWindow.dismiss();
            }
        });
        primaryActionPopupWindow.setFocusable(false); // 弹窗不获取焦点
        primaryActionPopupWindow.setOutsideTouchable(false); // 弹窗不响应外部触摸
        primaryActionPopupWindow.setAnimationStyle(R.style.FromBottomPopupAnimation);
    }

    /**
     * 请求接口数据
     */
    public void loadData(final int loadType) {
        ObserverOnNextListener<BaseResult<HomePageSchoolInfoResult>> schoolInfoObserverOnNextListener =
                new ObserverOnNextListener<BaseResult<HomePageSchoolInfoResult>>() {
                    @Override
                    public void onNext(BaseResult<HomePageSchoolInfoResult> result) {
                        LogUtil.i("onNext(): " + result.toString());
                        if (result.isRequestSuccess()) {
                            if (loadType == 1) {
                                smartRefreshLayout.finishRefresh(true);
                                potLayout.removeAllViews();
                                schoolDynamics.clear();
                                schoolDynamicImageViews.clear();
                                viewCount = 0;
                                handler.removeCallbacksAndMessages(null);

                                schoolNotice.clear();
                                schoolNoticeTexts.clear();
                                noticeViewCount = 0;
                                noticeViewPager.removeAllViews();
                                indexNoticeAdapter = null;
                                noticeHandler.removeCallbacksAndMessages(null);
                            }


                            // 学校动态
                            schoolDynamics.addAll(result.getData().getSchoolDynamic());
                            if (schoolDynamics == null || schoolDynamics.size() == 0) {
                                schoolDynamicLayout.setVisibility(View.GONE);
                            } else {
                                schoolDynamicLayout.setVisibility(View.VISIBLE);

                                // pot 圆点动态创建
                                for (int i = 0; i < schoolDynamics.size(); i++) {
                                    ImageView potImg = new ImageView(getActivity());
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    int dip3 = DisplayUtil.dip2px(getActivity(), 3);
                                    lp.setMargins(dip3, 0, dip3, 0);
                                    int dip10 = DisplayUtil.dip2px(getActivity(), 10);
                                    lp.height = lp.width = dip10;
                                    potImg.setLayoutParams(lp);
                                    potImg.setImageResource(R.drawable.selector_index_pot);
                                    potLayout.addView(potImg);
                                }
                                // 加载图片
                                for (int i = 0; i < schoolDynamics.size(); i++) {
                                    ImageView pictureImg = new ImageView(getActivity());
                                    PictureLoader.roundCornerDegree20Load(getActivity(), schoolDynamics.get(i).getPic(), pictureImg);
                                    schoolDynamicImageViews.add(pictureImg);

                                    if (i == 0) {
                                        potLayout.getChildAt(0).setSelected(true);
                                    } else {
                                        potLayout.getChildAt(i).setSelected(false);
                                    }
                                }

                                viewSize = schoolDynamicImageViews.size();
                                advertisementAdapter.notifyDataSetChanged();
                                viewPager.setCurrentItem(viewCount % viewSize);
                                handler.sendEmptyMessageDelayed(0, delayMillis);
                            }

                            // 学校通知
                            schoolNotice.addAll(result.getData().getSchoolNotice());
                            if (schoolNotice == null || schoolNotice.size() == 0) {
                                schoolNoticeLayout.setVisibility(View.GONE);
                            } else {
                                schoolNoticeLayout.setVisibility(View.VISIBLE);

                                // 动态创建公告文本
                                for (int i = 0; i < schoolNotice.size(); i++) {
                                    TextView textView = new TextView(getActivity());
                                    textView.setText(schoolNotice.get(i).getTitle());
                                    textView.setTextSize(14);
                                    textView.setTextColor(getResources().getColor(R.color.primaryTextColor));
                                    textView.setEllipsize(TextUtils.TruncateAt.END);
                                    schoolNoticeTexts.add(textView);
                                }

                                noticeViewSize = schoolNoticeTexts.size();
                                indexNoticeAdapter = new IndexNoticeAdapter(getActivity(), schoolNoticeTexts);
                                indexNoticeAdapter.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        LogUtil.i("onClick()");
                                        int position = (int) v.getTag();
                                        if (schoolNotice == null || schoolNotice.size() == 0) return;
                                        HomePageSchoolInfoResult.SchoolNoticeBean bean = schoolNotice.get(position);
                                        Intents.launchSchoolNoticeDetail(getActivity(), bean.getId(), bean.getNewsType());
                                    }
                                });
                                noticeViewPager.setAdapter(indexNoticeAdapter);
                                noticeViewPager.setCurrentItem(noticeViewCount % noticeViewSize);
                                noticeHandler.sendEmptyMessageDelayed(0, noticeViewDelayMillis);
                            }
                        }
                    }
                };
        ApiMethods.getHomePageSchoolInfoData(new LoadingObserver<BaseResult<HomePageSchoolInfoResult>>(getActivity(), schoolInfoObserverOnNextListener, loadType == 0));

        ObserverOnNextListener<BaseResult<HomePageResult>> homePageObserverOnNextListener =
                new ObserverOnNextListener<BaseResult<HomePageResult>>() {
                    @Override
                    public void onNext(BaseResult<HomePageResult> result) {
                        LogUtil.i("onNext(): " + result.toString());
                        if (result.isRequestSuccess()) {
                            if (loadType == 1) {
                                smartRefreshLayout.finishRefresh(true);
                                baseFunctionResults.clear();
                                otherFunctionResults.clear();
                            }

                            List<HomePageResult.BaseApplicationBean> applicationBeans = result.getData().getBaseApplication();
                            for (HomePageResult.BaseApplicationBean bean : applicationBeans) {
                                if (bean.getAppModuleId() == 23) {
                                    // 早检测
                                    yiqingLayout.setVisibility(View.VISIBLE);
                                    PictureLoader.roundCornerDegree20Load(getActivity(), bean.getModuleIcon(), yiqingImg);
                                    applicationBeans.remove(bean);
                                    break;
                                }
                            }

                            baseFunctionResults.addAll(applicationBeans);
                            otherFunctionResults.addAll(result.getData().getOtherApplication());
                            indexBaseFunctionAdapter.notifyDataSetChanged();
                            indexOtherFunctionAdapter.notifyDataSetChanged();
                        }
                    }
                };
        ApiMethods.getHomePageData(new LoadingObserver<BaseResult<HomePageResult>>(getActivity(), homePageObserverOnNextListener, loadType == 0), PreferenceUtil.getSchoolId());
    }

    /**
     * 加载未读消息数量
     */
    public void loadUnreadMsgAmount() {
        ObserverOnNextListener<BaseResult<UnreadMsgResult>> unreadMsgObserverOnNextListener =
                new ObserverOnNextListener<BaseResult<UnreadMsgResult>>() {
                    @Override
                    public void onNext(BaseResult<UnreadMsgResult> result) {
                        if (result.isRequestSuccess()) {
                            IntelliApplication.schoolNoticeUnreadAmount = result.getData().getSchoolNoticeUnreadAmount();
                            IntelliApplication.systemMsgUnreadAmount = result.getData().getSystemMsgUnreadAmount();
                            IntelliApplication.teacherNoticeUnreadAmount = result.getData().getTeacherNoticeUnreadAmount();
                            IntelliApplication.getInstance().sendUpdateUnreadBroadcast(0);
                        }
                    }
                };
        ApiMethods.getUnreadMsgAmount(new LoadingObserver<BaseResult<UnreadMsgResult>>(getActivity(), unreadMsgObserverOnNextListener, false), 0);
    }
}
