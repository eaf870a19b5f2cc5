/*
 * Shows the class's students and their parents as a searchable contact list, grouped under
 * first-letter headers. onCreateView creates the three lists and starts the network request for
 * the class id from PreferenceUtil. It then binds the views, builds the adapter and wires the
 * listeners. The response callback stores the raw results and two grouped copies; getRealData
 * turns raw results into header and contact rows. Each edit of the search box regroups the
 * matching raw results, and an empty keyword or the cancel text puts the adapter back on the full
 * grouped list.
 */
package com.norvatro.smartcampus_t.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.ParentContactAdapter;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.adapter.ParentContactBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.ParentContactResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.smartcampus_t.view.other.CustomExpandableListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ContactFragment extends BaseFragment {

    private CustomExpandableListView expandableListView;
    private LinearLayout noDataLayout, searchContactLayout;
    public EditText searchContactEdit;
    private TextView cancelText;

    private ParentContactAdapter parentContactAdapter;
    /**
     * Full grouped list built from the response; the adapter is reset to it whenever the search is
     * emptied or cancelled.
     */
    private List<ParentContactBean> parentContactBeans;
    /**
     * Second grouped copy of the response; this is the list the adapter is constructed with.
     */
    private List<ParentContactBean> changeParentContactBeans;
    /**
     * Raw response kept ungrouped, so searchContact can filter by student name and regroup.
     */
    private List<ParentContactResult> parentContactResults;

    public static Fragment newInstance() {
        return new ContactFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_contact, container, false);

        // initModel starts the request before initView and initCtrl run; the onNext callback uses
        // the adapter and the list view, so it must run after both are set.
        initModel();
        initView(v);
        initCtrl();
        setListener();

        expandableListView.setAdapter(parentContactAdapter);

        return v;
    }

    private void initModel() {
        parentContactBeans = new ArrayList<>();
        changeParentContactBeans = new ArrayList<>();
        parentContactResults = new ArrayList<>();

        loadData();
    }

    private void initView(View v) {
        expandableListView = (CustomExpandableListView) v.findViewById(R.id.expandable_list_view);
        noDataLayout = (LinearLayout) v.findViewById(R.id.no_data_layout);
        searchContactLayout = (LinearLayout) v.findViewById(R.id.search_contact_layout);
        searchContactEdit = (EditText) v.findViewById(R.id.search_contact_edit);
        cancelText = (TextView) v.findViewById(R.id.cancel_text);
    }

    private void initCtrl() {
        parentContactAdapter = new ParentContactAdapter(getActivity(), changeParentContactBeans, noDataLayout);
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<ParentContactResult>> listener = new ObserverOnNextListener<BaseResults<ParentContactResult>>() {
            @Override
            public void onNext(BaseResults<ParentContactResult> baseResults) {
                // On a failed request nothing is added and every list stays empty.
                if (baseResults.isRequestSuccess()) {
                    parentContactResults.addAll(baseResults.getData());
                    parentContactBeans.addAll(getRealData(baseResults.getData()));
                    // getRealData runs a second time so the two grouped lists hold separate bean
                    // objects.
                    changeParentContactBeans.addAll(getRealData(baseResults.getData()));
                    parentContactAdapter.updateData(parentContactBeans, expandableListView);
                }
            }
        };
        ApiMethods.getParentContactsListJust(new LoadingObserver<>(getActivity(), listener), PreferenceUtil.getClassId());
    }

    /**
     * Builds the adapter's flat row list. It drops students with neither a student phone nor any
     * parent, sorts the rest by ParentContactResult's own ordering, and puts a type 0 header
     * before the first student of each new initial letter. Each student becomes a type 1 row whose
     * children list the student's own phone first, when present, then one entry per parent.
     */
    private List<ParentContactBean> getRealData(List<ParentContactResult> parentContactResults) {
        List<ParentContactResult> results = new ArrayList<>();
        for (ParentContactResult parentContactResult : parentContactResults) {
            if ((parentContactResult.getStudentPhone() == null || parentContactResult.getStudentPhone().isEmpty())
                    && (parentContactResult.getParent() == null || parentContactResult.getParent().size() <= 0)) {

            } else {
                results.add(parentContactResult);
            }
        }

        // First letters are set on every input result, including dropped ones; the filter above
        // does not need them.
        for (ParentContactResult result : parentContactResults) {
            result.setNameFirstLetter(PinYinUtil.getFirstLetterString(result.getStudentName()));
        }
        Collections.sort(results);

        List<ParentContactBean> beans = new ArrayList<>();
        List<String> firstLetter = new ArrayList<>();
        for (ParentContactResult parentContactResult : results) {
            String li = parentContactResult.getNameFirstLetter().substring(0, 1);
            // firstLetter remembers letters that already have a header, so each letter gets only
            // one header even when rows with that letter are not adjacent. For example, sorted
            // results ZHANG, LI, LIU give [Z header, ZHANG, L header, LI, LIU].
            if (!firstLetter.contains(li)) {
                // 字母分组标题
                ParentContactBean parentContactBean = new ParentContactBean();
                parentContactBean.setType(0);
                parentContactBean.setSort(li);
                beans.add(parentContactBean);
                firstLetter.add(li);
            }

            // 联系人
            ParentContactBean parentContactBean = new ParentContactBean();
            parentContactBean.setType(1);
            parentContactBean.setStudentName(parentContactResult.getStudentName());

            List<ParentContactBean.ParentBean> beanList = new ArrayList<>();

            // The student's own phone, when set, becomes the first child and is shown under the
            // student's name.
            if (parentContactResult.getStudentPhone() != null && !parentContactResult.getStudentPhone().isEmpty()) {
                ParentContactBean.ParentBean parentBean = new ParentContactBean.ParentBean();
                parentBean.setParentAvatar(parentContactResult.getHeadImage());
                parentBean.setDisplayName(parentContactResult.getStudentName());
                parentBean.setParentId(parentContactResult.getId());
                parentBean.setParentPhone(parentContactResult.getStudentPhone());
                beanList.add(parentBean);
            }

            if (parentContactResult.getParent() != null) {
                for (ParentContactResult.ParentBean parentBean : parentContactResult.getParent()) {
                    ParentContactBean.ParentBean parentContactBeaningParent = new ParentContactBean.ParentBean();
                    parentContactBeaningParent.setParentId(parentBean.getId());
                    parentContactBeaningParent.setParentAvatar(parentBean.getHeadImage());
                    // Parent entries are labeled by relationship to the student rather than by the
                    // parent's own name.
                    String displayName = getRelationshipName(parentContactResult.getStudentName(), parentBean.getRelationshipId());
                    parentContactBeaningParent.setDisplayName(displayName);
                    parentContactBeaningParent.setParentPhone(parentBean.getParentPhone());
                    beanList.add(parentContactBeaningParent);
                }
            }
            parentContactBean.setParent(beanList);

            beans.add(parentContactBean);
        }

        return beans;
    }

    /**
     * Appends a relationship suffix to the student's name for ids 29 to 39; any other id falls to
     * the default, which gives the same suffix as 39.
     */
    private String getRelationshipName(String studentName, int relationshipId) {
        switch (relationshipId) {
            case 29:
                return studentName + "的爸爸";
            case 30:
                return studentName + "的妈妈";
            case 31:
                return studentName + "的爷爷";
            case 32:
                return studentName + "的奶奶";
            case 33:
                return studentName + "的外公";
            case 34:
                return studentName + "的外婆";
            case 35:
                return studentName + "的叔伯";
            case 36:
                return studentName + "的姑妈";
            case 37:
                return studentName + "的舅舅";
            case 38:
                return studentName + "的姨妈";
            case 39:
                return studentName + "的家长";
            default:
                return studentName + "的家长";
        }
    }

    private void setListener() {
        expandableListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView expandableListView, View view, int i, long l) {
                // Returning true marks the click as handled, so ExpandableListView neither
                // collapses nor expands the group on tap.
                return true;
            }
        });

        searchContactEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The cancel text is visible only while the search box has focus.
                cancelText.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
            }
        });

        searchContactEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input counts as empty and restores the full list.
                String keyword = s.toString().trim();
                if (!keyword.isEmpty()) {
                    parentContactAdapter.updateData(searchContact(keyword), expandableListView);
                } else {
                    parentContactAdapter.updateData(parentContactBeans, expandableListView);
                }
            }
        });

        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text also fires afterTextChanged, which already restores the full
                // list; the update below does it again.
                searchContactEdit.setText("");
                searchContactEdit.clearFocus();
                // The enclosing layout is made focusable so that focus has somewhere to go once
                // the edit field releases it.
                searchContactLayout.setFocusable(true);
                searchContactLayout.setFocusableInTouchMode(true);
                hideInput();
                parentContactAdapter.updateData(parentContactBeans, expandableListView);
            }
        });
    }

    /**
     * Case-sensitive substring match on student name over the raw results, regrouped through
     * getRealData, so only letters with matches get headers; for example, the keyword "an" keeps a
     * student named "Zhang" but not one named "ZHANG".
     */
    private List<ParentContactBean> searchContact(String keyword) {
        List<ParentContactResult> results = new ArrayList<>();
        List<ParentContactBean> beans = new ArrayList<>();
        for (ParentContactResult parentContactResult : parentContactResults) {
            if (parentContactResult.getStudentName().contains(keyword)) {
                results.add(parentContactResult);
            }
        }
        beans.addAll(getRealData(results));
        return beans;
    }

    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null if the window's decor has not been created yet; then there is
        // no window token and nothing is hidden.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

}
