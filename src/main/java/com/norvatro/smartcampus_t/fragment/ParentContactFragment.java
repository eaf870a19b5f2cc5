/*
 * Builds a selectable list of parent contacts for one class, grouped under first-letter headers,
 * for ChatContactActivity. The class id comes from the fragment arguments, and one request fetches
 * the class's pupils together with their parents. A successful response feeds two outputs. The
 * first is a flat contact for every pupil-parent pair, appended to the activity's
 * totalChatContactBeans. The second is a deduplicated, sorted, sectioned list shown by
 * ParentChatContactAdapter. The selected and already-present username lists are the activity's own
 * objects, so selections made here are visible to the activity, and rows already present are
 * disabled and skipped by select-all.
 */
package com.norvatro.smartcampus_t.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.ChatContactActivity;
import com.norvatro.smartcampus_t.adapter.ParentChatContactAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.adapter.ChatContactBean;
import com.norvatro.smartcampus_t.bean.adapter.ParentBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ParentContactResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 家长通讯录
 */
public class ParentContactFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private TextView selectedAmountText, totalAmountText;
    private LinearLayout noDataLayout, allSelectLayout;
    private ImageView allSelectImg;
    private ParentChatContactAdapter parentChatContactAdapter;
    /**
     * The sectioned rows in display order: type 0 header beans and type 1 parent beans.
     */
    private List<ParentBean> parentBeans;
    /**
     * Both refer to the activity's list objects, not copies, so clearing or adding here changes
     * the activity's lists.
     */
    private List<String> selectedJIMUsernames, alreadyExistJIMUsernames;
    private String classId;

    /**
     * Created empty and passed to the adapter at construction; the loaded rows reach the adapter
     * later through updateData.
     */
    private List<ParentBean> changeParentBeans;

    private void init() {
        // Requires an arguments bundle with a ClassId entry, which newInstance does not add.
        classId = getArguments().getString("ClassId");
    }

    private void initCtrl() {
        parentChatContactAdapter = new ParentChatContactAdapter(getActivity(), changeParentBeans, selectedJIMUsernames, selectedAmountText, noDataLayout);
    }

    private void initModel() {
        parentBeans = new ArrayList<>();
        changeParentBeans = new ArrayList<>();
        // These casts require the host to be ChatContactActivity.
        selectedJIMUsernames = ((ChatContactActivity) getActivity()).selectedJIMUsernames1;
        alreadyExistJIMUsernames = ((ChatContactActivity) getActivity()).alreadyExistJIMUsernames;
        loadData();
    }

    private void initView(View view) {
        allSelectLayout = view.findViewById(R.id.all_select_layout);
        allSelectImg = view.findViewById(R.id.all_select_img);
        selectedAmountText = view.findViewById(R.id.selected_amount_text);
        totalAmountText = view.findViewById(R.id.total_amount_text);
        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = view.findViewById(R.id.no_data_layout);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<ParentContactResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<ParentContactResult>>() {

            @Override
            public void onNext(BaseResults<ParentContactResult> parentContactResultBaseResults) {
                if (parentContactResultBaseResults.isRequestSuccess()) {
                    ((ChatContactActivity) getActivity()).totalChatContactBeans.addAll(getTotalData(parentContactResultBaseResults.getData()));
                    // getRealData also writes the deduplicated parent count into totalAmountText
                    // as a side effect.
                    parentBeans.addAll(getRealData(parentContactResultBaseResults.getData()));
                    // Runs after the rows are built and before updateData, so the adapter receives
                    // rows that already carry the disabled flags.
                    setAlreadyExistState(parentBeans);
                    parentChatContactAdapter.updateData(parentBeans);
                }
            }
        };
        LoadingObserver<BaseResults<ParentContactResult>> loadingObserver = new LoadingObserver<>(getActivity(), observerOnNextListener);
        ApiMethods.getParentContactList(loadingObserver, classId);
    }

    public static Fragment newInstance() {
        return new ParentContactFragment();
    }

    /**
     * Builds a display name from the pupil's name plus a kinship suffix chosen by relationship id.
     * Ids 29 to 38 each map to their own suffix, while 39 and any other id get the generic 的家长.
     * For example, name A with id 30 gives A的妈妈.
     */
    private String getRelationshipName(String name, int relationShipId) {
        String relationName;
        switch (relationShipId) {
            case 29: {
                relationName = name + "的爸爸";
                break;
            }
            case 30: {
                relationName = name + "的妈妈";
                break;
            }
            case 31: {
                relationName = name + "的爷爷";
                break;
            }
            case 32: {
                relationName = name + "的奶奶";
                break;
            }
            case 33: {
                relationName = name + "的外公";
                break;
            }
            case 34: {
                relationName = name + "的外婆";
                break;
            }
            case 35: {
                relationName = name + "的叔伯";
                break;
            }
            case 36: {
                relationName = name + "的姑妈";
                break;
            }
            case 37: {
                relationName = name + "的舅舅";
                break;
            }
            case 38: {
                relationName = name + "的姨妈";
                break;
            }
            case 39: {
                relationName = name + "的家长";
                break;
            }
            default: {
                relationName = name + "的家长";
                break;
            }
        }
        return relationName;
    }

    /**
     * Turns the response into adapter rows in three passes: remove duplicate parents across
     * pupils, sort, then put a header before the first row of each initial.
     */
    private List<ParentBean> getRealData(List<ParentContactResult> results) {
        List<ParentBean> tempParentBeans = new ArrayList<>();
        for (ParentContactResult parentContactResult : results) {
            for (ParentContactResult.ParentBean parentBean : parentContactResult.getParent()) {
                // A parent of several pupils is listed once.
                boolean isExist = false;
                for (ParentBean temp : tempParentBeans) {
                    // Duplicates are matched by chat username. A parent with a null username never
                    // matches, so each such entry is kept even if it repeats.
                    if (parentBean.getJimusername() != null && parentBean.getJimusername().equals(temp.getJimusername())) {
                        isExist = true;
                        break;
                    }
                }
                if (isExist) {//已经存在，不要再加进去
                    continue;
                }
                ParentBean realParentBean = new ParentBean();
                realParentBean.setId(parentBean.getId());
                realParentBean.setParentName(parentBean.getParentName());
                // The display name uses the pupil under whom this parent first appears; the same
                // parent under a later pupil is skipped as a duplicate.
                realParentBean.setDisplayName(getRelationshipName(parentContactResult.getStudentName(), parentBean.getRelationshipId()));
                realParentBean.setHeadImage(parentBean.getHeadImage());
                realParentBean.setJimusername(parentBean.getJimusername());
                realParentBean.setParentPhone(parentBean.getParentPhone());
                realParentBean.setRelationshipId(parentBean.getRelationshipId());
                tempParentBeans.add(realParentBean);
            }
        }
        LogUtil.i("real parent data size: " + tempParentBeans.size());
        // The total counts every parent once, before any header rows are inserted.
        totalAmountText.setText(String.valueOf(tempParentBeans.size()));
        LogUtil.i("parent results size: " + tempParentBeans.size());
        for (ParentBean parentBean : tempParentBeans) {
            // The initials come from PinYinUtil and are stored for the header pass. The order
            // itself comes from ParentBean's compareTo.
            parentBean.setNameFirstLetter(PinYinUtil.getFirstLetterString(parentBean.getDisplayName()));
        }
        Collections.sort(tempParentBeans);

        List<ParentBean> newParentBeans = new ArrayList<>();
        List<String> letters = new ArrayList<>();
        for (ParentBean parentBean : tempParentBeans) {
            // Only the first character is used, so the initials string must be non-empty or
            // substring throws.
            String letter = parentBean.getNameFirstLetter().substring(0, 1);
            // letters records which headers have already been added, so each initial gets one
            // header, placed before its first row. For example, initials B, B, L give: header B,
            // two rows, header L, one row.
            if (!letters.contains(letter)) {
                ParentBean parentTagBean = new ParentBean();
                parentTagBean.setType(0);
                parentTagBean.setSort(letter);
                newParentBeans.add(parentTagBean);
                letters.add(letter);
            }
            // Rows are fresh copies marked type 1; nameFirstLetter is not copied onto them.
            ParentBean parentItemBean = new ParentBean();
            parentItemBean.setType(1);
            parentItemBean.setId(parentBean.getId());
            parentItemBean.setDisplayName(parentBean.getDisplayName());
            parentItemBean.setHeadImage(parentBean.getHeadImage());
            parentItemBean.setParentName(parentBean.getParentName());
            parentItemBean.setJimusername(parentBean.getJimusername());
            parentItemBean.setParentPhone(parentBean.getParentPhone());
            parentItemBean.setRelationshipId(parentBean.getRelationshipId());
            newParentBeans.add(parentItemBean);
        }
        return newParentBeans;
    }

    /**
     * Unlike getRealData, nothing is deduplicated here: every pupil-parent pair produces one
     * contact tagged 家长, so a parent of two pupils appears twice.
     */
    private List<ChatContactBean> getTotalData(List<ParentContactResult> results) {
        List<ChatContactBean> mChatContactBeans = new ArrayList<>();
        for (ParentContactResult parentContactResult : results) {
            for (ParentContactResult.ParentBean parentBean : parentContactResult.getParent()) {
                ChatContactBean chatContactBean = new ChatContactBean();
                chatContactBean.setAvatar(parentBean.getHeadImage());
                chatContactBean.setName(getRelationshipName(parentContactResult.getStudentName(), parentBean.getRelationshipId()));
                chatContactBean.setChatContactTagName("家长");
                chatContactBean.setJimusername(parentBean.getJimusername());
                mChatContactBeans.add(chatContactBean);
            }
        }
        return mChatContactBeans;
    }

    private void setAlreadyExistState(List<ParentBean> parentBeans) {
        // Disables every row whose username appears in alreadyExistJIMUsernames. Rows are never
        // re-enabled here.
        for (String alreadyExistJIMUsername : alreadyExistJIMUsernames) {
            for (ParentBean parentBean : parentBeans) {
                if (alreadyExistJIMUsername.equals(parentBean.getJimusername())) {
                    parentBean.setEnable(false);
                }
            }
        }
    }

    private void setListener() {
        allSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The select-all image's selected state serves as the toggle. Tapping it while it
                // is selected clears every selection, including ones made row by row.
                if (allSelectImg.isSelected()) {
                    allSelectImg.setSelected(false);
                    selectedJIMUsernames.clear();
                } else {
                    // Selecting all first clears the list, so rows picked earlier are not added
                    // twice.
                    selectedJIMUsernames.clear();
                    allSelectImg.setSelected(true);
                    for (ParentBean parentBean : parentBeans) {
                        if (parentBean.getType() == 1) {//列表元素
                            if (parentBean.isEnable()) {//可以选择
                                // An enabled parent row with a null or empty chat username is not
                                // selected and shows a toast instead.
                                if (parentBean.getJimusername() != null && !parentBean.getJimusername().isEmpty()) {
                                    selectedJIMUsernames.add(parentBean.getJimusername());
                                } else {
                                    ToastUtil.shortToast(getActivity(), parentBean.getDisplayName() + "的聊天账号为空");
                                }
                            }
                        }
                    }
                }
                // The same rows are passed back so the adapter redraws against the changed
                // selection list.
                parentChatContactAdapter.updateData(parentBeans);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_parent_contact, container, false);
        // init must run before initModel, because loadData sends classId.
        init();
        initModel();
        initView(view);
        initCtrl();
        setListener();
        recyclerView.setAdapter(parentChatContactAdapter);
        return view;
    }
}
