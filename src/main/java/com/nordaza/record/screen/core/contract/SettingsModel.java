/*
 * Empty model contract for settings; it declares nothing beyond IModel.
 */
package com.nordaza.record.screen.core.contract;

public interface SettingsModel extends com.jess.arms.mvp.IModel {



}
