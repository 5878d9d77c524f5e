/*
 * Model with no requests of its own; it only hands the repository manager to BaseModel for the
 * contract it implements.
 */
package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.AccountModel;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/**
 * 关于页面逻辑层
 */
public class AboutModel extends BaseModel implements AccountModel {
    public AboutModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }
}
