/*
 * Lists feedback entries and opens one in FeedbackDetailActivity on tap, or opens FeedbackActivity
 * from the add button. initData attaches an empty FeedbackAdapter and asks FeedbackListPresenter
 * for the current pageNo. showFeedbackList takes the result and either fills the adapter or, for
 * an empty result, installs a tappable empty view that asks for the same page again. Any event
 * posted under TAG_LEAVE_COMMENT reloads page 1. Loading is shown with LoadingDialog, and page
 * views go to PageTracker under feedback_list.
 */
package com.nordaza.record.screen.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.di.component.DaggerAppComponent;
import com.nordaza.record.screen.di.module.AppModule;
import com.nordaza.record.screen.di.module.CommonModule;
import com.nordaza.record.screen.ui.adapter.FeedbackAdapter;
import com.nordaza.record.screen.core.list.BaseListActivity;
import com.nordaza.record.screen.core.contract.FeedbackListView;
import com.nordaza.record.screen.core.contract.VerifyCodeView;
import com.nordaza.record.screen.widget.dialog.LoadingDialog;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;
import com.nordaza.record.screen.mvp.presenter.FeedbackListPresenter;
import com.nordaza.record.screen.utils.PageTracker;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * @description 反馈信息列表界面
 */
public class FeedbackListActivity extends BaseListActivity<FeedbackListPresenter> implements FeedbackListView, VerifyCodeView {

    @BindView(R.id.sr_recycler_view)
    RecyclerView srRecyclerView;
    private FeedbackAdapter adapter;

    /**
     * Built fresh for each empty result; tapping anywhere on it re-requests the current pageNo,
     * which serves as the retry.
     */
    private View createEmptyView() {
        // recyclerView is only the parent for layout parameters here; attachToRoot false leaves
        // attaching the view to the adapter.
        View view = getLayoutInflater().inflate(R.layout.view_list_empty_v2, recyclerView, false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.loadFeedbackList(pageNo);
            }
        });
        return view;
    }

    @Override
    public boolean isLoadMoreEnabled() {
        return false;
    }

    @Override
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * The event payload is ignored; any post under this tag reloads page 1, whatever pageNo holds.
     */
    @Subscriber(tag = "TAG_LEAVE_COMMENT")
    private void updateCommentWithTag(String tag) {
        mPresenter.loadFeedbackList(1);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        adapter = new FeedbackAdapter(new ArrayList<FeedbackListEntity.FeedbackItemEntity>());
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        srRecyclerView.setLayoutManager(manager);
        srRecyclerView.setAdapter(adapter);
        // The clicked item is cast to FeedbackItemEntity, so the adapter must hold only that
        // type. Its getContactId goes under KEY_FEEDBACK_ID, the key FeedbackDetailActivity reads.
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int position) {
                FeedbackListEntity.FeedbackItemEntity entity = (FeedbackListEntity.FeedbackItemEntity) baseQuickAdapter.getData().get(position);
                Intent intent = new Intent(FeedbackListActivity.this, FeedbackDetailActivity.class);
                intent.putExtra("KEY_FEEDBACK_ID", entity.getContactId());
                startActivity(intent);
            }
        });
        // Requested after the adapter and the click listener are in place, so the first result
        // lands in a ready list.
        mPresenter.loadFeedbackList(pageNo);
    }

    @Override
    public void setupActivityComponent(com.jess.arms.di.component.AppComponent appComponent) {
        setTitle("反馈列表");
        DaggerAppComponent.builder()
                .appComponent(appComponent)
                .appModule(new AppModule(this))
                .commonModule(new CommonModule(this))
                .build()
                .inject(this);
    }

    /**
     * An empty list replaces the content with the retry view and leaves the refresh and load-more
     * state as it is. A non-empty list goes to adapter.setNewInstance on page 1 and to adapter.addData after that.
     */
    @Override
    public void showFeedbackList(List<FeedbackListEntity.FeedbackItemEntity> list) {
        // Example: 5 entries on page 1 replace the rows and end the refresh; 0 entries skip the
        // adapter update and show the retry view instead, on any page.
        if (list.size() > 0) {
            if (pageNo == 1) {
                adapter.setNewInstance(list);
            } else {
                adapter.addData(list);
            }
            if (!list.isEmpty()) {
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
        } else {
            // The adapter shows this view only while it holds no rows.
            adapter.setEmptyView(createEmptyView());
        }
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_feedback_list;
    }

    @OnClick({R.id.tv_add_feedback})
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_feedback) {
            // Opens FeedbackActivity on top of this list without waiting for a result.
            startActivity(new Intent(this, FeedbackActivity.class));
        }
    }

    @Override
    public void loadPage(int pageNo) {
        // loadPage and loadNextPage both forward the requested page number to the same presenter
        // call, while showFeedbackList later reads the inherited pageNo.
        mPresenter.loadFeedbackList(pageNo);
    }

    @Override
    public void showLoading() {
        LoadingDialog.show(this);
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void loadNextPage(int pageNo) {
        mPresenter.loadFeedbackList(pageNo);
    }

    @Override
    public void hideLoading() {
        LoadingDialog.dismiss();
    }

    @Override
    public void stopRefreshing() {
        // Lets the presenter end a refresh without delivering a list.
        finishRefresh();
    }

    @Override
    public void killMyself() {
        finish();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Paired with onPageStart under feedback_list in onResume.
        PageTracker.onPageEnd("feedback_list");
    }

    @Override
    protected void onResume() {
        super.onResume();
        PageTracker.onPageStart("feedback_list");
    }
}
