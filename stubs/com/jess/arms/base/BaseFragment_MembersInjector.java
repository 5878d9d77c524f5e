// Stand-in for MVPArms (me.jessyan:arms) BaseFragment_MembersInjector (Dagger-generated in the AAR), which Maven Central does not serve.
package com.jess.arms.base;

import com.jess.arms.mvp.IPresenter;

public final class BaseFragment_MembersInjector {
    private BaseFragment_MembersInjector() {
    }

    public static <P extends IPresenter> void injectMPresenter(BaseFragment<P> instance, P mPresenter) {
        instance.mPresenter = mPresenter;
    }
}
