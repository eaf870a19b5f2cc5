/*
 * Lists the chat groups the current user belongs to. It fetches the id list from the IM service,
 * then requests each group's info separately. loadData clears the shared datas list, asks for the
 * ids and sends one info request per id, and the adapter is refreshed once every request has
 * answered. A round counter makes callbacks from an earlier load drop their results, so only the
 * newest load fills the list. Tapping a row opens that group's chat.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.im.android.api.JMessageClient;
import cn.jpush.im.android.api.callback.GetGroupIDListCallback;
import cn.jpush.im.android.api.callback.GetGroupInfoCallback;
import cn.jpush.im.android.api.model.GroupInfo;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.GroupListAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class GroupListActivity extends TitleActivity {

    private List<GroupInfo> datas;
    private GroupListAdapter groupListAdapter;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    /**
     * Incremented by each loadData call; a callback whose captured round differs from it belongs
     * to an older load and is ignored.
     */
    private int loadRound;

    private void initModel() {
        datas = new ArrayList<>();
        // Runs before initCtrl creates the adapter, which is why loadData checks the adapter for
        // null.
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.group));

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        groupListAdapter = new GroupListAdapter(this, datas, noDataLayout);
        groupListAdapter.checkIsEmptyData();
    }

    private void setListener() {
        groupListAdapter.setOnItemClickListener(new GroupListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Position indexes datas, the list the adapter was built with.
                Intents.launchGroupChat(GroupListActivity.this, datas.get(position).getGroupID());
            }
        });
    }

    public void loadData() {
        final int round = ++loadRound;
        // The list is cleared and refreshed at once so rows from a previous load disappear before
        // the new answers arrive.
        datas.clear();
        if (groupListAdapter != null) {
            groupListAdapter.notifyDataSetChanged();
            groupListAdapter.checkIsEmptyData();
        }
        JMessageClient.getGroupIDList(new GetGroupIDListCallback() {
            @Override
            public void gotResult(int responseCode, String responseMessage, final List<Long> groupIdList) {
                LogUtil.i("JIM getGroupIDList responseCode: " + responseCode);
                if (responseCode == 0 && groupIdList != null && groupIdList.size() != 0) {
                    LogUtil.i("getGroupIDList size: " + groupIdList.size());
                    // A one-element array lets the anonymous callbacks share a mutable count. With
                    // three ids where one lookup fails, datas ends with two groups and the refresh
                    // happens on the third answer.
                    final int[] answered = {0};
                    for (Long groupId : groupIdList) {
                        JMessageClient.getGroupInfo(groupId, new GetGroupInfoCallback() {
                            @Override
                            public void gotResult(int responseCode, String responseMessage, GroupInfo info) {
                                LogUtil.i("JIM getGroupInfo responseCode: " + responseCode);
                                if (round != loadRound) {
                                    return;
                                }
                                // Only a found group is added; the answers are counted apart.
                                // Rows follow callback arrival order, not id order.
                                if (responseCode == 0) {
                                    datas.add(info);
                                }
                                if (++answered[0] == groupIdList.size()) {
                                    groupListAdapter.notifyDataSetChanged();
                                    groupListAdapter.checkIsEmptyData();
                                }
                            }
                        });
                    }
                } else if (responseCode == 0) {
                    // no groups (left): the cleared list shows as empty
                    groupListAdapter.notifyDataSetChanged();
                    groupListAdapter.checkIsEmptyData();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(groupListAdapter);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        LogUtil.i("onNewIntent()");
        // Each new intent restarts the load, and callbacks still pending from the previous load
        // are ignored.
        loadData();
    }
}
