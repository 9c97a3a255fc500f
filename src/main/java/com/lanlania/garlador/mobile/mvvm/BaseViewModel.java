/*
 * Base ViewModel that exposes four event streams for a screen to observe: message text, server
 * error, close and service unavailable. It also gathers Rx subscriptions so that all of them are
 * disposed together when the ViewModel is cleared. MvvmActivity subscribes to the events.
 */
package com.lanlania.garlador.mobile.mvvm;

import android.arch.lifecycle.ViewModel;
import android.support.annotation.Nullable;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseViewModel extends ViewModel {

    private final ObservableData<String> messageEvent = new ObservableData<>();

    public final ObservableData<String> getMessageEvent() {
        return messageEvent;
    }

    private final ObservableData<Void> serverErrorEvent = new ObservableData<Void>();

    public final ObservableData<Void> getServerErrorEvent() {
        return serverErrorEvent;
    }

    private final ObservableData<Void> closeEvent = new ObservableData<Void>();

    public final ObservableData<Void> getCloseEvent() {
        return closeEvent;
    }

    private final ObservableData<Void> serviceUnavailableEvent = new ObservableData<Void>();

    public final ObservableData<Void> getServiceUnavailableEvent() {
        return serviceUnavailableEvent;
    }

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Returns null for a null argument. Otherwise it returns the result of
     * CompositeDisposable.add, which is false after onCleared; in that case the disposable is
     * disposed at once.
     */
    @Nullable
    public final Boolean addDisposable(@Nullable Disposable disposable) {
        if (disposable != null) {
            return disposables.add(disposable);
        }

        return null;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // dispose rather than clear, so any disposable added later is disposed immediately instead
        // of being kept.
        disposables.dispose();
    }
}
