/*
 * Lets a teacher pick recipients from the classes they belong to, shown as a three-level tree of
 * class, role branch (teacher, parent, student) and member leaves, and returns the choice to the
 * calling screen. onCreate reads the launch extras, starts the member request, finds the list view
 * and wires the list and forward button. When the response arrives, loadData removes the signed-in
 * user from the teacher lists if flag is 0. setTreeNodes1 or setTreeNodes2 then flattens the
 * classes into Node objects, and updateData re-applies the ids passed in before handing treeNodes
 * to the adapter. treeNodes is the shared state: the adapter receives it through updateData and
 * expandOrCollapse, and the forward button reads it back through getSelectedUser and
 * getSelectedNodeId to build comma-separated ids, accounts and summary titles for the result
 * Intent.
 */
package com.norvatro.smartcampus_t.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.TeacherInClassMemberResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PreferenceUtil;
import com.norvatro.treelistview.adapter.ClassMemberTreeAdapter;
import com.norvatro.treelistview.bean.Node;
import com.norvatro.treelistview.util.TreeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 班级选择界面，本人所在班级所有成员选择
 */
public class ClassSelectActivity extends TitleActivity {

    /**
     * Read once in init from the ClassSelectFlag extra, defaulting to 0, and checked in loadData
     * to choose between setTreeNodes1 and setTreeNodes2.
     */
    private int flag; // 0时包含教师节点（排除本人），否则只包含家长和学生
    /**
     * Node ids chosen on an earlier visit, taken from the ClassSelectNodeId extra and re-applied
     * to the fresh tree in updateData.
     */
    private List<String> selectNodeId;
    /**
     * Flat list of every class, role and member node from TreeHelper.getAllNodes; selection and
     * expansion flags live on these Node objects, so this list is what the forward button reads
     * back.
     */
    private List<Node> treeNodes;
    /**
     * Created in initCtrl with a second argument of true; updateData and the item click listener
     * both pass it treeNodes.
     */
    private ClassMemberTreeAdapter classMemberTreeAdapter;

    // 班级成员列表
    private ListView classMemberListView;

    /**
     * 获得被选中的Id列表
     */
    private List<String> getSelectedNodeId(List<Node> treeNodes) {
        // Returns the smallest set of ids that describes the selection: a non-root node is
        // recorded only when its direct parent is not selected. For example a fully selected class
        // C1 gives just "C1" (its branches, being selected, are skipped), a fully selected parent
        // branch in C2 gives "C2parent", and one student S9 in C3 gives "C3studentS9".
        List<String> selectNodeId = new ArrayList<>();
        for (int i = 0; i < treeNodes.size(); i++) {
            if (treeNodes.get(i).isRoot()) {
                if (treeNodes.get(i).isSelect()) {
                    selectNodeId.add(treeNodes.get(i).getId());
                }
            } else {
                if (!treeNodes.get(i).getParent().isSelect()) {
                    if (treeNodes.get(i).isSelect()) {
                        selectNodeId.add(treeNodes.get(i).getId());
                    }
                }
            }
        }
        return selectNodeId;
    }

    /**
     * 获得被选中的角色列表
     */
    private Map<String, Map<String, List<Node>>> getSelectedUser(List<Node> treeNodes) {
        LogUtil.i("getSelectedUser()");
        // Groups the selected member leaves by class name, then by role key, in two passes: the
        // first collects each distinct class name with at least one selected level-3 node, the
        // second rescans all nodes for each class and sorts the matches into role lists.
        Map<String, Map<String, List<Node>>> selectUserList = new HashMap<>();
        List<String> selectClassName = new ArrayList<>();
        for (int i = 0; i < treeNodes.size(); i++) {
            // Level-3 nodes are treated as member leaves, with getParent().getParent() taken as
            // their class.
            if (treeNodes.get(i).getLevel() == 3 && treeNodes.get(i).isSelect()) {
                // Classes are keyed by display name rather than id, so two classes with the same
                // name end up in one entry.
                if (!selectClassName.contains(treeNodes.get(i).getParent().getParent().getName())) {
                    selectClassName.add(treeNodes.get(i).getParent().getParent().getName());
                }
            }
        }
        for (String className : selectClassName) {
            LogUtil.i("selectClassName: " + className);
            List<Node> selectTeacherList = new ArrayList<>();
            List<Node> selectParentList = new ArrayList<>();
            List<Node> selectStudentList = new ArrayList<>();
            for (int i = 0; i < treeNodes.size(); i++) {
                if (treeNodes.get(i).getLevel() == 3 && treeNodes.get(i).getParent().getParent().getName().equals(className)) {
                    if (treeNodes.get(i).isSelect()) {
                        // The role is read from the id text, which setTreeNodes builds as classId
                        // + role word + user id; checks go teacher, then parent, then student, and
                        // a leaf matching none of them is left out.
                        if (treeNodes.get(i).getId().contains("teacher")) {
                            selectTeacherList.add(treeNodes.get(i));
                        } else if (treeNodes.get(i).getId().contains("parent")) {
                            selectParentList.add(treeNodes.get(i));
                        } else if (treeNodes.get(i).getId().contains("student")) {
                            selectStudentList.add(treeNodes.get(i));
                        }
                    }
                }
            }
            LogUtil.i("selectTeacherList.size(): " + selectTeacherList.size());
            LogUtil.i("selectParentList.size(): " + selectParentList.size());
            LogUtil.i("selectStudentList.size(): " + selectStudentList.size());
            // Each class entry gets all three keys, possibly with empty lists, so the forward
            // button sees every role and an empty list yields state 0.
            Map<String, List<Node>> map = new HashMap<>();
            map.put("teacher", selectTeacherList);
            map.put("parent", selectParentList);
            map.put("student", selectStudentList);
            selectUserList.put(className, map);
        }
        return selectUserList;
    }

    private void init() {
        Intent intent = getIntent();
        // A missing flag extra gives 0, the mode that includes teachers.
        flag = intent.getIntExtra("ClassSelectFlag", 0);
        // Unchecked cast of the serialized extra; updateData walks this list to restore earlier
        // choices.
        selectNodeId = (List<String>) intent.getSerializableExtra("ClassSelectNodeId");
    }

    private void initCtrl() {
        // updateData pushes nodes into this adapter, and the list view is given it at the end of
        // onCreate.
        classMemberTreeAdapter = new ClassMemberTreeAdapter(ClassSelectActivity.this, true);
    }

    private void initModel() {
        // The list must exist before loadData, because the response handlers append to treeNodes
        // rather than assign it.
        treeNodes = new ArrayList<>();
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.select_receive_class));
        // The forward button is the confirm action; its handler is set in setListener.
        showForwardBtn(getResources().getString(R.string.add));
        classMemberListView = (ListView) findViewById(R.id.class_member_list_view);
    }

    /**
     * 加载班级成员数据
     */
    private void loadData() {
        // Handles the response: when isRequestSuccess is false nothing is built and the tree stays
        // empty; otherwise flag selects the builder.
        ObserverOnNextListener<BaseResults<TeacherInClassMemberResult>> onNextListener = new ObserverOnNextListener<BaseResults<TeacherInClassMemberResult>>() {
            @Override
            public void onNext(BaseResults<TeacherInClassMemberResult> results) {
                if (results.isRequestSuccess()) {
                    if (flag == 0) {
                        for (TeacherInClassMemberResult bean1 : results.getData()) {
                            for (TeacherInClassMemberResult.TeacherListBean bean2 : bean1.getTeacherList()) {
                                // Removes the signed-in teacher from each class before any totals
                                // are taken, so the teacher counts and the all-teachers test
                                // exclude them.
                                if (PreferenceUtil.getUserId().equals(bean2.getTeacherId())) {
                                    bean1.getTeacherList().remove(bean2);
                                    // Stops right after the removal: continuing a for-each over a
                                    // standard java.util list after remove() would throw
                                    // ConcurrentModificationException; at most one entry per class
                                    // is removed.
                                    break;
                                }
                            }
                        }
                        setTreeNodes1(results.getData());
                    } else {
                        // With a non-zero flag no teacher branch or leaf is ever built.
                        setTreeNodes2(results.getData());
                    }
                }
            }
        };
        // 接口请求
        ApiMethods.getTeacherInClassMemberList(new LoadingObserver<>(ClassSelectActivity.this, onNextListener));
    }

    private void setListener() {
        setOnForwardBtnClickListener(new OnForwardBtnClickListener() {
            @Override
            public void onClick(View view) {
                // On confirm, works out per class how much of each role is chosen to form a short
                // title, while the ids and accounts from all classes go into shared builders.
                Map<String, Map<String, List<Node>>> selectUserList = getSelectedUser(treeNodes);
                StringBuilder accountIdsBuilder  = new StringBuilder(); // 教师id Builder
                StringBuilder accountNamesBuilder = new StringBuilder(); // 教师账号 Builder
                StringBuilder parentAccountIdsBuilder = new StringBuilder(); // 家长id Builder
                StringBuilder parentAccountNamesBuilder  = new StringBuilder(); // 家长账号 Builder
                StringBuilder studentAccountIdsBuilder = new StringBuilder(); // 学生id Builder
                StringBuilder studentAccountNamesBuilder = new StringBuilder(); // 学生账号 Builder
                List<String> selectedAccountNames = new ArrayList<>();
                for (String classTitle : selectUserList.keySet()) {
                    Map<String, List<Node>> classMembers = selectUserList.get(classTitle);
                    // 教师、家长、学生状态 0为没人 1为部分 2为全员
                    int teacherState = 0;
                    int parentState = 0;
                    int studentState = 0;
                    int selectedClassAmount = 0; // 勾选的班级的人数总和
                    // Name of the first selected member of a partly selected role; stays empty
                    // when that role is untouched or fully selected.
                    String teacherFirstName = "";
                    String parentFirstName = "";
                    String studentFirstName = "";
                    for (String key : classMembers.keySet()) {
                        if (key.equals("teacher")) {
                            // 获得选中的教师数
                            if (classMembers.get(key).size() == 0) {
                                teacherState = 0;
                            } else if (classMembers.get(key).size() > 0) {
                                // Full selection is judged against the role total stored on each
                                // leaf, which setTreeNodes sets to that class's list size: 3 of 3
                                // teachers gives state 2, 2 of 3 gives state 1.
                                if (classMembers.get(key).size() == classMembers.get(key).get(0).getTeacherTotalAmount()) {
                                    teacherState = 2;
                                } else {
                                    teacherState = 1;
                                    teacherFirstName = classMembers.get(key).get(0).getName();
                                }
                            }
                            // Selected counts of all three roles add up to the N used in the
                            // "name等N人" title.
                            selectedClassAmount += classMembers.get(key).size();
                            for (int i = 0; i < classMembers.get(key).size(); i++) {
                                // Each id and account is appended with a trailing comma, across
                                // every class; the last comma is stripped after the loop.
                                accountIdsBuilder.append(classMembers.get(key).get(i).getUserId() + ",");
                                accountNamesBuilder.append(classMembers.get(key).get(i).getUserAccount() + ",");
                            }
                        } else if (key.equals("parent")) {
                            // 获得选中的家长数
                            if (classMembers.get(key).size() == 0) {
                                parentState = 0;
                            } else if (classMembers.get(key).size() > 0) {
                                if (classMembers.get(key).size() == classMembers.get(key).get(0).getParentTotalAmount()) {
                                    parentState = 2;
                                } else {
                                    parentState = 1;
                                    parentFirstName = classMembers.get(key).get(0).getName();
                                }
                            }
                            selectedClassAmount += classMembers.get(key).size();
                            for (int i = 0; i < classMembers.get(key).size(); i++) {
                                // Parents are appended per class and deduplicated after the loop,
                                // because a parent listed in more than one selected class would
                                // otherwise be added once per class.
                                parentAccountIdsBuilder.append(classMembers.get(key).get(i).getUserId() + ",");
                                parentAccountNamesBuilder.append(classMembers.get(key).get(i).getUserAccount() + ",");
                            }
                        } else if (key.equals("student")) {
                            // 获得选中的学生数
                            if (classMembers.get(key).size() == 0) {
                                studentState = 0;
                            } else if (classMembers.get(key).size() > 0) {
                                if (classMembers.get(key).size() == classMembers.get(key).get(0).getStudentTotalAmount()) {
                                    studentState = 2;
                                } else {
                                    studentState = 1;
                                    studentFirstName = classMembers.get(key).get(0).getName();
                                }
                            }
                            selectedClassAmount += classMembers.get(key).size();
                            for (int i = 0; i < classMembers.get(key).size(); i++) {
                                studentAccountIdsBuilder.append(classMembers.get(key).get(i).getUserId() + ",");
                                studentAccountNamesBuilder.append(classMembers.get(key).get(i).getUserAccount() + ",");
                            }
                        }
                    }
                    String selectClassString;
                    // Every role full gives the bare class name; roles that are each either full
                    // or untouched give the class name plus which roles are complete; any partly
                    // selected role falls through to a first-name summary.
                    if ((teacherState == 2) && (parentState == 2) && (studentState == 2)) {
                        selectClassString = classTitle;
                    } else if ((teacherState == 0) && (parentState == 2) && (studentState == 2)) {
                        selectClassString = classTitle + "家长、学生全员";
                    } else if ((teacherState == 2) && (parentState == 0) && (studentState == 2)) {
                        selectClassString = classTitle + "老师、学生全员";
                    } else if ((teacherState == 2) && (parentState == 2) && (studentState == 0)) {
                        selectClassString = classTitle + "老师、家长全员";
                    } else if ((teacherState == 2) && (parentState == 0) && (studentState == 0)) {
                        selectClassString = classTitle + "老师全员";
                    } else if ((teacherState == 0) && (parentState == 2) && (studentState == 0)) {
                        selectClassString = classTitle + "家长全员";
                    } else if ((teacherState == 0) && (parentState == 0) && (studentState == 2)) {
                        selectClassString = classTitle + "学生全员";
                    } else if (!teacherFirstName.isEmpty()) {
                        // Name priority is teacher, then parent, then student, but the count
                        // covers everyone selected in the class. Example: 3 of 3 teachers, 2 of 5
                        // parents and no students gives states 2, 1, 0, misses every full-role
                        // case, and yields the first parent's name followed by 等5人.
                        selectClassString = teacherFirstName + "等" + selectedClassAmount + "人";
                    } else if (!parentFirstName.isEmpty()) {
                        selectClassString = parentFirstName + "等" + selectedClassAmount + "人";
                    } else if (!studentFirstName.isEmpty()) {
                        selectClassString = studentFirstName + "等" + selectedClassAmount + "人";
                    } else {
                        // Reached only when all three role states are 0.
                        selectClassString = "";
                    }
                    // Inserted at index 0, so titles end up in reverse of the HashMap keySet
                    // iteration order, which has no tie to the tree order.
                    selectedAccountNames.add(0, selectClassString);
                }
                String teacherAccountIds = accountIdsBuilder.toString();
                if (!teacherAccountIds.isEmpty()) {
                    // Removes the trailing comma from the append loop, so "t1,t2," becomes
                    // "t1,t2"; an empty builder stays empty.
                    teacherAccountIds = teacherAccountIds.substring(0, teacherAccountIds.length() - 1);
                }
                String teacherAccountNames = accountNamesBuilder.toString();
                if (!teacherAccountNames.isEmpty()) {
                    teacherAccountNames = teacherAccountNames.substring(0, teacherAccountNames.length() - 1);
                }
                // 再次去除重复ParentId
                String parentAccountIds = parentAccountIdsBuilder.toString();
                if (!parentAccountIds.isEmpty()) {
                    // Strips the last comma, splits, and keeps each id's first occurrence in
                    // order; the rebuilt string has a comma after every id, so "p1,p2,p1," becomes
                    // "p1,p2,".
                    String[] parentIdArray = parentAccountIds.substring(0, parentAccountIds.length() - 1).split(",");
                    // 实现去重 开始
                    List<String> parentIdList = new ArrayList<String>();
                    for (String parentId : parentIdArray) {
                        // 如果列表中不存在则加入
                        if (!parentIdList.contains(parentId)) {
                            parentIdList.add(parentId);
                        }
                    }
                    StringBuffer result = new StringBuffer();
                    for (String s : parentIdList) {
                        result.append(s + ",");
                    }
                    parentAccountIds = result.toString();
                }
                // 再次去除重复ParentAccount
                String parentAccountNames = parentAccountNamesBuilder.toString();
                if (!parentAccountNames.isEmpty()) {
                    // Account names are deduplicated separately from the ids, using the same
                    // split-and-rebuild steps and the same comma format.
                    String[] parentUserAccountArray = parentAccountNames.substring(0, parentAccountNames.length() - 1).split(",");
                    // 实现去重 开始
                    List<String> parentUserAccountList = new ArrayList<String>();
                    for (String parentUserAccount : parentUserAccountArray) {
                        // 如果列表中不存在则加入
                        if (!parentUserAccountList.contains(parentUserAccount)) {
                            parentUserAccountList.add(parentUserAccount);
                        }
                    }
                    StringBuffer result = new StringBuffer();
                    for (String s : parentUserAccountList) {
                        result.append(s + ",");
                    }
                    parentAccountNames = result.toString();
                }
                String studentAccountIds = studentAccountIdsBuilder.toString();
                if (!studentAccountIds.isEmpty()) {
                    // Student ids and accounts are only trimmed, not deduplicated.
                    studentAccountIds = studentAccountIds.substring(0, studentAccountIds.length() - 1);
                }
                String studentAccountNames = studentAccountNamesBuilder.toString();
                if (!studentAccountNames.isEmpty()) {
                    studentAccountNames = studentAccountNames.substring(0, studentAccountNames.length() - 1);
                }
                Intent intent = new Intent();
                // The cast holds because selectedAccountNames was created as an ArrayList, which
                // putExtra accepts as a Serializable.
                intent.putExtra("ClassSelectDescription", (ArrayList<String>)selectedAccountNames); // 点击确定后返回的被选中的接收者显示标题
                // Returned under the key that init reads, so the caller can pass this list back in
                // to reopen the screen with the same selection.
                intent.putExtra("ClassSelectNodeId", (Serializable) getSelectedNodeId(treeNodes)); // 点击确定后返回的被选中的接收者 Node Id 列表
                intent.putExtra("ClassSelectTeacherId", teacherAccountIds); // 点击确定后返回的 教师 角色ID列表
                intent.putExtra("ClassSelectTeacherAccount", teacherAccountNames); // 点击确定后返回的 教师 账号 列表
                intent.putExtra("ClassSelectParentId", parentAccountIds); // 点击确定后返回的 家长 角色ID列表
                intent.putExtra("ClassSelectParentAccount", parentAccountNames); // 点击确定后返回的 家长 账号 列表
                intent.putExtra("ClassSelectStudentId", studentAccountIds); // 点击确定后返回的 学生 角色ID列表
                intent.putExtra("ClassSelectStudentAccount", studentAccountNames); // 点击确定后返回的 学生 账号 列表
                // The extras reach the activity that started this one for a result, and the screen
                // then closes.
                ClassSelectActivity.this.setResult(Activity.RESULT_OK, intent);
                ClassSelectActivity.this.finish();
            }
        });
        // 点击班级列表，展开班级
        classMemberListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                LogUtil.i("onItemClick(): " + position);
                // The clicked position is passed along with the full treeNodes list so the adapter
                // can expand or collapse that row.
                classMemberTreeAdapter.expandOrCollapse(position, treeNodes);
            }
        });
    }

    /**
     * 数据筛选(OriginTreeNodes--->TreeNodes)
     */
    private void setTreeNodes1(List<TeacherInClassMemberResult> resultList) {
        // 将bean对象转成Node列表用于生成树形结构
        List<Node> originNodes = new ArrayList<>();

        // 设置节点
        for (TeacherInClassMemberResult bean : resultList) {
            // 将每个班级设置为根节点
            Node credFolderNode1 = new Node();
            // Each class becomes a root with pid "0"; role branches point to it through pid, and
            // leaves point to their branch the same way.
            credFolderNode1.setId(bean.getClassId());
            credFolderNode1.setPid("0");
            credFolderNode1.setName(bean.getClassName());
            credFolderNode1.setPicUrl(bean.getClassThemePic());
            credFolderNode1.setTeacherTotalAmount(bean.getTeacherList().size());
            credFolderNode1.setParentTotalAmount(bean.getParentList().size());
            credFolderNode1.setStudentTotalAmount(bean.getStudentList().size());
            // Example: 2 teachers (after the signed-in one was removed), 10 parents and 10
            // students give a class total of 22.
            credFolderNode1.setTotalAmount(bean.getTeacherList().size() + bean.getParentList().size() + bean.getStudentList().size());
            originNodes.add(credFolderNode1);
            // 设置班级角色
            for (int i = 0; i < 3; i++) {
                if (i == 0) {
                    // 将老师数目大于0的角色作为班级的分支节点
                    if (bean.getTeacherList().size() != 0) {
                        Node node = new Node();
                        // Branch id is classId plus the role word, which keeps it unique across
                        // classes and lets later code find the role by substring.
                        node.setId(bean.getClassId() + "teacher");
                        node.setTeacherTotalAmount(bean.getTeacherList().size());
                        node.setName("教师");
                        node.setPid(bean.getClassId());
                        originNodes.add(node);
                    }
                } else if (i == 1) {
                    // 将家长数目大于0的角色作为班级的分支节点
                    if (bean.getParentList().size() != 0) {
                        Node node = new Node();
                        node.setId(bean.getClassId() + "parent"); // 创建在某个班级里，因此Id把班级的Id加上
                        node.setParentTotalAmount(bean.getParentList().size());
                        node.setName("家长");
                        node.setPid(bean.getClassId());
                        originNodes.add(node);
                    }
                } else if (i == 2) {
                    // 将学生数目大于0的角色作为班级的分支节点
                    if (bean.getStudentList().size() != 0) {
                        Node node = new Node();
                        node.setId(bean.getClassId() + "student"); // 创建在某个班级里，因此Id把班级的Id加上
                        node.setStudentTotalAmount(bean.getStudentList().size());
                        node.setName("学生");
                        node.setPid(bean.getClassId());
                        originNodes.add(node);
                    }
                }
                if (i == 0) {
                    // 把老师作为叶子
                    for (TeacherInClassMemberResult.TeacherListBean teacherBean : bean.getTeacherList()) {
                        Node leaf = new Node();
                        // Leaf id is classId + role word + user id, so the same person stays a
                        // distinct node in each class; each leaf also stores its role's class
                        // total, which the forward button compares the selected count against.
                        leaf.setId(bean.getClassId() + "teacher" + teacherBean.getTeacherId());
                        leaf.setPid(bean.getClassId() + "teacher");
                        leaf.setUserId(teacherBean.getTeacherId()); // UserID
                        leaf.setUserAccount(teacherBean.getTeacherAccount()); // UserAccount
                        leaf.setName(teacherBean.getTeacherName());
                        leaf.setPicUrl(teacherBean.getTeacherAvatar());
                        leaf.setTeacherTotalAmount(bean.getTeacherList().size());
                        originNodes.add(leaf);
                    }
                } else if (i == 1) {
                    // 把家长作为叶子
                    for (TeacherInClassMemberResult.ParentListBean parentBean : bean.getParentList()) {
                        Node leaf = new Node();
                        leaf.setId(bean.getClassId() + "parent" + parentBean.getParentId());
                        leaf.setPid(bean.getClassId() + "parent");
                        leaf.setUserId(parentBean.getParentId()); // UserID
                        leaf.setUserAccount(parentBean.getParentAccount()); // UserAccount
                        leaf.setName(parentBean.getDisplayName());
                        leaf.setPicUrl(parentBean.getParentAvatar());
                        leaf.setParentTotalAmount(bean.getParentList().size());
                        originNodes.add(leaf);
                    }
                } else if (i == 2) {
                    // 把学生作为叶子
                    for (TeacherInClassMemberResult.StudentListBean studentBean : bean.getStudentList()) {
                        Node leaf = new Node();
                        leaf.setId(bean.getClassId() + "student" + studentBean.getStudentId());
                        leaf.setPid(bean.getClassId() + "student");
                        leaf.setUserId(studentBean.getStudentId()); // UserID
                        leaf.setUserAccount(studentBean.getStudentAccount()); // UserAccount
                        leaf.setName(studentBean.getStudentName());
                        leaf.setPicUrl(studentBean.getStudentFacePicture());
                        leaf.setStudentTotalAmount(bean.getStudentList().size());
                        originNodes.add(leaf);
                    }
                }
            }
        }
        // TreeHelper.getAllNodes turns the flat list into the nodes kept in treeNodes; they are
        // appended, then updateData restores the earlier selection and refreshes the adapter.
        LogUtil.i("originNodes: " + originNodes.size());
        // 筛选父节点和子节点
        treeNodes.addAll(TreeHelper.getAllNodes(originNodes));
        // 更新UI
        updateData();
    }

    /**
     * 数据筛选(OriginTreeNodes--->TreeNodes)
     */
    private void setTreeNodes2(List<TeacherInClassMemberResult> resultList) {
        // 将bean对象转成Node列表用于生成树形结构
        List<Node> originNodes = new ArrayList<>();
        // 设置节点
        for (TeacherInClassMemberResult bean : resultList) {
            // 将每个班级设置为根节点
            Node credFolderNode1 = new Node();
            // Same construction as setTreeNodes1 without teachers: roots carry only parent and
            // student totals, so the class total is parents plus students.
            credFolderNode1.setId(bean.getClassId());
            credFolderNode1.setPid("0");
            credFolderNode1.setName(bean.getClassName());
            credFolderNode1.setPicUrl(bean.getClassThemePic());
            credFolderNode1.setParentTotalAmount(bean.getParentList().size());
            credFolderNode1.setStudentTotalAmount(bean.getStudentList().size());
            credFolderNode1.setTotalAmount(bean.getParentList().size() + bean.getStudentList().size());
            originNodes.add(credFolderNode1);
            // 设置班级角色
            for (int i = 0; i < 2; i++) {
                if (i == 0) {
                    // 将家长数目大于0的角色作为班级的分支节点
                    if (bean.getParentList().size() != 0) {
                        Node node = new Node();
                        node.setId(bean.getClassId() + "parent"); // 创建在某个班级里，因此Id把班级的Id加上
                        node.setParentTotalAmount(bean.getParentList().size());
                        node.setName("家长");
                        node.setPid(bean.getClassId());
                        originNodes.add(node);
                    }
                } else if (i == 1) {
                    // 将学生数目大于0的角色作为班级的分支节点
                    if (bean.getStudentList().size() != 0) {
                        Node node = new Node();
                        node.setId(bean.getClassId() + "student"); // 创建在某个班级里，因此Id把班级的Id加上
                        node.setStudentTotalAmount(bean.getStudentList().size());
                        node.setName("学生");
                        node.setPid(bean.getClassId());
                        originNodes.add(node);
                    }
                }
                if (i == 0) {
                    // 把家长作为叶子
                    for (TeacherInClassMemberResult.ParentListBean parentBean : bean.getParentList()) {
                        Node leaf = new Node();
                        leaf.setId(bean.getClassId() + "parent" + parentBean.getParentId());
                        leaf.setPid(bean.getClassId() + "parent");
                        leaf.setUserId(parentBean.getParentId()); // UserID
                        leaf.setUserAccount(parentBean.getParentAccount()); // UserAccount
                        leaf.setName(parentBean.getDisplayName());
                        leaf.setPicUrl(parentBean.getParentAvatar());
                        leaf.setParentTotalAmount(bean.getParentList().size());
                        originNodes.add(leaf);
                    }
                } else if (i == 1) {
                    // 把学生作为叶子
                    for (TeacherInClassMemberResult.StudentListBean studentBean : bean.getStudentList()) {
                        Node leaf = new Node();
                        leaf.setId(bean.getClassId() + "student" + studentBean.getStudentId());
                        leaf.setPid(bean.getClassId() + "student");
                        leaf.setUserId(studentBean.getStudentId()); // UserID
                        leaf.setUserAccount(studentBean.getStudentAccount()); // UserAccount
                        leaf.setName(studentBean.getStudentName());
                        leaf.setPicUrl(studentBean.getStudentFacePicture());
                        leaf.setStudentTotalAmount(bean.getStudentList().size());
                        originNodes.add(leaf);
                    }
                }
            }
        }
        // Appends the built nodes and refreshes the view, as setTreeNodes1 does.
        LogUtil.i("originNodes: " + originNodes.size());
        // 筛选父节点和子节点
        treeNodes.addAll(TreeHelper.getAllNodes(originNodes));
        // 更新UI
        updateData();
    }

    /**
     * 更新展示节点
     */
    private void updateData() {
        LogUtil.i("updateData()");
        // 初始化所有节点
        for (Node node : treeNodes) {
            // Clears expansion and selection on every node first, so only nodes named in
            // selectNodeId end up selected and expanded.
            node.setIsExpand(false);
            node.setIsSelect(false);
        }
        // 对选中的节点进行预处理
        for (String id : selectNodeId) {
            for (Node node : treeNodes) {
                // Each saved id is matched against all nodes; the break after the first match
                // means one node is handled per saved id.
                if (node.getId().equals(id)) {
                    node.setIsSelect(true);
                    // A saved class id means the whole class was chosen, so role counts are set to
                    // full branch sizes on the class and on each branch; a class with 3 teachers
                    // and 20 parents gets select counts 3 and 20.
                    if (node.isRoot()) {
                        // 设置根节点下班级的人数
                        for (Node node1 : node.getChildren()) {
                            if (node1.getId().contains("teacher")) {
                                node.setSelectTeacherAmount(node1.getChildren().size());
                            } else if (node1.getId().contains("parent")) {
                                node.setSelectParentAmount(node1.getChildren().size());
                            } else if (node1.getId().contains("student")) {
                                node.setSelectStudentAmount(node1.getChildren().size());
                            }
                        }
                        // 设置班级下角色的人数
                        for (int i = 0; i < node.getChildren().size(); i++) {
                            if (node.getChildren().get(i).getId().contains("teacher")) {
                                node.getChildren().get(i).setSelectTeacherAmount(node.getChildren().get(i).getChildren().size());
                            } else if (node.getChildren().get(i).getId().contains("parent")) {
                                node.getChildren().get(i).setSelectParentAmount(node.getChildren().get(i).getChildren().size());
                            } else if (node.getChildren().get(i).getId().contains("student")) {
                                node.getChildren().get(i).setSelectStudentAmount(node.getChildren().get(i).getChildren().size());
                            }
                        }
                    } else {
                        // A saved branch id means the whole role was chosen: the branch and its
                        // class both get the branch's child count.
                        if (!node.isLeaf()) {
                            if (node.getId().contains("teacher")) {
                                node.setSelectTeacherAmount(node.getChildren().size());
                                node.getParent().setSelectTeacherAmount(node.getChildren().size());
                            } else if (node.getId().contains("parent")) {
                                node.setSelectParentAmount(node.getChildren().size());
                                node.getParent().setSelectParentAmount(node.getChildren().size());
                            } else if (node.getId().contains("student")) {
                                node.setSelectStudentAmount(node.getChildren().size());
                                node.getParent().setSelectStudentAmount(node.getChildren().size());
                            }
                        } else {
                            // A saved leaf adds one to its branch and its class, so two saved
                            // parent leaves raise both parent counts by 2; getSelectedNodeId skips
                            // leaves whose branch is selected, so a branch count is not added on
                            // top of its leaves.
                            if (node.getId().contains("teacher")) {
                                node.getParent().setSelectTeacherAmount(node.getParent().getSelectTeacherAmount() + 1);
                                node.getParent().getParent().setSelectTeacherAmount(node.getParent().getParent().getSelectTeacherAmount() + 1);
                            } else if (node.getId().contains("parent")) {
                                node.getParent().setSelectParentAmount(node.getParent().getSelectParentAmount() + 1);
                                node.getParent().getParent().setSelectParentAmount(node.getParent().getParent().getSelectParentAmount() + 1);
                            } else if (node.getId().contains("student")) {
                                node.getParent().setSelectStudentAmount(node.getParent().getSelectStudentAmount() + 1);
                                node.getParent().getParent().setSelectStudentAmount(node.getParent().getParent().getSelectStudentAmount() + 1);
                            }
                        }
                    }
                    // 设置父节点是打开状态
                    if (node.getParent() != null) {
                        // Expands up to two ancestors so a restored node is visible when the list
                        // is shown.
                        node.getParent().setIsExpand(true);
                        if (node.getParent().getParent() != null) {
                            node.getParent().getParent().setIsExpand(true);// 设置根节点为打开状态
                        }
                    }
                    // 设置子节点是选中状态
                    if (node.getChildren().size() > 0) {
                        for (Node childNode : node.getChildren()) {
                            childNode.setIsSelect(true);
                            if (childNode.getChildren().size() > 0) {
                                for (Node childNode1 : childNode.getChildren()) {
                                    childNode1.setIsSelect(true);
                                }
                            }
                        }
                    }
                    break;
                }
            }
        }
        // Hands the rebuilt list to the adapter created in initCtrl.
        classMemberTreeAdapter.updateData(treeNodes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_select);
        // Order matters: init reads the flag and saved ids used by the response handlers,
        // initModel creates treeNodes and starts the request, initView finds the list view, and
        // initCtrl creates the adapter before setListener and setAdapter use them.
        init();
        initModel();
        initView();
        initCtrl();
        setListener();
        // 设置适配器
        classMemberListView.setAdapter(classMemberTreeAdapter);
    }
}
