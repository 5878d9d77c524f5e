/*
 * Sends the user's feedback text to the server. Empty text is rejected with a toast before any
 * request; otherwise the text is put in a FeedbackVo and sent through the model under the loading
 * wrapper. On success the view shows a message, an event with an empty payload is posted under
 * TAG_LEAVE_COMMENT, and the screen closes with killMyself; on failure the server's message is
 * shown and the screen stays open.
 */
package com.nordaza.record.screen.mvp.presenter;

import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.nordaza.record.screen.core.contract.FeedbackModel2;
import com.nordaza.record.screen.core.contract.FeedbackView;
import com.nordaza.record.screen.app.l.RxLoading;
import com.nordaza.record.screen.mvp.model.entity.BaseResponse;
import com.nordaza.record.screen.mvp.model.vo.FeedbackVo;
import com.jess.arms.mvp.BasePresenter;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class FeedbackPresenter extends BasePresenter<FeedbackModel2, FeedbackView> {

    RxErrorHandler errorHandler;

    public FeedbackPresenter(FeedbackModel2 model, FeedbackView rootView) {
        super(model, rootView);
    }

    /**
     * 提交反馈
     */
    public void submitFeedback(String feedbackMessage) {
        // TextUtils.isEmpty is true for both null and "", so either one returns before a request
        // is built.
        if (TextUtils.isEmpty(feedbackMessage)) {
            ToastUtils.showShort("反馈内容不能为空");
            return;
        }

        FeedbackVo vo = new FeedbackVo();
        vo.setContent(feedbackMessage);
        mModel.feedback(vo)
            .compose(RxLoading.<BaseResponse>applyLoading(mRootView))
            .subscribe(new ErrorHandleSubscriber<BaseResponse>(errorHandler) {
                @Override
                public void onNext(BaseResponse response) {
                    if (response.isSuccess()) {
                        mRootView.showMessage("提交成功");
                        // Posted before killMyself. The payload is empty, so subscribers can only
                        // react to the tag.
                        EventBus.getDefault().post("", "TAG_LEAVE_COMMENT");
                        mRootView.killMyself();
                    } else {
                        mRootView.showMessage(response.getMsg());
                    }
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
