// Stand-in for MVPArms (me.jessyan:arms) BaseActivity, which Maven Central does not serve.
package com.jess.arms.base;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.jess.arms.base.delegate.IActivity;
import com.jess.arms.integration.lifecycle.Lifecycleable;
import com.jess.arms.mvp.IPresenter;

import org.simple.eventbus.EventBus;

import butterknife.Unbinder;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

public abstract class BaseActivity<P extends IPresenter> extends AppCompatActivity
        implements IActivity, Lifecycleable<Lifecycle.Event> {
    protected final String TAG = this.getClass().getSimpleName();
    private final BehaviorSubject<Lifecycle.Event> mLifecycleSubject = BehaviorSubject.create();
    protected P mPresenter;
    private Unbinder mUnbinder;

    @NonNull
    @Override
    public final Subject<Lifecycle.Event> provideLifecycleSubject() {
        return mLifecycleSubject;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (useEventBus()) {
            EventBus.getDefault().register(this);
        }
        setupActivityComponent(((App) getApplication()).getAppComponent());
        int layoutResID = initView(savedInstanceState);
        if (layoutResID != 0) {
            setContentView(layoutResID);
            mUnbinder = ViewBindings.bind(this, getWindow().getDecorView());
        }
        initData(savedInstanceState);
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // ON_DESTROY is the only event this stub ever pushes to the subject. MVPArms feeds it
        // every lifecycle event through activity callbacks, so streams bound to other events never
        // end here.
        mLifecycleSubject.onNext(Lifecycle.Event.ON_DESTROY);
        if (useEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (mUnbinder != null && mUnbinder != Unbinder.EMPTY) {
            mUnbinder.unbind();
        }
        mUnbinder = null;
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        mPresenter = null;
    }
}
