/*
 * Lists all students grouped by first letter with their face picture, for choosing whose picture
 * to collect. loadData fetches the list, converts it to header and student rows and hands them to
 * StudentAdapter. Tapping a student stores its position and opens that student's picture screen.
 * An OK result for REQUEST_UPDATE_FACE_PICTURE reloads the list and scrolls back to that position.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.StudentAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ContactStudentBean;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.StudentInfoResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PinYinUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacePictureCollectActivity extends TitleActivity {
  private RecyclerView recyclerView;
  private LinearLayout noDataLayout;

  private StudentAdapter studentAdapter;
  private List<ContactStudentBean> studentResults;
  /**
   * Adapter position of the last tapped row, kept so a reload after returning can scroll back to
   * it.
   */
  private int selectedPosition;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_face_picture_collect);
    // initModel must run before initCtrl so the adapter gets the list object, and initView before
    // it so noDataLayout is found. The adapter is attached only after its click listener is set.
    initModel();
    initView();
    initCtrl();
    setListener();

    recyclerView.setAdapter(studentAdapter);
  }

  private void initModel() {
    studentResults = new ArrayList<>();
    loadData(0);
  }

  private void initView() {
    setTitle(getResources().getString(R.string.face_picture_collect));

    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    noDataLayout = (LinearLayout) findViewById(R.id.no_data_layout);
  }

  private void initCtrl() {
    studentAdapter = new StudentAdapter(this, studentResults, noDataLayout);
  }

  // loadType: 0 = initial load with loading dialog, 1 = reload after returning from a student
  private void loadData(int loadType) {
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResults<StudentInfoResult>>() {
      @Override
      public void onNext(BaseResults<StudentInfoResult> results) {
        LogUtil.x("result: " + results.toString());
        if (results.isRequestSuccess()) {
          studentAdapter.addData(getRealData(results.getData()));
          if (loadType == 1) {
            // The scroll happens only on a reload, after the new rows reach the adapter, so the
            // position refers to the refreshed rows.
            recyclerView.scrollToPosition(selectedPosition);
          }
        }
      }
    };
    ApiMethods.getStudentList(new LoadingObserver<BaseResults<StudentInfoResult>>(this, observerOnNextListener, loadType == 0));
  }

  private void setListener() {
    studentAdapter.setOnItemClickListener(new StudentAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View v, int position) {
        selectedPosition = position;
        // The row comes from studentResults, the same list object passed to the adapter in
        // initCtrl.
        Intents.launchFacePicture(FacePictureCollectActivity.this, studentResults.get(position).getId());
      }
    });
  }

  /**
   * The parameter studentResults shadows the field of that name, so this method works only on the
   * response list, which it sorts in place. It emits a type 0 header before the first student of
   * each new first character, then a type 1 row per student with the facial picture as avatar.
   * Alice, Bob give header A, Alice, header B, Bob.
   */
  private List<ContactStudentBean> getRealData(List<StudentInfoResult> studentResults) {
    for (StudentInfoResult expandList : studentResults) {
      expandList.setNameFirstLetter(PinYinUtil.getFirstLetterString(expandList.getStudentName()));
    }
    Collections.sort(studentResults);

    List<ContactStudentBean> contactStudentBeans = new ArrayList<>();
    List<String> sorts = new ArrayList<>();
    for (StudentInfoResult expandList : studentResults) {
      // Needs a non-empty first-letter string; only its first character decides the group.
      String sort = expandList.getNameFirstLetter().substring(0, 1);
      if (!sorts.contains(sort)) {
        ContactStudentBean contactStudentBean = new ContactStudentBean();
        contactStudentBean.setType(0);
        contactStudentBean.setSort(sort);
        contactStudentBeans.add(contactStudentBean);
        sorts.add(sort);
      }

      ContactStudentBean contactStudentBean = new ContactStudentBean();
      contactStudentBean.setType(1);
      contactStudentBean.setId(expandList.getId());
      contactStudentBean.setAvatarUrl(expandList.getFacialPicture());
      contactStudentBean.setName(expandList.getStudentName());
      contactStudentBeans.add(contactStudentBean);
    }
    return contactStudentBeans;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    LogUtil.i("onActivityResult()");
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      // The list reloads only on RESULT_OK with REQUEST_UPDATE_FACE_PICTURE. A cancelled return
      // keeps the current rows and scroll position.
      case Intents.REQUEST_UPDATE_FACE_PICTURE:
        loadData(1);
        break;
    }
  }
}
