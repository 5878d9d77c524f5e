/*
 * Model contract that fetches the feedback list one page at a time, given a page number and a page
 * size, as an Observable.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;

import io.reactivex.Observable;

public interface FeedbackListModel extends com.jess.arms.mvp.IModel {


    Observable<BaseResponse<FeedbackListEntity>> feedbackList(int pageNumber, int pageSize);

}
