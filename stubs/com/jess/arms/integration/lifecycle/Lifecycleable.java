// Stand-in for MVPArms (me.jessyan:arms) Lifecycleable, which Maven Central does not serve.
package com.jess.arms.integration.lifecycle;

import androidx.annotation.NonNull;

import io.reactivex.subjects.Subject;

/**
 * Implemented by BaseActivity and BaseFragment; the subject emits their lifecycle events (here the
 * androidx Lifecycle.Event values) for RxLifecycleUtils.
 */
public interface Lifecycleable<E> {
    @NonNull
    Subject<E> provideLifecycleSubject();
}
