/*
 * Empty view contract for code verification; it declares nothing beyond IView.
 */
package com.nordaza.record.screen.core.contract;

public interface VerifyCodeView extends com.jess.arms.mvp.IView {

}
