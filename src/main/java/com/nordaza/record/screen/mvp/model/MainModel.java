package com.nordaza.record.screen.mvp.model;

import com.nordaza.record.screen.core.contract.PasswordModel;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

/**
 * Model层的作用主要用来操作数据，数据包括 请求、关闭、保存、缓存，文件操作等，
 * 这样的好处主要用来解耦，让 Presenter 不处理数据，只调用 Model 的
 * 方法取得数据，这样做的好处就是减轻 Presenter 层的代码量。
 */
public class MainModel extends BaseModel implements PasswordModel {


    /**
     * Only passes the manager up; this class declares no request methods.
     */
    public MainModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

}
