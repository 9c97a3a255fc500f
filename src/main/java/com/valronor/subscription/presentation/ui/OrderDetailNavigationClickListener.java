/*
 * Navigates from the order-detail screen to the discount destination on click, passing the
 * fragment's pending title and a null second argument to ActionOrderDetailToDiscount.
 */
package com.valronor.subscription.presentation.ui;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

public final class OrderDetailNavigationClickListener implements View.OnClickListener {
    public final OrderDetailFragment fragment;

    public OrderDetailNavigationClickListener(OrderDetailFragment orderDetailFragment) {
        this.fragment = orderDetailFragment;
    }

    @Override
    public final void onClick(View view) {
        OrderDetailFragment orderDetailFragment = this.fragment;
        // findNavController throws IllegalStateException if the fragment is not hosted in a
        // navigation graph.
        NavHostFragment.findNavController(orderDetailFragment).navigate(new ActionOrderDetailToDiscount(orderDetailFragment.getPendingTitle(), null));
    }
}
