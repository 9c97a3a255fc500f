package com.valronor.subscription.presentation.ui;

import android.view.View;

import app.compose.util.ComposeHelper;

public final class OrderDetailNavigationClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;

    public OrderDetailNavigationClickListener(OrderDetailFragment orderDetailFragment) {
        this.fragment = orderDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailFragment orderDetailFragment = this.fragment;
        // pendingTitle may still be null here. The second argument is always null.
        ComposeHelper.findNavController(orderDetailFragment).r(new ActionOrderDetailToDiscount(orderDetailFragment.pendingTitle, null));
    }
}
