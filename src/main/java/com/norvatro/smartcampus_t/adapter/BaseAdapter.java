/*
 * Base class for list adapters that share one data list with a subclass. It shows a no-data layout
 * when the list is empty and drives a SmartRefreshLayout for pull-down refresh and pull-up paging.
 * The view holder methods and getItemCount here are placeholders that subclasses override. The
 * data methods change the list in place, so a subclass that holds the same list reference sees
 * every change. pageNum counts pages for the caller: pull-down refresh resets it to FIRST_PAGE,
 * and changePageNum moves it forward.
 */
package com.norvatro.smartcampus_t.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norvatro.smartcampus_t.utils.LogUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * 含空数据布局与刷新的BaseAdapter
 * T为实体类
 */
public class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int FIRST_PAGE = 1;

    private List<T> datas;
    private int pageNum = FIRST_PAGE;
    private LinearLayout noDataLayout;

    public BaseAdapter(List<T> datas, LinearLayout noDataLayout) {
        this.datas = datas;
        this.noDataLayout = noDataLayout;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 0;
    }

    /**
     * 添加数据
     */
    public void addData(List<T> list) {
        LogUtil.i("addData()");
        // Replaces the content instead of appending to it, and keeps the same list object that is
        // shared with subclasses.
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();

        checkIsEmptyData();
    }

    /**
     * 下拉刷新更新数据
     */
    public void pullDownUpdateData(List<T> list, SmartRefreshLayout refreshLayout) {
        LogUtil.i("pullDownUpdateData()");
        pageNum = FIRST_PAGE;
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();

        checkIsEmptyData();
        refreshLayout.finishRefresh(true);

        // Uses a fixed threshold of 10. For example, a refresh that returns 7 items disables
        // load-more, while one that returns 10 or more enables it.
        if (datas.size() < 10) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            refreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * 上拉加载添加数据
     *
     * @param list          申请的数据
     * @param pageSize      每页的数据量
     * @param refreshLayout controller
     */
    public void pullUpLoadMoreData(List<T> list, int pageSize, SmartRefreshLayout refreshLayout) {
        datas.addAll(list);
        notifyDataSetChanged();

        // datas.size() is the total after appending. For example, 12 loaded items with pageSize 10
        // take the second branch, where the last argument to finishLoadMore is true; 8 items take
        // the first branch, with false.
        if (datas.size() < pageSize) {
            refreshLayout.finishLoadMore(0, true, false);
        } else {
            refreshLayout.finishLoadMore(0, true, true);
        }
    }

    /**
     * 下次捕捉拉取的页数
     */
    public void changePageNum() {
        ++pageNum;
    }

    public int getPageNum() {
        return pageNum;
    }

    /**
     * 检查空数据
     */
    public void checkIsEmptyData() {
        LogUtil.i("checkIsEmptyData()");
        if (datas.size() == 0) {
            noDataLayout.setVisibility(View.VISIBLE);
        } else {
            noDataLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 检查含Banner时的空数据（datas.size() <= 1）
     *
     * @return 情况 true是，false否
     */
    public boolean checkIsEmptyDataExistBanner() {
        LogUtil.i("checkIsEmptyDataExistBanner()");
        // One slot is taken by the banner, so two or more entries mean real data. A list that
        // holds only the banner shows the no-data layout and returns true.
        if (datas.size() >= 2) {
            noDataLayout.setVisibility(View.GONE);
            return false;

        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            return true;
        }
    }

    /**
     * 清除数据
     */
    public void clearData() {
        datas.clear();
        notifyDataSetChanged();
        checkIsEmptyData();
    }

    /**
     * 获取所有的数据
     */
    public List<T> getAllData() {
        // Returns the live list, so any change the caller makes reaches the adapter without a
        // notify call.
        return datas;
    }
}
