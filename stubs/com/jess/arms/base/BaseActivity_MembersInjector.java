// Stand-in for MVPArms (me.jessyan:arms) BaseActivity_MembersInjector (Dagger-generated in the AAR), which Maven Central does not serve.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseActivity_MembersInjector {
    private BaseActivity_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseActivity<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
