/*
 * Takes a token String and launches a coroutine in the view model's viewModelScope. The coroutine
 * runs MenuMainViewModel$initPushNotification$1$1 with the stored channel, that token, pushEnabled
 * and the view model itself. invoke returns Unit at once and does not wait for the coroutine.
 */
package com.lanlania.garlador.mobile.core;

import androidx.lifecycle.ViewModelKt;

import functions.Function1;

import kotlin.Unit;

import kotlinx.coroutines.BuildersKt;

public final class PushNotificationInitLambda implements Function1 {
    public final MenuMainViewModel viewModel;
    public final String channel;
    public final boolean pushEnabled;

    public PushNotificationInitLambda(MenuMainViewModel viewModel, String channel, boolean pushEnabled) {
        this.viewModel = viewModel;
        this.channel = channel;
        this.pushEnabled = pushEnabled;
    }

    @Override // functions.Function1
    public final Object invoke(Object value) {
        // The argument is cast to String, so any other type throws ClassCastException before
        // anything is launched.
        String token = (String) value;
        MenuMainViewModel viewModel = this.viewModel;
        // The coroutine is bound to viewModelScope, so it is cancelled if the view model is
        // cleared before it finishes.
        BuildersKt.b(ViewModelKt.getViewModelScope(viewModel), null, null, new MenuMainViewModel$initPushNotification$1$1(this.channel, token, this.pushEnabled, viewModel, null), 3);
        return Unit.INSTANCE;
    }
}
