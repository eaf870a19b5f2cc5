/*
 * Shows the guide resources fetched from the server in a two-column grid and opens the video
 * screen for a tapped item. onCreate calls initModel, initView, initCtrl and setListener in that
 * order. So the list is created and the request started first, then the grid is set up, the
 * adapter is built on that list, the click listener is attached, and the adapter is set on the
 * grid last. A successful response appends its items to the list and tells the adapter to redraw.
 */
package com.norvatro.smartcampus_t.activity;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.R;
import com.norvatro.smartcampus_t.adapter.VideoGuideAdapter;
import com.norvatro.smartcampus_t.base.TitleActivity;
import com.norvatro.smartcampus_t.bean.response.BaseResults;
import com.norvatro.smartcampus_t.bean.response.GuideResourceResult;
import com.norvatro.smartcampus_t.common.Intents;
import com.norvatro.smartcampus_t.network.ApiMethods;
import com.norvatro.smartcampus_t.network.LoadingObserver;
import com.norvatro.smartcampus_t.network.ObserverOnNextListener;

import java.util.ArrayList;
import java.util.List;

public class VideoGuideActivity extends TitleActivity {

    private RecyclerView recyclerView;

    private VideoGuideAdapter videoGuideAdapter;
    /**
     * Filled only by a successful response; the click handler reads items from it by adapter
     * position.
     */
    private List<GuideResourceResult> guideResourceList;

    private void initCtrl() {
        // Needs guideResourceList to have been created by initModel already, because the adapter
        // is given that list.
        videoGuideAdapter = new VideoGuideAdapter(this, guideResourceList);
    }

    private void initModel() {
        guideResourceList = new ArrayList<>();
        // The request starts before the adapter exists; the response callback reads
        // videoGuideAdapter only when the response arrives.
        loadData();
    }

    private void initView() {
        setTitle(getResources().getString(R.string.video_guide));
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
    }

    private void loadData() {
        ObserverOnNextListener<BaseResults<GuideResourceResult>> observerOnNextListener = new ObserverOnNextListener<BaseResults<GuideResourceResult>>() {
            @Override
            public void onNext(BaseResults<GuideResourceResult> baseResults) {
                // A failed response leaves the list unchanged and triggers no redraw.
                if (baseResults.isRequestSuccess()) {
                    guideResourceList.addAll(baseResults.getData());
                    videoGuideAdapter.notifyDataSetChanged();
                }
            }
        };

        LoadingObserver<BaseResults<GuideResourceResult>> loadingObserver = new LoadingObserver<>(this, observerOnNextListener);
        ApiMethods.getGuideResourceData(loadingObserver);
    }

    private void setListener() {
        videoGuideAdapter.setOnItemClickListener(new VideoGuideAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes guideResourceList directly, so this relies on the adapter
                // showing items in the list's order.
                Intents.launchVideoActivity(VideoGuideActivity.this, 1, guideResourceList.get(position));
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_guide);

        initModel();
        initView();
        initCtrl();
        setListener();

        recyclerView.setAdapter(videoGuideAdapter);
    }

}
