/*
 * View contract for the feedback list: it receives feedback items to display and stops the refresh
 * indicator.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;

import java.util.List;

public interface FeedbackListView extends com.jess.arms.mvp.IView {

    void showFeedbackList(List<FeedbackListEntity.FeedbackItemEntity> feedbackList);

    void stopRefreshing();
}
