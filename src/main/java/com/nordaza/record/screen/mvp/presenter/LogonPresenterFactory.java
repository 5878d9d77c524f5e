package com.nordaza.record.screen.mvp.presenter;

import com.nordaza.record.screen.core.contract.LoginModel;
import com.nordaza.record.screen.core.contract.LoginView;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LogonPresenterFactory implements Factory<LogonPresenter> {
    /**
     * The constructor takes only model and view; any other members of LogonPresenter are assigned
     * afterwards through LogonPresenterInjector.
     */
    public static LogonPresenter newInstance(LoginModel model, LoginView rootView) {
        return new LogonPresenter(model, rootView);
    }

    public LogonPresenter get() {
        return (LogonPresenter) Preconditions.checkNotNull(LogonPresenterFactory.newInstance(null, null));
    }
}
