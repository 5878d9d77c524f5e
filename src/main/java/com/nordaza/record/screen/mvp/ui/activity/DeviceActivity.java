/*
 * Shows a paged list of devices. initData attaches an empty DeviceAdapter and asks DevicePresenter
 * for the current pageNo, and loadPage and loadNextPage forward later page requests to the same
 * presenter call. showDeviceList receives each page back and ends the refresh or load-more. pageNo
 * is inherited state shared by the request side and the result handling, so it must still hold the
 * requested page when the result arrives. Page views are reported to PageTracker under
 * manage_device between onResume and onPause.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.ui.adapter.DeviceAdapter;
import com.nordaza.record.screen.core.list.BaseListActivity;
import com.nordaza.record.screen.core.contract.DeviceListView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.mvp.model.entity.DeviceEntity;
import com.nordaza.record.screen.mvp.presenter.DevicePresenter;
import com.nordaza.record.screen.utils.PageTracker;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 设备管理界面
 */
public class DeviceActivity extends BaseListActivity<DevicePresenter> implements DeviceListView, VerifyCodeView {

    /**
     * Filled from R.id.sr_recycler_view by DeviceActivity_ViewBinding, and null again after
     * unbind.
     */
    @BindView(R.id.sr_recycler_view)
    RecyclerView srRecyclerView;
    private DeviceAdapter adapter;

    /**
     * The vertical list and its initially empty adapter are attached before mPresenter.loadDevices runs for
     * the current pageNo, so incoming data has an adapter to fill.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new DeviceAdapter(new ArrayList<DeviceEntity.DeviceItemEntity>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        srRecyclerView.setLayoutManager(manager);
        srRecyclerView.setAdapter(adapter);
        mPresenter.loadDevices(pageNo);
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        setTitle("管理设备");
        // This component injects the mPresenter that initData and the load methods call.
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    /**
     * Page 1 goes to adapter.setNewInstance and later pages to adapter.addData. A non-empty result ends the refresh
     * on page 1, or the load-more otherwise. An empty result ends a running refresh, or else marks
     * that there is no more data.
     */
    @Override
    public void showDeviceList(List<DeviceEntity.DeviceItemEntity> dataList) {
        // Example: with pageNo 1, a list of 3 devices replaces all rows; with pageNo 2, the same 3
        // are appended after the rows already shown.
        if (pageNo == 1) {
            adapter.setNewInstance(dataList);
        } else {
            adapter.addData(dataList);
        }

        if (!dataList.isEmpty()) {
            if (pageNo != 1) {
                finishLoadMore();
            } else {
                finishRefresh();
            }
        } else {
            if (!isRefreshing()) {
                finishLoadMoreWithNoMoreData();
            } else {
                finishRefresh();
            }
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_device_list;
    }

    @Override
    public void loadPage(int pageNo) {
        // loadPage and loadNextPage make the same presenter call; which branch showDeviceList
        // takes depends on the inherited pageNo, not on the argument passed here.
        mPresenter.loadDevices(pageNo);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadNextPage(int pageNo) {
        mPresenter.loadDevices(pageNo);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void stopRefreshing() {
        // Lets the presenter end a running refresh without delivering a list.
        finishRefresh();
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart under the same manage_device key in onResume.
        PageTracker.onPageEnd("manage_device");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("manage_device");
    }
}
