/*
 * Holds the two views of one user list row, the avatar image and the name text, which ButterKnife
 * fills from the row layout's iv_avatar and tv_name views.
 */
package com.nordaza.record.screen.mvp.ui.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.nordaza.record.screen.R;
import com.nordaza.record.screen.mvp.model.entity.User;
import com.jess.arms.base.BaseHolder;

/**
 * ================================================
 * 用户列表条目的 Holder
 *
 * Holder就像一个ItemView, 而且条目布局中有几个控件, Holder中就有几个View;
 *
 */

public class UserItemHolder extends BaseHolder<User> {

    /**
     * Filled by UserItemHolder_ViewBinding; null again after its unbind.
     */
    @BindView(R.id.iv_avatar)
    ImageView mAvatar;
    @BindView(R.id.tv_name)
    TextView mName;

}
