/*
 * Handles a refresh request on the no-connection screen by first reporting the current network
 * state to the fragment and then starting the view model's follow-up work. Both the fragment and
 * the view model are fixed at construction. Each call to a() repeats the same two steps in the
 * same order.
 */
package com.lanlania.garlador.common_app.core;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.counter.FragmentExtensionsKt;
import com.lanlania.garlador.utils.extension.ContextExtKt;
import viewmodel.NoInternetViewModel;
import kotlinx.coroutines.E_2;
import kotlinx.coroutines.S_2;
import kotlinx.coroutines.g_2;
import kotlinx.coroutines.internal.p_2;
import dispatchers.DispatcherProvider;

public final class NoInternetRefreshListener implements SwipeRefreshLayout.f_2 {

    public final NoInternetConnectionFragment fragment;
    public final NoInternetViewModel viewModel;

    public NoInternetRefreshListener(
            NoInternetConnectionFragment fragment,
            NoInternetViewModel viewModel
    ) {
        this.fragment = fragment;
        this.viewModel = viewModel;
    }

    public final void a() {
        // Stays null when the fragment yields no Context, so handleNetworkState then receives null
        // rather than true or false.
        Boolean isNetworkAvailable = null;
        Fragment hostFragment = this.fragment;
        Context context = hostFragment.O();
        if (context != null) {
            isNetworkAvailable = Boolean.valueOf(ContextExtKt.isNetworkAvailable(context));
        }

        // Runs synchronously before the g_2.b call below, so the network state is applied before
        // the view model step is scheduled.
        FragmentExtensionsKt.handleNetworkState(hostFragment, isNetworkAvailable);
        DispatcherProvider defaultDispatcher = S_2.a;
        // Hands E_2.a(p_2.a), two nulls, a new NoInternetConnectionFragment$initView$1$1$1 built
        // from the view model, and 3 to g_2.b. A fresh instance is created on every refresh.
        g_2.b(
                E_2.a(p_2.a),
                null,
                null,
                new NoInternetConnectionFragment$initView$1$1$1(this.viewModel, null),
                3
        );
    }

}
