/*
 * Handles the response to initStoreOrder: it clears loading, then a success with an order number
 * publishes that number through orderLoading, a success without one fires the server-error event,
 * and a failure shows the response's error message.
 */
package com.lanlania.garlador.mobile.mvvm.payment;

import android.text.TextUtils;

import c.e.a.b_2;
import c.m;

import com.lanlania.garlador.mobile.mvvm.data.remote.InitStoreOrderRsp;

import java.util.Objects;

final class OrderResponseHandler implements b_2<InitStoreOrderRsp, m> {
    private PaymentViewModel viewModel;

    OrderResponseHandler(final PaymentViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final m a(final InitStoreOrderRsp rsp) {
        viewModel.getLoading().setValue(false);

        // Only Boolean true counts as success; a null flag goes to the message branch like false.
        if (Objects.equals(rsp.getSuccess(), true)) {
            if (TextUtils.isEmpty(rsp.getOrderNo())) {
                viewModel.getServerErrorEvent().setValue(null);
            } else {
                viewModel.getOrderLoading().setValue(rsp.getOrderNo());
            }
        } else {
            viewModel.getMessageEvent().setValue(rsp.getErrorMessage());
        }
        return m.a;
    }
}
