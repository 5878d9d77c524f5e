// Stand-in for MVPArms (me.jessyan:arms) RxLifecycleUtils, which Maven Central does not serve.
package com.jess.arms.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;

import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

public final class RxLifecycleUtils {
    private RxLifecycleUtils() {
    }

    /** The stream completes when the view (a BaseActivity or BaseFragment) is destroyed. */
    @SuppressWarnings("unchecked")
    public static <T> LifecycleTransformer<T> bindToLifecycle(@NonNull IView view) {
        if (!(view instanceof Lifecycleable)) {
            throw new IllegalArgumentException("view isn't Lifecycleable");
        }
        return RxLifecycle.bindUntilEvent(
                ((Lifecycleable<Lifecycle.Event>) view).provideLifecycleSubject(), Lifecycle.Event.ON_DESTROY);
    }
}
