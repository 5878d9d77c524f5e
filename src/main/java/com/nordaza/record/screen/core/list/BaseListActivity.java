/*
 * Base activity for paged lists that can be refreshed, built on SmartRefreshLayout and a
 * RecyclerView. initData finds both views by id, applies the subclass hooks for the divider,
 * layout manager, refresh, load-more, header and footer, and then installs two listeners. A
 * pull-to-refresh resets pageNo to 1 and calls loadPage. A load-more increments pageNo and calls
 * loadNextPage with the new value. Subclasses end each load by calling finishRefresh,
 * finishLoadMore or finishLoadMoreWithNoMoreData.
 */
package com.nordaza.record.screen.core.list;

import android.content.Context;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.Utils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.ui.b.DividerItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * Subclasses supply loadPage and loadNextPage. Paging, refresh and load-more wiring happen once,
 * in initData().
 */
public abstract class BaseListActivity<P extends com.jess.arms.mvp.IPresenter> extends com.jess.arms.base.BaseActivity<P> implements PageLoadListener {
    protected SmartRefreshLayout refreshLayout;
    protected RecyclerView recyclerView;
    /**
     * Set to this activity in onCreate; createLayoutManager reads it to build the default
     * LinearLayoutManager.
     */
    public Context context = null;
    /**
     * Current page number, starting at 1. The refresh handler resets it to 1 and the load-more
     * handler pre-increments it, so after two load-mores without a refresh it is 3.
     */
    protected int pageNo = 1;

    /**
     * These hooks are read only once, during initData(). Changing what they return afterwards has no
     * effect.
     */
    public boolean isItemDividerEnabled() {
        return true;
    }

    public boolean isRefreshEnabled() {
        return true;
    }

    public boolean isLoadMoreEnabled() {
        return true;
    }

    public boolean isAutoLoadMore() {
        return false;
    }

    public void finishRefresh() {
        refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        refreshLayout.finishLoadMore();
    }

    /**
     * Marks the list as exhausted; the next refresh clears this with setNoMoreData(false) before
     * page 1 is reloaded.
     */
    public void finishLoadMoreWithNoMoreData() {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    public RecyclerView.LayoutManager createLayoutManager() {
        return new LinearLayoutManager(context);
    }

    /**
     * The returned layout must contain the ids refreshLayout and recyclerView, or initData() throws.
     */
    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_base_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        refreshLayout = findViewById(R.id.refreshLayout);
        recyclerView = findViewById(R.id.recyclerView);

        // Fails fast with a clear message rather than a later NullPointerException when the layout
        // lacks the expected id.
        if (refreshLayout == null) {
            throw new RuntimeException("mSmartRefreshLayout cannot be null, " +
                    "mSmartRefreshLayout id must be refreshLayout, please check your layout");
        }

        if (recyclerView == null) {
            throw new RuntimeException("mRecyclerView cannot be null," +
                    " mRecyclerView id must be recyclerView, please check your layout");
        }

        if (isItemDividerEnabled()) {
            DividerItemDecoration divider = new DividerItemDecoration(Utils.getApp(), DividerItemDecoration.VERTICAL);
            recyclerView.addItemDecoration(divider);
        }

        recyclerView.setLayoutManager(createLayoutManager());

        refreshLayout.setEnableRefresh(isRefreshEnabled());
        refreshLayout.setEnableLoadMore(isLoadMoreEnabled());
        refreshLayout.setEnableAutoLoadMore(isAutoLoadMore());

        // The header and footer are set only when the hook returns a non-null value; otherwise
        // initData sets none.
        if (createRefreshHeader() != null) {
            refreshLayout.setRefreshHeader(createRefreshHeader());
        }

        if (createRefreshFooter() != null) {
            refreshLayout.setRefreshFooter(createRefreshFooter());
        }

        refreshLayout.setOnRefreshListener(new RefreshHandler());
        refreshLayout.setOnLoadMoreListener(new LoadMoreHandler());
    }

    /**
     * True only while the layout is in the Refreshing state, so a load-more in progress does not
     * count.
     */
    public boolean isRefreshing() {
        return refreshLayout.getState() == RefreshState.Refreshing;
    }

    private class RefreshHandler implements OnRefreshListener {

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            // A refresh starts again from the first page
            refreshlayout.setNoMoreData(false);
            pageNo = 1;
            loadPage(pageNo);
        }
    }

    private class LoadMoreHandler implements OnLoadMoreListener {

        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // Pre-increment: with pageNo at 1, this requests page 2, and pageNo already holds 2
            // when loadNextPage runs.
            loadNextPage(++pageNo);
        }
    }

    public RefreshHeader createRefreshHeader() {
        return null;
    }

    public RefreshFooter createRefreshFooter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so any setup the superclass runs from there, such as
        // createLayoutManager inside initData, sees a non-null context.
        context = this;
        super.onCreate(savedInstanceState);
    }
}
