/*
 * View contract that receives a UserInfo object to display.
 */
package com.nordaza.record.screen.core.contract;

import com.nordaza.record.screen.mvp.model.entity.UserInfo;

public interface UserInfoView extends com.jess.arms.mvp.IView {

    void showUserInfo(UserInfo userInfo);

}
