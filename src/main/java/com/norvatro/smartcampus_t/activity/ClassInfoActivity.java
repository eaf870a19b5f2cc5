/*
 * Shows one class's details: head teacher, subject teachers, committee members, student count and
 * send word. The class comes from a serialized ClassItemBean in the intent, and its item id is
 * used to fetch the details. The fetched list is sorted by each entry's type into text, and the
 * student total is shown with a "人" suffix.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ClassItemBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.ClassInfoResult;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;

import java.util.List;

public class ClassInfoActivity extends TitleActivity {

    /**
     * Must be present in the intent under "ClassData"; loadData dereferences it to get the item
     * id.
     */
    private ClassItemBean data;

    //班主任
    private TextView headTeacherText;
    //授课老师
    private TextView subjectTeacherText;
    //班委
    private TextView classCommitteeText;
    //班级人数
    private TextView classPersonAmountText;
    //班级送字
    private TextView classSendWordText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_info);

        init();
        initView();

        loadData();
    }

    private void init() {
        data = (ClassItemBean) getIntent().getSerializableExtra("ClassData");
    }

    private void initView() {
        setTitle(getResources().getString(R.string.class_info));
        headTeacherText = (TextView) findViewById(R.id.head_teacher_name_text);
        subjectTeacherText = (TextView) findViewById(R.id.subject_teacher_name_text);
        classCommitteeText = (TextView) findViewById(R.id.class_committee_name_text);
        classPersonAmountText = (TextView) findViewById(R.id.class_person_amount_text);
        classSendWordText = (TextView) findViewById(R.id.class_send_word_text);
    }


    /**
     * Assigns views in onCreate before this runs, which the callback below needs.
     */
    private void loadData() {
        ObserverOnNextListener<BaseResult<ClassInfoResult>> classInfoListener =
                new ObserverOnNextListener<BaseResult<ClassInfoResult>>(){

                    @Override
                    public void onNext(BaseResult<ClassInfoResult> result) {
                        LogUtil.x("result: " + result.toString());
                        if (result.isRequestSuccess()) {
                            List<ClassInfoResult.ListBean> list = result.getData().getList();

                            StringBuilder stringBuffer_subject_teacher_name = new StringBuilder();
                            StringBuilder stringBuffer_class_committee_name = new StringBuilder();
                            // Entries are handled in list order: type 1 sets the head teacher text
                            // and send word and is also added to the subject teachers, type 2 is
                            // added on a new line, type 3 goes to the committee, and other types
                            // are skipped.
                            for (int i = 0; i < list.size(); i++) {
                                StringBuilder stringBuilder = null;
                                String teacher_name = "";
                                // Example: [type 1 "A", post "X"; type 2 "B", post "Y"; type 3
                                // "C", post "Z"] gives subject teachers "A(X)\nB(Y) " and
                                // committee "C(Z) ". If several type 1 entries exist, the last one
                                // sets the head teacher and send word, and each of them is
                                // appended.
                                switch (list.get(i).getType()) {

                                    case 1:
                                        stringBuilder = new StringBuilder();
                                        // 班主任
                                        stringBuilder.append(list.get(i).getName() + "(" + list.get(i).getClassPost() + ")");
                                        teacher_name = stringBuilder.toString();
                                        headTeacherText.setText(teacher_name);

                                        classSendWordText.setText(list.get(i).getContent());
                                        // 班主任同时列入授课老师
                                        stringBuffer_subject_teacher_name.append(teacher_name);

                                        break;

                                    case 2:
                                        stringBuilder = new StringBuilder();
                                        // 任课老师
                                        stringBuilder.append("\n" + list.get(i).getName() + "(" + list.get(i).getClassPost() + ") ");
                                        teacher_name = stringBuilder.toString();
                                        stringBuffer_subject_teacher_name.append(teacher_name);

                                        break;

                                    case 3:

                                        stringBuffer_class_committee_name.append(list.get(i).getName() + "(" + list.get(i).getClassPost() + ") ");

                                        break;

                                }
                            }

                            subjectTeacherText.setText(stringBuffer_subject_teacher_name.toString());
                            classCommitteeText.setText(stringBuffer_class_committee_name.toString());

                            // The student total is concatenated with the "人" suffix, giving for
                            // example "35人".
                            classPersonAmountText.setText(result.getData().getStudenttotal() + "人");

                        }
                    }
                };

        // Fetches the details for the class item id taken from the intent.
        ApiMethods.getClassInfoData(new LoadingObserver(this, classInfoListener),
                data.getItemId());

    }

}
