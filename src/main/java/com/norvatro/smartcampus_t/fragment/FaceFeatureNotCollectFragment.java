/*
 * Lists the students whose face features are not yet collected. The adapter's data is the
 * notCollectedBeans list of the hosting FaceFeatureCollectActivity. A broadcast receiver
 * registered with the activity redraws the list when the update action arrives, and onDestroy
 * unregisters it. Tapping a student asks for the camera permission and then opens face collection
 * for that student as a new one.
 */
package com.norvatro.smartcampus_t.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.activity.FaceFeatureCollectActivity;
import com.norvatro.smartcampus_t.adapter.FaceFeatureStudentAdapter1;
import com.norvatro.smartcampus_t.base.BaseActivity;
import com.norvatro.smartcampus_t.base.BaseFragment;
import com.norvatro.smartcampus_t.bean.adapter.ContactStudentBean;
import com.norvatro.smartcampus_t.bean.response.FaceFeatureStudentResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.utils.LogUtil;

public class FaceFeatureNotCollectFragment extends BaseFragment {
    private RecyclerView recyclerView;
    private LinearLayout noDataLayout;
    /**
     * This adapter field is public, unlike the collected fragment's, so code outside the fragment
     * can reach it.
     */
    public FaceFeatureStudentAdapter1 faceFeatureStudentAdapter1;
    /**
     * Only calls notifyDataSetChanged and reloads nothing, so whatever changes notCollectedBeans
     * must do so before the broadcast is sent.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            faceFeatureStudentAdapter1.notifyDataSetChanged();
        }
    };

    private void init() {
        IntentFilter filter = new IntentFilter();
        // The collected fragment registers for the same action, so one broadcast redraws both
        // lists.
        filter.addAction("com.gykjewm.wrs.intellicampusT.updatefacefeaturecollect");
        getActivity().registerReceiver(receiver, filter);
    }

    private void initView(View view) {
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        noDataLayout = (LinearLayout) view.findViewById(R.id.no_data_layout);
    }

    private void initCtrl() {
        // The adapter gets the activity's notCollectedBeans field, and the click handler reads the
        // same field by position, so the shown rows and the clicked student come from one list.
        faceFeatureStudentAdapter1 = new FaceFeatureStudentAdapter1(getActivity(), ((FaceFeatureCollectActivity)getActivity()).notCollectedBeans,
                noDataLayout);
    }

    public static Fragment newInstance() {
        Fragment fragment = new FaceFeatureNotCollectFragment();
        return fragment;
    }

    private void setListener() {
        faceFeatureStudentAdapter1.setOnItemClickListener(new FaceFeatureStudentAdapter1.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                //跳转到人脸采集页面
                ((BaseActivity)getActivity()).checkPermission(Manifest.permission.CAMERA, 2, new BaseActivity.OnPermissionGrantedListener() {
                    @Override
                    public void onGranted(boolean isGranted) {
                        // Copies id, avatar URL and name from the tapped student into a
                        // NotCollectedBean. The launch passes 0, puts that bean in the first slot
                        // and null in the last, the reverse of the collected fragment.
                        FaceFeatureStudentResult.NotCollectedBean notCollectedBean = new FaceFeatureStudentResult.NotCollectedBean();
                        final ContactStudentBean contactStudentBean = ((FaceFeatureCollectActivity) getActivity()).notCollectedBeans.get(position);
                        notCollectedBean.setId(contactStudentBean.getId());
                        notCollectedBean.setPic(contactStudentBean.getAvatarUrl());
                        notCollectedBean.setStudentName(contactStudentBean.getName());
                        Intents.launchFaceCollect(getActivity(), 0, notCollectedBean, null);
                    }
                });
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogUtil.i("onCreateView()");
        View view = inflater.inflate(R.layout.fragment_face_feature_collect, container, false);
        init();
        initView(view);
        initCtrl();
        setListener();
        recyclerView.setAdapter(faceFeatureStudentAdapter1);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in init and goes through getActivity() again, so the
        // fragment must still be attached to the same activity at this point.
        getActivity().unregisterReceiver(receiver);
    }

}
