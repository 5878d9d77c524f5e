// Stand-in for MVPArms (me.jessyan:arms) IModel, which Maven Central does not serve.
package com.jess.arms.mvp;

public interface IModel {
    void onDestroy();
}
