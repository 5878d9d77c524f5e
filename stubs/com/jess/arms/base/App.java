// Stand-in for MVPArms (me.jessyan:arms) App, which Maven Central does not serve.
package com.jess.arms.base;

import androidx.annotation.NonNull;

import com.jess.arms.di.component.AppComponent;

public interface App {
    @NonNull
    AppComponent getAppComponent();
}
