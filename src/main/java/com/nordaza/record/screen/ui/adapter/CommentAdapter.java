/*
 * Binds comment list items into the item_comment layout through BaseQuickAdapter, showing each
 * item's content, a speaker label and its reply time.
 */
package com.nordaza.record.screen.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.nordaza.record.screen.R;
import com.nordaza.record.screen.mvp.model.entity.CommentListEntity;

import java.util.ArrayList;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseQuickAdapter<CommentListEntity.CommentItemEntity, BaseViewHolder> {

    public CommentAdapter(ArrayList<CommentListEntity.CommentItemEntity> datas) {
        super(R.layout.item_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentListEntity.CommentItemEntity item) {
        helper.setText(R.id.tv_content, item.getContent());
        // Type 0 marks the user's own comment; any other value, not one specific code, shows the
        // administrator label.
        helper.setText(R.id.tv_type, item.getType() == 0 ? "用户：我" : "用户：管理员");
        helper.setText(R.id.tv_addTime, "回复时间：" + item.getAddTime());

    }
}
