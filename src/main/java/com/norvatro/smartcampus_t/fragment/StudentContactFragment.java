/*
 * Lists the students of one class as selectable chat contacts, grouped under first-letter headers,
 * inside ChatContactActivity. The class id comes from the fragment arguments, and one request
 * fetches the class's parent contacts. Each result is converted twice: into flat ChatContactBean
 * entries appended to the activity's totalChatContactBeans, and into a sorted header-plus-student
 * list for the adapter. Selection lives in the activity's selectedJIMUsernames2 list, which this
 * fragment shares with the adapter and its select-all toggle. Students whose username is in the
 * activity's alreadyExistJIMUsernames are disabled so they cannot be picked.
 */
package com.norvatro.smartcampus_t.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.ChatContactActivity;
import com.norvatro.smartcampus_t.adapter.StudentContactAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.adapter.ChatContactBean;
import com.norvatro.smartcampus_t.bean.adapter.StudentContactBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ParentContactResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.norvatro.smartcampus_t.utils.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StudentContactFragment extends BaseFragment {

    private LinearLayout allSelectLayout;
    private ImageView allSelectImg;
    private TextView selectedAmountText;
    private TextView totalAmountText;

    private RecyclerView recyclerView;

    private LinearLayout noDataLayout;

    private StudentContactAdapter studentContactAdapter;

    private List<StudentContactBean> studentContactBeans;
    /**
     * Given to the adapter at construction; this fragment never fills it, and later rows reach the
     * adapter through updateData.
     */
    private List<StudentContactBean> changeStudentContactBeans;

    /**
     * Both lists are the activity's own instances, so adding to or clearing them here changes what
     * the activity sees.
     */
    private List<String> selectedJIMUsernames;
    private List<String> alreadyExistJIMUsernames;

    private String classId;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_contact, container, false);
        init();
        initModel();
        initView(view);
        initCtrl();
        setListener();
        recyclerView.setAdapter(studentContactAdapter);
        return view;
    }

    private void init() {
        // Requires arguments holding a "ClassId" entry; getArguments returns null when no
        // arguments were set.
        classId = getArguments().getString("ClassId");
    }

    private void initModel() {
        studentContactBeans = new ArrayList<>();
        changeStudentContactBeans = new ArrayList<>();
        // These casts fail unless the host activity is a ChatContactActivity.
        selectedJIMUsernames = ((ChatContactActivity)getActivity()).selectedJIMUsernames2;
        alreadyExistJIMUsernames = ((ChatContactActivity)getActivity()).alreadyExistJIMUsernames;
        // The request starts before the views exist; onNext touches the adapter and
        // totalAmountText only once the response arrives.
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

    private void initCtrl() {
        studentContactAdapter = new StudentContactAdapter(getActivity(), changeStudentContactBeans,
                selectedJIMUsernames, selectedAmountText, noDataLayout);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<ParentContactResult>> onNextListener = new ObserverOnNextListener<BaseResults<ParentContactResult>>() {
            @Override
            public void onNext(BaseResults<ParentContactResult> result) {
                if (result.isRequestSuccess()) {
                    ((ChatContactActivity)getActivity()).totalChatContactBeans.addAll(getTotalData(result.getData()));
                    studentContactBeans.addAll(getRealData(result.getData()));
                    // Rows are disabled before updateData, so the adapter receives them already
                    // marked.
                    setAlreadyExistState(studentContactBeans);
                    studentContactAdapter.updateData(studentContactBeans);
                    // Counts students in the response, not list rows: with 5 students under 3
                    // letters the adapter holds 8 rows but this shows 5.
                    totalAmountText.setText(String.valueOf(result.getData().size()));
                }
            }
        };
        LoadingObserver<BaseResults<ParentContactResult>> observer = new LoadingObserver<>(getActivity(), onNextListener);
        ApiMethods.getParentContactList(observer, classId);
    }

    private List<StudentContactBean> getRealData(List<ParentContactResult> someDatas) {
        // 获取每个学生的名字的首字母
        for (ParentContactResult someData : someDatas) {
            String nameFirstLetter = PinYinUtil.getFirstLetterString(someData.getStudentName());
            someData.setNameFirstLetter(nameFirstLetter);
        }
        // 对学生按首字母进行排序
        Collections.sort(someDatas);
        List<StudentContactBean> realDatas = new ArrayList<>();
        List<String> initialLetterList = new ArrayList<>();
        for (ParentContactResult someData : someDatas) {
            // Only the first character is used, so nameFirstLetter must be non-empty for every
            // student.
            String initialLetter = someData.getNameFirstLetter().substring(0, 1);
            // Because the list is sorted, each letter forms one run, and its header is inserted
            // once before the first student of that run; names starting A, A, B give header A, two
            // students, header B, one student.
            if (!initialLetterList.contains(initialLetter)) {
                StudentContactBean text = new StudentContactBean();
                text.setType(0);
                text.setSort(initialLetter);
                realDatas.add(text);
                initialLetterList.add(initialLetter);
            }
            StudentContactBean data = new StudentContactBean();
            data.setType(1);
            // Student rows store the contact id in the sort field, while header rows store their
            // letter there.
            data.setSort(someData.getId());
            data.setHeadImage(someData.getHeadImage());
            data.setStudentName(someData.getStudentName());
            data.setJimusername(someData.getJimusername());
            realDatas.add(data);
        }
        return realDatas;
    }

    private List<ChatContactBean> getTotalData(List<ParentContactResult> someDatas) {
        List<ChatContactBean> totalDatas = new ArrayList<>();
        for (ParentContactResult someData : someDatas) {
            ChatContactBean chatContactBean = new ChatContactBean();
            chatContactBean.setAvatar(someData.getHeadImage());
            chatContactBean.setName(someData.getStudentName());
            // Every entry produced here carries the same tag name.
            chatContactBean.setChatContactTagName("学生");
            chatContactBean.setJimusername(someData.getJimusername());
            totalDatas.add(chatContactBean);
        }
        return totalDatas;
    }

    private void setAlreadyExistState(List<StudentContactBean> datas) {
        // The break means each existing username disables only the first row that matches it;
        // equals is called on the existing name, so rows with a null username simply fail to
        // match.
        for (String alreadyJimusername : alreadyExistJIMUsernames) {
            for (StudentContactBean data : datas) {
                if (alreadyJimusername.equals(data.getJimusername())) {
                    data.setEnable(false);
                    break;
                }
            }
        }
    }

    private void setListener() {
        allSelectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between clearing every selection and selecting every enabled student;
                // clearing before selecting keeps earlier individual picks from being added twice.
                if (allSelectImg.isSelected()) {
                    allSelectImg.setSelected(false);
                    selectedJIMUsernames.clear();
                } else {
                    selectedJIMUsernames.clear();
                    allSelectImg.setSelected(true);
                    for (StudentContactBean data : studentContactBeans) {
                        // type 1 marks a student entry, type 0 a letter header
                        if (data.getType() == 1 && data.isEnable()) {
                            // Each student without a chat username gets one toast and stays
                            // unselected, so the selected list can be shorter than the number of
                            // enabled students.
                            if (data.getJimusername() == null || data.getJimusername().isEmpty()) {
                                ToastUtil.shortToast(getActivity(), data.getStudentName() + "的聊天账号为空");
                            } else {
                                selectedJIMUsernames.add(data.getJimusername());
                            }
                        }
                    }
                }
                // Redraws the rows so their checked marks follow the updated shared selection
                // list.
                studentContactAdapter.updateData(studentContactBeans);
            }
        });
    }

    public static Fragment newInstance() {
        return new StudentContactFragment();
    }
}
