/*
 * Shows one list of lock records and lets the user select entries and submit them to flip their
 * state. The LockFlag argument picks the list: 0 for the unlocked set, 1 for the locked set.
 * onCreateView builds the fragment in a fixed order: init reads the flag and registers a broadcast
 * receiver, initModel creates the lists and starts the first load, and initView binds views and
 * the host's title buttons. initCtrl then builds the adapter, and setListener wires the edit
 * toggle, item selection, select-all, tab switching and submit. editState, operateState and
 * selectedPositions are shared by these handlers, and cancelEdit or a successful submit resets
 * them together. After a submit, a broadcast makes the fragment for the opposite flag reload.
 */
package com.norvatro.smartcampus_t.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.LockInfoActivity;
import com.norvatro.smartcampus_t.adapter.LockInfoAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.request.SubmitLockReqBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.LockInfoResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class LockInfoFragment extends BaseFragment {
    /**
     * 是否处于编辑状态，0表示正常状态，1表示编辑状态
     */
    private int editState = 0;
    /**
     * Select-all toggle: 0 while the operate text offers select all, 1 after every record has been
     * selected; the operate text click flips it and cancelEdit resets it to 0.
     */
    private int operateState = 0;
    private TitleActivity hostActivity;
    private RecyclerView recyclerView;
    private SmartRefreshLayout smartRefreshLayout;
    private LockInfoAdapter lockInfoAdapter;
    private LinearLayout noDataLayout;
    private LinearLayout operateLayout;
    /**
     * 是否锁定，0表示未锁定，1表示已锁定
     */
    private int lockFlag;
    /**
     * Backing list handed to LockInfoAdapter in initCtrl; submitData reads records from it by the
     * indices held in selectedPositions.
     */
    private List<LockInfoResult> lockInfoList;
    private TextView operateText;
    private View takePlaceView;
    private TextView submitText;
    /**
     * Indices into lockInfoList chosen while editing. Single taps add or remove one index;
     * select-all fills it with 0 to size-1, e.g. 0, 1, 2 for three records; cancelEdit and a
     * successful submit empty it.
     */
    private List<Integer> selectedPositions;
    /**
     * Title buttons owned by the host activity: the unlocked fragment (flag 0) drives forwardBtn
     * and the locked fragment (flag 1) drives forwardExtraBtn.
     */
    private Button forwardBtn, forwardExtraBtn;

    /**
     * Reloads this list when the other fragment reports a submit. It loads the set named by the
     * intent's LockFlag extra, which updateFragmentData sets to this fragment's own flag; a
     * missing extra gives 0.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("onReceive()");
            int lockFlag = intent.getIntExtra("LockFlag", 0);
            loadData(lockFlag);
        }
    };

    /**
     * Builds the fragment with no arguments, so lockFlag stays 0 unless the caller attaches a
     * bundle with LockFlag before the view is created.
     */
    public static Fragment newInstance() {
        return new LockInfoFragment();
    }

    /**
     * Leaves edit mode for the given flag. It restores that flag's title button to the edit label,
     * hides the operate bar and spacer, turns pull-to-refresh back on, resets both state fields
     * and asks the adapter to reset selection. Any flag other than 0 or 1 returns at once and
     * keeps selectedPositions as it was.
     */
    private void cancelEdit(int lockFlag) {
        LogUtil.i("cancelEdit(): " + lockFlag);
        if (lockFlag == 0) {
            forwardBtn.setText(getResources().getString(R.string.edit));
            operateLayout.setVisibility(View.INVISIBLE);
            takePlaceView.setVisibility(View.GONE);
            smartRefreshLayout.setEnableRefresh(true);
            editState = 0;
            operateState = 0;
            operateText.setText(getResources().getString(R.string.all_select));
            lockInfoAdapter.updateAllDataSelectState(operateState, 0);
        } else if (lockFlag == 1) {
            forwardExtraBtn.setText(getResources().getString(R.string.edit));
            operateLayout.setVisibility(View.INVISIBLE);
            takePlaceView.setVisibility(View.GONE);
            smartRefreshLayout.setEnableRefresh(true);
            editState = 0;
            operateState = 0;
            operateText.setText(getResources().getString(R.string.all_select));
            lockInfoAdapter.updateAllDataSelectState(operateState, 1);
        } else {
            return;
        }

        selectedPositions.clear();
    }

    /**
     * Reads LockFlag from the arguments (Bundle.getInt yields 0 when the key is absent) and
     * subscribes the receiver to the action for that flag, the action the other fragment's
     * updateFragmentData sends. The host must be a LockInfoActivity or the cast throws; onDestroy
     * undoes the registration.
     */
    private void init() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            lockFlag = bundle.getInt("LockFlag");
        }
        hostActivity = (LockInfoActivity) getActivity();
        IntentFilter intentFilter = new IntentFilter();
        if (lockFlag == 0) {
            intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updatenolockfragment");
        } else if (lockFlag == 1) {
            intentFilter.addAction("com.gykjewm.wrs.intellicampusT.updatelockfragment");
        }
        hostActivity.registerReceiver(receiver, intentFilter);
    }

    private void initCtrl() {
        // Needs lockInfoList from initModel and noDataLayout from initView, which is why
        // onCreateView calls it after both.
        lockInfoAdapter = new LockInfoAdapter(getActivity(), lockInfoList, noDataLayout);
    }

    /**
     * Starts the first request at once; its callback uses lockInfoAdapter and smartRefreshLayout,
     * which are assigned later in onCreateView, so the result must be delivered after onCreateView
     * returns.
     */
    private void initModel() {
        lockInfoList = new ArrayList<>();
        selectedPositions = new ArrayList<>();
        loadData(lockFlag);
    }

    private void initView(View view) {
        forwardBtn = hostActivity.getForwardBtn();
        forwardExtraBtn = hostActivity.getForwardExtraBtn();
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        smartRefreshLayout = (SmartRefreshLayout) view
                .findViewById(R.id.smart_refresh_layout);
        noDataLayout = (LinearLayout) view.findViewById(R.id.no_data_layout);
        operateLayout = (LinearLayout) view.findViewById(R.id.operate_layout);
        takePlaceView = view.findViewById(R.id.take_place_view);
        operateText = (TextView) view.findViewById(R.id.operate_text);
        submitText = (TextView) view.findViewById(R.id.submit_text);
        // The submit label names the action applied to the shown records: lock for the unlocked
        // list, unlock for the locked list.
        if (lockFlag == 0) {
            submitText.setText(hostActivity.getResources().getString(R.string.lock));
        } else if (lockFlag == 1) {
            submitText.setText(hostActivity.getResources().getString(R.string.unlock));
        }
    }

    private void setListener() {
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Reloads the same set; the edit toggle disables this while selecting, and
                // cancelEdit or a successful submit turns it back on.
                loadData(lockFlag);
            }
        });
        if (lockFlag == 0) {
            forwardBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // With no records there is nothing to select, so the toggle does nothing and
                    // the fragment stays in normal state.
                    if (lockInfoList.size() == 0) {
                        return;
                    }
                    if (operateLayout.getVisibility() == View.INVISIBLE) {
                        operateLayout.setVisibility(View.VISIBLE);
                    }
                    // First tap enters edit mode: the button reads cancel, the spacer shows beside
                    // the operate bar and refresh is disabled; a second tap goes through
                    // cancelEdit.
                    if (editState == 0) {
                        forwardBtn.setText(getResources().getString(R.string.cancel));
                        editState = 1;
                        takePlaceView.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setEnableRefresh(false);
                    } else if (editState == 1) {
                        cancelEdit(lockFlag);
                    }
                }
            });
        } else if (lockFlag == 1) {
            // Same toggle for the locked list, driving the host's extra title button instead.
            forwardExtraBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (lockInfoList.size() == 0) {
                        return;
                    }
                    if (operateLayout.getVisibility() == View.INVISIBLE) {
                        operateLayout.setVisibility(View.VISIBLE);
                    }
                    if (editState == 0) {
                        forwardExtraBtn.setText(getResources().getString(R.string.cancel));
                        editState = 1;
                        takePlaceView.setVisibility(View.VISIBLE);
                        smartRefreshLayout.setEnableRefresh(false);
                    } else if (editState == 1) {
                        cancelEdit(lockFlag);
                    }
                }
            });
        }
        /*
         *  Item项的选择监听
         */
        lockInfoAdapter.setOnItemClickListener(new LockInfoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LogUtil.i("onItemClick(): " + position);
                // Taps outside edit mode are ignored. The selected state is read from the adapter
                // before updateItemData flips it, so selectedPositions follows the adapter's view
                // of each row.
                if (editState == 1) {
                    if (lockInfoAdapter.isItemSelected(position)) {
                        // Integer.valueOf makes this List.remove(Object): with [0, 3] and position
                        // 3 it removes the value 3, whereas remove(int) would try index 3 and
                        // throw.
                        selectedPositions.remove(Integer.valueOf(position));
                    } else {
                        selectedPositions.add(position);
                    }
                    lockInfoAdapter.updateItemData(position);
                }

            }
        });

        operateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles between selecting every index and clearing the selection. On select-all
                // the list becomes 0 to size-1 and operateState turns 1; on clear it empties and
                // operateState returns to 0. Each branch that changes state ends with one
                // updateAllDataSelectState call, made either inside the branch or at the bottom by
                // falling through. Flags or states other than 0 and 1 return with nothing changed.
                if (lockFlag == 0) {
                    if (operateState == 0) {
                        operateState = 1;
                        operateText.setText(getResources().getString(R.string.all_no_select));
                        selectedPositions.clear();
                        for (int i = 0; i < lockInfoList.size(); i++) {
                            selectedPositions.add(i);
                        }
                    } else if (operateState == 1) {
                        operateState = 0;
                        operateText.setText(getResources().getString(R.string.all_select));
                        selectedPositions.clear();
                        lockInfoAdapter.updateAllDataSelectState(operateState, 0);
                        return;
                    } else {
                        return;
                    }
                } else if (lockFlag == 1) {
                    if (operateState == 0) {
                        operateState = 1;
                        operateText.setText(getResources().getString(R.string.all_no_select));
                        selectedPositions.clear();
                        for (int i = 0; i < lockInfoList.size(); i++) {
                            selectedPositions.add(i);
                        }
                        lockInfoAdapter.updateAllDataSelectState(operateState, 0);
                        return;
                    } else if (operateState == 1) {
                        operateState = 0;
                        operateText.setText(getResources().getString(R.string.all_select));
                        selectedPositions.clear();
                    } else {
                        return;
                    }

                } else {
                    return;
                }
                lockInfoAdapter.updateAllDataSelectState(operateState, 1);
            }
        });

        // Switching the host's tabs while this fragment is editing leaves edit mode, so the
        // selection is cleared rather than carried across tabs.
        LockInfoActivity lockInfoActivity = (LockInfoActivity) hostActivity;
        if (lockFlag == 0) {
            lockInfoActivity.setOnSelectLockTabListener(new LockInfoActivity.OnSelectLockTabListener() {
                @Override
                public void onTabSelected() {
                    if (editState == 1) {
                        cancelEdit(lockFlag);
                    }
                }
            });
        } else if (lockFlag == 1) {
            lockInfoActivity.setOnSelectUnlockTabListener(new LockInfoActivity.OnSelectUnlockTabListener() {
                @Override
                public void onTabSelected() {
                    if (editState == 1) {
                        cancelEdit(lockFlag);
                    }
                }
            });
        }

        // Submits whatever is selected; an empty selection still sends a request, with an empty
        // list.
        submitText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData(selectedPositions);
            }
        });
    }

    /**
     * Requests the records for the given flag through a LoadingObserver tied to the activity. The
     * parameter, not the field, picks the set, which lets the receiver pass the flag from its
     * intent. Only a successful result hands the data to the adapter and ends the refresh
     * animation.
     */
    public void loadData(int lockFlag) {
        ObserverOnNextListener<BaseResults<LockInfoResult>> observerOnNextListener
                = new ObserverOnNextListener<BaseResults<LockInfoResult>>() {
            @Override
            public void onNext(BaseResults<LockInfoResult> baseResult) {
                if (baseResult.isRequestSuccess()) {
                    lockInfoAdapter.addAllData(baseResult.getData());
                    smartRefreshLayout.finishRefresh(true);
                }
            }
        };

        ApiMethods.getLockInfoData(new LoadingObserver<BaseResults<LockInfoResult>>(getActivity(),
                observerOnNextListener), lockFlag);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View v = inflater.inflate(R.layout.fragment_lock_info, container, false);
        init();
        initModel();
        initView(v);
        initCtrl();
        setListener();
        // recyclerView is bound in initView and the adapter in initCtrl, so the two are joined
        // only after every init step has run.
        recyclerView.setAdapter(lockInfoAdapter);
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with registerReceiver in init, going through the same host activity.
        hostActivity.unregisterReceiver(receiver);
    }

    /**
     * Turns each selected index into a request item carrying that record's student id and its lock
     * info value, in the order the indices were selected. Each index is looked up in lockInfoList,
     * so selectedPositions must refer to the list as it stood when the selection was made.
     */
    public void submitData(List<Integer> selectedPositions) {
        List<SubmitLockReqBean.DataBean> beanList = new ArrayList<>();
        for (int i = 0; i < selectedPositions.size(); i++) {
            SubmitLockReqBean.DataBean bean = new SubmitLockReqBean.DataBean();
            bean.setStudentId(lockInfoList.get(selectedPositions.get(i)).getStudentId());
            bean.setLockHeadPic(lockInfoList.get(selectedPositions.get(i)).getIfLockInfo());
            beanList.add(bean);
        }

        ObserverOnNextListener<BaseResult> observerOnNextListener
                = new ObserverOnNextListener<BaseResult>() {
            @Override
            public void onNext(BaseResult baseResult) {
                // On success the screen returns to normal state with the same resets cancelEdit
                // makes, except for the adapter call. This list then reloads and the other
                // fragment is told to reload too.
                if (baseResult.isRequestSuccess()) {
                    if (lockFlag == 0) {
                        forwardBtn.setText(getResources().getString(R.string.edit));
                    } else if (lockFlag == 1) {
                        forwardExtraBtn.setText(getResources().getString(R.string.edit));
                    }
                    operateLayout.setVisibility(View.INVISIBLE);
                    takePlaceView.setVisibility(View.GONE);
                    smartRefreshLayout.setEnableRefresh(true);
                    editState = 0;
                    operateState = 0;
                    operateText.setText(getResources().getString(R.string.all_select));
                    // Qualified because the method parameter of the same name shadows the field.
                    LockInfoFragment.this.selectedPositions.clear();
                    loadData(lockFlag);
                    updateFragmentData(lockFlag);
                }
            }
        };

        ApiMethods.submitLockData(new LoadingObserver<BaseResult>(getActivity(), observerOnNextListener),
                beanList);
    }

    /**
     * Targets the fragment with the opposite flag. From 0 it sends the locked-list action with
     * LockFlag 1; from any other value it sends the unlocked-list action with LockFlag 0. The
     * receiving fragment's receiver then calls loadData with that extra.
     */
    public void updateFragmentData(int lockFlag) {
        Intent intent = new Intent();
        if (lockFlag == 0) {
            intent.setAction("com.gykjewm.wrs.intellicampusT.updatelockfragment");
            lockFlag = 1;
        } else {
            intent.setAction("com.gykjewm.wrs.intellicampusT.updatenolockfragment");
            lockFlag = 0;
        }
        intent.putExtra("LockFlag", lockFlag);
        hostActivity.sendBroadcast(intent);
    }
}
