/*
 * Lists the class registrations returned for the logged-in account and lets the user pick a photo
 * for one of them. onCreateView first registers a broadcast receiver on the host activity, then
 * sends the first request, finds the views, builds the adapter over a shared list and wires
 * pull-to-refresh and row taps. loadData refills that list in place after each successful
 * response, and a matching broadcast makes the list refresh itself. Tapping a row stores its id in
 * selectOrgRegisterId and opens an action sheet. The camera choice goes through
 * OrganizationActivity's permission check before launching the camera, while the album choice
 * opens the album directly.
 */
package com.norvatro.smartcampus_t.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.OrganizationActivity;
import com.norvatro.smartcampus_t.adapter.OrgRegisterAdapter;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.adapter.ActionSheetBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.OrgRegisterResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.DialogUtil;
import com.norvatro.smartcampus_t.utils.FileUtil;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.view.dialog.ActionSheetDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 班级注册
 */
public class OrgRegisterFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    private OrgRegisterAdapter orgRegisterAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Shared with the adapter. loadData clears and refills this list instead of replacing it, so
     * the adapter keeps working on the same instance.
     */
    private List<OrgRegisterResult.OrgRegisterListBean> orgRegisterListBeans;
    /**
     * Set to the tapped row's id before the action sheet appears. It keeps that value even if the
     * user then cancels.
     */
    public String selectOrgRegisterId;

    /**
     * Any broadcast that matches the filter set up in init calls autoRefresh on the layout, which
     * leads back into the refresh listener and loadData(1).
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            smartRefreshLayout.autoRefresh();
        }
    };

    private void init() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updateorgregister");
        // Registered through the activity, since Fragment has no registerReceiver of its own. This
        // runs each time onCreateView runs.
        getActivity().registerReceiver(receiver, intentFilter);
    }

    private void initCtrl() {
        orgRegisterAdapter = new OrgRegisterAdapter(getActivity(), orgRegisterListBeans, noDataLayout);
    }

    private void initModel() {
        orgRegisterListBeans = new ArrayList<>();
        // Runs before initView and initCtrl, so the list exists first; type 0 marks this as the
        // first load.
        loadData(0);
    }

    private void initView(View view) {
        smartRefreshLayout = view.findViewById(R.id.smart_refresh_layout);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    //loadType：0 首次加载，1 下拉刷新
    private void loadData(final int loadType) {
        ObserverOnNextListener<BaseResult<OrgRegisterResult>> observerOnNextListener = new ObserverOnNextListener<BaseResult<OrgRegisterResult>>() {

            @Override
            public void onNext(BaseResult<OrgRegisterResult> orgRegisterResultBaseResult) {
                if (orgRegisterResultBaseResult.isRequestSuccess()) {
                    // finishRefresh(true) is called only on success; on a failed response this
                    // callback does nothing.
                    smartRefreshLayout.finishRefresh(true);
                    // Clearing and then calling addAll keeps the list instance the adapter was
                    // built with, so notifyDataSetChanged redraws from the new rows.
                    orgRegisterListBeans.clear();
                    orgRegisterListBeans.addAll(orgRegisterResultBaseResult.getData().getOrgRegisterList());
                    orgRegisterAdapter.notifyDataSetChanged();
                }
            }
        };
        LoadingObserver<BaseResult<OrgRegisterResult>> loadingObserver = new LoadingObserver<>(getActivity(), observerOnNextListener, loadType == 0, smartRefreshLayout);
        // The stored account and password from PreferenceUtil are sent with every request, whether
        // it is the first load or a refresh.
        ApiMethods.getOrgRegister(loadingObserver, PreferenceUtil.getAccount(), PreferenceUtil.getPassword());
    }

    public static Fragment newInstance() {
        return new OrgRegisterFragment();
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadData(1);
            }
        });

        orgRegisterAdapter.setOnItemClickListener(new OrgRegisterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes orgRegisterListBeans directly, so the adapter's row order must
                // match this list.
                selectOrgRegisterId = orgRegisterListBeans.get(position).getId();
                List<ActionSheetBean> actionSheetBeans = new ArrayList<>();

                // Type 0 is the prompt row at position 0; the dialog positions handled below
                // follow the order in which these beans are added.
                ActionSheetBean pickSourceBean = new ActionSheetBean();
                pickSourceBean.setType(0);
                pickSourceBean.setContent(getResources().getString(R.string.please_choose_pic_source));
                actionSheetBeans.add(pickSourceBean);

                ActionSheetBean takePhotoBean = new ActionSheetBean();
                takePhotoBean.setType(1);
                takePhotoBean.setContent(getResources().getString(R.string.take_photo));
                actionSheetBeans.add(takePhotoBean);

                ActionSheetBean chooseFromAlbumBean = new ActionSheetBean();
                chooseFromAlbumBean.setType(2);
                chooseFromAlbumBean.setContent(getResources().getString(R.string.choose_from_album));
                actionSheetBeans.add(chooseFromAlbumBean);

                ActionSheetBean cancelBean = new ActionSheetBean();
                cancelBean.setType(3);
                cancelBean.setContent(getResources().getString(R.string.cancel));
                actionSheetBeans.add(cancelBean);

                final ActionSheetDialog actionSheetDialog = (ActionSheetDialog) DialogUtil.buildActionSheetDialog(getActivity(), actionSheetBeans);
                actionSheetDialog.setOnItemClickListener(new ActionSheetDialog.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Positions 1 and 2 match the camera and album beans. Position 0 (the
                        // prompt) and position 3 (cancel) fall through and only close the sheet.
                        switch (position) {
                            case 1: {
                                ((OrganizationActivity) getActivity()).checkPermission(Manifest.permission.CAMERA, 2, new BaseActivity.OnPermissionGrantedListener() {
                                    @Override
                                    public void onGranted(boolean isGranted) {
                                        ((OrganizationActivity) getActivity()).cameraPicPath = FileUtil.getCameraCacheFilePath(getActivity());
                                        Intents.launchCamera(getActivity(), ((OrganizationActivity) getActivity()).cameraPicPath);
                                    }
                                });
                                break;
                            }
                            case 2: {
                                Intents.launchAlbum(getActivity());
                                break;
                            }
                        }
                        // Every choice closes the sheet, including the prompt row and cancel.
                        actionSheetDialog.dismiss();
                    }
                });
                actionSheetDialog.show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_org_register, container, false);
        // init registers the receiver first. initModel must come before initCtrl, and initView
        // before setListener, which uses smartRefreshLayout.
        init();
        initModel();
        initView(view);
        initCtrl();
        setListener();
        recyclerView.setAdapter(orgRegisterAdapter);
        return view;
    }
}
