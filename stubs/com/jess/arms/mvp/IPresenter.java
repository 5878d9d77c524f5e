// Stand-in for MVPArms (me.jessyan:arms) IPresenter, which Maven Central does not serve.
package com.jess.arms.mvp;

public interface IPresenter {
    void onStart();

    void onDestroy();
}
