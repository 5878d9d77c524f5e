/*
 * Empty view contract for unregistering; it declares nothing beyond IView.
 */
package com.nordaza.record.screen.core.contract;

public interface UnregisterView extends com.jess.arms.mvp.IView {


}
