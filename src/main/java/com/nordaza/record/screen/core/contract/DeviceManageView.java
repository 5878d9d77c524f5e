/*
 * Empty view contract for device management; it adds nothing to IView.
 */
package com.nordaza.record.screen.core.contract;

public interface DeviceManageView extends com.jess.arms.mvp.IView {



}
