/*
 * Shows a class's teachers as a contact list grouped under first-letter headers, with an
 * all-select toggle that fills a username list shared with the hosting ChatContactActivity.
 * onCreateView runs init, initModel, initView, initCtrl and setListener in that order, then
 * attaches the adapter. initModel starts the request whose callback fills the list later. On
 * success the callback appends chat entries to the activity's totalChatContactBeans, builds header
 * and contact rows through getRealData, disables rows whose username the activity already lists,
 * and pushes the rows to the adapter. The activity's lists are shared by reference, so changes
 * made here are seen there.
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
import com.norvatro.smartcampus_t.adapter.TeacherContactAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.adapter.ChatContactBean;
import com.norvatro.smartcampus_t.bean.adapter.TeacherContactBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.TeacherContactResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeacherContactFragment extends BaseFragment {
    private LinearLayout allSelectLayout;
    private ImageView allSelectImg;
    private TextView selectedAmountText, totalAmountText;
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;

    private String classId;
    /**
     * teacherContactBeans holds the built header and contact rows that updateData receives;
     * changeTeacherContactBeans is only handed to the adapter constructor and is never filled by
     * this fragment.
     */
    private List<TeacherContactBean> teacherContactBeans, changeTeacherContactBeans;
    /**
     * Both fields point at lists owned by ChatContactActivity, not copies, so clearing or adding
     * here changes the activity's state directly.
     */
    private List<String> selectedJIMUsernames, alreadyExistJIMUsernames;

    private TeacherContactAdapter teacherContactAdapter;

    public static Fragment newInstance() {
        return new TeacherContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_contact, container, false);
        // The order matters: initModel needs classId from init, and initCtrl needs
        // selectedJIMUsernames from initModel and the views from initView before the adapter is
        // attached below.
        init();
        initModel();
        initView(view);
        initCtrl();
        setListener();
        recyclerView.setAdapter(teacherContactAdapter);
        return view;
    }

    private void init() {
        // Read from the argument Bundle under the key "ClassId" and sent with the teacher-list
        // request.
        classId = getArguments().getString("ClassId");
    }

    private void initModel() {
        teacherContactBeans = new ArrayList<>();
        changeTeacherContactBeans = new ArrayList<>();
        // The cast requires the host to be ChatContactActivity; any other host throws
        // ClassCastException here.
        selectedJIMUsernames = ((ChatContactActivity)getActivity()).selectedJIMUsernames3;
        alreadyExistJIMUsernames = ((ChatContactActivity)getActivity()).alreadyExistJIMUsernames;

        // Starts the request before initView and initCtrl run, so its callback uses
        // totalAmountText and teacherContactAdapter, which are assigned only later in
        // onCreateView.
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
        ObserverOnNextListener<BaseResults<TeacherContactResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<TeacherContactResult>>() {
            @Override
            public void onNext(BaseResults<TeacherContactResult> teacherContactBaseResults) {
                // On an unsuccessful result nothing is added and the list stays empty.
                if (teacherContactBaseResults.isRequestSuccess()) {
                    ((ChatContactActivity)getActivity()).totalChatContactBeans.addAll(getTotalData(teacherContactBaseResults.getData()));
                    teacherContactBeans.addAll(getRealData(teacherContactBaseResults.getData()));
                    // Runs before updateData so the adapter receives rows that already carry the
                    // disabled flags.
                    setAlreadyExistState(teacherContactBeans);
                    teacherContactAdapter.updateData(teacherContactBeans);
                    // Counts raw results, not rows: 3 teachers under 2 letters give 5 rows but
                    // show 3.
                    totalAmountText.setText(String.valueOf(teacherContactBaseResults.getData().size()));
                }
            }
        };

        ApiMethods.getTeacherContactList(new LoadingObserver<BaseResults<TeacherContactResult>>(getActivity(), observerOnNextListener), classId);
    }

    private void setAlreadyExistState(List<TeacherContactBean> teacherContactBeans) {
        // For each username already present, only the first row with that username is disabled,
        // because break leaves just the inner loop.
        for (String alreadyExistJIMUsername : alreadyExistJIMUsernames) {
            for (TeacherContactBean teacherContactBean : teacherContactBeans) {
                if (alreadyExistJIMUsername.equals(teacherContactBean.getJimusername())) {
                    teacherContactBean.setEnable(false);
                    break;
                }
            }
        }
    }

    private void initCtrl() {
        teacherContactAdapter = new TeacherContactAdapter(getActivity(), changeTeacherContactBeans, selectedJIMUsernames, selectedAmountText, noDataLayout);
    }

    private void setListener() {
        allSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allSelectImg.isSelected()) {
                    allSelectImg.setSelected(false);
                    // Deselecting clears the whole shared list, including picks made row by row.
                    selectedJIMUsernames.clear();
                } else {
                    // Cleared first so that selecting all never leaves duplicates from earlier
                    // single picks.
                    selectedJIMUsernames.clear();
                    allSelectImg.setSelected(true);
                    for (TeacherContactBean teacherContactBean : teacherContactBeans) {
                        // Type 1 rows are teachers and type 0 rows are letter headers from
                        // getRealData; disabled rows, whose usernames the activity already lists,
                        // are skipped.
                        if (teacherContactBean.getType() == 1 && teacherContactBean.isEnable()) {
                            if (teacherContactBean.getJimusername() != null && !teacherContactBean.getJimusername().isEmpty()) {
                                selectedJIMUsernames.add(teacherContactBean.getJimusername());
                            } else {
                                // A teacher with a null or empty username is left out and named in
                                // a short toast; the toggle still turns on.
                                ToastUtil.shortToast(getActivity(), teacherContactBean.getTeacherName() + "的聊天账号为空");
                            }
                        }
                    }
                }
                // Runs after both branches, handing the adapter the full row list again once the
                // shared selection has changed.
                teacherContactAdapter.updateData(teacherContactBeans);
            }
        });
    }

    /**
     * Maps each result one to one into a ChatContactBean tagged "教师" (teacher), keeping avatar,
     * name and username, with no sorting or grouping.
     */
    private List<ChatContactBean> getTotalData(List<TeacherContactResult> teacherContactResults) {
        List<ChatContactBean> chatContactBeans = new ArrayList<>();
        for (TeacherContactResult teacherContactResult : teacherContactResults) {
            ChatContactBean chatContactBean = new ChatContactBean();
            chatContactBean.setAvatar(teacherContactResult.getHeadImage());
            chatContactBean.setName(teacherContactResult.getName());
            chatContactBean.setChatContactTagName("教师");
            chatContactBean.setJimusername(teacherContactResult.getJimusername());
            chatContactBeans.add(chatContactBean);
        }
        return chatContactBeans;
    }

    /**
     * 获取处理后的数据
     */
    private List<TeacherContactBean> getRealData(List<TeacherContactResult> teacherContactResults) {
        // Mutates the input results by storing each name's first-letter string, which the grouping
        // below reads; the order itself comes from TeacherContactResult's own compareTo.
        for (TeacherContactResult teacherContactResult : teacherContactResults) {
            //获取第一个字符的组成数据
            String nameFirstLetter = PinYinUtil.getFirstLetterString(teacherContactResult.getName());
            teacherContactResult.setNameFirstLetter(nameFirstLetter);
        }
        //排序
        Collections.sort(teacherContactResults);

        List<TeacherContactBean> realData = new ArrayList<>();
        List<String> sorts = new ArrayList<>();
        TeacherContactBean sortItem;
        TeacherContactBean contactItem;
        for (TeacherContactResult teacherContactResult : teacherContactResults) {
            // The group key is the first character of that string, so it needs at least one
            // character or substring throws StringIndexOutOfBoundsException.
            String sort = teacherContactResult.getNameFirstLetter().substring(0, 1);
            // A header is inserted only the first time a key is seen: keys L, L, W give [header L,
            // L1, L2, header W, W1]; a key that reappears later gets no second header.
            if (!sorts.contains(sort)) {
                sortItem = new TeacherContactBean();
                sortItem.setType(0);
                sortItem.setSort(sort);
                realData.add(sortItem);
                sorts.add(sort);
            }
            contactItem = new TeacherContactBean();
            contactItem.setType(1);
            // Contact rows put the teacher id in the sort field, while header rows keep the letter
            // there; type tells the two apart.
            contactItem.setSort(teacherContactResult.getId());
            contactItem.setTeacherAvatar(teacherContactResult.getHeadImage());
            contactItem.setTeacherName(teacherContactResult.getName());
            contactItem.setJimusername(teacherContactResult.getJimusername());
            realData.add(contactItem);
        }
        return realData;
    }
}
