/*
 * Binds feedback entries into item_feedback, showing the content, the submission time and a
 * processing-status label chosen from the numeric status.
 */
package com.nordaza.record.screen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.mvp.model.entity.FeedbackListEntity;

import java.util.ArrayList;

/**
 * 反馈列表适配器
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackListEntity.FeedbackItemEntity, BaseViewHolder> {

    public FeedbackAdapter(ArrayList<FeedbackListEntity.FeedbackItemEntity> datas) {
        super(R.layout.item_feedback);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackListEntity.FeedbackItemEntity item) {
        helper.setText(R.id.tv_content, item.getContent());
        helper.setText(R.id.tv_addTime, "反馈时间：" + item.getAddTime());
        // Statuses 0 to 2 map to unhandled, in progress and handled. Any other value leaves
        // tv_status as the layout or the previous binding left it.
        if (item.getStatus() == 0) {
            helper.setText(R.id.tv_status, "未处理");
        } else if (item.getStatus() == 1) {
            helper.setText(R.id.tv_status, "在处理");
        } else if (item.getStatus() == 2) {
            helper.setText(R.id.tv_status, "已处理");
        }

    }
}
