/*
 * Shows students in two switchable tabs, not yet collected and collected, both filled from one
 * server request. loadData turns each group into letter-grouped rows in the public
 * notCollectedBeans and collectedBeans, updates both counters, then sends a broadcast. setFragment
 * creates one fragment per tab on first use and afterwards only hides or shows it, while the
 * header layouts toggle their selected state to mark the active tab. A pull-to-refresh, or an OK
 * result for REQUEST_UPDATE_FACE_FEATURE_COLLECT, reruns the load.
 */
package com.norvatro.smartcampus_t.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.adapter.ContactStudentBean;
import com.norvatro.smartcampus_t.bean.response.BaseResult;
import com.norvatro.smartcampus_t.bean.response.FaceFeatureStudentResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.fragment.FaceFeatureCollectedFragment;
import com.norvatro.smartcampus_t.fragment.FaceFeatureNotCollectFragment;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;
import com.norvatro.smartcampus_t.utils.LogUtil;
import com.norvatro.smartcampus_t.utils.PinYinUtil;
import com.norvatro.treelistview.util.DisplayUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FaceFeatureCollectActivity extends TitleActivity {
  private LinearLayout faceFeatureLayout;
  private LinearLayout notCollectLayout;
  private TextView notCollectText;
  private TextView notCollectPeopleAmountText;
  private LinearLayout collectedLayout;
  private TextView collectedText;
  private TextView collectedPeopleAmountText;
  private SmartRefreshLayout smartRefreshLayout;

  /**
   * Fragments keyed by tab position, 0 for not collected and 1 for collected. setFragment fills
   * it, so each tab's fragment is created once and later only shown or hidden.
   */
  private SparseArray<Fragment> fragmentContainer = new SparseArray<>();
  /**
   * Tab whose fragment is visible now; setFragment reads it to know which fragment to hide. It
   * starts at 0, matching the initial tab.
   */
  private int lastFragmentPosition = 0;

  /**
   * loadData clears and refills these lists, so the list objects stay the same across reloads and
   * only their contents change.
   */
  public List<ContactStudentBean> notCollectedBeans;
  public List<ContactStudentBean> collectedBeans;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_face_feature_collect);
    initModel();
    initView();
    setListener();
  }

  private void initModel() {
    notCollectedBeans = new ArrayList<>();
    collectedBeans = new ArrayList<>();

    loadData(0);
  }

  private void initView() {
    setTitle(getResources().getString(R.string.face_feature_collect));

    smartRefreshLayout = (SmartRefreshLayout) findViewById(R.id.smart_refresh_layout);

    faceFeatureLayout = (LinearLayout) findViewById(R.id.face_feature_layout);
    com.sxu.shadowdrawable.ShadowDrawable.setShadowDrawable(faceFeatureLayout, Color.parseColor("#FFFFFF"), DisplayUtil.dip2px(this, 8), Color.parseColor("#996790FE"), DisplayUtil.dip2px(this, 10), 0, 0);

    notCollectLayout = (LinearLayout) findViewById(R.id.not_collect_layout);
    notCollectText = (TextView) findViewById(R.id.not_collect_text);
    notCollectPeopleAmountText = (TextView) findViewById(R.id.not_collect_people_amount_text);
    // The not-collected tab starts selected to match setFragment(0) below. The click listeners
    // test this flag to skip a tab that is already active.
    notCollectText.setSelected(true);
    notCollectPeopleAmountText.setSelected(true);
    collectedLayout = (LinearLayout) findViewById(R.id.collected_layout);
    collectedText = (TextView) findViewById(R.id.collected_text);
    collectedPeopleAmountText = (TextView) findViewById(R.id.collected_people_amount_text);

    setFragment(0);
  }

  // loadType: 0 = initial load with loading dialog, 1 = pull-to-refresh
  private void loadData(int loadType) {
    Intent intent = new Intent();
    intent.setAction("com.gykjewm.wrs.intellicampusT.updatefacefeaturecollect");
    ObserverOnNextListener observerOnNextListener = new ObserverOnNextListener<BaseResult<FaceFeatureStudentResult>>() {
      @Override
      public void onNext(BaseResult<FaceFeatureStudentResult> result) {
        LogUtil.x("result: " + result.toString());
        // A failed result leaves both lists, both counters and the refresh state untouched, and no
        // broadcast is sent.
        if (result.isRequestSuccess()) {
          if (loadType == 1) {
            // Only a pull-to-refresh started the refresh animation, so only that load type ends it
            // here.
            smartRefreshLayout.finishRefresh(true);
          }
          notCollectedBeans.clear();
          notCollectedBeans.addAll(getRealData1(result.getData().getNotCollected()));
          // The counter uses the raw response size, not the converted list, because that list also
          // has one header row per letter. Students under A, A and B give five rows but show 3.
          notCollectPeopleAmountText.setText(String.valueOf(result.getData().getNotCollected().size()));
          collectedBeans.clear();
          collectedBeans.addAll(getRealData2(result.getData().getCollected()));
          collectedPeopleAmountText.setText(String.valueOf(result.getData().getCollected().size()));
          // Sent after both lists and both counters are updated, so a receiver reads complete
          // data.
          sendBroadcast(intent);
        }
      }
    };
    ApiMethods.getFaceFeatureStudentList(new LoadingObserver<BaseResult<FaceFeatureStudentResult>>(this, observerOnNextListener, loadType == 0, smartRefreshLayout));
  }

  private void setListener() {
    smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        loadData(1);
      }
    });

    notCollectLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Checking the selected flag means tapping the active tab starts no fragment transaction.
        if (!notCollectText.isSelected()) {
          notCollectText.setSelected(true);
          notCollectPeopleAmountText.setSelected(true);
          collectedText.setSelected(false);
          collectedPeopleAmountText.setSelected(false);

          setFragment(0);
        }
      }
    });
    collectedLayout.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        if (!collectedText.isSelected()) {
          collectedText.setSelected(true);
          collectedPeopleAmountText.setSelected(true);
          notCollectText.setSelected(false);
          notCollectPeopleAmountText.setSelected(false);

          setFragment(1);
        }
      }
    });
  }

  /**
   * Hides the previous tab's fragment, then adds this tab's fragment on first use or shows the
   * cached one. Fragments are never removed, so each keeps its state. Example: setFragment(1)
   * after the initial 0 adds fragment 1 and hides 0; a later setFragment(0) hides 1 and shows 0
   * without recreating it.
   */
  private void setFragment(int position) {
    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
    // On the very first call the container is empty, so lastFragment is null and nothing is
    // hidden.
    Fragment lastFragment = fragmentContainer.get(lastFragmentPosition);
    if (lastFragment != null) {
      fragmentTransaction.hide(lastFragment);
    }
    Fragment currentFragment = fragmentContainer.get(position);
    if (currentFragment == null) {
      if (position == 0) {
        currentFragment = FaceFeatureNotCollectFragment.newInstance();
      }
      else if (position == 1) {
        currentFragment = FaceFeatureCollectedFragment.newInstance();
      }
      fragmentTransaction.add(R.id.face_feature_content_layout, currentFragment);
      fragmentContainer.put(position, currentFragment);
    }
    else {
      fragmentTransaction.show(currentFragment);
    }
    lastFragmentPosition = position;
    fragmentTransaction.commit();
  }

  /**
   * Computes each student's first letters, then sorts the response list in place by the beans' own
   * ordering. A type 0 header row with the first character goes before the first student of each
   * new letter, then a type 1 row with id, picture and name. Alice, Ann, Bob give header A, Alice,
   * Ann, header B, Bob. An empty input gives an empty list.
   */
  private List<ContactStudentBean> getRealData1(List<FaceFeatureStudentResult.NotCollectedBean> studentResults) {
    for (FaceFeatureStudentResult.NotCollectedBean expandList : studentResults) {
      expandList.setNameFirstLetter(PinYinUtil.getFirstLetterString(expandList.getStudentName()));
    }
    Collections.sort(studentResults);

    List<ContactStudentBean> contactStudentBeans = new ArrayList<>();
    List<String> sorts = new ArrayList<>();
    for (FaceFeatureStudentResult.NotCollectedBean expandList : studentResults) {
      // The first-letter string must be non-empty here, or substring(0, 1) throws.
      String sort = expandList.getNameFirstLetter().substring(0, 1);
      // The sorts list records letters that already have a header, so each letter gets one header
      // at most.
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
      contactStudentBean.setAvatarUrl(expandList.getPic());
      contactStudentBean.setName(expandList.getStudentName());
      contactStudentBeans.add(contactStudentBean);
    }

    return contactStudentBeans;
  }

  /**
   * Same conversion as getRealData1, applied to the collected students.
   */
  private List<ContactStudentBean> getRealData2(List<FaceFeatureStudentResult.CollectedBean> studentResults) {
    for (FaceFeatureStudentResult.CollectedBean expandList : studentResults) {
      expandList.setNameFirstLetter(PinYinUtil.getFirstLetterString(expandList.getStudentName()));
    }
    Collections.sort(studentResults);

    List<ContactStudentBean> contactStudentBeans = new ArrayList<>();
    List<String> sorts = new ArrayList<>();
    for (FaceFeatureStudentResult.CollectedBean expandList : studentResults) {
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
      contactStudentBean.setAvatarUrl(expandList.getPic());
      contactStudentBean.setName(expandList.getStudentName());
      contactStudentBeans.add(contactStudentBean);
    }

    return contactStudentBeans;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only RESULT_OK with REQUEST_UPDATE_FACE_FEATURE_COLLECT reaches the refresh layout. Other
    // codes and cancelled results are ignored.
    if (resultCode != RESULT_OK) {
      return;
    }
    switch (requestCode) {
      case Intents.REQUEST_UPDATE_FACE_FEATURE_COLLECT:
        // autoRefresh starts the refresh layout, which calls the listener set in setListener and
        // so runs loadData(1).
        smartRefreshLayout.autoRefresh();
        break;
    }
  }
}
