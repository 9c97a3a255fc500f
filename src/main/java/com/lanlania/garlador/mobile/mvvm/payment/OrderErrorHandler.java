/*
 * Error handler for initStoreOrder: it passes the HTTP status, or 0 for any failure that is not an
 * HttpException, to PaymentViewModel.handleLoadError, which clears loading and fires an error
 * event.
 */
package com.lanlania.garlador.mobile.mvvm.payment;

import c.e.a.b_2;
import c.m;

import retrofit2.HttpException;

final class OrderErrorHandler implements b_2<Throwable, m> {
    private PaymentViewModel viewModel;

    OrderErrorHandler(final PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final m a(final Throwable th) {
        PaymentViewModel.handleLoadError(viewModel, th instanceof HttpException ? ((HttpException) th).code() : 0);
        return m.a;
    }
}
